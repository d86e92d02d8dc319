/*
 * Builds a SAAJ message from a pretty-printed envelope and checks that getSOAPRPCResponse finds
 * the return element and its text. The line breaks and indents leave whitespace text nodes between
 * the elements, so the Body's first child node and the response's first child node are text, not
 * elements, and the lookup has to pass over them.
 */
package de.ix.wstutorial.util.soap;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

import org.junit.Test;

public class SOAPRPCResponseTest {

    @Test
    public void prettyPrintedResponseGivesTheReturnElement() throws Exception {
        String xml = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
                + "  <soap:Body>\n"
                + "    <namesp1:BabelFishResponse xmlns:namesp1=\"urn:xmethodsBabelFish\">\n"
                + "      <return>Good morning</return>\n"
                + "    </namesp1:BabelFishResponse>\n"
                + "  </soap:Body>\n"
                + "</soap:Envelope>\n";
        MimeHeaders headers = new MimeHeaders();
        // The text/xml content type matches the SOAP 1.1 messages that
        // MessageFactory.newInstance() creates, and the charset tells it how to decode the bytes.
        headers.addHeader("Content-Type", "text/xml; charset=utf-8");
        SOAPMessage message = MessageFactory.newInstance().createMessage(headers,
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        SOAPRPCResponse response = SOAPRPCResponse.getSOAPRPCResponse(message);
        assertEquals("Good morning", response.getReturnElement().getValue());
    }
}
