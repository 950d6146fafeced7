package cn.x.db.oracle.driver.wrapper;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Properties;

/**
 * this class is common convert for java to Db & otherwise
 *
 */
public class Java2Db {
    /**
     * convert from db to java
     *
     * @param param   the param params
     * @param content data from db
     * @return word in java
     * @throws SQLException
     */
    public static String convert2Java(String content, Properties param)
            throws SQLException {
        // Any String value is returned unchanged when either the charset property or content is
        // null.
        if (param.getProperty("charset") != null && content != null) {
            try {
                // The String is encoded with os-charset, and those bytes are decoded as charset.
                // This reverses convert2db, and like convert2db it uses
                // iso8859-1 when os-charset is missing.
                return new String(content.getBytes(param
                        .getProperty("os-charset", "iso8859-1")), param
                        .getProperty("charset"));
            } catch (UnsupportedEncodingException e) {
                // The message names charset even if the unsupported name is actually os-charset.
                throw new SQLException("unknown charset ："
                        + param.getProperty("charset"));
            }
        } else
            return content;
    }

    /**
     * convert from Java to DB
     *
     * @param param   parameters
     * @param content content in java
     * @return data which will be sent to db
     * @throws SQLException
     */
    public static String convert2db(String content, Properties param)
            throws SQLException {
        if (param.getProperty("charset") != null && content != null) {
            // When os-charset is missing, iso8859-1 is used. Every byte maps to one char in that
            // encoding, so the bytes survive the conversion.
            try {
                // The String is encoded as charset, and those bytes are read back as os-charset,
                // the reverse of convert2Java.
                return new String(content.getBytes(param
                        .getProperty("charset")), param
                        .getProperty("os-charset", "iso8859-1"));
            } catch (UnsupportedEncodingException e) {
                throw new SQLException("unknown charset ："
                        + param.getProperty("charset"));
            }
        } else
            return content;
    }
}
