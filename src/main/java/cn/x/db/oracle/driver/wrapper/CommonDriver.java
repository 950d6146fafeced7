package cn.x.db.oracle.driver.wrapper;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * this class is driver for the common used -----oracle
 * if you want to use other driver,you can extends from this
 * class and do as u want
 *
 */
public class CommonDriver implements Driver {

    /**
     * All Drivers must have register themself into the DriverManager
     *
     */
    static {
        // Loading this class registers one instance with DriverManager, so naming the class (for
        // example through Class.forName) is enough to make it available for jdbc:oracle URLs.
        try {
            DriverManager.registerDriver(new CommonDriver());
        } catch (SQLException e) {
            // The SQLException is not kept, so only this message reaches the caller and the class
            // cannot be initialised.
            throw new RuntimeException("Can't register the driver!");
        }
    }

    /**
     * process url for the useful information
     *
     * @param url
     * @return
     */
    private Properties urlProcess(String url) throws SQLException {
        String realUrl = null;
        Properties parameters = new Properties();

        // 去除前后的空格
        parameters.setProperty("usetrim", "yes");

        // Only a query part that begins exactly with "?characterEncoding" is split off. Any other
        // "?..." suffix stays in the URL passed to the Oracle driver.
        int index = url.indexOf("?characterEncoding");
        // The match must be at index 1 or later. A URL that starts with the marker is passed on
        // unchanged.
        if (index > 0) {
            realUrl = url.substring(0, index);
            String query = url.substring(index + 1, url.length());
            // "characterEncoding=UTF-8" splits into two parts. Extra '=' signs or a missing value
            // give a length other than 2, and then no charset properties are set.
            String[] nameAndValue = query.split("=");
            if (nameAndValue.length == 2
                    && nameAndValue[0].equals("characterEncoding")) {
                // The charset is always "gbk" and only os-charset comes from the URL. With
                // "?characterEncoding=iso8859-1" the result is charset=gbk and
                // os-charset=iso8859-1.
                parameters.setProperty("charset", "gbk");
                parameters.setProperty("os-charset", nameAndValue[1]);
            }
        } else {
            realUrl = url;
        }
        parameters.setProperty("realUrl", realUrl);
        return parameters;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Driver#connect(java.lang.String, java.util.Properties)
     */
    public Connection connect(String url, Properties info) throws SQLException {
        // Following the Driver contract, returning null tells DriverManager to try the next
        // registered driver.
        if (!acceptsURL(url))
            return null;

        Properties parameters = this.urlProcess(url);

        String realUrl = parameters.getProperty("realUrl");
        parameters.remove("realUrl");

        // The connection is opened by a fresh Oracle driver on the URL with its suffix removed.
        // The caller's info is passed through untouched.
        Driver oracleDriver = new oracle.jdbc.OracleDriver();

        Connection conn = oracleDriver.connect(realUrl, info);
        if (conn == null)
            throw new RuntimeException("通过driver："
                    + oracleDriver.getClass().getName() + "获取不到url:"
                    + realUrl + "指定的数据库连接！");
        // The parsed properties go with the wrapper and decide whether SQL text and results are
        // re-encoded.
        return new CommonConnection(conn, parameters);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Driver#getMajorVersion()
     */
    public int getMajorVersion() {
        return 1;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Driver#getMinorVersion()
     */
    public int getMinorVersion() {
        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Driver#jdbcCompliant()
     */
    public boolean jdbcCompliant() {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Driver#acceptsURL(java.lang.String)
     */
    public boolean acceptsURL(String url) throws SQLException {
        // This accepts the same prefix as the Oracle driver, so whichever matching driver
        // DriverManager tries first handles the URL.
        return url.startsWith("jdbc:oracle");
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Driver#getPropertyInfo(java.lang.String,
     *      java.util.Properties)
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
            throws SQLException {
        // Returns null rather than an empty array, so callers must check for null.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Driver#getParentLogger()
     */
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        // The driver keeps no logger of its own.
        throw new SQLFeatureNotSupportedException("no parent logger");
    }
}
