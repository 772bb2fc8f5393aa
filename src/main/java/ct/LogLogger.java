/*
 * Sends Log's messages through log4j instead of System.err, mapping log to INFO and logErr to
 * ERROR, so every report Log builds goes to this class's logger. Output is still gated by
 * showErrors, and the appender check runs lazily on the first message that passes that gate.
 */
package ct;

import net.ralderio.jdbc.tester.monitor.XConnVector;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Log que envía los mensajes mediante log4j.
 */

public class LogLogger extends Log {

	public final Logger logger;	
	
	private boolean loggerIsConfigured;
	
	public LogLogger() {
		this.logger = Logger.getLogger(LogLogger.class);
		this.loggerIsConfigured = false;		
	}

	public void checkAppenders() {
		// If the root logger has no appenders, a System.err console appender with the log prefix
		// is attached to this logger at DEBUG, so INFO messages still appear. The flag is set
		// either way, so this check runs once per instance.
		if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
			System.err.println(">> ConnectionTester INFO: Logger no se encuentra debidamente configurado. Enviando salida a System.err..");
			Logger.getRootLogger().setLevel(Level.ERROR);
			ConsoleAppender appender = new ConsoleAppender(new PatternLayout(XConnVector.getInstance().getLogPrefix().concat(" %m%n")), ConsoleAppender.SYSTEM_ERR);
			appender.setName("CONSOLA");
			logger.addAppender(appender);
			logger.setLevel(Level.DEBUG);
		}
		this.loggerIsConfigured = true;
	}
	
	public void log(String message, Level level) {
		if (XConnVector.getInstance().isShowErrors()) {
			if (!this.loggerIsConfigured) {
				this.checkAppenders();				
			}
			logger.log(level, message);
		}		
	} 
	
	public void log(String message) {
		this.log(message, Level.INFO);
	}
	
	public void logErr(String message) {
		this.log(message, Level.ERROR);
	}
}
