package de.ix.wstutorial.util.soap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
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
                // Only the first child of the body is read as the operation element, and any
                // further body elements are ignored.
                object = elementIt.next();
                
                if (object instanceof SOAPBodyElement) {
                    operationEle = (SOAPBodyElement)object;
                    counter      = 0;
                    parameterIt  = operationEle.getChildElements();
                    
                    while (parameterIt.hasNext()) {
                        // Every child of the operation element must be a SOAPElement, because this
                        // cast is not guarded and a ClassCastException is not caught.
                        parameterEle = (SOAPElement)parameterIt.next();
                        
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
    
    private void addParameter(final SOAPElement parameter) {
        // Created on first use, so the list remains null when the operation has at most one child.
        if (this.parameterList == null) {
            this.parameterList = new LinkedList();
        }
        
        this.parameterList.add(parameter);
    }
    
}
