/*
 * Calls the converter directly, without SOAP. The same code on both sides gives the amount back
 * unchanged, even for a code it does not know; otherwise the amount is converted through the euro
 * rates, and an unknown source or target raises a RemoteException.
 */
package de.ix.wstutorial.currencyconverter;

import static org.junit.Assert.assertEquals;

import java.rmi.RemoteException;

import org.junit.Test;

public class IXCurrencyConverterTest {

    private final IXCurrencyConverter converter = new IXCurrencyConverter();

    @Test
    public void theSameCurrencyKeepsTheAmount() throws Exception {
        assertEquals(12.5, converter.convertCurrency(12.5f, "XYZ", "XYZ"), 0.0);
    }

    @Test
    public void convertsThroughTheEuroRates() throws Exception {
        assertEquals(19.5583, converter.convertCurrency(10f, "EUR", "DEM"), 1e-9);
        // 19.5583 DEM is 10 EUR, which is 137.603 ATS; the float input needs the wider tolerance.
        assertEquals(137.603, converter.convertCurrency(19.5583f, "DEM", "ATS"), 1e-4);
    }

    @Test(expected = RemoteException.class)
    public void anUnknownSourceIsRefused() throws Exception {
        converter.convertCurrency(1f, "XYZ", "EUR");
    }

    @Test(expected = RemoteException.class)
    public void anUnknownTargetIsRefused() throws Exception {
        converter.convertCurrency(1f, "EUR", "XYZ");
    }
}
