/*
 * Gives callers a JDBC CallableStatement that is a separate object from the driver's own
 * statement, while every operation still takes place in the driver's statement. The constructor
 * stores the target once, and getInstance offers a way to build the wrapper that tolerates null.
 * Each interface method then reads the target through getWrapped and passes its arguments in and
 * its return value or SQLException out unchanged. No state is kept beside the stored statement, so
 * parameter values, registered out parameters, batches, warnings and open results all live in the
 * driver's object. Because the class is not final and every forwarder calls getWrapped, a subclass
 * can override that one method or any single forwarder.
 */
package net.ralderio.jdbc.wrappers;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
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
import java.util.Map;

/**
 * Envuelve un objeto <tt>CallableStatement</tt>, delegando todas las llamadas
 * al objeto original (representado por el atributo <tt>_cst</tt>).
 */
public class CallableStatementWrapper implements CallableStatement {

	/**
	 * Private and assigned only in the constructor, so after construction succeeds it holds the
	 * same non-null statement for the wrapper's whole life; the null initializer is replaced
	 * before any method can read it.
	 */
	private CallableStatement _cst = null;

	/**
	 * Rejects null at once, so the forwarders below never dereference an empty target. For
	 * example, new CallableStatementWrapper(null) raises IllegalArgumentException and no wrapper
	 * exists afterwards.
	 */
	public CallableStatementWrapper(CallableStatement cst) {
		super();
		
		if (cst == null) {
			throw new IllegalArgumentException("El CallableStatement es nulo");
		}
		
		this._cst = cst;
	}

	/**
	 * Counterpart of the constructor that tolerates null: getInstance(null) returns null instead
	 * of throwing, and any other argument yields a new wrapper. Each call builds a fresh object,
	 * so passing the same statement twice gives two distinct wrappers. Passing a wrapper wraps it
	 * again, because nothing here checks the argument's class. The declared return type is the
	 * interface, so a caller must cast to reach getWrapped.
	 */
	public static CallableStatement getInstance(CallableStatement cst) {
		CallableStatement result = null;
		
		if (cst != null) {
			result = new CallableStatementWrapper(cst);
		}
		
		return result;
	}

	/**
	 * Every forwarder in this class reads the target through this method rather than reading _cst
	 * directly, so a subclass that overrides it changes where all calls go. Here it returns the
	 * reference stored at construction.
	 */
	public CallableStatement getWrapped() {
		return this._cst;
	}

	
	// ==========================
	// === Métodos PreparedStatement
	// ==========================
	
	public ResultSet executeQuery() throws SQLException {
		// Runs the prepared call on the driver's statement. The ResultSet is returned exactly as
		// the driver produced it, without any wrapping by this class.
		return this.getWrapped().executeQuery();
	}

	public int executeUpdate() throws SQLException {
		return this.getWrapped().executeUpdate();
	}

	/**
	 * Parameter indexes follow the JDBC convention of starting at 1. The index and the
	 * java.sql.Types code pass straight through, so range and type checks happen only in the
	 * driver.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		this.getWrapped().setNull(parameterIndex, sqlType);
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		this.getWrapped().setBoolean(parameterIndex, x);
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		this.getWrapped().setByte(parameterIndex, x);
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		this.getWrapped().setShort(parameterIndex, x);
	}

	/**
	 * As with every index-based setter, the value is held by the driver's statement until
	 * execution or clearParameters, and setting the same index again replaces it there.
	 */
	public void setInt(int parameterIndex, int x) throws SQLException {
		this.getWrapped().setInt(parameterIndex, x);
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		this.getWrapped().setLong(parameterIndex, x);
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		this.getWrapped().setFloat(parameterIndex, x);
	}

	public void setDouble(int parameterIndex, double x) throws SQLException {
		this.getWrapped().setDouble(parameterIndex, x);
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x)	throws SQLException {
		this.getWrapped().setBigDecimal(parameterIndex, x);
	}

