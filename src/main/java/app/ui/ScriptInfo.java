/*
 * A mutable record for one generated script: its text, the object, parent and owner names, a
 * sequence number, a statement count and an attached Swing component.
 */
package app.ui;

import javax.swing.JComponent;

public class ScriptInfo
{
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;
    public static final int KIND_THIRD = 2;

    /**
     * index starts at -1 until a caller assigns one.
     */
    public int index = -1;
    public String text;
    public String objectName;
    public String parentName;
    public int sequence;
    public String ownerName;

    private int statementCount;

    public JComponent component;

    public int getStatementCount()
    {
        return statementCount;
    }

    public void setStatementCount(int value)
    {
        statementCount = value;
    }
}
