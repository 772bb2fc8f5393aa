/*
 * Wraps one PreparedStatement and forwards every call to it unchanged: parameter setters,
 * execution, batching, result retrieval and statement settings. The bound parameters, pending
 * batch, current result and open or closed state all live in the delegate, and the wrapper keeps
 * only the reference. Callers keep the usual JDBC order: bind parameters by 1-based index, then
 * execute or addBatch, read the results and close. getInstance wraps a statement that may be null
 * without a separate check.
 */
package net.ralderio.jdbc.wrappers;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class PreparedStatementWrapper implements PreparedStatement {

	/**
	 * Only the constructor sets it and nothing in this class reassigns it, so it is non-null for
	 * the wrapper's whole life.
	 */
	private PreparedStatement _ps = null;
	
	/**
	 * Throws IllegalArgumentException on null. getInstance is the entry point that accepts null
	 * instead.
	 */
	public PreparedStatementWrapper(PreparedStatement ps){
		
		if (ps == null) {
			throw new IllegalArgumentException("El Prepared Statemen es nulo");
		}
		
		this._ps = ps;
	}
	
	/**
	 * Null in gives null out. A non-null statement gets a new wrapper on each call, so wrapping
	 * the same statement twice gives two distinct wrappers that share one delegate. The return
	 * type is the interface, so callers need not depend on this class.
	 */
	public static PreparedStatement getInstance(PreparedStatement ps) {
		
		if (ps != null) {
			return new PreparedStatementWrapper(ps);
		}
		
		return null;
	}
	
	/**
	 * Every forwarding method reads the delegate through this accessor, so overriding it redirects
	 * all of them.
	 */
	public PreparedStatement getWrapped() {
		return this._ps;
	}
	
	/**
	 * Runs with the parameters currently bound on the delegate. Under JDBC, bound values stay in
	 * force across repeated executions until clearParameters or a new set call replaces them.
	 */
	@Override
	public ResultSet executeQuery() throws SQLException {
		return this.getWrapped().executeQuery();
	}

	@Override
	public int executeUpdate() throws SQLException {
		return this.getWrapped().executeUpdate();
	}

	/**
	 * sqlType is a java.sql.Types constant. The three-argument overload further down adds a type
	 * name for user-defined and REF types.
	 */
	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		this.getWrapped().setNull(parameterIndex, sqlType);
	}

	/**
	 * Each setter binds by 1-based position. In "UPDATE t SET a = ? WHERE b = ?", index 1 is a and
	 * index 2 is b. Index 0 or 3 is out of range, and no check happens here, so the delegate
	 * handles it.
	 */
	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		this.getWrapped().setBoolean(parameterIndex, x);
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		this.getWrapped().setByte(parameterIndex, x);
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		this.getWrapped().setShort(parameterIndex, x);
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		this.getWrapped().setInt(parameterIndex, x);
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		this.getWrapped().setLong(parameterIndex, x);
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		this.getWrapped().setFloat(parameterIndex, x);
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		this.getWrapped().setDouble(parameterIndex, x);
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		this.getWrapped().setBigDecimal(parameterIndex, x);
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		this.getWrapped().setString(parameterIndex, x);
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		this.getWrapped().setBytes(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		this.getWrapped().setDate(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		this.getWrapped().setTime(parameterIndex, x);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x)
			throws SQLException {
		this.getWrapped().setTimestamp(parameterIndex, x);
	}

	/**
	 * The int-length overloads here and the long-length overloads further down each forward to the
	 * matching delegate overload, so the wrapper neither narrows nor widens a length.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		
		this.getWrapped().setAsciiStream(parameterIndex, x, length);
	}

	/**
	 * Forwarded although the JDBC interface marks this method deprecated, so its behaviour is
	 * whatever the delegate provides.
	 */
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		
		this.getWrapped().setUnicodeStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {

		this.getWrapped().setBinaryStream(parameterIndex, x, length);
	}

	/**
	 * Clears every bound value in the delegate at once, instead of waiting for each one to be
	 * replaced by the next set call.
	 */
	@Override
	public void clearParameters() throws SQLException {
		this.getWrapped().clearParameters();
	}

	/**
	 * targetSqlType is a java.sql.Types constant. scale gives digits after the decimal point for
	 * DECIMAL and NUMERIC targets, and the data length for InputStream and Reader values. The two
	 * shorter overloads leave those choices to the delegate.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scale) throws SQLException {
		
		this.getWrapped().setObject(parameterIndex, x, targetSqlType, scale);
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
		
		this.getWrapped().setObject(parameterIndex, x, targetSqlType);
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		this.getWrapped().setObject(parameterIndex, x);		
	}

	/**
	 * Returns true when the first result is a ResultSet and false for an update count or no
	 * result. Follow with getResultSet or getUpdateCount, and use getMoreResults to step to the
	 * next result.
	 */
	@Override
	public boolean execute() throws SQLException {
		return this.getWrapped().execute();
	}

	/**
	 * Adds the currently bound parameter set to the delegate's batch. For each row, repeat the set
	 * calls and addBatch, then call executeBatch once.
	 */
	@Override
	public void addBatch() throws SQLException {
		this.getWrapped().addBatch();		
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader,
			int length) throws SQLException {
		
		this.getWrapped().setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		this.getWrapped().setRef(parameterIndex, x);
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		this.getWrapped().setBlob(parameterIndex, x);
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		this.getWrapped().setClob(parameterIndex, x);
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		this.getWrapped().setArray(parameterIndex, x);
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return this.getWrapped().getMetaData();
	}

	/**
	 * The Calendar supplies the time zone the delegate uses to build the value. The overloads
	 * without it use the JVM default zone under the JDBC contract.
	 */
	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal)
			throws SQLException {
		
		this.getWrapped().setDate(parameterIndex, x, cal);		
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException {
		
		this.getWrapped().setTime(parameterIndex, x, cal);		
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
		
		this.getWrapped().setTimestamp(parameterIndex, x, cal);
	}

	@Override
	public void setNull(int paramIndex, int sqlType, String typeName)
			throws SQLException {
		
		this.getWrapped().setNull(paramIndex, sqlType, typeName);
	}

	/**
	 * This and the other SQL-text methods inherited from Statement are forwarded without any check
	 * here. How SQL text passed to an already prepared statement is treated is left to the
	 * delegate.
	 */
	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		return this.getWrapped().executeQuery(sql);
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		return this.getWrapped().executeUpdate(sql);
	}

	/**
	 * Closes the delegate itself, not just this wrapper, so every other wrapper that getInstance
	 * made around the same statement sees it closed as well.
	 */
	@Override
	public void close() throws SQLException {
		this.getWrapped().close();
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		return this.getWrapped().getMaxFieldSize();
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		this.getWrapped().setMaxFieldSize(max);		
	}

	@Override
	public int getMaxRows() throws SQLException {
		return this.getWrapped().getMaxRows();
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		this.getWrapped().setMaxRows(max);
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		this.getWrapped().setEscapeProcessing(enable);
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		return this.getWrapped().getQueryTimeout();
	}

	/**
	 * Seconds, with 0 meaning no limit. The value is stored on the delegate and applies to each
	 * later execution.
	 */
	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		this.getWrapped().setQueryTimeout(seconds);		
	}

	@Override
	public void cancel() throws SQLException {
		this.getWrapped().cancel();		
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return this.getWrapped().getWarnings();
	}

	@Override
	public void clearWarnings() throws SQLException {
		this.getWrapped().clearWarnings();
	}

	@Override
	public void setCursorName(String name) throws SQLException {
		this.getWrapped().setCursorName(name);
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		return this.getWrapped().execute(sql);
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return this.getWrapped().getResultSet();
	}

	@Override
	public int getUpdateCount() throws SQLException {
		return this.getWrapped().getUpdateCount();
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		return this.getWrapped().getMoreResults();
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
		this.getWrapped().setFetchDirection(direction);
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return this.getWrapped().getFetchDirection();
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		this.getWrapped().setFetchSize(rows);
	}

	@Override
	public int getFetchSize() throws SQLException {
		return this.getWrapped().getFetchSize();
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		return this.getWrapped().getResultSetConcurrency();
	}

	@Override
	public int getResultSetType() throws SQLException {
		return this.getWrapped().getResultSetType();
	}

	@Override
	public void addBatch(String sql) throws SQLException {
		this.getWrapped().addBatch(sql);
	}

	/**
	 * Batch state lives only in the delegate, so addBatch, clearBatch and executeBatch calls made
	 * through different wrappers of one statement all act on the same batch.
	 */
	@Override
	public void clearBatch() throws SQLException {
		this.getWrapped().clearBatch();
	}

	/**
	 * On success, returns one update count per batched entry, in the order the entries were added.
	 * For example, three addBatch calls give an array of length three. An entry may be
	 * Statement.SUCCESS_NO_INFO when the driver cannot report a count.
	 */
	@Override
	public int[] executeBatch() throws SQLException {
		return this.getWrapped().executeBatch();
	}

	/**
	 * Returns the delegate's Connection, not a ConnectionWrapper, even when the statement was
	 * created through one.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		return this.getWrapped().getConnection();
	}

	/**
	 * current is Statement.CLOSE_CURRENT_RESULT, KEEP_CURRENT_RESULT or CLOSE_ALL_RESULTS, and it
	 * decides which open result sets stay open after the step.
	 */
	@Override
	public boolean getMoreResults(int current) throws SQLException {
		return this.getWrapped().getMoreResults(current);
	}

	/**
	 * Yields keys only after an execution that requested them, for example when the statement was
	 * prepared with Statement.RETURN_GENERATED_KEYS.
	 */
	@Override
	public ResultSet getGeneratedKeys() throws SQLException {
		return this.getWrapped().getGeneratedKeys();
	}

	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys)
			throws SQLException {
		
		return this.getWrapped().executeUpdate(sql, autoGeneratedKeys);
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes)
			throws SQLException {
		
		return this.getWrapped().executeUpdate(sql, columnIndexes);
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames)
			throws SQLException {
		
		return this.getWrapped().executeUpdate(sql, columnNames);
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys)
			throws SQLException {
	
		return this.getWrapped().execute(sql, autoGeneratedKeys);
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		return this.getWrapped().execute(sql, columnIndexes);
	}

	@Override
	public boolean execute(String sql, String[] columnNames)
			throws SQLException {
		
		return this.getWrapped().execute(sql, columnNames);
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		return this.getWrapped().getResultSetHoldability();
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		this.getWrapped().setURL(parameterIndex, x);
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		return this.getWrapped().getParameterMetaData();
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		this.getWrapped().setRowId(parameterIndex, x);
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		this.getWrapped().setNString(parameterIndex, value);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		this.getWrapped().setNCharacterStream(parameterIndex, value, length);
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		this.getWrapped().setNClob(parameterIndex, value);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		this.getWrapped().setClob(parameterIndex, reader, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		this.getWrapped().setBlob(parameterIndex, inputStream, length);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		this.getWrapped().setNClob(parameterIndex, reader, length);
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		this.getWrapped().setSQLXML(parameterIndex, xmlObject);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		this.getWrapped().setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		this.getWrapped().setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		this.getWrapped().setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		this.getWrapped().setAsciiStream(parameterIndex, x);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		this.getWrapped().setBinaryStream(parameterIndex, x);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		this.getWrapped().setCharacterStream(parameterIndex, reader);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		this.getWrapped().setNCharacterStream(parameterIndex, value);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		this.getWrapped().setClob(parameterIndex, reader);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		this.getWrapped().setBlob(parameterIndex, inputStream);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		this.getWrapped().setNClob(parameterIndex, reader);
	}

	@Override
	public boolean isClosed() throws SQLException {
		return this.getWrapped().isClosed();
	}

	/**
	 * A hint stored on the delegate for statement pooling; the wrapper keeps no copy.
	 */
	@Override
	public void setPoolable(boolean poolable) throws SQLException {
		this.getWrapped().setPoolable(poolable);
	}

	@Override
	public boolean isPoolable() throws SQLException {
		return this.getWrapped().isPoolable();
	}

	/**
	 * Once this is set, the delegate closes the statement when all of its result sets are closed,
	 * so no explicit close through the wrapper is needed.
	 */
	@Override
	public void closeOnCompletion() throws SQLException {
		this.getWrapped().closeOnCompletion();
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		return this.getWrapped().isCloseOnCompletion();
	}

	/**
	 * unwrap and isWrapperFor ask only the delegate, so a query for PreparedStatementWrapper
	 * itself is answered by the driver, not by this class.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return this.getWrapped().unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return this.getWrapped().isWrapperFor(iface);
	}
}
