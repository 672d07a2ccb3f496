package oracle.sysman.util.jdbc;

import java.sql.SQLException;
import java.sql.Statement;

import oracle.sysman.util.logging.log4j.Log4jLogger;

/**
 * Helpers for JDBC resources.
 */
public class JDBCUtil
{
    private static final Log4jLogger s_log = Log4jLogger.getLogger(JDBCUtil.class);

    /**
     * Closes the statement, if any; a failure to close is only logged.
     */
    public static void close(Statement stmt)
    {
        // Null is accepted, so a finally block can call this without checking first.
        if (stmt == null)
            return;
        try
        {
            stmt.close();
        }
        catch (SQLException e)
        {
            // SQLException is only logged, so closing in a finally block does not replace an
            // exception already thrown.
            s_log.debug("Error closing statement: " + e.getMessage());
        }
    }
}
