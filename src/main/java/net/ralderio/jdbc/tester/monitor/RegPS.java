package net.ralderio.jdbc.tester.monitor;

/** Monitorea el uso de los objetos PreparedStatement */
public class RegPS extends RegStatement {
	public RegPS(RegCon rCon) {
		super(rCon, XConnVector.getInstance().getPsDepth());
	}
	public String getTipoStr() {
		// The type label reads "PrepareStatement", not "PreparedStatement", in logs.
		return "PrepareStatement";
	}
}
