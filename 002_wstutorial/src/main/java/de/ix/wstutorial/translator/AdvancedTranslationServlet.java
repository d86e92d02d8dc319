/*
 * Calls the remote SOAP translation service once for each GET request and passes its answer
 * straight back to the browser. Request parameters, or defaults if they are missing or empty, are
 * placed in a SAAJ message with a method element and two unqualified child parameters. The message
 * is sent synchronously over a SOAPConnection that is closed in the finally block. A fault
 * response becomes a small escaped HTML page built by generateFaultOutput. Any other response is
 * written out unchanged as SOAP XML, and exceptions are rethrown as ServletException.
 */
package de.ix.wstutorial.translator;

import java.io.PrintWriter;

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
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

/**
 * AdvancedTranslationServlet sends the text to translate to the BabelFish
 * web service and passes the SOAP response, or an HTML page describing the
 * SOAP fault, on to the client.
 */
public class AdvancedTranslationServlet extends HttpServlet {
	
        /**
         * The method element gets prefix m in the request namespace; the response constants and
         * SOAP_OUT_PARAM_RETURN are not read by doGet, which forwards the reply unparsed.
         */
        private static final String NS_REQUEST_PREFIX      = "m";
	private static final String NS_REQUEST_URI         = "urn:xmethodsBabelFish";
	private static final String NS_RESPONSE_PREFIX     = "namesp1";
	private static final String NS_RESPONSE_URI        = "urn:xmethodsBabelFish";
	private static final String NAME                   = "BabelFishResponse";
	private static final String ENDPOINT_URL           = "http://services.xmethods.net:80/perl/soaplite.cgi";
	private static final String SOAP_METHOD_NAME       = "BabelFish";
	private static final String SOAP_IN_PARAM_TRANSLATION_MODE   = "translationmode";
	private static final String SOAP_IN_PARAM_SOURCE_DATA        = "sourcedata";
	private static final String SOAP_OUT_PARAM_RETURN    = "return";
	
	// Parameter
	private static final String PARAM_TEXT_TO_TRANSLATE    = "orgText";
	/**
	 * Query parameter names the client sends; fromTo supplies the service's translation mode.
	 */
	private static final String PARAM_FROM_LANG_TO_LANG    = "fromTo";
	
	/**
	 * Used when a parameter is missing or empty: a request with neither parameter translates
	 * Information using mode de_en.
	 */
	private static final String DEFAULT_FROM_LANG_TO_LANG    = "de_en";
	private static final String DEFAULT_TEXT_TO_TRANSLATE    = "Information";


	public void init(ServletConfig config) throws ServletException {
        	super.init(config);
	    }

