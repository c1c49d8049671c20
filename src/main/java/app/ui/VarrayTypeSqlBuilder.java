/*
 * Builds SQL text for VARRAY collection types and for the grant or revoke statements attached to
 * them. The create and create-or-replace builders differ only in their leading keyword, and the
 * drop builder emits only the type name. Names are quoted with the supplied openQ and closeQ
 * strings.
 */
package app.ui;

import java.util.ArrayList;

public class VarrayTypeSqlBuilder
{
	public static String createTypeSql(ConnectionProfile cs, ArrayTypeInfo vto, String production, 
		String openQ, String closeQ, boolean isProcedure)
	{
		StringBuilder script = new StringBuilder();
		script.append("CREATE TYPE ");
		script.append(vto.formatName(cs, isProcedure, openQ, closeQ));
		script.append(" AS VARRAY(");
		// arraySize sets the VARRAY limit; for example, 10 yields "AS VARRAY(10) OF".
		script.append(vto.arraySize);
		script.append(") OF ");
		
		if (vto.nullable)
		{
			// When vto.nullable is true, REF is inserted before the element type.
			script.append("REF ");
		}
		
		// A schema-qualified element type gets both parts quoted, such as "HR"."ADDR" with
		// double-quote delimiters; an unqualified type is appended without quotes.
		if (vto.elementSchema != null && vto.elementSchema.length() > 0)
		{
			script.append(openQ);
			script.append(vto.elementSchema);
			script.append(closeQ);
			script.append(".");
			script.append(openQ);
			script.append(vto.elementType);
			script.append(closeQ);
		}
		else
		{
			script.append(vto.elementType);
		}
		// The suffix is built from the element's length, precision and scale, passing empty quote
		// strings.
		script.append(TableColumn2.buildTypeSuffix(cs, vto.elementType, vto.dataLength, vto.dataPrecision, vto.dataScale, "", ""));
		
		return script.toString();
	}
	
	public static String dropTypeSql(ConnectionProfile cs, ArrayTypeInfo vto, String production, 
		String openQ, String closeQ, boolean isProcedure, boolean frameGrids  )
	{
		StringBuilder script = new StringBuilder();
		script.append("DROP TYPE ");
		// Only the formatted type name follows DROP TYPE, and no statement terminator is appended.
		script.append(vto.formatName(cs, isProcedure, openQ, closeQ));
		
		return script.toString();
	}
	
	public static String createOrReplaceTypeSql(ConnectionProfile cs, ArrayTypeInfo vto, String production, 
		String openQ, String closeQ, boolean isProcedure)
	{
		StringBuilder script = new StringBuilder();
		// The body matches createTypeSql line for line, so a change to one needs the same change
		// in the other.
		script.append("CREATE OR REPLACE TYPE ");
		script.append(vto.formatName(cs, isProcedure, openQ, closeQ));
		script.append(" AS VARRAY(");
		script.append(vto.arraySize);
		script.append(") OF ");
		
		if (vto.nullable)
		{
			script.append("REF ");
		}
		
		if (vto.elementSchema != null && vto.elementSchema.length() > 0)
		{
			script.append(openQ);
			script.append(vto.elementSchema);
			script.append(closeQ);
			script.append(".");
			script.append(openQ);
			script.append(vto.elementType);
			script.append(closeQ);
		}
		else
		{
			script.append(vto.elementType);
		}
		script.append(TableColumn2.buildTypeSuffix(cs, vto.elementType, vto.dataLength, vto.dataPrecision, vto.dataScale, "", ""));
		
		return script.toString();
	}

	public static String buildCreateStatements(ArrayList privList, ConnectionProfile cs,
		String objName, String openQ, String closeQ, boolean useSchema)
	{
		// Concatenates one grant statement per DbRole, in list order. An empty list returns an
		// empty string, and an element that is not a DbRole throws ClassCastException.
		String script = "";
		for (int nIdx = 0; nIdx < privList.size(); nIdx++)
		{
			DbRole priv = (DbRole)privList.get(nIdx);
			script += RoleSqlWriter.buildGrantSql(cs, priv, 1, objName, openQ, closeQ, useSchema);
		}
		return script;
	}

	public static String buildCreateOrReplaceStatements(ArrayList privList, ConnectionProfile cs,
		String objName, String openQ, String closeQ, boolean useSchema)
	{
		// Concatenates one revoke statement per DbRole, in list order; an empty list returns an
		// empty string.
		String script = "";
		for (int nIdx = 0; nIdx < privList.size(); nIdx++)
		{
			DbRole priv = (DbRole)privList.get(nIdx);
			script += RoleSqlWriter.buildRevokeSql(cs, priv, 1, objName, openQ, closeQ, useSchema);
		}
		return script;
	}
}
