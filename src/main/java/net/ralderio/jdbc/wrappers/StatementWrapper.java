/*
 * Forwards each java.sql.Statement call to one wrapped statement, always reaching it through
 * getWrapped(), so a subclass overrides only the calls it needs to change and can redirect all the
 * others by overriding that getter. Execution, batching, limits and result handling stay in the
 * wrapped statement; the wrapper holds nothing but the reference. Result sets returned by
 * executeQuery, getResultSet and getGeneratedKeys come straight from the wrapped statement and are
 * not wrapped in ResultSetWrapper.
 */
package net.ralderio.jdbc.wrappers;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Wrapper sobre {@link java.sql.Statement} que intercepta las llamadas para
 * poder reemplazar cuando sea necesario la implementación de los métodos.
 * 
 * Cuando se crea una implementación de StatementWrapper, lo primero que se debe
 * hacer es crear una lista con los métodos que se desea implementar.
 * 
 * Con esos métodos crear un override en la implementación con la nueva lógica.
 * 
 * Para el resto de los métodos, los cuales no se desea alterar el
 * comportamiento, dejarlo tal como viene.
 * 
 */
public class StatementWrapper implements Statement
{
    /**
     * Assigned once by the constructor, which rejects null, so the delegates below never see a
     * null target.
     */
    private Statement _st = null;

    // Constructores
    public StatementWrapper(Statement st)
    {
        if (st == null) {
            throw new IllegalArgumentException("El Statement es nulo");
        }
        _st = st;
    }

    /**
     * getInstance(null) returns null where new StatementWrapper(null) throws; it builds only this
     * base class, never a subclass.
     */
    public static StatementWrapper getInstance(Statement st)
    {
        if (st != null) {
            return new StatementWrapper(st);

        }
        return null;

    }

    /**
     * All forwarding methods read the target through here, so overriding this getter redirects
     * every call a subclass leaves alone.
     */
    public Statement getWrapped()
    {
        return _st;
    }

    // Implementación de los métodos de la interface.
    public ResultSet executeQuery(String sql) throws SQLException
    {
        // The result set comes back unwrapped; ResultSetWrapper.getInstance can wrap it and also
        // tolerates a null.
        return getWrapped().executeQuery(sql);

    }

    public int executeUpdate(String sql) throws SQLException
    {
        return getWrapped().executeUpdate(sql);

    }

    public void close() throws SQLException
    {
        // Under JDBC, closing the wrapped statement also closes its current result set, including
        // one a caller wrapped separately.
        getWrapped().close();

    }

    public int getMaxFieldSize() throws SQLException
    {
        return getWrapped().getMaxFieldSize();

    }

    public void setMaxFieldSize(int max) throws SQLException
    {
        getWrapped().setMaxFieldSize(max);

    }

    public int getMaxRows() throws SQLException
    {
        return getWrapped().getMaxRows();

    }

    public void setMaxRows(int max) throws SQLException
    {
        getWrapped().setMaxRows(max);

    }

    public void setEscapeProcessing(boolean enable) throws SQLException
    {
        getWrapped().setEscapeProcessing(enable);

    }

    public int getQueryTimeout() throws SQLException
    {
        return getWrapped().getQueryTimeout();

    }

    public void setQueryTimeout(int seconds) throws SQLException
    {
        getWrapped().setQueryTimeout(seconds);

    }

    public void cancel() throws SQLException
    {
        getWrapped().cancel();

    }

    public SQLWarning getWarnings() throws SQLException
    {
        return getWrapped().getWarnings();

    }

    public void clearWarnings() throws SQLException
    {
        getWrapped().clearWarnings();

    }

    public void setCursorName(String name) throws SQLException
    {
        getWrapped().setCursorName(name);

    }

    /**
     * true means the first result is a result set, read through getResultSet(); false means an
     * update count or no result, read through getUpdateCount().
     */
    public boolean execute(String sql) throws SQLException
    {
        return getWrapped().execute(sql);

    }

