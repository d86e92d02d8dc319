package de.ix.wstutorial.stockquote.generated;

/**
 * Output struct of getQuote: the quote, negative when the symbol is unknown.
 */
public class StockQuotePortType_getQuote_ResponseStruct {
  private float result;
  
  public StockQuotePortType_getQuote_ResponseStruct() {
  }
  
  public float getResult() {
    return result;
  }
  
  public void setResult(float result) {
    this.result = result;
  }
}