	/**
	 * A null string is forwarded as it is; the driver decides how to bind it, and setNull with an
	 * explicit SQL type is also available through this class.
	 */
	public void setString(int parameterIndex, String x) throws SQLException {
		this.getWrapped().setString(parameterIndex, x);
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		this.getWrapped().setBytes(parameterIndex, x);
	}

	public void setDate(int parameterIndex, Date x) throws SQLException {
		this.getWrapped().setDate(parameterIndex, x);
	}

	public void setTime(int parameterIndex, Time x) throws SQLException {
		this.getWrapped().setTime(parameterIndex, x);
	}

	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		this.getWrapped().setTimestamp(parameterIndex, x);
	}

	/**
	 * The length here is an int. The later overloads take a long length or none at all, and each
	 * calls the driver's matching overload.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		this.getWrapped().setAsciiStream(parameterIndex, x, length);
	}

	/**
	 * setUnicodeStream is deprecated in JDBC but remains an abstract method of the interface, so
	 * it still needs this forwarding body for the class to compile.
	 */
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		this.getWrapped().setUnicodeStream(parameterIndex, x, length);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		this.getWrapped().setBinaryStream(parameterIndex, x, length);
	}

	/**
	 * Clears values set through any of the setters on the driver's statement. The wrapper caches
	 * nothing, so it has nothing of its own to reset.
	 */
	public void clearParameters() throws SQLException {
		this.getWrapped().clearParameters();
	}

	/**
	 * For DECIMAL and NUMERIC targets, scale is the number of digits after the decimal point. The
	 * shorter overloads below let the driver choose the scale, or both type and scale.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
		this.getWrapped().setObject(parameterIndex, x, targetSqlType, scale);
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		this.getWrapped().setObject(parameterIndex, x, targetSqlType);
	}

	public void setObject(int parameterIndex, Object x) throws SQLException {
		this.getWrapped().setObject(parameterIndex, x);
	}

	/**
	 * Returns true when the first result is a ResultSet, and false for an update count or no
	 * result. The caller then uses getResultSet, getUpdateCount and getMoreResults. All of them
	 * reach the same driver object, so they move through one shared sequence of results.
	 */
	public boolean execute() throws SQLException {
		return this.getWrapped().execute();
	}

	/**
	 * Queues the parameter values that are currently set on the driver's statement. executeBatch
	 * below submits the queue and clearBatch empties it.
	 */
	public void addBatch() throws SQLException {
		this.getWrapped().addBatch();
	}

	/**
	 * The length counts characters of the Reader rather than bytes, per JDBC.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		this.getWrapped().setCharacterStream(parameterIndex, reader, length);
	}

	public void setRef(int parameterIndex, Ref x) throws SQLException {
		this.getWrapped().setRef(parameterIndex, x);
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		this.getWrapped().setBlob(parameterIndex, x);
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException {
		this.getWrapped().setClob(parameterIndex, x);
	}

	public void setArray(int parameterIndex, Array x) throws SQLException {
		this.getWrapped().setArray(parameterIndex, x);
	}

	/**
	 * Describes the columns of the ResultSet this call would return. JDBC allows a driver to
	 * return null here when it cannot tell before execution.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		return this.getWrapped().getMetaData();
	}

	/**
	 * The Calendar supplies the time zone the driver uses to build the SQL value. Without it, the
	 * driver uses the default time zone of the JVM.
	 */
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		this.getWrapped().setDate(parameterIndex, x, cal);
	}

	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		this.getWrapped().setTime(parameterIndex, x, cal);
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		this.getWrapped().setTimestamp(parameterIndex, x, cal);
	}

	/**
	 * typeName names a user-defined or REF type. For other types it is passed through anyway, and
	 * the driver decides whether to use it.
	 */
	public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
		this.getWrapped().setNull(paramIndex, sqlType, typeName);
	}

	public void setURL(int parameterIndex, URL x) throws SQLException {
		this.getWrapped().setURL(parameterIndex, x);
	}

	/**
	 * Reports the number, types and modes of the call's parameters, including out parameters, as
	 * the driver's statement describes them.
	 */
	public ParameterMetaData getParameterMetaData() throws SQLException {
		return this.getWrapped().getParameterMetaData();
	}

	/**
	 * CallableStatement inherits the String-taking execute methods from Statement, so they are
	 * forwarded as well. JDBC requires drivers to throw SQLException when these are called on a
	 * prepared or callable statement.
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		return this.getWrapped().executeQuery(sql);
	}

	public int executeUpdate(String sql) throws SQLException {
		return this.getWrapped().executeUpdate(sql);
	}

	/**
	 * Closes the driver's statement; the wrapper holds no resources of its own. After this call
	 * every forwarder reaches a closed statement, and isClosed reports that state.
	 */
	public void close() throws SQLException {
		this.getWrapped().close();
	}

	public int getMaxFieldSize() throws SQLException {
		return this.getWrapped().getMaxFieldSize();
	}

	public void setMaxFieldSize(int max) throws SQLException {
		this.getWrapped().setMaxFieldSize(max);
	}

	/**
	 * Zero means no limit, per JDBC. The value passes straight to the driver, which enforces it on
	 * later results.
	 */
	public int getMaxRows() throws SQLException {
		return this.getWrapped().getMaxRows();
	}

	public void setMaxRows(int max) throws SQLException {
		this.getWrapped().setMaxRows(max);
	}

	public void setEscapeProcessing(boolean enable) throws SQLException {
		this.getWrapped().setEscapeProcessing(enable);
	}

	public int getQueryTimeout() throws SQLException {
		return this.getWrapped().getQueryTimeout();
	}

	/**
	 * The timeout is in seconds, and zero means no limit. The driver enforces it during execute
	 * calls.
	 */
	public void setQueryTimeout(int seconds) throws SQLException {
		this.getWrapped().setQueryTimeout(seconds);
	}

	/**
	 * JDBC allows another thread to call this while an execute call is blocked. The wrapper adds
	 * no locking, so the thread rules are those of the driver's statement.
	 */
	public void cancel() throws SQLException {
		this.getWrapped().cancel();
	}

	/**
	 * Warnings accumulate on the driver's statement, and clearWarnings below empties that same
	 * chain.
	 */
	public SQLWarning getWarnings() throws SQLException {
		return this.getWrapped().getWarnings();
	}

	public void clearWarnings() throws SQLException {
		this.getWrapped().clearWarnings();
	}

	/**
	 * The name is used by positioned update or delete statements, which refer to the current row
	 * of this statement's ResultSet.
	 */
	public void setCursorName(String name) throws SQLException {
		this.getWrapped().setCursorName(name);
	}

	public boolean execute(String sql) throws SQLException {
		return this.getWrapped().execute(sql);
	}

	/**
	 * Like executeQuery, this returns the driver's ResultSet unwrapped. Because JDBC expects one
	 * call per result, call getMoreResults to move to the next one.
	 */
	public ResultSet getResultSet() throws SQLException {
		return this.getWrapped().getResultSet();
	}

	/**
	 * Returns -1 when the current result is a ResultSet or there are no more results. Together
	 * with a false return from getMoreResults, that ends the loop over results.
	 */
	public int getUpdateCount() throws SQLException {
		return this.getWrapped().getUpdateCount();
	}

	public boolean getMoreResults() throws SQLException {
		return this.getWrapped().getMoreResults();
	}

	/**
	 * direction is one of the ResultSet FETCH_ constants. This setter and setFetchSize are hints
	 * to the driver.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		this.getWrapped().setFetchDirection(direction);
	}

	public int getFetchDirection() throws SQLException {
		return this.getWrapped().getFetchDirection();
	}

	public void setFetchSize(int rows) throws SQLException {
		this.getWrapped().setFetchSize(rows);
	}

	public int getFetchSize() throws SQLException {
		return this.getWrapped().getFetchSize();
	}

	public int getResultSetConcurrency() throws SQLException {
		return this.getWrapped().getResultSetConcurrency();
	}

	public int getResultSetType() throws SQLException {
		return this.getWrapped().getResultSetType();
	}

	/**
	 * Adds a literal SQL command to the same driver-side batch that addBatch() fills with
	 * parameter sets.
	 */
	public void addBatch(String sql) throws SQLException {
		this.getWrapped().addBatch(sql);
	}

	public void clearBatch() throws SQLException {
		this.getWrapped().clearBatch();
	}

	/**
	 * Returns one entry per queued command, in queue order; for example, three commands might
	 * yield {1, 0, 3}. Entries may also be Statement.SUCCESS_NO_INFO or EXECUTE_FAILED, as the
	 * driver reports.
	 */
	public int[] executeBatch() throws SQLException {
		return this.getWrapped().executeBatch();
	}

	/**
	 * Returns the driver's Connection unwrapped, so statements created from it do not pass through
	 * this class.
	 */
	public Connection getConnection() throws SQLException {
		return this.getWrapped().getConnection();
	}

	/**
	 * current is CLOSE_CURRENT_RESULT, KEEP_CURRENT_RESULT or CLOSE_ALL_RESULTS from Statement,
	 * and decides what happens to ResultSets that are already open.
	 */
	public boolean getMoreResults(int current) throws SQLException {
		return this.getWrapped().getMoreResults(current);
	}

	/**
	 * Reads the keys generated by the last execution on the driver's statement, if the driver
	 * supports them.
	 */
	public ResultSet getGeneratedKeys() throws SQLException {
		return this.getWrapped().getGeneratedKeys();
	}

	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		return this.getWrapped().executeUpdate(sql, autoGeneratedKeys);
	}

	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		return this.getWrapped().executeUpdate(sql, columnIndexes);
	}

	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		return this.getWrapped().executeUpdate(sql, columnNames);
	}

	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		return this.getWrapped().execute(sql, autoGeneratedKeys);
	}

	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		return this.getWrapped().execute(sql, columnIndexes);
	}

	public boolean execute(String sql, String[] columnNames) throws SQLException {
		return this.getWrapped().execute(sql, columnNames);
	}

	public int getResultSetHoldability() throws SQLException {
		return this.getWrapped().getResultSetHoldability();
	}

	/**
	 * Out parameters must be registered before execute. sqlType is a java.sql.Types code, and the
	 * get methods below read the values only after execution.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		this.getWrapped().registerOutParameter(parameterIndex, sqlType);
	}

	/**
	 * Use this form for DECIMAL and NUMERIC out parameters; scale gives the digits to the right of
	 * the decimal point.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
		this.getWrapped().registerOutParameter(parameterIndex, sqlType, scale);
	}

	/**
	 * Refers to the last get call on this statement. If getInt(1) returns 0, wasNull tells whether
	 * the out value was SQL NULL or a real zero. This works only because both calls reach the same
	 * driver object.
	 */
	public boolean wasNull() throws SQLException {
		return this.getWrapped().wasNull();
	}

	/**
	 * Getters take the same 1-based index used at registration. Primitive getters return 0 or
	 * false for SQL NULL, which is why wasNull exists.
	 */
	public String getString(int parameterIndex) throws SQLException {
		return this.getWrapped().getString(parameterIndex);
	}

	public boolean getBoolean(int parameterIndex) throws SQLException {
		return this.getWrapped().getBoolean(parameterIndex);
	}

	public byte getByte(int parameterIndex) throws SQLException {
		return this.getWrapped().getByte(parameterIndex);
	}

	public short getShort(int parameterIndex) throws SQLException {
		return this.getWrapped().getShort(parameterIndex);
	}

	public int getInt(int parameterIndex) throws SQLException {
		return this.getWrapped().getInt(parameterIndex);
	}

	public long getLong(int parameterIndex) throws SQLException {
		return this.getWrapped().getLong(parameterIndex);
	}

	public float getFloat(int parameterIndex) throws SQLException {
		return this.getWrapped().getFloat(parameterIndex);
	}

	public double getDouble(int parameterIndex) throws SQLException {
		return this.getWrapped().getDouble(parameterIndex);
	}

	/**
	 * A deprecated JDBC form that applies the given scale. The one-argument overload below returns
	 * the value at its full precision.
	 */
	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
		return this.getWrapped().getBigDecimal(parameterIndex, scale);
	}

	public byte[] getBytes(int parameterIndex) throws SQLException {
		return this.getWrapped().getBytes(parameterIndex);
	}

	public Date getDate(int parameterIndex) throws SQLException {
		return this.getWrapped().getDate(parameterIndex);
	}

	public Time getTime(int parameterIndex) throws SQLException {
		return this.getWrapped().getTime(parameterIndex);
	}

	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		return this.getWrapped().getTimestamp(parameterIndex);
	}

	public Object getObject(int parameterIndex) throws SQLException {
		return this.getWrapped().getObject(parameterIndex);
	}

	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		return this.getWrapped().getBigDecimal(parameterIndex);
	}

	/**
	 * The map links SQL user-defined type names to Java classes for the conversion. It is passed
	 * to the driver unchanged, as a raw Map.
	 */
	public Object getObject(int parameterIndex, Map map) throws SQLException {
		return this.getWrapped().getObject(parameterIndex, map);
	}

	public Ref getRef(int parameterIndex) throws SQLException {
		return this.getWrapped().getRef(parameterIndex);
	}

	public Blob getBlob(int parameterIndex) throws SQLException {
		return this.getWrapped().getBlob(parameterIndex);
	}

	public Clob getClob(int parameterIndex) throws SQLException {
		return this.getWrapped().getClob(parameterIndex);
	}

	public Array getArray(int parameterIndex) throws SQLException {
		return this.getWrapped().getArray(parameterIndex);
	}

	/**
	 * The Calendar gives the time zone the driver uses to build the returned Date from the stored
	 * value.
	 */
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		return this.getWrapped().getDate(parameterIndex, cal);
	}

	public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
		return this.getWrapped().getTime(parameterIndex, cal);
	}

	public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
		return this.getWrapped().getTimestamp(parameterIndex, cal);
	}

	/**
	 * Use this form for user-defined, REF or named array out parameters; typeName is the fully
	 * qualified SQL type name.
	 */
	public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException {
		this.getWrapped().registerOutParameter(paramIndex, sqlType, typeName);
	}

	/**
	 * The String overloads address parameters by their names in the stored procedure rather than
	 * by position. Each one forwards to the driver's matching overload.
	 */
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		this.getWrapped().registerOutParameter(parameterName, sqlType);
	}

	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		this.getWrapped().registerOutParameter(parameterName, sqlType, scale);
	}

	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
		this.getWrapped().registerOutParameter(parameterName, sqlType, typeName);
	}

	/**
	 * Returns the out value as a java.net.URL. The driver raises SQLException when the value
	 * cannot form a URL.
	 */
	public URL getURL(int parameterIndex) throws SQLException {
		return this.getWrapped().getURL(parameterIndex);
	}

	public void setURL(String parameterName, URL val) throws SQLException {
		this.getWrapped().setURL(parameterName, val);
	}

	/**
	 * Name-based setters mirror the index-based ones above. When the driver does not support named
	 * parameters, JDBC lets it throw SQLFeatureNotSupportedException, and this class passes that
	 * through unchanged.
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException {
		this.getWrapped().setNull(parameterName, sqlType);
	}

	public void setBoolean(String parameterName, boolean x) throws SQLException {
		this.getWrapped().setBoolean(parameterName, x);
	}

	public void setByte(String parameterName, byte x) throws SQLException {
		this.getWrapped().setByte(parameterName, x);
	}

	public void setShort(String parameterName, short x) throws SQLException {
		this.getWrapped().setShort(parameterName, x);
	}

	public void setInt(String parameterName, int x) throws SQLException {
		this.getWrapped().setInt(parameterName, x);
	}

	public void setLong(String parameterName, long x) throws SQLException {
		this.getWrapped().setLong(parameterName, x);
	}

	public void setFloat(String parameterName, float x) throws SQLException {
		this.getWrapped().setFloat(parameterName, x);
	}

	public void setDouble(String parameterName, double x) throws SQLException {
		this.getWrapped().setDouble(parameterName, x);
	}

	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
		this.getWrapped().setBigDecimal(parameterName, x);
	}

	public void setString(String parameterName, String x) throws SQLException {
		this.getWrapped().setString(parameterName, x);
	}

	public void setBytes(String parameterName, byte[] x) throws SQLException {
		this.getWrapped().setBytes(parameterName, x);
	}

	public void setDate(String parameterName, Date x) throws SQLException {
		this.getWrapped().setDate(parameterName, x);
	}

	public void setTime(String parameterName, Time x) throws SQLException {
		this.getWrapped().setTime(parameterName, x);
	}

	public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
		this.getWrapped().setTimestamp(parameterName, x);
	}

	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
		this.getWrapped().setAsciiStream(parameterName, x, length);
	}

	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
		this.getWrapped().setBinaryStream(parameterName, x, length);
	}

	public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
		this.getWrapped().setObject(parameterName, x, targetSqlType, scale);
	}

	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
		this.getWrapped().setObject(parameterName, x, targetSqlType);
	}

	public void setObject(String parameterName, Object x) throws SQLException {
		this.getWrapped().setObject(parameterName, x);
	}

	public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
		this.getWrapped().setCharacterStream(parameterName, reader, length);
	}

	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
		this.getWrapped().setDate(parameterName, x, cal);
	}

	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
		this.getWrapped().setTime(parameterName, x, cal);
	}

	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
		this.getWrapped().setTimestamp(parameterName, x, cal);
	}

	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
		this.getWrapped().setNull(parameterName, sqlType, typeName);
	}

	/**
	 * Name-based getters read out parameters after execution and follow the same wasNull rule as
	 * the index forms.
	 */
	public String getString(String parameterName) throws SQLException {
		return this.getWrapped().getString(parameterName);
	}

	public boolean getBoolean(String parameterName) throws SQLException {
		return this.getWrapped().getBoolean(parameterName);
	}

	public byte getByte(String parameterName) throws SQLException {
		return this.getWrapped().getByte(parameterName);
	}

	public short getShort(String parameterName) throws SQLException {
		return this.getWrapped().getShort(parameterName);
	}

	public int getInt(String parameterName) throws SQLException {
		return this.getWrapped().getInt(parameterName);
	}

	public long getLong(String parameterName) throws SQLException {
		return this.getWrapped().getLong(parameterName);
	}

	public float getFloat(String parameterName) throws SQLException {
		return this.getWrapped().getFloat(parameterName);
	}

	public double getDouble(String parameterName) throws SQLException {
		return this.getWrapped().getDouble(parameterName);
	}

	public byte[] getBytes(String parameterName) throws SQLException {
		return this.getWrapped().getBytes(parameterName);
	}

	public Date getDate(String parameterName) throws SQLException {
		return this.getWrapped().getDate(parameterName);
	}

	public Time getTime(String parameterName) throws SQLException {
		return this.getWrapped().getTime(parameterName);
	}

	public Timestamp getTimestamp(String parameterName) throws SQLException {
		return this.getWrapped().getTimestamp(parameterName);
	}

	public Object getObject(String parameterName) throws SQLException {
		return this.getWrapped().getObject(parameterName);
	}

	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		return this.getWrapped().getBigDecimal(parameterName);
	}

	/**
	 * Same type-map conversion as the index overload, and the map is again forwarded as a raw Map.
	 */
	public Object getObject(String parameterName, Map map) throws SQLException {
		return this.getWrapped().getObject(parameterName, map);
	}

	public Ref getRef(String parameterName) throws SQLException {
		return this.getWrapped().getRef(parameterName);
	}

	public Blob getBlob(String parameterName) throws SQLException {
		return this.getWrapped().getBlob(parameterName);
	}

	public Clob getClob(String parameterName) throws SQLException {
		return this.getWrapped().getClob(parameterName);
	}

	public Array getArray(String parameterName) throws SQLException {
		return this.getWrapped().getArray(parameterName);
	}

	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		return this.getWrapped().getDate(parameterName, cal);
	}

	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		return this.getWrapped().getTime(parameterName, cal);
	}

	public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
		return this.getWrapped().getTimestamp(parameterName, cal);
	}

	public URL getURL(String parameterName) throws SQLException {
		return this.getWrapped().getURL(parameterName);
	}

	/**
	 * The RowId, NString, NClob and SQLXML members belong to JDBC 4.0. Each is still a single
	 * forwarding call, so whether it works depends on the driver.
	 */
	public RowId getRowId(int parameterIndex) throws SQLException {
		return this.getWrapped().getRowId(parameterIndex);
	}

	public RowId getRowId(String parameterName) throws SQLException {
		return this.getWrapped().getRowId(parameterName);
	}

	public void setRowId(String parameterName, RowId x) throws SQLException {
		this.getWrapped().setRowId(parameterName, x);
	}

	public void setNString(String parameterName, String value) throws SQLException {
		this.getWrapped().setNString(parameterName, value);
	}

	/**
	 * N-prefixed members carry national character set data, and length counts the characters of
	 * the Reader.
	 */
	public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
		this.getWrapped().setNCharacterStream(parameterName, value, length);
	}

	public void setNClob(String parameterName, NClob value) throws SQLException {
		this.getWrapped().setNClob(parameterName, value);
	}

	public void setClob(String parameterName, Reader reader, long length) throws SQLException {
		this.getWrapped().setClob(parameterName, reader, length);
	}

	/**
	 * The length is in bytes. JDBC has the driver fail when the stream's byte count does not match
	 * it.
	 */
	public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
		this.getWrapped().setBlob(parameterName, inputStream, length);
	}

	public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
		this.getWrapped().setNClob(parameterName, reader, length);
	}

	public NClob getNClob(int parameterIndex) throws SQLException {
		return this.getWrapped().getNClob(parameterIndex);
	}

	public NClob getNClob(String parameterName) throws SQLException {
		return this.getWrapped().getNClob(parameterName);
	}

	/**
	 * The SQLXML object must be writable and not yet freed when it is set; the driver reads its
	 * content when binding.
	 */
	public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
		this.getWrapped().setSQLXML(parameterName, xmlObject);
	}

	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		return this.getWrapped().getSQLXML(parameterIndex);
	}

	public SQLXML getSQLXML(String parameterName) throws SQLException {
		return this.getWrapped().getSQLXML(parameterName);
	}

	public String getNString(int parameterIndex) throws SQLException {
		return this.getWrapped().getNString(parameterIndex);
	}

	public String getNString(String parameterName) throws SQLException {
		return this.getWrapped().getNString(parameterName);
	}

	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		return this.getWrapped().getNCharacterStream(parameterIndex);
	}

	public Reader getNCharacterStream(String parameterName) throws SQLException {
		return this.getWrapped().getNCharacterStream(parameterName);
	}

	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		return this.getWrapped().getCharacterStream(parameterIndex);
	}

	public Reader getCharacterStream(String parameterName) throws SQLException {
		return this.getWrapped().getCharacterStream(parameterName);
	}

	public void setBlob(String parameterName, Blob x) throws SQLException {
		this.getWrapped().setBlob(parameterName, x);
	}

	public void setClob(String parameterName, Clob x) throws SQLException {
		this.getWrapped().setClob(parameterName, x);
	}

	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
		this.getWrapped().setAsciiStream(parameterName, x, length);
	}

	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
		this.getWrapped().setBinaryStream(parameterName, x, length);
	}

	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		this.getWrapped().setCharacterStream(parameterName, reader, length);
	}

	/**
	 * Overloads without a length let the driver read the stream to its end, so the stream must
	 * stay open and readable until the statement executes.
	 */
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
		this.getWrapped().setAsciiStream(parameterName, x);
	}

	public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
		this.getWrapped().setBinaryStream(parameterName, x);
	}

	public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
		this.getWrapped().setCharacterStream(parameterName, reader);
	}

	public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
		this.getWrapped().setNCharacterStream(parameterName, value);
	}

	public void setClob(String parameterName, Reader reader) throws SQLException {
		this.getWrapped().setClob(parameterName, reader);
	}

	public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
		this.getWrapped().setBlob(parameterName, inputStream);
	}

	public void setNClob(String parameterName, Reader reader) throws SQLException {
		this.getWrapped().setNClob(parameterName, reader);
	}

	/**
	 * The driver converts the value to the requested class. For example, getObject(1, Long.class)
	 * returns a Long, or null for SQL NULL, and throws SQLException when the conversion is
	 * unsupported.
	 */
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
		return this.getWrapped().getObject(parameterIndex, type);
	}

	public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
		return this.getWrapped().getObject(parameterName, type);
	}

	/**
	 * Index-based forms of the JDBC 4.0 setters, matching the name-based group above and forwarded
	 * the same way.
	 */
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		this.getWrapped().setRowId(parameterIndex, x);
	}

	public void setNString(int parameterIndex, String value) throws SQLException {
		this.getWrapped().setNString(parameterIndex, value);
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		this.getWrapped().setNCharacterStream(parameterIndex, value, length);
	}

	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		this.getWrapped().setNClob(parameterIndex, value);
	}

	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		this.getWrapped().setClob(parameterIndex, reader, length);
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		this.getWrapped().setBlob(parameterIndex, inputStream, length);
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		this.getWrapped().setNClob(parameterIndex, reader, length);
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		this.getWrapped().setSQLXML(parameterIndex, xmlObject);
	}

	/**
	 * A long length allows streams larger than the int overloads near the top of the class can
	 * describe.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		this.getWrapped().setAsciiStream(parameterIndex, x, length);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		this.getWrapped().setBinaryStream(parameterIndex, x, length);
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		this.getWrapped().setCharacterStream(parameterIndex, reader, length);
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		this.getWrapped().setAsciiStream(parameterIndex, x);
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		this.getWrapped().setBinaryStream(parameterIndex, x);
	}

	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		this.getWrapped().setCharacterStream(parameterIndex, reader);
	}

	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		this.getWrapped().setNCharacterStream(parameterIndex, value);
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		this.getWrapped().setClob(parameterIndex, reader);
	}

	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		this.getWrapped().setBlob(parameterIndex, inputStream);
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		this.getWrapped().setNClob(parameterIndex, reader);
	}

	/**
	 * Reports the driver's state, so it also becomes true when the driver closes the statement on
	 * its own, for example after closeOnCompletion.
	 */
	public boolean isClosed() throws SQLException {
		return this.getWrapped().isClosed();
	}

	/**
	 * A pooling hint stored by the driver. isPoolable below reads it back from the same object.
	 */
	public void setPoolable(boolean poolable) throws SQLException {
		this.getWrapped().setPoolable(poolable);
	}

	public boolean isPoolable() throws SQLException {
		return this.getWrapped().isPoolable();
	}

	/**
	 * Asks the driver to close its statement once every ResultSet it produced is closed. The
	 * wrapper is not told, and isClosed then reports the driver's state.
	 */
	public void closeOnCompletion() throws SQLException {
		this.getWrapped().closeOnCompletion();
	}

	public boolean isCloseOnCompletion() throws SQLException {
		return this.getWrapped().isCloseOnCompletion();
	}

	/**
	 * Answered by the driver's object, which this class never gives a reference to the wrapper, so
	 * the result is never this wrapper itself. A caller that unwraps reaches the driver side and
	 * bypasses any subclass overrides.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return this.getWrapped().unwrap(iface);
	}

	/**
	 * Also asked of the driver, so isWrapperFor(CallableStatementWrapper.class) describes the
	 * driver's statement, not this object.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return this.getWrapped().isWrapperFor(iface);
	}
}
