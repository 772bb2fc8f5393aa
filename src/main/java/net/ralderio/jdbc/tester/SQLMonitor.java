/*
 * Serves the monitor's report pages over HTTP. GET and POST both go to showView, which answers
 * only when the servlet path ends in /SQLMonitor or .SQLMonitor or contains
 * drarirel.ConnectionTester, and otherwise returns without writing a response. A resource
 * parameter selects the resource view. Without it, the view parameter picks the SQL or JDBC page,
 * and any other value, or none, falls back to the configuration page. The four views are created
 * once per servlet instance and shared by every request it handles.
 */
package net.ralderio.jdbc.tester;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.view.ConfigView;
import net.ralderio.jdbc.tester.view.JDBCMonitorView;
import net.ralderio.jdbc.tester.view.ResourceView;
import net.ralderio.jdbc.tester.view.SqlMonitorView;

/**
 * Servlet que permite acceder a los reportes
 */
public class SQLMonitor extends HttpServlet{
	private static final long serialVersionUID = 1518718235520146300L;

	private ResourceView resourceView=new ResourceView();
	private ConfigView configView = new ConfigView();
    private JDBCMonitorView jdbcMonitorView = new JDBCMonitorView();
    private SqlMonitorView sqlMonitorView = new SqlMonitorView();

    public void showView(HttpServletRequest request, HttpServletResponse response){
        try {

                // getServletPath excludes extra path info, so only the mapped part is tested
                // against these patterns.
                if (
                        (request.getServletPath().endsWith("/SQLMonitor")) ||
                                (request.getServletPath().endsWith(".SQLMonitor")) ||
                                (request.getServletPath().indexOf("drarirel.ConnectionTester") >= 0)) {

                    if (request.getParameter("resource") != null) {
                        resourceView.show(request, response);
                    } else {
                        String opc = request.getParameter("view");
                        if ("SQL".equals(opc)) {
                            sqlMonitorView.show(request, response);
                        } else if ("JDBC".equals(opc)) {
                            jdbcMonitorView.show(request, response);
                        } else {
                            configView.show(request, response);
                        }
                    }
                } else {
                    return;
                }

        } catch (Exception e) {
            // Exceptions from any view are logged through the shared XConnVector error logger,
            // printed and then swallowed. As a result doGet and doPost never throw, and the
            // response may be left partly written.
            XConnVector.getInstance().getLogConnectionErrors().logErr(e.toString());
            e.printStackTrace();
        }
    }

    protected void doGet(HttpServletRequest req,
                         HttpServletResponse resp) throws ServletException, IOException {
        showView(req, resp);
	}

    protected void doPost(HttpServletRequest req,
                          HttpServletResponse resp) throws ServletException, IOException {
        showView(req, resp);
    }
}