	/**
	 * Runs the whole exchange in one request thread; the body is built in order envelope, method
	 * element, translationmode, sourcedata, matching the parameter order the service is called
	 * with.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)  throws ServletException {
	    SOAPConnectionFactory  factory  = null;
	    SOAPMessage            message  = null;
	    SOAPMessage            response2 = null;
	    URLEndpoint            endPoint = null;
	    // One connection for each request, so concurrent requests never share one.
	    SOAPConnection         connection = null;
	    try {
	    	factory =   SOAPConnectionFactory.newInstance();
	    	connection = factory.createConnection();
	    }
        catch (Exception e) {
        }

        SOAPEnvelope                env    = null;
        SOAPHeader                  header = null;
        SOAPBody                    body   = null;
        SOAPFault                   fault  = null;
                
        try {
        	//Handle client request
        	String textToTrans = request.getParameter(PARAM_TEXT_TO_TRANSLATE);
        	String param = request.getParameter(PARAM_FROM_LANG_TO_LANG);
        	// An empty string counts as missing, so orgText= falls back to Information just like
        	// no orgText at all.
        	if ((textToTrans == null) || (textToTrans.equals(""))) {
        		textToTrans = DEFAULT_TEXT_TO_TRANSLATE;	 
        	}
        	if ((param == null) || (param.equals(""))) {
        		param = DEFAULT_FROM_LANG_TO_LANG;
        	}
            // Generate the SOAP message
            message = MessageFactory.newInstance().createMessage();

            env    = message.getSOAPPart().getEnvelope();
            header = env.getHeader();
            // Detaching the header leaves an envelope that holds only a body.
            header.detachNode();
            
            body   = env.getBody();
            

            // Only the method element is namespace-qualified; the parameter names created below
            // take no prefix or URI.
            Name bodyName = env.createName(SOAP_METHOD_NAME, NS_REQUEST_PREFIX,NS_REQUEST_URI);
            SOAPBodyElement bodyElement = body.addBodyElement(bodyName);
            
            Name translationModeName = env.createName(SOAP_IN_PARAM_TRANSLATION_MODE);
            SOAPElement translationMode = bodyElement.addChildElement(translationModeName);
            translationMode.addTextNode(param);

            Name sourceDataName = env.createName(SOAP_IN_PARAM_SOURCE_DATA);
            SOAPElement sourceData = bodyElement.addChildElement(sourceDataName);
            sourceData.addTextNode(textToTrans);

            // The call blocks until the service replies, so the request thread waits for the
            // remote round trip.
            endPoint = new URLEndpoint(ENDPOINT_URL);
            // Synchron
            response2 = connection.call(message, endPoint.getURL());
            SOAPEnvelope soapEnvelope = response2.getSOAPPart().getEnvelope();
			SOAPBody soapBody = soapEnvelope.getBody();

			// A fault's actor, code and string are shown instead of the SOAP reply; if the service
			// sends no actor, the page shows the text null for it.
			if (soapBody.hasFault()) {
				fault = soapBody.getFault();
				String actor = fault.getFaultActor();
				String code = fault.getFaultCode();
				String strg = fault.getFaultString();
				String faultOutput = generateFaultOutput(actor,code,strg);
	        	/*
	        	 * Send response to client
	        	 */
	        	response.setContentType("text/html");
	        	PrintWriter out = response.getWriter();
	        	out.println(faultOutput);
	        	out.flush();

	        	
			}
			else {
				System.out.println("NO FAULT found .... ");
		    	// The reply is copied byte for byte; no HTML is built in this branch.
		    	response2.writeTo(response.getOutputStream());

			}
		}
        catch (Exception e) {
                // Exceptions reach the server log, and the client gets an error page.
                e.printStackTrace();
                String faultString = e.getMessage();
                throw new ServletException(faultString, e);
        }
        finally {
        	// Shutdown
        	try {
        		// Runs on success and on failure; a failure while closing is only logged, so it
        		// never hides the servlet's own result or exception.
        		if (connection != null) connection.close();
        	} catch (SOAPException e) {
        		e.printStackTrace();
        	}
        }
	}
	

	
	/**
	 * Each value is escaped before it is added, so a fault string of a<b appears as a&lt;b; a null
	 * value reaches append as null and prints as the word null.
	 */
	private String generateFaultOutput(String actor, String code, String faultString) {
		StringBuffer faultOutput = new StringBuffer();
		faultOutput.append("<HTML>");
		faultOutput.append("\n<BODY>");
		faultOutput.append("\nActor: ");
		faultOutput.append(escapeHtml(actor));
        faultOutput.append("\nCode: ");
        faultOutput.append(escapeHtml(code));
        faultOutput.append("\nString: ");
		faultOutput.append(escapeHtml(faultString));
		faultOutput.append("\n</BODY>");
		faultOutput.append("\n</HTML>");
		return faultOutput.toString();
	}


	/**
	 * Builds a page like the fault page, with the original and the translation escaped; the
	 * label's umlaut is written as the entity &Uuml;.
	 */
	private String generateHTMLOutput(String orgValue, String translation) {
		StringBuffer htmlOutput = new StringBuffer();
		htmlOutput.append("<HTML>");
		htmlOutput.append("\n<BODY>");
		htmlOutput.append("\nOriginal: ");
		htmlOutput.append(escapeHtml(orgValue));
		htmlOutput.append("\n&Uuml;bersetzung: ");
		htmlOutput.append(escapeHtml(translation));
		htmlOutput.append("\n</BODY>");
		htmlOutput.append("\n</HTML>");
		return htmlOutput.toString();
	}


	/**
	 * Escapes the five HTML-significant characters, and null stays null. Example: a<b & "c"
	 * becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		// The input length is only the starting capacity; the buffer grows as characters expand
		// into entities.
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				// The apostrophe uses the numeric entity &#39;.
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}


}
