package net.ralderio.jdbc.tester.monitor;

/**
 * Registro de cantidad de errores que se han generado desde un datasource.
 */
public class RegTotXDS {
    private int total=0;
    private final String dsName;
    public RegTotXDS(String dsName)
    {
        // A null data source name is stored as SIN_DEFINIR, so the label is never null.
        this.dsName=(dsName==null)?XConnVector.SIN_DEFINIR:dsName;
    }
    public int inc()
    {
      ++total;
      return total;
    }
    public int get()
    {
      return total;
    }
    public String getDsName() {
        return dsName;
    }
    public String toString() {
        return String.valueOf(total);
    }
}
