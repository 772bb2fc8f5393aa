package net.ralderio.jdbc.tester.monitor;

import java.util.Date;

/**
 * Implementación de un registro de sucesos que se produjeron en la librería de
 * JDBC. XRegistrodeSucesos pretende registrar los sucesos ocurridos durante una
 * ejecución del JDBC.
 */
public class XRegistrodeSucesos
{

	/**
	 * Define el objeto como Conexión a una base de datos
	 */
	public static int Con = 10;
	/**
	 * Define el suceso como error de apertura sobre Conexión
	 */
	public static int ConErrAp = 11;
	/**
	 * Define el suceso como descubrimiento de un error en el cierre de PS
	 * dependiente de esta Conexión
	 */
	public static int ConErrPS = 12;
	/**
	 * Define el suceso como descubrimiento de un error en el cierre de ST
	 * dependiente de esta Conexión
	 */
	public static int ConErrST = 13;
	/**
	 * Define el suceso como descubrimiento de un error en el cierre de RS
	 * dependiente de esta Conexión
	 */
	public static int ConErrRS = 14;

	/**
	 * Define el objeto como Sentencia precompilada (PreparedStatement)
	 */
	public static int PS = 20;
	/**
	 * Define el suceso como error de apertura sobre PS
	 */
	public static int PSErrAp = 21;
	/**
	 * Define el suceso como descubrimiento de un error en el cierre de Recordset
	 * dependiente de este PS
	 */
	public static int PSErrRS = 22;

	/**
	 * Define el objeto como Sentencia básica (Statement)
	 */
	public static int ST = 30;
	/**
	 * Define el suceso como error de apertura sobre ST
	 */
	public static int STErrAp = 31;
	/**
	 * Define el suceso como descubrimiento de un error en el cierre del
	 * ResultSet dependiente de este statement
	 */
	public static int STErrRS = 32;

	/**
	 * Define el objeto como Recordset
	 */
	public static int RS = 40;

	/**
	 * Define el suceso como Apertura normal del objeto
	 */
	public static int Apertura = 1;
	/**
	 * Define el suceso como Cierre normal del objeto
	 */
	public static int Cierre = 2;
	/**
	 * Define el suceso como Error (en el que se sobreentiende - a veces se omite
	 * - suceso de Cierre). Típico descubrimiento de un error al cierre de una
	 * sentencia
	 */
	public static int Error = 3;
	/**
	 * Define un suceso que no afecta al objeto, pero que es un error o situación
	 * peculiar que conviene registrar.
	 */
	public static int Aviso = 4;

	// -------- Propiedades

	/**
	 * Zero is not one of the defined object type codes, so a record built with the no-argument
	 * constructor carries no valid type until the setters run.
	 */
	private int _tipoObjeto = 0;
	private int _numDeObjeto = 0;
	private int _tipoSuceso = 0;
	private String _metodoGenerador = null;
	private int _lineaDeCodigo = 0;
	// Número del objeto padre.
	// Si tipoObjeto equivale a PS o ST, el objeto al que hago referencia
	// es la conexión en la que están definidos.
	// Si tipoObjeto es un ResultSet, el padre sería un ST o un PS.
	private int _numDeObjPadre = -1;
	/**
	 * The timestamp is taken when the record is built, not when the event happened. A later
	 * setFechaHora call replaces it, and a null there is stored as is.
	 */
	private Date _fechaHora = new Date();

	/**
	 * Leaves every field at its default: zero for the numbers, a null method name, and -1 for the
	 * parent number, which marks a record with no parent object.
	 */
	public XRegistrodeSucesos()
	{
		// Constructor por defecto
	}

