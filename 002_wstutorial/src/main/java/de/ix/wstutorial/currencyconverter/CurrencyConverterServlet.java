package de.ix.wstutorial.currencyconverter;

import de.ix.wstutorial.currencyconverter.generated.client.CurrencyConverter_PortType_Stub;
import de.ix.wstutorial.currencyconverter.generated.client.CurrencyConverter_Service;
import de.ix.wstutorial.currencyconverter.generated.client.CurrencyConverter_Service_Impl;

import java.text.NumberFormat;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet that maps user-entered currencies to other currencies. Also does some error-handling.
 * It calls the service through the generated JAX-RPC client stub.
 */
public class CurrencyConverterServlet extends HttpServlet {

    // ***********************************************************************************************
    // Class-specific definitions
    // ***********************************************************************************************

    // decides which jsp to output
    private static final String TARGET_VIEW = "/jsp/de/currencyconverter.jsp";

    // constants for request-parameters
    private static final String PARAM_FROM_CURRENCY = "fromCurrency";
    /**
     * Defaults apply one parameter at a time, so a request may mix user values and defaults.
     */
    private static final String PARAM_TO_CURRENCY = "toCurrency";
    private static final String PARAM_FROM_VALUE = "fromValue";

    // default-values when the servlet is called for the first time, i.e. without providing
    // any request-parameter
    private static final String DEFAULT_FROM_CURRENCY = "DEM";
    private static final String DEFAULT_TO_CURRENCY = "EUR";
    /**
     * This parses to 0.0. A first visit without parameters therefore still calls the service and
     * shows both amounts as zero.
     */
    private static final String DEFAULT_FROM_VALUE = "0.00";

    // constants for request-attributes, i.e. parameters that get passed to the jsp
    private static final String ATTR_FROM_CURRENCY = "fromCurrency";
    private static final String ATTR_TO_CURRENCY = "toCurrency";
    private static final String ATTR_FROM_CURRENCY_VALUE = "fromCurrencyValue";
    private static final String ATTR_TO_CURRENCY_VALUE = "toCurrencyValue";

    // this flag is set if the result of the conversion is available
    private static final String ATTR_CURRENCY_CONVERTER_FLAG = "currencyConverterFlag";
    /**
     * Both flags are only ever set to TRUE. The JSP can tell success from error only by which
     * attribute is present.
     */
    private static final String DEFAULT_CURRENCY_CONVERTER_FLAG = "TRUE";

    // this flag is triggered if some error did occur
    private static final String ATTR_CURRENCY_CONVERTER_ERROR_FLAG = "currencyConverterErrorFlag";
    private static final String DEFAULT_CURRENCY_CONVERTER_ERROR_FLAG = "TRUE";

    // text that is displayed when some error did occur
    private static final String ATTR_ERROR_TEXT = "errorText";
    private static final String ATTR_ERROR_NUMBER_FORMAT = "Kein gültiger Betrag.";
    private static final String ATTR_ERROR_UNKNOWN_CURRENCY = "Keine gültige Währung.";


    // ***********************************************************************************************
    // Methods
    // ***********************************************************************************************


    /**
     * Initialize the servlet.
     *
     * @param config all parameters set during startup
     * @throws ServletException whenever a problem occurs during the initialize-phase
     */
    public void init(ServletConfig config) throws ServletException {
        // super.init must run so the config is stored and getServletConfig and getServletContext
        // keep working.
        super.init(config);
    }

