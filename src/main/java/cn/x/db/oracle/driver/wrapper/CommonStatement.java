package cn.x.db.oracle.driver.wrapper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Properties;

/**
 * this class is the common used Statement wrapper for the driver
 *
 */
public class CommonStatement implements Statement {

    /**
     * wrapping the Statement from other driver
     */
    private Statement st = null;

    /**
     * store some parameter values which is used for the jdbc recognize
     */
    private Properties param = null;

    /**
     * Constructor
     *
     * @param st
     * @param param
     */
    public CommonStatement(Statement st, Properties param) {
        // Both references are stored as given, so every wrapper created from this statement shares
        // the same Properties object.
        this.st = st;
        this.param = param;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getFetchDirection()
     */
    public int getFetchDirection() throws SQLException {
        return st.getFetchDirection();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getFetchSize()
     */
    public int getFetchSize() throws SQLException {
        return st.getFetchSize();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getMaxFieldSize()
     */
    public int getMaxFieldSize() throws SQLException {
        return st.getMaxFieldSize();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getMaxRows()
     */
    public int getMaxRows() throws SQLException {
        return st.getMaxRows();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getQueryTimeout()
     */
    public int getQueryTimeout() throws SQLException {
        return st.getQueryTimeout();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getResultSetConcurrency()
     */
    public int getResultSetConcurrency() throws SQLException {
        return st.getResultSetConcurrency();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getResultSetHoldability()
     */
    public int getResultSetHoldability() throws SQLException {
        return st.getResultSetHoldability();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getResultSetType()
     */
    public int getResultSetType() throws SQLException {
        return st.getResultSetType();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getUpdateCount()
     */
    public int getUpdateCount() throws SQLException {
        return st.getUpdateCount();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#cancel()
     */
    public void cancel() throws SQLException {
        st.cancel();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#clearBatch()
     */
    public void clearBatch() throws SQLException {
        st.clearBatch();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#clearWarnings()
     */
    public void clearWarnings() throws SQLException {
        st.clearWarnings();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#close()
     */
    public void close() throws SQLException {
        st.close();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getMoreResults()
     */
    public boolean getMoreResults() throws SQLException {
        return st.getMoreResults();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#executeBatch()
     */
    public int[] executeBatch() throws SQLException {
        return st.executeBatch();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#setFetchDirection(int)
     */
    public void setFetchDirection(int direction) throws SQLException {
        st.setFetchDirection(direction);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#setFetchSize(int)
     */
    public void setFetchSize(int size) throws SQLException {
        st.setFetchSize(size);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#setMaxFieldSize(int)
     */
    public void setMaxFieldSize(int max) throws SQLException {
        st.setMaxFieldSize(max);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#setMaxRows(int)
     */
    public void setMaxRows(int max) throws SQLException {
        st.setMaxRows(max);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#setQueryTimeout(int)
     */
    public void setQueryTimeout(int seconds) throws SQLException {
        st.setQueryTimeout(seconds);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getMoreResults(int)
     */
    public boolean getMoreResults(int current) throws SQLException {
        return st.getMoreResults(current);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#setEscapeProcessing(boolean)
     */
    public void setEscapeProcessing(boolean enable) throws SQLException {
        st.setEscapeProcessing(enable);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#executeUpdate(java.lang.String)
     */
    public int executeUpdate(String sql) throws SQLException {
        // Each method that takes SQL text passes it through processChinese before delegating. Any
        // new SQL-taking method needs the same call, or its text reaches the database unconverted.
        return st.executeUpdate(this.processChinese(sql));
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#addBatch(java.lang.String)
     */
    public void addBatch(String sql) throws SQLException {
        // The conversion happens when the statement is added, so executeBatch sends text that has
        // already been converted.
        st.addBatch(this.processChinese(sql));
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#setCursorName(java.lang.String)
     */
    public void setCursorName(String name) throws SQLException {
        // The cursor name is not SQL text, so it is passed through without conversion.
        st.setCursorName(name);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#execute(java.lang.String)
     */
    public boolean execute(String sql) throws SQLException {
        return st.execute(this.processChinese(sql));
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#executeUpdate(java.lang.String, int)
     */
    public int executeUpdate(String sql, int autoGeneratedKeys)
            throws SQLException {
        return st.executeUpdate(this.processChinese(sql), autoGeneratedKeys);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#execute(java.lang.String, int)
     */
    public boolean execute(String sql, int autoGeneratedKeys)
            throws SQLException {
        return st.execute(this.processChinese(sql), autoGeneratedKeys);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#executeUpdate(java.lang.String, int[])
     */
    public int executeUpdate(String sql, int[] columnIndexes)
            throws SQLException {
        return st.executeUpdate(this.processChinese(sql), columnIndexes);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#execute(java.lang.String, int[])
     */
    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        return st.execute(this.processChinese(sql), columnIndexes);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getConnection()
     */
    public Connection getConnection() throws SQLException {
        // Each call returns a new wrapper around the underlying connection, so two calls give
        // objects that are not identical. The wrapper keeps the parameters, so statements made
        // from it convert text in the same way.
        return new CommonConnection(st.getConnection(), this.param);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getGeneratedKeys()
     */
    public ResultSet getGeneratedKeys() throws SQLException {
        // The result is wrapped without a null check, so a null from the wrapped statement is
        // handed to CommonResultSet.
        return new CommonResultSet(st.getGeneratedKeys(), this.param);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getResultSet()
     */
    public ResultSet getResultSet() throws SQLException {
        // Under JDBC, getResultSet returns null when the current result is
        // an update count or no more results remain. That null is returned
        // as it is, not wrapped.
        ResultSet rs = st.getResultSet();
        return rs == null ? null : new CommonResultSet(rs, this.param);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#getWarnings()
     */
    public SQLWarning getWarnings() throws SQLException {
        // Warnings are returned unwrapped, so their message text is not converted.
        return st.getWarnings();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#executeUpdate(java.lang.String, java.lang.String[])
     */
    public int executeUpdate(String sql, String[] columnNames)
            throws SQLException {
        return st.executeUpdate(this.processChinese(sql), columnNames);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#execute(java.lang.String, java.lang.String[])
     */
    public boolean execute(String sql, String[] columnNames)
            throws SQLException {
        return st.execute(this.processChinese(sql), columnNames);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#executeQuery(java.lang.String)
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        // The query text is converted toward the database, and the returned rows are wrapped with
        // the same parameters so values can be converted back.
        return new CommonResultSet(st.executeQuery(this.processChinese(sql)),
                this.param);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#isClosed()
     */
    public boolean isClosed() throws SQLException {
        return st.isClosed();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#setPoolable(boolean)
     */
    public void setPoolable(boolean poolable) throws SQLException {
        st.setPoolable(poolable);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#isPoolable()
     */
    public boolean isPoolable() throws SQLException {
        return st.isPoolable();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#closeOnCompletion()
     */
    public void closeOnCompletion() throws SQLException {
        st.closeOnCompletion();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Statement#isCloseOnCompletion()
     */
    public boolean isCloseOnCompletion() throws SQLException {
        return st.isCloseOnCompletion();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Wrapper#unwrap(java.lang.Class)
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return st.unwrap(iface);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.sql.Wrapper#isWrapperFor(java.lang.Class)
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return st.isWrapperFor(iface);
    }

    /**
     * used for convert sql from java to oracle
     *
     * @param sql java string sql
     * @return oracle string sql
     * @throws SQLException
     */
    private String processChinese(String sql) throws SQLException {
        // Returns sql unchanged when no charset property is set, which happens when the URL has no
        // valid characterEncoding suffix.
        return Java2Db.convert2db(sql, this.param);
    }
}
