package cn.x.db.oracle.driver.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * tests for the jobs through DriverManager, as an application joins the
 * driver
 *
 */
public class CommonDriverTest {

    /**
     * the URL of a database without the charset suffix
     */
    static final String URL = "jdbc:oracle:thin:@localhost:1521:";

    /**
     * loads the driver as an application does
     */
    @BeforeClass
    public static void load() throws ClassNotFoundException {
        Class.forName("cn.x.db.oracle.driver.wrapper.CommonDriver");
    }

    /**
     * creates a table in a new database and inserts a row through the URL
     *
     * @param name   the database name
     * @param suffix the suffix of the URL
     * @return the statement the row went through
     */
    static Statement insert(String name, String suffix) throws SQLException {
        // Each test uses its own database name, so the tables made here never meet those of
        // another test.
        Statement st = DriverManager.getConnection(URL + name + suffix)
                .createStatement();
        st.executeUpdate("create table t (name varchar(20))");
        st.executeUpdate("insert into t values ('中文')");
        return st;
    }

    /**
     * reads the value of each row through a URL
     *
     * @param url the URL
     * @return the values, one a line
     */
    static String read(String url) throws SQLException {
        ResultSet rs = DriverManager.getConnection(url).createStatement()
                .executeQuery("select name from t");
        StringBuilder values = new StringBuilder();
        while (rs.next())
            values.append(rs.getString(1)).append('\n');
        return values.toString();
    }

    /**
     * A jdbc:oracle URL gives the wrapped connection; another is declined.
     */
    @Test
    public void connects() throws SQLException {
        assertTrue(DriverManager.getConnection(URL
                + "connect?characterEncoding=iso8859-1")
                instanceof CommonConnection);
        // A driver returns null for a URL it does not take, so DriverManager can try the next
        // driver.
        assertNull(new CommonDriver().connect("jdbc:h2:mem:connect",
                new Properties()));
    }

    /**
     * Text is stored as its GBK bytes and read back as it was written.
     */
    @Test
    public void writesAndReadsBack() throws SQLException {
        Statement st = insert("rw", "?characterEncoding=iso8859-1");
        ResultSet rs = st.executeQuery("select name from t");
        assertTrue(rs.next());
        assertEquals("中文", rs.getString(1));
        assertEquals("中文", rs.getString("name"));
        // Read without the suffix, nothing is converted, so the raw stored text shows.
        assertEquals(Java2DbTest.STORED + "\n", read(URL + "rw"));
    }

    /**
     * Batches, execute and a statement from getConnection convert too, and
     * an update count gives no result set.
     */
    @Test
    public void otherStatementPathsConvert() throws SQLException {
        String url = URL + "paths?characterEncoding=iso8859-1";
        Statement st = insert("paths", "?characterEncoding=iso8859-1");
        // An update leaves no result set, so getResultSet gives null.
        assertNull(st.getResultSet());
        st.addBatch("insert into t values ('中文')");
        st.executeBatch();
        // A statement from getConnection must convert too; otherwise this row would be stored
        // unconverted and the read below would not give three equal lines.
        st.getConnection().createStatement()
                .executeUpdate("insert into t values ('中文')");
        // The literal in the WHERE clause is converted as well; otherwise it would not match the
        // stored rows.
        assertTrue(st.execute("select name from t where name = '中文'"));
        ResultSet rs = st.getResultSet();
        assertTrue(rs.next());
        assertEquals("中文", rs.getString(1));
        // Three rows: one from insert, one from the batch, one through getConnection.
        assertEquals("中文\n中文\n中文\n", read(url));
    }

    /**
     * A suffix with no value converts nothing, and a URL that the Oracle
     * driver does not take fails.
     */
    @Test
    public void suffixBranches() throws SQLException {
        insert("empty", "?characterEncoding=");
        // An empty value leaves the text unconverted, so even a read without the suffix gives the
        // characters as written.
        assertEquals("中文\n", read(URL + "empty"));
        assertThrows(RuntimeException.class, () -> DriverManager
                .getConnection("jdbc:oraclex:thin:@localhost:1521:x"));
    }
}
