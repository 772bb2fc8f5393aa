/*
 * Renders the JDBC monitor page from the XConnVector and XErrorCounter singletons. Request buttons
 * are handled first, in this order: optional garbage collection, clearing the error counters,
 * enabling and disabling monitoring. checkConTimeOut runs next, before any count is printed. The
 * page then lists connection counts and the counts of each JDBC object type not closed, each
 * followed by a breakdown by key from printHtReg, and a form that posts back to this view.
 */
package net.ralderio.jdbc.tester.view;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XErrorCounter;

public class JDBCMonitorView implements Serializable{

	private static final long serialVersionUID = 8586819822240537641L;
	/**
	 * Prints nothing for an empty map; otherwise one list item per entry, showing the count of its
	 * XErrorCounter.Registro value and then the key. A value of any other type throws
	 * ClassCastException, which show catches.
	 */
	private void printHtReg(PrintWriter out, Map ht){
		if(ht.size() > 0){
			Iterator it = ht.entrySet().iterator();
			out.println("<ul>");
			while(it.hasNext()){
				Map.Entry reg = (Map.Entry)it.next();
				out.print("<li>");
				out.print(((XErrorCounter.Registro)reg.getValue()).getCount());
				out.print(" en ");
				out.print(reg.getKey());
				out.println("</li>");
			}
			out.println("</ul>");
		}
	}
	public void show(HttpServletRequest request,HttpServletResponse response)throws ServletException,IOException {
		PrintWriter out = null;
		try{
			// These headers ask the browser not to cache the page, so each reload shows current
			// counts.
			response.setHeader("Cache-Control", "no-Cache");
			response.setHeader("Pragma", "No-cache");
			response.setContentType("text/HTML; charset=ISO-8859-15");
			out = response.getWriter();
			XConnVector xconn =  XConnVector.getInstance();
			// The garbage collection is only requested, and only when the runGC checkbox was
			// ticked; the form prints the box unchecked, so it does not repeat on the next submit.
			if("SI".equals(request.getParameter("runGC")))
				System.gc();
			XErrorCounter xError = XErrorCounter.getInstance();
			if("Limpiar".equals(request.getParameter("limpiar"))){
				xError.clean();
			}
			// When monitoring is on, this button shows Actualizar, which matches neither Activar
			// nor Desactivar, so pressing it just reloads the page.
			if("Activar".equals(request.getParameter("activar"))){
				xconn.setEnabled(true);
			}
			if("Desactivar".equals(request.getParameter("desactivar")))
				xconn.setEnabled(false);

			xconn.checkConTimeOut();

			//Dibuja el contenido
			ConfigView.printTopHtml(out, ConfigView.OPCION_MONITOR, xconn.isEnabled());
			
			out.print("<ul><li><B><font color='navy'>Informaci&oacute;n:</font></B><ul>");
			out.print("<li>");
			out.print(XConnVector.getInstance().getVConns().size());
			out.println(" : Conexiones abiertas en uso");
			out.print("<li>");
			out.print(xError.getOpenConnection());
			out.print(new StringBuffer(" : Conexiones abiertas que excedieron el tiempo de espera [")
				.append(XConnVector.getInstance().getTimeout())
				.append(" ms.] (Aun pueden cerrarse si la aplicaci&oacute;n no ha finalizado su proceso)</li>")
				.toString());
			printHtReg(out, xError.getHtTimeoutConnection());
			out.print("<li>");
			out.print(xError.getClosedConnection());
			out.print(" : Conexiones cerradas despu&eacute;s del tiempo de espera</li>");
			printHtReg(out, xError.getHtClosedConnection());
			out.print("</ul></li>");
			out.print("<HR>");
			out.print("<li><B><font color='red'>Errores:</font></B><ul>");
			
			out.print("<li>");
			out.print(xError.getNotClosedConnection());
			out.print(" : Conexiones nunca cerradas: ");
			// The object returned here is printed through its toString.
			out.print(xError.getHtNotClosedConnectionDS());
			out.print("</li>");
			printHtReg(out, xError.getHtNotClosedConnection());

			out.print("<li>");
			out.print(xError.getOpenPreparedStatement());
			out.println(" : PreparedStatement</li>");
			printHtReg(out, xError.getHtPreparedStatement());

			out.print("<li>");
			out.print(xError.getOpenStatement());
			out.println(" : Statement</li>");
			printHtReg(out, xError.getHtStatement());

			
			out.print("<li>");
			out.print(xError.getOpenCallableStatement());
			out.println(" : CallableStatement</li>");
			printHtReg(out, xError.getHtCallableStatement());
			
			out.print("<li>");
			out.print(xError.getOpenResultSet());
			out.println(" : ResultSet </li>");
			printHtReg(out, xError.getHtResultSet());
			
			out.print("</ul></li>");
			
			out.print("<B>");
			// Every operand is numeric and no string comes before them, so this adds them: 2
			// connections, 3 statements and 1 result set print 6.
			out.print(xError.getNotClosedConnection()
					+ xError.getOpenPreparedStatement()
					+ xError.getOpenStatement()
					+ xError.getOpenCallableStatement()
					+ xError.getOpenResultSet());
			out.println(" : Total de objetos abiertos</B>");
			out.print("</ul>");
			// The hidden field view=JDBC keeps the form submit on this view, as the JDBC link in
			// the title bar does.
			out.print("<HR><form><input name='view' type='hidden' value='JDBC'><input name='runGC' type='checkbox' value='SI' id='runGC'><label for='runGC'>Correr recolector de basura</label> (Ayuda a verificar objetos olvidados <font color='red'>NO USAR DEMASIADO</font>)<BR><BR><center>");
			out.print(new StringBuffer("<input class='button' type='submit' name='activar' value='")
				.append(!xconn.isEnabled() ? "Activar" : "Actualizar")
				.append("'>")
				.toString());
			// When monitoring is off, the Desactivar button gets the disabled attribute; browsers
			// do not submit disabled buttons.
			out.print(new StringBuffer("&nbsp;&nbsp;&nbsp;<input type='submit' name='desactivar'  class='button")
				.append(!xconn.isEnabled() ? " disabled' disabled='disabled" : "")
				.append("' value='Desactivar'>")
				.toString());
			out.print("&nbsp;&nbsp;&nbsp;<input name='limpiar' class='button' type='submit' value='Limpiar'></center>");
	        out.println("</form></body></html>");
		}catch (Exception e){
			// Errors are printed to standard error, and the finally block still flushes and closes
			// the writer.
			e.printStackTrace();
		}finally{
			//Flush y close
			if(out != null){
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
