/*
 * Gives every test a fresh monitor state and a known database, plus helpers to capture System.err
 * and to name a source line as it appears in a stack trace element. Subclasses use ds for
 * monitored access and h2 when they need the plain driver.
 */
package connectiontester;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import net.ralderio.jdbc.tester.XDataSource;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XErrorCounter;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Before;

/**
 * Resets the monitor's singletons and wraps an in-memory H2 table T (ID, NOMBRE) of three rows with
 * XDataSource, as an application does.
 */
public abstract class MonitorTestBase {

    protected JdbcDataSource h2;
    protected DataSource ds;
    private PrintStream err;
    private ByteArrayOutputStream captured;

    @Before
    public void reset() throws SQLException {
        // unInstance drops the connection monitor singleton so one test's settings do not carry
        // into the next. The counter and the ranking are cleaned and reset by hand.
        XConnVector.unInstance();
        XErrorCounter.getInstance().clean();
        XSlowSQLTopX topX = XSlowSQLTopX.getInstance();
        topX.clean();
        topX.setEnabled(false);
        topX.setHistoryMode(false);
        topX.setTopSlowQuery(20);
        XConnVector.getInstance().setEnabled(true);
        h2 = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // so table T survives between connections.
        h2.setURL("jdbc:h2:mem:tests;DB_CLOSE_DELAY=-1");
        Connection con = h2.getConnection();
        Statement st = con.createStatement();
        // Dropping and recreating T gives each test the same three rows.
        st.execute("DROP TABLE IF EXISTS T");
        st.execute("CREATE TABLE T (ID INT, NOMBRE VARCHAR(20))");
        st.execute("INSERT INTO T VALUES (1, 'a'), (2, 'b'), (3, 'c')");
        con.close();
        ds = XDataSource.getInstance(h2, "tests");
    }

    @After
    public void restoreErr() {
        // JUnit builds a new instance for each test, so err is null unless this test called
        // captureErr.
        if (err != null) {
            System.setErr(err);
        }
    }

    protected void captureErr() {
        err = System.err;
        captured = new ByteArrayOutputStream();
        // Autoflush makes printed output reach the buffer before capturedErr reads it.
        System.setErr(new PrintStream(captured, true));
    }

    protected String capturedErr() {
        return captured.toString();
    }

    /** The line of the caller's source that calls this. */
    protected static int line() {
        // Element 0 is this method and element 1 is its caller.
        return new Throwable().getStackTrace()[1].getLineNumber();
    }

    protected String at(int line) {
        // Builds the tail of a stack trace element's text: in MonitorTest, at(42) gives
        // "MonitorTest.java:42)", which matches the end of a recorded place.
        return getClass().getSimpleName() + ".java:" + line + ")";
    }
}
