/*
 * Describes one column or parameter: name, length, default, comment, type, domain, nullability and
 * key or index flags, with a copy method built on clone.
 */
package app.ui;

public class ParamInfo implements Cloneable {
    public String _name;
    public int maxLength;
    public String defaultValue;
    public int precision = 0;
    public boolean nullable = false;
    public String comment;
    public String dataType;
    public String domain;
    public String collation = null;
    public boolean primaryKey;
    public boolean unique;
    public boolean indexed;
    public boolean hidden = false;
    public String expression = null;
    
    public ParamInfo(String name) {
        this._name = name;
    }
    
    /**
     * Delegates to the full constructor with nullable set to false.
     */
    public ParamInfo(String name, int maxLen, String defValue,
            String comment, String dataType, String domain, boolean isPK, boolean isUnq,
            boolean isInd) {
        this(name, maxLen, defValue, comment, dataType, domain, isPK, isUnq, isInd, false);
    }
    
    /**
     * precision, collation, hidden and expression keep their field defaults of 0, null, false and
     * null.
     */
    public ParamInfo(String name, int maxLen, String defValue,
            String comment, String dataType, String domain, boolean isPK, boolean isUnq,
            boolean isInd, boolean nullable) {
        this._name = name;
        this.maxLength = maxLen;
        this.defaultValue = defValue;
        this.comment = comment;
        this.dataType = dataType;
        this.domain = domain;
        this.primaryKey = isPK;
        this.unique = isUnq;
        this.indexed = isInd;
        this.nullable = nullable;
    }
    
    /**
     * A null or zero-length name counts as empty; the other fields are ignored.
     */
    public boolean isEmpty() {
        return (_name == null || _name.length() == 0);
    }
    
    /**
     * Object.clone gives a field-by-field copy sharing the same String references; should clone
     * throw, null is returned.
     */
    public ParamInfo copy() {
        ParamInfo col = null;
        try {
            col = (ParamInfo)this.clone();
        } catch (Exception exc) {
            // since this class is cloneable,
            // this is really impossible.
        }
        return col;
    }
}
