/*
 * Forwards each java.sql.ResultSet call unchanged to one wrapped result set, always reaching it
 * through getWrapped(). A subclass can therefore override only the calls whose behaviour it
 * changes and inherit the rest, or override getWrapped to redirect them all. The wrapper keeps no
 * state besides that reference: cursor position, closed flag, warnings and pending row changes all
 * live in the wrapped object, and every result or SQLException comes from it. Overloads by index
 * or label, with or without a Calendar, and with an int, long or no length are distinct methods,
 * so an override affects only the exact overload it replaces. Construction rejects null, while
 * getInstance maps null to null.
 */
package net.ralderio.jdbc.wrappers;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Wrapper sobre {@link java.sql.ResultSet} que intercepta las llamadas para
 * poder reemplazar cuando sea necesario la implementación de los métodos.
 * 
 * Cuando se crea una implementación de ResultSetWrapper, lo primero que se debe
 * hacer es crear una lista con los métodos que se desea implementar.
 * 
 * Con esos métodos crear un override en la implementación con la nueva lógica.
 * 
 * Para el resto de los métodos, los cuales no se desea alterar el
 * comportamiento, dejarlo tal como viene.
 * 
 */
public class ResultSetWrapper implements java.sql.ResultSet
{

    /**
     * Only ever set by the constructor, which refuses null, so after construction every delegate
     * can dereference it without a check.
     */
    private java.sql.ResultSet _rs = null;

    // Constructores
    public ResultSetWrapper(java.sql.ResultSet rs)
    {
        // Rejecting null here makes the mistake show up at construction instead of as a
        // NullPointerException from the first forwarded call, such as next() or close().
        if (rs == null) {
            throw new IllegalArgumentException("El ResultSet es nulo");
        }
        _rs = rs;
    }

    /**
     * Lenient entry point: a null argument gives null back instead of the exception the
     * constructor throws, so getInstance(statement.getResultSet()) after a statement that only
     * produced an update count yields null. It only ever creates this base class, never a
     * subclass, so a subclass that needs the same null handling has to supply its own factory.
     */
    public static ResultSetWrapper getInstance(java.sql.ResultSet rs)
    {
        if (rs != null) {
            return new ResultSetWrapper(rs);

        }
        return null;

    }

    /**
     * Every forwarding method below goes through this getter rather than the field, so a subclass
     * that overrides it changes the target of all unoverridden calls at once; it also lets callers
     * reach the underlying object directly.
     */
    public java.sql.ResultSet getWrapped()
    {
        return _rs;
    }

    // Implementación de los métodos de la interface.
    public void close() throws SQLException
    {
        // Closes the wrapped set itself; the wrapper has no open or closed flag of its own, so
        // isClosed() afterwards simply reports the wrapped state.
        getWrapped().close();

    }

    /**
     * Cursor position is held only by the wrapped set, so every per-column getter reads whichever
     * row that cursor is on; false means the cursor has moved past the last row.
     */
    public boolean next() throws SQLException
    {
        return getWrapped().next();

    }

    /**
     * Answers for the last column read from the wrapped set. If a subclass getter override returns
     * a value without calling the wrapped getter, this still reports on the earlier wrapped read,
     * so the two have to be kept in step.
     */
    public boolean wasNull() throws SQLException
    {
        return getWrapped().wasNull();

    }

    /**
     * Index overloads take 1-based JDBC column positions and are separate methods from the label
     * overloads further down: overriding getString(int) leaves getString("NAME") going straight to
     * the wrapped set, so a change meant for a column generally has to be made in both families.
     */
    public String getString(int columnIndex) throws SQLException
    {
        return getWrapped().getString(columnIndex);

    }

    /**
     * Primitive getters return whatever the wrapped set gives for SQL NULL, which in JDBC is false
     * or 0, so telling NULL apart from a stored zero needs a wasNull() call right after the read.
     */
    public boolean getBoolean(int columnIndex) throws SQLException
    {
        return getWrapped().getBoolean(columnIndex);

    }

    public byte getByte(int columnIndex) throws SQLException
    {
        return getWrapped().getByte(columnIndex);

    }

    public short getShort(int columnIndex) throws SQLException
    {
        return getWrapped().getShort(columnIndex);

    }

    public int getInt(int columnIndex) throws SQLException
    {
        return getWrapped().getInt(columnIndex);

    }

    public long getLong(int columnIndex) throws SQLException
    {
        return getWrapped().getLong(columnIndex);

    }

