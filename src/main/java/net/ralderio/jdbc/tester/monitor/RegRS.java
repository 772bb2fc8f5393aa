/*
 * Tracks one ResultSet, linked to the statement record that created it, and reports how long it
 * has been open.
 */
package net.ralderio.jdbc.tester.monitor;

/** Monitorea el uso de los objetos ResultSet */
public class RegRS extends RegBase {
	private RegStatement regStm = null;
	private final long iniTime;

	public RegRS(RegStatement regStm) {
		super(XConnVector.getInstance().getRsDepth() - 1);
		this.regStm = regStm;
        this.iniTime=System.currentTimeMillis();
	}

	public String getTipoStr() {
		return "ResultSet";
	}

	public void doClose() {
		super.doClose();
		// Removing it from the statement's list keeps later open-ResultSet checks on that
		// statement from counting it.
		getRegStm().remove(this);
	}
	public RegStatement getRegStm() {
		return regStm;
	}
    public long getOpenTime()
    {
        return System.currentTimeMillis()-this.iniTime;
    }
}
