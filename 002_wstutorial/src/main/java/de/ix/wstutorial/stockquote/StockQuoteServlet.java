package de.ix.wstutorial.stockquote;

import de.ix.wstutorial.stockquote.generated.StockQuotePortType_Stub;
import de.ix.wstutorial.stockquote.generated.StockQuoteService;
import de.ix.wstutorial.stockquote.generated.StockQuoteService_Impl;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * Diese Klasse ist ein HttpServlet und stellt eine Fasade für den Zugriff auf den Webservice-Client dar
 *
 */
public class StockQuoteServlet extends HttpServlet {

	/**
	 * Name der Zielseite, die für das Rendern der Client-HTML-Seite verantworlich ist.
	 */
	private static final String TARGET_VIEW = "/jsp/de/stockquote.jsp";
	
	/**
	 * Name des Request-Parameters, der das Symbol enthält.
	 */
	private static final String PARAM_SYMBOL = "symbol";

	/**
	 * Default-Wert für das Symbol/Ticker, für den der Wert ermittelt
	 * wird, wenn der Wert nicht per Request-Parameter mitgegeben wurde.
	 */
	private static final String DEFAULT_SYMBOL = "SUNW";
	
	/**
	 * Request-Attribut, welches in UI zum Anzeigen des angegebenen Symbols verwendet wird.
	 */
	private static final String ATTR_SYMBOL = "symbol";
	
	/**
	 * Request-Attribut, welches in UI zum Anzeigen des zurückgelieferten Wertes verwendet wird. 
	 */
	private static final java.lang.String ATTR_VALUE = "value";

	/**
	 * Set to "TRUE" as soon as the service call returns, whether the value is valid or not.
	 */
	private static final String ATTR_STOCK_QUOTE_FLAG = "stockQuoteFlag";
	
	private static final String DEFAULT_STOCK_QUOTE_FLAG = "TRUE";

	private static final String ATTR_STOCK_QUOTE_ERROR_FLAG = "stockQuoteErrorFlag";
	
	private static final String DEFAULT_STOCK_QUOTE_ERROR_FLAG = "TRUE";
	
	private static final String ATTR_ERROR_TEXT = "errorText";

	/**
	 * Anzeigetext, wenn für das Symbol kein gültiger Kurswert geliefert wurde.
	 */
	private static final String ATTR_ERROR_UNKNOWN_SYMBOLE = "Kein Kurswert f\u00fcr das angegebene Symbol verf\u00fcrgbar.";

	/**
	 * Die serlvet init-Methode wird einmal dann aufgerufen, wenn das Servlet das erste mal geladen/ausgeführt wird.
	 * 
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	/**
	 * Diese Methode wird aufgerufen, wenn zum Server eine GET-Anfrage über HTTP ankommt.
	 * 
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException {
		// A new service and stub are built for every request, so no client state is shared between
		// requests.
		try {
			// Parameter Symbol ermitteln. Einen Defaultwert verwenden, wenn kein korrekter Wert verfügbar ist:
			String symbol = req.getParameter(PARAM_SYMBOL);
			// A missing or empty parameter falls back to DEFAULT_SYMBOL. A whitespace-only symbol
			// is passed on unchanged.
			if (symbol == null || symbol.equals("")) 
				symbol = DEFAULT_SYMBOL;
			
			// Initialisiere den Proxy für den ankommenden Aufruf:
			StockQuoteService service = new StockQuoteService_Impl();
			
			// get access to proxy.
			StockQuotePortType_Stub port = (StockQuotePortType_Stub) service.getStockQuotePort();

			// Rufe eine Methode vom Webservice auf
			float value = port.getQuote(symbol); // Here a call to a SOAP-Service stub is done (RPC)

			// Erzeuge ein Flag, welches anzeigt, dass ein Wert zurückgekommen ist/vorhanden ist.
			req.setAttribute(ATTR_STOCK_QUOTE_FLAG, DEFAULT_STOCK_QUOTE_FLAG);

			// Setze die Parameter für die JSP Seite.
			req.setAttribute(ATTR_SYMBOL, symbol);

			// Prüfe ob der Wert gültig ist. Der Service schickt immer irgendeinen float Wert zurück.
			if(value >= 0){
				// Only negative values count as "unknown symbol", because the service always
				// returns some float. Zero is still shown as a price.
				NumberFormat currencyFormat = 
					NumberFormat.getCurrencyInstance(Locale.US);
				// US currency format, for example 12.5 becomes "$12.50".
				req.setAttribute(ATTR_VALUE, currencyFormat.format(value));
			}else{
				// The message goes into the same value attribute, so the JSP shows it in place of
				// the price.
				req.setAttribute(ATTR_VALUE, ATTR_ERROR_UNKNOWN_SYMBOLE);
			}

			// gib die Daten an die JSP  weiter:
			req
				.getRequestDispatcher(TARGET_VIEW)
				.forward(req, res);

		} catch (Exception ex) {
                    // tell and trace error so the developer knows where it occurred
                    ex.printStackTrace();
                    String errorText = ex.getMessage();
                    // and show it to the client on the same page
                    req.setAttribute(ATTR_STOCK_QUOTE_ERROR_FLAG, DEFAULT_STOCK_QUOTE_ERROR_FLAG);
                    req.setAttribute(ATTR_ERROR_TEXT, errorText);
                    req.getRequestDispatcher(TARGET_VIEW).forward(req, res);
		}
	}	
}
