package net.ralderio.jdbc.tester;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.wrappers.DataSourceWrapper;

/**
 * Esta clase extiende de net.ralderio.jdbc.wrappers.DataSourceWrapper y envuelve el objecto DataSource.
 * Registra las conexiones abiertas en el registro de estructura de errores de conexion e identifica cada instancia de datos.
 *
 */
public class XDataSource extends DataSourceWrapper {
    private final String dataSourceName;
    /**
     * Shared by all instances and only incremented for unnamed data sources, so the first unnamed
     * one becomes "Sin Definir 1", the next "Sin Definir 2".
     */
    private static int dsCont = 0;

    /**
     * Constructor de XDataSource
     * @param ds
     * @param dataSourceName
     */
    private XDataSource(DataSource ds, String dataSourceName) {
        super(ds);
        // Null, empty and whitespace-only names all get the generated numbered label.
        if (dataSourceName == null || dataSourceName.trim().length() == 0){
            this.dataSourceName = new StringBuffer(XConnVector.SIN_DEFINIR).append(" ").append(++dsCont).toString();
        }else{
            this.dataSourceName = dataSourceName;
        }
    }

    /**
     * getInstance : envuelve un DataSource
     * @param ds DataSource original
     * @return DataSource envuelto
     */
    public static DataSource getInstance(DataSource ds, String dataSourceName) {
        if (ds != null) {
            return new XDataSource(ds, dataSourceName);
        }else{
            // A null DataSource is returned as null and not wrapped.
            return null;
        }
    }

    /**
     * getInstance : envuelve un DataSource
     * @param ds DataSource original
     * @return DataSource envuelto
     */
    public static DataSource getInstance(DataSource ds) {
        return getInstance(ds, null);
    }

/**
     * getConnection: crea una conexion wrappeada y la acompania del dataSourceName
     * @return Connection wrappeada
     * @throws java.sql.SQLException Error al conectar con la DB
     */
    public Connection getConnection() throws SQLException {
        // Checked on every call, so turning the monitor on or off affects new connections without
        // rewrapping the data source.
        if (XConnVector.getInstance().isEnabled()){
            return XConnection.getInstance(super.getConnection(), dataSourceName);
        }else{
            return super.getConnection();
        }
    }

    /**
     * getConnection : crea una conexion wrappeada
     *
     * @param username
     * @param password
     */
    public Connection getConnection(String username, String password) throws SQLException {
        if (XConnVector.getInstance().isEnabled()){
            return XConnection.getInstance(super.getConnection(username, password), dataSourceName);
        }else{
            return super.getConnection(username, password);
        }
    }
}
