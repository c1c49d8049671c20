/*
 * Builds collection type DDL text from UserDefinedType objects. There are single-statement
 * builders for create, create or replace and drop, plus list versions that join the create
 * statements with a row delimiter. Names are qualified through the type itself. The element type
 * comes from the type's fields, and the storage suffix comes from TableColumn2.
 */
package app.ui;

import java.util.ArrayList;

public class SqlTypeScripts
{
	/**
	 * Produces CREATE TYPE name AS TABLE OF element plus a suffix, with REF inserted when isSystem
	 * is set. A non-empty sourceText qualifies the element: sourceText HR, headerText ADDR and
	 * double-quote delimiters give "HR"."ADDR". Otherwise headerText is written bare. No rowDelim
	 * is appended here.
	 */
	public static String createTypeSql(ConnectionProfile conProf, UserDefinedType type, String rowDelim, String openNameDelim, String closeNameDelim, boolean quoteObjects)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("CREATE TYPE "); //$NON-NLS-1$
		sb.append(type.qualifiedName(conProf, quoteObjects, openNameDelim, closeNameDelim));
		sb.append(" AS TABLE OF "); //$NON-NLS-1$

		if (type.isSystem)
			sb.append("REF "); //$NON-NLS-1$

		if (type.sourceText != null && type.sourceText.length() > 0)
		{
			sb.append(openNameDelim);
			sb.append(type.sourceText);
			sb.append(closeNameDelim);
			sb.append(".");
			sb.append(openNameDelim);
			sb.append(type.headerText);
			sb.append(closeNameDelim);
		}
		else
			sb.append(type.headerText);

		sb.append(TableColumn2.buildTypeSuffix(conProf, type.headerText, type.ownerName, type.tablespaceName, type.storageClause, "", ""));

		return sb.toString();
	}
	
	/**
	 * Returns DROP TYPE and the qualified name with no trailing delimiter.
	 */
	public static String dropTypeSql(ConnectionProfile conProf, UserDefinedType type, String rowDelim, String openNameDelim, String closeNameDelim, boolean quoteObjects, boolean isJob)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("DROP TYPE ");
		sb.append(type.qualifiedName(conProf, quoteObjects, openNameDelim, closeNameDelim));

		return sb.toString();
	}

	/**
	 * Produces the same text as createTypeSql except for the leading CREATE OR REPLACE, so any
	 * change to element or suffix handling must be made in both.
	 */
	public static String createOrReplaceTypeSql(ConnectionProfile conProf, UserDefinedType type, String rowDelim, String openNameDelim, String closeNameDelim, boolean quoteObjects)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("CREATE OR REPLACE TYPE "); //$NON-NLS-1$
		sb.append(type.qualifiedName(conProf, quoteObjects, openNameDelim, closeNameDelim));
		sb.append(" AS TABLE OF "); //$NON-NLS-1$

		if (type.isSystem)
			sb.append("REF "); //$NON-NLS-1$

		if (type.sourceText != null && type.sourceText.length() > 0)
		{
			sb.append(openNameDelim);
			sb.append(type.sourceText);
			sb.append(closeNameDelim);
			sb.append(".");
			sb.append(openNameDelim);
			sb.append(type.headerText);
			sb.append(closeNameDelim);
		}
		else
			sb.append(type.headerText);

		sb.append(TableColumn2.buildTypeSuffix(conProf, type.headerText, type.ownerName, type.tablespaceName, type.storageClause, "", ""));

		return sb.toString();	
	}

	/**
	 * Each element is cast to UserDefinedType and its create SQL is appended, followed by
	 * rowDelim. Any other element type throws ClassCastException. An empty list returns "".
	 */
	public static String createTypesSql(ArrayList types, ConnectionProfile conProf, String rowDelim, String openNameDelim, String closeNameDelim, boolean quoteObjects)
	{
		String createClauses = "";

		for (int n = 0; n < types.size(); n++)
		{
			UserDefinedType nextType = (UserDefinedType)types.get(n);
			// rowDelim follows every statement, including the last. For example, two types with
			// rowDelim ";\n" give "stmt1;\nstmt2;\n".
			createClauses += createTypeSql(conProf, nextType, rowDelim, openNameDelim, closeNameDelim, quoteObjects) + rowDelim;
		}

		return createClauses;
	}
	
	/**
	 * Same loop as createTypesSql, but it appends create or replace SQL for each UserDefinedType.
	 */
	public static String createOrReplaceTypesSql(ArrayList types, ConnectionProfile conProf, String rowDelim, String openNameDelim, String closeNameDelim, boolean quoteObjects)
	{
		String alterClauses = "";

		for (int n = 0; n < types.size(); n++)
		{
			UserDefinedType nextType = (UserDefinedType)types.get(n);
			// A null list throws NullPointerException at types.size().
			alterClauses += createOrReplaceTypeSql(conProf, nextType, rowDelim, openNameDelim, closeNameDelim, quoteObjects) + rowDelim;
		}

		return alterClauses;
	}
}
