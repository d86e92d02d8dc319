package de.ix.wstutorial.currencyconverter;

import java.util.HashMap;
import java.util.Map;

/**
 * The known currencies by code: the euro and the currencies with a fixed euro conversion rate.
 */
public class CurrencyMap {

    private static final Map currencies = new HashMap();

    static {
        add("EUR", "Euro", 1.0);
        add("ATS", "Österreichischer Schilling", 13.7603);
        add("BEF", "Belgischer Franc", 40.3399);
        add("DEM", "Deutsche Mark", 1.95583);
        add("ESP", "Spanische Peseta", 166.386);
        add("FIM", "Finnmark", 5.94573);
        add("FRF", "Französischer Franc", 6.55957);
        add("GRD", "Griechische Drachme", 340.750);
        add("IEP", "Irisches Pfund", 0.787564);
        add("ITL", "Italienische Lira", 1936.27);
        add("LUF", "Luxemburgischer Franc", 40.3399);
        add("NLG", "Niederländischer Gulden", 2.20371);
        add("PTE", "Portugiesischer Escudo", 200.482);
    }

    private static void add(String code, String description, double value) {
        currencies.put(code, new CurrencyObject(code, description, value));
    }

    /**
     * @param code the currency code, e.g. DEM
     * @return the currency, or null for an unknown code
     */
    public static CurrencyObject getCurrencyObject(String code) {
        return (CurrencyObject) currencies.get(code);
    }
}
