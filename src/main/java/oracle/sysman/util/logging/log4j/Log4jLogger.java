package oracle.sysman.util.logging.log4j;

import org.apache.log4j.Logger;

/**
 * A thin wrapper over a log4j logger of the same name, so that the log4j
 * configuration (for example <code>PropertyConfigurator.configure</code>)
 * applies to it.
 */
public class Log4jLogger
{
    /**
     * All calls delegate here; log4j returns the same Logger for the same name, so wrappers of one
     * name share its level and appenders.
     */
    private final Logger m_logger;

    private Log4jLogger(Logger logger)
    {
        m_logger = logger;
    }

    /**
     * Returns the logger of the given name.
     */
    public static Log4jLogger getLogger(String name)
    {
        // Builds a new wrapper on every call, but the log4j logger it wraps is the one registered
        // under that name.
        return new Log4jLogger(Logger.getLogger(name));
    }

    /**
     * Returns the logger named after the given class.
     */
    public static Log4jLogger getLogger(Class<?> clazz)
    {
        // Uses the fully qualified class name, following log4j's usual logger naming.
        return getLogger(clazz.getName());
    }

    /**
     * Same as <code>getLogger(String)</code>.
     */
    public static Log4jLogger getInstance(String name)
    {
        return getLogger(name);
    }

    /**
     * Same as <code>getLogger(Class)</code>.
     */
    public static Log4jLogger getInstance(Class<?> clazz)
    {
        return getLogger(clazz);
    }

    /** Logs a message at DEBUG level. */
    public void debug(Object message)
    {
        // The message is turned into text only when DEBUG is enabled; test isDebugEnabled first
        // before building an expensive message.
        m_logger.debug(message);
    }

    /** Logs a message and a throwable at DEBUG level. */
    public void debug(Object message, Throwable t)
    {
        m_logger.debug(message, t);
    }

    /** Logs a message at INFO level. */
    public void info(Object message)
    {
        m_logger.info(message);
    }

    /** Logs a message at WARN level. */
    public void warn(Object message)
    {
        m_logger.warn(message);
    }

    /** Logs a message and a throwable at WARN level. */
    public void warn(Object message, Throwable t)
    {
        m_logger.warn(message, t);
    }

    /** Logs a message at ERROR level. */
    public void error(Object message)
    {
        m_logger.error(message);
    }

    /** Logs a message and a throwable at ERROR level. */
    public void error(Object message, Throwable t)
    {
        m_logger.error(message, t);
    }

    /** Tells whether DEBUG messages are logged. */
    public boolean isDebugEnabled()
    {
        return m_logger.isDebugEnabled();
    }

    /** Tells whether INFO messages are logged. */
    public boolean isInfoEnabled()
    {
        return m_logger.isInfoEnabled();
    }

    /** Tells whether messages of the given level are logged. */
    public boolean isEnabledFor(Log4jLevel level)
    {
        // Log4jLevel extends log4j's Level, so it is passed on unchanged.
        return m_logger.isEnabledFor(level);
    }
}
