/*
 * JAX-RPC service that creates currency converter client stubs. The constructor gives BasicService
 * the service name, its single port name and the registry built by
 * CurrencyConverter_Service_SerializerRegistry. getCurrencyConverterPort creates a new stub on
 * every call, wires it to the handler chain registered for the port and initialises it with the
 * base class's internal type registry. Both getPort overloads send requests for the port interface
 * to getCurrencyConverterPort and pass anything else to BasicService.
 */
package de.ix.wstutorial.currencyconverter.generated.client;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.ServiceExceptionImpl;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;

public class CurrencyConverter_Service_Impl extends BasicService implements CurrencyConverter_Service {
    
    private static final QName serviceName = new QName("http://currencyconverter.org/wsdl", "CurrencyConverter");
    private static final QName ns1_CurrencyConverterPort_QNAME = new QName("http://currencyconverter.org/wsdl", "CurrencyConverterPort");
    private static final Class currencyConverter_PortType_PortClass = CurrencyConverter_PortType.class;
    
    public CurrencyConverter_Service_Impl() {
        super(serviceName, new QName[] {ns1_CurrencyConverterPort_QNAME}, new CurrencyConverter_Service_SerializerRegistry().getRegistry());
    }
    
    /**
     * The stub is returned only when both the port name and the interface match; otherwise
     * BasicService decides. A null portName throws NullPointerException inside the try, so it is
     * reported as a ServiceException.
     */
    public Remote getPort(QName portName, Class serviceDefInterface) throws ServiceException {
        try {
            if(portName.equals(ns1_CurrencyConverterPort_QNAME)) {
                if(serviceDefInterface.equals(currencyConverter_PortType_PortClass)) {
                    return this.getCurrencyConverterPort();
                }
                
            }
        } catch (Exception e) {
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
        }
        return super.getPort(portName, serviceDefInterface);
        
    }
    
    /**
     * Matches on the interface alone. A null argument also fails inside the try and becomes a
     * ServiceException.
     */
    public java.rmi.Remote getPort(Class serviceDefInterface) throws ServiceException {
        try {
            if(serviceDefInterface.equals(currencyConverter_PortType_PortClass)) {
                return this.getCurrencyConverterPort();
            }
            
        } catch (Exception e) {
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
        }
        return super.getPort(serviceDefInterface);
        
    }
    
    public CurrencyConverter_PortType getCurrencyConverterPort() {
        // Gives the handler chain no SOAP actor roles.
        String[] roles = new String[] {};
        // Each stub gets its own HandlerChainImpl, built from the handler chain registered for
        // this port name.
        HandlerChainImpl handlerChain = new HandlerChainImpl(this.getHandlerRegistry().getHandlerChain(ns1_CurrencyConverterPort_QNAME));
        handlerChain.setRoles(roles);
        CurrencyConverter_PortType_Stub stub = new CurrencyConverter_PortType_Stub(handlerChain);
        try {
            // A JAXRPCException passes through. Other exceptions are wrapped in JAXRPCException,
            // because this method declares no checked exceptions.
            stub._initialize(super.internalTypeRegistry);
            
        } catch (JAXRPCException e) {
            throw e;
        }  catch (Exception e) {
            throw new JAXRPCException(e.getMessage(), e);
        }
        return stub;
    }
    
}
