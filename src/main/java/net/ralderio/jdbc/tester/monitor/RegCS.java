package net.ralderio.jdbc.tester.monitor;

/** Monitorea el uso de los objetos CallableStatement */
public class RegCS extends RegStatement {
	public RegCS(RegCon rCon) {
		// Uses the same depth setting as PreparedStatement and Statement.
		super(rCon, XConnVector.getInstance().getPsDepth());
	}

	public String getTipoStr() {
		return "CallableStatement";
	}
}
