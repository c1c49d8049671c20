package app.ui;

import java.util.Iterator;

/** Information about a PL/SQL object. */
public class PlsqlObjectInfo
{
	int namespace;
	
	/** Object name */
	String name;
	
	/** Object owner */
	String owner;
	
	String dblink;
	
	int lineNumber;
	
	int libUnitType;	
	
	String entryPointName;
	
	
	/**
	 * Append "dbms_output.put_line(...)" statements 
	 * for all members of the record. 
	 * @param script Script to append to.
	 * @param fieldContainer Name of the PL/SQL variable holding the record.
	 */
	public static StringBuilder appendPrintStatements(
			StringBuilder script, 
			String fieldContainer)
	{
		// The seven values are printed one per line in this fixed order, and readFrom consumes
		// them in exactly that order. Any change here needs the same change there.
		TextUtils.appendLine(script, "dbms_output.put_line(", fieldContainer, ".namespace);");
		TextUtils.appendLine(script, "dbms_output.put_line(", fieldContainer, ".name);");
		TextUtils.appendLine(script, "dbms_output.put_line(", fieldContainer, ".owner);");
		TextUtils.appendLine(script, "dbms_output.put_line(", fieldContainer, ".dblink);");
		TextUtils.appendLine(script, "dbms_output.put_line(", fieldContainer, ".line#);");
		TextUtils.appendLine(script, "dbms_output.put_line(", fieldContainer, ".libunittype);");
		TextUtils.appendLine(script, "dbms_output.put_line(", fieldContainer, ".entrypointname);");
		
		return script;
	}
	
	
	/**
	 * Read the values into this object, in the order printed by appendPrintStatements.
	 * @param lineIterator Iterator over the printed lines.
	 */
	public void readFrom(Iterator<String> lineIterator)
	{
		namespace = TextUtils.parseNextInt(lineIterator);
		// Each next() takes one printed line, so the order must match appendPrintStatements. Too
		// few lines makes the iterator throw.
		name = lineIterator.next();
		owner = lineIterator.next();
		dblink = lineIterator.next();
		// The printed field line# feeds lineNumber.
		lineNumber = TextUtils.parseNextInt(lineIterator);
		libUnitType = TextUtils.parseNextInt(lineIterator);
		entryPointName = lineIterator.next();
	}

}
