/*
 * Renders the configuration page and applies its form to the shared XConnVector settings. When the
 * request carries update=Guardar, setValues copies each checkbox into XConnVector before anything
 * is printed, so the page shows the settings just saved. printTopHtml is static and public; it
 * writes the common head and title bar, which this page and the other monitor views reuse. Each
 * checkbox then reflects the current getter value.
 */
package net.ralderio.jdbc.tester.view;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XErrorCounter;

public class ConfigView implements Serializable{

	private static final long serialVersionUID = 8586819822240537641L;
	/**
	 * These option keys are compared in printTopHtml to choose the title and to hide the link to
	 * the current page; any other value leaves the title empty.
	 */
	public static final String OPCION_CONFIG = "OPCION_CONFIG";
	public static final String OPCION_MONITOR = "OPCION_MONITOR";
	public final static String OPCION_SQL_MONITOR = "OPCION_SQL_MONITOR";

	/**
	 * The active flag picks the status span class, statusOn or statusOff, and its label.
	 */
	public static void printTopHtml(PrintWriter out, String opcion, boolean active){
		String titulo = "";
		// For example, OPCION_MONITOR gives the title Monitor de ConnectionTester, prints the
		// configuration and SQL links and omits the JDBC monitor link.
		if(OPCION_CONFIG.equals(opcion)) 
			titulo = "Configuraci&oacute;n de ConnectionTester";
		else if(OPCION_MONITOR.equals(opcion)) 
			titulo = "Monitor de ConnectionTester";
		else if(OPCION_SQL_MONITOR.equals(opcion))
			titulo = "Monitor SQL de ConnectionTester";
			
		out.print("<!--Juan Perez [JP]--><html><head><title>");
		out.print(titulo);
		out.print("</title><link rel='stylesheet' href='?resource=Style.css'></head><body><span class='titleIcon'></span><span class='titleIconBar'></span>"
				+"<TABLE WIDTH='100%' class='titleBar'><TR><TD class='status'>Estatus: <span class='status");
		out.print(active ? "On'>Activado" : "Off'>Desactivado");
		
		out.print("</span></TD><TD class='title'>");
		out.print(titulo);
		out.println("</TD><TD class='links'>");
		if(!OPCION_CONFIG.equals(opcion))
			out.print("<A href='?'>Configuraci&oacute;n</A>");
		// The separator is printed only when the configuration link came before it; on the
		// configuration page the JDBC link comes first with no separator.
		if(!OPCION_MONITOR.equals(opcion)){
			if(!OPCION_CONFIG.equals(opcion))
				out.print(" / ");
			out.print("<A href='?view=JDBC'>Monitor JDBC");
			// The error icon appears next to the JDBC link whenever XErrorCounter reports errors,
			// on every page that uses this bar.
			if(XErrorCounter.getInstance().hasError())
				out.print("&nbsp;<img src='?resource=error.gif' title='Errores en pantalla'>");
			out.print("</A>");
		}
		if(!OPCION_SQL_MONITOR.equals(opcion))
			out.print(" / <A href='?view=SQL'>Monitor SQL</A>");
		
		out.print("</TD></TR></TABLE>");

	}
	/**
	 * An unchecked checkbox sends no parameter, so getParameter returns null and the flag becomes
	 * false; only the value si turns a flag on.
	 */
	private void setValues(HttpServletRequest request){
		XConnVector xconn = XConnVector.getInstance();
		xconn.setEnabled("si".equals(request.getParameter("enabled")));
		// The value is read back after it is set, so the counter is cleared on every save with
		// monitoring unchecked, not only when monitoring changes from on to off.
		if(!xconn.isEnabled()) //Se va a deshabilitar, limpia el error counter
			XErrorCounter.getInstance().clean();
		xconn.setLogQueryTimeEnabled("si".equals(request.getParameter("logQuery")));
		xconn.setSlowQueryOnly("si".equals(request.getParameter("logSlowQuery")));
		xconn.setShowErrors("si".equals(request.getParameter("logError")));
	}
	public void show(HttpServletRequest request,HttpServletResponse response)throws ServletException,IOException {
		PrintWriter out = null;
		try{
			response.setContentType("text/HTML");
			out = response.getWriter();
			
			// The form has no method or action, so the Guardar button submits by GET to the same
			// URL with update=Guardar.
			if("Guardar".equals(request.getParameter("update")))
				setValues(request);

			XConnVector xconn = XConnVector.getInstance();

			printTopHtml(out, OPCION_CONFIG, xconn.isEnabled());
	        out.println("<form><ul>");
	        // The value si written here is the value setValues compares against.
	        out.println(new StringBuffer("<li><input name='enabled' type='checkbox'")
	        		.append(xconn.isEnabled() ? " checked='checked'" : "")
	        		.append(" value='si' id='enabled'> : <label for='enabled'>Activar Monitoreo (Requerida para todas las opciones de monitoreo)</label></li><ul>")
	        		.toString());
	        out.println(new StringBuffer("<li><input name='logQuery' type='checkbox'")
	        		.append(xconn.isLogQueryTimeEnabled() ? " checked='checked'" : "")
	        		.append(" value='si' id='logQuery'> : <label for='logQuery'>Mostrar Tiempo de Querys en log</label></li>")
	        		.toString());
	        out.println(new StringBuffer("<ul><li><input name='logSlowQuery' type='checkbox'")
	        		.append(xconn.isSlowQueryOnly() ? " checked='checked'" : "")
	        		.append(" value='si' id='logSlowQuery'> : <label for='logSlowQuery'>Loggear solo querys lentos (mayores de 1s)</label></li></ul>")
	        		.toString());
	        out.println(new StringBuffer("<li><input name='logError' type='checkbox'")
	        		.append(xconn.isShowErrors() ? " checked='checked'" : "")
	        		.append(" value='si' id='logError'> : <label for='logError'>Loggear errores JDBC (Recursos no cerrados y/o mal cerrados)</label></li>")
	        		.toString());
	        out.print("</ul></ul><HR/>");
	        out.print("<center><input name='update' class='button' type='submit' value='Guardar'></center></form>");
	        
			out.println("</body></html>");

		}catch (Exception e){
			// Exceptions are only printed to standard error, so a partly written page may still be
			// sent.
			e.printStackTrace();
		}finally{
			//Flush y close
			if(out != null){
				// The finally block flushes and closes the writer on both the normal and the error
				// path.
				try{
					out.flush();
					out.close();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}

	}
}