	/**
	 * Constructor con parámetros
	 * 
	 * @param tipoObjeto tipo de objeto incidente (Con, PS, ST, RS...)
	 * @param numDeObjeto número de objeto incidente
	 * @param tipoSuceso tipo de suceso (apertura, cierre...)
	 * @param metodoGenerador nombre del método generador
	 * @param lineaDeCodigo línea de código en la que se produjo
	 * @param numDeObjPadre número del objeto padre (para PS y ST, conexión en la
	 *            que están definidos)
	 */
	public XRegistrodeSucesos(
		int tipoObjeto,
		int numDeObjeto,
		int tipoSuceso,
		String metodoGenerador,
		int lineaDeCodigo,
		int numDeObjPadre)
	{
		// The event codes that belong to one object type sit in the same tens as that type: Con is
		// 10 and ConErrAp is 11, PS is 20 and PSErrRS is 22. The general codes Apertura to Aviso
		// stay in the range 1 to 4.
		setTipoObjeto(tipoObjeto);
		setNumDeObjeto(numDeObjeto);
		setTipoSuceso(tipoSuceso);
		setMetodoGenerador(metodoGenerador);
		setLineaDeCodigo(lineaDeCodigo);
		// For a PS or ST the parent is the number of its Connection. For an RS the parent is the
		// number of its ST or PS.
		setNumDeObjPadre(numDeObjPadre);
	}

	/**
	 * @return Devuelve la _fechaHora.
	 */
	public Date getFechaHora()
	{
		// This returns the same Date instance the record holds, so changing it from outside also
		// changes the record.
		return _fechaHora;
	}

	/**
	 * @return Devuelve la _lineaDeCodigo.
	 */
	public int getLineaDeCodigo()
	{
		return _lineaDeCodigo;
	}

	/**
	 * @return Devuelve la _metodoGenerador.
	 */
	public String getMetodoGenerador()
	{
		return _metodoGenerador;
	}

	/**
	 * @return Devuelve la _numDeObjeto.
	 */
	public int getNumDeObjeto()
	{
		return _numDeObjeto;
	}

	/**
	 * @return Devuelve la _numDeObjPadre.
	 */
	public int getNumDeObjPadre()
	{
		return _numDeObjPadre;
	}

	/**
	 * @return Devuelve la _tipoObjeto.
	 */
	public int getTipoObjeto()
	{
		return _tipoObjeto;
	}

	/**
	 * @return Devuelve la _tipoSuceso.
	 */
	public int getTipoSuceso()
	{
		return _tipoSuceso;
	}

	/**
	 * @param fechaHora La _fechaHora a establecer.
	 */
	public void setFechaHora(Date fechaHora)
	{
		// The given reference is stored directly, so the caller and the record share the same Date
		// object.
		this._fechaHora = fechaHora;
	}

	/**
	 * @param lineaDeCodigo La _lineaDeCodigo a establecer.
	 */
	public void setLineaDeCodigo(int lineaDeCodigo)
	{
		this._lineaDeCodigo = lineaDeCodigo;
	}

	/**
	 * @param metodoGenerador La _metodoGenerador a establecer.
	 */
	public void setMetodoGenerador(String metodoGenerador)
	{
		this._metodoGenerador = metodoGenerador;
	}

	/**
	 * @param numDeObjeto La _numDeObjeto a establecer.
	 */
	public void setNumDeObjeto(int numDeObjeto)
	{
		this._numDeObjeto = numDeObjeto;
	}

	/**
	 * @param numDeObjPadre La _numDeObjPadre a establecer.
	 */
	public void setNumDeObjPadre(int numDeObjPadre)
	{
		this._numDeObjPadre = numDeObjPadre;
	}

	/**
	 * @param tipoObjeto La _tipoObjeto a establecer.
	 */
	public void setTipoObjeto(int tipoObjeto)
	{
		this._tipoObjeto = tipoObjeto;
	}

	/**
	 * @param tipoSuceso La _tipoSuceso a establecer.
	 */
	public void setTipoSuceso(int tipoSuceso)
	{
		this._tipoSuceso = tipoSuceso;
	}

}
