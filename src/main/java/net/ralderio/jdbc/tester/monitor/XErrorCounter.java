/*
 * Keeps process-wide tallies of unclosed JDBC objects, grouped by the text of each object's
 * creation location. The record classes call the add methods when they find an object left open.
 * Each table maps a location string to a Registro count, so a table's size gives distinct leaking
 * locations. A connection reported on timeout stays in the timeout table until it is closed or
 * finalized, when it moves to another table.
 */
package net.ralderio.jdbc.tester.monitor;

import java.util.Hashtable;

public class XErrorCounter {
    private static XErrorCounter _xerrorCounter = null;

    /**
     * Holds connections still open past the timeout. Entries are withdrawn when such a connection
     * is later closed or finalized.
     */
    private final Hashtable htTimeoutConnection = new Hashtable();
    private final Hashtable htClosedConnection = new Hashtable();
    private final Hashtable htNotClosedConnection = new Hashtable();
    /**
     * Keyed by data source name, with RegTotXDS totals as values rather than Registro.
     */
    private final Hashtable htNotClosedConnectionDS = new Hashtable();

    private final Hashtable htPreparedStatement = new Hashtable();
    private final Hashtable htStatement = new Hashtable();
    private final Hashtable htCallableStatement = new Hashtable();
    private final Hashtable htResultSet = new Hashtable();
    /**
     * Does not clear htNotClosedConnectionDS. Also empties XConnVector's connection list, so
     * connections open at that moment are no longer checked for timeout.
     */
    public void clean() {
		this.htClosedConnection.clear();
		this.htNotClosedConnection.clear();
		this.htTimeoutConnection.clear();
		this.htPreparedStatement.clear();
		this.htStatement.clear();
		this.htCallableStatement.clear();
		this.htResultSet.clear();
	    XConnVector.getInstance().getVConns().clear();
    }

	/**
	 * htNotClosedConnectionDS is not checked, but it only gains entries together with
	 * htNotClosedConnection.
	 */
	public boolean hasError() {
		boolean result = false;
		if (htClosedConnection.size() > 0 ||
			htNotClosedConnection.size() > 0 ||
			htTimeoutConnection.size() > 0 ||
			htPreparedStatement.size() > 0 ||
			htStatement.size() > 0 ||
			htCallableStatement.size() > 0 ||
			htResultSet.size() > 0 ) {
				result = true;
			} 
	 return result;
	}
    
    /**
     * Starts at 1 because an entry is created by its first occurrence.
     */
    public static class Registro {
        private int count = 1;
        public int getCount() {
            return count;
        }
        public void addCount() {
            count++;
        }
        public void decCount() {
            count--;
        }
    }
    /**
     * Returns distinct locations, not total leaks: three leaks from one line give 1.
     */
    public long getClosedConnection() {
        return this.htClosedConnection.size();
    }
    public long getNotClosedConnection() {
        return this.htNotClosedConnection.size();
    }
    public long getOpenConnection() {
        return this.htTimeoutConnection.size();
    }
    /**
     * Leaks from the same line share one key and one Registro. Locking the table makes
     * check-then-put atomic. A null steGenerador throws NullPointerException.
     */
    private void addOpen(Hashtable ht, StackTraceElement steGenerador) {
        synchronized (ht) {
            String key = steGenerador.toString();
            Registro reg = (Registro) ht.get(key);
            if (reg==null) {
                ht.put(key, new Registro());
            } else {
                reg.addCount();
            }
        }
    }
    /**
     * A count of 2 drops to 1, and a count of 1 removes the key, so the size only counts pending
     * locations. Returns whether the key existed.
     */
    private boolean delOpen(Hashtable ht, StackTraceElement steGenerador) {
    	boolean found;
    	synchronized (ht) {
            String key = steGenerador.toString();
            Registro reg = (Registro) ht.get(key);
            if (reg != null) {
				if (reg.getCount() == 1) {
					ht.remove(key);
				} else
					reg.decCount();
			}
            found = reg != null;
        }

    	return found;
	}
    /**
     * isReported means the timeout check already counted this connection in htTimeoutConnection,
     * so it is withdrawn there before being counted as closed.
     */
    public void addClosedConnection(StackTraceElement steGenerador, boolean isReported) {
    	if (isReported) {
			delOpen(htTimeoutConnection, steGenerador);
    	}
        addOpen(htClosedConnection, steGenerador);
    }
    public void addNotClosedConnection(StackTraceElement steGenerador, boolean isReported, String dsName) {
		if (isReported) {
			delOpen(htTimeoutConnection, steGenerador);
		}
		synchronized (htNotClosedConnectionDS) {
			// Hashtable rejects null keys, so a null dsName is counted under SIN_DEFINIR, the
			// name RegTotXDS gives it.
			if (dsName == null) dsName = XConnVector.SIN_DEFINIR;
			RegTotXDS regTotXDS=(RegTotXDS)htNotClosedConnectionDS.get(dsName);
			if (regTotXDS==null) {
                regTotXDS = new RegTotXDS(dsName);
				htNotClosedConnectionDS.put(dsName, regTotXDS);
			}
			regTotXDS.inc();
		}

		addOpen(htNotClosedConnection, steGenerador);
	}
    /**
     * RegCon.checkCloseTimeOut calls this at most once per connection, guarded by its logNoClosed
     * flag.
     */
    public void addOpenConnection(StackTraceElement steGenerador) {
        addOpen(htTimeoutConnection, steGenerador);
    }
    public long getOpenPreparedStatement() {
        return this.htPreparedStatement.size();
    }
    public void addOpenPreparedStatement(StackTraceElement steGenerador) {
        addOpen(htPreparedStatement, steGenerador);
    }
    public long getOpenStatement() {
        return this.htStatement.size();
    }
    public void addOpenStatement(StackTraceElement steGenerador) {
        addOpen(htStatement, steGenerador);
    }
    public long getOpenCallableStatement() {
        return this.htCallableStatement.size();
    }
    public void addOpenCallableStatement(StackTraceElement steGenerador) {
        addOpen(htCallableStatement, steGenerador);
    }
    public long getOpenResultSet() {
        return this.htResultSet.size();
    }
    public void addOpenResultSet(StackTraceElement steGenerador) {
        addOpen(htResultSet, steGenerador);
    }
    public Hashtable getHtTimeoutConnection() {
        return htTimeoutConnection;
    }
    public Hashtable getHtClosedConnection() {
        return htClosedConnection;
    }
    public Hashtable getHtNotClosedConnection() {
        return htNotClosedConnection;
    }
    public Hashtable getHtPreparedStatement() {
        return htPreparedStatement;
    }
    public Hashtable getHtStatement() {
        return htStatement;
    }
    public Hashtable getHtCallableStatement() {
        return htCallableStatement;
    }
    public Hashtable getHtResultSet() {
        return htResultSet;
    }
    /**
     * Lazily created. Synchronization ensures concurrent first calls share one instance.
     */
    public static synchronized XErrorCounter getInstance() {
        if (_xerrorCounter == null)  _xerrorCounter = new XErrorCounter();
        return _xerrorCounter;
    }

    public Hashtable getHtNotClosedConnectionDS() {
        return htNotClosedConnectionDS;
    }
}
