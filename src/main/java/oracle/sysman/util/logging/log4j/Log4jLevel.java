package oracle.sysman.util.logging.log4j;

import org.apache.log4j.Level;

/**
 * The log levels callers test with <code>Log4jLogger.isEnabledFor</code>;
 * each one is the log4j level of the same name.
 */
public class Log4jLevel extends Level
{
    /** The DEBUG level. */
    public static final Log4jLevel DEBUG =
        new Log4jLevel(Level.DEBUG_INT, "DEBUG", 7);

    /** The WARN level. */
    public static final Log4jLevel WARN =
        new Log4jLevel(Level.WARN_INT, "WARN", 4);

    /** The ERROR level. */
    public static final Log4jLevel ERROR =
        new Log4jLevel(Level.ERROR_INT, "ERROR", 3);

    /**
     * Private, so these three constants are the only instances. The third argument is the syslog
     * severity: 7 for debug, 4 for warning, 3 for error.
     */
    private Log4jLevel(int level, String name, int syslogEquivalent)
    {
        super(level, name, syslogEquivalent);
    }
}
