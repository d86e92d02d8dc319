/*
 * Declares the remote currency conversion call: an amount and two strings in, a double out.
 */
package de.ix.wstutorial.currencyconverter.generated.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CurrencyConverter_PortType extends java.rmi.Remote {
    public double convertCurrency(float float_1, String string_2, String string_3) throws RemoteException;
}
