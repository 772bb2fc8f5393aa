/*
 * Wraps a JDBC Connection so that the statements it creates are wrapped too and counted against
 * one per-connection record (_rCon), which is registered with the XConnVector singleton. The
 * static getInstance overloads return the original connection when the monitor is disabled and
 * null when given null. Each create or prepare call marks the connection as used. The
 * prepareStatement variants run checkSelect on the SQL and then wrap the driver's statement.
 * Preparation failures are logged and rethrown. close and freeBatch mark the record closed and log
 * the connection as unused if no statement was ever made from it.
 */
package net.ralderio.jdbc.tester;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import net.ralderio.jdbc.tester.monitor.RegCon;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.wrappers.ConnectionWrapper;

/**
 * Esta clase se encarga de llevar las estadisticsa de las conexiones. Extiende de la clase {@link net.ralderio.jdbc.wrappers.ConnectionWrapper}
 * Mantendrá estadisticas de execution_error, select vs update/insert, sql lentos.
 *
 */
public class XConnection extends ConnectionWrapper {
    /**
     * Per-connection monitor record. Every statement created here is registered against it, and
     * close and freeBatch mark it closed.
     */
    private RegCon _rCon = null;
    /**
     * Becomes true on the first create or prepare call and is never reset. close and freeBatch
     * read it to decide whether to report the connection as unused.
     */
    private boolean usado = false;

    /**
     * Private so that wrapping goes through getInstance. Each construction adds a new record to
     * XConnVector under the given data source name, so two wrappers around the same Connection get
     * two separate records.
     */
    private XConnection(Connection con, int segConAbi, String dataSourceName) {
        super(con);
        _rCon = XConnVector.getInstance().addCon(dataSourceName);
        _rCon.segConAbi = segConAbi;
    }

    /**
     * getInstance : permite envolver una conexion en realidad si el monitor est&aacute; apagado devuelve la conexion original
     * @param con Connection original
     * @return Instancia de XConnection o la conexion original si el monitor estaba apagado
     */
    public static Connection getInstance(Connection con, int segConAbi, String dataSourceName) {
        // The enabled check comes before the null check, so a disabled monitor returns con
        // unchanged even when it is null.
        if (!XConnVector.getInstance().isEnabled()){
            return con;
        } else if (con != null) {
            return new XConnection(con, segConAbi, dataSourceName);
        }else{
            return null;
        }
    }

    /**
     * getInstance : permite envolver una conexion en realidad si el monitor est&aacute; apagado devuelve la conexion original
     * @param con Connection original
     * @return Instancia de XConnection o la conexion original si el monitor estaba apagado
     */
    public static Connection getInstance(Connection con, String dataSourceName) {
        if (!XConnVector.getInstance().isEnabled()){
            return con;
        } else if (con != null) {
            // Same as the overload above, but the time in milliseconds comes from the monitor's
            // configured timeout.
            return new XConnection(con, XConnVector.getInstance().getTimeout(), dataSourceName);
        }else{
            return null;
        }
    }

    /**
     * Connections without a data source name are filed under XConnVector.SIN_DEFINIR, the same
     * group the one-argument overload uses.
     */
    public static Connection getInstance(Connection con, int segConAbi) {
        // Connections without a data source name are grouped under XConnVector.SIN_DEFINIR.
        return getInstance(con, segConAbi, XConnVector.SIN_DEFINIR);
    }

    /**
     * Delegates to the two-argument overload, so segConAbi comes from the monitor's timeout and
     * the group is SIN_DEFINIR.
     */
    public static Connection getInstance(Connection con) {
        return getInstance(con, XConnVector.SIN_DEFINIR);
    }

    /**
     * createStatement: crea un statement wrappeado, al cual se le asocia un _rCon
     * @return Statement wrappeado
     */
    public Statement createStatement() throws SQLException {
        // Usage is recorded before the driver call, so a failed createStatement still counts as a
        // use.
        usado=true;
        // Calls the wrapped connection directly, while the other overloads go through super.
        return XStatement.getInstance(_rCon, this.getWrapped().createStatement());
    }

