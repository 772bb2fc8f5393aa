/*
 * A Log subclass adding nothing; its constructor only calls Log's.
 */
package net.ralderio.jdbc.tester.monitor;

import ct.Log;

public class XLogConnectionErrors extends Log {

	public XLogConnectionErrors() {
		super();
	}

}
