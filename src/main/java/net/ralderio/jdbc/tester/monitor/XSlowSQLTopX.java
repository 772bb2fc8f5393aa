package net.ralderio.jdbc.tester.monitor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.ralderio.utils.TraceUtils;

/**
 * Process-wide collector of SQL timings. In ranking mode topQuerys holds one RegSql per distinct
 * SQL text, sorted by averageTime descending. In history mode it holds one entry per execution, in
 * arrival order.
 */
public class XSlowSQLTopX {
	private static XSlowSQLTopX xslowSQLTopX = null;
	private boolean enabled = false;
	private int topSlowQuery = 20; //topX -> <= 0 ilimitado
	private boolean historyMode = false;
	private final Vector topQuerys = new Vector(topSlowQuery + 1);
	private long totalTime = 0;
	private int count = 0;
	private long averageTime = 0;
	private long maxTime = 0;
	private final Vector errorPrepQuerys = new Vector();
	private final Vector errorExecQuerys= new Vector();
	
	/**
	 * @return Returns the totalTime.
	 */
	public long getTotalTime() {
		return totalTime;
	}
	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @return Returns the maxTime.
	 */
	public long getMaxTime() {
		return maxTime;
	}
	/**
	 * @return Returns the averageTime.
	 */
	public long getAverageTime() {
		return averageTime;
	}
	/**
	 * @return Returns the topQuerys.
	 */
	public Vector getTopQuerys() {
		// Returns the live list, which addSQL reorders and trims in place.
		return topQuerys;
	}
	/**
	 * @param topSlowQuery The topSlowQuery to set.
	 */
	public synchronized void setTopSlowQuery(int topSlowQuery) {
		this.topSlowQuery = topSlowQuery;
		// Trims from the end. In ranking mode those are the lowest averages; in history mode they
		// are the newest entries. A value <= 0 keeps everything.
		if(topSlowQuery > 0 && topQuerys.size() > topSlowQuery)
			topQuerys.setSize(topSlowQuery);
	}
	
	/**
	 * Lazy singleton; the static synchronized method keeps two first callers from creating
	 * separate instances.
	 */
	public synchronized static XSlowSQLTopX getInstance(){
		if(xslowSQLTopX == null)
			xslowSQLTopX = new XSlowSQLTopX();
		return xslowSQLTopX;
	}
	/**
	 * One entry per distinct SQL text that failed; params, message and caller come from the first
	 * failure only.
	 */
	public static class RegSqlError{
		private final String sql;
		private int count;
		private final String params;
		private final String error;
		private final String programa;
		
		/**
		 * @param sql
		 * @param params
		 * @param error
		 */
		public RegSqlError(String sql, String params, String error) {
			this.sql = sql;
			this.params = params;
			this.error = error;
			// Starts at 1 because building the entry records the first failure.
			this.count = 1;
			programa = TraceUtils.getCaller(6).toString();
		}
		/**
		 * @return the count
		 */
		public int getCount() {
			return count;
		}
		/**
		 * Cuenta el error.
		 */
		public void incCount() {
			this.count++;
		}
		/**
		 * @return the sql
		 */
		public String getSql() {
			return sql;
		}
		/**
		 * @return the params
		 */
		public String getParams() {
			return params;
		}
		/**
		 * @return the error
		 */
		public String getError() {
			return error;
		}
		/**
		 * @return the programa
		 */
		public String getPrograma() {
			return programa;
		}
	}
	
	/**
	 * Timing summary for one SQL text; params holds the parameters of its slowest run.
	 */
	public static class RegSql{
		private final String sql;
		private List params = null;
		private long totalTime = 0;
		private int count = 0;
		private long averageTime = 0;
		private long maxTime = 0;
		private final String programa;
		private int regRec = -1; //Total de registros accedidos por el select.
		private long duration = -1; //Duracion exacta del select.

		
		/**
		 * @return Returns the totalTime.
		 */
		public long getTotalTime() {
			return totalTime;
		}
		/**
		 * @return Returns the count.
		 */
		public int getCount() {
			return count;
		}

		/**
		 * @return Returns the maxTime.
		 */
		public long getMaxTime() {
			return maxTime;
		}
		/**
		 * @return Returns the sql.
		 */
		public String getSql() {
			return sql;
		}

		/**
		 * @return Returns the data.
		 */
		public List getData() {
			return params;
		}
		/**
		 * @return Returns the averageTime.
		 */
		public long getAverageTime() {
			return averageTime;
		}
		
