import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * an application's use of the driver: writes Chinese text through a
 * jdbc:oracle URL with a charset suffix and reads it back
 *
 */
public class Example {

    /**
     * runs the example
     *
     * @param args not used
     * @throws Exception when the driver can't be loaded or the SQL fails
     */
    public static void main(String[] args) throws Exception {
        // Loading this class before getConnection is how the example reaches the wrapper rather
        // than the plain Oracle driver.
        Class.forName("cn.x.db.oracle.driver.wrapper.CommonDriver");
        try (Connection conn = DriverManager.getConnection(
                "jdbc:oracle:thin:@localhost:1521:demo"
                        + "?characterEncoding=iso8859-1");
                Statement st = conn.createStatement()) {
            st.executeUpdate("create table city (id int, name varchar(20))");
            // With the charset suffix these literals are stored as GBK bytes read as ISO-8859-1,
            // and getString below turns them back, so the output shows the names as written.
            st.executeUpdate("insert into city values (1, '北京')");
            st.executeUpdate("insert into city values (2, '上海')");
            st.executeUpdate("insert into city values (3, '广州')");
            ResultSet rs = st.executeQuery("select id, name from city");
            while (rs.next())
                System.out.println(rs.getInt(1) + " " + rs.getString(2));
        }
    }
}
