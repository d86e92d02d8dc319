/*
 * Starts the web app once per class in an embedded Jetty on a free port and drives it over HTTP,
 * one authenticated session per test. logIn gives each test a fresh client with its own cookie
 * store, so the start page opens a new session; tests that call logIn again switch to a new
 * session while the same server keeps the seats booked before. get and post add Basic credentials
 * and go through send, and chooseTrain repeats the page order a user follows. The tests book on
 * different trains or days, so they do not depend on the order JUnit runs them in.
 */
package at.solravo.applications.trainreservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The booking jobs as a user runs them: src/main/webapp in Jetty, with its web.xml, jetty-web.xml
 * realm and struts-config.xml.
 */
public class TrainReservationWebTest {

    /**
     * The form posts only day and month, so the expected date text takes its year from the clock,
     * e.g. "03.04." + "2031" in a run in that year.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    private static Server server;
    private static String base;

    private HttpClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 makes Jetty bind an ephemeral port; the real number is only known after start and
        // is read into base.
        server = new Server(0);
        // Puts annotation scanning ahead of the jetty-web.xml step in this server's configuration
        // list, so jetty-web.xml (with its realm) is applied after the annotated classes are
        // found.
        Configuration.ClassList.setServerDefault(server).addBefore(
                JettyWebXmlConfiguration.class.getName(), AnnotationConfiguration.class.getName());
        WebAppContext context = new WebAppContext("src/main/webapp", "/trainreservation");
        // Container jars whose file name starts with "struts-" are scanned like jars of the web
        // app, so their tag library descriptors are found although they sit on the test classpath
        // rather than under WEB-INF/lib.
        context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-[^/]*\\.jar$");
        server.setHandler(context);
        server.start();
        // The trailing slash lets callers pass relative paths such as "viewDispatch.do", and ""
        // reaches the start page.
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/trainreservation/";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** A new user: logged in, with the start page as the first request of the session. */
    @Before
    public void logIn() throws Exception {
        // A new CookieManager holds no session cookie yet, so the first request below starts a new
        // server session.
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        // The start page only comes back with a link to viewDispatch.do when the Basic credentials
        // are accepted.
        assertTrue(get("").contains("viewDispatch.do"));
    }

    @Test
    public void loginIsRequired() throws Exception {
        // send is called directly because get only returns the body; both a missing Authorization
        // header and a wrong password must give 401.
        assertEquals(401, send(HttpRequest.newBuilder(URI.create(base))).statusCode());
        assertEquals(401, send(HttpRequest.newBuilder(URI.create(base)).header("Authorization", basic("traveller:wrong"))).statusCode());
        // An unknown forward name still renders a page with "Reserve seats" instead of failing.
        assertTrue(get("viewDispatch.do?forward=NoSuchView").contains("Reserve seats"));
    }

    @Test
    public void chooseTrainAndDate() throws Exception {
        String trainPage = get("viewDispatch.do?forward=SelectTrainView");
        assertTrue(trainPage.contains("Tauernexpress") && trainPage.contains("Alpenflitzer") && trainPage.contains("Almenbummler"));

        // The four cases in turn: no train chosen, a day that is not a number, 31 February
        // (refused, not rolled over into March), and a train without coaches.
        assertTrue(post("selectTrain.do", "day=3&month=4&action=Next").contains("Please choose a train."));
        assertTrue(post("selectTrain.do", "selectedTrain=Tauernexpress&day=x&month=4&action=Next").contains("Please choose a valid travel date."));
        assertTrue(post("selectTrain.do", "selectedTrain=Tauernexpress&day=31&month=2&action=Next").contains("Please choose a valid travel date."));
        assertTrue(post("selectTrain.do", "selectedTrain=Almenbummler&day=3&month=4&action=Next").contains("This train has no coaches to reserve."));

        String seatPage = post("selectTrain.do", "selectedTrain=Tauernexpress&day=3&month=4&action=Next");
        assertTrue(seatPage.contains("Tauernexpress, 03.04." + YEAR));
        // Coach 15 comes preselected for this train.
        assertTrue(seatPage.contains("<option value=\"15\" selected=\"selected\">"));
        // Checkbox indexes start at 0 (seats[2] is seat 3 in bookSeats), so index 43 means the
        // page offers at least 44 seats.
        assertTrue(seatPage.contains("seats[43].isChecked"));
    }

