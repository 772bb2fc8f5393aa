package net.ralderio.jdbc.tester;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;

import net.ralderio.jdbc.tester.monitor.RegCon;
import net.ralderio.jdbc.tester.monitor.RegPS;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;
import net.ralderio.jdbc.wrappers.PreparedStatementWrapper;
import net.ralderio.utils.TraceUtils;

/**
 * Esta clase represeta un PreparedStatement
 *
 */
public class XPreparedStatement extends PreparedStatementWrapper {
    private RegPS _rPS = null;
    private final String query;
    /**
     * Holds the parameters by position: index 1 is at slot 0. Positions never set stay null.
     */
    private ArrayList params = new ArrayList(5);
    /**
     * Set only by executeQuery and executeUpdate. If it is still false at close, the statement is
     * logged as unused.
     */
    private boolean usado = false;

    private XPreparedStatement(PreparedStatement ps, String query) {
        super(ps);
        this.query = query;
    }

    /**
     *
     * @param rCon
     * @param ps
     * @param query sql de preparedStatement
     */
    private XPreparedStatement(RegCon rCon, PreparedStatement ps, String query) {
        super(ps);
        this.query = query;
        // _rPS stays null only when ps is null, and getInstance never builds a wrapper in that
        // case.
        if (ps != null) _rPS = rCon.addPS();
    }

    public static PreparedStatement getInstance(RegCon rCon, PreparedStatement ps, String query) {
        if (!XConnVector.getInstance().isEnabled()){
            return ps;
        }
        else if (ps != null) {
            return new XPreparedStatement(rCon, ps, query);
        }else{
            return null;
        }
    }

    /**
     * executeQuery: si falla genera un registro de query_con_error, llama al metodo logQuery para que devuelva un
     *  registro que se devuelve como parametro al constructor de XResultSet
     */
    public ResultSet executeQuery() throws SQLException {
        usado=true;
        // Timing covers only the driver's execution, not the later reading of rows.
        final long inicio = System.currentTimeMillis();
        ResultSet rs;
        try{
            rs = super.executeQuery();
        }catch (SQLException se){
            // Failures are logged with the SQL and the bound parameters, then rethrown unchanged.
            // logQuery is reached only on success.
            XConnVector.getInstance().getLogConnectionErrors().logQueryExecError(query, params, se);
            throw se;
        }
        // The caller depth 2 is meant to skip this wrapper frame so the log points at application
        // code. The returned record is handed to the result set, which later fills in row count
        // and total duration.
        final XSlowSQLTopX.RegSql regSql = XConnVector.getInstance().getLogConnectionErrors().logQuery(TraceUtils.getCaller(2), query, params, System.currentTimeMillis() - inicio);
        return XResultSet.getInstance(_rPS, rs, regSql);
    }

    /**
     *  executeUpdate: si falla genera un registro de query__con_error, llama al metodo logQuery para que devuelva un
     *   registro
     * @return Devuelve un Integer con la cantidad de registros afectados por executeUpdate
     */
    public int executeUpdate() throws SQLException {
        usado=true;
        final long inicio = System.currentTimeMillis();
        int result;
        try{
            result = super.executeUpdate();
        }catch (SQLException e){
            XConnVector.getInstance().getLogConnectionErrors().logQueryExecError(query, params, e);
            throw e;
        }
        final long duracion = System.currentTimeMillis() - inicio;
        final XSlowSQLTopX.RegSql regSql = XConnVector.getInstance().getLogConnectionErrors().logQuery(TraceUtils.getCaller(2),query, params, duracion);
        // logQuery returns null when the slow SQL ranking is off or the query falls outside its
        // top list. In that case there is nothing to update.
        if (regSql != null) {
            regSql.setTotalRecords(result);
            regSql.setDuration(duracion);
        }
        return result;
    }

    public void close() throws SQLException {
        _rPS.doClose();
        if (!usado) XConnVector.getInstance().getLogConnectionErrors().logUnusedObject(_rPS);
        super.close();
    }

    /**
     * Pads the list with nulls up to the index, then stores the value. For example, with an empty
     * list, setParam(3, v) gives [null, null, v]. An index below 1 throws
     * IndexOutOfBoundsException.
     */
    private void setParam(int index, Object val) {
        for (int x = params.size(); x < index; x++) {
            params.add(null);
        }
        params.set(index - 1, val);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        // The value is recorded before the driver call, so it is kept even if the driver rejects
        // it.
        setParam(parameterIndex, x ? Boolean.TRUE : Boolean.FALSE);
        super.setBoolean(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setByte(int parameterIndex, byte x) throws SQLException {
        setParam(parameterIndex, new Byte(x));
        super.setByte(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setShort(int parameterIndex, short x) throws SQLException {
        setParam(parameterIndex, new Short(x));
        super.setShort(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setInt(int parameterIndex, int x) throws SQLException {
        setParam(parameterIndex, new Integer(x));
        super.setInt(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setLong(int parameterIndex, long x) throws SQLException {
        setParam(parameterIndex, new Long(x));
        super.setLong(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setFloat(int parameterIndex, float x) throws SQLException {
        setParam(parameterIndex, new Float(x));
        super.setFloat(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setDouble(int parameterIndex, double x) throws SQLException {
        setParam(parameterIndex, new Double(x));
        super.setDouble(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setString(int parameterIndex, String x) throws SQLException {
        setParam(parameterIndex, x);
        super.setString(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setDate(int parameterIndex, Date x) throws SQLException {
        setParam(parameterIndex, x);
        super.setDate(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setTime(int parameterIndex, Time x) throws SQLException {
        setParam(parameterIndex, x);
        super.setTime(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        setParam(parameterIndex, x);
        super.setTimestamp(parameterIndex, x);
    }

    /**
     * Guarda y llama al metodo super.
     */
    public void setObject(int parameterIndex, Object x) throws SQLException {
        setParam(parameterIndex, x);
        super.setObject(parameterIndex, x);
    }

}
