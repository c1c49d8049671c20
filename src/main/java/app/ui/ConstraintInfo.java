/*
 * Holds the definition of one database constraint: its kind, name and schema, its column list, the
 * referenced table and the referential actions, plus many index and storage options kept as public
 * fields that callers set directly. The constructors fill only the name, schema, kind and comment.
 * buildName and buildQualifiedName turn the name into a quoted identifier chosen by the connection
 * profile. copyConstraint gives a copy whose storage and column lists are copied too. compareTo
 * orders by name, containsAllColumns tests whether one column set lies within another, and the
 * on-update and on-delete accessors convert between the stored action codes and SQL keywords.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConstraintInfo extends SchemaObject4 implements Cloneable, Comparable {
    
    public static final String CONSTRAINT_TYPE_NAME = Messages.get("type.Constraint", "Constraint");

    /**
     * Referential action codes kept in onUpdateAction and onDeleteAction; actionName and
     * actionCode convert between these and the SQL keywords.
     */
    public static final int NO_ACTION = 0;
    public static final int CASCADE = 1;
    public static final int RESTRICT = 2;
    public static final int SET_NULL = 3;
    public static final int SET_DEFAULT = 4;

    /**
     * Constraint kind codes kept in _type; the schema and name constructor assigns RULE.
     */
    public static final int PRIMARY_KEY = 0;
    public static final int FOREIGN_KEY = 1;
    public static final int UNIQUE = 2;
    public static final int CHECK = 3;
    public static final int RULE = 4;

    public boolean deferrable = false;
    public boolean disabled = false;
    public boolean enforceConstraint = true;
    public boolean validated = true;

    public String sourceText = "";
    public String owner = "";
    public long oid = -1;
    public int _type;                                   // Constraint type

    public String _schema = "";

    public String _name;

    public String comment = "";
    public ArrayList<ConstraintColumn> columns = new ArrayList<>();

    public String checkExpression = null;
    public TableInfo2 storage = null;
    public ArrayList<String> columnNames = null;
    public ArrayList<String> refColumnNames = null;

    public String refTableName = null;                      // Referenced table name
    public String indexName = "";
    public String tablespace = "";

    public boolean clustered;
    public boolean primary;

    public TableOptions options = null;

    public TableInfo2 refTable = null;                      // Referenced table
    public TableInfo2 table = null;                         // Table the constraint is on

    public boolean enabled = true;

    public boolean modified;
    public boolean readOnly = false;

    public boolean systemObject = false;
    public boolean scriptable = true;
    /** A unique key so flagged is left out of the table script's constraint list. */
    public boolean excluded = false;
    public boolean visibleInTree = true;

    public String rawName = "";
    
    public String label = "";
    public String sourceSchema = "";
    public String sourceName = "";
    public boolean partitioned = false;
    public String compression = "";

    public String parameters = "";

    /**
     * -1 marks an action that has not been set: getOnUpdate and getOnDelete return "" for it,
     * while the setters never store -1.
     */
    public int onUpdateAction = -1;
    public int onDeleteAction = -1;

    public boolean initiallyDeferred = false;
    public boolean unique = false;

    public String ownerName = "";

    public String status = "";
    public boolean valid = false;
    public String lastDdl = "";
    public boolean partial = false;
    public String indexType = "";
    public String indexTablespace = "";

    public boolean bitmap = false;
    public boolean reverse = false;
    public boolean hasName = true;

    public boolean sized = true;

    public boolean hasFilter = false;

    /**
     * Each has... flag below says whether the int that follows it applies; until it is set, the
     * int stays at -1.
     */
    public int ordinal = -1;
    public boolean hasFillFactor = false;
    public int fillFactor = -1;
    public boolean hasMaxRowsPerPage = false;
    public int maxRowsPerPage = -1;
    public boolean hasReservePageGap = false;
    public int reservePageGap = -1;

    public String notes = "";

    // Index and key options that the constraint editor and the dialects' option maps set
    public boolean padIndex = false;
    public boolean ignoreDupKeys = false;
    public boolean noRecomputeStats = false;
    public boolean allowRowLocks = false;
    public boolean allowPageLocks = false;
    public boolean checkOnCommit = false;
    public boolean notForReplication = false;
    public boolean matchFull = false;
    public boolean queryOptimization = false;
    public boolean forOlap = false;
    public boolean notNull = false;
    public String matchType = "";
    public String deferrableClause = "";
    public String initially = "";
    public String validate = "";
    public String rely = "";
    public String onDeleteText = "";
    public String onUpdateText = "";
    public String autoFkIndex = "";
    public String coveringIndex = "";

    /**
     * Sets the kind to RULE. The comment keeps its "" default and the column list starts empty.
     */
    public ConstraintInfo(String objectOwner, String objectName) {
        this._schema = objectOwner;
        this._name = objectName;
        this._type = RULE;
    }

    /**
     * A null comment keeps the "" default, and any other comment is trimmed. _schema stays ""
     * here, so a schema-prefixed name built later starts with an empty part.
     */
    public ConstraintInfo(String constraintName, int constraintType, String comment) {
        this._name = constraintName;
        this._type = constraintType;
        if (comment != null) {
            this.comment = comment.trim();
        }
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getQualifier() {
        return "";
    }

    @Override
    public String getDisplayName() {
        return CONSTRAINT_TYPE_NAME;
    }

    public void addColumn(ConstraintColumn column) {
        this.columns.add(column);
    }

    public String buildName(ConnectionProfile profile, boolean excludeSchema, String quoteBegin, String quoteEnd) {
        return buildQualifiedName(profile, excludeSchema, "", quoteBegin, quoteEnd);
    }

    /**
     * A null quoteBegin returns the bare name without touching profile. Informix also gets the
     * bare name. Db2 iSeries with excludeSchema true and a non-empty dbName gives dbName and name,
     * each passed through wrap and joined by a dot. Every other case puts the wrapped schema and a
     * dot in front only when excludeSchema is true: with _schema "dbo", _name "PK_a" and
     * excludeSchema true the result is wrap("dbo") + "." + wrap("PK_a"), and with false only
     * wrap("PK_a").
     */
    public String buildQualifiedName(ConnectionProfile profile, boolean excludeSchema, String dbName, String quoteBegin,
        String quoteEnd) {
        String rc = "";
        if (quoteBegin == null) {
            rc = _name;
        }
        else {
            if (profile.isInformix()) {
                rc = _name;
            }
            else if (profile.isDb2iSeries() && excludeSchema && dbName != null && dbName.length() > 0) {
                rc = wrap(quoteBegin, quoteEnd, dbName) + "." +  wrap(quoteBegin, quoteEnd, _name);
            }
            else {
                rc = (excludeSchema ? wrap(quoteBegin, quoteEnd, _schema) + "." : "") +
                wrap(quoteBegin, quoteEnd, _name);
            }
        }
        return rc;
    }

    /**
     * Looks only at the name: a null or zero-length _name counts as empty whatever the columns
     * hold.
     */
    public boolean isEmpty() {
        boolean rc = false;
        if (_name == null || _name.length() == 0) {
            rc = true;
        }
        return rc;
    }

    /**
     * super.clone gives a field-by-field copy, so storage and the three lists are then replaced
     * with new lists of copied entries, and edits to the copy's columns do not reach this object.
     * refTable, table and options stay shared with the original. The method returns null if clone
     * fails; if a copy step throws, the partly copied object is returned.
     */
    public ConstraintInfo copyConstraint() {
        ConstraintInfo rc = null;
        try {
            rc = (ConstraintInfo) super.clone();
        }
        catch (Exception ex) {}

        try {
            if (rc != null) {
                if (storage != null) {
                    rc.storage = storage.copy();
                }
                else {
                    rc.storage = null;
                }

                if (columns != null) {
                    rc.columns = new ArrayList<>();
                    for (int i = 0; i < columns.size(); i++) {
                        rc.columns.add(columns.get(i).copy());
                    }
                }
                else {
                    rc.columns = null;
                }

                if (columnNames != null) {
                    rc.columnNames = new ArrayList();
                    for (int i = 0; i < columnNames.size(); i++) {
                        rc.columnNames.add(new String(columnNames.get(i)));
                    }
                }
                else {
                    rc.columnNames = null;
                }

                if (refColumnNames != null) {
                    rc.refColumnNames = new ArrayList();
                    for (int i = 0; i < refColumnNames.size(); i++) {
                        rc.refColumnNames.add(new String(refColumnNames.get(i)));
                    }
                }
                else {
                    rc.refColumnNames = null;
                }

            }
        }
        catch (Exception ex) {

        }
        return rc;
    }

    /**
     * A null or non-ConstraintInfo argument gives -1. Two null names are equal, a null name on the
     * other object gives -1 and a null name here gives 1. Otherwise the other's name is compared
     * with this one: for this "A" and other "B", "B".compareTo("A") is positive, so a sort puts
     * "A" after "B" and names come out in descending order.
     */
    @Override
    public int compareTo(Object obj) {
        int rc = 0;
        if (obj == null) {
            rc = -1;
        }
        else if (obj instanceof ConstraintInfo) {
            ConstraintInfo con = (ConstraintInfo) obj;
            if (con._name == null && _name == null) {
                rc = 0;
            }
            else if (con._name == null) {
                rc = -1;
            }
            else if (_name == null) {
                rc = 1;
            }
            else {
                rc = con._name.compareTo(this._name);
            }
        }
        else {
            rc = -1;
        }
        return rc;
    }

    /**
     * Subset test by column _name: true when each column here appears somewhere in con's columns.
     * For example, this {a} against con {a, b} is true, and the reverse is false. A null con gives
     * false, and an empty column list here gives true.
     */
    public boolean containsAllColumns(ConstraintInfo con) {
        boolean rc = true;
        if (con == null) {
            rc = false;
        }
        else {
            ArrayList list1 = this.columns;
            ArrayList list2 = con.columns;
            int size1 = list1.size();
            int size2 = list2.size();

            for (Iterator iter1 = list1.iterator(); iter1.hasNext();) {
                ConstraintColumn col1 = (ConstraintColumn) iter1.next();
                boolean colFound = false;
                for (Iterator iter2 = list2.iterator(); iter2.hasNext();) {
                    ConstraintColumn col2 = (ConstraintColumn) iter2.next();
                    if (col1._name.equals(col2._name)) {
                        colFound = true;
                        break;
                    }
                }

                if (!colFound) {
                    rc = false;
                    break;
                }
            }
        }
        return rc;
    }

    /**
     * Gives "" for the unset -1 or for any code outside 0 to 4.
     */
    public String getOnUpdate() {
        return actionName(onUpdateAction);
    }

    public String getOnDelete() {
        return actionName(onDeleteAction);
    }

    /**
     * Stores and returns the code for the keyword. Null or unknown text is stored as NO_ACTION
     * (0), not -1.
     */
    public int setOnUpdate(String updAction) {
        onUpdateAction = actionCode(updAction);
        return onUpdateAction;
    }

    public int setOnDelete(String delAction) {
        onDeleteAction = actionCode(delAction);
        return onDeleteAction;
    }

    protected static String actionName(int code) {
        switch (code) {
            case NO_ACTION:    return "NO ACTION";
            case CASCADE:    return "CASCADE";
            case RESTRICT:    return "RESTRICT";
            case SET_NULL:    return "SET NULL";
            case SET_DEFAULT:    return "SET DEFAULT";
        }
        return "";
    }

    /**
     * Match is exact and case-sensitive: "cascade" or "SET  NULL" falls through to NO_ACTION.
     */
    protected static int actionCode(String action) {
        int rc = NO_ACTION;
        if ("NO ACTION".equals(action)) {
            rc = NO_ACTION;
        }
        else if ("RESTRICT".equals(action)) {
            rc = RESTRICT;
        }
        else if ("CASCADE".equals(action)) {
            rc = CASCADE;
        }
        else if ("SET NULL".equals(action)) {
            rc = SET_NULL;
        }
        else if ("SET DEFAULT".equals(action)) {
            rc = SET_DEFAULT;
        }
        return rc;
    }

}
