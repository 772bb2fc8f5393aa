/*
 * Runs one parameterised select through the monitored data source and checks what the monitor
 * writes to System.err. The checks cover the query line with its parameters and place, the
 * slow-only filter, the SELECT * warning, a failed prepare and the logger fallback. runQuery
 * stores the executeQuery line in a field so tests can build the expected place with at().
 */
package connectiontester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;

import net.ralderio.jdbc.tester.PropertiesConfigurator;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;

import org.h2.jdbc.JdbcSQLSyntaxErrorException;
import org.junit.Test;

public class QueryLogTest extends MonitorTestBase {

    private static final String QUERY = "SELECT NOMBRE FROM T WHERE ID = ? AND NOMBRE = ?";

    private int queryLine;

    private void runQuery() throws SQLException {
        Connection con = ds.getConnection();
        PreparedStatement ps = con.prepareStatement(QUERY);
        ps.setInt(1, 2);
        ps.setString(2, "b");
        // line() must stay on the same source line as executeQuery, since that call is the
        // recorded place.
        ResultSet rs = ps.executeQuery(); queryLine = line();
        rs.next();
        rs.close();
        ps.close();
        con.close();
    }

    @Test
    public void theLineHoldsTheQueryItsParametersAndItsPlace() throws Exception {
        captureErr();
        runQuery();
        String err = capturedErr();
        // The expected line joins the place, the query with its ? marks and the parameters in
        // order. It stops at the start of the response time, whose value varies.
        assertTrue(err, err.indexOf("ConnectionTester: connectiontester.QueryLogTest.runQuery(" + at(queryLine)
                + " ==> Sentencia Select: [" + QUERY + "] ==> Parametros: [2, b] ==> Tiempo de respuesta: [") >= 0);
    }

    @Test
    public void slowQueryOnlyHidesFastQueries() throws Exception {
        // These fast queries are expected to fall below the slow threshold, so nothing with the
        // query text is printed.
        XConnVector.getInstance().setSlowQueryOnly(true);
        captureErr();
        runQuery();
        assertEquals(-1, capturedErr().indexOf(QUERY));
    }

    @Test
    public void theSelectStarCheckFiresOnlyOnSelectStar() throws Exception {
        XConnVector.getInstance().setCheckSelect(true);
        captureErr();
        Connection con = ds.getConnection();
        // Listing the columns gives no warning. The doubled spaces in the next statement show that
        // the check tolerates extra whitespace.
        con.prepareStatement("select id, nombre from T").close();
        assertEquals(-1, capturedErr().indexOf("SELECT * FROM"));
        con.prepareStatement("select  *  from T").close(); int starLine = line();
        con.close();
        String err = capturedErr();
        assertTrue(err, err.indexOf("utiliza una sintaxis del tipo SELECT * FROM") >= 0);
        assertTrue(err, err.indexOf("Ejecutado en-> connectiontester.QueryLogTest.theSelectStarCheckFiresOnlyOnSelectStar(" + at(starLine)) >= 0);
    }

    @Test
    public void aPrepareErrorIsPassedOnAndListed() throws Exception {
        XSlowSQLTopX.getInstance().setEnabled(true);
        Connection con = ds.getConnection();
        try {
            // The unknown column makes H2 fail at prepare time. The wrapper must rethrow H2's own
            // exception class and record the SQL with its error message in the ranking's error
            // list.
            con.prepareStatement("SELECT APELLIDO FROM T");
            fail();
        } catch (SQLException e) {
            assertSame(JdbcSQLSyntaxErrorException.class, e.getClass());
        }
        con.close();
        assertEquals(1, XSlowSQLTopX.getInstance().getErrorPrepQuerys().size());
        XSlowSQLTopX.RegSqlError reg = (XSlowSQLTopX.RegSqlError) XSlowSQLTopX.getInstance().getErrorPrepQuerys().get(0);
        assertEquals("SELECT APELLIDO FROM T", reg.getSql());
        assertTrue(reg.getError(), reg.getError().indexOf("APELLIDO") >= 0);
    }

    @Test
    public void withTheLog4jLoggerMessagesReachSystemErr() throws Exception {
        captureErr();
        // Turning the logger on without a log4j configuration is expected to print a warning and
        // keep sending messages to System.err.
        PropertiesConfigurator.configure(Collections.singletonMap("connectionTester.logger", "true"));
        runQuery();
        String err = capturedErr();
        assertTrue(err, err.indexOf("Logger no se encuentra debidamente configurado. Enviando salida a System.err") >= 0);
        assertTrue(err, err.indexOf("ConnectionTester: connectiontester.QueryLogTest.runQuery(") >= 0);
        assertTrue(err, err.indexOf("Parametros: [2, b]") >= 0);
    }
}
