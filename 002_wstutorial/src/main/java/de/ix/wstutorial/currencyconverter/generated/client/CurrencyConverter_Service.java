/*
 * Declares the JAX-RPC service that hands out the currency converter port.
 */
package de.ix.wstutorial.currencyconverter.generated.client;

import javax.xml.rpc.Service;

public interface CurrencyConverter_Service extends javax.xml.rpc.Service {
    public CurrencyConverter_PortType getCurrencyConverterPort();

}
