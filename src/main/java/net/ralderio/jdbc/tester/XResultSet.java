/*
 * Wraps a ResultSet so the monitor can see it opened, counts the rows that next returns, and, when
 * a slow-SQL record is attached, passes that count and the elapsed time to it. The factory returns
 * the original result set when the monitor is disabled.
 */
package net.ralderio.jdbc.tester;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralderio.jdbc.tester.monitor.RegRS;
import net.ralderio.jdbc.tester.monitor.RegStatement;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;
import net.ralderio.jdbc.wrappers.ResultSetWrapper;

/**
 * Esta clase se encarga de llevar las estadisticas de los {@link java.sql.ResultSet}.
 * Monitorea la apertura/cierre de resultSets, mide tiempo de ejecucion de query y
 *  cuenta registros afectados para informar al servicio de slowSql
 *
 */
public class XResultSet extends ResultSetWrapper {
    private RegRS _rRS = null;
    private boolean usado = false;
    /**
     * Number of next calls that returned true.
     */
    private int regRec = 0;
    private XSlowSQLTopX.RegSql regSql = null;
    /**
     * Set when the wrapper is built, so the duration written at close covers the time from
     * wrapping to closing.
     */
    private long iniTime = System.currentTimeMillis();


    private XResultSet(RegStatement rStm, ResultSet rs) {
        super(rs);
        if (rs != null) _rRS = rStm.addRS();
    }

    public static ResultSet getInstance(RegStatement rStm, ResultSet rs, XSlowSQLTopX.RegSql regSql) {
        if (!XConnVector.getInstance().isEnabled()){
            return rs;
        } else if (rs != null) {
            XResultSet xrs = new XResultSet(rStm, rs);
            // regSql stays null when the caller has no slow-SQL record, as in the two-argument
            // getInstance.
            xrs.regSql = regSql;
            return xrs;
        }else{
            return null;
        }
    }

    public static ResultSet getInstance(RegStatement rStm, ResultSet rs) {
        return getInstance(rStm, rs, null);
    }

    public void close() throws SQLException {
      _rRS.doClose();
      // If next was never called, the result set is logged as unused and the slow-SQL record is
      // left untouched.
      if (usado) {
          if (regSql != null ) {
              regSql.setTotalRecords(regRec);
              regSql.setDuration(System.currentTimeMillis() - iniTime);
          }
      } else XConnVector.getInstance().getLogConnectionErrors().logUnusedObject(_rRS);
      super.close();
    }

    public boolean next() throws SQLException {
       usado=true;
       final boolean hasNext = super.next();
       if (hasNext) ++regRec;
       // The total is pushed on every call. For example, three true calls followed by a false one
       // leave the total at 3.
       if (regSql != null) regSql.setTotalRecords(regRec);
       return hasNext;
    }
}
