/*
 * Extends AS400JDBCConnectionPoolDataSource so that each connection it hands out, with or without
 * explicit credentials, is first passed through XConnection.getInstance. The constructors only
 * forward their arguments to the matching superclass constructors.
 */
package net.ralderio.jdbc.tester;

import com.ibm.as400.access.AS400JDBCConnectionPoolDataSource;

import java.sql.Connection;
import java.sql.SQLException;

public class AS400JDBCConnectionPoolDataSourceTester extends AS400JDBCConnectionPoolDataSource {
    private static final long serialVersionUID = -2785371596858772355L;

    public AS400JDBCConnectionPoolDataSourceTester(){
        super();
    }

    public AS400JDBCConnectionPoolDataSourceTester(String systemName, String userId, String password, String libraries, String options) {
        super(systemName, userId, password, libraries, options);
    }

    public AS400JDBCConnectionPoolDataSourceTester(String systemName, String userId, String password) {
        super(systemName, userId, password);
    }

    public AS400JDBCConnectionPoolDataSourceTester(String systemName) {
        super(systemName);
    }

    /**
     * An SQLException from the superclass propagates before XConnection.getInstance is reached;
     * otherwise the caller receives what getInstance returns for the pooled connection.
     */
    public Connection getConnection() throws SQLException {
        return XConnection.getInstance(super.getConnection());
    }

    /**
     * Same path as the no-argument form, with the given credentials passed to the superclass.
     */
    public Connection getConnection(String userId, String password) throws SQLException {
        return XConnection.getInstance(super.getConnection(userId, password));
    }
}
