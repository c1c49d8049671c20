/*
 * Mutable record of one column in the query builder, holding its name, output, key and index
 * flags, a datatype name and a DataTypeInfo code. The three type tests read only that code and
 * never the datatype string.
 */
package com.torsalor.datastudio.tools.querybuilder;

import app.ui.DataTypeInfo;

public class ColumnInfo implements Cloneable {

    String _name;
    boolean _output;
    boolean _isKey;
    boolean _isIndexed;
    boolean _isLeadingIndexed;
    String _datatype;
    /**
     * DataTypeInfo type id that the type tests at the end of the class check.
     */
    int _datatypeInfo;

    /**
     * Leaves both strings null, every flag false and _datatypeInfo at 0.
     */
    public ColumnInfo() {
    }

    public ColumnInfo(String name, boolean output, boolean isKey,
                      boolean isIndexed, boolean isLeadingIndexed,
                      String datatype, int datatypeInfo) {
        _name = name;
        _output = output;
        _isKey = isKey;
        _isIndexed = isIndexed;
        _isLeadingIndexed = isLeadingIndexed;
        _datatype = datatype;
        _datatypeInfo = datatypeInfo;
    }

    /**
     * Copies all seven fields through the full constructor instead of calling super.clone(), so no
     * CloneNotSupportedException can arise. The two strings are shared, which is harmless because
     * String is immutable.
     */
    @Override
    public ColumnInfo clone() {
        return new ColumnInfo(_name, _output, _isKey, _isIndexed, _isLeadingIndexed, _datatype, _datatypeInfo);
    }

    public String getName() {
        return _name;
    }

    public void setName(String value) {
        _name = value;
    }

    public boolean isOutput() {
        return _output;
    }

    public void setOutput(boolean value) {
        _output = value;
    }

    public boolean isKey() {
        return _isKey;
    }

    public void setKey(boolean value) {
        _isKey = value;
    }

    public boolean isLeadingIndexed() {
        return _isLeadingIndexed;
    }

    public void setLeadingIndexed(boolean value) {
        _isLeadingIndexed = value;
    }

    public boolean isIndexed() {
        return _isIndexed;
    }

    public void setIndexed(boolean value) {
        _isIndexed = value;
    }

    public String getDatatype() {
        return _datatype;
    }

    public void setDatatype(String value) {
        _datatype = value;
    }

    public int getDatatypeInfo() {
        return _datatypeInfo;
    }

    public void setDatatypeInfo(int value) {
        _datatypeInfo = value;
    }

    /**
     * True only for the STRING and NATIONAL_STRING codes, so every other code, NUMBER included,
     * counts as non-text.
     */
    public boolean isTextType() {
        return (_datatypeInfo == DataTypeInfo.STRING) || (_datatypeInfo == DataTypeInfo.NATIONAL_STRING);
    }

    /**
     * Text codes plus DATE, DATETIME and TIMESTAMP. NUMBER, which isDecimal tests for, is not
     * comparable here.
     */
    public boolean isComparable() {
        return isTextType() || (_datatypeInfo == DataTypeInfo.DATE) || (_datatypeInfo == DataTypeInfo.DATETIME) || (_datatypeInfo == DataTypeInfo.TIMESTAMP);
    }

    /**
     * True only for the NUMBER code, so a decimal column is never a text column.
     */
    public boolean isDecimal() {
        return (_datatypeInfo == DataTypeInfo.NUMBER);
    }
}
