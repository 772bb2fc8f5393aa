/*
 * Checks how PropertiesConfigurator applies connectionTester.* settings to the XConnVector and
 * XSlowSQLTopX singletons from a properties file, from an in-memory Map and from its main method.
 * Each test starts from the state MonitorTestBase.reset leaves, with the monitor enabled. Tests
 * that expect enabled=true therefore switch the monitor off first, to show that the configurator
 * turned it back on.
 */
package connectiontester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.ralderio.jdbc.tester.PropertiesConfigurator;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.tester.monitor.XSlowSQLTopX;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest extends MonitorTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPropertiesFileSetsTheMonitorAndTheRanking() throws Exception {
        // Switching off first means the later isEnabled assertion can only pass if the file's
        // enabled=true was applied.
        XConnVector.getInstance().setEnabled(false);
        File file = folder.newFile("connectionTester.properties");
        FileWriter w = new FileWriter(file);
        // The padded " 3 " expects numeric values to be trimmed before parsing. The otro.enabled
        // key lies outside the connectionTester prefix and must not turn the monitor off.
        w.write("connectionTester.enabled=true\nconnectionTester.slowQueryOnly=true\nconnectionTester.showErrors=false\n"
                + "connectionTester.ConDepth= 3 \nconnectionTester.logPrefix=CT:\nconnectionTester.timeout=500\n"
                + "connectionTester.topSlowQuery=7\notro.enabled=false\n");
        w.close();
        PropertiesConfigurator.configure(file);
        XConnVector xcv = XConnVector.getInstance();
        assertTrue(xcv.isEnabled());
        assertTrue(xcv.isSlowQueryOnly());
        assertFalse(xcv.isShowErrors());
        assertEquals(3, xcv.getConDepth());
        assertEquals("CT:", xcv.getLogPrefix());
        assertEquals(500, xcv.getTimeout());
        assertEquals(7, XSlowSQLTopX.getInstance().getTopSlowQuery());
    }

    @Test
    public void aMissingKeyKeepsTheCurrentValue() {
        XConnVector xcv = XConnVector.getInstance();
        xcv.setLogPrefix("Antes:");
        xcv.setPsDepth(4);
        xcv.setShowErrors(false);
        xcv.setLogQueryTimeEnabled(false);
        Map props = new HashMap();
        // An unparsable RSDepth is expected to leave the depth at its reset value of 0 rather than
        // make the call fail. Every key absent from the map keeps the value set just above.
        props.put("connectionTester.RSDepth", "no es numero");
        PropertiesConfigurator.configure(props);
        assertTrue(xcv.isEnabled());
        assertEquals("Antes:", xcv.getLogPrefix());
        assertEquals(4, xcv.getPsDepth());
        assertEquals(0, xcv.getRsDepth());
        assertFalse(xcv.isShowErrors());
        assertFalse(xcv.isLogQueryTimeEnabled());
    }

    @Test
    public void ignoreClassKeysFillTheIgnoredList() {
        Map props = new HashMap();
        props.put("connectionTester.ignoreClass.dao", "app.Dao");
        // Keys are matched by the ignoreClass prefix whatever follows it. The padded value is
        // expected to be trimmed and the empty one dropped, so exactly two names result.
        props.put("connectionTester.ignoreClass2", " app.Util ");
        props.put("connectionTester.ignoreClass3", "");
        PropertiesConfigurator.configure(props);
        Object[] ignored = XConnVector.getInstance().getIgnoredClass().toArray();
        // Sorting makes the comparison independent of HashMap iteration order and of the list's
        // own order.
        Arrays.sort(ignored);
        assertEquals(Arrays.asList(new Object[] {"app.Dao", "app.Util"}), Arrays.asList(ignored));
    }

    @Test
    public void theMainReadsTheWorkingFoldersFile() {
        XConnVector.getInstance().setEnabled(false);
        captureErr();
        // The dump on System.err must begin with "enabled: true" although the flag was switched
        // off above. So main must itself load and apply settings before printing them.
        PropertiesConfigurator.main(new String[0]);
        String err = capturedErr();
        assertTrue(err, err.startsWith("enabled: true"));
        assertTrue(err, err.indexOf("condepth: 0") > 0);
    }
}
