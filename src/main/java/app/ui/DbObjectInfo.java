/*
 * Holds a database object's identity fields (name, owner, db link, line number, library unit type
 * and status) plus free-form text properties. appendPrintScript emits PL/SQL put_line calls for
 * those six identity fields of a named variable. readFields reads the same six fields back in the
 * same order from an iterator of strings, so the two methods must stay in step.
 */
package app.ui;

import java.util.Iterator;

public class DbObjectInfo
{
    String name;
    String owner;
    String dblink;
    int lineNumber;
    int libraryUnitType;
    int status;

    /**
     * Object properties, each kept as text as supplied.
     */
    public String schema;
    public String type;
    public String created;
    public String modified;
    public String comment;
    public String tablespace;
    public String size;
    public String rowCount;
    public String lastAnalyzed;
    public String temporary;
    public String generated;
    public String secondary;
    public String partitioned;
    public String clusterName;
    public String extra;

    public static StringBuilder appendPrintScript(StringBuilder sb, String variableName)
    {
        TextUtils.appendLine(sb, "dbms_output.put_line(", variableName, ".name);");
        TextUtils.appendLine(sb, "dbms_output.put_line(", variableName, ".owner);");
        TextUtils.appendLine(sb, "dbms_output.put_line(", variableName, ".dblink);");
        // The record attribute is written as line#, while the Java field that receives it is
        // lineNumber.
        TextUtils.appendLine(sb, "dbms_output.put_line(", variableName, ".line#);");
        TextUtils.appendLine(sb, "dbms_output.put_line(", variableName, ".libunittype);");
        TextUtils.appendLine(sb, "dbms_output.put_line(", variableName, ".status);");
        return sb;
    }

    /**
     * Consumes exactly six values from the iterator, in the order of appendPrintScript's lines,
     * and parses the last three as ints.
     */
    public void readFields(Iterator<String> iterator)
    {
        name = iterator.next();
        owner = iterator.next();
        dblink = iterator.next();
        lineNumber = TextUtils.parseNextInt(iterator);
        libraryUnitType = TextUtils.parseNextInt(iterator);
        status = TextUtils.parseNextInt(iterator);
    }
}
