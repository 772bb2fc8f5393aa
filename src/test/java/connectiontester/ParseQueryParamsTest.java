/*
 * Checks how SqlMonitorView.parseQueryparams replaces each ? in a query, from left to right, with
 * the text of the matching parameter.
 */
package connectiontester;

import static org.junit.Assert.assertEquals;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;

import net.ralderio.jdbc.tester.view.SqlMonitorView;

import org.junit.Test;

public class ParseQueryParamsTest {

    @Test
    public void eachParameterTypeIsWrittenInItsForm() {
        Object[] params = {"x", new Integer(5), new Double(1.5), Boolean.TRUE, null, java.sql.Date.valueOf("2011-05-20"),
                Time.valueOf("19:52:34"), Timestamp.valueOf("2011-05-20 19:52:34.005"), new java.util.Date(Timestamp.valueOf("2011-05-20 19:00:00").getTime())};
        // Strings and dates are quoted; numbers, booleans and null are not. Time and Timestamp use
        // dots, so 19:52:34 becomes 19.52.34.000. A java.util.Date keeps only its date.
        assertEquals("A='x' B=5 C=1.5 D=true E=null F='2011-05-20' G='19.52.34.000' H='2011-05-20-19.52.34.005' I='2011-05-20'",
                SqlMonitorView.parseQueryparams(" A=? B=? C=? D=? E=? F=? G=? H=? I=? ", Arrays.asList(params)));
    }

    @Test
    public void extraParametersAreIgnoredAndExtraMarksKept() {
        Integer one = new Integer(1);
        // Surplus parameters are dropped and unmatched ? marks stay. A query without marks comes
        // back unchanged, spaces included.
        assertEquals("A=1 B=1", SqlMonitorView.parseQueryparams("A=? B=?", Arrays.asList(new Object[] {one, one, one})));
        assertEquals("A=1 B=? C=?", SqlMonitorView.parseQueryparams("A=? B=? C=?", Arrays.asList(new Object[] {one})));
        assertEquals(" A=1 ", SqlMonitorView.parseQueryparams(" A=1 ", Arrays.asList(new Object[] {one})));
    }
}