    /**
     * Handle a HTTP GET request. First, check some default-values if the client did not pass any
     * parameters. Second, perform the currency-conversion. Third, if everything worked ok
     * set all the request-attributes and display the jsp page. If an exception occurs, a
     * correspondent error-flag is set and the jsp-page does not show the converted amounts, but
     * errors.
     *
     * @param request contains the parameters asked to display the page
     * @param response contains the (possible modified) attributes to the correspondent jsp page
     * @throws ServletException any exception that the client might need
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException {

        // all other exceptions are handled in here
        try {

            // get the request-parameters
            String pCurrencyFrom = request.getParameter(PARAM_FROM_CURRENCY);
            String pCurrencyTo = request.getParameter(PARAM_TO_CURRENCY);
            // Only null and the exact empty string get a default below. An amount of only spaces
            // is kept, fails parsing and shows the number error.
            String pValue = request.getParameter(PARAM_FROM_VALUE);

            double getValue = 0.0;
            double setValue = 0.0;

            // if the client did not set any parameters at all, we need to
            // set default-values

            // if the user did not provide any from currency we take the default currency
            if (pCurrencyFrom == null || pCurrencyFrom.equals("")) {
                pCurrencyFrom = DEFAULT_FROM_CURRENCY;
            }

            // if the user did not provide any to currency we take the default currency
            if (pCurrencyTo == null || pCurrencyTo.equals("")) {
                pCurrencyTo = DEFAULT_TO_CURRENCY;
            }

            // if the user did not provide any value we take the default value
            if (pValue == null || pValue.equals("")) {
                pValue = DEFAULT_FROM_VALUE;
            }

            // Start the conversion
            try {

                // the jsp-file shows the currency descriptions, so look them up here
                CurrencyObject currencyObjectFrom = CurrencyMap.getCurrencyObject(pCurrencyFrom);
                // A null lookup does not reject the code here. It only means the plain code is
                // displayed, and the service call decides whether the currency is valid.
                CurrencyObject currencyObjectTo = CurrencyMap.getCurrencyObject(pCurrencyTo);

                // convert the requested-value into a double
                double valueFrom = Double.parseDouble(pValue);

                // now, all the parameters are well-formed so we try to get the converted amount

                // Step 1: Create a proxy by a created service
                // Parsing ran before this point, so a malformed amount never reaches the service.
                // Double.parseDouble also accepts forms such as 1e3 or NaN.
                CurrencyConverter_Service service = new CurrencyConverter_Service_Impl();
                // A new stub is created for every request. The amount is narrowed to float for the
                // call, so 0.1 is sent as about 0.100000001, while the displayed source amount
                // keeps the parsed double.
                CurrencyConverter_PortType_Stub serviceProxy = (CurrencyConverter_PortType_Stub)
                        service.getCurrencyConverterPort();

                // Step 2: Call the service
                getValue = serviceProxy.convertCurrency((float) valueFrom, pCurrencyFrom, pCurrencyTo);

                // we had success, so set the success-flag
                request.setAttribute(ATTR_CURRENCY_CONVERTER_FLAG, DEFAULT_CURRENCY_CONVERTER_FLAG);

                // set the input-values for the jsp-page as well
                request.setAttribute(PARAM_FROM_CURRENCY, pCurrencyFrom);
                // These keys equal ATTR_FROM_CURRENCY and ATTR_TO_CURRENCY, so the values set
                // further down replace them.
                request.setAttribute(PARAM_TO_CURRENCY, pCurrencyTo);

                // the output format has exactly 2 fraction-digits
                NumberFormat nF1 = NumberFormat.getInstance();
                // NumberFormat.getInstance uses the default locale and rounds half-even. With two
                // digits, 1234.5 prints as 1,234.50 in an English locale and as 1.234,50 in a
                // German one, and 0.125 prints as 0.12.
                nF1.setMinimumFractionDigits(2);
                nF1.setMaximumFractionDigits(2);
                NumberFormat nF2 = NumberFormat.getInstance();
                nF2.setMinimumFractionDigits(2);
                nF2.setMaximumFractionDigits(2);

                // Step 3: Set the correct values
                request.setAttribute(ATTR_FROM_CURRENCY_VALUE, nF1.format(valueFrom));
                request.setAttribute(ATTR_TO_CURRENCY_VALUE, nF2.format(getValue));

                // if available: show the complete currency-description
                if (currencyObjectFrom != null) {
                    // A known code is shown as code followed by its description in parentheses.
                    // Otherwise the raw parameter is shown.
                    request.setAttribute(ATTR_FROM_CURRENCY, currencyObjectFrom.getCode() + " (" +
                            currencyObjectFrom.getDescription() + ")");
                } else {
                    request.setAttribute(ATTR_FROM_CURRENCY, pCurrencyFrom);
                }
                if (currencyObjectTo != null) {
                    request.setAttribute(ATTR_TO_CURRENCY, currencyObjectTo.getCode() + " (" +
                            currencyObjectTo.getDescription() + ")");
                } else {
                    request.setAttribute(ATTR_TO_CURRENCY, pCurrencyTo);
                }

                // display 2 fraction-digits
                request.setAttribute(ATTR_FROM_CURRENCY_VALUE, nF1.format(valueFrom));
                request.setAttribute(ATTR_TO_CURRENCY_VALUE, nF2.format(getValue));

            } catch (NumberFormatException xNF) {
                // the client sent an invalid number
                request.setAttribute(ATTR_CURRENCY_CONVERTER_ERROR_FLAG,
                        DEFAULT_CURRENCY_CONVERTER_ERROR_FLAG);
                // This catch must stay before the general one, because Java rejects a subclass
                // catch placed after its superclass.
                request.setAttribute(ATTR_ERROR_TEXT, ATTR_ERROR_NUMBER_FORMAT);
            } catch (Exception xEx) {
                // some exception during the service-call
                request.setAttribute(ATTR_CURRENCY_CONVERTER_ERROR_FLAG,
                        DEFAULT_CURRENCY_CONVERTER_ERROR_FLAG);
                // Every other failure, including an unreachable service, shows the
                // unknown-currency text. No success flag, currencies or amounts are set in that
                // case, since they all come after the call.
                request.setAttribute(ATTR_ERROR_TEXT, ATTR_ERROR_UNKNOWN_CURRENCY);
            }


            // Tell this client to display the new jsp-page
            RequestDispatcher rD = request.getRequestDispatcher(TARGET_VIEW);
            // Forwarding happens on both success and error, and the JSP chooses what to show from
            // the flags.
            rD.forward(request, response);

        } catch (Exception xEx) {
            xEx.printStackTrace();
            throw new ServletException(xEx.getMessage(), xEx);
        }
    }
}
