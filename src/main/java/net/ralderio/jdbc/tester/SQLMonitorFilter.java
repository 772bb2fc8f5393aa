/*
 * Renders the same monitor pages as the servlet for every request the filter is mapped to, with no
 * path check. The resource parameter is tested first, then view=SQL, then view=JDBC, and anything
 * else gets the configuration page. The chain is never invoked, so the filter produces the
 * response itself. init and destroy only write a log line through the XConnVector logger.
 */
package net.ralderio.jdbc.tester;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.view.ConfigView;
import net.ralderio.jdbc.tester.view.JDBCMonitorView;
import net.ralderio.jdbc.tester.view.ResourceView;
import net.ralderio.jdbc.tester.view.SqlMonitorView;

public class SQLMonitorFilter implements Filter {
    private ResourceView resourceView=new ResourceView();
    private ConfigView configView = new ConfigView();
    private JDBCMonitorView jdbcMonitorView = new JDBCMonitorView();
    private SqlMonitorView sqlMonitorView = new SqlMonitorView();


    public void destroy() {
        XConnVector.getInstance().getLogConnectionErrors().log("Filter destroy()");
    }

    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        try {
            // A non-HTTP request makes this cast throw ClassCastException, which the catch below
            // prints and swallows.
            HttpServletRequest request = (HttpServletRequest)req;
            if (request.getParameter("resource") != null) {
                resourceView.show(request, (HttpServletResponse)res);
            } else {
                String opc = request.getParameter("view");
                if ("SQL".equals(opc)) {
                    sqlMonitorView.show(request, (HttpServletResponse)res);
                } else if ("JDBC".equals(opc)) {
                    jdbcMonitorView.show(request, (HttpServletResponse)res);
                } else {
                    configView.show(request, (HttpServletResponse)res);
                }
            }
        } catch(Exception e) {
            // Unlike the servlet, failures here are only printed to standard error and are not
            // sent to the XConnVector logger.
            e.printStackTrace();
        }
    }

    public void init(FilterConfig config) throws ServletException {
        // Logs true or false depending on whether the container passed a config.
        XConnVector.getInstance().getLogConnectionErrors().log(new StringBuffer("Filter init(): ").append(config != null).toString());
    }
}
