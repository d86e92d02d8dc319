package de.ix.wstutorial.currencyconverter;

/**
 * A currency: its code (e.g. DEM), its description and its value in units per euro.
 */
public class CurrencyObject {

    private String code;
    private String description;
    private double value;

    public CurrencyObject(String code, String description, double value) {
        this.code = code;
        this.description = description;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return the units of this currency that make up one euro
     */
    public double getValue() {
        return value;
    }
}
