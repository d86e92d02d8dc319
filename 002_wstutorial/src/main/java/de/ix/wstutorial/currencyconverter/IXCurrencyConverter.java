package de.ix.wstutorial.currencyconverter;

import java.rmi.RemoteException;

/**
 * The service-implementation.
 */
public class IXCurrencyConverter implements CurrencyConverter {

    /**
     * Convert currency from one value to another.
     *
     * @param amount   the amount of money to convert
     * @param currencyFrom the currency to convert from (e.g. DEM)
     * @param currencyTo   the currency to convert to (e.g. EUR)
     * @return the converted amount of money
     * @throws RemoteException if something during the method went wrong
     */
    public double convertCurrency(float amount, String currencyFrom, String currencyTo)
    throws RemoteException {
        double value_from = 0.0;
        double 	value_to   = 0.0;
        
        // if the currency-from is equals to currency-to then the result is the value
        if (currencyFrom != null && currencyFrom.equals(currencyTo)){
        	return amount ;
        }
        
        // lookup the currencies
        CurrencyObject currencyObjectFrom = CurrencyMap.getCurrencyObject(currencyFrom);
        CurrencyObject currencyObjectTo   = CurrencyMap.getCurrencyObject(currencyTo);

        // An unknown source or target throws RemoteException, which the servlet shows as an
        // invalid currency.
        if (currencyObjectFrom != null) {
        	   value_from  = currencyObjectFrom.getValue();
        	if (currencyObjectTo != null) {  
        	   value_to = currencyObjectTo.getValue();
        	   // The float amount is widened to double. For example, 10 with value_from 2 and
        	   // value_to 4 gives 10 / 2 * 4 = 20.
        	   return (amount / value_from * value_to);
            }
        	else { throw new RemoteException(); }        	
        }
        else { throw new RemoteException(); }
    }
}
