/*
 * Subclass of SQLMonitor adding nothing beyond its own serialization version id.
 */
package drarirel;

import net.ralderio.jdbc.tester.SQLMonitor;

public class ConnectionTester extends SQLMonitor {

	private static final long serialVersionUID = 2947917623233229604L;

}