    public float getFloat(int columnIndex) throws SQLException
    {
        return getWrapped().getFloat(columnIndex);

    }

    public double getDouble(int columnIndex) throws SQLException
    {
        return getWrapped().getDouble(columnIndex);

    }

    /**
     * The scale-taking form is deprecated in the ResultSet interface and is forwarded unchanged;
     * the scale-free getBigDecimal(int) further down is its own delegate, so overriding one does
     * not affect callers of the other.
     */
    public BigDecimal getBigDecimal(int columnIndex, int scale)
        throws SQLException
    {
        return getWrapped().getBigDecimal(columnIndex, scale);

    }

    public byte[] getBytes(int columnIndex) throws SQLException
    {
        return getWrapped().getBytes(columnIndex);

    }

    /**
     * The Date, Time and Timestamp getters without a Calendar are separate from the Calendar
     * overloads near the end, so a subclass that adjusts time zones has to override both sets.
     */
    public Date getDate(int columnIndex) throws SQLException
    {
        return getWrapped().getDate(columnIndex);

    }

    public Time getTime(int columnIndex) throws SQLException
    {
        return getWrapped().getTime(columnIndex);

    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException
    {
        return getWrapped().getTimestamp(columnIndex);

    }

    public InputStream getAsciiStream(int columnIndex) throws SQLException
    {
        return getWrapped().getAsciiStream(columnIndex);

    }

    /**
     * Also deprecated in the ResultSet interface; it is present because implementing the interface
     * requires every declared method.
     */
    public InputStream getUnicodeStream(int columnIndex) throws SQLException
    {
        return getWrapped().getUnicodeStream(columnIndex);

    }

    /**
     * Streams are passed out as the wrapped set produced them; under JDBC they are only readable
     * until the cursor moves or another column is read, and the wrapper neither buffers nor
     * extends that.
     */
    public InputStream getBinaryStream(int columnIndex) throws SQLException
    {
        return getWrapped().getBinaryStream(columnIndex);

    }

    /**
     * Label overloads pass the name through untouched, so case handling and the choice among
     * duplicate labels are decided by the wrapped set.
     */
    public String getString(String columnName) throws SQLException
    {
        return getWrapped().getString(columnName);

    }

    public boolean getBoolean(String columnName) throws SQLException
    {
        return getWrapped().getBoolean(columnName);

    }

    public byte getByte(String columnName) throws SQLException
    {
        return getWrapped().getByte(columnName);

    }

    public short getShort(String columnName) throws SQLException
    {
        return getWrapped().getShort(columnName);

    }

    public int getInt(String columnName) throws SQLException
    {
        return getWrapped().getInt(columnName);

    }

    public long getLong(String columnName) throws SQLException
    {
        return getWrapped().getLong(columnName);

    }

    public float getFloat(String columnName) throws SQLException
    {
        return getWrapped().getFloat(columnName);

    }

    public double getDouble(String columnName) throws SQLException
    {
        return getWrapped().getDouble(columnName);

    }

    public BigDecimal getBigDecimal(String columnName, int scale)
        throws SQLException
    {
        return getWrapped().getBigDecimal(columnName, scale);

    }

    public byte[] getBytes(String columnName) throws SQLException
    {
        return getWrapped().getBytes(columnName);

    }

    public Date getDate(String columnName) throws SQLException
    {
        return getWrapped().getDate(columnName);

    }

    public Time getTime(String columnName) throws SQLException
    {
        return getWrapped().getTime(columnName);

    }

    public Timestamp getTimestamp(String columnName) throws SQLException
    {
        return getWrapped().getTimestamp(columnName);

    }

    public InputStream getAsciiStream(String columnName) throws SQLException
    {
        return getWrapped().getAsciiStream(columnName);

    }

    public InputStream getUnicodeStream(String columnName) throws SQLException
    {
        return getWrapped().getUnicodeStream(columnName);

    }

    public InputStream getBinaryStream(String columnName) throws SQLException
    {
        return getWrapped().getBinaryStream(columnName);

    }

    /**
     * Warnings are the wrapped set's own chain; the wrapper adds none, and clearWarnings() below
     * clears that same chain.
     */
    public SQLWarning getWarnings() throws SQLException
    {
        return getWrapped().getWarnings();

    }

    public void clearWarnings() throws SQLException
    {
        getWrapped().clearWarnings();

    }

    public String getCursorName() throws SQLException
    {
        return getWrapped().getCursorName();

    }

    /**
     * Describes the wrapped set's columns, so a subclass that changes values or their types
     * through overridden getters does not change what this metadata reports.
     */
    public ResultSetMetaData getMetaData() throws SQLException
    {
        return getWrapped().getMetaData();

    }

    /**
     * The untyped getObject overloads bypass any overridden typed getter: a subclass that trims
     * text in getString(1) still sees the untrimmed value come back from getObject(1).
     */
    public Object getObject(int columnIndex) throws SQLException
    {
        return getWrapped().getObject(columnIndex);

    }

    public Object getObject(String columnName) throws SQLException
    {
        return getWrapped().getObject(columnName);

    }

    /**
     * Turns a label into the 1-based index that the index overloads use, which lets a subclass
     * serve a label overload by calling findColumn and then its own index override.
     */
    public int findColumn(String columnName) throws SQLException
    {
        return getWrapped().findColumn(columnName);

    }

    public Reader getCharacterStream(int columnIndex) throws SQLException
    {
        return getWrapped().getCharacterStream(columnIndex);

    }

    public Reader getCharacterStream(String columnName) throws SQLException
    {
        return getWrapped().getCharacterStream(columnName);

    }

    public BigDecimal getBigDecimal(int columnIndex) throws SQLException
    {
        return getWrapped().getBigDecimal(columnIndex);

    }

    public BigDecimal getBigDecimal(String columnName) throws SQLException
    {
        return getWrapped().getBigDecimal(columnName);

    }

    /**
     * Returns false for an empty result set as well, since with no rows there is nothing for the
     * cursor to be before.
     */
    public boolean isBeforeFirst() throws SQLException
    {
        return getWrapped().isBeforeFirst();

    }

    public boolean isAfterLast() throws SQLException
    {
        return getWrapped().isAfterLast();

    }

    public boolean isFirst() throws SQLException
    {
        return getWrapped().isFirst();

    }

    public boolean isLast() throws SQLException
    {
        return getWrapped().isLast();

    }

    /**
     * Moves such as beforeFirst, afterLast, first, last, absolute, relative and previous need a
     * scrollable wrapped set; the wrapper neither checks nor emulates scrolling, so on a
     * forward-only set the SQLException comes from the wrapped call.
     */
    public void beforeFirst() throws SQLException
    {
        getWrapped().beforeFirst();

    }

    public void afterLast() throws SQLException
    {
        getWrapped().afterLast();

    }

    public boolean first() throws SQLException
    {
        return getWrapped().first();

    }

    public boolean last() throws SQLException
    {
        return getWrapped().last();

    }

    /**
     * Row numbers start at 1, and 0 means there is no current row, for example before the first
     * next() call.
     */
    public int getRow() throws SQLException
    {
        return getWrapped().getRow();

    }

    /**
     * A negative argument counts from the end, so absolute(-1) is the last row, and absolute(0)
     * places the cursor before the first row; the value is forwarded without checks.
     */
    public boolean absolute(int row) throws SQLException
    {
        return getWrapped().absolute(row);

    }

    public boolean relative(int rows) throws SQLException
    {
        return getWrapped().relative(rows);

    }

    public boolean previous() throws SQLException
    {
        return getWrapped().previous();

    }

    /**
     * Fetch direction and size are hints held by the wrapped set; no copy is kept here, so the
     * matching getters read back whatever the wrapped set retained.
     */
    public void setFetchDirection(int direction) throws SQLException
    {
        getWrapped().setFetchDirection(direction);

    }

    public int getFetchDirection() throws SQLException
    {
        return getWrapped().getFetchDirection();

    }

    public void setFetchSize(int rows) throws SQLException
    {
        getWrapped().setFetchSize(rows);

    }

    public int getFetchSize() throws SQLException
    {
        return getWrapped().getFetchSize();

    }

    /**
     * Type and concurrency describe the wrapped set, not any restriction a subclass adds on top of
     * it.
     */
    public int getType() throws SQLException
    {
        return getWrapped().getType();

    }

    public int getConcurrency() throws SQLException
    {
        return getWrapped().getConcurrency();

    }

    /**
     * Whether changes are detected at all depends on the wrapped set, so these may report false
     * even after a successful updateRow().
     */
    public boolean rowUpdated() throws SQLException
    {
        return getWrapped().rowUpdated();

    }

    public boolean rowInserted() throws SQLException
    {
        return getWrapped().rowInserted();

    }

    public boolean rowDeleted() throws SQLException
    {
        return getWrapped().rowDeleted();

    }

    /**
     * Update methods change only the wrapped set's current or insert row in memory; nothing
     * reaches the database until updateRow() or insertRow(), both forwarded below.
     */
    public void updateNull(int columnIndex) throws SQLException
    {
        getWrapped().updateNull(columnIndex);

    }

    public void updateBoolean(int columnIndex, boolean x) throws SQLException
    {
        getWrapped().updateBoolean(columnIndex, x);

    }

    public void updateByte(int columnIndex, byte x) throws SQLException
    {
        getWrapped().updateByte(columnIndex, x);

    }

    public void updateShort(int columnIndex, short x) throws SQLException
    {
        getWrapped().updateShort(columnIndex, x);

    }

    public void updateInt(int columnIndex, int x) throws SQLException
    {
        getWrapped().updateInt(columnIndex, x);

    }

    public void updateLong(int columnIndex, long x) throws SQLException
    {
        getWrapped().updateLong(columnIndex, x);

    }

    public void updateFloat(int columnIndex, float x) throws SQLException
    {
        getWrapped().updateFloat(columnIndex, x);

    }

    public void updateDouble(int columnIndex, double x) throws SQLException
    {
        getWrapped().updateDouble(columnIndex, x);

    }

    public void updateBigDecimal(int columnIndex, BigDecimal x)
        throws SQLException
    {
        getWrapped().updateBigDecimal(columnIndex, x);

    }

    public void updateString(int columnIndex, String x) throws SQLException
    {
        getWrapped().updateString(columnIndex, x);

    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException
    {
        getWrapped().updateBytes(columnIndex, x);

    }

    public void updateDate(int columnIndex, Date x) throws SQLException
    {
        getWrapped().updateDate(columnIndex, x);

    }

    public void updateTime(int columnIndex, Time x) throws SQLException
    {
        getWrapped().updateTime(columnIndex, x);

    }

    public void updateTimestamp(int columnIndex, Timestamp x)
        throws SQLException
    {
        getWrapped().updateTimestamp(columnIndex, x);

    }

    public void updateAsciiStream(int columnIndex, InputStream x, int length)
        throws SQLException
    {
        getWrapped().updateAsciiStream(columnIndex, x, length);

    }

    /**
     * The int-length stream overloads and the long-length ones near the end are different methods
     * picked by argument type: updateBinaryStream(1, in, 10) binds here, while
     * updateBinaryStream(1, in, 10L) binds to the long version, so an override of one is skipped
     * by callers of the other.
     */
    public void updateBinaryStream(int columnIndex, InputStream x, int length)
        throws SQLException
    {
        getWrapped().updateBinaryStream(columnIndex, x, length);

    }

    public void updateCharacterStream(int columnIndex, Reader x, int length)
        throws SQLException
    {
        getWrapped().updateCharacterStream(columnIndex, x, length);

    }

    /**
     * The scale is passed as given; how it applies, which in JDBC concerns decimal and numeric
     * values, is decided by the wrapped set.
     */
    public void updateObject(int columnIndex, Object x, int scale)
        throws SQLException
    {
        getWrapped().updateObject(columnIndex, x, scale);

    }

    public void updateObject(int columnIndex, Object x) throws SQLException
    {
        getWrapped().updateObject(columnIndex, x);

    }

    /**
     * Label-based update methods resolve the name in the wrapped set, just as the label getters
     * do, and are likewise independent of the index versions above.
     */
    public void updateNull(String columnName) throws SQLException
    {
        getWrapped().updateNull(columnName);

    }

    public void updateBoolean(String columnName, boolean x) throws SQLException
    {
        getWrapped().updateBoolean(columnName, x);

    }

    public void updateByte(String columnName, byte x) throws SQLException
    {
        getWrapped().updateByte(columnName, x);

    }

    public void updateShort(String columnName, short x) throws SQLException
    {
        getWrapped().updateShort(columnName, x);

    }

    public void updateInt(String columnName, int x) throws SQLException
    {
        getWrapped().updateInt(columnName, x);

    }

    public void updateLong(String columnName, long x) throws SQLException
    {
        getWrapped().updateLong(columnName, x);

    }

    public void updateFloat(String columnName, float x) throws SQLException
    {
        getWrapped().updateFloat(columnName, x);

    }

    public void updateDouble(String columnName, double x) throws SQLException
    {
        getWrapped().updateDouble(columnName, x);

    }

    public void updateBigDecimal(String columnName, BigDecimal x)
        throws SQLException
    {
        getWrapped().updateBigDecimal(columnName, x);

    }

    public void updateString(String columnName, String x) throws SQLException
    {
        getWrapped().updateString(columnName, x);

    }

    public void updateBytes(String columnName, byte[] x) throws SQLException
    {
        getWrapped().updateBytes(columnName, x);

    }

    public void updateDate(String columnName, Date x) throws SQLException
    {
        getWrapped().updateDate(columnName, x);

    }

    public void updateTime(String columnName, Time x) throws SQLException
    {
        getWrapped().updateTime(columnName, x);

    }

    public void updateTimestamp(String columnName, Timestamp x)
        throws SQLException
    {
        getWrapped().updateTimestamp(columnName, x);

    }

    public void updateAsciiStream(String columnName, InputStream x, int length)
        throws SQLException
    {
        getWrapped().updateAsciiStream(columnName, x, length);

    }

    public void updateBinaryStream(String columnName, InputStream x, int length)
        throws SQLException
    {
        getWrapped().updateBinaryStream(columnName, x, length);

    }

    public void updateCharacterStream(String columnName, Reader reader,
        int length) throws SQLException
    {
        getWrapped().updateCharacterStream(columnName, reader, length);

    }

    public void updateObject(String columnName, Object x, int scale)
        throws SQLException
    {
        getWrapped().updateObject(columnName, x, scale);

    }

    public void updateObject(String columnName, Object x) throws SQLException
    {
        getWrapped().updateObject(columnName, x);

    }

    /**
     * Valid only while the wrapped cursor sits on the insert row reached through
     * moveToInsertRow(); moveToCurrentRow() then returns to the row the cursor was on before.
     */
    public void insertRow() throws SQLException
    {
        getWrapped().insertRow();

    }

    public void updateRow() throws SQLException
    {
        getWrapped().updateRow();

    }

    public void deleteRow() throws SQLException
    {
        getWrapped().deleteRow();

    }

    /**
     * Reloads the current row from the database through the wrapped set, which discards update
     * calls made on that row that have not yet been applied with updateRow().
     */
    public void refreshRow() throws SQLException
    {
        getWrapped().refreshRow();

    }

    public void cancelRowUpdates() throws SQLException
    {
        getWrapped().cancelRowUpdates();

    }

    public void moveToInsertRow() throws SQLException
    {
        getWrapped().moveToInsertRow();

    }

    public void moveToCurrentRow() throws SQLException
    {
        getWrapped().moveToCurrentRow();

    }

    /**
     * Returns whatever statement the wrapped set reports; nothing here substitutes a
     * StatementWrapper, so code that needs the wrapper must keep its own reference to it.
     */
    public Statement getStatement() throws SQLException
    {
        return getWrapped().getStatement();

    }

    /**
     * The type map is passed through as given; only the wrapped set reads its mappings from SQL
     * type names to classes.
     */
    public Object getObject(int i, Map map) throws SQLException
    {
        return getWrapped().getObject(i, map);

    }

    public Ref getRef(int i) throws SQLException
    {
        return getWrapped().getRef(i);

    }

    public Blob getBlob(int i) throws SQLException
    {
        return getWrapped().getBlob(i);

    }

    public Clob getClob(int i) throws SQLException
    {
        return getWrapped().getClob(i);

    }

    public Array getArray(int i) throws SQLException
    {
        return getWrapped().getArray(i);

    }

    public Object getObject(String colName, Map map) throws SQLException
    {
        return getWrapped().getObject(colName, map);

    }

    public Ref getRef(String colName) throws SQLException
    {
        return getWrapped().getRef(colName);

    }

    public Blob getBlob(String colName) throws SQLException
    {
        return getWrapped().getBlob(colName);

    }

    public Clob getClob(String colName) throws SQLException
    {
        return getWrapped().getClob(colName);

    }

    public Array getArray(String colName) throws SQLException
    {
        return getWrapped().getArray(colName);

    }

    /**
     * The Calendar only guides the wrapped set in building the value when the column carries no
     * time zone; the wrapper neither reads nor modifies it.
     */
    public Date getDate(int columnIndex, Calendar cal) throws SQLException
    {
        return getWrapped().getDate(columnIndex, cal);

    }

    public Date getDate(String columnName, Calendar cal) throws SQLException
    {
        return getWrapped().getDate(columnName, cal);

    }

    public Time getTime(int columnIndex, Calendar cal) throws SQLException
    {
        return getWrapped().getTime(columnIndex, cal);

    }

    public Time getTime(String columnName, Calendar cal) throws SQLException
    {
        return getWrapped().getTime(columnName, cal);

    }

    public Timestamp getTimestamp(int columnIndex, Calendar cal)
        throws SQLException
    {
        return getWrapped().getTimestamp(columnIndex, cal);

    }

    public Timestamp getTimestamp(String columnName, Calendar cal)
        throws SQLException
    {
        return getWrapped().getTimestamp(columnName, cal);

    }

    /**
     * The wrapped set builds the URL and reports a malformed value as an SQLException.
     */
    public URL getURL(int columnIndex) throws SQLException
    {
        return getWrapped().getURL(columnIndex);

    }

    public URL getURL(String columnName) throws SQLException
    {
        return getWrapped().getURL(columnName);

    }

    public void updateRef(int columnIndex, Ref x) throws SQLException
    {
        getWrapped().updateRef(columnIndex, x);

    }

    public void updateRef(String columnName, Ref x) throws SQLException
    {
        getWrapped().updateRef(columnName, x);

    }

    public void updateBlob(int columnIndex, Blob x) throws SQLException
    {
        getWrapped().updateBlob(columnIndex, x);

    }

    public void updateBlob(String columnName, Blob x) throws SQLException
    {
        getWrapped().updateBlob(columnName, x);

    }

    public void updateClob(int columnIndex, Clob x) throws SQLException
    {
        getWrapped().updateClob(columnIndex, x);

    }

    public void updateClob(String columnName, Clob x) throws SQLException
    {
        getWrapped().updateClob(columnName, x);

    }

    public void updateArray(int columnIndex, Array x) throws SQLException
    {
        getWrapped().updateArray(columnIndex, x);

    }

    public void updateArray(String columnName, Array x) throws SQLException
    {
        getWrapped().updateArray(columnName, x);
    }

    public RowId getRowId(int columnIndex) throws SQLException
    {
        return getWrapped().getRowId(columnIndex);

    }

    public RowId getRowId(String columnLabel) throws SQLException
    {
        return getWrapped().getRowId(columnLabel);

    }

    public void updateRowId(int columnIndex, RowId x) throws SQLException
    {
        getWrapped().updateRowId(columnIndex, x);

    }

    public void updateRowId(String columnLabel, RowId x) throws SQLException
    {
        getWrapped().updateRowId(columnLabel, x);

    }

    public int getHoldability() throws SQLException
    {
        return getWrapped().getHoldability();

    }

    /**
     * Reports the wrapped set's state, so closing the wrapped set directly through getWrapped()
     * also shows as closed here.
     */
    public boolean isClosed() throws SQLException
    {
        return getWrapped().isClosed();

    }

    /**
     * National-character setters leave the conversion to the wrapped set; updateString is a
     * different method and is not affected by overriding this one.
     */
    public void updateNString(int columnIndex, String nString) throws SQLException
    {
        getWrapped().updateNString(columnIndex, nString);

    }

    public void updateNString(String columnLabel, String nString) throws SQLException
    {
        getWrapped().updateNString(columnLabel, nString);

    }

    public void updateNClob(int columnIndex, NClob nClob) throws SQLException
    {
        getWrapped().updateNClob(columnIndex, nClob);

    }

    public void updateNClob(String columnLabel, NClob nClob) throws SQLException
    {
        getWrapped().updateNClob(columnLabel, nClob);

    }

    public NClob getNClob(int columnIndex) throws SQLException
    {
        return getWrapped().getNClob(columnIndex);

    }

    public NClob getNClob(String columnLabel) throws SQLException
    {
        return getWrapped().getNClob(columnLabel);

    }

    public SQLXML getSQLXML(int columnIndex) throws SQLException
    {
        return getWrapped().getSQLXML(columnIndex);

    }

    public SQLXML getSQLXML(String columnLabel) throws SQLException
    {
        return getWrapped().getSQLXML(columnLabel);

    }

    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException
    {
        getWrapped().updateSQLXML(columnIndex, xmlObject);

    }

    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException
    {
        getWrapped().updateSQLXML(columnLabel, xmlObject);

    }

    public String getNString(int columnIndex) throws SQLException
    {
        return getWrapped().getNString(columnIndex);

    }

    public String getNString(String columnLabel) throws SQLException
    {
        return getWrapped().getNString(columnLabel);

    }

    public Reader getNCharacterStream(int columnIndex) throws SQLException
    {
        return getWrapped().getNCharacterStream(columnIndex);

    }

    public Reader getNCharacterStream(String columnLabel) throws SQLException
    {
        return getWrapped().getNCharacterStream(columnLabel);

    }

    /**
     * Long-length overloads take the same column and value as the int-length ones above, but they
     * are distinct methods, chosen whenever the length argument is a long.
     */
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException
    {
        getWrapped().updateNCharacterStream(columnIndex, x, length);

    }

    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException
    {
        getWrapped().updateNCharacterStream(columnLabel, reader, length);

    }

    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException
    {
        getWrapped().updateAsciiStream(columnIndex, x, length);

    }

    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException
    {
        getWrapped().updateBinaryStream(columnIndex, x, length);

    }

    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException
    {
        getWrapped().updateCharacterStream(columnIndex, x, length);

    }

    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException
    {
        getWrapped().updateAsciiStream(columnLabel, x, length);

    }

    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException
    {
        getWrapped().updateBinaryStream(columnLabel, x, length);

    }

    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException
    {
        getWrapped().updateCharacterStream(columnLabel, reader, length);

    }

    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException
    {
        getWrapped().updateBlob(columnIndex, inputStream, length);

    }

    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException
    {
        getWrapped().updateBlob(columnLabel, inputStream, length);

    }

    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException
    {
        getWrapped().updateClob(columnIndex, reader, length);

    }

    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException
    {
        getWrapped().updateClob(columnLabel, reader, length);

    }

    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException
    {
        getWrapped().updateNClob(columnIndex, reader, length);

    }

    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException
    {
        getWrapped().updateNClob(columnLabel, reader, length);

    }

    /**
     * Length-free overloads let the wrapped set read the stream or reader until it ends; they are
     * again separate from the length-taking forms, which an override has to cover too.
     */
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException
    {
        getWrapped().updateNCharacterStream(columnIndex, x);

    }

    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException
    {
        getWrapped().updateNCharacterStream(columnLabel, reader);

    }

    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException
    {
        getWrapped().updateAsciiStream(columnIndex, x);

    }

    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException
    {
        getWrapped().updateBinaryStream(columnIndex, x);

    }

    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException
    {
        getWrapped().updateCharacterStream(columnIndex, x);

    }

    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException
    {
        getWrapped().updateAsciiStream(columnLabel, x);

    }

    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException
    {
        getWrapped().updateBinaryStream(columnLabel, x);

    }

    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException
    {
        getWrapped().updateCharacterStream(columnLabel, reader);

    }

    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException
    {
        getWrapped().updateBlob(columnIndex, inputStream);

    }

    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException
    {
        getWrapped().updateBlob(columnLabel, inputStream);

    }

    public void updateClob(int columnIndex, Reader reader) throws SQLException
    {
        getWrapped().updateClob(columnIndex, reader);

    }

    public void updateClob(String columnLabel, Reader reader) throws SQLException
    {
        getWrapped().updateClob(columnLabel, reader);

    }

    public void updateNClob(int columnIndex, Reader reader) throws SQLException
    {
        getWrapped().updateNClob(columnIndex, reader);

    }

    public void updateNClob(String columnLabel, Reader reader) throws SQLException
    {
        getWrapped().updateNClob(columnLabel, reader);

    }

    /**
     * The conversion to the requested class is done by the wrapped set, so which classes are
     * accepted depends on that driver.
     */
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException
    {
        return getWrapped().getObject(columnIndex, type);

    }

    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException
    {
        return getWrapped().getObject(columnLabel, type);

    }

    /**
     * unwrap and isWrapperFor both ask only the wrapped set, so the wrapper layer is skipped:
     * isWrapperFor(ResultSetWrapper.class) is answered by the wrapped object, and unwrap hands
     * back its answer rather than this. getWrapped() or an instanceof check reaches the wrapper
     * instead.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        return getWrapped().unwrap(iface);

    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        return getWrapped().isWrapperFor(iface);

    }
}
