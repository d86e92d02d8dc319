/*
 * Declares the one remote operation: a float quote for a symbol.
 */
package de.ix.wstutorial.stockquote.generated;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface StockQuotePortType extends Remote {
  float getQuote(String symbol) throws RemoteException;
}
