/*
 * A LogLogger subclass with no members of its own.
 */
package net.ralderio.jdbc.tester.monitor;

import ct.LogLogger;

public class XLogConnectionErrorsLogger extends LogLogger {
}
