/*
 * Runnable demo that starts Jetty with the configurator and the console, runs statements on an
 * in-memory H2 database through the monitored data source, prints the console address and blocks
 * on the server. The statements include a failing prepare and a connection closed with its
 * statement and result set still open, so the console has errors and leaks to show.
 */
package example;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import net.ralderio.jdbc.tester.SQLMonitor;
import net.ralderio.jdbc.tester.ServletConfigurator;
import net.ralderio.jdbc.tester.XDataSource;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.h2.jdbcx.JdbcDataSource;

/**
 * Hace la parte de la aplicacion y del contenedor de servlets: publica la consola en Jetty y
 * ejecuta unas sentencias sobre H2 a traves de XDataSource.
 */
public class MonitorExample {

    public static void main(String[] args) throws Exception {
        // The port comes from the port system property, or 8080 if it is unset.
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        Server server = new Server(port);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ServletHolder configurator = new ServletHolder(ServletConfigurator.class);
        configurator.setInitParameter("connectionTester.enabled", "true");
        // Init order 0 applies enabled=true while the server starts, before run, so the statements
        // below are monitored.
        configurator.setInitOrder(0);
        context.addServlet(configurator, "/configurator");
        context.addServlet(SQLMonitor.class, "/SQLMonitor");
        server.setHandler(context);
        server.start();

        // Enabling the ranking before run lets the SQL view list these statements.
        XSlowSQLTopX.getInstance().setEnabled(true);
        JdbcDataSource h2 = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the database alive after run closes its connections.
        h2.setURL("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        DataSource ds = XDataSource.getInstance(h2, "example");
        run(ds);

        System.out.println("Consola: http://localhost:" + port + "/SQLMonitor");
        server.join();
    }

    static void run(DataSource ds) throws SQLException {
        Connection con = ds.getConnection();
        Statement st = con.createStatement();
        st.execute("CREATE TABLE CLIENTE (ID INT PRIMARY KEY, NOMBRE VARCHAR(40))");
        st.close();
        PreparedStatement ins = con.prepareStatement("INSERT INTO CLIENTE (ID, NOMBRE) VALUES (?, ?)");
        String[] nombres = {"Ana", "Luis", "Marta"};
        for (int i = 0; i < nombres.length; i++) {
            ins.setInt(1, i + 1);
            ins.setString(2, nombres[i]);
            ins.executeUpdate();
        }
        ins.close();
        PreparedStatement sel = con.prepareStatement("SELECT ID, NOMBRE FROM CLIENTE WHERE ID > ?");
        sel.setInt(1, 0);
        ResultSet rs = sel.executeQuery();
        while (rs.next()) {
            System.out.println(rs.getInt(1) + " " + rs.getString(2));
        }
        rs.close();
        sel.close();
        // The missing column makes the prepare fail. The exception is caught and printed so the
        // demo goes on to the leak below.
        try {
            con.prepareStatement("SELECT APELLIDO FROM CLIENTE WHERE ID = ?");
        } catch (SQLException e) {
            System.out.println("Error esperado: " + e.getMessage());
        }
        con.close();

        // Cierra la conexion con un PreparedStatement y su ResultSet abiertos.
        Connection leak = ds.getConnection();
        PreparedStatement open = leak.prepareStatement("SELECT NOMBRE FROM CLIENTE WHERE ID = ?");
        open.setInt(1, 2);
        open.executeQuery().next();
        // Closing only the connection leaves the statement and result set opened above unclosed,
        // which the console's JDBC view reports.
        leak.close();
    }
}