    /**
     * prepareStatement: crea un preparedStatement wrappeado
     * @param sql
     * @return PreparedStatement
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        usado=true;
        // The SQL is checked before the driver prepares it, so the check also runs on statements
        // that then fail to prepare.
        XConnVector.getInstance().getLogConnectionErrors().checkSelect(sql);
        try {
          // XPreparedStatement receives the SQL text so that its execution logs can name the
          // query.
          return XPreparedStatement.getInstance(_rCon, super.prepareStatement(sql), sql);
        }
        catch (SQLException se) {
          // Logs the failure together with the SQL, then rethrows the same exception so the caller
          // still sees the driver error.
          XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
          throw se;
        }
    }

    public void close() throws SQLException {
        // Closes the monitor record first, so the close is counted even if the driver close below
        // throws.
        _rCon.doClose();
        // A connection closed without any create or prepare call is reported as unused.
        if (!usado)XConnVector.getInstance().getLogConnectionErrors().logUnusedObject(_rCon);
        super.close();
    }

    /**
     * Does the same bookkeeping as close but leaves the underlying connection open.
     */
    public void freeBatch() throws SQLException {
        _rCon.doClose();
        if (!usado)XConnVector.getInstance().getLogConnectionErrors().logUnusedObject(_rCon);
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        usado=true;
        return XStatement.getInstance(_rCon, super.createStatement(resultSetType, resultSetConcurrency));
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency,
                                        int resultSetHoldability) throws SQLException {
        usado=true;
        return XStatement.getInstance(_rCon, super.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability));
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException{
        usado=true;
        XConnVector.getInstance().getLogConnectionErrors().checkSelect(sql);
        try{
          return XPreparedStatement.getInstance(_rCon,
                                                super.prepareStatement(sql, resultSetType, resultSetConcurrency),
                                                sql);
        }catch(SQLException se){
          XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
          throw se;
        }
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency,
                                                 int resultSetHoldability) throws SQLException{
        usado=true;
        XConnVector.getInstance().getLogConnectionErrors().checkSelect(sql);
        try{
          return XPreparedStatement.getInstance(_rCon,
                                                super.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability),
                                                sql);
        }catch(SQLException se){
          XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
          throw se;
        }
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException{
        usado=true;
        XConnVector.getInstance().getLogConnectionErrors().checkSelect(sql);
        try{
          return XPreparedStatement.getInstance(_rCon,
                                                super.prepareStatement(sql, autoGeneratedKeys),
                                                sql);
        }catch(SQLException se){
           XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
           throw se;
        }
    }

    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException{
        usado=true;
        XConnVector.getInstance().getLogConnectionErrors().checkSelect(sql);
        try{
          return XPreparedStatement.getInstance(_rCon,
                                                super.prepareStatement(sql, columnIndexes),
                                                sql);
        }catch(SQLException se){
          XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
          throw se;
        }
    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException{
        usado=true;
        XConnVector.getInstance().getLogConnectionErrors().checkSelect(sql);
        try{
          return XPreparedStatement.getInstance(_rCon,
                                                super.prepareStatement(sql, columnNames),
                                                sql);
        }catch(SQLException se){
          XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
          throw se;
        }
    }

    /**
     * Unlike prepareStatement, prepareCall runs no checkSelect. The call statement is registered
     * against _rCon and its preparation errors are logged.
     */
    public CallableStatement prepareCall(String sql) throws SQLException{
        usado=true;
        try{
          return XCallableStatement.getInstance(_rCon,
                                                super.prepareCall(sql),
                                                sql);
        }
        catch(SQLException se){
          XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
          throw se;
        }
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException{
        usado=true;
        try{
          return XCallableStatement.getInstance(_rCon,
                                                super.prepareCall(sql, resultSetType, resultSetConcurrency),
                                                sql);
        }
        catch(SQLException se){
          XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
          throw se;
        }
   }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,

                                        int resultSetHoldability) throws SQLException{
        usado=true;
        try{
          return XCallableStatement.getInstance(_rCon,
                                                super.prepareCall(sql, resultSetType, resultSetConcurrency,
                                                                  resultSetHoldability),
                                                sql);
        }
        catch(SQLException se){
          XConnVector.getInstance().getLogConnectionErrors().logQueryPrepError(sql, se);
          throw se;
        }
   }

}
