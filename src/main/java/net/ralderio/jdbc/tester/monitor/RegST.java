/*
 * Tracks one plain Statement under its connection record and, when enabled, logs where it was
 * created and suggests a PreparedStatement instead.
 */
package net.ralderio.jdbc.tester.monitor;

/** Monitorea el uso de los objetos Statement */
public class RegST extends RegStatement {

	public String getTipoStr() {
		return "Statement";
	}

	public RegST(RegCon rCon) {
		super(rCon, XConnVector.getInstance().getPsDepth());
		if (XConnVector.getInstance().isMsgStatement())
			outMsgErr(
				"Se esta creando un objeto Statement en lugar de un PrepareStatement \tAbierto En-> "
					+ getMetodoGenerador()
					+ "("
					+ getProgramaGenerador()
					+ ":"
					+ String.valueOf(getLineaDeCodigo())
					+ ")");
	}

}
