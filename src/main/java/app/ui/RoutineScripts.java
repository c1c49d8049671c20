/*
 * Builds SQL text for database functions, choosing the statement form by testing the connection
 * profile's database kind in a fixed order and reading fields of a FunctionDefinition. The create,
 * create-or-replace and alter builders pass their draft through SqlStatementUtil.buildObjectSql
 * with a mode number and, when it splits the text into four parts, rebuild the header around the
 * routine's qualified name. Drop, rename, compile and argument builders return plain strings, with
 * an empty string or null where a kind has no form. Grant and revoke scripts are concatenated per
 * role entry through RoleSqlWriter.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class RoutineScripts {

	/**
	 * Starts from the routine's data access clause, which becomes the quoted body for Postgres,
	 * the whole statement for DB2 LUW when non-empty, text appended after the built statement for
	 * DB2 iSeries, and is overwritten for Derby; for any other kind that clause is all the output
	 * before the final rewrite. The formatting argument only reaches getQualifiedName.
	 */
	public static String createFunctionScript(ConnectionProfile profile, FunctionDefinition routine, String catalog, String schema, String name, boolean formatting) {
		StringBuilder sb = new StringBuilder();
		String script = routine.getDataAccessClause();
		if (profile.isPostgres()) {
			String params;
			String returns = " RETURNS "; //$NON-NLS-1$

			ParamInfo returnsResult = routine.returnParameter;
			// When this version check passes the full parameter declarations are used, otherwise
			// only the argument list; createOrReplaceFunctionScript repeats the same choice.
			if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
				params = routine.getParameterDeclarations(profile);
			} else {
				params = routine.getArgumentList(profile);
			}
			// With no return parameter there is no RETURNS clause; otherwise it is " RETURNS ", an
			// optional "SETOF ", then the return parameter's defaultValue as the type text, e.g. a
			// set-returning routine whose defaultValue is "integer" gives " RETURNS SETOF
			// integer".
			if (returnsResult == null) {
				// The data access clause sits inside single quotes as the body; a null clause is
				// concatenated as the text null.
				script = "CREATE FUNCTION " + routine._name + params + " AS\n" + "'" + script + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else {
				if (routine.returnsSet) {
					returns = returns + "SETOF "; //$NON-NLS-1$
				}
				returns = returns + returnsResult.defaultValue;
				script = "CREATE FUNCTION " + routine._name + params + returns + " AS\n" + "'" + script + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
			// The language name is quoted, and the volatility and other keywords follow on the
			// same line after it.
			script = script + "\nLANGUAGE '" + routine._language + "'"; //$NON-NLS-1$
			// Volatility codes "i" and "s" add IMMUTABLE or STABLE; null or any other code adds
			// nothing.
			if (routine.volatility != null && routine.volatility.equals("i")) { //$NON-NLS-1$
				script = script + " IMMUTABLE"; //$NON-NLS-1$
			} else if (routine.volatility != null && routine.volatility.equals("s")) { //$NON-NLS-1$
				script = script + " STABLE"; //$NON-NLS-1$
			}
			if (routine.parallelSafe) {
				script = script + " STRICT"; //$NON-NLS-1$
			}
			if (routine.deterministic) {
				script = script + " SECURITY DEFINER"; //$NON-NLS-1$
			}
			// Runs only after every clause is appended, so doubleChar sees the whole statement,
			// quoted body included.
			script = SqlValueUtils.doubleChar(script, '\\');
			// Reformatting follows the static SqlScriptFormatter flag, not the formatting
			// argument.
			if (SqlScriptFormatter.formattingEnabled) {
				script = SqlFormatter2.formatSql(script);
			}
		} else if (profile.isDb2Luw()) {
			// A statement is built only when the data access clause is null or empty; a non-empty
			// clause is kept as the whole text. Inside, equals is called directly on
			// parameterStyle, determinism, fenced and the later flag fields, so each must be
			// non-null here or a NullPointerException is thrown.
			if (script == null || script.length() == 0) {
				script = "CREATE FUNCTION " + routine.getQualifiedName(profile, formatting, schema, name); //$NON-NLS-1$

				script = script + routine.getParameterDeclarations(profile);
				script = script + "\n"; //$NON-NLS-1$

				// The RETURNS line is the return parameter's defaultValue followed by the suffix
				// from TableColumn2.buildTypeSuffix, fed from that parameter's comment, dataType
				// and domain.
				if (routine.returnParameter != null) {
					script = script + "\tRETURNS "; //$NON-NLS-1$
					script = script + routine.returnParameter.defaultValue;
					script = script + TableColumn2.buildTypeSuffix(profile, routine.returnParameter.defaultValue,
							routine.returnParameter.comment, routine.returnParameter.dataType, routine.returnParameter.domain,
							null, null);
					script = script + "\n"; //$NON-NLS-1$
				}

				// SPECIFIC uses the routine's own _schema and _name fields, not the schema and
				// name arguments.
				script = script + "\tSPECIFIC " + routine._schema + "." + routine._name + "\n"; //$NON-NLS-1$
				script = script + "\tEXTERNAL NAME '" + routine.implementation + "'\n"; //$NON-NLS-1$
				script = script + "\tLANGUAGE " + routine.language + "\n"; //$NON-NLS-1$

				// Each flag holds a short code mapped to one clause line; a code matching none of
				// the listed values adds no line.
				if (routine.parameterStyle.equals("DB2GENRL")) { //$NON-NLS-1$
					script = script + "\tPARAMETER STYLE DB2GENERAL\n"; //$NON-NLS-1$
				} else if (routine.parameterStyle.equals("DB2SQL")) { //$NON-NLS-1$
					script = script + "\tPARAMETER STYLE DB2SQL\n"; //$NON-NLS-1$
				} else if (routine.parameterStyle.equals("JAVA")) { //$NON-NLS-1$
					script = script + "\tPARAMETER STYLE JAVA\n"; //$NON-NLS-1$
				}

				if (routine.determinism.equals("Y")) { //$NON-NLS-1$
					script = script + "\tDETERMINISTIC\n"; //$NON-NLS-1$
				} else if (routine.determinism.equals("N")) { //$NON-NLS-1$
					script = script + "\tNOT DETERMINISTIC\n"; //$NON-NLS-1$
				}

				if (routine.fenced.equals("Y")) { //$NON-NLS-1$
					script = script + "\tFENCED\n"; //$NON-NLS-1$
				} else if (routine.fenced.equals("N")) { //$NON-NLS-1$
					script = script + "\tNOT FENCED\n"; //$NON-NLS-1$
				}

				if (routine.nullCall.equals("Y")) { //$NON-NLS-1$
					script = script + "\tCALLED ON NULL INPUT\n"; //$NON-NLS-1$
				} else if (routine.nullCall.equals("N")) { //$NON-NLS-1$
					script = script + "\tRETURNS NULL ON NULL INPUT\n"; //$NON-NLS-1$
				}

				if (routine.containsSql.equals("C")) { //$NON-NLS-1$
					script = script + "\tCONTAINS SQL\n"; //$NON-NLS-1$
				} else if (routine.containsSql.equals("N")) { //$NON-NLS-1$
					script = script + "\tNO SQL\n"; //$NON-NLS-1$
				} else if (routine.containsSql.equals("R")) { //$NON-NLS-1$
					script = script + "\tREADS SQL DATA\n"; //$NON-NLS-1$
				}

				if (routine.sideEffects.equals("E")) { //$NON-NLS-1$
					script = script + "\tEXTERNAL ACTION\n"; //$NON-NLS-1$
				} else if (routine.sideEffects.equals("N")) { //$NON-NLS-1$
					script = script + "\tNO EXTERNAL ACTION\n"; //$NON-NLS-1$
				}

				if (routine.scratchpad.equals("Y")) { //$NON-NLS-1$
					script = script + "\tSCRATCHPAD\n"; //$NON-NLS-1$
				} else if (routine.scratchpad.equals("N")) { //$NON-NLS-1$
					script = script + "\tNO SCRATCHPAD\n"; //$NON-NLS-1$
				}

				if (routine.finalCall.equals("Y")) { //$NON-NLS-1$
					script = script + "\tFINAL CALL\n"; //$NON-NLS-1$
				} else if (routine.finalCall.equals("N")) { //$NON-NLS-1$
					script = script + "\tNO FINAL CALL\n"; //$NON-NLS-1$
				}

				if (routine.parallelizable.equals("Y")) { //$NON-NLS-1$
					script = script + "\tALLOW PARALLEL\n"; //$NON-NLS-1$
				} else if (routine.parallelizable.equals("N")) { //$NON-NLS-1$
					script = script + "\tDISALLOW PARALLEL\n"; //$NON-NLS-1$
				}

				// The DBINFO line comes last and has no trailing newline, so this statement ends
				// without a line break.
				if (routine.dbInfo.equals("Y")) { //$NON-NLS-1$
					script = script + "\tDBINFO"; //$NON-NLS-1$
				} else if (routine.dbInfo.equals("N")) { //$NON-NLS-1$
					script = script + "\tNO DBINFO"; //$NON-NLS-1$
				}
			}

		} else if (profile.isDb2iSeries()) {
			// Builds straight into sb; the data access clause still held in script is appended
			// after this text near the end of the method.
			String qname = routine.getQualifiedName(profile, formatting, schema, name);
			sb.append("CREATE FUNCTION "); //$NON-NLS-1$
			sb.append(qname);

			sb.append(routine.getParameterDeclarations(profile) + "\n"); //$NON-NLS-1$

			if (routine.returnParameter != null) {
				sb.append("\tRETURNS "); //$NON-NLS-1$
				sb.append(routine.returnParameter.defaultValue);
				sb.append(TableColumn2.buildTypeSuffix(profile, routine.returnParameter.defaultValue, routine.returnParameter.comment, routine.returnParameter.dataType, routine.returnParameter.domain, null, null));
				// A hidden return parameter adds AS LOCATOR to the RETURNS line.
				if (routine.returnParameter.hidden) {
					sb.append(" AS LOCATOR"); //$NON-NLS-1$
				}
				sb.append("\n"); //$NON-NLS-1$
			}

			// A non-empty sourceName writes only an optional SPECIFIC line and the SOURCE SPECIFIC
			// line; every other clause in the else branch is skipped.
			if (routine.sourceName != null && routine.sourceName.length() > 0) {
				if (routine.specificName != null && routine.specificName.length() > 0) {
					sb.append("\tSPECIFIC " + routine.specificSchema + "." + routine.specificName + "\n"); //$NON-NLS-1$
				}

				sb.append("\tSOURCE SPECIFIC " + routine.sourceSchema + "." + routine.sourceName); //$NON-NLS-1$
			} else {
				// A null or empty language falls back to LANGUAGE SQL.
				if (routine.language != null && routine.language.length() > 0) {
					sb.append("\tLANGUAGE " + routine.language + "\n"); //$NON-NLS-1$
				} else {
					sb.append("\tLANGUAGE SQL\n"); //$NON-NLS-1$
				}

				if (routine.specificName != null && routine.specificName.length() > 0) {
					sb.append("\tSPECIFIC " + routine.specificSchema + "." + routine.specificName + "\n"); //$NON-NLS-1$
				}

				// Unlike the LUW branch, each flag here is checked for null and empty first, and
				// the codes are whole words such as YES, NO or CONTAINS; an unmatched value adds
				// no line.
				if (routine.parameterStyle != null && routine.parameterStyle.length() > 0) {
					if (routine.parameterStyle.equals("DB2GENRL")) { //$NON-NLS-1$
						sb.append("\tPARAMETER STYLE DB2GENERAL\n"); //$NON-NLS-1$
					} else if (routine.parameterStyle.equals("DB2SQL")) { //$NON-NLS-1$
						sb.append("\tPARAMETER STYLE DB2SQL\n"); //$NON-NLS-1$
					} else if (routine.parameterStyle.equals("GENERAL")) { //$NON-NLS-1$
						sb.append("\tPARAMETER STYLE GENERAL\n"); //$NON-NLS-1$
					} else if (routine.parameterStyle.equals("JAVA")) { //$NON-NLS-1$
						sb.append("\tPARAMETER STYLE JAVA\n"); //$NON-NLS-1$
					} else if (routine.parameterStyle.equals("SQL")) { //$NON-NLS-1$
						sb.append("\tPARAMETER STYLE SQL\n"); //$NON-NLS-1$
					}
				}

				if (routine.determinism != null && routine.determinism.length() > 0) {
					if (routine.determinism.equals("YES")) { //$NON-NLS-1$
						sb.append("\tDETERMINISTIC\n"); //$NON-NLS-1$
					} else if (routine.determinism.equals("NO")) { //$NON-NLS-1$
						sb.append("\tNOT DETERMINISTIC\n"); //$NON-NLS-1$
					}
				}

				if (routine.containsSql != null && routine.containsSql.length() > 0) {
					if (routine.containsSql.equals("CONTAINS")) { //$NON-NLS-1$
						sb.append("\tCONTAINS SQL\n"); //$NON-NLS-1$
					} else if (routine.containsSql.equals("MODIFIES")) { //$NON-NLS-1$
						sb.append("\tMODIFIES SQL DATA\n"); //$NON-NLS-1$
					} else if (routine.containsSql.equals("NONE")) { //$NON-NLS-1$
						sb.append("\tNO SQL\n"); //$NON-NLS-1$
					} else if (routine.containsSql.equals("READS")) { //$NON-NLS-1$
						sb.append("\tREADS SQL DATA\n"); //$NON-NLS-1$
					}
				}

				// Only YES writes a line; NO and other values add nothing.
				if (routine.nullCall != null && routine.nullCall.length() > 0) {
					if (routine.nullCall.equals("YES")) { //$NON-NLS-1$
						sb.append("\tCALLED ON NULL INPUT\n"); //$NON-NLS-1$
					}
				}

				if (routine.fenced != null && routine.fenced.length() > 0) {
					if (routine.fenced.equals("YES")) { //$NON-NLS-1$
						sb.append("\tFENCED\n"); //$NON-NLS-1$
					} else if (routine.fenced.equals("NO")) { //$NON-NLS-1$
						sb.append("\tNOT FENCED\n"); //$NON-NLS-1$
					}
				}

				if (routine.dbInfo != null && routine.dbInfo.length() > 0) {
					if (routine.dbInfo.equals("YES")) { //$NON-NLS-1$
						sb.append("\tDBINFO\n"); //$NON-NLS-1$
					} else if (routine.dbInfo.equals("NO")) { //$NON-NLS-1$
						sb.append("\tNO DBINFO\n"); //$NON-NLS-1$
					}
				}

				// An external body writes EXTERNAL NAME with the implementation when one is set,
				// otherwise a bare EXTERNAL.
				if (routine.body != null && routine.body.equalsIgnoreCase("EXTERNAL")) { //$NON-NLS-1$
					if (routine.implementation != null && routine.implementation.length() > 0) {
						sb.append("\tEXTERNAL NAME '" + routine.implementation + "'\n"); //$NON-NLS-1$
					} else {
						sb.append("\tEXTERNAL\n"); //$NON-NLS-1$
					}
				}

				if (routine.parallelizable != null && routine.parallelizable.length() > 0) {
					if (routine.parallelizable.equalsIgnoreCase("YES")) { //$NON-NLS-1$
						sb.append("\tALLOW PARALLEL\n"); //$NON-NLS-1$
					} else if (routine.parallelizable.equalsIgnoreCase("NO")) { //$NON-NLS-1$
						sb.append("\tDISALLOW PARALLEL\n"); //$NON-NLS-1$
					}
				}

				if (routine.externalAction != null && routine.externalAction.length() > 0) {
					if (routine.externalAction.equalsIgnoreCase("E")) { //$NON-NLS-1$
						sb.append("\tEXTERNAL ACTION\n"); //$NON-NLS-1$
					} else if (routine.externalAction.equalsIgnoreCase("N")) { //$NON-NLS-1$
						sb.append("\tNO EXTERNAL ACTION\n"); //$NON-NLS-1$
					}
				}

				// FINAL CALL, SCRATCHPAD and CARDINALITY lines are written only when the same
				// case-insensitive body test finds EXTERNAL.
				if (routine.body != null && routine.body.equalsIgnoreCase("EXTERNAL")) { //$NON-NLS-1$
					if (routine.finalCall != null && routine.finalCall.length() > 0) {
						if (routine.finalCall.equalsIgnoreCase("YES")) { //$NON-NLS-1$
							sb.append("\tFINAL CALL\n"); //$NON-NLS-1$
						} else if (routine.finalCall.equalsIgnoreCase("NO")) { //$NON-NLS-1$
							sb.append("\tNO FINAL CALL\n"); //$NON-NLS-1$
						}
					}

					if (routine.scratchpad != null && routine.scratchpad.length() > 0) {
						// A scratchpad of "0" gives NO SCRATCHPAD; any other value is written
						// after SCRATCHPAD, e.g. "100" gives SCRATCHPAD 100.
						if (routine.scratchpad.equalsIgnoreCase("0")) { //$NON-NLS-1$
							sb.append("\tNO SCRATCHPAD\n"); //$NON-NLS-1$
						} else {
							sb.append("\tSCRATCHPAD " + routine.scratchpad + "\n"); //$NON-NLS-1$
						}
					}

					if (routine.cardinality != null && routine.cardinality.length() > 0) {
						sb.append("\tCARDINALITY " + routine.cardinality + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}

				// When no data access clause will follow, the final newline is trimmed so the text
				// ends on its last clause; when one follows, the newline keeps that clause on its
				// own line.
				if (script == null || script.length() == 0) {
					if (sb.lastIndexOf("\n") == sb.length() - 1) { //$NON-NLS-1$
						sb.deleteCharAt(sb.length() - 1);
					}
				}
			}

		} else if (profile.isDerby()) {
			// Derby replaces the data access clause entirely; returnType goes inside the
			// parentheses after the name, and each later clause is skipped when its field is null
			// or empty.
			String qname = routine.getQualifiedName(profile, formatting, schema, name);
			script = "CREATE FUNCTION " + qname; //$NON-NLS-1$
			script = script + "(" + routine.returnType + ")\n"; //$NON-NLS-1$
			if (routine.returns != null && routine.returns.length() > 0) {
				script = script + "RETURNS " + routine.returns + "\n"; //$NON-NLS-1$
			}
			if (routine._language != null && routine._language.length() > 0) {
				script = script + "LANGUAGE " + routine._language + "\n"; //$NON-NLS-1$
			}
			if (routine.externalName != null && routine.externalName.length() > 0) {
				script = script + "EXTERNAL NAME '" + routine.externalName + "'\n"; //$NON-NLS-1$
			}
			if (routine.parameterStyleName != null && routine.parameterStyleName.length() > 0) {
				script = script + "PARAMETER STYLE " + routine.parameterStyleName + "\n"; //$NON-NLS-1$
			}
			if (routine.access != null && routine.access.length() > 0) {
				script = script + routine.access + "\n"; //$NON-NLS-1$
			}
			if (routine.nullInput != null && routine.nullInput.length() > 0) {
				script = script + routine.nullInput;
			}

			// Drops one trailing newline, left when the last written clause was not nullInput.
			if (script.endsWith("\n")) { //$NON-NLS-1$
				script = script.substring(0, script.length() - 1);
			}
		}

		// script is null only when no data access clause was supplied and no branch replaced it,
		// e.g. an iSeries routine without one or an unmatched database kind.
		if (script != null) {
			sb.append(script);
		}

		String qualifiedObjectPattern[] = new String[] { "FUNCTION" }; //$NON-NLS-1$

		// Mode 0 is this method's argument to buildObjectSql; a four-element result rebuilds the
		// text as element 3, a fresh CREATE FUNCTION header with the qualified name, then element
		// 2, dropping elements 0 and 1. Any other length keeps the text as built.
		String[] uarr = SqlStatementUtil.buildObjectSql(0, qualifiedObjectPattern, sb.toString());
		if (uarr.length == 4) {
			sb.setLength(0);
			sb.append(uarr[3]);
			sb.append("CREATE FUNCTION "); //$NON-NLS-1$
			sb.append(routine.getQualifiedName(profile, formatting, schema, name));
			sb.append(uarr[2]);
		}

		return sb.toString();
	}

	/**
	 * Builds the same Postgres statement as createFunctionScript but with CREATE OR REPLACE; every
	 * other database kind emits only the routine's security clause, which overwrites the data
	 * access clause read first.
	 */
	public static String createOrReplaceFunctionScript(ConnectionProfile profile, FunctionDefinition routine, String catalog,
			String schema, String name, boolean formatting) {
		StringBuilder sb = new StringBuilder();
		String script = routine.getDataAccessClause();
		if (profile.isPostgres()) {
			String params;
			String returns = " RETURNS "; //$NON-NLS-1$

			ParamInfo returnsResult = routine.returnParameter;
			if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
				params = routine.getParameterDeclarations(profile);
			} else {
				params = routine.getArgumentList(profile);
			}
			if (returnsResult == null) {
				script = "CREATE OR REPLACE FUNCTION " + routine._name + params + " AS\n" + "'" + script + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else {
				if (routine.returnsSet) {
					returns = returns + "SETOF "; //$NON-NLS-1$
				}
				returns = returns + returnsResult.defaultValue;
				script = "CREATE OR REPLACE FUNCTION " + routine._name + params + returns + " AS\n" + "'" + script + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
			script = script + "\nLANGUAGE '" + routine._language + "'"; //$NON-NLS-1$
			if (routine.volatility != null && routine.volatility.equals("i")) { //$NON-NLS-1$
				script = script + " IMMUTABLE"; //$NON-NLS-1$
			} else if (routine.volatility != null && routine.volatility.equals("s")) { //$NON-NLS-1$
				script = script + " STABLE"; //$NON-NLS-1$
			}
			if (routine.parallelSafe) {
				script = script + " STRICT"; //$NON-NLS-1$
			}
			if (routine.deterministic) {
				script = script + " SECURITY DEFINER"; //$NON-NLS-1$
			}
			script = SqlValueUtils.doubleChar(script, '\\');
			if (SqlScriptFormatter.formattingEnabled) {
				script = SqlFormatter2.formatSql(script);
			}
		} else {
			script = routine.getSecurityClause();

		}

		if (script != null) {
			sb.append(script);
		}

		String qualifiedObjectPattern[] = new String[] { "FUNCTION" }; //$NON-NLS-1$

		// Mode 2 rewrite; a four-part result gets a CREATE OR REPLACE FUNCTION header around the
		// qualified name, laid out as in the create builder.
		String[] uarr = SqlStatementUtil.buildObjectSql(2, qualifiedObjectPattern, sb.toString());
		if (uarr.length == 4) {
			sb.setLength(0);
			sb.append(uarr[3]);
			sb.append("CREATE OR REPLACE FUNCTION "); //$NON-NLS-1$
			sb.append(routine.getQualifiedName(profile, formatting, schema, name));
			sb.append(uarr[2]);
		}

		return sb.toString();
	}

	/**
	 * Oracle gets an ALTER ... COMPILE line with its optional parts written in brackets, Informix
	 * a WITH template, and any other kind the routine's determinism text; the result then goes
	 * through the mode 1 rewrite.
	 */
	public static String alterFunctionScript(ConnectionProfile profile, FunctionDefinition routine, String catalog, String schema, String name, boolean formatting) {
		StringBuilder sb = new StringBuilder();

		if (profile.isOracle()) {
			sb.append("ALTER FUNCTION " + routine.getQualifiedName(profile, formatting, schema, name) //$NON-NLS-1$
					+ " COMPILE [ DEBUG ] [ REUSE SETTINGS ]"); //$NON-NLS-1$
		} else if (profile.isInformix()) {
			String stmt = ""; //$NON-NLS-1$

			// The Informix name is qualified with empty schema and name arguments, and the catalog
			// argument's text is placed between each pair of template fragments.
			stmt = stmt + "ALTER FUNCTION " + routine.getQualifiedName(profile, formatting, "", ""); //$NON-NLS-1$
			stmt = stmt + routine.getArgumentList(profile);
			stmt = stmt + catalog;
			stmt = stmt + "WITH ( ADD | MODIFY | DROP )"; //$NON-NLS-1$
			stmt = stmt + catalog;
			stmt = stmt + "( [NOT] <VARIANT> |"; //$NON-NLS-1$
			stmt = stmt + catalog;
			stmt = stmt + "  NEGATOR=<NEG_FUNC> |"; //$NON-NLS-1$
			stmt = stmt + catalog;
			stmt = stmt + "  CLASS=<CLASS_NAME> |"; //$NON-NLS-1$
			stmt = stmt + catalog;
			stmt = stmt + "  ITERATOR |"; //$NON-NLS-1$
			stmt = stmt + catalog;
			stmt = stmt + "  PARALLELIZABLE |"; //$NON-NLS-1$
			stmt = stmt + catalog;
			stmt = stmt + "  MODIFY EXTERNAL NAME = \"<OBJECT_FILE_NAME>\" )"; //$NON-NLS-1$
			sb.append(stmt);
		} else {
			sb.append(routine.getDeterminism());
		}

		String qualifiedObjectPattern[] = new String[] { "FUNCTION" }; //$NON-NLS-1$

		// Mode 1 rewrite; a four-part result gets an ALTER FUNCTION header around the qualified
		// name.
		String[] uarr = SqlStatementUtil.buildObjectSql(1, qualifiedObjectPattern, sb.toString());
		if (uarr.length == 4) {
			sb.setLength(0);
			sb.append(uarr[3]);
			sb.append("ALTER FUNCTION "); //$NON-NLS-1$
			sb.append(routine.getQualifiedName(profile, formatting, schema, name));
			sb.append(uarr[2]);
		}

		return sb.toString();
	}

	/**
	 * Always starts with DROP FUNCTION and the qualified name; for Postgres, Informix and DB2 LUW
	 * either parameter declarations or the argument list follow, picked by the Postgres version
	 * check.
	 */
	public static String dropFunctionScript(ConnectionProfile profile, FunctionDefinition routine, String catalog, String schema,
			String name, boolean formatting, boolean skipComments) {
		StringBuilder sb = new StringBuilder();
		sb.append("DROP FUNCTION "); //$NON-NLS-1$
		sb.append(routine.getQualifiedName(profile, formatting, schema, name));
		if (profile.isPostgres() || profile.isInformix() || profile.isDb2Luw()) {
			if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_1_B)) {
				sb.append(routine.getParameterDeclarations(profile));
			} else {
				sb.append(routine.getArgumentList(profile));
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the argument list for Postgres, Informix and DB2 LUW, and an empty string for any
	 * other kind.
	 */
	public static String getArgumentsScript(ConnectionProfile profile, FunctionDefinition routine) {
		StringBuilder sb = new StringBuilder();
		if (profile.isPostgres() || profile.isInformix() || profile.isDb2Luw()) {
			sb.append(routine.getArgumentList(profile));
		}
		return sb.toString();
	}

	/**
	 * Only Oracle gets ALTER FUNCTION ... COMPILE; any other kind gives an empty string, not null.
	 */
	public static String compileFunctionScript(ConnectionProfile profile, FunctionDefinition routine, String catalog, String schema, String name, boolean formatting) {
		StringBuilder sb = new StringBuilder();

		if (profile.isOracle()) {
			sb.append("ALTER FUNCTION "); //$NON-NLS-1$
			sb.append(routine.getQualifiedName(profile, formatting, schema, name));
			sb.append(" COMPILE"); //$NON-NLS-1$
		}

		return sb.toString();
	}

	/**
	 * Delegates unchanged to RoutineScripter.buildCallScript, passing the env map through.
	 */
	public static String getOptionsScript(ConnectionProfile profile, FunctionDefinition routine, String catalog, String schema, String name, boolean formatting, HashMap env) {
		return RoutineScripter.buildCallScript(profile, routine, catalog, schema, name, formatting, env);
	}

	/**
	 * Delegates unchanged to RoutineScripter.buildTestScript, passing the env map through.
	 */
	public static String getAlterOptionsScript(ConnectionProfile profile, FunctionDefinition routine, String catalog, String schema, String name, boolean formatting, HashMap env) {
		return RoutineScripter.buildTestScript(profile, routine, catalog, schema, name, formatting, env);
	}

	/**
	 * Concatenates one grant statement per entry, with no separator added here. An empty list
	 * gives "". Every entry must be an DbRole or the cast throws.
	 */
	public static String buildScripts(ArrayList grantDetails, ConnectionProfile profile, String catalog, String schema, String pname, boolean formatting) {
		String script = ""; //$NON-NLS-1$

		for (int i = 0; i < grantDetails.size(); ++i) {
			DbRole item = (DbRole) grantDetails.get(i);
			script = script + RoleSqlWriter.buildGrantSql(profile, item, 1, catalog, schema, pname, formatting);
		}

		return script;
	}

	/**
	 * Mirrors buildScripts but asks RoleSqlWriter for revoke statements, again joined with no
	 * separator; an empty list gives "" and a non-DbRole entry makes the cast throw.
	 */
	public static String buildScriptsWithOptions(ArrayList grantDetails, ConnectionProfile profile, String catalog, String schema, String pname, boolean formatting) {
		String script = ""; //$NON-NLS-1$

		for (int i = 0; i < grantDetails.size(); ++i) {
			DbRole item = (DbRole) grantDetails.get(i);
			script = script + RoleSqlWriter.buildRevokeSql(profile, item, 1, catalog, schema,
					pname, formatting);
		}

		return script;
	}

	/**
	 * Returns null when the trimmed names match, e.g. "calc " and "calc", and also for any
	 * database kind other than the SQL Server version check and Postgres.
	 */
	public static String renameFunctionScript(ConnectionProfile profile, FunctionDefinition oldRoutine, FunctionDefinition newRoutine, String catalog, String schema, boolean formatting) {
		String oldName = oldRoutine.getName().trim(); 
		String newName = newRoutine.getName().trim(); 
		if (oldName.equals(newName)) {
			return null;
		}

		String parameters;
		String oldQName;
		String newQName;

		oldRoutine.getQualifier().trim();
		String script = null;

		// SQL Server renames through sp_rename with the old qualified name, the bare new name, and
		// a third argument built by SqlStatementUtil.wrapWith from "OBJECT", catalog and schema.
		if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B)) {
			oldQName = oldRoutine.getQualifiedName(profile, formatting, catalog, schema);
			newQName = SqlStatementUtil.wrapWith("OBJECT", catalog, schema); //$NON-NLS-1$
			script = "EXEC dbo.sp_rename N'" + oldQName + "', N'" + newName + "', " + newQName; //$NON-NLS-1$
		} else if (profile.isPostgres()) {
			// Postgres identifies a function by name plus parameter list, so the old routine's
			// declarations follow its name; the new name is qualified with formatting off.
			oldQName = oldRoutine.getQualifiedName(profile, formatting, catalog, schema);
			newQName = newRoutine.getQualifiedName(profile, false, catalog, schema);
			parameters = oldRoutine.getParameterDeclarations(profile);
			script = "ALTER FUNCTION " + oldQName + parameters + " RENAME TO " + newQName;  //$NON-NLS-1$ //$NON-NLS-2$
		}

		return script;
	}
}
