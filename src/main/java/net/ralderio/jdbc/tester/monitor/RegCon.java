package net.ralderio.jdbc.tester.monitor;

import java.util.Vector;

/** Monitorea los objetos Connection */
public class RegCon extends RegBase {

	private final Vector psList = new Vector(3);
    private final Vector stList = new Vector(3);
    private final Vector csList = new Vector(3);
    private boolean logNoClosed = false;
    /**
     * Milliseconds, despite the name. It is compared against currentTimeMillis deltas, and with
     * MAX_VALUE it effectively never times out unless it is assigned.
     */
    public int segConAbi = Integer.MAX_VALUE;
    private final String dataSourceName;
    private final long tiempoCreada;

	public String getTipoStr() {
		return "Connection";
	}

	public RegCon(String dataSourceName) {
		// Two less than the configured depth: a connection is registered from within
		// XConnection.getInstance, two frames nearer than a statement's registration.
		super(XConnVector.getInstance().getConDepth() - 2);
        this.dataSourceName=dataSourceName;
        tiempoCreada=System.currentTimeMillis();
	}
	/**
	 * monitorea si un objeto PreparedStatement fué liberado, para esto agrega el objeto RegPS a una lista
	 */
	public RegPS addPS() {
		RegPS rPS;
		psList.add(rPS = new RegPS(this));
		return rPS;
	}
	/**
	 * monitorea si un objeto Statement fué liberado, para esto agrega el objeto RegST a una lista
	 */
	public RegST addST() {
		RegST rST;
		stList.add(rST = new RegST(this));
		return rST;
	}
	/**
	 * monitorea si un objeto CallableStatement fué liberado, para esto agrega el objeto RegCS a una lista
	 */
	public RegCS addCS() {
		RegCS rCS;
		csList.add(rCS = new RegCS(this));
		return rCS;
	}
	public void remove(RegStatement regStm) {
		if (regStm instanceof RegPS)
			psList.remove(regStm);
		else if (regStm instanceof RegST)
			stList.remove(regStm);
		else if (regStm instanceof RegCS)
			csList.remove(regStm);
		else
			throw new IllegalArgumentException(
				"El parametro no es del tipo soportado :" + regStm);
	}
	/**
	 * imprime el error cuando existen objetos no liberados en la lista a monitorear en el objeto actual
	 * esta lista puede ser de PreparedStatement, Statement o CallableStatement
	 */
	private void printErr() {
		// The size checks skip empty lists. Every list is counted, and the error is logged once
		// if any of them reports open records.
		if (	(psList.size() > 0 && checkOpenReg(psList))
				| (stList.size() > 0 && checkOpenReg(stList))
				| (csList.size() > 0 && checkOpenReg(csList))
				) {
				XConnVector.getInstance().getLogConnectionErrors().logClosedError(this);
		}
	}

    public void checkCloseTimeOut()	{
    	// Synchronized so that concurrent timeout sweeps report a connection only once. The
    	// logNoClosed flag is set before it is removed from the vector.
    	synchronized (this) {
			if (
			this.getTerminador()==null &&
			!logNoClosed &&
			this.getFechaHora() + this.segConAbi < System.currentTimeMillis()) {
				logNoClosed=true;
				XConnVector.getInstance().dellCon(this);
				XErrorCounter.getInstance().addOpenConnection(this.getGenerador());
                XConnVector.getInstance().getLogConnectionErrors().logClosedError(this);
			}
		}
	}

	public synchronized void doClose() {
		// A timeout counted here is either one already reported by the sweep, or one expired but
		// not yet swept. In both cases it is recorded as a late close.
		if ( (this.getTerminador()==null && logNoClosed) ||
			 (this.getTerminador()==null && !logNoClosed && this.getFechaHora() + this.segConAbi < System.currentTimeMillis())
		   )
		{
			 XErrorCounter.getInstance().addClosedConnection(this.getGenerador(),logNoClosed);
        }
		// Set even on a normal close so that checkCloseTimeOut never reports this connection
		// afterwards.
		logNoClosed=true;
		super.doClose();
		printErr();
		XConnVector.getInstance().dellCon(this);
	}

	public Vector getPsList() {
		return psList;
	}

	public Vector getStList() {
		return this.stList;
	}

	public Vector getCsList() {
		return this.csList;
	}

	public boolean islogNoClosed() {
		return logNoClosed;
	}

	public void setlogNoClosed() {
		this.logNoClosed = true;
	}
    /**
     * Runs at garbage collection. Connections never closed are counted per data source, and their
     * open statements are tallied too.
     */
    protected void finalize() throws Throwable
    {
		if (this.getTerminador()==null) {
			XErrorCounter.getInstance().addNotClosedConnection(this.getGenerador(),logNoClosed,this.getDataSourceName());
			if (psList.size() > 0 )
				checkOpenReg(psList);
			if (stList.size() > 0)
				 checkOpenReg(stList);
			if (csList.size() > 0)
				checkOpenReg(csList);
		}
		super.finalize();
    }
    public String getDataSourceName() {
        return dataSourceName;
    }
    public long getOpenTime()
    {
        return System.currentTimeMillis()-tiempoCreada;
    }

}
