package cn.x.db.oracle.driver.wrapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import com.mchange.v2.sql.filter.FilterResultSet;

/**
 * this class is the common used ResultSet wrapper for the driver: strings
 * read from it are converted back from the db, and every other call goes
 * to the wrapped result set unchanged
 *
 */
public class CommonResultSet extends FilterResultSet {

    /**
     * store some parameter values which is used for the jdbc recognize
     */
    private Properties param = null;

    /**
     * Constructor
     *
     * @param rs    the result set from the wrapped driver
     * @param param the parameters parsed from the url
     */
    public CommonResultSet(ResultSet rs, Properties param) {
        super(rs);
        this.param = param;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.ResultSet#getString(int)
     */
    public String getString(int columnIndex) throws SQLException {
        return Java2Db.convert2Java(inner.getString(columnIndex), this.param);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.ResultSet#getString(java.lang.String)
     */
    public String getString(String columnLabel) throws SQLException {
        // The label is matched by the wrapped result set; only the value is converted.
        return Java2Db.convert2Java(inner.getString(columnLabel), this.param);
    }
}
