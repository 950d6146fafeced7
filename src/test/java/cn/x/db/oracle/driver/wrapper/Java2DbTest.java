package cn.x.db.oracle.driver.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.SQLException;
import java.util.Properties;

import org.junit.Test;

/**
 * tests for the conversion between java and db text
 *
 */
public class Java2DbTest {

    /**
     * "中文" as its GBK bytes D6 D0 CE C4 read as ISO-8859-1
     */
    static final String STORED = "\u00d6\u00d0\u00ce\u00c4";

    /**
     * parameters as CommonDriver sets them for a charset suffix
     *
     * @param osCharset the charset named in the url
     * @return the parameters
     */
    static Properties param(String osCharset) {
        Properties param = new Properties();
        // charset names the db side; os-charset names the charset the db text is read as.
        param.setProperty("charset", "gbk");
        param.setProperty("os-charset", osCharset);
        return param;
    }

    /**
     * Chinese text goes to the db as GBK bytes and comes back unchanged,
     * with or without os-charset.
     */
    @Test
    public void convertsBothWays() throws SQLException {
        Properties param = param("iso8859-1");
        // "中文" in GBK is D6 D0 CE C4; each byte read as one ISO-8859-1 character gives STORED.
        assertEquals(STORED, Java2Db.convert2db("中文", param));
        assertEquals("中文", Java2Db.convert2Java(STORED, param));
        param.remove("os-charset");
        assertEquals("中文", Java2Db.convert2Java(STORED, param));
    }

    /**
     * An unknown charset fails, and no charset leaves text as it is.
     */
    @Test
    public void unknownOrMissingCharset() throws SQLException {
        Properties unknown = param("no-such-charset");
        // Both keys name an unknown charset, so the call fails whichever one it uses.
        unknown.setProperty("charset", "no-such-charset");
        assertThrows(SQLException.class,
                () -> Java2Db.convert2db("中文", unknown));
        assertThrows(SQLException.class,
                () -> Java2Db.convert2Java("中文", unknown));
        // No charset at all leaves text unchanged both ways.
        Properties none = new Properties();
        assertEquals("中文", Java2Db.convert2db("中文", none));
        assertEquals("中文", Java2Db.convert2Java("中文", none));
    }
}
