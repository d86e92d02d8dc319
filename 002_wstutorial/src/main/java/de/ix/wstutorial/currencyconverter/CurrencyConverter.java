package de.ix.wstutorial.currencyconverter;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The interface of our service.
 */
public interface CurrencyConverter extends Remote {

    /**
     * Convert currency from one value to another.
     *
     * @param amount the amount of money to convert
     * @param currencyFrom the currency to convert from (e.g. DEM)
     * @param currencyTo the currency to convert to (e.g. EUR)
     * @return the converted amount of money
     * @throws RemoteException if something during the method went wrong
     */
    public double convertCurrency(float amount, String currencyFrom, String currencyTo)
            throws RemoteException;
}
