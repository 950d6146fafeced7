/*
 * Stand-in for Oracle's driver together with its database server, for the
 * tests and the example only (never in the jar): no Oracle server can run
 * here, so each jdbc:oracle: connection goes to an in-memory H2 database in
 * Oracle mode, named after the URL's last part (the SID or service name).
 */
package oracle.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * the stand-in driver: opens an in-memory H2 database for a jdbc:oracle: URL
 *
 */
public class OracleDriver extends org.h2.Driver {

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Driver#connect(java.lang.String, java.util.Properties)
     */
    public Connection connect(String url, Properties info)
            throws SQLException {
        if (!url.startsWith("jdbc:oracle:"))
            return null;
        // Host and port are ignored here, unlike Oracle's driver, which connects to them.
        int last = Math.max(url.lastIndexOf(':'), url.lastIndexOf('/'));
        // The database is kept while the JVM runs, so that two connections
        // to one URL see the same tables.
        return super.connect("jdbc:h2:mem:" + url.substring(last + 1)
                + ";MODE=Oracle;DB_CLOSE_DELAY=-1", info);
    }
}
