package de.ix.wstutorial.stockquote.generated;

/**
 * Input struct of getQuote: the ticker symbol.
 */
public class StockQuotePortType_getQuote_RequestStruct {
  private String symbol;
  
  public StockQuotePortType_getQuote_RequestStruct() {
  }
  
  public String getSymbol() {
    return symbol;
  }
  
  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }
}
