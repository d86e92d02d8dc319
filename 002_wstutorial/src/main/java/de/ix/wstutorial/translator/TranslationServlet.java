/*
 * Translates text with the remote SOAP translation service and shows the result through a JSP.
 * doGet reads the text and translation mode, using defaults when they are missing or empty. It
 * builds a SAAJ request with a qualified method element and two unqualified parameters, sends it
 * synchronously and pulls the return element out through SOAPRPCResponse. The translation, or a
 * fallback error message, is put into request attributes along with the original text, and the
 * request is forwarded to the view. The per-request connection is closed in the finally block, and
 * exceptions are logged and rethrown as ServletException.
 */
package de.ix.wstutorial.translator;

import de.ix.wstutorial.util.soap.SOAPRPCResponse;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.messaging.URLEndpoint;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 * TranslationServlet is very simple servlet which translates a text
 * through the BabelFish web service. We use SAAJ
 * (SOAP with Attachments API for Java) to invoke the web service.
 */

public class TranslationServlet extends HttpServlet {

	/**
	 * Context-relative path of the JSP that renders the attributes set in doGet.
	 */
	private static final String TARGET_VIEW                = "/jsp/de/babelfish.jsp";
	private static final String NS_REQUEST_PREFIX          = "m";
	private static final String NS_REQUEST_URI             = "urn:xmethodsBabelFish";

	private static final String ENDPOINT_URL               = "http://services.xmethods.net:80/perl/soaplite.cgi";
	private static final String SOAP_METHOD_NAME           = "BabelFish";
	private static final String SOAP_IN_PARAM_TRANSLATION_MODE         = "translationmode";
	private static final String SOAP_IN_PARAM_SOURCE_DATA  = "sourcedata";

	private static final String PARAM_FROM_LANG_TO_LANG    = "fromTo";
	private static final String PARAM_TEXT_TO_TRANSLATE    = "orgText";

	// Attributes for the Target View - being used from JSP
	private static final String ATTR_TRANSLATION_FLAG      = "translationFlag";
	/**
	 * The flag attribute is always set to TRUE, whether or not the translation succeeded.
	 */
	private static final String DEFAULT_TRANSLATION_FLAG   = "TRUE";
	private static final String ATTR_ORIGINAL_TEXT         = "originalText";
	private static final String ATTR_TRANSLATION           = "translation";

	private static final String DEFAULT_FROM_LANG_TO_LANG    = "de_en";
	private static final String DEFAULT_TEXT_TO_TRANSLATE    = "Information";

	public void init(ServletConfig config) throws ServletException {
        	super.init(config);
	    }

	/*
	 * Use Http Get- Method
	 *
	 */
	 public void doGet(HttpServletRequest request, HttpServletResponse response)  throws ServletException {
	    SOAPConnectionFactory factory;
	    URLEndpoint           endPoint = null;
  	    SOAPBodyElement 	bodyElement = null;
	    SOAPElement         translationModeParam = null;
	    SOAPElement 	sourceDataParam = null;
	    String translation = null;
	    // One connection for each request, so concurrent requests never share one.
	    SOAPConnection connection = null;
	    
	    try {
	    	
	    	factory =   SOAPConnectionFactory.newInstance();
	    	connection = factory.createConnection();
	     }
        catch (Exception e) {
             	}

        try {
        	//Get Parameters from Client
        	String textToTranslate = request.getParameter(PARAM_TEXT_TO_TRANSLATE);
        	String translationMode = request.getParameter(PARAM_FROM_LANG_TO_LANG);
        	// Empty strings count as missing, so a bare form submit translates Information using
        	// mode de_en.
        	if ((textToTranslate == null) || (textToTranslate.equals(""))) {
        		textToTranslate = DEFAULT_TEXT_TO_TRANSLATE;	 
        	}
        	if ((translationMode == null) || (translationMode.equals(""))) {
        		translationMode = DEFAULT_FROM_LANG_TO_LANG;
        	}


            SOAPMessage requestSOAPMessage = MessageFactory.newInstance().createMessage();

            SOAPPart  soapPart  = requestSOAPMessage.getSOAPPart();
            SOAPEnvelope 	envelope = soapPart.getEnvelope();
            SOAPHeader header = envelope.getHeader();
            // The header is not needed
            header.detachNode();


            SOAPBody body   = envelope.getBody();
            // The method element carries prefix m and the service namespace; the two parameter
            // elements below are created without a namespace.
            Name bodyName = envelope.createName(SOAP_METHOD_NAME, NS_REQUEST_PREFIX,NS_REQUEST_URI);
            bodyElement = body.addBodyElement(bodyName);

            Name in_param1 = envelope.createName(SOAP_IN_PARAM_TRANSLATION_MODE);
            translationModeParam = bodyElement.addChildElement(in_param1);
            translationModeParam.addTextNode(translationMode);

            Name in_param2= envelope.createName(SOAP_IN_PARAM_SOURCE_DATA);
            sourceDataParam = bodyElement.addChildElement(in_param2);
            sourceDataParam.addTextNode(textToTranslate);

            // Calling the Web Services at Endpoint
            endPoint = new URLEndpoint(ENDPOINT_URL); 
            // Blocks until the service answers; a transport failure throws here and ends up in the
            // catch below.
            SOAPMessage callResponseSOAPMessage = connection.call(requestSOAPMessage, endPoint.getURL());
            SOAPRPCResponse soapResponse = SOAPRPCResponse.getSOAPRPCResponse(callResponseSOAPMessage);

            SOAPElement tmpReturn = null;
            // A response without a return element, such as a fault, is treated as a failed
            // translation, not as an exception.
            if (soapResponse != null && soapResponse.getReturnElement() != null) {
    			tmpReturn = soapResponse.getReturnElement();
    			translation = tmpReturn.getValue();
    		}
    		else {
    			// The fallback text goes into the same translation attribute, so the JSP shows it
    			// in place of a translation, followed by the original text.
    			translation = "Fehler bei der \u00dcbersetzung von: " + textToTranslate;
    		}
        	/*
        	 * Send response to client
        	 */
        	request.setAttribute(ATTR_TRANSLATION_FLAG,DEFAULT_TRANSLATION_FLAG);
            request.setAttribute(ATTR_ORIGINAL_TEXT,textToTranslate);
            request.setAttribute(ATTR_TRANSLATION,translation);
            // The forward has to come last, because the JSP writes the response.
            request.getRequestDispatcher(TARGET_VIEW).forward(request, response);
		}
        catch (Exception e) {
                // Exceptions reach the server log, and the client gets an error page.
                e.printStackTrace();
                String faultString = e.getMessage();
                throw new ServletException(faultString, e);
			}
        finally {
        	try {
        		// Closing here covers both the success path and the exception path; a close
        		// failure is only logged.
        		if (connection != null) connection.close();
        	} catch (SOAPException e) {
        		e.printStackTrace();
        	}
        }

	    }
	 }
