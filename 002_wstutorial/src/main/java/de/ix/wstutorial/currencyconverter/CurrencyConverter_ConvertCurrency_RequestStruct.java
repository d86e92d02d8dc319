/*
 * Holds the three arguments of one convertCurrency request as a plain bean; the tie passes
 * float_1, String_2 and String_3 to convertCurrency as amount, source currency and target
 * currency.
 */
package de.ix.wstutorial.currencyconverter;

/**
 * This object is the input-parameter and defines a data-struct. In this case, there are three
 * inputs: amount, fromCurrency and toCurrency.
 */
public class CurrencyConverter_ConvertCurrency_RequestStruct {
    private float float_1;
    private String String_2;
    private String String_3;

    /**
     * The empty constructor lets the request serializer create an instance first and set only the
     * fields whose elements it finds, so a missing one stays 0.0f or null.
     */
    public CurrencyConverter_ConvertCurrency_RequestStruct() {
    }

    public CurrencyConverter_ConvertCurrency_RequestStruct(
            float float_1,
            String String_2,
            String String_3) {
        this.float_1 = float_1;
        this.String_2 = String_2;
        this.String_3 = String_3;
    }

    public float getFloat_1() {
        return float_1;
    }

    public void setFloat_1(float float_1) {
        this.float_1 = float_1;
    }

    public String getString_2() {
        return String_2;
    }

    public void setString_2(String String_2) {
        this.String_2 = String_2;
    }

    public String getString_3() {
        return String_3;
    }

    public void setString_3(String String_3) {
        this.String_3 = String_3;
    }
}