    /**
     * Null when the current result is an update count or there are no more results, which is why
     * ResultSetWrapper.getInstance rather than its constructor suits wrapping it.
     */
    public ResultSet getResultSet() throws SQLException
    {
        return getWrapped().getResultSet();

    }

    /**
     * Gives -1 when the current result is a result set or there are no more results.
     */
    public int getUpdateCount() throws SQLException
    {
        return getWrapped().getUpdateCount();

    }

    public boolean getMoreResults() throws SQLException
    {
        return getWrapped().getMoreResults();

    }

    public void setFetchDirection(int direction) throws SQLException
    {
        getWrapped().setFetchDirection(direction);

    }

    public int getFetchDirection() throws SQLException
    {
        return getWrapped().getFetchDirection();

    }

    public void setFetchSize(int rows) throws SQLException
    {
        getWrapped().setFetchSize(rows);

    }

    public int getFetchSize() throws SQLException
    {
        return getWrapped().getFetchSize();

    }

    public int getResultSetConcurrency() throws SQLException
    {
        return getWrapped().getResultSetConcurrency();

    }

    public int getResultSetType() throws SQLException
    {
        return getWrapped().getResultSetType();

    }

    /**
     * The batch list is kept by the wrapped statement; executeBatch() returns one count per added
     * command, in the order the commands were added.
     */
    public void addBatch(String sql) throws SQLException
    {
        getWrapped().addBatch(sql);

    }

    public void clearBatch() throws SQLException
    {
        getWrapped().clearBatch();

    }

    public int[] executeBatch() throws SQLException
    {
        return getWrapped().executeBatch();

    }

    /**
     * Returns whatever connection the wrapped statement reports; this class does nothing to wrap
     * statements later created from it.
     */
    public Connection getConnection() throws SQLException
    {
        return getWrapped().getConnection();

    }

    public boolean getMoreResults(int current) throws SQLException
    {
        return getWrapped().getMoreResults(current);

    }

    public ResultSet getGeneratedKeys() throws SQLException
    {
        return getWrapped().getGeneratedKeys();

    }

    /**
     * The flag and the column arrays only tell the wrapped statement which generated keys to keep
     * for getGeneratedKeys().
     */
    public int executeUpdate(String sql, int autoGeneratedKeys)
        throws SQLException
    {
        return getWrapped().executeUpdate(sql, autoGeneratedKeys);

    }

    public int executeUpdate(String sql, int[] columnIndexes)
        throws SQLException
    {
        return getWrapped().executeUpdate(sql, columnIndexes);

    }

    public int executeUpdate(String sql, String[] columnNames)
        throws SQLException
    {
        return getWrapped().executeUpdate(sql, columnNames);

    }

    public boolean execute(String sql, int autoGeneratedKeys)
        throws SQLException
    {
        return getWrapped().execute(sql, autoGeneratedKeys);

    }

    public boolean execute(String sql, int[] columnIndexes)
        throws SQLException
    {
        return getWrapped().execute(sql, columnIndexes);

    }

    public boolean execute(String sql, String[] columnNames)
        throws SQLException
    {
        return getWrapped().execute(sql, columnNames);

    }

    public int getResultSetHoldability() throws SQLException
    {
        return getWrapped().getResultSetHoldability();

    }

    public boolean isClosed() throws SQLException
    {
        return getWrapped().isClosed();

    }

    public void setPoolable(boolean poolable) throws SQLException
    {
        getWrapped().setPoolable(poolable);

    }

    public boolean isPoolable() throws SQLException
    {
        return getWrapped().isPoolable();

    }

    public void closeOnCompletion() throws SQLException
    {
        getWrapped().closeOnCompletion();

    }

    public boolean isCloseOnCompletion() throws SQLException
    {
        return getWrapped().isCloseOnCompletion();

    }

    /**
     * Answered by the wrapped statement alone, so unwrap hands back its answer rather than this,
     * and isWrapperFor(StatementWrapper.class) is decided there.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        return getWrapped().unwrap(iface);

    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        return getWrapped().isWrapperFor(iface);

    }
}
