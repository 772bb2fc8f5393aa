/*
 * Configures the tester at servlet start-up by copying its init parameters into a map and passing
 * it to PropertiesConfigurator.configure(Map). This lets keys such as connectionTester.enabled be
 * set as servlet init-params.
 */
package net.ralderio.jdbc.tester;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class ServletConfigurator extends HttpServlet {
    private static final long serialVersionUID = 4719220062890449782L;

    private Map getMap(ServletConfig config){
        HashMap m=new HashMap();
        if(config!=null){
            Enumeration keys=config.getInitParameterNames();
            if(keys!=null){
                String key;
                while(keys.hasMoreElements()){
                    key=(String)keys.nextElement();
                    m.put(key,config.getInitParameter(key));
                }
            }
        }
        return m;
    }

    public void init(ServletConfig config) throws ServletException {
        // super.init runs first so the config is stored before configuration. A null config yields
        // an empty map.
        super.init(config);
        PropertiesConfigurator.configure(getMap(config));
    }
}
