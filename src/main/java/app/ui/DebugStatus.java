/*
 * Holds a debugger status snapshot. appendDebugQueries emits dbms_output.put_line statements for
 * each status field and then for the program record. readFrom parses the resulting output lines in
 * that same order, so the two methods must stay in step.
 */
package app.ui;

import java.util.Iterator;

public class DebugStatus
{
    private int lineNumber;

    private int terminated;

    private int breakpoint;

    private int stackDepth;

    private int interpreterDepth;

    private int reason;

    PlsqlObjectInfo programVars = new PlsqlObjectInfo();

    public static StringBuilder appendDebugQueries(StringBuilder sb, String varName)
    {
        // Each call prints one field on its own output line, and that line order is the wire
        // format that readFrom expects.
        TextUtils.appendLine(sb, "dbms_output.put_line(", varName, ".line#);");
        TextUtils.appendLine(sb, "dbms_output.put_line(", varName, ".terminated);");
        TextUtils.appendLine(sb, "dbms_output.put_line(", varName, ".breakpoint);");
        TextUtils.appendLine(sb, "dbms_output.put_line(", varName, ".stackdepth);");
        TextUtils.appendLine(sb, "dbms_output.put_line(", varName, ".interpreterdepth);");

        TextUtils.appendLine(sb, "dbms_output.put_line(", varName, ".reason);");
        // The program record's print statements are appended last, matching programVars.readFrom,
        // which runs after the six integers are read.
        return PlsqlObjectInfo.appendPrintStatements(sb, varName + ".program");
    }

    public void readFrom(Iterator<String> dconnMsgIter)
    {
        // read in order appended
        lineNumber = TextUtils.parseNextInt(dconnMsgIter);
        terminated = TextUtils.parseNextInt(dconnMsgIter);
        breakpoint = TextUtils.parseNextInt(dconnMsgIter);
        stackDepth = TextUtils.parseNextInt(dconnMsgIter);
        interpreterDepth = TextUtils.parseNextInt(dconnMsgIter);
        reason = TextUtils.parseNextInt(dconnMsgIter);

        // Takes the lines left after the six integers, using the same iterator, so it must be
        // called last.
        programVars.readFrom(dconnMsgIter);
    }

    public int getBreakpoint()
    {
        return breakpoint;
    }

    public int getInterpreterDepth()
    {
        return interpreterDepth;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public PlsqlObjectInfo getProgram()
    {
        return programVars;
    }

    public int getReason()
    {
        return reason;
    }

    public int getStackDepth()
    {
        return stackDepth;
    }

    public boolean isTerminated()
    {
        // Only the value 1 counts as terminated; any other number gives false.
        return terminated == 1;
    }
}
