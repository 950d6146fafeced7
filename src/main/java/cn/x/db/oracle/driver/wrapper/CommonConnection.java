package cn.x.db.oracle.driver.wrapper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import com.mchange.v2.sql.filter.FilterConnection;

/**
 * this class is the common used Connection wrapper for the driver: the
 * statements it creates convert their text, and every other call goes to
 * the wrapped connection unchanged
 *
 */
public class CommonConnection extends FilterConnection {

    /**
     * store some parameter values which is used for the jdbc recognize
     */
    private Properties param = null;

    /**
     * Constructor
     *
     * @param conn  the connection from the wrapped driver
     * @param param the parameters parsed from the url
     */
    public CommonConnection(Connection conn, Properties param) {
        // The parent keeps conn as inner, and every call not overridden here goes straight to it.
        super(conn);
        this.param = param;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Connection#createStatement()
     */
    public Statement createStatement() throws SQLException {
        // Each statement gets this same Properties object, not a copy, so a later change to it
        // reaches statements already made.
        return new CommonStatement(inner.createStatement(), this.param);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Connection#createStatement(int, int)
     */
    public Statement createStatement(int resultSetType,
            int resultSetConcurrency) throws SQLException {
        // The type and concurrency go to the wrapped connection unchanged; only the returned
        // statement is wrapped, so its SQL is converted.
        return new CommonStatement(inner.createStatement(resultSetType,
                resultSetConcurrency), this.param);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Connection#createStatement(int, int, int)
     */
    public Statement createStatement(int resultSetType,
            int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        return new CommonStatement(inner.createStatement(resultSetType,
                resultSetConcurrency, resultSetHoldability), this.param);
    }
}
