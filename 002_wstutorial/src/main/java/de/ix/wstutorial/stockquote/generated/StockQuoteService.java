package de.ix.wstutorial.stockquote.generated;

/**
 * Service interface that hands out the typed stock quote port.
 */
public interface StockQuoteService extends javax.xml.rpc.Service {

    /**
     * Returns the interface object representing the stub class: http://www.themindelectric.com/wsdl/StockQuote/StockQuotePort.
     * 
     */
    public de.ix.wstutorial.stockquote.generated.StockQuotePortType getStockQuotePort();
    
}
