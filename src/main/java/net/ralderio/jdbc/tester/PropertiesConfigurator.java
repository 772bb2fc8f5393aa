package net.ralderio.jdbc.tester;

import ct.LogLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;

/**
 * Clase que permite configurar un ConnectionTester desde un archivo properties o ResourceBundle.
 * Los nombres que pueden ser utilizados para configurar, pueden ser accedidos mediante los atributos:
 * CONNECTION_TESTER_ENABLED, CONNECTION_TESTER_LOGGER, etc...
 * Los parametros pueden tener cualquier nombre dentro de las properties, y van acompañados de un prefijo que identifica el parametro.<br>
 * Solo las properties que tienen como prefijo 'connectionTester' son usadas para configurar el ConnectionTester.
 *
 * @see ResourceBundle
 * @see Map
 * @see net.ralderio.jdbc.tester.monitor.XConnVector
 */
public class PropertiesConfigurator {
    /**
     * Property para configurar si el Tester esta activo, esto determina si se recolectaran estadisticas o no.
     */
    public final static String CONNECTION_TESTER_ENABLED="connectionTester.enabled";
    /**
     * Property para configurar si el Tester logea el tiempo que demoran las consultas.
     */
    public final static String CONNECTION_TESTER_QUERY_TIME_ENABLED="connectionTester.queryTimeEnabled";
    /**
     * Property para configurar si el Tester logea solo las consultas lentas.
     */
    public final static String CONNECTION_TESTER_SLOW_QUERY_ONLY="connectionTester.slowQueryOnly";
    /**
     * Property para configurar si el logeador de errores del Tester se carga o no.
     */
    public final static String CONNECTION_TESTER_LOGGER="connectionTester.logger";
    /**
     * Property para configurar la profundidad de la lista de conexiones del Tester.
     */
    public final static String CONNECTION_TESTER_CONDEP="connectionTester.ConDepth";
    /**
     * Property para configurar la profundidad de la lista de RS del Tester.
     */
    public final static String CONNECTION_TESTER_RSDEP="connectionTester.RSDepth";
    /**
     * Property para configurar la profundidad de la lista de PS del Tester.
     */
    public final static String CONNECTION_TESTER_PSDEP="connectionTester.PSDepth";
    /**
     * Property para configurar si se logean o no multiples ResultSet.
     */
    public final static String CONNECTION_TESTER_LOG_MULTI_RS="connectionTester.logMultiRS";
    /**
     * Property para configurar el prefijo de los mensajes de log.
     */
    public final static String CONNECTION_TESTER_LOG_PREFIX="connectionTester.logPrefix";
    /**
     * Property para configurar si se logean o no los errores de las consultas.
     */
    public final static String CONNECTION_TESTER_SHOW_ERRORS="connectionTester.showErrors";
    /**
     * Property para configurar si se testean o no los sentencias select de las consultas.
     */
    public final static String CONNECTION_TESTER_CHECK_SELECT="connectionTester.checkSelect";
    /**
     * Property para configurar el archivo por defecto para cargar la configuracion. (Usado en algunos metodos)
     */
    public final static String CONNECTION_TESTER_DEFAUL_FILE_NAME="connectionTester.properties";
    /**
     * Property para configurar el tiempo de espera antes de dar por perdida una conexion.
     */
    public final static String CONNECTION_TESTER_TIMEOUT="connectionTester.timeout";
    /**
     * Property para configurar la cantidad de sentencias sql lentas a guardar en el reporte.
     */
    public final static String CONNECTION_TESTER_TOP_SLOW_QUERY="connectionTester.topSlowQuery";

    /**
     * Returns the trimmed text of val, or valorDef untouched when val is null. A value that is
     * present but blank yields "", not the default.
     */
    public static String noNulo(Object val,String valorDef){
        if(val==null) return valorDef;
        return val.toString().trim();
    }

    /**
     * Reads key from a ResourceBundle or a Map, and gives valorDef for any other type. A key
     * missing from a bundle throws MissingResourceException, which the catch turns into valorDef,
     * so callers never see an exception.
     */
    public static String getProp(Object properties,String key,String valorDef){
        try {
            if (properties instanceof ResourceBundle) {
                return noNulo(((ResourceBundle) properties).getString(key),valorDef);
            } else if (properties instanceof Map) {
                return noNulo(((Map) properties).get(key),valorDef);
            }
            return valorDef;
        } catch (Exception e) {
            return valorDef;
        }
    }

