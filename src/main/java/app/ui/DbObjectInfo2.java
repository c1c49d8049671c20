/*
 * Wraps one database object, or one category heading of such objects, as a selectable Scriptable
 * item keyed by a type string, and turns it into generated SQL text. The static factories create
 * and createColumn cast a metadata object according to the type string and copy its database,
 * schema and name into a new item. loadObjects lists a schema's objects of one type and wraps each
 * through create, and listObjects builds the per-dialect category headings. createScript
 * dispatches on _type, rereads the object through the connection and fills a SchemaTextBuilder
 * with create text in title and the line fields and drop text in their alt counterparts. All of
 * this shares the inherited _type, _name, _schema, qualifier and _object fields, and the class
 * held in _object has to match the class create casts for the same _type.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;

/**
 * Each is* predicate and each createScript branch casts _object to the class that create paired
 * with that _type, so an item built with a mismatched object fails at that cast.
 */
public class DbObjectInfo2 extends Scriptable
{
	/**
	 * Type strings are compared with equals, case-sensitively, by every predicate and by create
	 * and loadObjects; to be wrapped, scripted and drawn, a type has to appear in create, in
	 * createScript's chain and in the static block below.
	 */
	public static final String TYPE_TABLE = "TABLE";
	/**
	 * TYPE_TABLE_ALL and TYPE_VIEW_ALL differ from TYPE_TABLE and TYPE_VIEW only in the flag
	 * loadObjects passes to the lister; no icon is registered for them, and createScript's isTable
	 * and isView tests do not match them.
	 */
	public static final String TYPE_TABLE_ALL = "TABLE_ALL";
	public static final String TYPE_VIEW = "VIEW";
	public static final String TYPE_VIEW_ALL = "VIEW_ALL";
	public static final String TYPE_SEQUENCE = "SEQUENCE";
	public static final String TYPE_CONSTRAINT = "CONSTRAINT";
	public static final String TYPE_INDEX = "INDEX";
	public static final String TYPE_PROCEDURE = "PROCEDURE";
	public static final String TYPE_TRIGGER = "TRIGGER";
	public static final String TYPE_FUNCTION = "FUNCTION";

	public static final String TYPE_DATATYPE = "DATATYPE";
	public static final String TYPE_PACKAGE = "PACKAGE";
	public static final String TYPE_PACKAGE_BODY = "PACKAGE_BODY";
	public static final String TYPE_SYNONYM = "SYNONYM";
	public static final String TYPE_DEFAULT = "DEFAULT";
	public static final String TYPE_RULE = "RULE";
	public static final String TYPE_OBJECT_TYPE = "OBJECT_TYPE";
	public static final String TYPE_TABLE_TYPE = "TABLE_TYPE";
	public static final String TYPE_ARRAY_TYPE = "ARRAY_TYPE";
	public static final String TYPE_CLUSTER = "CLUSTER";
	/**
	 * A column item wraps its table's TableInfo2 and carries the column name in qualifier, which
	 * getName appends and createScript passes to findColumn.
	 */
	public static final String TYPE_TABLE_COLUMN = "TABLE_COLUMN";
	public static final String TYPE_DATABASE_USER = "DATABASE_USER";
	public static final String TYPE_DATABASE_ROLE = "DATABASE_ROLE";
	public static final String TYPE_DATABASE_LINK = "DATABASE_LINK";

	public static final String TYPE_DOMAIN = "DOMAIN";
	public static final String TYPE_EVENT = "EVENT";

	/**
	 * Fills the inherited iconCache once, when the class loads, keyed by the type constants, so
	 * getTypeIcon is a single lookup; TYPE_DOMAIN reuses the TREE_CONN_UDDTS icon that
	 * TYPE_DATATYPE also gets.
	 */
	static
	{
		iconCache.put(TYPE_TABLE, EditorResources.getIcon("TREE_CONN_TABLES"));
		iconCache.put(TYPE_VIEW, EditorResources.getIcon("TREE_CONN_VIEWS"));
		iconCache.put(TYPE_SEQUENCE, EditorResources.getIcon(
			"TREE_CONN_SEQUENCES"));
		iconCache.put(TYPE_INDEX, EditorResources.getIcon("TREE_CONN_INDEXES"));
		iconCache.put(TYPE_CONSTRAINT, EditorResources.getIcon(
			"TREE_CONN_CONSTRAINT"));
		iconCache.put(TYPE_PROCEDURE, EditorResources.getIcon(
			"TREE_CONN_STOREDPROCEDURES"));
		iconCache.put(TYPE_TRIGGER, EditorResources.getIcon(
			"TREE_CONN_TRIGGERS"));
		iconCache.put(TYPE_FUNCTION, EditorResources.getIcon("TREE_CONN_UDFS"));
		iconCache.put(TYPE_DATATYPE,
			EditorResources.getIcon("TREE_CONN_UDDTS"));
		iconCache.put(TYPE_PACKAGE,
			EditorResources.getIcon("TREE_CONN_PACKAGE"));
		iconCache.put(TYPE_PACKAGE_BODY,
			EditorResources.getIcon("TREE_CONN_PACKAGEBODY"));
		iconCache.put(TYPE_SYNONYM,
			EditorResources.getIcon("TREE_CONN_SYNONYM"));
		iconCache.put(TYPE_DEFAULT,
			EditorResources.getIcon("TREE_CONN_DEFAULTS"));
		iconCache.put(TYPE_RULE, EditorResources.getIcon("TREE_CONN_RULES"));
		iconCache.put(TYPE_OBJECT_TYPE,
			EditorResources.getIcon("TREE_CONN_OBJECTTYPE"));
		iconCache.put(TYPE_ARRAY_TYPE,
			EditorResources.getIcon("TREE_CONN_ARRAYTYPE"));
		iconCache.put(TYPE_TABLE_TYPE,
			EditorResources.getIcon("TREE_CONN_TABLETYPE"));
		iconCache.put(TYPE_CLUSTER,
			EditorResources.getIcon("TREE_CONN_CLUSTER"));
		iconCache.put(TYPE_TABLE_COLUMN,
			EditorResources.getIcon("TREE_CONN_COLUMN"));
		iconCache.put(TYPE_DATABASE_USER,
			EditorResources.getIcon("TREE_CONN_USERS"));
		iconCache.put(TYPE_DATABASE_ROLE,
			EditorResources.getIcon("TREE_CONN_ROLES"));
		iconCache.put(TYPE_DATABASE_LINK,
			EditorResources.getIcon("TREE_CONN_DBLINK"));
		iconCache.put(TYPE_DOMAIN, EditorResources.getIcon("TREE_CONN_UDDTS"));
		iconCache.put(TYPE_EVENT, EditorResources.getIcon("TREE_CONN_EVENT"));
	}

	/**
	 * Replaces the schema of each item loadObjects returns when the profile reports isMySql, or a
	 * PostgreSQL version at or below VERSION_7_2_B; the message lookup runs once, during class
	 * initialisation.
	 */
	protected static final String DEFAULT_SCHEMA_NAME = Messages.get(
		"SchemaObject.default schema object", "<DEFAULT>");

	public DbObjectInfo2()
	{
	}

	/**
	 * listObjects builds every category heading through this form, pairing a SchemaStrings title
	 * with the type constant the heading stands for.
	 */
	public DbObjectInfo2(String title_in, String type_in)
	{
		super(title_in, type_in);
	}

	public DbObjectInfo2(boolean selected_in, String name_in, String type_in,
		String schema_in)
	{
		super(selected_in, name_in, type_in, schema_in);
	}

	public DbObjectInfo2(boolean selected_in, String name_in, String type_in,
		String schema_in, String sub_name_in)
	{
		super(selected_in, name_in, type_in, schema_in, sub_name_in);
	}

	public DbObjectInfo2(boolean selectedIn, String databaseIn,
		String schemaIn, String nameIn, String subNameIn, String typeIn,
		Object objectIn)
	{
		super(selectedIn, databaseIn, schemaIn, nameIn, subNameIn, typeIn,
			objectIn);
	}

	/**
	 * create and createColumn use this form; the metadata object goes in objectIn and is what
	 * createScript later casts according to typeIn.
	 */
	public DbObjectInfo2(boolean selectedIn, ConnectionProfile sourceIn,
		Connection connIn, String databaseIn, String schemaIn, String nameIn,
		String subNameIn, String typeIn, Object objectIn)
	{
		super(selectedIn, sourceIn, connIn, databaseIn, schemaIn, nameIn,
			subNameIn, typeIn, objectIn);
	}

	/**
	 * Only column items build their own name; every other type returns the superclass name
	 * unchanged.
	 */
	@Override
	public String getName()
	{
		String return_value;

		// _name "orders" with qualifier "id" gives "orders.id". A null or empty qualifier gives just
		// "orders".
		if (isTableColumn())
		{
			return_value =
				_name + ((qualifier != null && qualifier.length() > 0)
					? "." + qualifier : "");
		}
		else
		{
			return_value = super.getName();
		}

		return return_value;
	}

	/**
	 * Starts from the qualified _schema and _name and, for functions and procedures on the three
	 * dialects tested below, appends or swaps in qualifier before the character rewrite; the
	 * rewrite runs for every type.
	 */
	@Override
	public String generateScript(ConnectionProfile conn)
	{
		String script =
			SchemaObject4.buildQualifiedName(conn, true, "", "", _schema,
				_name);

		StringBuilder buffer;

		// On DB2 LUW, functions and procedures keep _name and get "-" plus qualifier appended. On
		// PostgreSQL, and on Informix passing the version check, qualifier replaces _name. For these
		// types create sets qualifier to specificName.
		if (conn.isDb2Luw())
		{
			if (isFunction())
			{
				script = script + "-" + qualifier;
			}

			else if (isProcedure())
			{
				script = script + "-" + qualifier;
			}
		}
		else if (conn.isPostgres())
		{
			if (isFunction())
			{
				script =
					SchemaObject4.buildQualifiedName(conn, true, "", "",
						_schema, qualifier);
			}

			else if (isProcedure())
			{
				script =
					SchemaObject4.buildQualifiedName(conn, true, "", "",
						_schema, qualifier);
			}
		}
		else if (conn.isInformix() &&
			conn.isInformixVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_30))
		{
			if (isFunction())
			{
				script =
					SchemaObject4.buildQualifiedName(conn, true, "", "",
						_schema, qualifier);
			}

			else if (isProcedure())
			{
				script =
					SchemaObject4.buildQualifiedName(conn, true, "", "",
						_schema, qualifier);
			}
		}

