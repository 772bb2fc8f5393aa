/*
 * Starts an embedded Jetty server on a free port for each test, with the configuration servlet,
 * the monitor console under several mappings and the monitor filter. It then drives the console
 * over HTTP and checks both the HTML returned and the singleton state the requests change.
 * getBytes stores each response's content type in a field so a test can assert on it after get
 * returns. The data source from MonitorTestBase lives in the same JVM, so JDBC work done in a test
 * shows up in the pages the server renders.
 */
package connectiontester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.EnumSet;

import javax.servlet.DispatcherType;

import net.ralderio.jdbc.tester.SQLMonitor;
import net.ralderio.jdbc.tester.SQLMonitorFilter;
import net.ralderio.jdbc.tester.ServletConfigurator;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import drarirel.ConnectionTester;

public class ConsoleTest extends MonitorTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;
    private String base;
    private String contentType;

    @Before
    public void start() throws Exception {
        // The temporary folder serves as the web root. It holds a WEB-INF file and a public file
        // so the resource tests can tell which files the console will return.
        File web = folder.getRoot();
        new File(web, "WEB-INF").mkdir();
        write(new File(web, "WEB-INF/web.xml"), "<web-app/>");
        write(new File(web, "publico.txt"), "publico");
        // Port 0 takes any free port; the real one is read back from the connector once the server
        // has started.
        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setResourceBase(web.getAbsolutePath());
        ServletHolder configurator = new ServletHolder(ServletConfigurator.class);
        configurator.setInitParameter("connectionTester.enabled", "true");
        configurator.setInitParameter("connectionTester.logPrefix", "Consola:");
        // Init order 0 starts the configurator with the context, so its init parameters are
        // applied before any request. The first console test relies on the log prefix already
        // being set.
        configurator.setInitOrder(0);
        context.addServlet(configurator, "/configurator");
        // The same console class is mounted at /SQLMonitor, at /otro and under /filtro behind the
        // filter, and another servlet at /app.SQLMonitor. The last test compares which of these
        // paths answer.
        context.addServlet(SQLMonitor.class, "/SQLMonitor");
        context.addServlet(ConnectionTester.class, "/app.SQLMonitor");
        context.addServlet(SQLMonitor.class, "/otro");
        context.addServlet(SQLMonitor.class, "/filtro/*");
        context.addFilter(SQLMonitorFilter.class, "/filtro/*", EnumSet.of(DispatcherType.REQUEST));
        server.setHandler(context);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @After
    public void stop() throws Exception {
        // Each test gets its own server; the base class's reset restores the singletons between
        // tests.
        server.stop();
    }

    private static void write(File file, String text) throws Exception {
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    private byte[] getBytes(String path) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
        // Every request must return 200, even those expected to give an empty body.
        assertEquals(200, http.getResponseCode());
        contentType = http.getContentType();
        InputStream in = http.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private String get(String path) throws Exception {
        // ISO-8859-1 maps each byte to one char, so accented text and binary content come back
        // without decoding errors.
        return new String(getBytes(path), "ISO-8859-1");
    }

    @Test
    public void theConfigurationPageShowsAndSavesTheSettings() throws Exception {
        assertEquals("Consola:", XConnVector.getInstance().getLogPrefix());
        String page = get("/SQLMonitor");
        assertTrue(page, page.indexOf("<span class='statusOn'>Activado") >= 0);
        assertTrue(page, page.indexOf("name='enabled' type='checkbox' checked='checked'") >= 0);
        // Saving with only logQuery and logSlowQuery given is expected to switch enabled and
        // showErrors off and the query-time and slow-only flags on, as unchecked boxes would.
        page = get("/SQLMonitor?logQuery=si&logSlowQuery=si&update=Guardar");
        assertTrue(page, page.indexOf("<span class='statusOff'>Desactivado") >= 0);
        XConnVector xcv = XConnVector.getInstance();
        assertFalse(xcv.isEnabled());
        assertTrue(xcv.isLogQueryTimeEnabled());
        assertTrue(xcv.isSlowQueryOnly());
        assertFalse(xcv.isShowErrors());
    }

    @Test
    public void theJdbcViewListsALeakByPlace() throws Exception {
        Connection con = ds.getConnection();
        // The statement and its result set are never closed. Calling line() on the same line
        // records the place where they were opened.
        con.prepareStatement("SELECT NOMBRE FROM T").executeQuery().next(); int leakLine = line();
        con.close();
        String page = get("/SQLMonitor?view=JDBC");
        assertTrue(page, page.indexOf("<li>1 : PreparedStatement</li>") >= 0);
        assertTrue(page, page.indexOf("<li>1 en connectiontester.ConsoleTest.theJdbcViewListsALeakByPlace(" + at(leakLine) + "</li>") >= 0);
        // The statement and the result set left open make the total of 2.
        assertTrue(page, page.indexOf("<B>2 : Total de objetos abiertos</B>") >= 0);
        // Once a leak is recorded, the main page is expected to show the error image.
        assertTrue(get("/SQLMonitor").indexOf("<img src='?resource=error.gif'") >= 0);
        // limpiar resets the counts to 0 and desactivar switches the monitor off, both in a single
        // request.
        page = get("/SQLMonitor?view=JDBC&limpiar=Limpiar&desactivar=Desactivar");
        assertTrue(page, page.indexOf("<B>0 : Total de objetos abiertos</B>") >= 0);
        assertFalse(XConnVector.getInstance().isEnabled());
    }

    /**
     * Activar in the SQL view turns on the ranking that reset left off, so the prepared query
     * below gets listed.
     */
    @Test
    public void theSqlViewShowsQueriesWithTheirParametersAndExportsThem() throws Exception {
        get("/SQLMonitor?view=SQL&activar=Activar");
        assertTrue(XSlowSQLTopX.getInstance().isEnabled());
        Connection con = ds.getConnection();
        PreparedStatement ps = con.prepareStatement("SELECT NOMBRE FROM T WHERE ID = ? AND NOMBRE = ?");
        ps.setInt(1, 2);
        ps.setString(2, "b");
        ps.executeQuery().close();
        ps.close();
        con.close();
        // &#39; is the HTML escape for the single quotes put around the string parameter.
        String filled = "SELECT NOMBRE FROM T WHERE ID = 2 AND NOMBRE = &#39;b&#39;";
        String page = get("/SQLMonitor?view=SQL");
        assertTrue(page, page.indexOf("SELECT NOMBRE FROM T WHERE ID = ? AND NOMBRE = ?</td>") >= 0);
        // Without parseQuerys the page shows the query only with its ? marks, so the filled form
        // must not appear.
        assertEquals(-1, page.indexOf(filled));
        page = get("/SQLMonitor?view=SQL&parseQuerys=SI");
        // With parseQuerys the parameters are put in place, followed by a centred cell holding 1.
        assertTrue(page, page.indexOf(filled + "</td><td align='center'>1</td>") >= 0);
        // exportar returns the same table as a download typed for Excel.
        page = get("/SQLMonitor?view=SQL&exportar=SI");
        assertTrue(contentType.startsWith("application/vnd.ms-excel"));
        assertTrue(page, page.indexOf("<td>" + filled + "</td>") >= 0);
    }

    @Test
    public void theConsoleServesItsOwnResourcesAndNoPrivateWebFile() throws Exception {
        String css = get("/SQLMonitor?resource=Style.css");
        assertTrue(contentType.startsWith("text/css"));
        assertTrue(css, css.indexOf(".statusOn") >= 0);
        byte[] gif = getBytes("/SQLMonitor?resource=error.gif");
        assertEquals("image/gif", contentType);
        // The first six bytes of a GIF89a image are that signature, which shows that binary bytes
        // pass through unchanged.
        assertEquals("GIF89a", new String(gif, 0, 6, "ISO-8859-1"));
        // resType=WEB serves files from the web root. A WEB-INF path, or a relative path climbing
        // out of the console's own resources, is expected to give an empty 200 body.
        assertEquals("publico", get("/SQLMonitor?resType=WEB&resource=publico.txt"));
        assertEquals("", get("/SQLMonitor?resType=WEB&resource=WEB-INF/web.xml"));
        assertEquals("", get("/SQLMonitor?resource=../view/ConfigView.class"));
    }

    @Test
    public void onlyASQLMonitorPathOrTheFilterGetsAnAnswer() throws Exception {
        // /otro runs the same console class yet answers empty, so the console checks the request
        // path and not just its class. Behind the filter, both views answer.
        assertEquals("", get("/otro?view=JDBC"));
        assertTrue(get("/app.SQLMonitor?view=JDBC").indexOf("Monitor de ConnectionTester") >= 0);
        assertTrue(get("/filtro/x?view=JDBC").indexOf("Monitor de ConnectionTester") >= 0);
        assertTrue(get("/filtro/x?view=SQL").indexOf("Monitor SQL de ConnectionTester") >= 0);
    }
}
