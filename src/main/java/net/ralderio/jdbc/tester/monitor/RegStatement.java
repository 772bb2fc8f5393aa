package net.ralderio.jdbc.tester.monitor;

import java.util.Vector;

/**
 * Base for statements: it keeps its ResultSets and unregisters itself from the owning connection
 * on close.
 */
public abstract class RegStatement extends RegBase {

    private RegCon rCon = null;
    private Vector rsList = new Vector();

    public RegStatement(RegCon rCon, int profundidad) {
        super(profundidad);
        this.rCon = rCon;
    }

    public Vector getRsList() {
        return rsList;
    }

	public void add(RegBase regObj) {
		getRsList().add(regObj);
	}
	public void remove(RegRS regRS) {
		getRsList().remove(regRS);
	}

	/**
	 * Checks for ResultSets left open before detaching from the connection, so they are counted
	 * under this statement.
	 */
	public void doClose() {
		super.doClose();
		printErr();
		getRCon().remove(this);
	}

    public RegCon getRCon() {
        return rCon;
    }

    public void setRCon(RegCon con) {
        rCon = con;
    }
	/**
	 * Imprime el error como Close si aun existen objetos ResultSet sin liberar;
	 * checkOpenReg se encarga de cargar la estadistica de error de cada uno.
	 * */
	private void printErr() {
		Vector rsList = getRsList();
		if (rsList.size() > 0) {
			if (checkOpenReg(rsList)) {
				XConnVector.getInstance().getLogConnectionErrors().logClosedError(this);
			}
		}
	}
	/**
	 * crea un objeto RegRS y lo almacena en la coleccion de esta clase,
	 * se registra un error si al llamar a éste método aun existe otro ResultSet sin liberar.
	 * eso significaría que se esta generando un error por la obtención de ResultSet no procesados.
	 */
	public RegRS addRS() {
		RegRS rs = new RegRS(this);
		Vector rsList = getRsList();
		// The new ResultSet is added only after the check, so it is never reported as open against
		// itself.
		if (rsList.size() > 0 && XConnVector.getInstance().isLogMultiRS()) {
			if (checkOpenReg(rsList)) {
				XConnVector.getInstance().getLogConnectionErrors().logMultipleResultsetError(this, rs);
			}
		}
		rsList.add(rs);
		return rs;
	}

}
