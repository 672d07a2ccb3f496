// Stand-in for the Oracle JDBC driver's callable statement: RAW out parameters.
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.RAW;

/**
 * A callable statement that also reads RAW values.
 */
public interface OracleCallableStatement extends CallableStatement
{
    /**
     * Returns the RAW value of the given out parameter.
     */
    RAW getRAW(int parameterIndex) throws SQLException;
}
