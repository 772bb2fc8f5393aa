/*
 * Subclass of SQLMonitor adding nothing beyond its own serialization version id.
 */
package drarirel;

import net.ralderio.jdbc.tester.SQLMonitor;

public class ConnectionTesterSqlMonitor extends SQLMonitor {

	private static final long serialVersionUID = 8586819822240537641L;

}
