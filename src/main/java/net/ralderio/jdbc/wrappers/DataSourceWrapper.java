/*
 * Forwards each DataSource call to a single delegate fixed at construction, with no pooling,
 * logging or credential handling of its own. Connections come back straight from the delegate and
 * are not wrapped in ConnectionWrapper.
 */
package net.ralderio.jdbc.wrappers;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DataSourceWrapper implements DataSource {

	/**
	 * Final and checked for null in the constructor, so every forwarding call has a target.
	 */
	private final DataSource _DS;
	
	public DataSourceWrapper(DataSource dataSource) {
	
		if (dataSource == null) {
			throw new IllegalArgumentException("El dataSource es nulo");
		}
		
		_DS = dataSource;
	}
	
	public DataSource getWrapped(){
		return this._DS;
	}
	
	/**
	 * Returns the delegate's Connection as is. Wrap it in ConnectionWrapper at the call site when
	 * wrapper behaviour is needed.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		return this.getWrapped().getConnection();
	}

	@Override
	public Connection getConnection(String username, String password)
			throws SQLException {
		
		return this.getWrapped().getConnection(username,password);
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return this.getWrapped().getLogWriter();
	}

	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		this.getWrapped().setLogWriter(out);
	}

	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		this.getWrapped().setLoginTimeout(seconds);
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		return this.getWrapped().getLoginTimeout();
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return this.getWrapped().getParentLogger();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return this.getWrapped().unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return this.getWrapped().isWrapperFor(iface);
	}
}
