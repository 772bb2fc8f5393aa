package net.ralderio.jdbc.tester.monitor;

import java.util.List;

import net.ralderio.utils.TraceUtils;

/**
 * Base record for a monitored JDBC object: it stores where and when the object was created and,
 * once closed, where and when it was closed.
 */
public abstract class RegBase {
	private StackTraceElement steGenerador = null;
	private long fechaHora = System.currentTimeMillis();
//	----------------------
	private StackTraceElement steTerminador = null;
	private long fechaHoraTerm = -1;

	/**
	 * Define el momento en que el registro es insertado, toma la ubicación en donde se esta insertando.
	 */
	public void setOpen() {
		// The stack depth is 9 plus the configured offset, so that the recorded frame skips the
		// monitor's own calls and lands on user code.
		steGenerador = TraceUtils.getCaller(9 + this.profundidad);
	}

	/**
	 * Describe el tipo de objeto del que proviene el registro
	 */
	public abstract String getTipoStr();
	/**
	 * This is set before setOpen runs from the constructor, because setOpen reads it to compute
	 * the caller depth.
	 */
	private final int profundidad;
	/**
	 * Registra la ubicación del código que crea el objeto, usando la profundidad indicada
	 * para saltar las llamadas intermedias de la pila.
	 */
	public RegBase(int profundidad) {
		this.profundidad=profundidad;
		setOpen();
	}

	/**
	 * Inserta el momento (hora) en que el objeto es liberado (invocado el método close())
	 */
	public void doClose() {
		// A fixed depth of 4 is used here, so the closing caller is found without any configurable
		// offset.
		steTerminador = TraceUtils.getCaller(4);
		fechaHoraTerm = System.currentTimeMillis();
	}

	/**
	 * Devuelve true si existe algún objeto dependiente que no haya sido cerrado.
	 * con la siguiente llamada checkOpenReg(getRsList())
	 * llama a la clase que controla los errores para registrar un error del tipo de objeto
	 * en dónde se origina
	 */
	public static boolean checkOpenReg(List vReg) {
		boolean result = false;
		if (vReg != null) {
			RegBase reg;
 			for (int x = 0; x < vReg.size(); x++) {
 				reg = (RegBase) vReg.get(x);
				// A null closing method means doClose never ran, and that is what marks the record
				// as still open.
				if (reg.getMetodoTerminador() == null) {
					if (reg instanceof RegPS) {
						XErrorCounter.getInstance().addOpenPreparedStatement(reg.getGenerador());
						checkOpenReg(((RegPS) reg).getRsList());
					} else if (reg instanceof RegST) {
						XErrorCounter.getInstance().addOpenStatement(reg.getGenerador());
						checkOpenReg(((RegST) reg).getRsList());
					} else if (reg instanceof RegCS) {
						XErrorCounter.getInstance().addOpenCallableStatement(reg.getGenerador());
						checkOpenReg(((RegCS) reg).getRsList());
					} else if (reg instanceof RegRS)
						XErrorCounter.getInstance().addOpenResultSet(reg.getGenerador());
					// This is set for any open record, including types not listed above, so the
					// caller logs even when nothing was counted.
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * imprime un mensage de error en el log de errores de conexión,
	 * si para esto se selecciono (setShowErrors)
	 */
	public static void outMsgErr(String mensage) {
		if (XConnVector.getInstance().isShowErrors()) {
			XConnVector.getInstance().getLogConnectionErrors().log(mensage);
		}
	}

	/** devuelve el momento en que se registro el objeto */
	public long getFechaHora() {
		return fechaHora;
	}

	/** obtiene la linea en donde el objeto fué creado */
	public int getLineaDeCodigo() {
		// This throws NullPointerException if the caller lookup returned null. The same applies to
		// the other generator getters.
		return steGenerador.getLineNumber();
	}

	/** obtiene el método en dónde fué creado el objeto */
	public String getMetodoGenerador() {
		return steGenerador.getMethodName();
	}

	/** devuelve el momento en donde se libero (cerro) un objeto */
	public long getFechaHoraTerm() {
		return fechaHoraTerm;
	}

// --- Programa -------------------

	/** devuelve el StackTraceElement con los datos pertinentes al generador */
	public StackTraceElement getGenerador() {
		return steGenerador;
	}

	/** devuelve el StackTraceElement con los datos pertinentes al terminador */
	public StackTraceElement getTerminador() {
		return steTerminador;
	}

	/** extrae el programa que creo el objeto */
	public String getProgramaGenerador() {
		return steGenerador.getClassName();
	}
	public String getProgramaFileGenerador() {
		return steGenerador.getFileName();
	}
	public String getProgramaFileTerminador() {
		return (steTerminador == null) ? null : steTerminador.getFileName();
	}

	/** extrae el programa que libero el objeto */
	public String getProgramaTerminador() {
		return (steTerminador == null) ? null : steTerminador.getClassName();
	}

	/** devuelve el método que libero el objeto. */
	public String getMetodoTerminador() {
		return (steTerminador == null) ? null : steTerminador.getMethodName();
	}

	/** devuelve un int con la linea de código en dónde se libero el objeto  */
	public int getLineaDeCodigoTerm() {
		// Returns 0 instead of a line number when the object was never closed.
		return (steTerminador == null) ? 0 : steTerminador.getLineNumber();
	}
    public void setFechaHoraTerm(long date)
    {
       this.fechaHoraTerm=date;
    }
}
