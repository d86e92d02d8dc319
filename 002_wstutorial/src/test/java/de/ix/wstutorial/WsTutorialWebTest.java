/*
 * Runs SoapStandIn as a child process, waits until it reports that it is listening, points the
 * JVM's HTTP proxy at it and then starts the web app on port 8080. The proxy settings are system
 * properties of the whole JVM, so the web app, running in the same process, sends its outgoing
 * service calls through them. Each test sends requests with a new HttpClient and checks the
 * rendered text or the status. unreachableServicesShowAnError changes the proxy port and restores
 * it in finally, so tests run after it still reach SoapStandIn.
 */
package de.ix.wstutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.ix.wstutorial.currencyconverter.generated.client.CurrencyConverter_PortType;
import de.ix.wstutorial.currencyconverter.generated.client.CurrencyConverter_Service_Impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages and the SOAP endpoint as a user reaches them: src/main/webapp in Jetty on port 8080 (the
 * converter's client stub has that address built in), and the outside services answered by
 * stubs/SoapStandIn.java through the JVM's proxy settings, as the README runs them.
 */
public class WsTutorialWebTest {

    /**
     * A fixed port, because the converter's generated client calls that address.
     */
    private static final String BASE = "http://localhost:8080/ws-tutorial/";

    private static Process standIn;
    private static Server server;

    @BeforeClass
    public static void start() throws Exception {
        // the converter page formats its amounts in the default locale
        Locale.setDefault(Locale.US);
        // Binds a free port only to learn its number and closes it again, so that SoapStandIn can
        // bind it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs SoapStandIn.java as a single source file with this JDK's java launcher; the path
        // resolves against the working directory, which the child takes over. Standard error is
        // merged into the output so that the loop below sees all of it.
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "../stubs/SoapStandIn.java", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
        // Reads lines until one contains "listening"; null means the output ended because the
        // process exited, and fail then stops the loop. readLine blocks, so a process that prints
        // nothing holds the start here.
        for (String line = output.readLine(); line == null || !line.contains("listening"); line = output.readLine()) {
            if (line == null) {
                fail("the stand-in did not start");
            }
        }
        // Set only once SoapStandIn is up; plain http calls through java.net then go to localhost
        // at that port with the service's absolute URL.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));

        server = new Server(8080);
        Configuration.ClassList.setServerDefault(server).addBefore(
                JettyWebXmlConfiguration.class.getName(), AnnotationConfiguration.class.getName());
        server.setHandler(new WebAppContext("src/main/webapp", "/ws-tutorial"));
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // The child process is destroyed as well, or it would outlive the test run.
        server.stop();
        standIn.destroy();
    }

    @Test
    public void soapEndpointConvertsCurrencies() throws Exception {
        CurrencyConverter_PortType port = new CurrencyConverter_Service_Impl().getCurrencyConverterPort();
        // 10 EUR at 1.95583 DEM per euro gives 19.5583 DEM, through the app's own SOAP endpoint.
        assertEquals(19.5583, port.convertCurrency(10f, "EUR", "DEM"), 1e-9);
        try {
            // An unknown currency comes back as a SOAP fault, which the client raises as a
            // RemoteException with that fault code in its message.
            port.convertCurrency(10f, "EUR", "XYZ");
            fail("an unknown currency is a SOAP fault");
        } catch (RemoteException e) {
            assertTrue(e.getMessage().contains("JAXRPCTIE01"));
        }
    }

    @Test
    public void converterPage() throws Exception {
        // 19.5583 is shown rounded to 19.56, with a dot because the default locale was set to US.
        assertTrue(get("currencyConverter?fromValue=10&fromCurrency=EUR&toCurrency=DEM").contains("10.00 EUR (Euro) = 19.56 DEM (Deutsche Mark)"));
        // Without parameters the page converts 0 from DEM to EUR.
        assertTrue(get("currencyConverter").contains("0.00 DEM (Deutsche Mark) = 0.00 EUR (Euro)"));
        assertTrue(get("currencyConverter?fromValue=zehn").contains("Kein gültiger Betrag."));
        assertTrue(get("currencyConverter?fromValue=10&fromCurrency=XYZ").contains("Keine gültige Währung."));
    }

    @Test
    public void stockQuotePage() throws Exception {
        // With no symbol the page asks for SUNW; SoapStandIn prices it at 3.51.
        assertTrue(get("stockQuote").contains("SUNW: $3.51"));
        assertTrue(get("stockQuote?symbol=IBM").contains("IBM: $84.32"));
        // SoapStandIn answers -1 for an unknown symbol, and the page shows no quote for it.
        assertTrue(get("stockQuote?symbol=NOSUCH").contains("NOSUCH: Kein Kurswert"));
    }

    @Test
    public void translationPage() throws Exception {
        String page = get("translation?orgText=Guten+Morgen&fromTo=de_en");
        assertTrue(page.contains("Original: Guten Morgen") && page.contains("Übersetzung: Good morning"));
        assertTrue(get("translation?orgText=good+morning&fromTo=en_de").contains("Übersetzung: guten Morgen"));
        assertTrue(get("translation").contains("Übersetzung: Information"));
        // SoapStandIn faults on fr_de, and the page shows an error that names the original text.
        assertTrue(get("translation?orgText=Hallo&fromTo=fr_de").contains("Übersetzung: Fehler bei der Übersetzung von: Hallo"));
    }

    @Test
    public void concurrentTranslationsEachGetTheirAnswer() throws Exception {
        // Twenty requests, ten to each translation page, are sent at once; each must get its own
        // translation back within 30 seconds. None gives fromTo, so the pages default to German
        // into English.
        HttpClient client = HttpClient.newHttpClient();
        List<CompletableFuture<HttpResponse<String>>> answers = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            for (String page : new String[] {"translation", "advancedTranslation"}) {
                answers.add(client.sendAsync(HttpRequest.newBuilder(URI.create(BASE + page + "?orgText=Guten+Morgen")).build(),
                        HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)));
            }
        }
        for (CompletableFuture<HttpResponse<String>> answer : answers) {
            assertTrue(answer.get(30, TimeUnit.SECONDS).body().contains("Good morning"));
        }
    }

    @Test
    public void unreachableServicesShowAnError() throws Exception {
        String standInPort = System.getProperty("http.proxyPort");
        // The port is closed again before use, so nothing listens there and each service call is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        try {
            // The stock quote page shows the connection error in its page, while both translation
            // pages answer with status 500.
            assertTrue(get("stockQuote?symbol=IBM").contains("Connection refused"));
            assertEquals(500, send("translation?orgText=Hallo").statusCode());
            assertEquals(500, send("advancedTranslation?orgText=Hallo").statusCode());
        } finally {
            // Restored in finally, since JUnit may run other tests after this one.
            System.setProperty("http.proxyPort", standInPort);
        }
    }

    @Test
    public void advancedTranslationPassesOnTheAnswer() throws Exception {
        String answer = get("advancedTranslation?orgText=Guten+Morgen&fromTo=de_en");
        // The advanced page passes the raw SOAP response through, element names included.
        assertTrue(answer.contains("BabelFishResponse") && answer.contains(">Good morning</return>"));
        String fault = get("advancedTranslation?orgText=Hallo&fromTo=fr_de");
        // SoapStandIn puts the request URI into faultactor; through the proxy that is the
        // service's absolute URL, which the page shows as the actor.
        assertTrue(fault.contains("Actor: http://services.xmethods.net:80/perl/soaplite.cgi"));
        assertTrue(fault.contains("Code: soap:Client"));
        assertTrue(fault.contains("String: Unsupported translationmode: fr_de"));
    }

    private static String get(String path) throws Exception {
        return send(path).body();
    }

    private static HttpResponse<String> send(String path) throws Exception {
        // A new client per call, so these requests share no cookies.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BASE + path)).build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }
}