		/**
		 * averageTime truncates, so runs of 10 and 9 give 19/2 = 9. Parameters are replaced only
		 * when this run sets a new maximum (the first run always does), so getData shows the
		 * inputs of the slowest execution. A run equal to maxTime keeps the earlier ones.
		 */
		private void addData(List params, long time){
			this.totalTime += time;
			this.count++;
			this.averageTime = totalTime / count;
			if(count == 1 || maxTime < time){
				maxTime = time;
				//Copia: la lista del statement cambia con cada ejecucion.
				this.params = params == null ? null : new ArrayList(params);
			}
		}
		/**
		 * @param query
		 * @param params
		 * @param time
		 */
		public RegSql(String query, List params, long time) {
			this.sql = query;
			programa = TraceUtils.getCaller(6).toString();
			addData(params, time);
		}
		public String toString(){
			return new StringBuffer(100)
					.append("{sql:").append(sql)
					.append(", totalTime:").append(totalTime)
					.append(", count:").append(count)
					.append(", maxTime:").append(maxTime)
					.append(", averageTime:").append(averageTime)
					.append(", params:").append(params)
					.append("}")
					.toString();
		}
		/**
		 * @return the programa
		 */
		public String getPrograma() {
			return programa;
		}
		/**
		 * @param regRec the regRec to set
		 */
		public void setTotalRecords(int regRec) {
			this.regRec = regRec;
		}
		/**
		 * @return the regRec
		 */
		public int getTotalRecords() {
			return regRec;
		}
		/**
		 * @param duration the duration to set
		 */
		public void setDuration(long duration) {
			this.duration = duration;
		}
		/**
		 * @return the duration
		 */
		public long getDuration() {
			return duration;
		}
	}
	/**
	 * Obtiene el RegSql de un SQL existente.
	 * @param sql
	 * @return
	 */
	private RegSql getRegSql(String sql){
		// Exact string match, so SQL differing only in case or whitespace gets separate entries.
		// Linear scan; callers hold the monitor lock.
		RegSql result = null;
		for(int pos = 0; pos < topQuerys.size(); pos++){
			RegSql regSql = (RegSql)topQuerys.get(pos);
			if(regSql.getSql().equals(sql)){
				result = regSql;
				break;
			}
		}
		return result;
	}
	/**
	 * Inserta un nuevo En topQuerys. Obtiene la posicion de insercion y si es el top inserta como nuevo registro
	 * Encontrado..
	 * @param sql
	 * @param params
	 * @param time
	 * @return
	 */
	private RegSql insertRegSql(String sql, List params, long time){
		// Returns null when the SQL falls outside the limit; it is then not tracked, though the
		// global totals in addSQL still count it.
		RegSql result = null;
		int pos;
		if(isHistoryMode()){
			// History mode appends; when the list is full the oldest entry at index 0 is dropped
			// to make room.
			pos = topQuerys.size();
			if((topSlowQuery > 0) && (pos == topSlowQuery)){
				//Borra el primero para que entre el siguiente.
				topQuerys.remove(0);
				pos--;
			}
		}else{
			// The new entry goes before the first entry with a strictly lower average, so ties
			// land after existing equals. With averages [12, 9, 8] and time 8, pos = 3.
			if((topQuerys.size() > 0) && (((RegSql)topQuerys.get(topQuerys.size()-1)).getAverageTime() > time)){
				//Si es menor que el ultimo lo pone al final
				pos = topQuerys.size();
			}else{
				//busca en la mitad 
				if((topQuerys.size() >= 5) && (((RegSql)topQuerys.get(topQuerys.size()/2)).getAverageTime() > time)){
					//Desde la mitad para mejorar la velocidad
					pos = topQuerys.size()/2;
				}else{
					//Desde el principio
					pos = 0;
				}
				// Starting at the midpoint is valid because the list is sorted descending: if the
				// middle entry is above time, no earlier index can qualify.
				for(;pos < topQuerys.size(); pos++){
					RegSql regSql = (RegSql)topQuerys.get(pos);
					if(regSql.getAverageTime() < time){
						//Lo inserta en esta pocision
						break;
					}
				}
			}
		}
		// When the list is full, truncating to topSlowQuery - 1 drops the lowest average before
		// inserting, keeping size at the limit. With limit 3, [12, 10, 8] and time 9: pos = 2, the
		// list becomes [12, 10], then [12, 10, 9]. When pos reaches the limit nothing is inserted.
		if((topSlowQuery > 0) && (pos < topSlowQuery)){
			if(topQuerys.size() >= topSlowQuery){
				topQuerys.setSize(topSlowQuery - 1);
			}
			result = new RegSql(sql, params, time);
			topQuerys.add(pos, result);
		}else if(topSlowQuery <= 0){ //Sin limite
			result = new RegSql(sql, params, time);
			topQuerys.add(pos, result);
		}
		return result;
	}
	/**
	 * Verifica que la posicion del registro sea mayor o menor a la del anterior y lo
	 * Cambia si es necesario para dejarlo en su lugar..
	 * @param regSqlChk
	 */
	private void checkRegPosition(RegSql regSqlChk){
		// Only regSqlChk's average changed, so swapping it one step at a time with an out-of-order
		// neighbour restores the descending order. The recursion stops once both neighbours are in
		// order.
		int pos = topQuerys.indexOf(regSqlChk);
		if(pos >= 0){
			if(pos > 0){
				RegSql regSql = (RegSql)topQuerys.get(pos - 1);
				if(regSql.getAverageTime() < regSqlChk.getAverageTime()){
					//Hay que cambiarlos
					topQuerys.set(pos - 1, regSqlChk);
					topQuerys.set(pos, regSql);
					checkRegPosition(regSqlChk);
					return;
				}
			}
			if((pos + 1) < topQuerys.size()){
				RegSql regSql = (RegSql)topQuerys.get(pos + 1);
				if(regSql.getAverageTime() > regSqlChk.getAverageTime()){
					//Hay que cambiarlos
					topQuerys.set(pos + 1, regSqlChk);
					topQuerys.set(pos, regSql);
					checkRegPosition(regSqlChk);
				}
			}
		}
	}
	/**
	 * Agreaga el SQL en la pocicion que le corresponde de acuerdo
	 * con su averageTime.
	 */
	public RegSql addSQL(String sql, List params, long time){
		// Stays null when monitoring is disabled, or when a new SQL does not enter the top list.
		RegSql regSql = null;

		
		if(isEnabled()){
			synchronized(this){
				// History mode never merges, so each execution becomes its own RegSql with count
				// 1.
				if(isHistoryMode())
					regSql = null;
				else
					regSql = getRegSql(sql);

				// Global totals count every execution, including those that miss the top list. The
				// five calls in main give total 47, count 5, average 9, max 12.
				totalTime += time; //Se resetea con clean()
				count++;
				averageTime = totalTime / count;
				if(maxTime < time)
					maxTime = time;
				if(regSql == null)
					regSql = insertRegSql(sql, params, time);
				else{
					regSql.addData(params, time);
					// addData changed this entry's average, which may move it past its neighbours.
					checkRegPosition(regSql);
				}
			}
		}
		return regSql;
	}
	/**
	 *  Agrega un SQL a alguna de las listas de error
	 * @param errorList
	 * @param query
	 * @param params
	 * @param error
	 */
	private void addSQLError(List errorList, String query, List params, SQLException error){
		// The loop ends with x equal to size only when no entry matched; that is the signal to add
		// a new one.
		int x;
		for(x = 0; x < errorList.size(); x++){
			RegSqlError reg = (RegSqlError)errorList.get(x);
			if(query.equals(reg.getSql())){
				reg.incCount();
				break;
			}
		}
		if(x == errorList.size()){
			errorList.add(new RegSqlError(query, params == null ? null : params.toString(), error.getLocalizedMessage()));
		}
	}
	/** Agrega un SQL con erro en prepareStament().
	 * @param query
	 * @param error
	 */
	public synchronized void addSQLPrepError(String query, SQLException error){
		if(isEnabled())
			addSQLError(errorPrepQuerys, query, null, error);
	}
	/** * @param query
	 * @param params
	 * @param error
	 * Agrega un SQL con erro en execute() o executeQuery
	 */
	public synchronized void addSQLExecError(String query, List params, SQLException error){
		if(isEnabled())
			addSQLError(errorExecQuerys, query, params, error);
	}
	
