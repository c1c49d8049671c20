/*
 * Builds DDL text for a user-defined data type from a SqlDataType, choosing the syntax by the
 * ConnectionProfile's database kind. createStatement and dropStatement test the kinds in a fixed
 * order and use the first that matches, returning an empty string when none does. Which
 * SqlDataType fields are read, and what they stand for in the output, differs by branch. Grant and
 * revoke text for a privilege list is concatenated from RoleSqlWriter, and renameStatement returns
 * null whenever no rename applies.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A class to generate the different SQL statements for creating and dropping a data type (domain).
 */
public final class TypeDdlGenerator {
	public static String createStatement(ConnectionProfile connectionParams, SqlDataType item, String lineSeparator,
			String replaceQualifier, String withPrivileges, boolean withoutQualifier) {
		StringBuilder tmp = new StringBuilder();

		// Example: typeName VARCHAR with required false gives CREATE DISTINCT TYPE, the qualified
		// name, AS VARCHAR plus the suffix, then WITH COMPARISONS and NOT FINAL on separate lines.
		if (connectionParams.isDb2Luw()) {
			tmp.append("CREATE DISTINCT TYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutQualifier, replaceQualifier, withPrivileges));
			tmp.append(" AS ");
			tmp.append(item.typeName);
			// buildTypeSuffix supplies the length or precision text appended straight after the
			// base type name; the same call appears in every branch that names a base type.
			tmp.append(TableColumn2.buildTypeSuffix(connectionParams, item.typeName, item.lengthSpec, item.lengthSpec, item.precisionSpec, null, null));
			// The type-name test ignores case; the large-object and long types listed get no WITH
			// COMPARISONS clause.
			if (!item.typeName.equalsIgnoreCase("BLOB") && !item.typeName.equalsIgnoreCase("CLOB")
					&& !item.typeName.equalsIgnoreCase("DBCLOB") && !item.typeName.equalsIgnoreCase("LONG VARCHAR")
					&& !item.typeName.equalsIgnoreCase("LONG VARGRAPHIC") && !item.typeName.equalsIgnoreCase("DATALINK")) {
				tmp.append(lineSeparator);
				tmp.append("WITH COMPARISONS ");
			}
			if (!item.required) {
				tmp.append(lineSeparator);
				tmp.append("NOT FINAL");
			}
		} else if (connectionParams.isDb2iSeries()) {
			// Unlike DB2 LUW, iSeries always adds WITH COMPARISONS and never adds NOT FINAL.
			tmp.append("CREATE DISTINCT TYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutQualifier, replaceQualifier, withPrivileges));
			tmp.append(" AS ");
			tmp.append(item.typeName);
			tmp.append(TableColumn2.buildTypeSuffix(connectionParams, item.typeName, item.lengthSpec, item.lengthSpec, item.precisionSpec, null, null));
			tmp.append(lineSeparator);
			tmp.append("WITH COMPARISONS ");
		} else if (connectionParams.isOracle()) {
			// Only the qualified name is written; no base type follows.
			tmp.append("CREATE DATATYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutQualifier, replaceQualifier, withPrivileges));
		} else if (connectionParams.isInformix()) {
			// Only this branch checks item for null; a null item then yields an empty string,
			// while the other branches dereference it at once.
			if (item != null) {
				// _mode 0 writes an opaque type and 1 a distinct type; 2 and any other value write
				// nothing.
				if (item._mode == 0) { // Opaque Type
					tmp.append("CREATE OPAQUE TYPE ");
					tmp.append(item.qualifiedName(connectionParams, withoutQualifier, replaceQualifier, withPrivileges));
					tmp.append(" (INTERNALLENGTH=");
					// A null or "0" lengthSpec gives VARIABLE. Example: lengthSpec 8, scaleSpec
					// 16, comment and collation not "T", and constraint 8 give (INTERNALLENGTH=8,
					// MAXLEN=16, ALIGNMENT=8).
					if (item.lengthSpec == null) {
						tmp.append("VARIABLE");
					}
					else {
						if (!item.lengthSpec.equals("0")) {
							tmp.append(item.lengthSpec);
						}
						else {
							tmp.append("VARIABLE");
						}
					}
					// MAXLEN is written only when scaleSpec is set and differs from lengthSpec.
					if (item.scaleSpec != null && !item.scaleSpec.equals(item.lengthSpec)) {
						tmp.append(", MAXLEN=" + item.scaleSpec);
					}
					if (item.comment != null && item.comment.equals("T")) {
						tmp.append(", CANNOTHASH");
					}
					if (item.collation != null && item.collation.equals("T")) {
						tmp.append(", PASSEDBYVALUE");
					}
					// An alignment of "4" is left out, and so is a null constraint.
					if (item.constraint != null && !item.constraint.equals("4")) {
						tmp.append(", ALIGNMENT=" + item.constraint);
					}
					tmp.append(")");
				}
				else if (item._mode == 1) { // Distinct Type
					tmp.append("CREATE DISTINCT TYPE ");
					tmp.append(item.qualifiedName(connectionParams, withoutQualifier, replaceQualifier, withPrivileges));
					tmp.append(" AS ");
					tmp.append(item.typeName);
					tmp.append(TableColumn2.buildTypeSuffix(connectionParams, item.typeName, item.lengthSpec, item.lengthSpec, item.precisionSpec, null, null));
				}
				else if (item._mode == 2) {
				}
			}
		} else if (connectionParams.isSybaseAnywhere() || connectionParams.isSybaseIq()) {
			tmp.append("CREATE DOMAIN ");
			// false is passed for withoutQualifier whatever the caller asked, as in the matching
			// DROP DOMAIN branches.
			tmp.append(item.qualifiedName(connectionParams, false, replaceQualifier, withPrivileges));
			tmp.append(" ");
			tmp.append(item.typeName);
			tmp.append(
					TableColumn2.buildTypeSuffix(connectionParams, item.typeName, item.lengthSpec, item.lengthSpec, item.precisionSpec, null, null));
			// Nullability: readOnly false writes NOT NULL; readOnly true with variadic false
			// writes NULL, but only on SQL Anywhere; otherwise no clause is written. xmlSchema
			// then becomes the DEFAULT value, and documentation is appended as raw text.
			if (!item.readOnly) {
				tmp.append(lineSeparator);
				tmp.append("NOT NULL ");
			}
			else if (item.readOnly && !item.variadic && connectionParams.isSybaseAnywhere()) {
				tmp.append(lineSeparator);
				tmp.append("NULL ");
			}
			if (item.xmlSchema != null) {
				tmp.append(lineSeparator);
				tmp.append("DEFAULT ");
				tmp.append(item.xmlSchema);
			}
			if (item.documentation != null) {
				tmp.append(lineSeparator);
				tmp.append(item.documentation);
			}
		} else if (connectionParams.isSybaseAse()) {
			// Builds an sp_addtype call from _datatype and the base type with its suffix;
			// hasLength adds identity, otherwise readOnly picks null or not null, so exactly one
			// third argument is always written.
			tmp.append("sp_addtype N'");
			tmp.append(item._datatype);
			tmp.append("'");
			tmp.append(", N'");
			tmp.append(item.typeName);
			tmp.append(TableColumn2.buildTypeSuffix(connectionParams, item.typeName, item.lengthSpec, item.lengthSpec, item.precisionSpec, null, null));
			tmp.append("'");
			if (item.hasLength) {
				tmp.append(", N'identity'");
			}
			else if (item.readOnly) {
				tmp.append(", N'null'");
			}
			else if (!item.readOnly) {
				tmp.append(", N'not null'");
			}
		} else if (connectionParams.isSqlServer()) {
			// Same as the ASE call but without an identity option; readOnly alone picks null or
			// not null.
			tmp.append("sp_addtype N'");
			tmp.append(item._datatype);
			tmp.append("'");
			tmp.append(", N'");
			tmp.append(item.typeName);
			tmp.append(TableColumn2.buildTypeSuffix(connectionParams, item.typeName, item.lengthSpec, item.lengthSpec, item.precisionSpec, null, null));
			tmp.append("'");
			if (item.readOnly) {
				tmp.append(", N'null'");
			}
			else if (!item.readOnly) {
				tmp.append(", N'not null'");
			}
		} else if (connectionParams.isPostgres()) {
			tmp.append("CREATE TYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutQualifier, replaceQualifier, withPrivileges));
			tmp.append(" ( ");
			tmp.append("INPUT=");
			tmp.append(item.baseXmlType);
			tmp.append(", ");
			tmp.append("OUTPUT=");
			tmp.append(item.xmlNamespace);
			tmp.append(", ");
			tmp.append(lineSeparator);
			tmp.append("INTERNALLENGTH=");
			// A minOccurs or maxOccurs of -1 writes VARIABLE. Example: 16 and -1 give
			// INTERNALLENGTH=16, EXTERNALLENGTH=VARIABLE.
			if (item.minOccurs == -1) {
				tmp.append("VARIABLE");
			}
			else {
				tmp.append(item.minOccurs);
			}
			tmp.append(", ");
			tmp.append("EXTERNALLENGTH=");
			if (item.maxOccurs == -1) {
				tmp.append("VARIABLE");
			}
			else {
				tmp.append(item.maxOccurs);
			}
			tmp.append(", ");
			tmp.append(lineSeparator);
			if (item.xmlSchema != null) {
				tmp.append("DEFAULT='");
				tmp.append(item.xmlSchema);
				tmp.append("', ");
			}
			if (item._element != null) {
				tmp.append("ELEMENT=");
				tmp.append(item._element);
				tmp.append(", ");
			}
			tmp.append("DELIMITER='");
			tmp.append(item.namespace);
			tmp.append("', ");
			tmp.append(lineSeparator);
			if (item.unbounded == true) {
				tmp.append("PASSEDBYVALUE, ");
			}
			// fixedValue must not be null here; only int4 or double produce an ALIGNMENT clause.
			if (item.fixedValue.equals("int4") || item.fixedValue.equals("double")) {
				tmp.append("ALIGNMENT=");
				tmp.append(item.fixedValue);
				tmp.append(", ");
			}
			tmp.append("STORAGE=");
			tmp.append(item.annotation);
			tmp.append(" )");
		}

		return tmp.toString();
	}

	/**
	 * Each kind has one DROP form; only Informix appends RESTRICT, and the ASE and SQL Server
	 * forms use _datatype alone, so the qualifier arguments are ignored there.
	 */
	public static String dropStatement(ConnectionProfile connectionParams, SqlDataType item, String lineSeparator,
			String replaceQualifier, String withPrivileges, boolean withoutName, boolean withoutQualifier) {
		StringBuilder tmp = new StringBuilder();
		if (connectionParams.isDb2Luw()) {
			tmp.append("DROP TYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutName, replaceQualifier, withPrivileges));
		}
		else if (connectionParams.isDb2iSeries()) {
			tmp.append("DROP TYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutName, replaceQualifier, withPrivileges));
		}
		else if (connectionParams.isOracle()) {
			tmp.append("DROP TYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutName, replaceQualifier, withPrivileges));
		}
		else if (connectionParams.isInformix()) {
			tmp.append("DROP TYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutName, replaceQualifier, withPrivileges));
			tmp.append(" RESTRICT");
		}
		else if (connectionParams.isSybaseAnywhere()) {
			tmp.append("DROP DOMAIN ");
			tmp.append(item.qualifiedName(connectionParams, false, replaceQualifier, withPrivileges));
		}
		else if (connectionParams.isSybaseIq()) {
			tmp.append("DROP DOMAIN ");
			tmp.append(item.qualifiedName(connectionParams, false, replaceQualifier, withPrivileges));
		}
		else if (connectionParams.isSybaseAse()) {
			tmp.append("sp_droptype N'");
			tmp.append(item._datatype);
			tmp.append("'");
		}
		else if (connectionParams.isSqlServer()) {
			tmp.append("sp_droptype N'");
			tmp.append(item._datatype);
			tmp.append("'");
		}
		else if (connectionParams.isPostgres()) {
			tmp.append("DROP TYPE ");
			tmp.append(item.qualifiedName(connectionParams, withoutName, replaceQualifier, withPrivileges));
		}
		return tmp.toString();
	}

	/**
	 * Appends one grant statement per privilege in list order; an empty list gives an empty
	 * string, and every element must be a DbRole.
	 */
	public static String buildStatements(ArrayList privileges, ConnectionProfile connData, String objType, String objName,
			String description, boolean isQuoted) {
		String grantSql = "";
		for (int n = 0; n < privileges.size(); n++) {
			DbRole priv = (DbRole) privileges.get(n);
			grantSql += RoleSqlWriter.buildGrantSql(connData, priv, 1, objType, objName, description, isQuoted);
		}

		return grantSql;
	}

	/**
	 * Revoke counterpart of buildStatements, with the same ordering and the same empty-list
	 * result.
	 */
	public static String buildDefinitions(ArrayList privileges, ConnectionProfile connData, String objType, String objName,
			String description, boolean isQuoted) {
		String revokeSql = "";
		for (int n = 0; n < privileges.size(); n++) {
			DbRole priv = (DbRole) privileges.get(n);
			revokeSql += RoleSqlWriter.buildRevokeSql(connData, priv, 1, objType, objName, description, isQuoted);
		}

		return revokeSql;
	}

	public static String renameStatement(ConnectionProfile connectionParams, SqlDataType oldItem, SqlDataType newItem, String lineSeparator,
			String replaceQualifier, boolean withoutQualifier) {
		String oldName = oldItem.getName().trim();
		String newName = newItem.getName().trim();

		// Names are compared after trimming, so renaming "T1 " to "T1" gives null and no
		// statement.
		if (oldName.equals(newName)) { return null; }

		oldItem.getQualifier().trim();
		String tmp = null;
		if (connectionParams.isSqlServer()) {
			String oldModifiedName = oldItem.qualifiedName(connectionParams, withoutQualifier, lineSeparator, replaceQualifier);
			// The third sp_rename argument is built by SqlStatementUtil.wrapWith from the literal
			// USERDATATYPE.
			String newModifiedName = SqlStatementUtil.wrapWith("USERDATATYPE", lineSeparator, replaceQualifier);
			tmp = "EXEC dbo.sp_rename N'" + oldModifiedName + "', N'" + newName + "', " + newModifiedName;
		}
		else if (connectionParams.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_9_0_D) || connectionParams.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
			// Only SQL Anywhere and IQ connections that pass these version checks get ALTER DOMAIN
			// ... RENAME; any other kind returns null.
			String oldModifiedName = oldItem.qualifiedName(connectionParams, withoutQualifier, lineSeparator, replaceQualifier);
			String newModifiedName = newItem.qualifiedName(connectionParams, false, lineSeparator, replaceQualifier);
			tmp = "ALTER DOMAIN " + oldModifiedName + " RENAME " + newModifiedName;
		}
		return tmp;
	}
}
