/*
 * Reports JDBC usage diagnostics as text: executed statements with timings, SQL preparation and
 * execution errors, SELECT * usage, and objects left open or closed out of order. Every message
 * passes through log, which writes to System.err only while XConnVector has showErrors enabled, so
 * a subclass changes the output by overriding log and logErr. Statement timings and errors are
 * also handed to XSlowSQLTopX whether or not they are printed. The object reports walk the RegCon
 * and RegStatement child lists recursively and collect everything in one StringBuffer before
 * making a single log call.
 */
package ct;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import net.ralderio.jdbc.tester.monitor.RegBase;
import net.ralderio.jdbc.tester.monitor.RegCon;
import net.ralderio.jdbc.tester.monitor.RegRS;
import net.ralderio.jdbc.tester.monitor.RegStatement;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;
import net.ralderio.utils.TraceUtils;

public class Log {

	public void log(String message) {
		if (XConnVector.getInstance().isShowErrors()) {
			System.err.println(XConnVector.getInstance().getLogPrefix().concat(" ").concat(message));
		}
	}

	public void logErr(String message) {
		this.log(message);
	}

	/**
	 * Returns the record that XSlowSQLTopX created so the caller can keep it. The record is added
	 * before the filter below, so every query is counted even when nothing is printed.
	 */
	public XSlowSQLTopX.RegSql logQuery(StackTraceElement caller, String query, List params, long duracion) {
		//Registrando en el vector de las sentencias Slow
		XSlowSQLTopX.RegSql regSql = XSlowSQLTopX.getInstance().addSQL(query, params, duracion);
		
		// Printed only when query-time logging is on and either all queries are wanted or the
		// duration is strictly above the slow threshold. With a 500 ms threshold in slow-only
		// mode, a 500 ms query is recorded but not printed, while a 501 ms query is printed.
		if (XConnVector.getInstance().isLogQueryTimeEnabled() && (!XConnVector.getInstance().isSlowQueryOnly() || duracion > XConnVector.getInstance().getTimeSlow())) {
			this.log(new StringBuffer(caller.toString()).append(" ==> Sentencia Select: [").append(query).append("] ==> Parametros: ").append(params).append(" ==> Tiempo de respuesta: [").append(duracion).append("]ms.").toString());
		}
		
		return regSql;
	}

	/**
	 * Uses the same filter as the select variant and also prints the updated row count. The
	 * slow-list record is not returned here.
	 */
	public void logQuery(StackTraceElement caller, String query, List params, long duracion, int regUpdate) {
		//Registrando en el vector de las sentencias Slow
		XSlowSQLTopX.getInstance().addSQL(query, params, duracion);
		if (XConnVector.getInstance().isLogQueryTimeEnabled() &&
		   (!XConnVector.getInstance().isSlowQueryOnly() || duracion > XConnVector.getInstance().getTimeSlow())) {
			this.log(new StringBuffer(caller.toString()).append(" ==> Sentencia UpDate: [").append(query).append("] ==> Parametros: ").append(params).append(" ==> Registros Actualizados: [").append(regUpdate).append("] ==> Tiempo de respuesta: [").append(duracion).append("]ms.").toString());
		}
	}
	
	public void logQueryPrepError(String query, SQLException error) {
		if (XConnVector.getInstance().isShowErrors()) {
			StackTraceElement caller = TraceUtils.getCaller(3);
			this.logErr(new StringBuffer(caller.toString()).append(" ==> Sentencia Select: [").append(query).append("] ==> SQLError: ").append(error).toString());
		}
		// The error is stored in XSlowSQLTopX even when showErrors is off and nothing is printed.
		XSlowSQLTopX.getInstance().addSQLPrepError(query, error);
	}
	
	public void logQueryExecError(String query, List params, SQLException error) {
		if (XConnVector.getInstance().isShowErrors()) {
			StackTraceElement caller = TraceUtils.getCaller(3);
			this.logErr(new StringBuffer(caller.toString()).append(" ==> Sentencia Select: [").append(query).append("] ==> SQLError: ").append(error).toString());
		}
		XSlowSQLTopX.getInstance().addSQLExecError(query, params, error);
	}
	
