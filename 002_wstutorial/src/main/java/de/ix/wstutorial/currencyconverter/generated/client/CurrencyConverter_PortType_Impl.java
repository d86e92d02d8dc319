/*
 * Implements the port interface locally, without any SOAP exchange: convertCurrency returns 0.0
 * for every input.
 */
package de.ix.wstutorial.currencyconverter.generated.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public class CurrencyConverter_PortType_Impl implements CurrencyConverter_PortType, Remote
{
    public double convertCurrency(float float_1, java.lang.String string_2, java.lang.String string_3) throws java.rmi.RemoteException
    {

        return 0.0;
    }
}
