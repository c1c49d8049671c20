/*
 * Generates ALTER TABLE text that adds, drops or changes table columns for whichever database
 * dialect the ConnectionProfile reports, returning the statements as strings rather than running
 * them. buildAlterColumnSql compares an old and a new TableColumn2 attribute by attribute, then
 * emits only the clauses the chosen dialect handles for the attributes that differ. When it writes
 * several statements, it joins them with a newline, the caller's separator and another newline.
 * The single-column add and drop methods write an "ALTER TABLE <table>" prefix and then call the
 * multi-column clause builders, which use buildColumnDefinition for each full column definition.
 * Every method is static and builds its text in its own StringBuilder, so calls share no state
 * beyond the NEWLINE constant.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Every public method picks its dialect with an if/else chain over the profile's is... tests, so
 * only the first matching branch adds text. A profile that matches none of them gets an empty
 * result, or just the shared ALTER TABLE prefix where a method writes one.
 */
public class AlterStatementBuilder {

	/**
	 * A bare "\n" written on both sides of each separator between statements. It does not depend
	 * on the lineEnding argument that several methods also take.
	 */
	private static final String NEWLINE = "\n";
	
	// Build the ALTER TABLE statements
	public static String buildAlterColumnSql(ConnectionProfile profile, TableColumn2 oldColumn, TableColumn2 newColumn,
			TableInfo2 table, String separator, String lineEnding, boolean displayCharset,
			String openQuote, String closeQuote, boolean useSchema) {
		
		// Returns null when none of the compared attributes differ. Otherwise it returns the
		// statements for the active dialect, which can be an empty string when the only
		// differences are ones that branch ignores; for example, a charset-only change on
		// PostgreSQL gives "". Statements are appended in a fixed order per dialect. A later
		// statement is preceded by NEWLINE, separator, NEWLINE only when text is already present,
		// so the result never starts with a separator.
		StringBuilder sql = new StringBuilder();
		
		// One flag per compared attribute. Several flags follow fields with different names:
		// smallIntChanged follows selfReference, invisChanged follows versioned, and
		// commentChanged follows extraOption.
		boolean nameChanged = false;
		boolean typeChanged = false;
		boolean nullableChanged = false;
		boolean defaultChanged = false;
		boolean genChanged = false;
		boolean incrementChanged = false;
		boolean identityChanged = false;
		boolean startChanged = false;
		boolean cacheChanged = false;
		boolean minChanged = false;
		boolean maxChanged = false;
		boolean cycleChanged = false;
		boolean orderChanged = false;
		boolean charSetChanged = false;
		boolean collChanged = false;
		boolean commentChanged = false;
		boolean rowVersionChanged = false;
		boolean smallIntChanged = false;
		boolean unsignedChanged = false;
		boolean sparseChanged = false;
		boolean hiddenChanged = false;
		boolean invisChanged = false;
		boolean encryptChanged = false;
		boolean compressChanged = false;
		boolean fromChanged = false;
		boolean toChanged = false;
		
		// Determine which items are changed so we can only apply those.
		if (oldColumn.unsigned != newColumn.unsigned)
			unsignedChanged = true;
		if (oldColumn.sparse != newColumn.sparse)
			sparseChanged = true;
		// This two-part test counts a change when the old value is null and the new one is not, or
		// when the old value is non-null and equals fails. Since equals(null) is false, a move
		// from a value to null also counts, while two nulls do not.
		if ((oldColumn._charset == null && newColumn._charset != null) ||
			(oldColumn._charset != null && !oldColumn._charset.equals(newColumn._charset)))
			charSetChanged = true;
		if ((oldColumn.collationName == null && newColumn.collationName != null) ||
			(oldColumn.collationName != null && !oldColumn.collationName.equals(newColumn.collationName)))
			collChanged = true;
		// The comment test is looser on one side. Going from null to "" is not a change, but going
		// from null to "x" is, and so is going from "x" to "" or to null.
		if ((oldColumn.extraOption == null && newColumn.extraOption != null && newColumn.extraOption.length() > 0) ||
			(oldColumn.extraOption != null && !oldColumn.extraOption.equals(newColumn.extraOption)))
			commentChanged = true;
		if (oldColumn.rowVersion != newColumn.rowVersion)
			rowVersionChanged = true;
		if (oldColumn.selfReference != newColumn.selfReference)
			smallIntChanged = true;
		// These comparisons call equals on oldColumn's values with no null check. So _name,
		// _nullable, defaultValue, dataType, typeLength, numericPrecision and numericScale of the
		// old column must be non-null, or a NullPointerException is thrown here.
		if (!oldColumn._name.equals(newColumn._name))
			nameChanged = true;
		if (!oldColumn._nullable.equals(newColumn._nullable))
			nullableChanged = true;
		if (!oldColumn.defaultValue.equals(newColumn.defaultValue))
			defaultChanged = true;
		// A difference in any one of the four type parts marks the whole type as changed. The
		// dialect branches then restate the complete new type from dataType plus typeSpec rather
		// than just the part that moved.
		if (!oldColumn.dataType.equals(newColumn.dataType) ||
			!oldColumn.typeLength.equals(newColumn.typeLength) ||
			!oldColumn.numericPrecision.equals(newColumn.numericPrecision) ||
			!oldColumn.numericScale.equals(newColumn.numericScale))
			typeChanged = true;
		// The identity and interval attributes use a three-part test that treats nulls
		// symmetrically. Null to a value, a value to null, and two unequal non-null values each
		// count as a change; two nulls count as unchanged.
		if ((oldColumn.generation == null && newColumn.generation != null) ||
			(oldColumn.generation != null && newColumn.generation == null) ||
			(oldColumn.generation != null && newColumn.generation != null && !oldColumn.generation.equals(newColumn.generation)))
			genChanged = true;
		if ((oldColumn.identityIncrement == null && newColumn.identityIncrement != null) ||
			(oldColumn.identityIncrement != null && newColumn.identityIncrement == null) ||
			(oldColumn.identityIncrement != null && newColumn.identityIncrement != null && !oldColumn.identityIncrement.equals(newColumn.identityIncrement)))
			incrementChanged = true;
		// Compares isIdentity as a boolean. Of the dialect branches below, only the MySQL one
		// reads identityChanged, to decide whether to restate the definition with or without
		// AUTO_INCREMENT.
		if (oldColumn.isIdentity() != newColumn.isIdentity())
			identityChanged = true;
		if ((oldColumn.identityStart == null && newColumn.identityStart != null) ||
			(oldColumn.identityStart != null && newColumn.identityStart == null) ||
			(oldColumn.identityStart != null && newColumn.identityStart != null && !oldColumn.identityStart.equals(newColumn.identityStart)))
			startChanged = true;
		if ((oldColumn.identityCache == null && newColumn.identityCache != null) ||
			(oldColumn.identityCache != null && newColumn.identityCache == null) ||
			(oldColumn.identityCache != null && newColumn.identityCache != null && !oldColumn.identityCache.equals(newColumn.identityCache)))
			cacheChanged = true;
		if ((oldColumn.identityMinValue == null && newColumn.identityMinValue != null) ||
			(oldColumn.identityMinValue != null && newColumn.identityMinValue == null) ||
			(oldColumn.identityMinValue != null && newColumn.identityMinValue != null && !oldColumn.identityMinValue.equals(newColumn.identityMinValue)))
			minChanged = true;
		if ((oldColumn.identityMaxValue == null && newColumn.identityMaxValue != null) ||
			(oldColumn.identityMaxValue != null && newColumn.identityMaxValue == null) ||
			(oldColumn.identityMaxValue != null && newColumn.identityMaxValue != null && !oldColumn.identityMaxValue.equals(newColumn.identityMaxValue)))
			maxChanged = true;
		if ((oldColumn.identityCycle == null && newColumn.identityCycle != null) ||
			(oldColumn.identityCycle != null && newColumn.identityCycle == null) ||
			(oldColumn.identityCycle != null && newColumn.identityCycle != null && !oldColumn.identityCycle.equals(newColumn.identityCycle)))
			cycleChanged = true;
		if ((oldColumn.identityOrder == null && newColumn.identityOrder != null) ||
			(oldColumn.identityOrder != null && newColumn.identityOrder == null) ||
			(oldColumn.identityOrder != null && newColumn.identityOrder != null && !oldColumn.identityOrder.equals(newColumn.identityOrder)))
			orderChanged = true;
		// hiddenChanged is read only inside the Oracle MODIFY clause, where it chooses between an
		// ENCRYPT and a DECRYPT suffix.
		if (oldColumn.hidden != newColumn.hidden)
			hiddenChanged = true;
		// The versioned flag feeds invisChanged. Oracle uses that flag both to open its MODIFY
		// clause and to choose SALT or NO SALT inside ENCRYPT.
		if (oldColumn.versioned != newColumn.versioned)
			invisChanged = true;
		// In the Oracle branch, encryption supplies the USING value and compression the IDENTIFIED
		// BY value; both are compared with the two-part test.
		if ((oldColumn.encryption == null && newColumn.encryption != null) ||
			(oldColumn.encryption != null && !oldColumn.encryption.equals(newColumn.encryption)))
			encryptChanged = true;
		if ((oldColumn.compression == null && newColumn.compression != null) ||
			(oldColumn.compression != null && !oldColumn.compression.equals(newColumn.compression)))
			compressChanged = true;
		// intervalFrom and intervalTo are read only by the Informix branch, where either one
		// changing triggers a full MODIFY of the column.
		if ((oldColumn.intervalFrom == null && newColumn.intervalFrom != null) ||
			(oldColumn.intervalFrom != null && newColumn.intervalFrom == null) ||
			(oldColumn.intervalFrom != null && newColumn.intervalFrom != null && !oldColumn.intervalFrom.equals(newColumn.intervalFrom)))
			fromChanged = true;
		if ((oldColumn.intervalTo == null && newColumn.intervalTo != null) ||
			(oldColumn.intervalTo != null && newColumn.intervalTo == null) ||
			(oldColumn.intervalTo != null && newColumn.intervalTo != null && !oldColumn.intervalTo.equals(newColumn.intervalTo)))
			toChanged = true;
			
		// This early exit lets callers tell "nothing differs" (null) from "differences this
		// dialect does not express" (possibly an empty string).
		if (!charSetChanged && !collChanged && !unsignedChanged && !sparseChanged && !commentChanged && !rowVersionChanged && !smallIntChanged &&
			!nameChanged && !typeChanged && !fromChanged && !toChanged && !defaultChanged && !nullableChanged &&
			!genChanged && !incrementChanged && !startChanged && !cacheChanged && !minChanged && !maxChanged && !cycleChanged && !orderChanged &&
			!invisChanged && !encryptChanged && !compressChanged) {
			// If nothing has changed we process nothing.
			return null;
		}

		// DB2 LUW acts only on type, rowVersion and selfReference differences, and writes each as
		// its own ALTER statement.
		if (profile.isDb2Luw()) {
            // A rowVersion change on its own still restates the full new type. FOR BIT DATA is
            // added when the new column has rowVersion set; clearing the flag restates the type
            // without that clause.
            if (typeChanged || rowVersionChanged) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" SET DATA TYPE ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
                if (newColumn.rowVersion)
                    sql.append(" FOR BIT DATA");
            }                
            // Here selfReference controls value compression: true writes COMPRESS SYSTEM DEFAULT
            // and false writes COMPRESS OFF. This matches the suffix buildColumnDefinition writes
            // for new DB2 LUW columns.
            if (smallIntChanged) {
                // This guard is repeated throughout: a separator goes only between two statements.
                // With sql holding "A" and separator ";", the buffer becomes "A\n;\n" before the
                // next ALTER is appended.
                if (sql.length() > 0) {
	                sql.append(NEWLINE);
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
                sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" COMPRESS");
                if (newColumn.selfReference)
	                sql.append(" SYSTEM DEFAULT");
                else
	                sql.append(" OFF");
            }
        } else if (profile.isDb2iSeries()) {
            // DB2 for i gathers every changed attribute into one ALTER COLUMN statement. Clauses
            // follow in a fixed order: type, nullability, default, generation, increment, restart,
            // cache, min, max, cycle, order. A name change alone writes nothing on this dialect.
            if (typeChanged || nullableChanged || defaultChanged || genChanged || incrementChanged || startChanged || cacheChanged || minChanged || maxChanged || cycleChanged || orderChanged) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER COLUMN ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                if (typeChanged) {
	                sql.append(" SET DATA TYPE ");
	                sql.append(newColumn.dataType);
	                sql.append(newColumn.typeSpec(profile));
                }
                // The nullability clause has surrounding spaces, so it can be followed directly by
                // the next clause.
                if (nullableChanged) {
                    // isTrueValue on _nullable means the column accepts nulls, so a set flag drops
                    // NOT NULL.
                    if (TableColumn2.isTrueValue(newColumn._nullable))
                        sql.append(" DROP NOT NULL ");
                    else
                        sql.append(" SET NOT NULL ");
                }
                // newColumn.defaultValue is dereferenced without a null check. An empty value
                // drops the default; any other text is inserted as written, with no quoting.
                if (defaultChanged) {
                    if (newColumn.defaultValue.length() > 0)
                    	sql.append(" SET DEFAULT " + newColumn.defaultValue);
                    else
                    	sql.append(" DROP DEFAULT ");
                }
				// When isTrueValue(generation) is false, the identity is dropped. Otherwise only
				// the exact strings ALWAYS and DEFAULT produce a clause; any other value that
				// counts as true adds nothing.
				if (genChanged) {
					if (!TableColumn2.isTrueValue(newColumn.generation))
						sql.append(" DROP IDENTITY ");
					else if (newColumn.generation.equals("ALWAYS"))
						sql.append(" SET GENERATED ALWAYS ");
					else if (newColumn.generation.equals("DEFAULT"))
						sql.append(" SET GENERATED BY DEFAULT ");
				}
				// The increment and restart values are concatenated verbatim after their keywords,
				// so the caller supplies them already formatted for SQL.
				if (incrementChanged) {
					sql.append(" SET INCREMENT BY " + newColumn.identityIncrement);
				}
				if (startChanged) {
					sql.append(" RESTART WITH " + newColumn.identityStart);
				}
				// Cache, min and max follow one pattern. A non-empty new value sets the option;
				// null or empty switches it off with the NO form. For example, a cache of 20 gives
				// SET CACHE 20, and a blank cache gives SET NO CACHE.
				if (cacheChanged) {
					if (newColumn.identityCache != null && newColumn.identityCache.length() > 0) {
						sql.append(" SET CACHE " + newColumn.identityCache);
					} else {
						sql.append(" SET NO CACHE ");
					}
				}
				if (minChanged) {
					if (newColumn.identityMinValue != null && newColumn.identityMinValue.length() > 0) {
						sql.append(" SET MINVALUE " + newColumn.identityMinValue);
					} else {
						sql.append(" SET NO MINVALUE ");
					}
				}
				if (maxChanged) {
					if (newColumn.identityMaxValue != null && newColumn.identityMaxValue.length() > 0) {
						sql.append(" SET MAXVALUE " + newColumn.identityMaxValue);
					} else {
						sql.append(" SET NO MAXVALUE ");
					}
				}
				// Cycle and order are treated as flags through isTrueValue, so their values decide
				// between the SET and SET NO forms.
				if (cycleChanged) {
					if (TableColumn2.isTrueValue(newColumn.identityCycle)) {
						sql.append(" SET CYCLE ");
					} else {
						sql.append(" SET NO CYCLE ");
					}
				}
				if (orderChanged) {
					if (TableColumn2.isTrueValue(newColumn.identityOrder)) {
						sql.append(" SET ORDER ");
					} else {
						sql.append(" SET NO ORDER ");
					}
				}
            }
        } else if (profile.isOracle()) {
            // Oracle restates the column's full type inside MODIFY ( ... ) whenever any of these
            // flags is set, even if the type itself did not change. It then appends only the
            // clauses whose own flag changed.
            if (typeChanged || defaultChanged || nullableChanged || invisChanged || encryptChanged || compressChanged) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" MODIFY ( ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
                // A cleared default is written as DEFAULT NULL instead of being omitted. Leaving
                // the clause out would keep the old default in place.
                if (defaultChanged) {
                    sql.append(" DEFAULT ");
                    if (newColumn.defaultValue != null && newColumn.defaultValue.length() > 0)
                        sql.append(newColumn.defaultValue);
                    else
                    	sql.append("NULL");
                }
                if (nullableChanged) {
                    if (TableColumn2.isTrueValue(newColumn._nullable))
                    	sql.append(" NULL");
                    else
                    	sql.append(" NOT NULL");
                }
                // When hidden changed to true, ENCRYPT is followed by USING '<encryption>',
                // IDENTIFIED BY "<compression>" and SALT or NO SALT, each written only when its
                // own flag changed. When hidden changed to false, only DECRYPT is written.
                if (hiddenChanged) {
					if (newColumn.hidden) {
						sql.append(" ENCRYPT");
						if (encryptChanged)
							sql.append(" USING '" + newColumn.encryption + "'");
						if (compressChanged)
							sql.append(" IDENTIFIED BY \"" + newColumn.compression + "\"");
						if (invisChanged) {
							if (newColumn.versioned)
								sql.append(" SALT");
							else
								sql.append(" NO SALT");
						}
					} else {
						sql.append(" DECRYPT");
					}
				}
                
                // Closes the parenthesis opened by MODIFY ( and ends the first Oracle statement.
                sql.append(" )");
            }
            // The rename is emitted only when isOracleVersion(VERSION_GREATER_OR_EQUAL, VERSION_9_0_F) holds. Otherwise a
            // name change produces no SQL on Oracle.
            if (nameChanged && profile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
                // The rename is a separate statement, so it is separated from any MODIFY written
                // above. It uses the old rendered name, since the MODIFY statement has not renamed
                // anything.
                if (sql.length() > 0) {
	                sql.append(NEWLINE); 
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
                sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" RENAME COLUMN ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" TO ");
                sql.append(newColumn.renderName(profile, useSchema, openQuote, closeQuote));
            }
        } else if (profile.isSqlServer()) {
            // SQL Server's ALTER COLUMN restates type and nullability together. That is why the
            // NULL or NOT NULL suffix is written here on every run, not only when nullability
            // changed.
            if (collChanged || typeChanged || nullableChanged) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER COLUMN ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
                // A collation is appended only when it changed and the new value is non-empty. A
                // collation cleared to empty just restates the type.
                if (collChanged && newColumn.collationName != null && newColumn.collationName.length() > 0)
                	sql.append(" COLLATE " + newColumn.collationName);
				// Calculated new columns are always written NOT NULL. A non-calculated column
				// follows isTrueValue(_nullable): true gives NULL and false gives NOT NULL.
				if (newColumn.isCalculated() || !TableColumn2.isTrueValue(newColumn._nullable))
					sql.append(" NOT NULL");
				else
					sql.append(" NULL");
            }
            // The name of the old default constraint is taken from oldColumn.collation, not from
            // any default field. New columns that are calculated skip the whole default
            // replacement.
            if (!newColumn.isCalculated() && defaultChanged) {
            	// Replace the default constraint: drop the old one, then add the new one.
				if (oldColumn.collation != null && oldColumn.collation.length() > 0) {
	                if (sql.length() > 0) {
		                sql.append(NEWLINE); 
		                sql.append(separator);
		                sql.append(NEWLINE); 
	                }
                	sql.append("ALTER TABLE ");
	                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
	                sql.append(" DROP CONSTRAINT ");
	                sql.append(openQuote);
	                sql.append(oldColumn.collation);
	                sql.append(closeQuote);
				}
            	// When the new default is empty, processing stops after the DROP CONSTRAINT and no
            	// ADD CONSTRAINT is written.
            	if (newColumn.defaultValue != null && newColumn.defaultValue.length() > 0) {
	                if (sql.length() > 0) {
		                sql.append(NEWLINE); 
		                sql.append(separator);
		                sql.append(NEWLINE); 
	                }
	                sql.append("ALTER TABLE ");            	
	                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
	                sql.append(" ADD CONSTRAINT ");
					// When the old column had a constraint name, the new constraint reuses it.
					// Otherwise a name is built from the table and column.
					if (oldColumn.collation != null && oldColumn.collation.length() > 0) {
						sql.append(openQuote);
						sql.append(oldColumn.collation);
						sql.append(closeQuote);
					} else {
						// Derive the constraint name from schema, table and column
						sql.append(openQuote);
						// Derived name example: with schema dbo, table orders, old column qty,
						// openQuote "[" and closeQuote "]", this writes [DF_dbo_orders_qty]. The
						// parts are raw field values joined by underscores inside one pair of
						// quotes.
						sql.append("DF_");
						sql.append(table._schema);
						sql.append("_");
						sql.append(table._name);
						sql.append("_");
						sql.append(oldColumn._name);
						sql.append(closeQuote);
					}
	                sql.append(" DEFAULT ");
	                sql.append(newColumn.defaultValue);
	                sql.append(" FOR ");
	                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
            	}
            }
            // The rename calls the sp_rename procedure. The table reference and the old _name are
            // joined by a dot inside one N'' literal, and the new _name goes in a second literal.
            // The column names are the stored _name values, not rendered ones.
            if (nameChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE); 
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
                sql.append("EXEC dbo.sp_rename N'");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(".");
                sql.append(oldColumn._name);
                sql.append("' , N'");
                sql.append(newColumn._name);
                sql.append("', 'COLUMN'");
            }
        } else if (profile.isSybaseAse()) {
            // Type and nullability changes on ASE are emitted only when isSybaseAseVersion(VERSION_GREATER_OR_EQUAL,
            // VERSION_11_5) holds. The default and rename blocks below have no such check.
            if ((typeChanged || nullableChanged) && profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" MODIFY ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
                // Because this MODIFY also runs for type-only changes, NULL or NOT NULL is written
                // every time. That keeps the column's nullability as isTrueValue(_nullable) states
                // it.
                if (TableColumn2.isTrueValue(newColumn._nullable))
                	sql.append(" NULL");
                else
                	sql.append(" NOT NULL");
            }
            // The REPLACE ... DEFAULT form is not limited by the version check above. A cleared
            // default becomes DEFAULT NULL.
            if (defaultChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE);
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" REPLACE ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" DEFAULT ");
                if (newColumn.defaultValue != null && newColumn.defaultValue.length() > 0)
                	sql.append(newColumn.defaultValue);
                else
                	sql.append("NULL");
            }
            if (nameChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE); 
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	// The table part comes from table.getName() instead of buildColumnListForTable.
            	// The old and new column names are the raw _name values, and both are joined into
            	// single-quoted N'' literals.
            	sql.append("sp_rename N'" + table.getName() + "." + oldColumn._name + "', N'" + newColumn._name + "'");
            }
        } else if (profile.isSybaseAnywhere()) {
            // An unsigned change also triggers MODIFY. UNSIGNED goes before the type name here,
            // whereas the MySQL branch writes it after the type. Nullability is appended only when
            // it changed.
            if (typeChanged || nullableChanged || unsignedChanged) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" MODIFY ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" ");
                if (newColumn.unsigned)
                	sql.append("UNSIGNED ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
                if (nullableChanged) {
					if (TableColumn2.isTrueValue(newColumn._nullable))
						sql.append(" NULL");
					else
						sql.append(" NOT NULL");
				}
            }
            // Defaults use the ALTER <column> form: a non-empty new default gives SET DEFAULT
            // <value>, and an empty one gives DROP DEFAULT.
            if (defaultChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE); 
	                sql.append(separator);
	                sql.append(NEWLINE); 
				}
                sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                if (newColumn.defaultValue != null && newColumn.defaultValue.length() > 0) {
                	sql.append(" SET DEFAULT ");
                	sql.append(newColumn.defaultValue);
                } else {
                	sql.append(" DROP DEFAULT");
                }
            }
            // Renames are written last, with the old rendered name first and the new rendered name
            // after TO.
            if (nameChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE);
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" RENAME ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" TO ");
                sql.append(newColumn.renderName(profile, useSchema, openQuote, closeQuote));
            }
        } else if (profile.isSybaseIq()) {
            // Sybase IQ gets the same three statements as Sybase Anywhere, in the same order and
            // with the same conditions.
            if (typeChanged || nullableChanged || unsignedChanged) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" MODIFY ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" ");
                if (newColumn.unsigned)
                	sql.append("UNSIGNED ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
                if (nullableChanged) {
			        if (TableColumn2.isTrueValue(newColumn._nullable))
			        	sql.append(" NULL");
			        else
			        	sql.append(" NOT NULL");
                }
            }
            if (defaultChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE);
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                if (newColumn.defaultValue != null && newColumn.defaultValue.length() > 0) {
                	sql.append(" SET DEFAULT ");
                	sql.append(newColumn.defaultValue);
                }
                else
                	sql.append(" DROP DEFAULT");
            }
            if (nameChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE); 
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" RENAME ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" TO ");
                sql.append(newColumn.renderName(profile, useSchema, openQuote, closeQuote));
            }
        } else if (profile.isInformix()) {
            // Informix MODIFY rewrites the whole column, so any of these changes restates the new
            // default (if non-empty) and NOT NULL (if not nullable). A nullable column gets no
            // explicit NULL, so leaving the clause out makes it nullable.
            if (typeChanged || fromChanged || toChanged || defaultChanged || nullableChanged) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" MODIFY (");
                // The column is named by its raw _name without quoting, while the other dialects
                // use renderName.
                sql.append(oldColumn._name);
                sql.append(" ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
                if (newColumn.defaultValue != null && newColumn.defaultValue.length() > 0) {
                	sql.append(" DEFAULT ");
                	sql.append(newColumn.defaultValue);
                }
                if (!TableColumn2.isTrueValue(newColumn._nullable))
                	sql.append(" NOT NULL");
                sql.append(")");
            }
            // The rename is a standalone RENAME COLUMN <table>.<column> statement rather than an
            // ALTER TABLE clause. Both names are raw _name values.
            if (nameChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE); 
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("RENAME COLUMN ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(".");
                sql.append(oldColumn._name);
                sql.append(" TO ");
                sql.append(newColumn._name);
            }
        } else if (profile.isPostgres()) {
            // A Postgres type change is emitted only when isPostgresVersion(VERSION_GREATER_OR_EQUAL, VERSION_8_0_D)
            // holds. Nullability below has its own check against VERSION_7_3.
            if (typeChanged && profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)) {
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER COLUMN ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" TYPE ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
            }
            // Default changes are emitted regardless of the server version. An empty new default
            // becomes DROP DEFAULT.
            if (defaultChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE);
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                if (newColumn.defaultValue != null && newColumn.defaultValue.length() > 0) {
                	sql.append(" SET DEFAULT ");
                	sql.append(newColumn.defaultValue);
                } else {
                	sql.append(" DROP DEFAULT");
                }
            }
            if (nullableChanged && profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE);
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                if (TableColumn2.isTrueValue(newColumn._nullable))
                	sql.append(" DROP NOT NULL");
                else
                	sql.append(" SET NOT NULL");
            }
            // The rename comes after type, default and nullability statements. Those statements
            // still refer to the old rendered name, which stays valid until this statement runs.
            if (nameChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE); 
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" RENAME ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" TO ");
                sql.append(newColumn.renderName(profile, useSchema, openQuote, closeQuote));
            }
        } else if (profile.isNCluster()) {
            // appendSeparator does the same guarded separator insertion that other branches write
            // inline. So the first nCluster statement has no leading separator.
            if (typeChanged) {
                appendSeparator(sql, separator);
                sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER COLUMN ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" TYPE ");
                sql.append(newColumn.dataType);
                sql.append(newColumn.typeSpec(profile));
            }
            if (nullableChanged)	{
                appendSeparator(sql, separator);
                sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" ALTER ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                if (TableColumn2.isTrueValue(newColumn._nullable))
                	sql.append(" DROP NOT NULL");
                else
                	sql.append(" SET NOT NULL");
            }
            if (nameChanged) {
                appendSeparator(sql, separator);
                sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" RENAME ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" TO ");
                sql.append(newColumn.renderName(profile, useSchema, openQuote, closeQuote));
            }
        } else if (profile.isMySql()) {
            // MODIFY COLUMN replaces the entire definition. appendMySqlDefinition therefore
            // restates type, unsigned, zerofill, charset, collation, nullability, default and
            // AUTO_INCREMENT from newColumn, whichever subset actually changed.
            if (collChanged || charSetChanged || typeChanged || nullableChanged || defaultChanged || commentChanged || unsignedChanged || sparseChanged || identityChanged) {
                // So we don't lose attributes we carry them all forward.
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
	            sql.append(" MODIFY COLUMN ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" ");
                appendMySqlDefinition(sql, profile, newColumn);
                // COMMENT is written when it changed or when the new column has one. Clearing a
                // comment therefore writes COMMENT '' so the old text is replaced; the text goes
                // inside single quotes as stored.
                if (commentChanged || (newColumn.extraOption != null && newColumn.extraOption.length() > 0))
	            	// Same as in the column definition
	            	sql.append(" COMMENT '" + newColumn.extraOption + "' ");
            }
            // CHANGE COLUMN also needs a full definition, so the column attributes are restated
            // here as in the MODIFY above. It runs after the MODIFY above, which still uses the old name.
            if (nameChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE); 
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("ALTER TABLE ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(" CHANGE COLUMN ");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" ");
                sql.append(newColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" ");
                appendMySqlDefinition(sql, profile, newColumn);
                // This CHANGE COLUMN writes COMMENT only for a non-empty new comment. The MODIFY
                // above also writes an empty COMMENT when the comment was cleared.
                if (newColumn.extraOption != null && newColumn.extraOption.length() > 0)
	            	sql.append(" COMMENT '" + newColumn.extraOption + "' ");
            }
        } else if (profile.isDerby()) {
            // Derby statements put lineEnding between the table name and the ALTER keyword, so
            // each statement spans two lines.
            if (typeChanged || defaultChanged || nullableChanged || incrementChanged || startChanged) {
				// Each change gets its own ALTER TABLE statement.
				if (typeChanged || rowVersionChanged) {
	            	sql.append("ALTER TABLE ");
	                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
	            	sql.append(lineEnding);
	                sql.append("ALTER ");
	                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
	                sql.append(" SET DATA TYPE ");
	                sql.append(AlterStatementBuilder.buildColumnDefinition(profile, newColumn, displayCharset));
				}
				if (defaultChanged) {
					if (sql.length() > 0) {
		                sql.append(NEWLINE);
		                sql.append(separator);
		                sql.append(NEWLINE); 
					}
					sql.append("ALTER TABLE ");
					sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
	            	sql.append(lineEnding);
	                sql.append("ALTER ");
	                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
	                // A cleared default is written as DEFAULT NULL rather than dropped.
	                sql.append(" DEFAULT ");
	                if (newColumn.defaultValue != null && newColumn.defaultValue.length() > 0)
	                	sql.append(newColumn.defaultValue);
	                else
	                	sql.append("NULL");
				}
				if (nullableChanged) {
					if (sql.length() > 0) {
		                sql.append(NEWLINE);
		                sql.append(separator);
		                sql.append(NEWLINE); 
					}
					sql.append("ALTER TABLE ");
					sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
	            	sql.append(lineEnding);
	                sql.append("ALTER ");
	                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
					if (TableColumn2.isTrueValue(newColumn._nullable))
	                	sql.append(" NULL");
					else
	                	sql.append(" NOT NULL");
				}
				// Increment and restart are skipped when the new value is null or empty, even
				// though the flag reports a change. So removing a value writes no statement.
				if (incrementChanged && newColumn.identityIncrement != null && newColumn.identityIncrement.length() > 0) {
					if (sql.length() > 0) {
		                sql.append(NEWLINE);
		                sql.append(separator);
		                sql.append(NEWLINE); 
					}
					sql.append("ALTER TABLE ");
					sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
	            	sql.append(lineEnding);
	                sql.append("ALTER ");
	                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
	                sql.append(" SET INCREMENT BY ");
	                sql.append(newColumn.identityIncrement);
				}
				if (startChanged && newColumn.identityStart != null && newColumn.identityStart.length() > 0) {
					if (sql.length() > 0) {
		                sql.append(NEWLINE);
		                sql.append(separator);
		                sql.append(NEWLINE); 
					}
					sql.append("ALTER TABLE ");
					sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
	            	sql.append(lineEnding);
	                sql.append("ALTER ");
	                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
	                sql.append(" RESTART WITH ");
	                sql.append(newColumn.identityStart);
				}
            }
            // The Derby rename runs even when the enclosing block above did not. Its old name uses
            // the caller's useSchema, but the new name at the end is rendered with useSchema
            // false.
            if (nameChanged) {
                if (sql.length() > 0) {
	                sql.append(NEWLINE);
	                sql.append(separator);
	                sql.append(NEWLINE); 
                }
            	sql.append("RENAME COLUMN ");
                sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
                sql.append(".");
                sql.append(oldColumn.renderName(profile, useSchema, openQuote, closeQuote));
                sql.append(" TO ");
                sql.append(newColumn.renderName(profile, false, openQuote, closeQuote));
            }
        }
        
	    // For every dialect, the comment statement from CommentSqlBuilder comes after all dialect
	    // statements. It is added only when that builder returns non-empty text; on MySQL this is
	    // in addition to the inline COMMENT clause.
	    if (commentChanged) {
			String commentSql = CommentSqlBuilder.buildColumnComment(profile, table, newColumn, separator, openQuote, closeQuote, useSchema);
            if (commentSql != null && commentSql.length() > 0) {
	            if (sql.length() > 0) {
		        	sql.append(NEWLINE);
		            sql.append(separator);
		        	sql.append(NEWLINE); 
	            }
	            sql.append(commentSql);
            }
	    }

        // Returns the buffer as is, possibly an empty string when the differences did not map to
        // any statement for this dialect.
        return sql.toString();
	}
	
	/**
	 * Returns a starting point for a hand-edited column change: ALTER TABLE <table>, lineEnding,
	 * then a clause naming the old column. Some dialects end with a <DATATYPE> placeholder to fill
	 * in; others stop right after the name. Names never include a schema, and Informix, Sybase ASE
	 * and Derby render them with empty quote strings. A profile matching no branch, such as DB2
	 * for i, gets only the ALTER TABLE prefix.
	 */
	public static String buildAlterColumnTemplate(ConnectionProfile profile, TableColumn2 oldColumn, TableInfo2 table,
			String lineEnding, String openQuote, String closeQuote, boolean useSchema) {
		
		StringBuilder sql = new StringBuilder();
		
        sql.append("ALTER TABLE ");
        sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
    	sql.append(lineEnding);
		
		if (profile.isDb2Luw()) {
			sql.append(" ALTER COLUMN ");
    		sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
    		sql.append(" SET DATA TYPE <DATATYPE>");
		} else if (profile.isInformix()) {
			sql.append(" MODIFY ");
	        sql.append(oldColumn.renderName(profile, false, "", ""));
	        sql.append(" <DATATYPE>");
		} else if (profile.isOracle()) {
		    sql.append(" MODIFY ");
	        sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
	        sql.append(" <DATATYPE>");
		} else if (profile.isSqlServer()) {
			sql.append(" ALTER COLUMN ");
	        sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
	        sql.append("");
		} else if (profile.isSybaseAse()) {
		    sql.append(" MODIFY ");
	        sql.append(oldColumn.renderName(profile, false, "", ""));
	        sql.append(" <DATATYPE>");
		} else if (profile.isSybaseAnywhere()) {
			sql.append(" ALTER ");
		    sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
		    sql.append("");
		} else if (profile.isSybaseIq()) {
			sql.append(" ALTER ");
		    sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
		    sql.append("");
		} else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
			sql.append(" ALTER COLUMN ");
		    sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
		    sql.append("");
		} else if (profile.isPostgres()) {
			sql.append(" ALTER COLUMN ");
	        sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
	        sql.append("");
		} else if (profile.isNCluster()) {
			sql.append(" ALTER COLUMN ");
	        sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
	        sql.append("");
		} else if (profile.isMySql()) {
			sql.append(" ALTER COLUMN ");
		    sql.append(oldColumn.renderName(profile, false, openQuote, closeQuote));
		    sql.append("");
		} else if (profile.isDerby()) {
		    sql.append(" MODIFY COLUMN ");
		    sql.append(oldColumn.renderName(profile, false, "", ""));
		    sql.append(" <DATATYPE>");
		}
		
		return sql.toString();
	}

	// Build string without the "ALTER TABLE" phrase
	public static String buildAddColumnsClause(ConnectionProfile profile, ArrayList newColumns, TableInfo2 table, String separator, boolean displayCharset, String openQuote, String closeQuote, boolean useSchema) {

		// Returns "" for a null or empty list. Each dialect decides whether ADD is repeated per
		// column or written once, and whether items are joined by the separator alone (both DB2
		// kinds) or by ", " plus the separator. For MySQL with separator "\n\t" and columns a and
		// b, the result is "ADD COLUMN a <def>, \n\tADD COLUMN b <def>".
		if (newColumns == null || newColumns.size() == 0)
			return "";
		
		StringBuilder sql = new StringBuilder();
		
		if (profile.isDb2Luw()) {
			for (int i = 0; i < newColumns.size(); i++) {
				// Each element is cast to TableColumn2, so the raw list must hold only such
				// objects or a ClassCastException is thrown. Names are rendered without a schema.
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)
					sql.append(separator);
				
				sql.append("ADD COLUMN ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isDb2iSeries()) {
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)
					sql.append(separator);
				
				sql.append("ADD COLUMN ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isInformix()) {
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append("ADD ");
				// Informix column names are rendered with empty quote strings, so the caller's
				// quote characters never appear here.
				sql.append(column.renderName(profile, false, "", ""));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isOracle()) {
			// Oracle wraps all new columns in one ADD ( ... ) group, ending with a trailing space
			// after the closing parenthesis.
			sql.append("ADD ( ");
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
			sql.append(" ) ");
		} else if (profile.isSqlServer()) {
			// SQL Server writes ADD once and then a comma list of definitions. Sybase ASE below
			// does the same.
			sql.append("ADD ");
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isSybaseAse()) {
			sql.append("ADD ");
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isSybaseAnywhere()) {
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append("ADD ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isSybaseIq()) {
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append("ADD ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
			sql.append("ADD COLUMN ");
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isPostgres()) {
			sql.append("ADD COLUMN ");
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isNCluster()) {
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append("ADD COLUMN ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isMySql()) {
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append("ADD COLUMN ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		} else if (profile.isDerby()) {
			sql.append("ADD COLUMN ");
			for (int i = 0; i < newColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) newColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" ");
				sql.append(buildColumnDefinition(profile, column, displayCharset));
			}
		}
		
		return sql.toString();
	}
	
	/**
	 * Produces a complete single-column drop: ALTER TABLE <table>, lineEnding, then the clause
	 * from buildDropColumnsClause. Where that clause is empty (DB2 LUW, Sybase ASE before 11.5,
	 * PostgreSQL before 7.3), the result is only the prefix and the line ending.
	 */
	public static String buildDropColumnSql(ConnectionProfile profile, TableColumn2 oldColumn, TableInfo2 table, String lineEnding,
			String openQuote, String closeQuote, boolean useSchema, boolean cascade) {
		
		StringBuilder sql = new StringBuilder();
		ArrayList dropColumns = new ArrayList<>();
		
        sql.append("ALTER TABLE ");
        sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
    	sql.append(lineEnding);
		
		// The single column is wrapped in a list so the one-column and multi-column paths share
		// one generator. The fixed "\n\t" separator matters only in the isNCluster branch, the
		// only drop branch that writes the separator.
		dropColumns.add(oldColumn);
		sql.append(AlterStatementBuilder.buildDropColumnsClause(profile, dropColumns, table, "\n\t", openQuote, closeQuote, true, cascade));
		
		return sql.toString();
	}
	
	// Build string without the "ALTER TABLE" phrase
	public static String buildDropColumnsClause(ConnectionProfile profile, ArrayList dropColumns, TableInfo2 table,
			String separator, String openQuote, String closeQuote, boolean useSchema, boolean cascade) {
		
		// Returns "" for null or empty input and for dialects that emit nothing. Column names
		// never carry a schema. Most branches repeat DROP per column joined by ", ", while Oracle,
		// SQL Server, Sybase ASE 11.5+ and PostgreSQL 7.3+ write the keyword once and list the
		// names.
		if (dropColumns == null || dropColumns.size() == 0)
			return "";
		
		StringBuilder sql = new StringBuilder();
		
		if (profile.isDb2Luw()) {
			// Nothing is generated for DB2 LUW
		} else if (profile.isDb2iSeries()) {
			// DB2 for i writes each column unquoted with its own RESTRICT. For columns a and b
			// this gives "DROP COLUMN a RESTRICT , DROP COLUMN b RESTRICT ".
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
				}
				
				sql.append("DROP COLUMN ");
				sql.append(column.renderName(profile, false, "", ""));
				sql.append(" RESTRICT ");
			}
			sql.append("");
		} else if (profile.isInformix()) {
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
				}
				
				sql.append("DROP ");
				sql.append(column.renderName(profile, false, "", ""));
			}
			sql.append("");
		} else if (profile.isOracle()) {
			sql.append("DROP ( ");
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
				}
				
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
			}
			// Oracle appends CASCADE CONSTRAINT to the whole group, so it applies to every listed
			// column.
			sql.append(" ) CASCADE CONSTRAINT ");
		} else if (profile.isSqlServer()) {
				sql.append("DROP COLUMN ");
				for (int i = 0; i < dropColumns.size(); i++) {
					TableColumn2 column = (TableColumn2) dropColumns.get(i);
					if (i > 0)
						sql.append(", ");
					sql.append(column.renderName(profile, false, openQuote, closeQuote));
				}
				sql.append("");
		} else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_11_5)) {
			// Nothing is generated for this version
		} else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
			// This branch is reached only after the isSybaseAseVersion(VERSION_LESS, VERSION_11_5) test above
			// has failed. That earlier branch emits nothing.
			sql.append("DROP ");
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
				}
				
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
			}
			sql.append("");
		} else if (profile.isSybaseAnywhere()) {
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
				}
				
				sql.append("DROP ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
			}
			sql.append("");
		} else if (profile.isSybaseIq()) {
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
				}
				
				sql.append("DROP ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
			}
			sql.append("");
		} else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
			sql.append("DROP COLUMN ");
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)
					sql.append(", ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
			}
			sql.append("");
		} else if (profile.isPostgres()) {
			// Nothing is generated for PostgreSQL
		} else if (profile.isNCluster()) {
			// nCluster is the only drop branch that also writes the separator after each comma, so
			// multi-column drops break across lines.
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)	{
					sql.append(", ");
					sql.append(separator);
				}
				
				sql.append("DROP COLUMN ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
			}
			sql.append("");
		} else if (profile.isMySql()) {
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0) {
					sql.append(", ");
				}
				sql.append("DROP COLUMN ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
			}
			sql.append("");
		} else if (profile.isDerby()) {
			// Derby gives each column its own DROP COLUMN ... RESTRICT, joined by ", ".
			for (int i = 0; i < dropColumns.size(); i++) {
				TableColumn2 column = (TableColumn2) dropColumns.get(i);
				if (i > 0)
					sql.append(", ");
				sql.append("DROP COLUMN ");
				sql.append(column.renderName(profile, false, openQuote, closeQuote));
				sql.append(" RESTRICT ");
			}
			sql.append("");
		}
		
		return sql.toString();
	}
	
	/**
	 * Produces a complete single-column add: ALTER TABLE prefix, lineEnding, then the add clause
	 * for a one-element list. NEWLINE plus a tab is passed as the separator, but with one column
	 * no separator is ever written.
	 */
	public static String buildAddColumnSql(ConnectionProfile profile, TableColumn2 newColumn, TableInfo2 table, String lineEnding,
			boolean displayCharset, String openQuote, String closeQuote, boolean useSchema) {
		
		StringBuilder sql = new StringBuilder();
		
        sql.append("ALTER TABLE ");
        sql.append(table.buildColumnListForTable(profile, useSchema, openQuote, closeQuote));
    	sql.append(lineEnding);

		ArrayList newColumns = new ArrayList();
		newColumns.add(newColumn);
		
		sql.append(AlterStatementBuilder.buildAddColumnsClause(profile, newColumns, table, NEWLINE + "\t", displayCharset, openQuote, closeQuote, true));
		
		return sql.toString();
	}
	
	/**
	 * Builds the text after the column name, in this order: optional UNSIGNED prefix, type and
	 * spec, FOR BIT DATA, MySQL or SQL Server extras, identity clause, ROWGUIDCOL, default and
	 * nullability in dialect order, then DB2 LUW storage options. For example, a MySQL nullable
	 * varchar with typeSpec "(20)", default abc and an empty identity clause gives "varchar(20)
	 * NULL DEFAULT 'abc'".
	 */
	private static String buildColumnDefinition(ConnectionProfile profile, TableColumn2 column, boolean displayCharset) {
		
		StringBuilder sql = new StringBuilder();

		// Sybase Anywhere and IQ put UNSIGNED before the type, while MySQL gets it after the spec
		// further down.
		if ((profile.isSybaseAnywhere() || profile.isSybaseIq()) && column.unsigned)
			sql.append("UNSIGNED ");
		
		final String FOR_BIT_DATA_CLAUSE = " FOR BIT DATA";
	
		sql.append(column.dataType);
		// For MySQL enum and set types, onUpdate is appended directly after the type name and
		// before typeSpec.
		if (profile.isMySql() && (column.dataType.toLowerCase().equals("enum") || column.dataType.toLowerCase().equals("set")))
		    sql.append(column.onUpdate);
		sql.append(column.typeSpec(profile));
		if (column.rowVersion)
		    sql.append(FOR_BIT_DATA_CLAUSE);

        if (profile.isMySql()) {
        	if (column.unsigned)
        		sql.append(" UNSIGNED");
        	if (column.sparse)
        		sql.append(" ZEROFILL");
        	// Charset and collation appear on MySQL only when displayCharset is true. A non-empty
        	// comment is written regardless, inside single quotes.
        	if (displayCharset && column._charset != null && column._charset.length() > 0)
        		sql.append(" CHARACTER SET " + column._charset);
        	if (displayCharset && column.collationName != null && column.collationName.length() > 0)
        		sql.append(" COLLATE " + column.collationName);
        	if (column.extraOption != null && column.extraOption.length() > 0)
        		sql.append(" COMMENT '" + column.extraOption + "' ");
        }
       	if (profile.isSqlServer()) {
			if (column.collationName != null && column.collationName.length() > 0)
				sql.append(" COLLATE " + column.collationName);
       	}

		// identityClause is called for every dialect and must not return null. An empty string
		// adds nothing.
		String identityClause = column.identityClause(profile);
        if (identityClause.length() > 0)
        	sql.append(identityClause);
	    // On SQL Server, autoIncrement adds the ROWGUIDCOL keyword after any identity clause.
	    if (profile.isSqlServer() && column.autoIncrement)
	    	sql.append(" ROWGUIDCOL ");
        // Informix, Oracle and Sybase ASE take the default before the null constraint
        if ((profile.isInformix() || profile.isOracle() || profile.isSybaseAse()) && column.getDefaultValue().length() > 0) {
            sql.append(" DEFAULT ");
            sql.append(column.getDefaultValue());
        }
        // Calculated columns get neither a nullability word nor a trailing default. The leading
        // default for Informix, Oracle and Sybase ASE has already been written above.
        if (!column.isCalculated()) {
	        // A non-nullable column gets NOT NULL on every dialect. A nullable one gets an
	        // explicit NULL except on Informix, both DB2 kinds and Derby.
	        if (!column.isNullable()) {
	            sql.append(" NOT NULL");
	        } else if (profile.isInformix() || profile.isDb2Luw() || profile.isDb2iSeries() || profile.isDerby()) {
	            // These omit an explicit NULL
	        } else {
	            sql.append(" NULL");
	        }
	        // The remaining dialects put the default after nullability. Sybase Anywhere skips it
	        // for identity columns.
	        if (!profile.isInformix() && !profile.isOracle() && !profile.isSybaseAse() && column.getDefaultValue().length() > 0 &&
	        		(!profile.isSybaseAnywhere() || profile.isSybaseAnywhere() && !column.isIdentity())) {
	            sql.append(" DEFAULT ");
	            String sDefVal = column.getDefaultValue();
	            // MySQL quotes the default unless it is a current date/time value of a date/time column
	            if (profile.isMySql() &&
	            	!((column.dataType.equalsIgnoreCase("date") || column.dataType.equalsIgnoreCase("time") ||
	            			column.dataType.equalsIgnoreCase("timestamp") || column.dataType.equalsIgnoreCase("datetime")) &&
	            	(sDefVal.equalsIgnoreCase("current_date") || sDefVal.equalsIgnoreCase("current_time") ||
	        	     sDefVal.equalsIgnoreCase("current_timestamp") ||
	        	     sDefVal.equalsIgnoreCase("current_curtime") || sDefVal.equalsIgnoreCase("current_sysdate") ||
	        	     sDefVal.equalsIgnoreCase("current_unix_timestamp") || sDefVal.equalsIgnoreCase("current_now")))) {
	           		// Example: a datetime column with default current_timestamp stays unquoted,
	           		// while an int with default 5 becomes DEFAULT '5', since only the listed
	           		// date/time keywords on date/time types escape quoting.
	           		sDefVal = "'" + sDefVal + "'";
	            }
	            sql.append(sDefVal);
	        }
        }

		// logged and compact are compared with Y and N ignoring case. Null or any other value adds
		// no clause.
		if (profile.isDb2Luw()) {
            if (column.logged != null) {
            	if (column.logged.equalsIgnoreCase("Y"))
            		sql.append(" LOGGED");
            	else if (column.logged.equalsIgnoreCase("N"))
            		sql.append(" NOT LOGGED");
            }
            if (column.compact != null) {
            	if (column.compact.equalsIgnoreCase("Y"))
            		sql.append(" COMPACT");
            	else if (column.compact.equalsIgnoreCase("N"))
            		sql.append(" NOT COMPACT");
            }
			// selfReference adds COMPRESS SYSTEM DEFAULT, the same mapping the DB2 LUW alter
			// branch uses.
			if (column.selfReference)
				sql.append(" COMPRESS SYSTEM DEFAULT");
        }
        
		return sql.toString();
	}

	/**
	 * The MySQL column definition that MODIFY COLUMN and CHANGE COLUMN both restate, from the type
	 * to AUTO_INCREMENT; each caller adds its own COMMENT clause.
	 */
	private static void appendMySqlDefinition(StringBuilder sql, ConnectionProfile profile, TableColumn2 newColumn) {
		// Differs from buildColumnDefinition in three ways: charset and collation are written
		// whenever present, with no displayCharset gate; nullability comes from
		// isTrueValue(_nullable) and is always spelled out as NULL or NOT NULL; and isIdentity
		// adds AUTO_INCREMENT.
		sql.append(newColumn.dataType);
		if (newColumn.dataType.toLowerCase().equals("enum") || newColumn.dataType.toLowerCase().equals("set"))
			sql.append(newColumn.onUpdate);
		sql.append(newColumn.typeSpec(profile));
		if (newColumn.unsigned)
			sql.append(" UNSIGNED");
		if (newColumn.sparse)
			sql.append(" ZEROFILL");
		if (newColumn._charset != null && newColumn._charset.length() > 0)
			sql.append(" CHARACTER SET " + newColumn._charset);
		if (newColumn.collationName != null && newColumn.collationName.length() > 0)
			sql.append(" COLLATE " + newColumn.collationName);
		if (TableColumn2.isTrueValue(newColumn._nullable))
			sql.append(" NULL");
		else
			sql.append(" NOT NULL");
		// Same quoting rule as buildColumnDefinition. A timestamp with current_timestamp stays
		// bare, but current_timestamp on a varchar column becomes DEFAULT 'current_timestamp', and
		// an int default 5 becomes DEFAULT '5'.
		if (newColumn.getDefaultValue().length() > 0) {
			sql.append(" DEFAULT ");
			String sDefVal = newColumn.getDefaultValue();
			if ((newColumn.dataType.equalsIgnoreCase("date") || newColumn.dataType.equalsIgnoreCase("time") ||
					newColumn.dataType.equalsIgnoreCase("timestamp") || newColumn.dataType.equalsIgnoreCase("datetime")) &&
				   (sDefVal.equalsIgnoreCase("current_date") || sDefVal.equalsIgnoreCase("current_time") ||
					sDefVal.equalsIgnoreCase("current_timestamp") ||
					sDefVal.equalsIgnoreCase("current_curtime") || sDefVal.equalsIgnoreCase("current_sysdate") ||
					sDefVal.equalsIgnoreCase("current_unix_timestamp") || sDefVal.equalsIgnoreCase("current_now"))) {
				// No quotes
			} else {
				sDefVal = "'" + sDefVal + "'";
			}
			sql.append(sDefVal);
		}
		// AUTO_INCREMENT is the last item written, after the default.
		if (newColumn.isIdentity())
			sql.append(" AUTO_INCREMENT");
	}

	/**
	 * Writes NEWLINE, separator, NEWLINE only when sql already has content. With sql holding "A"
	 * and separator ";", the result is "A\n;\n"; on an empty buffer nothing is written.
	 */
	private static void appendSeparator(StringBuilder sql, String separator) {
		if (sql.length() > 0) {
			sql.append(NEWLINE);
			sql.append(separator);
			sql.append(NEWLINE);
		}
	}
}
