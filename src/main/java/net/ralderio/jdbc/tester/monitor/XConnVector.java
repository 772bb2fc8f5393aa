package net.ralderio.jdbc.tester.monitor;

import ct.Log;

import java.util.List;
import java.util.Vector;

/**
 * Process-wide monitor settings and the registry of open connections. Records are removed on close
 * or timeout.
 */
public class XConnVector {
	/** 
	 * Attribute Instance
	 */
	private static XConnVector _instance = null;
	private final Vector vConns = new Vector();

	public static final String SIN_DEFINIR = "Sin Definir";

	private String logPrefix = "ConnectionTester:";

	private boolean showErrors = true;
	private boolean logMultiRS = true;
	private boolean msgStatement = false;
	private boolean checkSelect = false;

	/**
	*	profundidad en la que se registra la invocacion al objeto conexion (RegCon)
	*   de forma relativa a una clase de callback a la operacion donde se crea la conexion.
	*  
	*/
	private int conDepth = 0;
	/*
	*	profundidad en la que se registra la invocacion al objeto conexion (RegPS, RegST, RegCS)
	*   de forma relativa a una clase de callback a la operacion donde se crea la conexion.
	*  
	*/
	private int psDepth = 0;
	/*
	*	profundidad en la que se registra la invocacion al objeto conexion (ResultSet)
	*   de forma relativa a una clase de callback a la operacion donde se crea la conexion.
	*  
	*/
	private int rsDepth = 0;

	/**
	 * Milliseconds. XConnection hands it to each new RegCon as segConAbi, the time after which an
	 * open connection is reported.
	 */
	private int timeout = 30000;

	private Log logConnectionErrors = new Log();

	private boolean enabled = false;
	private boolean logQueryTimeEnabled = true;
	private boolean slowQueryOnly = false;

	private final Vector ignoredClass = new Vector(5);
	
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * @return the logQueryTimeEnabled
	 */
	public boolean isLogQueryTimeEnabled() {
		return logQueryTimeEnabled;
	}

	/**
	 * @param logQueryTimeEnabled
	 *            the logQueryTimeEnabled to set
	 */
	public void setLogQueryTimeEnabled(boolean logQueryTimeEnabled) {
		this.logQueryTimeEnabled = logQueryTimeEnabled;
	}

	/**
	 * @return Returns the conDepth.
	 */
	public int getConDepth() {
		return conDepth;
	}
	/**
	 * @param conDepth The conDepth to set.
	 */
	public void setConDepth(int conDepth) {
		this.conDepth = conDepth;
	}
	/**
	 * @return Returns the psDepth.
	 */
	public int getPsDepth() {
		return psDepth;
	}
	/**
	 * @param psDepth The psDepth to set.
	 */
	public void setPsDepth(int psDepth) {
		this.psDepth = psDepth;
	}
	/**
	 * @return Returns the rsDepth.
	 */
	public int getRsDepth() {
		return rsDepth;
	}
	/**
	 * @param rsDepth The rsDepth to set.
	 */
	public void setRsDepth(int rsDepth) {
		this.rsDepth = rsDepth;
	}


	private XConnVector() {}

	/** 
	* Method getInstance.
	*
	* @return la instancia única de XConnVector
	*/
	public static synchronized XConnVector getInstance()
	{
		// Synchronized lazy creation. After unInstance, the next call builds a fresh instance with
		// default settings.
		if (_instance == null)
			_instance = new XConnVector();
		return _instance;
	}

	public Vector getVConns() {
		return vConns;
	}

	public void checkConTimeOut() {
		// Iterates by index because the closures triggered here can remove entries from the same
		// vector.
		if (vConns.size() > 0) {
			for (int x=0; x<vConns.size(); x++) {
				((RegCon)vConns.get(x)).checkCloseTimeOut();	
			}
		}
	}

	public RegCon addCon(String dataSourceName) {
		// Sweeps for expired connections on each new registration, so timeouts are only detected
		// when connections are added.
		checkConTimeOut();
		RegCon rc;
		vConns.add(rc=new RegCon(dataSourceName));
		return rc;
	}

	public boolean dellCon(RegCon rc) {
		return vConns.remove(rc);
	}

	public void clearEvents() {
		vConns.clear();
	}

	public boolean isShowErrors() {
		return showErrors;
	}

	public boolean isLogMultiRS() {
		return logMultiRS;
	}

	public boolean isMsgStatement() {
		return msgStatement;
	}

	/**
	 * This is not synchronized, and holders of the old instance keep using it.
	 */
	public static void unInstance() {
		_instance  = null;
	}

	public void setShowErrors(boolean b) {
		showErrors=b;
	}
	public void setLogMultiRS(boolean b) {
		logMultiRS=b;
	}
	public void setMsgStatement(boolean b) {
		msgStatement=b;
	}

	public boolean isCheckSelect() {
	return checkSelect;
	}

	public void setCheckSelect(boolean b) {
		checkSelect=b;
	}
	/**
		 * @return Returns the logConEr.
		 */
	public Log getLogConnectionErrors() {
		return logConnectionErrors;
	}
	/**
	 * @param logConErr The logConEr to set.
	 */
	public void setLogConnectionErrors(Log logConErr) {
		// A null value is ignored so that the error log is never null.
		if (logConErr!=null)
			logConnectionErrors = logConErr;
	}
	/**
	 * @return Returns the logPrefix.
	 */
	public String getLogPrefix() {
		return logPrefix;
	}
	/**
	 * @param logPrefix The logPrefix to set.
	 */
	public void setLogPrefix(String logPrefix) {
		this.logPrefix = logPrefix;
	}
	/**
	 * @return Returns the timeout in miliseconds.
	 */
	public int getTimeout() {
		return timeout;
	}
	/**
	 * @param timeout the timeout to set in miliseconds.
	 */
	public void setTimeout(int timeout) {
		this.timeout=timeout;
	}
	public boolean isSlowQueryOnly() {
		return slowQueryOnly;
	}
	
	public void setSlowQueryOnly(boolean sql) {
		this.slowQueryOnly = sql;
	}
	
	public long getTimeSlow() {
		// The slow-query threshold is fixed at 1000 ms.
		return 1000l;
	}
	
	
	public void setIgnoredClass(List list) {
		// Clear and addAll run under the vector's own lock, so readers that synchronize on it
		// never see a half-filled list.
		synchronized (ignoredClass) {
			ignoredClass.clear();
			ignoredClass.addAll(list);
		}
		
	}
	

	public List getIgnoredClass() {
		return ignoredClass;
	}

}
