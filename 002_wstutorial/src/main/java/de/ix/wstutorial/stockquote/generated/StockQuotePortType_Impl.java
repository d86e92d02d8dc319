package de.ix.wstutorial.stockquote.generated;

import java.rmi.Remote;
import java.rmi.RemoteException;

public class StockQuotePortType_Impl implements StockQuotePortType, Remote {
  
  public StockQuotePortType_Impl() {
  }
  
  /**
   * Returns 0 until a subclass overrides it. The servlet would show that as $0.00, not as an
   * error.
   */
  public float getQuote(String symbol) throws RemoteException {
    // To implement this method, extend this class and provide 
    // implementation for methods you want to implement
    return 0;
  }
  
}
