/*
 * Stand-in for the two outside SOAP services that 002_wstutorial calls and that cannot be reached
 * from here: the delayed stock quotes service (urn:xmethods-delayed-quotes, getQuote) and the
 * BabelFish translation service (urn:xmethodsBabelFish, BabelFish). It is not part of the web app.
 *
 * Start it with "java stubs/SoapStandIn.java [port]" (default port 9090). The web app reaches it
 * through the JVM proxy settings http.proxyHost=localhost and http.proxyPort=<port>, so requests
 * arrive with the service's absolute URL; the operation is taken from the SOAP body.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapStandIn {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * Fixed prices for four symbols, where the public delayed-quotes service answered with market
     * prices that changed over the day.
     */
    private static final Map<String, Float> PRICES = Map.of(
            "SUNW", 3.51f, "IBM", 84.32f, "MSFT", 25.72f, "ORCL", 10.19f);

    /**
     * Translation here is a word-for-word lookup in this short list, for German into English and
     * English into German only; the public translation service translated whole sentences by
     * machine.
     */
    private static final String[][] WORDS = {
            {"guten", "good"}, {"Morgen", "morning"}, {"Tag", "day"}, {"Abend", "evening"},
            {"Nacht", "night"}, {"hallo", "hello"}, {"Welt", "world"}, {"Information", "information"},
            {"ich", "I"}, {"du", "you"}, {"und", "and"}, {"ja", "yes"}, {"nein", "no"},
            {"Haus", "house"}, {"Buch", "book"}, {"Wasser", "water"}, {"danke", "thanks"}};

    private static final Map<String, String> DE_EN = new HashMap<>();
    private static final Map<String, String> EN_DE = new HashMap<>();

    static {
        for (String[] pair : WORDS) {
            DE_EN.put(pair[0].toLowerCase(Locale.GERMAN), pair[1]);
            EN_DE.put(pair[1].toLowerCase(Locale.ROOT), pair[0]);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", SoapStandIn::handle);
        server.start();
        System.out.println("SOAP stand-in listening on localhost:" + port);
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element operation = firstChild(firstChild(envelope, "Body"), null);
            String name = operation == null ? "" : operation.getLocalName();
            if (name.equals("getQuote")) {
                Float price = PRICES.get(text(operation, "symbol").toUpperCase(Locale.ROOT));
                body = "<n:getQuoteResponse xmlns:n=\"urn:xmethods-delayed-quotes\">"
                        + "<Result xsi:type=\"xsd:float\">" + (price == null ? -1f : price) + "</Result>"
                        + "</n:getQuoteResponse>";
            } else if (name.equals("BabelFish")) {
                String mode = text(operation, "translationmode");
                Map<String, String> dictionary = mode.equals("de_en") ? DE_EN : mode.equals("en_de") ? EN_DE : null;
                if (dictionary == null) {
                    throw new IllegalArgumentException("Unsupported translationmode: " + mode);
                }
                body = "<namesp1:BabelFishResponse xmlns:namesp1=\"urn:xmethodsBabelFish\">"
                        + "<return xsi:type=\"xsd:string\">"
                        + escape(translate(text(operation, "sourcedata"), dictionary))
                        + "</return></namesp1:BabelFishResponse>";
            } else {
                throw new IllegalArgumentException("Unknown operation: " + name);
            }
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode>"
                    + "<faultstring>" + escape(String.valueOf(e.getMessage())) + "</faultstring>"
                    + "<faultactor>" + escape(exchange.getRequestURI().toString()) + "</faultactor>"
                    + "</soap:Fault>";
        }
        byte[] response = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " soap:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, response.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }

    /**
     * Translates each word through the dictionary; unknown words and all else stay as they are. A
     * capital at the start of the text is kept.
     */
    private static String translate(String text, Map<String, String> dictionary) {
        Matcher words = Pattern.compile("\\p{L}+").matcher(text);
        StringBuilder result = new StringBuilder();
        while (words.find()) {
            String word = words.group();
            String translated = dictionary.getOrDefault(word.toLowerCase(Locale.GERMAN), word);
            if (words.start() == 0 && Character.isUpperCase(word.charAt(0))) {
                translated = Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
            }
            words.appendReplacement(result, Matcher.quoteReplacement(translated));
        }
        return words.appendTail(result).toString();
    }

    /** The first child element with that local name, or the first child element at all. */
    private static Element firstChild(Element parent, String localName) {
        if (parent == null) {
            return null;
        }
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(Element parent, String localName) {
        Element element = firstChild(parent, localName);
        return element == null ? "" : element.getTextContent().trim();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