	public String toString(){
		return new StringBuffer(100)
				.append("{topSlowQuery:").append(topSlowQuery)
				.append(", totalTime:").append(totalTime)
				.append(", count:").append(count)
				.append(", maxTime:").append(maxTime)
				.append(", averageTime:").append(averageTime)
				.append(", topQuerys:").append(topQuerys)
				.append("}")
				.toString();
	}
	
	public static void main(String[] args){
		XSlowSQLTopX topX = XSlowSQLTopX.getInstance();
		topX.setEnabled(true);
		topX.addSQL("sql1", null, 10);
		topX.addSQL("sql2", null, 8);
		topX.addSQL("sql3", null, 12);
		// sql1 merges: average (10 + 9) / 2 = 9, and max stays 10.
		topX.addSQL("sql1", null, 9);
		// Average 8 ties with sql2, so sql5 goes last, giving the order sql3, sql1, sql2, sql5.
		topX.addSQL("sql5", null, 8);
		System.err.println(new StringBuffer("TopQuerys: ").append(topX).toString());

	}
	/**
	 * @return Returns the enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * @param enabled The enabled to set.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Limpia todo el objeto recargandolo..
	 */
	public synchronized void clean() {
		// Resets data only; enabled, historyMode and topSlowQuery keep their values.
		topQuerys.clear();
		errorExecQuerys.clear();
		errorPrepQuerys.clear();
		totalTime = 0;
		count = 0;
		averageTime = 0;
		maxTime = 0;
	}
	/**
	 * @return Returns the errorPrepQuerys.
	 */
	public Vector getErrorPrepQuerys() {
		return errorPrepQuerys;
	}
	/**
	 * @return Returns the errorExecQuerys.
	 */
	public Vector getErrorExecQuerys() {
		return errorExecQuerys;
	}
	/**
	 * @return Returns the topSlowQuery.
	 */
	public int getTopSlowQuery() {
		return topSlowQuery;
	}
	/**
	 * @return the historyMode
	 */
	public boolean isHistoryMode() {
		return historyMode;
	}
	/**
	 * @param historyMode the historyMode to set
	 */
	public void setHistoryMode(boolean historyMode) {
		this.historyMode = historyMode;
	}
}