		buffer = new StringBuilder();

		// Each space, parenthesis and angle bracket becomes an underscore and each comma a hyphen,
		// while dots and all other characters pass through; a routine name calc(int, int) comes
		// out as calc_int-_int_.
		for (int i = 0; i < script.length(); i++)
		{
			char c = script.charAt(i);

			switch (c)
			{
				case ' ':
					buffer.append("_");

					break;

				case '(':
					buffer.append("_");

					break;

				case ')':
					buffer.append("_");

					break;

				case ',':
					buffer.append("-");

					break;

				case '<':
					buffer.append("_");

					break;

				case '>':
					buffer.append("_");

					break;

				default:
					buffer.append(c);

					break;
			}
		}

		return buffer.toString();
	}

	/**
	 * Casts the result of super.clone() to this class; any exception is printed and null is
	 * returned, so a caller has to handle a null copy.
	 */
	@Override
	public Scriptable copy()
	{
		DbObjectInfo2 copy = null;

		try
		{
			copy = (DbObjectInfo2) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return copy;
	}

	/**
	 * Each predicate from here down is false for a null _type and otherwise an exact,
	 * case-sensitive match against one constant, so a TYPE_TABLE_ALL item answers false here.
	 */
	public boolean isTable()
	{
		return _type != null && _type.equals(TYPE_TABLE);
	}

	public boolean isTableAll()
	{
		return _type != null && _type.equals(TYPE_TABLE_ALL);
	}

	public boolean isView()
	{
		return _type != null && _type.equals(TYPE_VIEW);
	}

	public boolean isViewAll()
	{
		return _type != null && _type.equals(TYPE_VIEW_ALL);
	}

	public boolean isSequence()
	{
		return _type != null && _type.equals(TYPE_SEQUENCE);
	}

	public boolean isIndex()
	{
		return _type != null && _type.equals(TYPE_INDEX);
	}

	public boolean isConstraint()
	{
		return _type != null && _type.equals(TYPE_CONSTRAINT);
	}

	public boolean isProcedure()
	{
		return _type != null && _type.equals(TYPE_PROCEDURE);
	}

	public boolean isTrigger()
	{
		return _type != null && _type.equals(TYPE_TRIGGER);
	}

	public boolean isFunction()
	{
		return _type != null && _type.equals(TYPE_FUNCTION);
	}

	public boolean isDatatype()
	{
		return _type != null && _type.equals(TYPE_DATATYPE);
	}

	public boolean isPackage()
	{
		return _type != null && _type.equals(TYPE_PACKAGE);
	}

	public boolean isPackageBody()
	{
		return _type != null && _type.equals(TYPE_PACKAGE_BODY);
	}

	public boolean isSynonym()
	{
		return _type != null && _type.equals(TYPE_SYNONYM);
	}

	public boolean isDefault()
	{
		return _type != null && _type.equals(TYPE_DEFAULT);
	}

	public boolean isRule()
	{
		return _type != null && _type.equals(TYPE_RULE);
	}

	public boolean isObjectType()
	{
		return _type != null && _type.equals(TYPE_OBJECT_TYPE);
	}

	public boolean isArrayType()
	{
		return _type != null && _type.equals(TYPE_ARRAY_TYPE);
	}

	public boolean isTableType()
	{
		return _type != null && _type.equals(TYPE_TABLE_TYPE);
	}

	public boolean isCluster()
	{
		return _type != null && _type.equals(TYPE_CLUSTER);
	}

	/**
	 * getName and createScript both depend on this test; a column item takes its name from _name
	 * plus qualifier, not from the superclass.
	 */
	public boolean isTableColumn()
	{
		return _type != null && _type.equals(TYPE_TABLE_COLUMN);
	}

	public boolean isDatabaseUser()
	{
		return _type != null && _type.equals(TYPE_DATABASE_USER);
	}

	public boolean isDatabaseRole()
	{
		return _type != null && _type.equals(TYPE_DATABASE_ROLE);
	}

	public boolean isDomain()
	{
		return _type != null && _type.equals(TYPE_DOMAIN);
	}

	public boolean isEvent()
	{
		return _type != null && _type.equals(TYPE_EVENT);
	}

	public boolean isDatabaseLink()
	{
		return _type != null && _type.equals(TYPE_DATABASE_LINK);
	}

	/**
	 * A null _type gives null; a type the static block never registered, such as TYPE_TABLE_ALL,
	 * gives whatever iconCache returns for a missing key.
	 */
	@Override
	public Icon getTypeIcon()
	{
		return _type == null ? null : iconCache.get(_type);
	}

	/**
	 * Passes false for byte_hex_flag and otherwise forwards every argument unchanged.
	 */
	public String buildScript(ConnectionProfile conn, Connection db_conn,
		ResultSet rs, ResultSetMetaData rsmd, String newline,
		String term_char, boolean as_one_row,
		String start_text, String end_text)
	{
		return buildScript(conn, db_conn, rs, rsmd, newline, term_char,
			as_one_row, start_text, end_text, false);
	}

	/**
	 * Reads the current row of rs through SqlValueUtils.readRow and turns it into an INSERT for
	 * the TableInfo2 held in _object, so the item must wrap a table and rs must already be on a
	 * row; this method never advances rs.
	 */
	public String buildScript(ConnectionProfile conn, Connection db_conn,
		ResultSet rs, ResultSetMetaData rsmd, String newline,
		String term_char, boolean as_one_row,
		String start_text, String end_text, boolean byte_hex_flag)
	{
		String return_value;

		TableInfo2 table_obj = (TableInfo2) _object;

		ObjectBuffer buffer = SqlValueUtils.readRow(conn, db_conn, rs, rsmd);

		StringBuilder out_buffer = new StringBuilder();

		String insert_str =
			SqlValueUtils.buildInsertSql(conn, table_obj, buffer, as_one_row,
				start_text, end_text, newline, byte_hex_flag);

		out_buffer.append(insert_str);

		// A semicolon is attached directly to the statement, any other terminator goes on its own
		// line: with insert text INS and newline \n, ";" gives INS;\n while GO gives INS\nGO\n.
		if (term_char != null && term_char.equals(";"))
		{
			out_buffer.append(term_char);
		}

		else
		{
			out_buffer.append(newline);
			out_buffer.append(term_char);
		}

		out_buffer.append(newline);

		return_value = out_buffer.toString();

		return return_value;
	}

	/**
	 * Fixes most createScript switches: dependents on, dependency lookup off, newline_delim off,
	 * all_table_info and storage options on, no column sorting, no inline computed columns, no
	 * upgrade handling, and throw_exception off so a failure comes back as null. The inherited
	 * lineSeparator, definition, indentString, createScript, dropScript and scriptable fields fill
	 * the new_line through qualify_names slots in that order.
	 */
	@Override
	public SchemaTextBuilder createDataModel(boolean with_create_info,
		boolean with_drop_info, boolean format_text)
	{
		return createScript(with_create_info, with_drop_info, true,
			source, _conn, lineSeparator, definition, indentString,
			createScript, dropScript, scriptable, false, false, true, true,
			false, false, format_text, false, false);
	}

	/**
	 * Loads the object's current definition and renders create text into cake.title and drop text
	 * into cake.altTitle; tables also spread constraints, indexes and triggers over subtitle,
	 * line3 to line8 and their alt fields. Table, view, data type, default, routine, package,
	 * rule, sequence, synonym, type and cluster branches store the reread object back with
	 * setObject; constraint, index, trigger, user, role, event, link and column branches store the
	 * object they started from, and the constraint branch only when a key matched. A _type
	 * matching no predicate in the chain yields a cake with only its car set.
	 */
	public SchemaTextBuilder createScript(boolean with_create, boolean with_drop,
		boolean with_dependents,
		ConnectionProfile source_in, Connection conn_in,
		String new_line, String term_char, String whole_text_start,
		String whole_text_end, String script_term_char,
		boolean qualify_names, boolean with_dependencies,
		boolean newline_delim, boolean all_table_info,
		boolean with_storage_options, boolean sort_columns,
		boolean throw_exception, boolean format_text,
		boolean computed_columns_inline, boolean upgrade_message)
	{
		try
		{
			// setCar runs before any branch, so even a type no branch handles gets a builder whose
			// car is this item.
			SchemaTextBuilder cake = new SchemaTextBuilder();
			cake.setCar(this);

			if (this.isTable())
			{
				TableInfo2 table_obj = (TableInfo2) _object;

				// Columns are reread first and indexes are loaded onto that result, so the tree's
				// TableInfo2 is replaced by a freshly read one, keyed by the tree object's
				// database, schema and name.
				table_obj =
					IndexLoader.loadTableIndexes(source_in, conn_in,
						ColumnReader.readColumnsChecked(source_in, conn_in,
							table_obj._database, table_obj._schema,
							table_obj._name, false, true, true));

				// Storage options are read only when asked for, and their result replaces
				// table_obj again.
				if (with_storage_options)
				{
					table_obj =
						ColumnReader.loadTableOptions(source_in, conn_in,
							table_obj);
				}

				// The last argument to getDependencies differs per branch: 0 here, 1 for views, 2
				// for synonyms, 3 for procedures, 4 for functions, 5 for packages and 6 for
				// package bodies.
				if (with_dependencies && table_obj != null)
				{
					table_obj.tables =
						DependencyFinder.getDependencies(source_in, conn_in,
							table_obj._database, table_obj._schema,
							table_obj._name, 0);
				}

				if (sort_columns)
				{
					table_obj.sortColumns();
				}

				// With upgrade_message, setFixedWidth(1) is applied before any scripting, and at
				// the end of the branch the snapshot of all constraints and the triggers found
				// here are put back on table_obj.
				if (upgrade_message)
				{
					table_obj.setFixedWidth(1);
				}

				// Each statement category gets its own create and drop buffer so the results can
				// land in separate cake fields; permissions alone have no drop buffer.
				StringBuilder create_buffer = new StringBuilder();
				StringBuilder drop_buffer = new StringBuilder();

				StringBuilder pk_buffer = new StringBuilder();
				StringBuilder drop_pk_buffer = new StringBuilder();

				StringBuilder fk_buffer = new StringBuilder();
				StringBuilder drop_fk_buffer = new StringBuilder();

				StringBuilder check_buffer = new StringBuilder();
				StringBuilder drop_check_buffer = new StringBuilder();

				StringBuilder unique_buffer = new StringBuilder();
				StringBuilder drop_unique_buffer = new StringBuilder();

				StringBuilder other_buffer = new StringBuilder();
				StringBuilder drop_other_buffer = new StringBuilder();

				StringBuilder permission_buffer = new StringBuilder();

				StringBuilder index_buffer = new StringBuilder();
				StringBuilder drop_index_buffer = new StringBuilder();

				StringBuilder trigger_buffer = new StringBuilder();
				StringBuilder drop_trigger_buffer = new StringBuilder();

				// resolveWithDba replaces table_obj once more before any key list is read, so the
				// unique, exclude, check and foreign key lists below come from the resolved table.
				table_obj =
					ConstraintLoader.resolveWithDba(source_in, conn_in,
						table_obj);

				ArrayList<ConstraintInfo> constraints =
					new ArrayList<ConstraintInfo>();

				ConstraintInfo extra_primary_constraint = null;

				ArrayList uniques = table_obj.getUniqueKeys();

				ArrayList excludes = table_obj.getExcludeKeys();

				ArrayList checks = table_obj.getCheckKeys();

				ArrayList foreignkeys = table_obj.getForeignKeys();

				// orig_constraints holds every entry of table_obj.keys as it stood before
				// keepPrimaryKeys. It is handed back through setConstraints only when
				// upgrade_message is set.
				ArrayList orig_constraints = new ArrayList();

				for (Object constraint : table_obj.keys)
				{
					orig_constraints.add(constraint);
				}

				// The four key lists and the orig_constraints snapshot are all taken before
				// keepPrimaryKeys runs, and createTableFull renders the table after it, so the
				// CREATE TABLE text sees the table as keepPrimaryKeys leaves it.
				table_obj.keepPrimaryKeys();

				if (with_create)
				{
					// createTableFull is the only call in this branch that receives
					// with_storage_options and computed_columns_inline.
					String text =
						SqlStatements.createTableFull(source_in, table_obj,
							term_char, whole_text_start,
							with_storage_options, whole_text_end,
							script_term_char, qualify_names,
							computed_columns_inline);
					create_buffer.append(text);
				}

				if (extra_primary_constraint != null)
				{
					constraints.add(extra_primary_constraint);
				}

				// Unique keys marked excluded are left out; excludes, checks and foreign keys
				// follow whole, in that order, which is the order their statements appear within
				// each buffer.
				for (int i = 0; i < uniques.size(); i++)
				{
					ConstraintInfo entry =
						(ConstraintInfo) uniques.get(i);

					if (!entry.excluded)
					{
						constraints.add(entry);
					}
				}

				constraints.addAll(excludes);

				constraints.addAll(checks);

				constraints.addAll(foreignkeys);

				if (constraints != null)
				{
					for (ConstraintInfo constraint : constraints)
					{
						// add starts true, and only the NOT NULL test below can clear it.
						boolean add = true;

						// On Oracle a NOT NULL column also shows up as a
						// "col IS NOT NULL" check constraint; skip it when the
						// column definition already carries it.
						if (source_in.isOracle()
							&& constraint._type == ConstraintInfo.CHECK
							&& constraint.comment != null
							&& constraint.comment.length() > 0)
						{
							try
							{
								// For a comment ("EMP_ID" IS NOT NULL) the outer parentheses are
								// stripped, the text splits into four tokens and the first loses
								// its quotes to give EMP_ID; if that column's _nullable is not a
								// true value the check is skipped. An exception anywhere in this
								// parsing is ignored and leaves add true, so the check is still
								// scripted.
								String expression = constraint.comment;

								if (expression.startsWith("("))
								{
									expression = expression.substring(1);
								}

								if (expression.endsWith(")"))
								{
									expression = expression.substring(0,
										expression.length() - 1);
								}

								String[] tokens =
									SplitUtil.splitQuoted(expression, ' ',
										true);

								// Anything other than exactly four tokens, such as the three
								// tokens of A > 0 or a compound expression, keeps the constraint.
								if (tokens.length == 4)
								{
									String column_name = tokens[0];

									String is_word = tokens[1];

									String not_word = tokens[2];

									String null_word = tokens[3];

									if (is_word.equalsIgnoreCase("IS")
										&& not_word.equalsIgnoreCase(
											"NOT")
										&& null_word.equalsIgnoreCase(
											"NULL"))
									{
										if (column_name.startsWith("\""))
										{
											column_name =
												column_name.substring(1);
										}

										if (column_name.endsWith("\""))
										{
											column_name =
												column_name.substring(0,
													column_name.length()
														- 1);
										}

										// Every column is scanned without a break; a match can
										// only set add to false, so a later column of the same
										// name cannot turn it back.
										for (int j = 0; j <
											table_obj.columns.size(); j++)
										{
											TableColumn2 column =
												table_obj.columns.get(j);

											if (column._name
												.equals(column_name)
												&& !TableColumn2.isTrueValue(
													column._nullable))
											{
												add = false;
											}
										}
									}
								}
							}
							catch (Exception e)
							{
							}
						}

						if (!add)
						{
							continue;
						}

						// The _type code routes each constraint: 0 to pk_buffer, 1 to
						// unique_buffer, 2 to fk_buffer, 3 to check_buffer and 4 to other_buffer,
						// mirrored by the drop buffers below.
						if (with_create)
						{
							StringBuilder working_buffer = null;

							if (constraint._type == 0)
							{
								working_buffer = pk_buffer;
							}

							else if (constraint._type == 2)
							{
								working_buffer = fk_buffer;
							}

							else if (constraint._type == 4)
							{
								working_buffer = other_buffer;
							}

							else if (constraint._type == 3)
							{
								working_buffer = check_buffer;
							}

							else if (constraint._type == 1)
							{
								working_buffer = unique_buffer;
							}

							// The separator goes in only when the buffer already holds text, so
							// one constraint gets no leading separator and three give A,
							// separator, B, separator, C; every buffer in this method follows the
							// same rule.
							if (working_buffer.length() > 0)
							{
								appendWithSeparator(working_buffer, term_char,
									new_line, newline_delim);
							}

							String add_text =
								AlterTableSql.alterTableAdd(source_in,
									constraint, table_obj,
									whole_text_start, term_char,
									whole_text_end, script_term_char,
									qualify_names);
							working_buffer.append(add_text);
						}

						// Drop text is built independently of create text, so one call can fill
						// both sides for the same constraint.
						if (with_drop)
						{
							StringBuilder working_buffer = null;

							if (constraint._type == 0)
							{
								working_buffer = drop_pk_buffer;
							}

							else if (constraint._type == 2)
							{
								working_buffer = drop_fk_buffer;
							}

							else if (constraint._type == 4)
							{
								working_buffer = drop_other_buffer;
							}

							else if (constraint._type == 3)
							{
								working_buffer = drop_check_buffer;
							}

							else if (constraint._type == 1)
							{
								working_buffer = drop_unique_buffer;
							}

							if (working_buffer.length() > 0)
							{
								appendWithSeparator(working_buffer, term_char,
									new_line, newline_delim);
							}

							String add_text =
								AlterTableSql.alterTableDrop(source_in,
									constraint, table_obj,
									whole_text_start, whole_text_end,
									script_term_char, qualify_names,
									format_text);
							working_buffer.append(add_text);
						}
					}
				}

				// Permissions are scripted only when creating with all_table_info; ScriptUtils
				// gets an ObjectIdentity2 naming the table, the category label Tables, and new
				// StringBuilder instances built from whole_text_end and script_term_char.
				if (with_create && all_table_info)
				{
					ObjectIdentity2 target = new ObjectIdentity2();
					target.connection = conn_in;
					target.profile = source_in;
					target._database = table_obj._database;
					target.objectName = table_obj._name;
					target._schema = table_obj._schema;

					permission_buffer.append(
						ScriptUtils.generateScript(null, target,
							new StringBuilder(whole_text_end),
							new StringBuilder(script_term_char),
							qualify_names, term_char, new_line, "Tables"));
				}

				// found_triggers keeps the fully loaded triggers for the upgrade_message restore
				// at the end; it stays empty when with_dependents is off.
				ArrayList found_triggers = new ArrayList();

				if (with_dependents)
				{
					ArrayList triggers =
						TriggerLoader.listTriggers(source_in, conn_in,
							table_obj._database, null, table_obj._schema,
							table_obj._name);

					if (triggers != null)
					{
						// Sorting before scripting makes the text follow TriggerDefComparator
						// order rather than the order listTriggers returned.
						Collections.sort(triggers,
							new TriggerDefComparator(this));

						for (TriggerDef trigger :
							(ArrayList<TriggerDef>) triggers)
						{
							// Triggers without a name are skipped; each named one is reloaded
							// through findTrigger with its own database, schema and name plus the
							// table's schema and name, and the reloaded definition, not the listed
							// one, is scripted and kept.
							if (trigger._name != null)
							{
								TriggerDef found_trigger =
									TriggerLoader.findTrigger(
										source_in,
										conn_in,
										trigger._database,
										trigger._schema,
										trigger._name,
										table_obj._schema,
										table_obj._name);

								found_triggers.add(found_trigger);

								if (with_create)
								{
									if (trigger_buffer.length() > 0)
									{
										appendWithSeparator(trigger_buffer,
											term_char, new_line,
											newline_delim);
									}

									String trigger_str =
										TriggerSqlBuilder.buildCreate(
											source_in, found_trigger,
											whole_text_start, whole_text_end,
											script_term_char, qualify_names);

									trigger_buffer.append(trigger_str);
								}

								if (with_drop)
								{
									if (drop_trigger_buffer.length() > 0)
									{
										appendWithSeparator(drop_trigger_buffer,
											term_char, new_line,
											newline_delim);
									}

									String trigger_str =
										TriggerSqlBuilder.buildDrop(
											source_in, found_trigger,
											whole_text_start, whole_text_end,
											script_term_char, qualify_names,
											format_text);

									drop_trigger_buffer
										.append(trigger_str);
								}
							}
						}
					}

					// Indexes are scripted only under with_dependents, alongside triggers;
					// Collections.sort reorders the list getIndexes returns in place before
					// scripting.
					ArrayList original_indexes =
						table_obj.getIndexes();

					if (original_indexes != null)
					{
						Collections.sort(original_indexes,
							new IndexDefinitionComparator(this));

						for (IndexDefinition index :
							(ArrayList<IndexDefinition>) original_indexes)
						{
							// An index that a key constraint brings (MySQL's PRIMARY, Derby's and
							// Informix's constraint indexes) comes with the constraint's script.
							if (index.hidden || index.primaryKey || !index.userDefined)
							{
								continue;
							}

							// Under isDb2Luw, isOracle, isPostgres or isDerby only unique indexes
							// are scripted here, while every other dialect takes each index that
							// passed the filter above; a plain non-unique index read through an
							// isOracle profile therefore produces no statement.
							boolean include = false;

							if (!source_in.isDb2Luw()
								&& !source_in.isOracle()
								&& !source_in.isPostgres()
								&& !source_in.isDerby())
							{
								include = true;
							}

							else if (index.unique)
							{
								include = true;
							}

							if (!include)
							{
								continue;
							}

							if (with_create)
							{
								if (index_buffer.length() > 0)
								{
									appendWithSeparator(index_buffer, term_char,
										new_line, newline_delim);
								}

								String index_str =
									IndexSqlWriter.createIndexSql(source_in,
										index, table_obj,
										whole_text_start, whole_text_end,
										script_term_char, qualify_names);

								index_buffer
									.append(index_str);
							}

							if (with_drop)
							{
								if (drop_index_buffer.length() > 0)
								{
									appendWithSeparator(drop_index_buffer,
										term_char, new_line, newline_delim);
								}

								String index_str =
									IndexSqlWriter.dropIndexSql(source_in,
										index, table_obj,
										whole_text_start,
										whole_text_end,
										script_term_char,
										qualify_names,
										format_text);
								drop_index_buffer
									.append(index_str);
							}
						}
					}
				}

				// The DROP TABLE text goes to altTitle on its own, apart from the constraint,
				// index and trigger drops held in the alt line fields.
				if (with_drop)
				{
					String drop_text =
						SqlStatements.dropTable(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					drop_buffer.append(drop_text);
				}

				// title and altTitle take the table statements, subtitle the pk_buffer pair, line3
				// foreign keys, line4 other, line5 checks, line6 uniques, line7 indexes and line8
				// triggers; buffers that received nothing give empty strings.
				cake.title = create_buffer.toString();
				cake.altTitle = drop_buffer.toString();

				cake.subtitle = pk_buffer.toString();
				cake.altSubtitle = drop_pk_buffer.toString();

				cake.line3 = fk_buffer.toString();
				cake.altLine3 = drop_fk_buffer.toString();

				cake.line4 = other_buffer.toString();
				cake.altLine4 = drop_other_buffer.toString();

				cake.line5 = check_buffer.toString();
				cake.altLine5 = drop_check_buffer.toString();

				cake.line6 = unique_buffer.toString();
				cake.altLine6 = drop_unique_buffer.toString();

				cake.permissionScript = permission_buffer.toString();

				cake.line7 = index_buffer.toString();
				cake.altLine7 = drop_index_buffer.toString();

				cake.line8 = trigger_buffer.toString();
				cake.altLine8 = drop_trigger_buffer.toString();

				if (upgrade_message)
				{
					table_obj.setConstraints(orig_constraints);
					table_obj.setTriggers(found_triggers);
				}

				this.setObject(table_obj);
			}

			else if (this.isView())
			{
				// The view is reread by database, schema and name; trigger scripting mirrors the
				// table branch, but found triggers are not kept and no constraints or indexes are
				// scripted.
				ViewEntry table_obj = (ViewEntry) _object;

				table_obj =
					MetadataLoader.getViewDefinition(source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name);

				if (with_dependencies)
				{
					table_obj.tables =
						DependencyFinder.getDependencies(source_in,
							conn_in, table_obj._database, table_obj._schema,
							table_obj._name, 1);
				}

				StringBuilder trigger_buffer = new StringBuilder();

				StringBuilder drop_trigger_buffer = new StringBuilder();

				if (with_create)
				{
					String text =
						ViewSqlBuilder.createViewSql(source_in, table_obj,
							term_char, whole_text_start, whole_text_end,
							script_term_char, qualify_names);

					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line, "Views");
					}
				}

				if (with_dependents)
				{
					ArrayList triggers =
						TriggerLoader.listTriggers(source_in,
							conn_in, table_obj._database, null,
							table_obj._schema, table_obj._name);

					if (triggers != null)
					{
						Collections.sort(triggers,
							new TriggerDefComparator(this));

						for (TriggerDef trigger :
							(ArrayList<TriggerDef>) triggers)
						{
							if (trigger._name != null)
							{
								TriggerDef found_trigger =
									TriggerLoader.findTrigger(
										source_in,
										conn_in,
										trigger._database,
										trigger._schema,
										trigger._name,
										table_obj._schema,
										table_obj._name);

								if (with_create)
								{
									if (trigger_buffer.length() > 0)
									{
										appendWithSeparator(trigger_buffer,
											term_char, new_line,
											newline_delim);
									}

									String trigger_str =
										TriggerSqlBuilder.buildCreate(
											source_in, found_trigger,
											whole_text_start,
											whole_text_end,
											script_term_char,
											qualify_names);
									trigger_buffer.append(trigger_str);
								}

								if (with_drop)
								{
									if (drop_trigger_buffer.length() > 0)
									{
										appendWithSeparator(drop_trigger_buffer,
											term_char, new_line,
											newline_delim);
									}

									String trigger_str =
										TriggerSqlBuilder.buildDrop(
											source_in, found_trigger,
											whole_text_start,
											whole_text_end,
											script_term_char,
											qualify_names,
											format_text);
									drop_trigger_buffer
										.append(trigger_str);
								}
							}
						}
					}
				}

				// line8 and altLine8 are set even when with_dependents is off, holding empty
				// strings in that case.
				cake.line8 = trigger_buffer.toString();
				cake.altLine8 = drop_trigger_buffer.toString();

				if (with_drop)
				{
					String drop_text =
						ViewSqlBuilder.dropViewSql(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isDatatype())
			{
				// Data types are looked up by _datatype rather than a name field, the same field
				// create copies into the item's name.
				SqlDataType table_obj = (SqlDataType) _object;

				table_obj =
					DataTypeQuery.findType(source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._datatype);

				if (with_create)
				{
					String text =
						TypeDdlGenerator.createStatement(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);

					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._datatype;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Data Types");
					}
				}

				if (with_drop)
				{
					String drop_text =
						TypeDdlGenerator.dropStatement(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isDefault())
			{
				DatabaseObject2 table_obj = (DatabaseObject2) _object;

				table_obj =
					SqlObjectLister.findObject(source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.name);

				if (with_create)
				{
					String text =
						DefaultScriptGenerator2.createDefaultScript(source_in, table_obj,
							whole_text_start, whole_text_end, script_term_char,
							qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj.name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Defaults");
					}
				}

				if (with_drop)
				{
					String drop_text = DefaultScriptGenerator2.dropDefaultScript(source_in,
						table_obj, whole_text_start, whole_text_end,
						script_term_char, qualify_names, format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isProcedure())
			{
				// Either arm of the dialect test looks the procedure up by database, schema, name
				// and specificName, so overloads sharing a name are told apart by specificName.
				StoredProcedure table_obj = (StoredProcedure) _object;

				StoredProcedure working_obj;

				if (!source_in.isDb2Luw() && !source_in.isDb2iSeries())
				{
					working_obj =
						ProcedureQueries.findProcedureDefault(source_in,
							conn_in, table_obj._database, table_obj._schema,
							table_obj._name, table_obj.specificName);
				}

				else
				{
					working_obj =
						ProcedureQueries.findProcedureDefault(source_in,
							conn_in, table_obj._database, table_obj._schema,
							table_obj._name, table_obj.specificName);
				}

				// A failed lookup falls back to the tree's own StoredProcedure, so loadParameters
				// always receives an object and its result is what gets scripted and stored.
				if (working_obj == null)
				{
					working_obj = (StoredProcedure) _object;
				}

				table_obj =
					RoutineParamLoader.loadParameters(
						source_in, conn_in, working_obj);

				if (with_dependencies)
				{
					table_obj.tables =
						DependencyFinder.getDependencies(source_in,
							conn_in, table_obj._database, table_obj._schema,
							table_obj._name, 3);
				}

				if (with_create)
				{
					// buildCreateRoutine receives term_char and a literal true in the slots where
					// most builders here take whole_text_start and whole_text_end.
					String text =
						RoutineScripter.buildCreateRoutine(source_in, table_obj,
							term_char, true, whole_text_end, script_term_char,
							qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Procedures");
					}
				}

				if (with_drop)
				{
					String drop_text =
						RoutineScripter.dropRoutineScript(source_in,
							table_obj, whole_text_start, whole_text_end,
							script_term_char, qualify_names, format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isFunction())
			{
				// Functions are found by name and specificName like procedures; the loadParameters
				// result is cast back to FunctionDefinition before scripting.
				FunctionDefinition table_obj = (FunctionDefinition) _object;

				FunctionDefinition working_obj;

				if (!source_in.isDb2Luw() && !source_in.isDb2iSeries())
				{
					working_obj =
						RoutineFinder.findFunctionByName(
							source_in, conn_in, table_obj._database,
							table_obj._schema, table_obj._name,
							table_obj.specificName);
				}

				else
				{
					working_obj =
						RoutineFinder.findFunctionByName(
							source_in, conn_in, table_obj._database,
							table_obj._schema, table_obj._name,
							table_obj.specificName);
				}

				table_obj =
					(FunctionDefinition) RoutineParamLoader.loadParameters(source_in, conn_in,
						working_obj);

				if (with_dependencies)
				{
					table_obj.tables =
						DependencyFinder.getDependencies(source_in,
							conn_in, table_obj._database, table_obj._schema,
							table_obj._name, 4);
				}

				if (with_create)
				{
					String text =
						RoutineScripts.createFunctionScript(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Functions");
					}
				}

				if (with_drop)
				{
					String drop_text =
						RoutineScripts.dropFunctionScript(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names, format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isPackage())
			{
				// Packages are keyed by packageName, which also names the dependency lookup and
				// the permission target.
				DbPackage table_obj = (DbPackage) _object;

				table_obj =
					PackageQueries.findPackage(source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.packageName);

				if (with_dependencies)
				{
					table_obj.tables =
						DependencyFinder.getDependencies(source_in,
							conn_in, table_obj._database, table_obj._schema,
							table_obj.packageName, 5);
				}

				if (with_create)
				{
					String text =
						PackageSqlWriter.createPackage(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj.packageName;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Packages");
					}
				}

				if (with_drop)
				{
					String drop_text =
						PackageSqlWriter.dropPackage(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isPackageBody())
			{
				// The body source is read by the name field and scripted with createPackageSql and
				// dropPackageBodySql.
				PackageBody table_obj = (PackageBody) _object;

				table_obj =
					PackageBodyQueries.getPackageBodySource(source_in,
						conn_in, table_obj._database, table_obj._schema,
						table_obj.name);

				if (with_dependencies)
				{
					table_obj.tables =
						DependencyFinder.getDependencies(source_in,
							conn_in, table_obj._database, table_obj._schema,
							table_obj.name, 6);
				}

				if (with_create)
				{
					String text =
						PackageSqlWriter.createPackageSql(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj.name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Package Bodies");
					}
				}

				if (with_drop)
				{
					String drop_text =
						PackageSqlWriter.dropPackageBodySql(source_in,
							table_obj, whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isRule())
			{
				RuleObject table_obj = (RuleObject) _object;

				table_obj =
					RuleFinder.findRule(source_in, conn_in, table_obj._database,
						table_obj._schema, table_obj.name);

				if (with_create)
				{
					String text =
						RuleSqlScripts.createRuleScript(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj.name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line, "Rules");
					}
				}

				if (with_drop)
				{
					String drop_text =
						RuleSqlScripts.dropRuleScript(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names, format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isSequence())
			{
				SequenceObject table_obj = (SequenceObject) _object;

				table_obj =
					SequenceQueries.findSequence(source_in, conn_in,
						table_obj._database, table_obj._schema,
						table_obj._name);

				if (with_create)
				{
					String text =
						SequenceSqlBuilder.createSequenceSql(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Sequences");
					}
				}

				if (with_drop)
				{
					String drop_text =
						SequenceSqlBuilder.dropSequenceSql(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isSynonym())
			{
				SynonymInfo table_obj = (SynonymInfo) _object;

				table_obj =
					SynonymQueries.findSynonym(source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.name);

				if (with_dependencies)
				{
					table_obj.tables =
						DependencyFinder.getDependencies(source_in,
							conn_in, table_obj._database, table_obj._schema,
							table_obj._name, 2);
				}

				if (with_create)
				{
					String text =
						SynonymSql.createStatement(source_in, table_obj,
							whole_text_start, whole_text_end, script_term_char,
							qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Synonyms");
					}
				}

				if (with_drop)
				{
					String drop_text =
						SynonymSql.dropStatement(source_in, table_obj,
							whole_text_start, whole_text_end, script_term_char,
							qualify_names, format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isArrayType())
			{
				// This branch and the next three look up by the connection's current database from
				// getCurrentDatabaseName rather than the object's _database; the permission target
				// still records the reread object's _database.
				ArrayTypeInfo table_obj = (ArrayTypeInfo) _object;

				table_obj =
					OracleArrayTypeQuery.findArrayType(source_in, conn_in,
						source_in.getCurrentDatabaseName(conn_in),
						table_obj._schema, table_obj._name);

				if (with_create)
				{
					String text =
						VarrayTypeSqlBuilder.createTypeSql(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Array Types");
					}
				}

				if (with_drop)
				{
					String drop_text =
						VarrayTypeSqlBuilder.dropTypeSql(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isObjectType())
			{
				TypeObject table_obj = (TypeObject) _object;

				table_obj =
					TypeCatalogQueries.findType(source_in, conn_in,
						source_in.getCurrentDatabaseName(conn_in),
						table_obj._schema, table_obj._name);

				if (with_create)
				{
					String text =
						TypeScriptGenerator.buildCreateTypeScript(source_in, table_obj,
							term_char, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Object Types");
					}
				}

				if (with_drop)
				{
					String drop_text =
						TypeScriptGenerator.buildDropTypeScript(source_in,
							table_obj, whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isTableType())
			{
				UserDefinedType table_obj = (UserDefinedType) _object;

				table_obj =
					CollectionTypeQuery.findCollectionType(source_in, conn_in,
						source_in.getCurrentDatabaseName(conn_in),
						table_obj._schema, table_obj._name);

				if (with_create)
				{
					String text =
						SqlTypeScripts.createTypeSql(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Table Types");
					}
				}

				if (with_drop)
				{
					String drop_text =
						SqlTypeScripts.dropTypeSql(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isCluster())
			{
				ClusterInfo table_obj = (ClusterInfo) _object;

				table_obj =
					OracleClusterReader.loadCluster(source_in, conn_in,
						source_in.getCurrentDatabaseName(conn_in),
						table_obj._schema, table_obj._name);

				if (with_create)
				{
					String text =
						ClusterDdlBuilder.createCluster(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(null,
								target, new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, new_line,
								"Clusters");
					}
				}

				if (with_drop)
				{
					String drop_text =
						ClusterDdlBuilder.dropCluster(source_in, table_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isConstraint())
			{
				// Reloads the owning table through resolveWithDba, using the instance's source and
				// the given connection, and searches its keys for one named like this item; each
				// miss resets constraint_obj, so after the loop it holds the match or null.
				ConstraintInfo table_obj = (ConstraintInfo) _object;

				TableInfo2 tree_table_obj = table_obj.table;

				ConstraintInfo constraint_obj = null;

				TableInfo2 table_working_obj =
					ConstraintLoader.resolveWithDba(source, conn_in, tree_table_obj);

				int constraint_size = table_obj.table.keys.size();

				for (int j = 0; j < constraint_size; j++)
				{
					constraint_obj =
						(ConstraintInfo) table_working_obj.keys.get(j);

					// Under isOracle each key is passed through readIndexStorage, using the
					// instance's _conn, before its name is compared.
					if (source.isOracle())
					{
						constraint_obj =
							ConstraintLoader.readIndexStorage(source, _conn,
								constraint_obj, table_working_obj._schema);
					}

					String compare_name = table_obj._name;

					// For a unique key on isSybaseAnywhereVersion at or below VERSION_8_0_C the
					// compared name is cut at its first space, so an item named uk_a extra matches
					// a key named uk_a; the final test is exact and case-sensitive.
					if (constraint_obj._type == ConstraintInfo.UNIQUE &&
						source.isSybaseAnywhereVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
							ConnectionProfile.VERSION_8_0_C))
					{
						int index = compare_name.indexOf(' ');

						if (index != -1)
						{
							compare_name = compare_name.substring(0, index);
						}
					}

					if (constraint_obj._name.equals(compare_name))
					{
						break;
					}

					constraint_obj = null;
				}

				// With no match nothing is scripted and the item's object is not stored back; the
				// cake returns holding only its car.
				if (constraint_obj != null)
				{
					if (with_create)
					{
						String text =
							AlterTableSql.alterTableAdd(source, constraint_obj,
								table_working_obj, whole_text_start,
								term_char, whole_text_end, script_term_char,
								qualify_names);

						cake.title = text;

						if (all_table_info)
						{
							ObjectIdentity2 target = new ObjectIdentity2();
							target.connection = conn_in;
							target.profile = source_in;
							target._database = table_working_obj._database;
							// The permission target takes database and schema from the reloaded
							// table but its name from this item's ConstraintInfo.
							target.objectName = table_obj._name;
							target._schema = table_working_obj._schema;

							cake.permissionScript =
								ScriptUtils.generateScript(null,
									target, new StringBuilder(whole_text_end),
									new StringBuilder(script_term_char),
									qualify_names, term_char, new_line,
									"Constraints");
						}
					}

					if (with_drop)
					{
						String text =
							AlterTableSql.alterTableDrop(source,
								constraint_obj, table_working_obj,
								whole_text_start, whole_text_end,
								script_term_char, qualify_names,
								format_text);

						cake.altTitle = text;
					}

					this.setObject(table_obj);
				}

				return cake;
			}

			else if (this.isIndex())
			{
				// Rereads the table named by _tableName with readColumnsChecked and
				// loadTableIndexes through source and _conn, then takes the first index whose name
				// equals the tree index's name; a miss leaves index_obj null and nothing is
				// scripted.
				IndexDefinition table_obj = (IndexDefinition) _object;

				TableInfo2 tree_table_obj =
					ColumnReader.readColumnsChecked(source, _conn, table_obj._database,
						table_obj.displayName, table_obj._tableName,
						false, true, true);

				TableInfo2 table_working_obj =
					IndexLoader.loadTableIndexes(source, _conn, tree_table_obj);

				IndexDefinition index_obj = null;

				int index_size = table_working_obj.indexes.size();

				for (int i = 0; i < index_size; i++)
				{
					index_obj =
						(IndexDefinition) table_working_obj.indexes.get(i);

					if (index_obj.name.equals(table_obj.name))
					{
						break;
					}

					index_obj = null;
				}

				if (index_obj != null)
				{
					if (with_create)
					{
						String text =
							IndexSqlWriter.createIndexSql(source, index_obj,
								table_working_obj, whole_text_start,
								whole_text_end, script_term_char,
								qualify_names);

						cake.title = text;

						if (all_table_info)
						{
							ObjectIdentity2 target = new ObjectIdentity2();
							target.connection = conn_in;
							target.profile = source_in;
							target._database = table_obj._database;
							target.objectName = table_obj.name;
							target._schema = table_obj._schema;

							// This ScriptUtils overload takes no new_line argument; the index,
							// trigger, user and role branches all use it.
							cake.permissionScript =
								ScriptUtils.generateScript(
									null, target,
									new StringBuilder(whole_text_end),
									new StringBuilder(script_term_char),
									qualify_names, term_char, "Indexes");
						}
					}

					if (with_drop)
					{
						String text =
							IndexSqlWriter.dropIndexSql(source, table_obj,
								table_working_obj, whole_text_start,
								whole_text_end, script_term_char, qualify_names,
								format_text);

						cake.altTitle = text;
					}
				}

				this.setObject(table_obj);

				return cake;
			}

			else if (this.isTrigger())
			{
				// findTrigger receives the trigger's catalog and tableName as its last two
				// arguments, where the table and view branches pass the owning object's schema and
				// name.
				TriggerDef table_obj = (TriggerDef) _object;

				TriggerDef trigger =
					TriggerLoader.findTrigger(source, _conn,
						table_obj._database, table_obj._schema,
						table_obj._name, table_obj.catalog,
						table_obj.tableName);

				if (with_create)
				{
					String text =
						TriggerSqlBuilder.buildCreate(source, trigger,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);

					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj._name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(
								null, target,
								new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, "Triggers");
					}
				}

				if (with_drop)
				{
					String text =
						TriggerSqlBuilder.buildDrop(source, trigger,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);

					cake.altTitle = text;
				}

				this.setObject(table_obj);
			}

			else if (this.isDatabaseUser())
			{
				// Principals are loaded only for isInformix and isSqlServer and attached with
				// setIndexes; other dialects script the user as findUser returned it. Both
				// builders get term_char where most builders here take whole_text_start.
				UserObject table_obj = (UserObject) _object;

				UserObject user_obj =
					DbUserLister.findUser(source, _conn, table_obj._database,
						table_obj._schema, table_obj.name);

				if (source.isInformix())
				{
					ArrayList priv_list = new ArrayList();

					priv_list =
						PrincipalQuery2.loadPrincipals(source,
							_conn, table_obj._database, table_obj.name);

					user_obj.setIndexes(priv_list);
				}

				else if (source.isSqlServer())
				{
					ArrayList priv_list = new ArrayList();

					priv_list =
						PrincipalQuery2.loadPrincipals(source,
							_conn, table_obj._database, table_obj.name);

					user_obj.setIndexes(priv_list);
				}

				if (with_create)
				{
					String text =
						UserScriptBuilder2.buildCreateUserScript(source, user_obj,
							term_char, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj.name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(
								null, target,
								new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, "Users");
					}
				}

				if (with_drop)
				{
					String drop_text =
						UserScriptBuilder2.buildDropUserScript(source, user_obj,
							term_char, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isDatabaseRole())
			{
				// The same loadPrincipals call supplies the members for isInformix, isSqlServer
				// and isSybaseAse, attached with setMembers; other dialects use the role as
				// findPrincipal returned it.
				RoleItem table_obj = (RoleItem) _object;

				RoleItem role_obj =
					PrincipalQuery.findPrincipal(source, _conn, table_obj._database,
						table_obj._schema, table_obj.name);

				if (source.isInformix())
				{
					ArrayList member_list = new ArrayList();

					member_list =
						PrincipalQuery2.loadPrincipals(source,
							_conn, table_obj._database, table_obj.name);

					role_obj.setMembers(member_list);
				}

				else if (source.isSqlServer())
				{
					ArrayList member_list = new ArrayList();

					member_list =
						PrincipalQuery2.loadPrincipals(source,
							_conn, table_obj._database, table_obj.name);

					role_obj.setMembers(member_list);
				}

				else if (source.isSybaseAse())
				{
					ArrayList member_list = new ArrayList();

					member_list =
						PrincipalQuery2.loadPrincipals(source,
							_conn, table_obj._database, table_obj.name);

					role_obj.setMembers(member_list);
				}

				if (with_create)
				{
					String text =
						RoleSqlBuilder.buildCreateRoleScript(source, role_obj,
							term_char, whole_text_end,
							script_term_char, qualify_names);
					cake.title = text;

					if (all_table_info)
					{
						ObjectIdentity2 target = new ObjectIdentity2();
						target.connection = conn_in;
						target.profile = source_in;
						target._database = table_obj._database;
						target.objectName = table_obj.name;
						target._schema = table_obj._schema;

						cake.permissionScript =
							ScriptUtils.generateScript(
								null, target,
								new StringBuilder(whole_text_end),
								new StringBuilder(script_term_char),
								qualify_names, term_char, "Roles");
					}
				}

				if (with_drop)
				{
					String drop_text =
						RoleSqlBuilder.buildDropRoleScript(source,
							role_obj, term_char, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = drop_text;
				}

				this.setObject(table_obj);
			}

			else if (this.isEvent())
			{
				// Events are loaded with EventQuery.loadFirst; this branch and the database link
				// branch build no permission script, even with all_table_info.
				DatabaseObjectInfo table_obj = (DatabaseObjectInfo) _object;

				DatabaseObjectInfo event_obj =
					EventQuery.loadFirst(source,
						_conn, table_obj._database, table_obj._schema,
						table_obj._name);

				if (with_create)
				{
					String text =
						EventSqlBuilder.buildCreateEvent(source, event_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);

					cake.title = text;
				}

				if (with_drop)
				{
					String text =
						EventSqlBuilder.buildDropEvent(source, event_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = text;
				}

				this.setObject(table_obj);
			}

			else if (this.isDatabaseLink())
			{
				// The link is found by database, linkKey and _name with an empty final argument;
				// generateDropScript also receives a literal false ahead of the usual arguments.
				ServerConnection2 table_obj = (ServerConnection2) _object;

				ServerConnection2 link_obj =
					DatabaseLinkLoader.findServer(source,
						_conn, table_obj._database, table_obj.linkKey,
						table_obj._name, "");

				if (with_create)
				{
					String text =
						ServerScriptBuilder.generateServerScript(source, link_obj,
							whole_text_start, whole_text_end,
							script_term_char, qualify_names);

					cake.title = text;
				}

				if (with_drop)
				{
					String text =
						ServerScriptBuilder.generateDropScript(source, link_obj,
							false, whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = text;
				}

				this.setObject(table_obj);
			}

			else if (this.isTableColumn())
			{
				TableInfo2 table_obj = (TableInfo2) _object;

				// The table's columns are reread and the one named by qualifier is scripted.
				TableInfo2 column_table_obj =
					ColumnReader.readColumnsChecked(source, _conn, table_obj._database,
						table_obj._schema, table_obj._name, false, true, true);

				// findColumn is handed qualifier, which holds the column name createColumn
				// received as sub_name_in.
				TableColumn2 column_obj =
					column_table_obj.findColumn(this.qualifier);

				if (with_create)
				{
					String text =
						AlterStatementBuilder.buildAddColumnSql(source, column_obj,
							column_table_obj, whole_text_start,
							with_storage_options, whole_text_end,
							script_term_char, qualify_names);

					cake.title = text;
				}

				if (with_drop)
				{
					String text =
						AlterStatementBuilder.buildDropColumnSql(source, column_obj,
							column_table_obj, whole_text_start, whole_text_end,
							script_term_char, qualify_names,
							format_text);
					cake.altTitle = text;
				}

				this.setObject(table_obj);
			}

			// Every branch except constraint and index ends here; those two return the same cake
			// from inside their blocks.
			return cake;
		}
		catch (Exception e)
		{
			// The stack trace is printed in both cases; with throw_exception false the caller sees
			// only a null result.
			e.printStackTrace();

			if (throw_exception)
			{
				throw e;
			}

			return null;
		}
	}

	/**
	 * Leaves source and connection null, as loadObjects relies on for every item it wraps.
	 */
	public static DbObjectInfo2 create(boolean selected_in, String type_in,
		Object object_in)
	{
		return create(selected_in, type_in, object_in, null, null);
	}

	/**
	 * Casts object_in to the class paired with type_in and copies its database, schema and name
	 * into a new item; a null or unhandled type returns null, and an object of the wrong class
	 * throws ClassCastException. The name comes from _name, name, _datatype or packageName
	 * depending on the class.
	 */
	public static DbObjectInfo2 create(boolean selected_in, String type_in,
		Object object_in, ConnectionProfile source_in, Connection conn_in)
	{
		// The sub name is empty for every type except functions and procedures, which pass
		// specificName.
		DbObjectInfo2 return_data = null;

		if (type_in != null)
		{
			if (type_in.equals(TYPE_DATATYPE))
			{
				SqlDataType table_obj = (SqlDataType) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema,
						table_obj._datatype, "", TYPE_DATATYPE, object_in);
			}

			else if (type_in.equals(TYPE_DEFAULT))
			{
				DatabaseObject2 table_obj = (DatabaseObject2) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.name,
						"", TYPE_DEFAULT, object_in);
			}

			else if (type_in.equals(TYPE_FUNCTION))
			{
				FunctionDefinition table_obj = (FunctionDefinition) object_in;

				// specificName becomes qualifier, which generateScript uses to build function names.
				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						table_obj.specificName, TYPE_FUNCTION, object_in);
			}

			else if (type_in.equals(TYPE_INDEX))
			{
				IndexDefinition table_obj = (IndexDefinition) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.name,
						"", TYPE_INDEX, object_in);
			}

			else if (type_in.equals(TYPE_PACKAGE))
			{
				DbPackage table_obj = (DbPackage) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema,
						table_obj.packageName, "", TYPE_PACKAGE, object_in);
			}

			else if (type_in.equals(TYPE_PACKAGE_BODY))
			{
				PackageBody table_obj = (PackageBody) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema,
						table_obj.name, "", TYPE_PACKAGE_BODY, object_in);
			}

			else if (type_in.equals(TYPE_PROCEDURE))
			{
				StoredProcedure table_obj = (StoredProcedure) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						table_obj.specificName,
						TYPE_PROCEDURE, object_in);
			}

			else if (type_in.equals(TYPE_RULE))
			{
				RuleObject table_obj = (RuleObject) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.name,
						"", TYPE_RULE, object_in);
			}

			else if (type_in.equals(TYPE_SEQUENCE))
			{
				SequenceObject table_obj = (SequenceObject) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema,
						table_obj._name, "", TYPE_SEQUENCE, object_in);
			}

			else if (type_in.equals(TYPE_SYNONYM))
			{
				SynonymInfo table_obj = (SynonymInfo) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_SYNONYM, object_in);
			}

			else if (type_in.equals(TYPE_TABLE))
			{
				TableInfo2 table_obj = (TableInfo2) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_TABLE, object_in);
			}

			else if (type_in.equals(TYPE_TABLE_ALL))
			{
				TableInfo2 table_obj = (TableInfo2) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_TABLE_ALL, object_in);
			}

			else if (type_in.equals(TYPE_TRIGGER))
			{
				TriggerDef table_obj = (TriggerDef) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_TRIGGER, object_in);
			}

			else if (type_in.equals(TYPE_VIEW))
			{
				ViewEntry table_obj = (ViewEntry) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_VIEW, object_in);
			}

			else if (type_in.equals(TYPE_VIEW_ALL))
			{
				ViewEntry table_obj = (ViewEntry) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_VIEW_ALL, object_in);
			}

			else if (type_in.equals(TYPE_ARRAY_TYPE))
			{
				ArrayTypeInfo table_obj = (ArrayTypeInfo) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_ARRAY_TYPE, object_in);
			}

			else if (type_in.equals(TYPE_OBJECT_TYPE))
			{
				TypeObject table_obj = (TypeObject) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_OBJECT_TYPE, object_in);
			}

			else if (type_in.equals(TYPE_TABLE_TYPE))
			{
				UserDefinedType table_obj = (UserDefinedType) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_TABLE_TYPE, object_in);
			}

			else if (type_in.equals(TYPE_CLUSTER))
			{
				ClusterInfo table_obj = (ClusterInfo) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_CLUSTER, object_in);
			}

			else if (type_in.equals(TYPE_CONSTRAINT))
			{
				// A constraint takes database and schema from its owning table, so its table field
				// has to be set before this call.
				ConstraintInfo table_obj = (ConstraintInfo) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj.table._database, table_obj.table._schema,
						table_obj._name, "", TYPE_CONSTRAINT, object_in);
			}

			else if (type_in.equals(TYPE_INDEX))
			{
				IndexDefinition table_obj = (IndexDefinition) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.name,
						"", TYPE_INDEX, object_in);
			}

			else if (type_in.equals(TYPE_TRIGGER))
			{
				TriggerDef table_obj = (TriggerDef) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_TRIGGER, object_in);
			}

			else if (type_in.equals(TYPE_DATABASE_USER))
			{
				UserObject table_obj = (UserObject) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.name,
						"", TYPE_DATABASE_USER, object_in);
			}

			else if (type_in.equals(TYPE_DATABASE_ROLE))
			{
				RoleItem table_obj = (RoleItem) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj.name,
						"", TYPE_DATABASE_ROLE, object_in);
			}

			else if (type_in.equals(TYPE_EVENT))
			{
				DatabaseObjectInfo table_obj = (DatabaseObjectInfo) object_in;

				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj._schema, table_obj._name,
						"", TYPE_EVENT, object_in);
			}

			else if (type_in.equals(TYPE_DATABASE_LINK))
			{
				ServerConnection2 table_obj = (ServerConnection2) object_in;

				// A database link passes linkKey where every other type passes the schema.
				return_data =
					new DbObjectInfo2(selected_in, source_in, conn_in,
						table_obj._database, table_obj.linkKey, table_obj._name,
						"", TYPE_DATABASE_LINK, object_in);
			}
		}

		return return_data;
	}

	/**
	 * Only TYPE_TABLE_COLUMN produces an item, wrapping the table object with the column name as
	 * sub_name_in; any other non-null type returns null.
	 */
	public static DbObjectInfo2 createColumn(boolean selected_in, String type_in,
		Object object_in, String sub_name_in,
		ConnectionProfile source_in, Connection conn_in)
	{
		DbObjectInfo2 return_data = null;

		if (type_in.equals(TYPE_TABLE_COLUMN))
		{
			TableInfo2 table_obj = (TableInfo2) object_in;

			return_data =
				new DbObjectInfo2(selected_in, source_in, conn_in,
					table_obj._database, table_obj._schema, table_obj._name,
					sub_name_in, TYPE_TABLE_COLUMN, object_in);
		}

		return return_data;
	}

	/**
	 * Returns null when type_in is null, database_name is null or empty, the type has no loader
	 * here, or the loader yields nothing; otherwise one wrapped item per loaded object, in loader
	 * order.
	 */
	public static ArrayList loadObjects(boolean selected_in, String type_in,
		String database_name, String schema_in, ConnectionProfile source_in,
		Connection conn_in, boolean with_columns)
	{
		ArrayList return_data = null;

		Collection load_data = null;

		if (type_in != null && database_name != null &&
			database_name.length() > 0)
		{
			if (type_in.equals(TYPE_DATATYPE))
			{
				load_data =
					DataTypeQuery.listTypes(source_in, conn_in, database_name,
						schema_in, DataTypeQuery.TYPE_DISTINCT_OR_BASE);
			}

			else if (type_in.equals(TYPE_DEFAULT))
			{
				load_data =
					SqlObjectLister.listObjects(source_in, conn_in, database_name,
						schema_in);
			}

			else if (type_in.equals(TYPE_FUNCTION))
			{
				load_data =
					RoutineFinder.listFunctions(source_in, conn_in,
						database_name, schema_in);
			}

			else if (type_in.equals(TYPE_INDEX))
			{
				load_data =
					IndexLoader.listIndexes(source_in, conn_in, database_name,
						schema_in);
			}

			else if (type_in.equals(TYPE_CONSTRAINT))
			{

			}

			else if (type_in.equals(TYPE_PACKAGE))
			{
				load_data =
					PackageQueries.listPackages(source_in, conn_in,
						database_name, schema_in);
			}

			else if (type_in.equals(TYPE_PACKAGE_BODY))
			{
				load_data =
					PackageBodyQueries.listPackageBodies(source_in, conn_in,
						database_name, schema_in);
			}

			else if (type_in.equals(TYPE_PROCEDURE))
			{
				load_data =
					ProcedureQueries.listProcedures(source_in, conn_in,
						database_name, schema_in);
			}

			else if (type_in.equals(TYPE_RULE))
			{
				load_data =
					RuleFinder.listRules(source_in, conn_in, database_name,
						schema_in);
			}

			else if (type_in.equals(TYPE_SEQUENCE))
			{
				load_data =
					SequenceQueries.listSequences(source_in, conn_in,
						database_name, schema_in);
			}

			else if (type_in.equals(TYPE_SYNONYM))
			{
				// Synonyms come through a SchemaGroup that addSynonyms builds from a null start;
				// only its getObjects collection is used.
				SchemaGroup schema = null;

				schema =
					SynonymQueries.addSynonyms(schema, source_in, conn_in,
						database_name, schema_in, true, false);

				if (schema != null)
				{
					if (schema.getObjects() != null)
					{
						load_data = schema.getObjects();
					}
				}
			}

			else if (type_in.equals(TYPE_TABLE))
			{
				SchemaGroup schema = null;

				// TYPE_TABLE and TYPE_TABLE_ALL call the same lister with last argument 1 and 0
				// respectively; views do the same below through listViewsOfKind.
				schema =
					SchemaTableLister.listTablesOfKind(source_in, conn_in, database_name,
						schema_in, true, with_columns, 1);

				if (schema != null)
				{
					if (schema.getTables() != null)
					{
						load_data = schema.getTables();
					}
				}
			}

			else if (type_in.equals(TYPE_TABLE_ALL))
			{
				SchemaGroup schema = null;

				schema =
					SchemaTableLister.listTablesOfKind(source_in, conn_in, database_name,
						schema_in, true, with_columns, 0);

				if (schema != null)
				{
					if (schema.getTables() != null)
					{
						load_data = schema.getTables();
					}
				}
			}

			else if (type_in.equals(TYPE_TRIGGER))
			{
				load_data =
					TriggerLoader.listTriggers(source_in, conn_in,
						database_name, schema_in, null, null);
			}

			else if (type_in.equals(TYPE_VIEW))
			{
				SchemaGroup schema = null;

				schema =
					SchemaTableLister.listViewsOfKind(source_in, conn_in, database_name,
						schema_in, true, with_columns, 1);

				if (schema != null)
				{
					if (schema.getTables() != null)
					{
						load_data = schema.getTables();
					}
				}
			}

			else if (type_in.equals(TYPE_VIEW_ALL))
			{
				SchemaGroup schema = null;

				schema =
					SchemaTableLister.listViewsOfKind(source_in, conn_in, database_name,
						schema_in, true, with_columns, 0);

				if (schema != null)
				{
					if (schema.getTables() != null)
					{
						load_data = schema.getTables();
					}
				}
			}

			else if (type_in.equals(TYPE_ARRAY_TYPE))
			{
				load_data =
					OracleArrayTypeQuery.findArrayTypes(source_in, conn_in, database_name,
						schema_in);
			}

			else if (type_in.equals(TYPE_OBJECT_TYPE))
			{
				load_data =
					TypeCatalogQueries.listTypes(source_in, conn_in,
						database_name, schema_in);
			}

			else if (type_in.equals(TYPE_TABLE_TYPE))
			{
				load_data =
					CollectionTypeQuery.listCollectionTypes(source_in, conn_in,
						database_name, schema_in);
			}

			else if (type_in.equals(TYPE_CLUSTER))
			{
				load_data =
					OracleClusterReader.loadClusters(source_in, conn_in,
						database_name, schema_in);
			}
		}

		if (load_data != null && load_data.size() > 0)
		{
			return_data = new ArrayList();

			Iterator iter = load_data.iterator();
			DbObjectInfo2 object_obj = null;
			Object data_obj = null;

			// Both dialect flags are computed once, before the loop, from source_in, so source_in
			// must be non-null whenever anything was loaded.
			boolean fix_mysql_schema = source_in.isMySql();

			boolean fix_postgres_schema = source_in.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
				ConnectionProfile.VERSION_7_2_B);

			while (iter.hasNext())
			{
				data_obj = iter.next();
				// Items are wrapped with the three-argument create, so each carries a null profile
				// and connection.
				object_obj = create(selected_in, type_in, data_obj);

				// The override replaces the schema create copied from each object: under isMySql,
				// or PostgreSQL at or below VERSION_7_2_B, every item gets DEFAULT_SCHEMA_NAME.
				if (fix_mysql_schema || fix_postgres_schema)
				{
					object_obj.setSchema(DEFAULT_SCHEMA_NAME);
				}

				return_data.add(object_obj);
			}
		}

		return return_data;
	}

	/**
	 * Null-aware inequality: two nulls are equal, one null is a difference, otherwise equals
	 * decides; (null, null) gives false, ("a", null) true and ("a", "a") false.
	 */
	private static boolean differs(String string_a, String string_b)
	{
		boolean return_value;

		if (string_a != null && string_b != null)
		{
			return_value = !string_a.equals(string_b);
		}

		else if (string_a == null && string_b == null)
		{
			return_value = false;
		}

		else
		{
			return_value = true;
		}

		return return_value;
	}

	/**
	 * Only _selected, _name, _type and _schema are compared. Database, qualifier and the wrapped
	 * object are ignored.
	 */
	public static boolean isChanged(DbObjectInfo2 object_a, DbObjectInfo2 object_b)
	{
		boolean return_value;

		// Exactly one null argument counts as a change.
		if ((object_a == null && object_b != null) ||
			(object_b == null && object_a != null))
		{
			return_value = true;
		}

		else if (object_a._selected != object_b._selected)
		{
			return_value = true;
		}

		else if (differs(object_a._name, object_b._name))
		{
			return_value = true;
		}

		else if (differs(object_a._type, object_b._type))
		{
			return_value = true;
		}

		else if (differs(object_a._schema, object_b._schema))
		{
			return_value = true;
		}

		else
		{
			return_value = false;
		}

		return return_value;
	}

	/**
	 * Same as listObjects with all_object_types false, so no index, constraint or trigger
	 * headings.
	 */
	public static ArrayList<DbObjectInfo2> listAll(ConnectionProfile conn)
	{
		return listObjects(conn, false);
	}

	/**
	 * Picks the first dialect predicate that holds and returns its headings in the order they are
	 * added; a profile matching none gets an empty list. all_object_types inserts index,
	 * constraint and trigger headings at a fixed point in each dialect's order, and only index and
	 * constraint headings for isNCluster.
	 */
	public static ArrayList<DbObjectInfo2> listObjects(ConnectionProfile source_in,
		boolean all_object_types)
	{
		ArrayList<DbObjectInfo2> return_data = new ArrayList<DbObjectInfo2>();

		if (source_in.isDb2Luw())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables,
				TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
			return_data.add(new DbObjectInfo2(SchemaStrings.aliases,
				TYPE_SYNONYM));
			return_data.add(new DbObjectInfo2(SchemaStrings.sequences,
				TYPE_SEQUENCE));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes,
					TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			return_data.add(new DbObjectInfo2(SchemaStrings.storedProcedures, TYPE_PROCEDURE));
			return_data.add(new DbObjectInfo2(SchemaStrings.userDefinedFunctions,
				TYPE_FUNCTION));
			return_data.add(new DbObjectInfo2(SchemaStrings.userDefinedDataTypes,
				TYPE_DATATYPE));
		}
		else if (source_in.isDb2iSeries())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables,
				TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
			return_data.add(new DbObjectInfo2(SchemaStrings.aliases,
				TYPE_SYNONYM));
			return_data.add(new DbObjectInfo2(SchemaStrings.sequences,
				TYPE_SEQUENCE));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes,
					TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			return_data.add(new DbObjectInfo2(SchemaStrings.storedProcedures, TYPE_PROCEDURE));
			return_data.add(new DbObjectInfo2(SchemaStrings.userDefinedFunctions,
				TYPE_FUNCTION));
			return_data.add(new DbObjectInfo2(SchemaStrings.userDefinedDataTypes,
				TYPE_DATATYPE));
		}
		else if (source_in.isSqlServer())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.userDefinedDataTypes, TYPE_DATATYPE));
			return_data.add(new DbObjectInfo2(SchemaStrings.defaults, TYPE_DEFAULT));
			return_data.add(new DbObjectInfo2(SchemaStrings.rules, TYPE_RULE));
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
			return_data.add(new DbObjectInfo2(SchemaStrings.storedProcedures, TYPE_PROCEDURE));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes, TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			// The function heading appears only from VERSION_8_0 up.
			boolean sql_version = source_in.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,
				ConnectionProfile.VERSION_8_0);

			if (sql_version)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.userDefinedFunctions, TYPE_FUNCTION));
			}
		}
		else if (source_in.isSybaseAse())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.userDefinedDataTypes,
				TYPE_DATATYPE));
			return_data.add(new DbObjectInfo2(SchemaStrings.defaults, TYPE_DEFAULT));
			return_data.add(new DbObjectInfo2(SchemaStrings.rules, TYPE_RULE));
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes, TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			return_data.add(new DbObjectInfo2(SchemaStrings.storedProcedures, TYPE_PROCEDURE));

			// At VERSION_15_0 or above a function heading is added with a literal title rather
			// than a SchemaStrings entry.
			boolean sql_version = source_in.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,
				ConnectionProfile.VERSION_15_0);

			if (sql_version)
			{
				return_data.add(new DbObjectInfo2("User Defined Functions", TYPE_FUNCTION));
			}
		}
		else if (source_in.isSybaseAnywhere())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes, TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			return_data.add(new DbObjectInfo2(SchemaStrings.storedProcedures, TYPE_PROCEDURE));
			// The domains heading maps to TYPE_DATATYPE, not TYPE_DOMAIN, here and for isSybaseIq.
			return_data.add(new DbObjectInfo2(SchemaStrings.domains, TYPE_DATATYPE));
		}
		else if (source_in.isSybaseIq())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
			return_data.add(new DbObjectInfo2(SchemaStrings.storedProcedures, TYPE_PROCEDURE));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes, TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			return_data.add(new DbObjectInfo2(SchemaStrings.domains, TYPE_DATATYPE));
		}
		else if (source_in.isInformix())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
			return_data.add(new DbObjectInfo2(SchemaStrings.synonyms,
				TYPE_SYNONYM));

			// Sequences need VERSION_10_0_C or later, while functions and data types below need
			// VERSION_9_30 or later.
			if (source_in.isInformixVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_C))
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.sequences, TYPE_SEQUENCE));
			}

			return_data.add(new DbObjectInfo2(SchemaStrings.procedures, TYPE_PROCEDURE));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes, TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			if (source_in.isInformixVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_30))
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.functions, TYPE_FUNCTION));
				return_data.add(new DbObjectInfo2(SchemaStrings.datatypes, TYPE_DATATYPE));
			}
		}
		else if (source_in.isPostgres())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
			return_data.add(new DbObjectInfo2(SchemaStrings.sequences, TYPE_SEQUENCE));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes, TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			return_data.add(new DbObjectInfo2(SchemaStrings.procedures, TYPE_PROCEDURE));
			return_data.add(new DbObjectInfo2(SchemaStrings.functions, TYPE_FUNCTION));
			return_data.add(new DbObjectInfo2(SchemaStrings.rules, TYPE_RULE));
		}
		else if (source_in.isNCluster())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes, TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
			}
		}
		else if (source_in.isMySql())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));

			// Below VERSION_5_0 only the tables heading is returned, even with all_object_types.
			if (source_in.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0))
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
				return_data.add(new DbObjectInfo2(SchemaStrings.procedures, TYPE_PROCEDURE));

				if (all_object_types)
				{
					return_data.add(new DbObjectInfo2(SchemaStrings.indexes, TYPE_INDEX));
					return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
						TYPE_CONSTRAINT));
					return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
						TYPE_TRIGGER));
				}

				return_data.add(new DbObjectInfo2(SchemaStrings.functions, TYPE_FUNCTION));
			}
		}
		else if (source_in.isOracle())
		{
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
			return_data.add(new DbObjectInfo2(SchemaStrings.synonyms,
				TYPE_SYNONYM));
			return_data.add(new DbObjectInfo2(SchemaStrings.sequences,
				TYPE_SEQUENCE));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes,
					TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			// Package, package body, object type, table type, array type and cluster headings
			// appear only in this branch.
			return_data.add(new DbObjectInfo2(SchemaStrings.packages, TYPE_PACKAGE));
			return_data.add(new DbObjectInfo2(SchemaStrings.packageBodies,
				TYPE_PACKAGE_BODY));
			return_data.add(new DbObjectInfo2(SchemaStrings.procedures, TYPE_PROCEDURE));
			return_data.add(new DbObjectInfo2(SchemaStrings.functions, TYPE_FUNCTION));
			return_data.add(new DbObjectInfo2(SchemaStrings.objectTypes, TYPE_OBJECT_TYPE));
			return_data.add(new DbObjectInfo2(SchemaStrings.tableTypes, TYPE_TABLE_TYPE));
			return_data.add(new DbObjectInfo2(SchemaStrings.arrayTypes, TYPE_ARRAY_TYPE));
			return_data.add(new DbObjectInfo2(SchemaStrings.clusters, TYPE_CLUSTER));
		}
		else if (source_in.isDerby())
		{
			// Derby lists synonyms but no sequences, data types or rules.
			return_data.add(new DbObjectInfo2(SchemaStrings.tables, TYPE_TABLE));
			return_data.add(new DbObjectInfo2(SchemaStrings.views, TYPE_VIEW));
			return_data.add(new DbObjectInfo2(SchemaStrings.synonyms,
				TYPE_SYNONYM));

			if (all_object_types)
			{
				return_data.add(new DbObjectInfo2(SchemaStrings.indexes,
					TYPE_INDEX));
				return_data.add(new DbObjectInfo2(SchemaStrings.constraints,
					TYPE_CONSTRAINT));
				return_data.add(new DbObjectInfo2(SchemaStrings.triggers,
					TYPE_TRIGGER));
			}

			return_data.add(new DbObjectInfo2(SchemaStrings.procedures, TYPE_PROCEDURE));
			return_data.add(new DbObjectInfo2(SchemaStrings.functions, TYPE_FUNCTION));
		}

		return return_data;
	}
}
