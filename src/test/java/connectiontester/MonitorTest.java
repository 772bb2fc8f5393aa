/*
 * Exercises the JDBC wrappers through the XDataSource from MonitorTestBase and reads the
 * XErrorCounter and XConnVector singletons to see what was recorded. Leaks are keyed by the call
 * site where each object was opened. Tests therefore capture a line with line() on the same source
 * line as the call and compare the key's ending with at().
 */
package connectiontester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;

import net.ralderio.jdbc.tester.PropertiesConfigurator;
import net.ralderio.jdbc.tester.XConnection;
import net.ralderio.jdbc.tester.monitor.RegTotXDS;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XErrorCounter;
import net.ralderio.jdbc.wrappers.CallableStatementWrapper;

import org.junit.Test;

public class MonitorTest extends MonitorTestBase {

    /**
     * Fails unless the map holds exactly one entry, printing the map on failure, and returns that
     * entry's key.
     */
    private static String onlyKey(java.util.Map ht) {
        assertEquals(String.valueOf(ht), 1, ht.size());
        return (String) ht.keySet().iterator().next();
    }

    @Test
    public void closingAConnectionWithOpenChildrenCountsThemWhereTheyWereOpened() throws Exception {
        Connection con = ds.getConnection();
        // With the monitor enabled, the data source hands out its own wrapper instead of H2's
        // connection.
        assertTrue(con instanceof XConnection);
        PreparedStatement ps = con.prepareStatement("SELECT NOMBRE FROM T WHERE ID = ?"); int psLine = line();
        ps.setInt(1, 1);
        ResultSet rs = ps.executeQuery(); int rsLine = line();
        rs.next();
        // Closing the connection while the statement and result set are still open is expected to
        // record each under the place it was created and to mark an error.
        con.close();
        XErrorCounter counter = XErrorCounter.getInstance();
        assertTrue(onlyKey(counter.getHtPreparedStatement()).endsWith(at(psLine)));
        assertTrue(onlyKey(counter.getHtResultSet()).endsWith(at(rsLine)));
        assertTrue(counter.hasError());
    }

    @Test
    public void closingEverythingCountsNothing() throws Exception {
        Connection con = ds.getConnection();
        PreparedStatement ps = con.prepareStatement("SELECT NOMBRE FROM T WHERE ID = ?");
        ps.setInt(1, 1);
        ResultSet rs = ps.executeQuery();
        rs.next();
        rs.close();
        ps.close();
        con.close();
        assertFalse(XErrorCounter.getInstance().hasError());
        // After a fully closed run, no connection stays in the monitor's list.
        assertEquals(0, XConnVector.getInstance().getVConns().size());
    }

    @Test
    public void withTheMonitorOffTheDriversConnectionComesBack() throws Exception {
        XConnVector.getInstance().setEnabled(false);
        Connection con = ds.getConnection();
        // With the monitor off, getConnection returns H2's own object, shown by its package name.
        assertTrue(con.getClass().getName().startsWith("org.h2."));
        con.close();
    }

    @Test
    public void aSecondResultSetCountsTheOneStillOpen() throws Exception {
        Connection con = ds.getConnection();
        PreparedStatement ps = con.prepareStatement("SELECT NOMBRE FROM T");
        // The first result set is never closed, so executing the statement again is expected to
        // count it as left open at this line.
        ps.executeQuery().next(); int firstLine = line();
        ResultSet rs = ps.executeQuery();
        assertTrue(onlyKey(XErrorCounter.getInstance().getHtResultSet()).endsWith(at(firstLine)));
        rs.close();
        ps.close();
        con.close();
    }

    @Test
    public void anObjectClosedUnusedIsLogged() throws Exception {
        captureErr();
        Connection con = ds.getConnection();
        // A statement prepared and closed without executing is reported on System.err. The
        // connection, which was used to prepare it, must not be.
        con.prepareStatement("SELECT NOMBRE FROM T").close();
        con.close();
        String err = capturedErr();
        assertTrue(err, err.indexOf("PrepareStatement se a creado y cerrado sin ser usado") >= 0);
        assertTrue(err, err.indexOf("Connection se a creado y cerrado sin ser usado") < 0);
    }

    @Test
    public void aConnectionPastTheTimeoutIsCountedThenClosedLate() throws Exception {
        // A 50 ms timeout and a 100 ms sleep put the first connection past the limit. After the
        // next getConnection, it is expected to be recorded as timed out but not yet closed.
        PropertiesConfigurator.configure(Collections.singletonMap("connectionTester.timeout", "50"));
        Connection late = ds.getConnection(); int lateLine = line();
        Thread.sleep(100);
        Connection next = ds.getConnection();
        XErrorCounter counter = XErrorCounter.getInstance();
        assertTrue(onlyKey(counter.getHtTimeoutConnection()).endsWith(at(lateLine)));
        assertEquals(0, counter.getClosedConnection());
        // Closing it late is expected to drop the open count to 0 and list its place among
        // connections closed late.
        late.close();
        assertEquals(0, counter.getOpenConnection());
        assertTrue(onlyKey(counter.getHtClosedConnection()).endsWith(at(lateLine)));
        next.close();
    }

    @Test
    public void aLostConnectionWithNoDataSourceNameIsCountedAsSinDefinir() {
        XErrorCounter counter = XErrorCounter.getInstance();
        // The entry may be null if nothing was counted under SIN_DEFINIR yet, hence the null check
        // on before.
        RegTotXDS before = (RegTotXDS) counter.getHtNotClosedConnectionDS().get(XConnVector.SIN_DEFINIR);
        // A null data source name is expected to be counted under the SIN_DEFINIR key.
        counter.addNotClosedConnection(new StackTraceElement("A", "run", "A.java", 7), false, null);
        RegTotXDS after = (RegTotXDS) counter.getHtNotClosedConnectionDS().get(XConnVector.SIN_DEFINIR);
        assertEquals((before == null ? 0 : before.get()) + 1, after.get());
        assertEquals(1, counter.getNotClosedConnection());
    }

    @Test
    public void theCallableFactoryWrapsACallableStatement() throws Exception {
        // H2 is used directly so the wrapper under test wraps a plain driver statement, and
        // getWrapped must return that very object.
        Connection con = h2.getConnection();
        CallableStatement cs = con.prepareCall("CALL 1");
        Object wrapped = CallableStatementWrapper.getInstance(cs);
        assertTrue(wrapped instanceof CallableStatementWrapper);
        assertTrue(((CallableStatementWrapper) wrapped).getWrapped() == cs);
        con.close();
    }
}
