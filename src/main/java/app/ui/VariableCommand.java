/*
 * Reads or assigns a variable of a program stopped under the database debugger. It runs an
 * anonymous PL/SQL block that calls dbms_debug, then reads the dbms_output lines that block
 * produces. The mode given at construction picks the branch, and set must supply name, value and
 * type before execute runs. Results go to the inherited context: a PropertyNode for a read, and a
 * message when an assignment names no such variable.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;

public class VariableCommand extends DbOperation implements StatusCodes
{
    /**
     * GET or SET; any other value makes execute do nothing.
     */
    private AccessorKind mode;
    private DebugTarget subprogram;
    private String name;
    private String value;
    private String type;

    public VariableCommand(Connection conn, EditorListener dlg, DebugTarget subprogram, AccessorKind mode)
    {
        super(conn, dlg);

        this.mode = mode;
        this.subprogram = subprogram;
    }

    public void set(String name, String value, String type)
    {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    @Override
    public void execute() throws DataStudioException
    {
        try {
            if (mode == AccessorKind.GET) {
                PropertyNode newprop = null;
                // get_value(variable, frame#, value, print_options)
                StringBuilder sb = new StringBuilder();
                TextUtils.appendLine(sb, "declare");
                TextUtils.appendLine(sb, "frame# binary_integer;");
                TextUtils.appendLine(sb, "result VARCHAR2(500);");
                TextUtils.appendLine(sb, "retval binary_integer;");
                TextUtils.appendLine(sb, "begin");
                TextUtils.appendLine(sb, "frame# := 0;");
                // The name is escaped so a quote inside it cannot end the literal early.
                TextUtils.appendLine(sb, "retval := dbms_debug.get_value('" + escapeLiteral(name) + "', frame#, result, null);");
                DbmsOutputReader.wrapPutLine(sb, "retval");
                TextUtils.appendLine(sb, "dbms_output.put_line(result);");
                TextUtils.appendLine(sb, "end;");

                PreparedStatement stmt = conn.prepareStatement(sb.toString());
                stmt.execute();
                stmt.close();

                DbmsOutputReader outputReader = new DbmsOutputReader();
                Iterator it = outputReader.readOutputLines(conn);
                outputReader.setLines(it);

                // Only a return value of 0 takes the next output line as the value; any other code
                // gives the node a null value.
                newprop = new PropertyNode(name, outputReader.getReturnValue() == 0 ? (String) it.next() : null, type);
                context.onSelected(newprop);
            }else if (mode == AccessorKind.SET) {
                // set_value (IN program_info handle , IN text,bind_options BINARY_INTEGER )

                StringBuilder sb = new StringBuilder();
                TextUtils.appendLine(sb, "declare");
                TextUtils.appendLine(sb, "handle dbms_debug.program_info;");
                TextUtils.appendLine(sb, "retval  binary_integer;");
                TextUtils.appendLine(sb, "begin");
                // The target program is identified by the subprogram's name and schema in the
                // package-spec-or-top-level namespace.
                TextUtils.appendLine(sb, "handle.namespace     := dbms_debug.namespace_pkgspec_or_toplevel;");
                TextUtils.appendLine(sb, "handle.name          := '", subprogram.getName(), "';");
                TextUtils.appendLine(sb, "handle.owner         := '", subprogram.getSchema(), "';");
                // The whole assignment name := value is passed as one literal, so both parts are
                // escaped.
                TextUtils.appendLine(sb, "retval := dbms_debug.set_value(handle, '", escapeLiteral(name), " := ", escapeLiteral(value), "');");
                DbmsOutputReader.wrapPutLine(sb, "retval");
                TextUtils.appendLine(sb, "end;");

                PreparedStatement stmt = conn.prepareStatement(sb.toString());
                stmt.execute();
                stmt.close();

                DbmsOutputReader outputReader = new DbmsOutputReader();
                outputReader.setLines(outputReader.readOutputLines(conn));

                // Only code 3 produces a message; every other return value passes silently.
                switch (outputReader.getReturnValue()) {
                    // no such variable
                    case 3:
                        context.onNameChanged(context, Messages.get("VariableCommand.Msg-NoSuchVariable", "No such variable exists"));
                        break;
                }
            }
        } catch (SQLException ex) {
            // SQL errors reach the caller as a DataStudioException that wraps the original.
            throw new DataStudioException(ex);
        }
    }

    /* Doubles single quotes so the text stays inside a PL/SQL string literal */
    private static String escapeLiteral(String text)
    {
        // Example: it's becomes it''s; null stays null.
        return text == null ? null : text.replace("'", "''");
    }

}
