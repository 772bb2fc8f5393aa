/*
 * Feeds XSlowSQLTopX directly through addSQL(sql, params, time) and reads back its ranked list.
 * ranking() renders the list as sql=average pairs in list order, so one assertion checks order and
 * averages together. One test goes through the JDBC wrappers to see a result set update its entry
 * when closed.
 */
package connectiontester;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Iterator;

import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;

import org.junit.Before;
import org.junit.Test;

public class RankingTest extends MonitorTestBase {

    private XSlowSQLTopX topX;

    @Before
    public void enable() {
        topX = XSlowSQLTopX.getInstance();
        topX.setEnabled(true);
    }

    private String ranking() {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = topX.getTopQuerys().iterator(); it.hasNext();) {
            XSlowSQLTopX.RegSql reg = (XSlowSQLTopX.RegSql) it.next();
            sb.append(sb.length() > 0 ? " " : "").append(reg.getSql()).append("=").append(reg.getAverageTime());
        }
        return sb.toString();
    }

    @Test
    public void ranksByAverageTimeAndARepeatedQueryMovesUp() {
        topX.addSQL("a", null, 10);
        topX.addSQL("b", null, 8);
        topX.addSQL("c", null, 12);
        topX.addSQL("d", null, 9);
        topX.addSQL("e", null, 1);
        topX.addSQL("f", null, 11);
        assertEquals("c=12 f=11 a=10 d=9 b=8 e=1", ranking());
        // A repeat of b averages its runs, (8 + 30) / 2 = 19, and moves it to the top.
        topX.addSQL("b", null, 30);
        assertEquals("b=19 c=12 f=11 a=10 d=9 e=1", ranking());
        // Two more zero runs give 38 / 4, shown as 9, so the average is whole-numbered. b then
        // ties with d and is listed before it.
        topX.addSQL("b", null, 0);
        topX.addSQL("b", null, 0);
        assertEquals("c=12 f=11 a=10 b=9 d=9 e=1", ranking());
        // The count includes every addSQL call, nine, and the maximum is the single slowest run,
        // 30.
        assertEquals(9, topX.getCount());
        assertEquals(30, topX.getMaxTime());
    }

    @Test
    public void theLimitKeepsOnlyTheSlowest() {
        // With room for two, c at 1 never enters and d at 7 pushes out a at 5. Lowering the limit
        // to 1 trims the existing list at once.
        topX.setTopSlowQuery(2);
        topX.addSQL("a", null, 5);
        topX.addSQL("b", null, 10);
        topX.addSQL("c", null, 1);
        assertEquals("b=10 a=5", ranking());
        topX.addSQL("d", null, 7);
        assertEquals("b=10 d=7", ranking());
        topX.setTopSlowQuery(1);
        assertEquals("b=10", ranking());
    }

    @Test
    public void historyModeKeepsEachRunAndDropsTheOldest() {
        // In history mode each run is its own entry in arrival order. With a limit of 3, the
        // fourth run drops the oldest (a at 5), leaving the second a with its data.
        topX.setHistoryMode(true);
        topX.setTopSlowQuery(3);
        topX.addSQL("a", Arrays.asList(new Object[] {"1"}), 5);
        topX.addSQL("b", null, 10);
        topX.addSQL("a", Arrays.asList(new Object[] {"2"}), 0);
        topX.addSQL("c", null, 7);
        assertEquals("b=10 a=0 c=7", ranking());
        assertEquals(Arrays.asList(new Object[] {"2"}), ((XSlowSQLTopX.RegSql) topX.getTopQuerys().get(1)).getData());
    }

    @Test
    public void aResultSetReportsItsRowsAndDurationWhenClosed() throws Exception {
        Connection con = ds.getConnection();
        PreparedStatement ps = con.prepareStatement("SELECT NOMBRE FROM T WHERE ID > ?");
        ps.setInt(1, 0);
        ResultSet rs = ps.executeQuery();
        XSlowSQLTopX.RegSql reg = (XSlowSQLTopX.RegSql) topX.getTopQuerys().get(0);
        // The duration reads -1 while the result set is still open.
        assertEquals(-1, reg.getDuration());
        while (rs.next()) {
        }
        rs.close();
        // On close the entry gets the row count 3 and a duration. Its data keeps the parameter as
        // it was at execute time, unchanged by the later setInt.
        assertEquals(3, reg.getTotalRecords());
        assertEquals(true, reg.getDuration() >= 0);
        assertEquals(Arrays.asList(new Object[] {new Integer(0)}), reg.getData());
        ps.setInt(1, 1);
        assertEquals(Arrays.asList(new Object[] {new Integer(0)}), reg.getData());
        ps.close();
        con.close();
    }

    @Test
    public void theDemoPrintsItsRanking() {
        topX.setEnabled(false);
        captureErr();
        // main prints its ranking to System.err; the regex checks only the order of sql3, sql1,
        // sql2 and sql5.
        XSlowSQLTopX.main(new String[0]);
        String err = capturedErr();
        assertEquals(true, err.matches("(?s)TopQuerys: .*\\{sql:sql3.*\\{sql:sql1.*\\{sql:sql2.*\\{sql:sql5.*"));
    }
}
