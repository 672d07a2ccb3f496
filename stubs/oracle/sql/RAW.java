// Stand-in for the Oracle JDBC driver's RAW (binary) value.
package oracle.sql;

import java.util.HexFormat;

/**
 * A binary database value.
 */
public class RAW
{
    private final byte[] m_bytes;

    /**
     * Holds the given bytes.
     */
    public RAW(byte[] bytes)
    {
        m_bytes = bytes.clone();
    }

    /**
     * Returns the bytes as upper-case hex text.
     */
    public String stringValue()
    {
        return HexFormat.of().withUpperCase().formatHex(m_bytes);
    }
}
