/*
 * Supplies the client-side service object for the stock quote service, handing out typed stubs for
 * its one port. The constructor registers the service name, the port name and a type mapping
 * registry from StockQuoteService_SerializerRegistry with BasicService. Port requests matching
 * this port's interface are answered by getStockQuotePort; all others go to the base class.
 */
package de.ix.wstutorial.stockquote.generated;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.ServiceExceptionImpl;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

import javax.xml.namespace.QName;

public class StockQuoteService_Impl
    extends BasicService
    implements StockQuoteService
{

    private static final QName serviceName = new QName(
        "http://www.themindelectric.com/wsdl/StockQuote/",
        "StockQuoteService");
    private static final QName ns1_StockQuotePort_QNAME = new QName(
        "http://www.themindelectric.com/wsdl/StockQuote/",
        "StockQuotePort");
    private static final java.lang.Class stockQuotePortType_PortClass = StockQuotePortType.class;

    /**
     * The registry built here holds the request and response serializers that the stubs later draw
     * on through internalTypeRegistry.
     */
    public StockQuoteService_Impl() {
        super(serviceName,
        new QName[] { ns1_StockQuotePort_QNAME},
        new StockQuoteService_SerializerRegistry().getRegistry());
    }

    /**
     * Only a request naming both this port and StockQuotePortType gets the generated stub; a match
     * on just one of the two falls through to BasicService.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, java.lang.Class serviceDefInterface) throws javax.xml.rpc.ServiceException {
        try {
            if ((portName.equals(ns1_StockQuotePort_QNAME)) && (serviceDefInterface.equals(stockQuotePortType_PortClass)))
                return getStockQuotePort();
        } catch (Exception _e) {
            // Checked exceptions from building the stub are wrapped, so callers see only
            // ServiceException.
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(_e));
        }
        return super.getPort(portName, serviceDefInterface);
    }

    /**
     * Matches on the interface alone, so any request for StockQuotePortType gets this port's stub.
     */
    public java.rmi.Remote getPort(Class serviceDefInterface) throws javax.xml.rpc.ServiceException {
        try {
            if ((serviceDefInterface.equals(stockQuotePortType_PortClass)))
                return getStockQuotePort();
        } catch (Exception _e) {
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(_e));
        }
        return super.getPort(serviceDefInterface);
    }

    /**
     * Each call builds a new stub with its own handler chain, taken from the handlers registered
     * for this port and given an empty role list.
     */
    public StockQuotePortType getStockQuotePort() {
        String[] roles = new String[0];
        HandlerChainImpl handlerChain = new HandlerChainImpl(this.getHandlerRegistry().getHandlerChain(ns1_StockQuotePort_QNAME));
        handlerChain.setRoles(roles);
        StockQuotePortType_Stub stub = new StockQuotePortType_Stub(handlerChain);
        try {
            // The stub has to be initialized with the service's type registry before it is
            // returned; a JAXRPCException passes through unchanged, and any other exception is
            // wrapped in one.
            stub._initialize(super.internalTypeRegistry);
            return stub;
        } catch (javax.xml.rpc.JAXRPCException e) {
            throw e;
        } catch (Exception e) {
            throw new javax.xml.rpc.JAXRPCException(e.getMessage(), e);
        }
    }
}