    @Test
    public void changeCoachShowsTheSeatsTakenThatDay() throws Exception {
        chooseTrain("Alpenflitzer", "5", "6");
        // Switches to coach 23 first; the booking below then posts seats[1], which is seat 2.
        post("selectSeats.do", "coachNum=23&action=Change+coach");
        assertTrue(post("selectSeats.do", "coachNum=23&action=Next&seats[1].isChecked=on").contains("Your reservation"));

        // A second session on the same day: the seat booked above must be missing from coach 23,
        // while seat 25 (index 24) is still offered.
        logIn();
        chooseTrain("Alpenflitzer", "5", "6");
        String coach23 = post("selectSeats.do", "coachNum=23&action=Change+coach");
        assertTrue(coach23.contains("<option value=\"23\" selected=\"selected\">"));
        assertFalse(coach23.contains("seats[1].isChecked"));
        assertTrue(coach23.contains("seats[24].isChecked"));

        // One day later the same seat is free again, since bookings count per day.
        chooseTrain("Alpenflitzer", "6", "6");
        assertTrue(post("selectSeats.do", "coachNum=23&action=Change+coach").contains("seats[1].isChecked"));

        // a user on another day at the same time leaves this user's seats as they are
        HttpClient sixthOfJune = client;
        logIn();
        chooseTrain("Alpenflitzer", "5", "6");
        post("selectSeats.do", "coachNum=23&action=Change+coach");
        client = sixthOfJune;
        assertTrue(post("selectSeats.do", "coachNum=23&action=Next").contains("seats[1].isChecked"));
    }

    @Test
    public void bookSeats() throws Exception {
        chooseTrain("Tauernexpress", "7", "8");
        // Next with no seat checked stays on the seat page with an error.
        assertTrue(post("selectSeats.do", "coachNum=15&action=Next").contains("Please check at least one seat."));

        // Indexes 2 and 4 are seats 3 and 5, which the result lists as "3 5 " with a trailing
        // space; the user shown is the Basic login name.
        String result = post("selectSeats.do", "coachNum=15&action=Next&seats[2].isChecked=on&seats[4].isChecked=on");
        assertTrue(result.contains("<td>traveller</td>"));
        assertTrue(result.contains("<td>Tauernexpress</td>"));
        assertTrue(result.contains("<td>15</td>"));
        assertTrue(result.contains("<td>07.08." + YEAR + "</td>"));
        assertTrue(result.contains("<td>3 5 </td>"));

        // A new session asking for seat 5 on the same train, coach and day is refused, because the
        // first booking took it.
        logIn();
        chooseTrain("Tauernexpress", "7", "8");
        assertTrue(post("selectSeats.do", "coachNum=15&action=Next&seats[4].isChecked=on").contains("The seats are no longer available."));
    }

    /**
     * Opens the train page first, as a user would, before posting the choice; the form must
     * already be URL-encoded.
     */
    private void chooseTrain(String train, String day, String month) throws Exception {
        get("viewDispatch.do?forward=SelectTrainView");
        post("selectTrain.do", "selectedTrain=" + train + "&day=" + day + "&month=" + month + "&action=Next");
    }

    private String get(String path) throws Exception {
        // Every request carries the Basic header; the app uses no login form.
        return send(HttpRequest.newBuilder(URI.create(base + path)).header("Authorization", basic("traveller:railway"))).body();
    }

    private String post(String path, String form) throws Exception {
        // The form string is sent as it stands, so spaces must already be encoded, e.g.
        // "Change+coach".
        return send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Authorization", basic("traveller:railway"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form))).body();
    }

    private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        // Bodies are decoded as UTF-8 whatever the response declares.
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    private static String basic(String credentials) {
        // The Basic scheme encodes "user:password" in Base64, e.g. "traveller:railway" as UTF-8
        // bytes.
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
    }
}
