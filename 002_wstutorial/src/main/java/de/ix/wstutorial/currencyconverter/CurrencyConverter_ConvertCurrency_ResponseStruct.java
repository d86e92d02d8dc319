package de.ix.wstutorial.currencyconverter;

/**
 * This object is the output-parameter and defines a data-struct holding the converted amount.
 */
public class CurrencyConverter_ConvertCurrency_ResponseStruct {
    private double result;

    public CurrencyConverter_ConvertCurrency_ResponseStruct() {
    }

    public double getResult() {
        return result;
    }

    public void setResult(double result) {
        this.result = result;
    }
}