	public void checkSelect(String query) {
		//Si lo verificamos--> Sentencias del tipo: SELECT * FROM
		int idxQ = 0, idxF = 0;
		if (XConnVector.getInstance().isCheckSelect()) {
			// Matching is case-insensitive, and only the first SELECT and the first FROM after it
			// are examined. For "select * from t", idxQ is 0 and idxF is 9, and the text between
			// them, " * ", trims to "*". A qualified "t.*" or a column list does not trigger the
			// message.
			if ((idxQ = query.toUpperCase().indexOf("SELECT")) >= 0) {
				if ((idxF = query.toUpperCase().indexOf("FROM", idxQ + 6)) >= 0) {
					if (query.substring(idxQ + 6, idxF).trim().equals("*")) {
						StackTraceElement tse = TraceUtils.getCaller(3);
						this.log(new StringBuffer("La sentencia SQL utiliza una sintaxis del tipo SELECT * FROM la cual disminuye el rendimiento del motor de base de datos.").
								append("\n").append("\tSugerencia -> En lugar del * utiliza los nombres de los campos que se requieran.").append("\n").
								append("\t*** Ejecutado en-> ").append(tse).append("\n").toString());
					}
				}
			}
		}
		
	}
	
	public void logOpenObj(List objs, StringBuffer sb) {
		// A null or empty list appends nothing. A null terminador marks an object as not closed.
		// The header is written once per list, using the type of the first unclosed object found.
		if (objs != null && objs.size() > 0) {
			boolean impTitulo = false; 
			for (Iterator obIt = objs.listIterator(); obIt.hasNext();) {
				RegBase regObj = (RegBase) obIt.next();
				if (regObj.getTerminador() == null) {
					if (!impTitulo) {
						impTitulo = true;
						sb.append("\t<<Objeto(s) ").append(regObj.getTipoStr()).append(" NO cerrado(s)>>").append("\n");
					}
					sb.append("\t\t*** --> ").append(regObj.getGenerador()).append("\n");
					//Si el objeto es RegStatement...debemos senializar los Abiertos de RS
					if (regObj instanceof RegStatement) {
						// The recursion appends the open ResultSets of an unclosed statement right
						// after its entry, in the same buffer.
						this.logOpenObj(((RegStatement)regObj).getRsList(), sb);
					}
				}				
			}
		}
	}
	
	public void logClosedError(RegBase regObj) {
		StringBuffer sb = new StringBuffer(300);
		// A missing terminador means the object itself was never closed. Otherwise it was closed
		// while children were still open, and the child listing below shows which ones.
		if (regObj.getTerminador() == null) {
			sb.append("\n\tEl objeto ").append(regObj.getTipoStr()).append(" no se ha cerrado").append((regObj instanceof RegCon) ? " en el tiempo de espera definido" : "").append("\n");
		} else {
			sb.append("\n\tEl objeto ").append(regObj.getTipoStr()).append(" se cerro cuando aún tiene objetos hijos abiertos").append("\n");			
		}			
		sb.append("\t<<Objeto ").append(regObj.getTipoStr()).append(">>").append("\n");
		sb.append("\t\tAbierto En-> ").append(regObj.getGenerador()).append("\n");
		if (regObj.getTerminador() != null) {
			sb.append("\t\tCerrado En-> ").append(regObj.getTerminador()).append("\n");
		}
			
		// Only RegCon and RegStatement have child lists here. Any other RegBase gets just its
		// opened and closed locations.
		if (regObj instanceof RegCon) {
			//PreparedStatement + Statement + CallableStatement no cerrados
			this.logOpenObj(((RegCon) regObj).getPsList(), sb);
			this.logOpenObj(((RegCon) regObj).getStList(), sb);						
			this.logOpenObj(((RegCon) regObj).getCsList(), sb);
		} else if (regObj instanceof RegStatement) {
			//Resultset no cerrados
			this.logOpenObj(((RegStatement) regObj).getRsList(), sb);
		}
		this.log(sb.toString());
	}
	
	public void logMultipleResultsetError(RegStatement regStm, RegRS rs) {
		StringBuffer sb = new StringBuffer(300);
		sb.append("El objeto ").append(regStm.getTipoStr()).append(" esta creando multiples Resultset").append("\n").
			append("\t<<Objeto PrepareStatement>>").append("\n").
			append("\t\tAbierto En-> ").append(regStm.getGenerador()).append("\n").
			append("\t<<Objeto Resultset creado>>").append("\n").
			append("\t\t*** RS-> ").append(rs.getGenerador()).append("\n");
		// Appends every ResultSet on the statement that has no terminador yet, after the newly
		// created one.
		this.logOpenObj(regStm.getRsList(), sb);
		this.log(sb.toString());
	}
	
	public void logUnusedObject(RegBase regObj) {
		this.log(new StringBuffer("\n\tEl objeto ").append(regObj.getTipoStr()).append(" se a creado y cerrado sin ser usado ==> ").append("[ ").append(regObj.getGenerador()).append(" ]").toString());
	}

}
