/*
 * Builds a full creation script for the table selected in the workspace and stores it in script.
 * The script holds an optional drop, the create statement, index creates, triggers, and the output
 * of ScriptUtils.generateScript. performAction reads the table's columns, then adds table options,
 * indexes and constraints in that order; each loader returns the table the next one uses. On
 * Oracle, indexes named after key constraints are removed first so they are not scripted twice.
 * script stays null if the selection, connection, profile or columns are missing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class GenerateTableCreateFullScriptAction extends AppAction {
////////////////////////////////////////////////////////////////
	// METHOD: GenerateTableCreateFullScriptAction( String) - constructor
	//////////////////////////////////////////////////////////////
	public GenerateTableCreateFullScriptAction( String displayName) {
		super( displayName);
	}

////////////////////////////////////////////////////////////////
	// METHOD: performAction( WorkspaceFrame, ActionEvent) - builds the table script
	//////////////////////////////////////////////////////////////
	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent event) {
		// Read once here. It reaches the drop statement only when scripts.dropncreate is on.
		boolean	useConditionalDrop = OptionSettings.getPropertyBool( "scripts.useconditionaldrop", false);
		// Cleared first so an early return never leaves the previous script behind.
		script = null;
		ObjectIdentity2 selected = TableNodeInfoFactory.buildObjectInfo( frame);
		if ( selected == null)
			return;

		if ( selected.connection == null || selected.profile == null)
			return;

		Properties props = ProductSettings.getInstance2().getProperties();

		String cmd = selected.profile.getStatementSeparator();

		String indent = "\n\t";

		// The indent defaults to newline plus tab. If the setting parses as a number, it becomes
		// newline plus that many spaces, e.g. "4" gives "\n    ". Text that does not parse keeps
		// the tab.
		String spaceIndent = props.getProperty( "scripts.spaceindent", "4");
		int space = 4;
		try {
			space = Integer.parseInt( spaceIndent);
			indent = "\n" + ProductSettings.repeatChar( ' ', space);
		} catch (Exception ex) {
		}

		StringBuilder prefix = new StringBuilder();
		StringBuilder suffix = new StringBuilder();

		boolean useQualifiedObject = DbVendorSettings.isQualifyObjectSupported( selected.profile);
		// Quote characters are filled once and reused for every statement.
		DbVendorSettings.appendQuoteIdentifier( selected.profile, prefix, suffix);

		TableInfo2 table = ColumnReader.readColumnsChecked( selected.profile, selected.connection, selected._database, selected._schema, selected.objectName, false, true, true);
		if ( table == null)
			return;

		// Each loader returns the enriched table, and all later steps use table4.
		TableInfo2 table2 = ColumnReader.loadTableOptions( selected.profile, selected.connection, table);
		TableInfo2 table3 = IndexLoader.loadTableIndexes( selected.profile, selected.connection, table2);
		TableInfo2 table4 = ConstraintLoader.resolveWithDba( selected.profile, selected.connection, table3);

		// drop indexes that carry the same name as a key constraint
		int nKeys = table4.keys.size();
		// Only on Oracle, so a key's same-named index is not also scripted as a separate CREATE
		// INDEX below.
		if ( selected.profile.isOracle()) {
			// Walks every key constraint of table4 and prunes table4.indexes against each one.
			for ( int i=0; i<nKeys; i++) {
				ConstraintInfo dCons = ( ConstraintInfo) table4.keys.get( i);
				// dCons is replaced by the key's index storage as read through the connection. The
				// last argument is the profile's property.usedba setting, because this block runs
				// only on Oracle.
				dCons = ConstraintLoader.readIndexStorageByScope( selected.profile, selected.connection, dCons, table4._schema, selected.profile.isOracle() ? selected.profile.getPropertyBool( "property.usedba", false) : false);

				// Removal goes through iter.remove during the walk, which avoids the
				// ConcurrentModificationException that removing through the list itself would
				// raise.
				Iterator iter = table4.indexes.iterator();
				while ( iter.hasNext()) {
					IndexDefinition dInfo = ( IndexDefinition) iter.next();
					// Names are compared with equals, so the match is case-sensitive; for example,
					// index PK_T and key pk_t do not match.
					if ( dInfo.name.equals( dCons._name )) {
						iter.remove();
						// Only the first index matching each key's name is removed.
						break;
					}
				}
			}
		}
		StringBuilder scriptText = new StringBuilder();

		// When enabled, the DROP comes before the CREATE. Every statement is followed by the
		// profile's command terminator.
		if ( OptionSettings.getPropertyBool( "scripts.dropncreate", false)) {
			scriptText.append( SqlStatements.dropTable( selected.profile, table4, indent, prefix.toString(), suffix.toString(), useQualifiedObject, useConditionalDrop));
			scriptText.append( lineSeparator);
			scriptText.append( cmd); 
			scriptText.append( lineSeparator);
		}

		// The create gets true for its fifth argument, where the plain create action passes false.
		// It is followed by lineSeparator and cmd but no trailing separator, because every later
		// statement begins with its own lineSeparator.
		scriptText.append( SqlStatements.createTable( selected.profile, table4, cmd, indent, true, prefix.toString(), suffix.toString(), useQualifiedObject));
		scriptText.append( lineSeparator);
		scriptText.append( cmd); 

		// Counted after the Oracle pruning, so indexes removed there are not visited.
		int nIndexes = table4.indexes.size();
		for ( int i=0; i<nIndexes; i++) {
			IndexDefinition index = ( IndexDefinition) table4.indexes.get( i);
			// Hidden indexes are never scripted, nor those that a key constraint brings (MySQL's
			// PRIMARY, Derby's constraint indexes), which come with the constraint.
			if ( index.hidden || index.primaryKey || !index.userDefined)
				continue;

			// Storage details are loaded for each index before its CREATE INDEX is written.
			IndexDefinition index2 = IndexLoader.loadIndexStorage( selected.profile, selected.connection, index);
			// On these platforms only unique indexes are scripted. Elsewhere every non-hidden
			// index is.
			if ( selected.profile.isDb2Luw() || selected.profile.isOracle() || selected.profile.isInformix() || selected.profile.isSybaseIq() || selected.profile.isTeradata()) {
				if ( index2.unique) {
					scriptText.append( lineSeparator);
					scriptText.append( IndexSqlWriter.createIndexSql( selected.profile, index2, table4, indent, prefix.toString(), suffix.toString(), useQualifiedObject));	
					scriptText.append( lineSeparator);
					scriptText.append( cmd); 
				}
			}
			else {
				scriptText.append( lineSeparator);
				scriptText.append( IndexSqlWriter.createIndexSql( selected.profile, index2, table4, indent, prefix.toString(), suffix.toString(), useQualifiedObject));	
				scriptText.append( lineSeparator);
				scriptText.append( cmd); 
			}
		}

		// triggers...
		ArrayList triggerlist = TriggerLoader.listTriggers( selected.profile, selected.connection, selected._database, null, selected._schema, selected.objectName);
		int nTriggers = triggerlist.size();
		for ( int i=0; i<nTriggers; i++) {
			// Each list entry supplies only the schema and name used to reload the full trigger
			// for table4.
			TriggerDef tInfo = ( TriggerDef) triggerlist.get( i);
			// Each listed trigger is reloaded in full, and triggers that cannot be found are
			// skipped.
			TriggerDef trigger = TriggerLoader.findTrigger( selected.profile, selected.connection, selected._database, tInfo._schema, tInfo._name, table4._schema, table4._name);
			if ( trigger == null)
				continue;

			// Starting each trigger with lineSeparator keeps it apart from the cmd that ended the
			// previous statement.
			scriptText.append( lineSeparator);
			// Oracle uses the CREATE OR REPLACE form.
			if ( selected.profile.isOracle())
				scriptText.append( TriggerSqlBuilder.buildCreateOrReplace( selected.profile, trigger, indent, prefix.toString(), suffix.toString(), useQualifiedObject));	
			else 
				scriptText.append( TriggerSqlBuilder.buildCreate( selected.profile, trigger, indent, prefix.toString(), suffix.toString(), useQualifiedObject));	
			
			
			scriptText.append( lineSeparator);
			scriptText.append( cmd); 
		}

		scriptText.append( lineSeparator);
		// Ends with generateScript's output for the table. It is given the quote builders
		// themselves rather than their strings, the qualify flag and cmd.
		scriptText.append( ScriptUtils.generateScript( null, selected, prefix, suffix, useQualifiedObject, cmd, "Tables"));

		// script is set only when every step has completed.
		script = scriptText.toString();
	}

	// MEMBER DEFINITIONS
	protected String script = null;
}
