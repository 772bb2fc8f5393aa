/*
 * Renders a servlet page, or an HTML table sent as an Excel attachment, that lists the SQL
 * statements held by the XSlowSQLTopX singleton, plus tables of statements that failed to prepare
 * or execute. show first applies the request's actions (clean, enable, disable, history mode, list
 * size) to that singleton and reads the checkbox options through getConfValue, which keeps them in
 * the HTTP session between requests; only then does it write the rows, so the page reflects the
 * state after the actions. parseQueryparams puts bound values into the '?' placeholders through
 * formatVal. escapeHtml is applied to each statement, program name, parameter list and error text
 * written into the page.
 */
package net.ralderio.jdbc.tester.view;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;

/**
 * Has no instance fields; each show call works only on the request, the session and the shared
 * monitor singletons.
 */
public class SqlMonitorView implements Serializable {

	private static final long serialVersionUID = 8586819822240537641L;

	/**
	 * String.valueOf turns null into the text "null". Escaping both quote kinds lets the result
	 * sit in element text and in the single-quoted title attributes used below; for example a<'b'
	 * becomes a&lt;&#39;b&#39;.
	 */
	private static String escapeHtml(Object val) {
		String s = String.valueOf(val);
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Writes nothing for an empty list. Each element must be an XSlowSQLTopX.RegSqlError or the
	 * cast throws. With params true the table has four columns (SQL, count, parameters, error);
	 * otherwise it has three.
	 */
	private void printErrors(final PrintWriter out, List errors, boolean params) {
		if (errors.size() > 0) {
			out.print("<TABLE border='0' cellspacing='1' width='100%' style='font-size: 14px; background-color: #65552F; padding: 1px;'>");
			if (params) {
				out.print("<TR style='background-color: #E6C363;'><th colspan='4'>SENTENCIAS EJECUTADAS CON ERROR</th></TR>" +
						  "<TR style='background-color: #E6C363;'>");
			} else {
				out.print("<TR style='background-color: #D29178;'><th colspan='3'>SENTENCIAS PREPARADAS CON ERROR</th></TR>" +
						  "<TR style='background-color: #D29178;'>");
			}
			out.print("<th>SQL</th><th align='center'>Ejecuciones</th>");
			if (params) out.print("<th>parametros</th>");
			out.println("<th>Error</th></TR>");
			// x is declared outside the loop so that afterwards it equals the number of rows,
			// which the totals row prints as the statement count.
			int x = 0, totCount = 0;
	        for (x = 0; x < errors.size(); x++){
	            XSlowSQLTopX.RegSqlError regErr = (XSlowSQLTopX.RegSqlError)errors.get(x);
	            out.print("<tr");
		        if (x % 2 == 0) {
		        	out.print(" style='background-color: #F2F5FB;'");
		        } else {
		        	out.print(" style='background-color: white;'");
		        }
				out.print("><td title='");
				out.print(escapeHtml(regErr.getPrograma()));
				out.print("'>"); 
	            out.print(escapeHtml(regErr.getSql()));
	            out.print("</td><td align='center'>");
	            totCount += regErr.getCount();
	            out.print(regErr.getCount());
	            if (params) {
	                out.print("</td><td align='center'>");
		            out.print(escapeHtml(regErr.getParams()));
	            }
	            out.print("</td><td align='center'>");
	            out.print(escapeHtml(regErr.getError()));
	            out.println("</td></tr>");
	        }
	        out.print("<tr style='background-color: #D2D4D7;'><td align='right'><B>Total:</B></td>");
			out.print("<td align='center'><B>");
			out.print(totCount);
			out.print("</B></td><td");
			// The last totals cell spans two columns only when the parameters column exists, so
			// the totals row has as many cells as the header: 2+2 = 4 with parameters, 2+1 = 3
			// without.
			if (params) {
				out.print(" colspan='2'");
			}
			out.print(" align='center'><B>Sentencias SQL: ");
			out.print(x);
			out.print("</B></td></tr>");
	        out.println("</TABLE><BR>");
		}
	}

	/**
	 * SimpleDateFormat is not thread-safe, and these shared static instances are used by every
	 * request, so formatVal is synchronized. The pattern letter HH is the 24-hour clock.
	 */
	private static final SimpleDateFormat sdtf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS");
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat stf = new SimpleDateFormat("HH.mm.ss.SSS");

	private static String concatQuotes(String val) {
		return new StringBuffer(val.length() + 2).append("'").append(val).append("'").toString();
	}

	/**
	 * The order of the tests matters: java.sql.Time and Timestamp are subclasses of
	 * java.util.Date, so they must be caught before the Date branch, or they would print with the
	 * date-only pattern. Numbers and Booleans go out bare, null goes out as the word null, and any
	 * other object goes out as its string in single quotes. The method is static synchronized, so
	 * it locks on the class while it uses the shared formatters.
	 */
	private static synchronized String formatVal(Object val) {
		if (val == null) {
			return "null";
		} else if (val instanceof Number || val instanceof Boolean) {
			return String.valueOf(val);
		} else if (val instanceof Time) {
			return concatQuotes(stf.format((Date)val));
		} else if (val instanceof Timestamp) {
			return concatQuotes(sdtf.format((Timestamp)val));
		} else if (val instanceof Date) {
			return concatQuotes(sdf.format((Date)val));
		}

		return concatQuotes(String.valueOf(val));
	}

	/**
	 * Returns the query exactly as given, not trimmed, when either argument is null or empty or
	 * the query has no '?'; otherwise the result is trimmed. Example: "A=? AND B=?" with ["x", 5]
	 * gives "A='x' AND B=5". If anything throws, the stack trace is printed and the text built so
	 * far is returned.
	 */
	public static String parseQueryparams (String query, List params) {
		if ((query == null) || (params == null) || (query.length() == 0) || (params.size() == 0) || (query.indexOf("?") < 0)) {
			return query;
		}
		StringBuffer sb = new StringBuffer(query.trim());
		try {
			int pos = 0;
			// Placeholders are replaced left to right, each at the next '?' after the last value, so
			// a '?' inside a value is kept; one inside a literal in the SQL counts as a placeholder.
			// The loop stops when the '?' marks or the params run out, so extra parameters are
			// ignored and extra '?' are left as they are.
			for (int index = 0; ((pos = sb.indexOf("?", pos)) >= 0) && (index < params.size()); index++) {
				String val = formatVal(params.get(index));
				sb.replace(pos , pos + 1, val);
				pos += val.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}


	/**
	 * Prints one substituted query to standard error. The date argument is parsed with the
	 * date-only pattern, which reads just the leading year-month-day part, so it becomes a plain
	 * Date and prints quoted in that format.
	 */
	public static void main(String[] args) {
		try {
			System.err.println(SqlMonitorView.parseQueryparams("SELECT AAS, BBB FROM DASDAS.DDDD WHERE AAA=? AND BBB=? AND CCC=? AND DD=?",
					Arrays.asList(new Object[]{"QQQQQ", Integer.valueOf("99999"), Boolean.TRUE, sdf.parse("2011-05-20-19.52.34.280969") })));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the session value when the request has neither this option nor an activar or
	 * desactivar parameter. Otherwise the request decides and the result is stored in the session
	 * as "SI" or "NO". Because the page's buttons leave an unchecked box out of the URL, an
	 * activate or deactivate click without the option turns it off: a session holding "SI" plus a
	 * request with only activar gives false and stores "NO". getSession() creates a session if
	 * there is none.
	 */
	private boolean getConfValue(final HttpServletRequest request, final String confName) {
		boolean actOrDeAct = (request.getParameter("activar") != null || request.getParameter("desactivar") != null);
		boolean result;
		if ((request.getParameter(confName) == null) && !actOrDeAct) {
			result = "SI".equals(request.getSession().getAttribute(confName));
		} else {
			result = "SI".equals(request.getParameter(confName));
			if (result) {
				request.getSession().setAttribute(confName, "SI");
			} else {
				request.getSession().setAttribute(confName, "NO");
			}
		}
		return result;
	}

	public void show (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		PrintWriter out = null;
		try {
			// Headers and content type are set before getWriter, because the charset in the
			// content type only affects the writer if it is set before the writer is obtained.
			boolean export = "SI".equals(request.getParameter("exportar"));
			response.setHeader("Cache-Control", "no-Cache");
			response.setHeader("Pragma", "No-cache");
			if (export) {
				response.setHeader("Content-disposition","attachment; filename=" + "Export.xls");
				response.setContentType("application/vnd.ms-excel");
			} else {
				response.setContentType("text/HTML; charset=ISO-8859-15");
			}
			out = response.getWriter();
			XSlowSQLTopX xSlowSQL = XSlowSQLTopX.getInstance();

			// variables de sesion
			boolean parseQuerys = this.getConfValue(request, "parseQuerys");
			if ("Limpiar".equals(request.getParameter("limpiar"))) {
				xSlowSQL.clean();
			}
			if ("Activar".equals(request.getParameter("activar"))) {
				// si el conector no esta activo lo activo para poder loggear las sentencias
				if (!XConnVector.getInstance().isEnabled()) {
					XConnVector.getInstance().setEnabled(true);
				}
				xSlowSQL.setEnabled(true);
			}
			if ("Desactivar".equals(request.getParameter("desactivar"))) {
				xSlowSQL.setEnabled(false);
			}
			// History mode changes only when the request has a historyMode parameter or is an
			// activate or deactivate click; on such a click a missing parameter means off. A
			// change of mode clears the collected statements, except during an export.
			boolean actOrDeAct = (request.getParameter("activar") != null || request.getParameter("desactivar") != null);
			if ((request.getParameter("historyMode") != null) || actOrDeAct) {
				if ((xSlowSQL.isHistoryMode() != "SI".equals(request.getParameter("historyMode"))) && !export) {
					xSlowSQL.clean();
				}
				xSlowSQL.setHistoryMode("SI".equals(request.getParameter("historyMode")));
			}
			// A value that is not a number is ignored, and the previous size stays in force.
			if (request.getParameter("topSlowQuery") != null) {
				try {
					xSlowSQL.setTopSlowQuery(Integer.parseInt(request.getParameter("topSlowQuery")));
				} catch (Exception e) {}
			}
			if (!export) {
				ConfigView.printTopHtml(out, ConfigView.OPCION_SQL_MONITOR, xSlowSQL.isEnabled());
				// getChks builds the option part of the next URL from the current checkboxes and
				// size field. Unchecked boxes add nothing, which getConfValue then reads as off on
				// activate or deactivate clicks.
				out.print("<script>function getChk(id){return (document.getElementById(id).checked ? '&'+id+'=SI' : '');} function getChks(){return getChk(\"errores\")+getChk(\"parseQuerys\")+getChk(\"historyMode\")+'&topSlowQuery='+document.getElementById(\"topSlowQuery\").value;}");
				// runSql receives the icon, goes up to its row and reads the row's second cell,
				// which holds the SQL text.
				out.print("function runSql(td){window.open('http://localhost:3333/EjecutaSQL/zntjsp/EjecutaSQL.jsp?Query='+escape(td.parentNode.parentNode.childNodes[1].innerHTML));}");
				out.println("</script>");
			} else {
				out.println("<html><body>");
			}
			boolean showErrs = this.getConfValue(request, "errores");
			// Error tables appear only on the page, never in an export.
			if (showErrs && !export) {
				printErrors(out, xSlowSQL.getErrorPrepQuerys(), false);
				printErrors(out, xSlowSQL.getErrorExecQuerys(), true);
			}
			// parte las sentencias
            if (export) {
                out.println("<TABLE border='1' width='100%'><TR><th bgcolor='navy'><font color='white'>SQL</font></th>" +
                			"<th bgcolor='navy'><font color='white'>Tiempo</font></th></TR>");
			} else {
	            // In history mode the header drops the count column and the Total, Promedio and
	            // Maximo sub-columns, leaving a single time column. Otherwise it shows the count,
	            // three time sub-columns and a note that the parameters are those of the maximum
	            // time.
	            out.println(new StringBuffer("<TABLE border='0' width='100%' cellspacing='1px' class='table'><TR>")
	            		.append("<th colspan='9' class='tableTitle'>SENTENCIAS EJECUTADAS</th></TR><TR ")
	            		.append(" class='tableColTitle'><th rowspan='2'></th><th rowspan='2'>SQL</th><th")
	            		.append(xSlowSQL.isHistoryMode() ? " rowspan='2'" : " rowspan='2'>Ejecuciones</th><th colspan='3'")
	            		.append(" align='center' title='Tiempo de preparaci&oacute;n en ms.'>Tiempo</th><th rowspan='2'>Parametros")
	            		.append(!xSlowSQL.isHistoryMode() ? " del Tiempo Maximo" : "")
	            		.append("</th><th rowspan='2'>Registros<BR/>Recorridos</th><th rowspan='2'>Duraci&oacute;n</th></TR><TR>")
	            		.append(xSlowSQL.isHistoryMode() ? "" : "<th>Total</th><th>Promedio</th><th>Maximo</th>")
	            		.append("</TR>").toString());
			}
			List topQuerys = xSlowSQL.getTopQuerys();
			if (topQuerys.size() == 0) {
			    // The empty-list row spans 6 columns in history mode and 9 otherwise, matching the
			    // widths of the header.
			    out.print(new StringBuffer("<tr style='background-color: white;'><td colspan='")
			    		.append(xSlowSQL.isHistoryMode() ? "6" : "9")
			    		.append("'>Sin registros..</td></tr>").toString());
			}
			int totCount = 0;
			int totTotalTime = 0;
			int x = 0;
			// Rows whose average time is above this threshold get a highlight colour that replaces
			// the alternating stripe; in the average cell the colour also marks them.
			long timeSlow = XConnVector.getInstance().getTimeSlow();
	        for (x = 0; x < topQuerys.size(); x++){
	            XSlowSQLTopX.RegSql regSql = (XSlowSQLTopX.RegSql)topQuerys.get(x);
	            out.print("<tr");
	            if (!export) {
			        if (regSql.getAverageTime() > timeSlow) {
			        	out.print(" style='background-color: #F7CFC1;'");
			        } else {
				        if (x % 2 == 0) {
				        	out.print(" style='background-color: #F2F5FB;'");
				        } else {
				        	out.print(" style='background-color: white;'");
				        }
			        }
	            }
				out.print(">");
				if (!export) {
		            out.print("<td><img src='http://localhost:3333/EjecutaSQL/zntimg/EjecutaSQL.ico' width='22' heigth='22' alt='ESQL' title='ESQL' onclick='runSql(this);'/></td>");
					out.print("<td title='");
					out.print(escapeHtml(regSql.getPrograma()));
					out.print("'>");
				} else {
					out.print("<td>");
				}
				// An export always shows the statement with its values filled in. Its table has
				// only two columns, the SQL and the average time.
				if (parseQuerys || export) {
					out.print(escapeHtml(parseQueryparams(regSql.getSql(), regSql.getData())));
				} else {
					out.print(escapeHtml(regSql.getSql()));
				}
				totCount += regSql.getCount();
				totTotalTime += regSql.getTotalTime();
				// The else branch covers both export and history mode; there only the average-time
				// cell follows the SQL.
				if (!export && !xSlowSQL.isHistoryMode()) {
		            out.print("</td><td align='center'>");
		            out.print(regSql.getCount());
		            out.print("</td><td align='center'>");
		            out.print(regSql.getTotalTime());
		            out.print("</td><td align='center' style='background-color:");
		            out.print(regSql.getAverageTime() > timeSlow ? "#B4A27C" : "#C8F0D4;");
		            out.print("'>");
				} else {
		            out.print("</td><td align='center' valign='middle'>");
				}
				out.print(regSql.getAverageTime());
				if (!export) {
					if (!xSlowSQL.isHistoryMode()) {
						out.print("</td><td align='center'>");
						out.print(regSql.getMaxTime());
					}
		            out.print("</td><td align='center'>");
		            out.print(escapeHtml(regSql.getData()));
		            out.print("</td><td align='center'>");
		            // -1 is the marker for a count or duration that was never taken, and is shown
		            // as text instead of a number.
		            out.print((regSql.getTotalRecords() == -1 ? "Sin Intentar" : String.valueOf(regSql.getTotalRecords())));
		            out.print("</td><td align='center'>");
		            out.print((regSql.getDuration() == -1 ? "Sin Cerrar" : String.valueOf(regSql.getDuration())));
				}
	            out.println("</td></tr>");
	        }
			// The totals row appears only on the page. In history mode the count cell is left out,
			// as in the header.
			if (!export) {
				out.print("<tr class='totals'><td align='right' colspan='2'><B>Total:</B></td><td align='center'><B>");
				if (!xSlowSQL.isHistoryMode()) {
					out.print(totCount);
					out.print("</B></td><td align='center'><B>");
				}
				out.print(totTotalTime);
				out.print("</B></td><td colspan='5' align='center'><B>Sentencias SQL: ");
				out.print(x);
				// The limit is appended as "x / limit" only when it is positive.
				out.println((xSlowSQL.getTopSlowQuery() <= 0 ? "" : new StringBuffer(" / ").append(String.valueOf(xSlowSQL.getTopSlowQuery())).toString()));
				out.print("</B></td></tr>");
			}
			out.println("</TABLE>");
			if (!export) {
				out.print("<HR><input type='checkbox' id='errores'");
				if (showErrs) {
					out.println(" checked");
				}
				out.print("><label for='errores'> Mostrar Errores</label>&nbsp;/&nbsp;&nbsp;");
				out.print("<input type='checkbox' id='parseQuerys'");
				if (parseQuerys) {
					out.println(" checked");
				}
				out.println("><label for='parseQuerys'> Querys con parametros</label>&nbsp;&nbsp;" +
						"/&nbsp;&nbsp;<input type='checkbox' id='historyMode'");
				if (xSlowSQL.isHistoryMode()) {
					out.println(" checked");
				}
				out.println("><label for='historyMode'> Modo Historial</label>&nbsp;&nbsp;" +
						"/&nbsp;&nbsp;<input type='text' id='topSlowQuery' size='5' value='");
				out.println(xSlowSQL.getTopSlowQuery());
				out.println("'><label for='topSlowQuery'> Cantidad de Historial</label>");
				// The first button reads Activar while collection is off and Actualizar while it
				// is on. Both send activar=Activar, so a refresh also re-applies the checkbox and
				// history settings through getConfValue.
				out.print(new StringBuffer("<BR><BR><center><input name='actualizar' type='button' value='")
						.append((!xSlowSQL.isEnabled() ? "Activar" : "Actualizar"))
						.append("' class='button' onclick='window.location=\"?view=SQL&activar=Activar\"+getChks();'>").toString());
				out.print(new StringBuffer("&nbsp;&nbsp;&nbsp;<input type='button' class='button")
						.append((!xSlowSQL.isEnabled() ? " disabled' disabled='disabled" : ""))
						.append("' value='Desactivar' onclick='window.location=\"?view=SQL&desactivar=Desactivar\"+getChks();'>").toString());
				out.print("&nbsp;&nbsp;&nbsp;<input type='button' class='button' value='Limpiar' onclick='window.location=\"?view=SQL&limpiar=Limpiar\"+getChks();'>");
				// The export URL carries only exportar=SI, so getConfValue keeps the session
				// options and the history mode is left unchanged.
				out.print("&nbsp;&nbsp;&nbsp;<input type='button' class='button' value='Exportar a XLS' onclick='window.open(\"?view=SQL&exportar=SI\");'>");
				out.print("</center>");
			}
			out.println("</body></html>");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
