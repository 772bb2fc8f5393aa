/*
 * Wraps a Statement, registers it against its connection's monitor record, and instruments
 * executeQuery(String). The SQL is checked and the call is timed. A failure is logged with the SQL
 * and rethrown. A success is logged with its caller and elapsed time, and the result set is
 * wrapped.
 */
package net.ralderio.jdbc.tester;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.ralderio.jdbc.tester.monitor.RegCon;
import net.ralderio.jdbc.tester.monitor.RegST;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.wrappers.StatementWrapper;
import net.ralderio.utils.TraceUtils;

/**
 * Esta clase se encarga de llevar las estadisticas de los java.sql.Statement
 * Monitoreara la apertura/cierre de los statements,la cantidad y los milisegundos en ejecutar los queries.
 *
 */
public class XStatement extends StatementWrapper {
    private RegST _rST = null;

    private XStatement(RegCon rCon, Statement st) {
        super(st);
        // Each wrapper adds its own statement record to the connection record.
        _rST = rCon.addST();
    }

    /**
     * Instancia el objeto
     */
    public static Statement getInstance(RegCon rCon, Statement st) {
        if (!XConnVector.getInstance().isEnabled()){
            return st;
        } else if (st != null) {
            return new XStatement(rCon, st);
        }else{
            return null;
        }

    }

    public ResultSet executeQuery(String sql) throws SQLException {
        XConnVector.getInstance().getLogConnectionErrors().checkSelect(sql);
        final long inicio = System.currentTimeMillis();
        ResultSet rs;
        try{
          rs = super.executeQuery(sql);
        }catch(SQLException e){
          XConnVector.getInstance().getLogConnectionErrors().logQueryExecError(sql, null, e);
          throw e;
        }
        // The value returned by logQuery is not kept, so the result set below gets no slow-SQL
        // record, and its row count is not passed back.
        XConnVector.getInstance().getLogConnectionErrors().logQuery(TraceUtils.getCaller(2), sql, null, System.currentTimeMillis() - inicio);
        return XResultSet.getInstance(_rST, rs);
    }

    public void close() throws SQLException {
        // The monitor record is closed before the driver close, so the close is counted even if
        // super.close throws.
        _rST.doClose();
        super.close();
    }

}
