package de.ix.wstutorial.util.soap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

public class SOAPRPCResponse {
    
    private SOAPElement returnElement = null;
    private List        parameterList = null;
    
    /**
     * The first child of the operation element becomes the return element,
     * all further children are collected as parameters.
     */
    final public static SOAPRPCResponse getSOAPRPCResponse(final SOAPMessage rpcMessage) {
        final SOAPRPCResponse rpcResponse     = new SOAPRPCResponse();
        Iterator                 elementIt    = null;
        Iterator                 parameterIt  = null;
        SOAPBodyElement          operationEle = null;
        SOAPElement              parameterEle = null;
        Object                   object       = null;
        int                      counter      = 0;
        
        try {
            elementIt = rpcMessage.getSOAPPart().getEnvelope().getBody().getChildElements();
            
            if (elementIt.hasNext()) {
                // Only the first element of the body is read as the operation element, and any
                // further body elements are ignored. White space before it is skipped.
                object = elementIt.next();
                while (!(object instanceof SOAPElement) && elementIt.hasNext()) {
                    object = elementIt.next();
                }
                
                // A fault is no operation element, so it gives no return element.
                if (object instanceof SOAPBodyElement && !(object instanceof SOAPFault)) {
                    operationEle = (SOAPBodyElement)object;
                    counter      = 0;
                    parameterIt  = operationEle.getChildElements();
                    
                    while (parameterIt.hasNext()) {
                        // Text between the child elements, such as the white space of a
                        // pretty-printed response, is skipped.
                        object = parameterIt.next();
                        if (!(object instanceof SOAPElement)) {
                            continue;
                        }
                        parameterEle = (SOAPElement)object;
                        
                        // For example, three children give one return element and two parameters.
                        if (counter == 0) {
                            rpcResponse.setReturnElement(parameterEle);
                        } else {
                            rpcResponse.addParameter(parameterEle);
                        }
                        
                        counter++;
                    }
                }
            }
        } catch (SOAPException e) {
            // In diesem einfachen Beispiel wird der Fehler ignoriert
        }
        
        // Never null. With an empty body or a SOAPException, both fields stay null.
        return rpcResponse;
        
    }
    
    public SOAPElement getReturnElement() {
        return(this.returnElement);
    }
    
    public void setReturnElement(final SOAPElement soapElement) {
        this.returnElement = soapElement;
    }
    
    /**
     * @return the children after the return element, or null when there are none
     */
    public List getParameterList() {
        return(this.parameterList);
    }
    
    private void addParameter(final SOAPElement parameter) {
        // Created on first use, so the list remains null when the operation has at most one child.
        if (this.parameterList == null) {
            this.parameterList = new LinkedList();
        }
        
        this.parameterList.add(parameter);
    }
    
}