    /**
     * Collects the trimmed, non-empty values of every key that starts with key. For example,
     * "connectionTester.ignoreClass1" and "connectionTester.ignoreClass.b" both match
     * "connectionTester.ignoreClass". The order follows the source's key iteration, which neither
     * a bundle nor a hash map guarantees.
     */
    public static List getList(Object properties, String key) {
        List al = new ArrayList(5);
        try {
            if (properties instanceof ResourceBundle) {
                ResourceBundle rb = ((ResourceBundle) properties);
                // getKeys also returns keys inherited from parent bundles.
                Enumeration vals = rb.getKeys();
                String k1 = null;
                while (vals.hasMoreElements()) {
                    k1=(String)vals.nextElement();
                    if (k1.startsWith(key)) {
                        k1=noNulo(rb.getString(k1),"");
                        if(!k1.equals("")) al.add(k1);
                    }
                }
                return al;
            } else if (properties instanceof Map) {
                Iterator vals =((Map) properties).entrySet().iterator();
                Map.Entry k;
                while (vals.hasNext()) {
                    k=(Map.Entry) vals.next();
                    // Map keys are cast to String, so a non-String key throws ClassCastException.
                    // The catch prints it, and the values gathered up to that point are returned.
                    if ((((String)k.getKey()).startsWith(key))&&(!noNulo(k.getValue(),"").equals(""))){
                        al.add(noNulo(k.getValue(),""));
                    }
                }
                return al;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return al;
    }

    public static String getProp(Object properties,String key){
        return getProp(properties,key,"");
    }

    /**
     * Falls back to valorDef both when the key is absent and when its value is not an int. For
     * example, " 50 " gives 50 after trimming, while "50ms" gives valorDef.
     */
    public static int getPropInt(Object properties,String key,int valorDef){
        try {
            return Integer.parseInt(getProp(properties,key,String.valueOf(valorDef)));
        } catch (Exception e) {
            return valorDef;
        }
    }

    /**
     * Instancia el Tester usando los valores definidos en las properties.
     * @see #configure(Map)
     * @see #configure(ResourceBundle)
     * @param properties properties a partir de donde se obtiene la configuracion
     */
    private static void doConfigure(Object properties){
        // A null source changes nothing. Each setting is read with its current value as the
        // default, so absent keys keep whatever an earlier configure call left.
        if(properties!=null){
            XConnVector xcv= XConnVector.getInstance();
            // Only the exact, case-sensitive value "true" enables the tester; "TRUE" or "yes"
            // disables it.
            xcv.setEnabled("true".equals(getProp(properties, CONNECTION_TESTER_ENABLED,String.valueOf(xcv.isEnabled()))));
            // The logger is only ever replaced, never removed. A value of "false" or a missing key
            // keeps the current one.
            if("true".equals(getProp(properties, CONNECTION_TESTER_LOGGER,"false"))){
                try {
                        // If a class that LogLogger needs cannot be loaded, the
                        // NoClassDefFoundError is caught, and the previous logger stays in place
                        // and reports the failure.
                        xcv.setLogConnectionErrors(new LogLogger());
                } catch (NoClassDefFoundError e) {
                       xcv.getLogConnectionErrors().log("Error al cargar la clase de logeo con 'org.apache.log4j.Logger', posiblemente el jar 'log4j.jar' no esta en el classpath de la aplicacion.");
                }
            }
            // Unlike enabled, these flags stay on unless the value is exactly "false".
            xcv.setLogQueryTimeEnabled(!"false".equals(getProp(properties, CONNECTION_TESTER_QUERY_TIME_ENABLED,String.valueOf(xcv.isLogQueryTimeEnabled()))));
            xcv.setSlowQueryOnly("true".equals(getProp(properties, CONNECTION_TESTER_SLOW_QUERY_ONLY,String.valueOf(xcv.isSlowQueryOnly()))));
            xcv.setConDepth(getPropInt(properties, CONNECTION_TESTER_CONDEP, xcv.getConDepth()));
            xcv.setPsDepth(getPropInt(properties, CONNECTION_TESTER_PSDEP,xcv.getPsDepth()));
            xcv.setRsDepth(getPropInt(properties, CONNECTION_TESTER_RSDEP,xcv.getRsDepth()));
            xcv.setLogMultiRS(!"false".equals(getProp(properties, CONNECTION_TESTER_LOG_MULTI_RS,String.valueOf(xcv.isLogMultiRS()))));
            xcv.setShowErrors(!"false".equals(getProp(properties, CONNECTION_TESTER_SHOW_ERRORS,String.valueOf(xcv.isShowErrors()))));
            xcv.setCheckSelect(!"false".equals(getProp(properties, CONNECTION_TESTER_CHECK_SELECT,String.valueOf(xcv.isCheckSelect()))));
            xcv.setLogPrefix(getProp(properties,CONNECTION_TESTER_LOG_PREFIX,xcv.getLogPrefix()));
            xcv.setTimeout(getPropInt(properties, CONNECTION_TESTER_TIMEOUT, xcv.getTimeout()));
            XSlowSQLTopX.getInstance().setTopSlowQuery(getPropInt(properties, CONNECTION_TESTER_TOP_SLOW_QUERY, XSlowSQLTopX.getInstance().getTopSlowQuery()));
            // Unlike the other settings, the ignored-class list is always replaced. With no
            // matching keys it becomes empty.
            xcv.setIgnoredClass(getList(properties,"connectionTester.ignoreClass"));
        }
    }

    /**
     * Instancia el ConnectionTester usando los valores definidos en las properties.<br>
     * Ejemplo de parametros iniciales del webxml del Servlet:<br>
     * <code><i>
     * &#60;init-param><br>
     * &#60;param-name>connectionTester.enabled&#60;/param-name><br>
     * &#60;param-value>true&#60;/param-value><br>
     * &#60;/init-param><br>
     * &#60;init-param><br>
     * &#60;param-name>connectionTester.logger&#60;/param-name><br>
     * &#60;param-value>true&#60;/param-value><br>
     * &#60;/init-param><br>
     * &#60;init-param><br>
     * &#60;param-name>connectionTester.ConDepth&#60;/param-name><br>
     * &#60;param-value>50&#60;/param-value><br>
     * &#60;/init-param><br>
     * &#60;init-param><br>
     * &#60;param-name>connectionTester.RSDepth&#60;/param-name><br>
     * &#60;param-value>50&#60;/param-value><br>
     * &#60;/init-param><br>
     * &#60;init-param><br>
     * &#60;param-name>connectionTester.PSDepth&#60;/param-name><br>
     * &#60;param-value>50&#60;/param-value><br>
     * &#60;/init-param></i></code><br>
     * @param properties properties a partir de donde se obtiene la configuracion
     */
    public static void configure(ResourceBundle properties){
        doConfigure(properties);
    }
    /**
     * Instancia el ConnectionTester usando los valores definidos en las properties.<br>
     * @see #configure(ResourceBundle)
     * @param properties properties a partir de donde se obtiene la configuracion(como un Map).
     */
    public static void configure(Map properties){
        doConfigure(properties);
    }
    /**
     * Instancia el ConnectionTester usando los valores definidos en las properties cargadas desde un archivo.
     * @param propertiesFile Archivo properties a partir de donde se obtiene la configuracion.
     * @throws IOException Por si el archivo no se puede encontrar o abrir.
     */
    public static void configure(File propertiesFile) throws IOException{
        PropertyResourceBundle properties=null;
        FileInputStream fis=null;
        try{
            fis=new FileInputStream(propertiesFile);
            // PropertyResourceBundle reads the whole stream in its constructor, which is why the
            // stream can be closed before the bundle is used.
            properties=new PropertyResourceBundle(fis);
        }finally{
            if(fis!=null) {
                fis.close();
                fis=null;
            }
        }
        // Reached only when the try completes normally, so properties is never null here.
        configure(properties);
    }

    /**
     * Looks up mainPath in zntwasconfig/main.properties, a path relative to the process working
     * directory. A missing key throws MissingResourceException, which is unchecked and not
     * declared here.
     */
    private static String getMainPath(String mainPath) throws IOException{
        FileInputStream fis=null;
        String path=null;
        try{
            fis=new FileInputStream("zntwasconfig/main.properties");
            PropertyResourceBundle properties=new PropertyResourceBundle(fis);
            path=properties.getString(mainPath);
        }finally{
            if(fis!=null) {fis.close();}
        }
        return path;
    }

    /**
     * Instancia el ConnectionTester usando los valores definidos en las properties cargadas desde un archivo.
     * @param mainPath Llave de la ruta principal (se obtiene desde el properties <code>main.properties</code>).
     * El archivo se busca en la subcarpeta 'zntconfig/' de esa ruta.
     * @param propertiesFileName Nombre del archivo properties con la configuracion.
     * @throws IOException Por si el archivo no se puede encontrar o abrir.
     */
    public static void configure(String mainPath,String propertiesFileName) throws IOException{
        String path=getMainPath(mainPath);
        if(path!=null){
            path=path.trim();
            // Adds a trailing slash when it is missing. For example, "/opt/app" leads to
            // "/opt/app/zntconfig/connectionTester.properties".
            if(!path.endsWith("/")){path=path.concat("/");}
            configure(new File(new StringBuffer(path).append("zntconfig/").append(propertiesFileName).toString()));
        }
    }
    /**
     * Instancia el ConnectionTester usando los valores definidos en las properties cargadas desde un archivo.
     * Utiliza el archivo connectionTester.properties para cargar la configuracion.
     * @param mainPath Llave de la ruta principal (se obtiene desde el properties <code>main.properties</code>).
     * @throws IOException Por si el archivo no se puede encontrar o abrir.
     */
    public static void configure(String mainPath) throws IOException{
        configure(mainPath,CONNECTION_TESTER_DEFAUL_FILE_NAME);
    }

    /**
     * Loads connectionTester.properties from the working directory and prints three of the
     * resulting settings to stderr. If loading fails, the error is printed and the unchanged
     * current values are shown.
     */
    public static void main(String[] args) {
        try {
            configure(new File(CONNECTION_TESTER_DEFAUL_FILE_NAME));
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.err.println(new StringBuffer("enabled: ").append(XConnVector.getInstance().isEnabled()).toString());
        System.err.println(new StringBuffer("logger: ").append(XConnVector.getInstance().getLogConnectionErrors()).toString());
        System.err.println(new StringBuffer("condepth: ").append(XConnVector.getInstance().getConDepth()).toString());
    }
}
