/*
 * Builds and runs anonymous PL/SQL blocks that call Oracle's dbms_debug package to set, delete,
 * disable or enable a breakpoint over the given JDBC connection. The action field picks the branch
 * in execute. SET uses the unit and line from the first constructor, and the other actions use the
 * breakpoint id from the second. Only the SET branch reads DBMS_OUTPUT back and turns the printed
 * return code and breakpoint number into a callback on the listener context.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;

public class BreakpointCommand extends DbOperation implements StatusCodes {
	private int lineNumber;
	private int id;
	private OptionState action;
	private DebugTarget unit;

	public BreakpointCommand(Connection conn, EditorListener wc, DebugTarget unit, int lineNumber) {
		super(conn, wc);
		this.unit = unit;
		this.lineNumber = lineNumber;
		// The line-based constructor always means setting a new breakpoint.
		this.action = OptionState.SET;
	}

	public BreakpointCommand(Connection conn, EditorListener wc, DebugTarget unit, int id,
			OptionState action) {
		super(conn, wc);
		this.action = action;
		this.id = id;
	}

	@Override
	public void execute() throws DataStudioException {

		try {

			if (action == OptionState.SET) {
				PreparedStatement ps = null;
				StringBuilder sb = new StringBuilder();
				TextUtils.appendLine(sb, "declare");
				TextUtils.appendLine(sb, "info dbms_debug.program_info;");
				TextUtils.appendLine(sb, "bnumber binary_integer;");
				TextUtils.appendLine(sb, "retval  binary_integer;");
				TextUtils.appendLine(sb, "begin");
				TextUtils.appendLine(sb, "info.namespace := dbms_debug.namespace_pkgspec_or_toplevel;");
				// program unit name and owner are bound as parameters
				TextUtils.appendLine(sb, "info.name      := ?;");
				TextUtils.appendLine(sb, "info.owner     := ?;");
				TextUtils.appendLine(sb, "info.dblink    := null;");
				// The line number is an int and is written straight into the block text, both as
				// info.line# and as the line argument to set_breakpoint.
				TextUtils.appendLine(sb, "info.line#     := ", Integer.valueOf(this.lineNumber), ";");
				TextUtils.appendLine(sb, "retval:= dbms_debug.set_breakpoint(info, ", Integer.valueOf(this.lineNumber),
						", bnumber);");
				// The return code is printed before the breakpoint number, so retval comes first
				// in the output and bnumber second.
				DbmsOutputReader.wrapPutLine(sb, "retval");
				TextUtils.appendLine(sb, "dbms_output.put_line(bnumber);");
				TextUtils.appendLine(sb, "end;");

				ps = this.conn.prepareStatement(sb.toString());
				ps.setString(1, this.unit.getName());
				ps.setString(2, this.unit.getSchema());
				ps.execute();
				ps.close();
				// The same iterator is given to the reader and then passed to parseNextInt, so
				// both read from one shared position in the output.
				DbmsOutputReader reader = new DbmsOutputReader();
				Iterator<String> lines = reader.readOutputLines(this.conn);
				reader.setLines(lines);
				// Return code 0 reports a Breakpoint2 marked true with the parsed id and the line.
				// Codes 12 and 16 report a message through onNameChanged, and any other code
				// reports nothing.
				if (reader.getReturnValue() == 0) {
					int breakpointId = TextUtils.parseNextInt(lines);
					this.context.onRemoved(new Breakpoint2(breakpointId, new QualifiedObjectName(this.unit.getName()),
							this.lineNumber, true));
				} else if (reader.getReturnValue() == 12) {
					this.context.onNameChanged(this, Messages.getFormatted("BreakpointCommand.Msg-ConnectSetBreakpoint",
							"Cannot set breakpoint at line {0}", Integer.valueOf(this.lineNumber)));
				} else if (reader.getReturnValue() == 16) {
					this.context.onNameChanged(this, Messages
							.get("BreakpointCommand.Msg-NoSuchProgram", "No such program unit exists"));
				}

			} else {
				PreparedStatement ps = null;
				StringBuilder sb = new StringBuilder();
				TextUtils.appendLine(sb, "declare");
				TextUtils.appendLine(sb, "retval  binary_integer;");
				TextUtils.appendLine(sb, "begin");
				// Only UNSET, DISABLE and ENABLE append a call, each passing the stored id, and
				// the printed return value is not read back in this branch.
				switch (this.action) {
				case UNSET:
					TextUtils.appendLine(sb, "retval := dbms_debug.delete_breakpoint(", Integer.valueOf(this.id),
							");");
					break;
				case DISABLE:
					TextUtils.appendLine(sb, "retval := dbms_debug.disable_breakpoint(", Integer.valueOf(this.id),
							");");
					break;
				case ENABLE:
					TextUtils.appendLine(sb, "retval := dbms_debug.enable_breakpoint(", Integer.valueOf(this.id),
							");");
					break;
				}
				DbmsOutputReader.wrapPutLine(sb, "retval");
				TextUtils.appendLine(sb, "end;");

				ps = this.conn.prepareStatement(sb.toString());
				ps.execute();
				ps.close();
			}

		} catch (SQLException ex) {
			// SQL errors from prepare or execute are wrapped so callers deal with a single
			// exception type.
			throw new DataStudioException(ex);
		}
	}
}
