/*
 * Wraps one JDBC Connection and forwards every Connection call to it unchanged, adding no state or
 * behaviour of its own. A subclass can override single methods and inherit the rest. Every call
 * reaches the delegate through getWrapped, so that accessor is the one place where the target is
 * resolved. Objects the delegate returns, such as statements, savepoints, metadata and LOBs, come
 * back as they are and are not wrapped. Transaction, isolation and close state live only in the
 * delegate, and the wrapper adds no locking, so concurrent use behaves as it does on the delegate.
 */
package net.ralderio.jdbc.wrappers;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public class ConnectionWrapper implements Connection {

	/**
	 * The delegate. Only the constructor sets it and nothing in this class reassigns it, so after
	 * construction it is never null.
	 */
	private Connection _con = null;
	
	/**
	 * Every forwarding method reads the delegate through this accessor rather than the field, so
	 * overriding it redirects all of them at once.
	 */
	public Connection getWrapped() {
		return _con;
	}

	/**
	 * Rejects null at once with an IllegalArgumentException, so the failure does not wait for the
	 * first forwarded call, where it would appear as a NullPointerException.
	 */
	public ConnectionWrapper(Connection con) {
		
		if (con == null) {
			throw new IllegalArgumentException("La conexi\u00f3n es nula");
		}
		
		this._con = con;
	}
	
	@Override
	public Statement createStatement() throws SQLException {
		return this.getWrapped().createStatement();
	}

	/**
	 * The result is the delegate's own PreparedStatement, not a PreparedStatementWrapper. Callers
	 * who want the wrapper pass the result through PreparedStatementWrapper.getInstance.
	 */
	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return this.getWrapped().prepareStatement(sql);
	}

	@Override
	public CallableStatement prepareCall(String sql) throws SQLException {
		return this.getWrapped().prepareCall(sql);
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		return this.getWrapped().nativeSQL(sql);
	}

	/**
	 * Commit mode is held only by the delegate, so a later getAutoCommit through the wrapper or
	 * directly on the delegate reports the same value.
	 */
	@Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		this.getWrapped().setAutoCommit(autoCommit);
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		return this.getWrapped().getAutoCommit();
	}

	@Override
	public void commit() throws SQLException {
		this.getWrapped().commit();
	}

	@Override
	public void rollback() throws SQLException {
		this.getWrapped().rollback();
	}

	/**
	 * Closing the wrapper closes the delegate itself, so any other holder of the same Connection
	 * loses it too. Afterwards isClosed reports the delegate's state.
	 */
	@Override
	public void close() throws SQLException {
		if (this.getWrapped() != null) {
			this.getWrapped().close();
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		return this.getWrapped().isClosed();
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		return this.getWrapped().getMetaData();
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		this.getWrapped().setReadOnly(readOnly);
		
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return this.getWrapped().isReadOnly();
	}

	@Override
	public void setCatalog(String catalog) throws SQLException {
		this.getWrapped().setCatalog(catalog);
	}

	@Override
	public String getCatalog() throws SQLException {
		return this.getWrapped().getCatalog();
	}

	/**
	 * The level is one of the Connection.TRANSACTION_ constants and passes through without a check
	 * here. Any rejection of an unsupported level comes from the delegate as an SQLException.
	 */
	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		this.getWrapped().setTransactionIsolation(level);		
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		return this.getWrapped().getTransactionIsolation();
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
	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {
		return this.getWrapped().createStatement(resultSetType,resultSetConcurrency);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		return this.getWrapped().prepareStatement(sql, resultSetType, resultSetConcurrency);
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		return this.getWrapped().prepareCall(sql, resultSetType, resultSetConcurrency);
	}

	/**
	 * This method and setTypeMap use the raw Map type, so no generic check happens here and the
	 * map travels to and from the delegate unchanged.
	 */
	@Override
	public Map getTypeMap() throws SQLException {
		return this.getWrapped().getTypeMap();
	}

	@Override
	public void setTypeMap(Map map) throws SQLException {
		this.getWrapped().setTypeMap(map);
	}

	@Override
	public void setHoldability(int holdability) throws SQLException {
		this.getWrapped().setHoldability(holdability);
	}

	@Override
	public int getHoldability() throws SQLException {
		return this.getWrapped().getHoldability();
	}

	/**
	 * Savepoints come from the delegate and are handed back to it by rollback(Savepoint) and
	 * releaseSavepoint. The same Savepoint object passes through the wrapper both ways without
	 * conversion.
	 */
	@Override
	public Savepoint setSavepoint() throws SQLException {
		return this.getWrapped().setSavepoint();
	}

	@Override
	public Savepoint setSavepoint(String name) throws SQLException {
		return this.getWrapped().setSavepoint(name);
	}

	@Override
	public void rollback(Savepoint savepoint) throws SQLException {
		this.getWrapped().rollback(savepoint);
	}

	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		this.getWrapped().releaseSavepoint(savepoint);		
	}

	@Override
	public Statement createStatement(int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		
		return this.getWrapped().createStatement(resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		
		return this.getWrapped().prepareStatement(sql, resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		
		return this.getWrapped().prepareCall(sql, resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		
		return this.getWrapped().prepareStatement(sql, autoGeneratedKeys);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		
		return this.getWrapped().prepareStatement(sql, columnIndexes);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		
		return this.getWrapped().prepareStatement(sql, columnNames);
	}

	

	@Override
	public Clob createClob() throws SQLException {
		return this.getWrapped().createClob();
	}

	@Override
	public Blob createBlob() throws SQLException {
		return this.getWrapped().createBlob();
	}

	@Override
	public NClob createNClob() throws SQLException {
		return this.getWrapped().createNClob();
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		return this.getWrapped().createSQLXML();
	}

	/**
	 * Per the JDBC contract the timeout is in seconds and 0 means no limit. The wrapper forwards
	 * it without a range check, so a negative value reaches the delegate.
	 */
	@Override
	public boolean isValid(int timeout) throws SQLException {
		return this.getWrapped().isValid(timeout);
	}

	/**
	 * Declares SQLClientInfoException, the narrower type the interface requires for both
	 * setClientInfo overloads, instead of plain SQLException.
	 */
	@Override
	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		this.getWrapped().setClientInfo(name, value);
	}

	@Override
	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		this.getWrapped().setClientInfo(properties);
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		return this.getWrapped().getClientInfo(name);
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		return this.getWrapped().getClientInfo();
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		return this.getWrapped().createArrayOf(typeName, elements);
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		return this.getWrapped().createStruct(typeName, attributes);
	}

	@Override
	public void setSchema(String schema) throws SQLException {
		this.getWrapped().setSchema(schema);
	}

	@Override
	public String getSchema() throws SQLException {
		return this.getWrapped().getSchema();
	}

	/**
	 * The executor goes straight to the delegate here and in setNetworkTimeout, and the wrapper
	 * runs no work on it itself.
	 */
	@Override
	public void abort(Executor executor) throws SQLException {
		this.getWrapped().abort(executor);
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		this.getWrapped().setNetworkTimeout(executor, milliseconds);
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		return this.getWrapped().getNetworkTimeout();
	}

	/**
	 * unwrap and isWrapperFor ask only the delegate, so isWrapperFor(ConnectionWrapper.class) is
	 * answered by the driver rather than by this class.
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
