/*
 * Supplies the display labels and short descriptions for permission options, split by server kind
 * through the key prefixes prod, dev and test. Each of the three groups repeats the same sixteen
 * options: seven Query Analyzer statement kinds, four Visual Editing actions, four Table Data
 * Editor actions and one Primary Key definition switch. Every option adds two entries: the bare
 * option key holds its label, and the same key with the suffix .shortDescription holds its
 * description, giving 96 rows in all. Every value comes from Messages.get, called with its own
 * lookup key and an English text as the second argument.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/** PermissionBeanRB (resources for Permission ABean config)
 */
public class PermissionBeanRB extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when the bundle is first queried and keeps the result in its
	 * own map. The Messages.get calls therefore run at that moment, not when the class loads, and
	 * the text they return stays with that bundle instance. Every row must be a two-element array
	 * of a String key and a non-null value; a null value would make the bundle's loading throw
	 * NullPointerException. If a key appeared twice, the later row would replace the earlier one
	 * in that map, so a copied block whose prefix was left unchanged would override the first
	 * group's text.
	 */
	@Override
	protected Object[][] getContents()
	{
	    // Rows are ordered by group (prod, then dev, then test) and, within each group, by tool in
	    // the same order, with each label row followed directly by its description row. Order does
	    // not change lookup by key, but keeping the groups aligned makes a missing pair easy to
	    // spot. To add an option, add both the label row and the .shortDescription row under each
	    // of the three prefixes. Each prefix forms a separate key, and nothing here copies text
	    // from one group to another.
	    return new Object[][]
	    {
				//Permissions
				{"prodQueryAnalyzerAllowSELECT", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowSELECT", "Query Analyzer: Allows SELECT Statements")},
				{"prodQueryAnalyzerAllowSELECT.shortDescription", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowSELECTDescr", "Determines whether SELECT statements may be executed in the Query Analyzer window for Production servers.")},
			    {"prodQueryAnalyzerAllowINSERT", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowINSERT", "Query Analyzer: Allows INSERT Statements")},
			    {"prodQueryAnalyzerAllowINSERT.shortDescription", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowINSERTDescr", "Determines whether INSERT statements may be executed in the Query Analyzer window for Production servers.")},
			    {"prodQueryAnalyzerAllowUPDATE", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowUPDATE", "Query Analyzer: Allows UPDATE Statements")},
			    {"prodQueryAnalyzerAllowUPDATE.shortDescription", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowUPDATEDescr", "Determines whether UPDATE statements may be executed in the Query Analyzer window for Production servers.")},
			    {"prodQueryAnalyzerAllowDELETE", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowDELETE", "Query Analyzer: Allows DELETE Statements")},
			    {"prodQueryAnalyzerAllowDELETE.shortDescription", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowDELETEDescr", "Determines whether DELETE statements may be executed in the Query Analyzer window for Production servers.")},
			    {"prodQueryAnalyzerAllowTRUNCATE", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowTRUNCATE", "Query Analyzer: Allows TRUNCATE Statements")},
			    {"prodQueryAnalyzerAllowTRUNCATE.shortDescription", Messages.get("PermissionBeanRB.categoryCategoryProdQueryAnalyzerAllowTRUNCATEDescr", "Determines whether TRUNCATE statements may be executed in the Query Analyzer window for Production servers.")},
				{"prodQueryAnalyzerAllowDDL", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowDDL", "Query Analyzer: Allows DDL Statements")},
			    {"prodQueryAnalyzerAllowDDL.shortDescription", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowDDLDescr", "Determines whether DDL (CREATE/ALTER/DROP) statements may be executed in the Query Analyzer window for Production servers.")},
			    {"prodQueryAnalyzerAllowAllOtherSQL", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowAllOtherSQL", "Query Analyzer: Allows All Other SQL Statements")},
			    {"prodQueryAnalyzerAllowAllOtherSQL.shortDescription", Messages.get("PermissionBeanRB.categoryProdQueryAnalyzerAllowAllOtherSQLDescr", "Determines whether SQL statements other than SELECT, INSERT, UPDATE, DELETE, TRUNCATE, CREATE, ALTER or DROP may be executed in the Query Analyzer window for Production servers.")},
			    {"prodVisualEditingAllowCREATE", Messages.get("PermissionBeanRB.categoryProdVisualEditingAllowCREATE", "Visual Editing: Allows CREATEs")},
			    {"prodVisualEditingAllowCREATE.shortDescription", Messages.get("PermissionBeanRB.categoryProdVisualEditingAllowCREATEDescr", "Determines whether CREATEs are allowed for objects for Production servers.")},
				{"prodVisualEditingAllowALTER", Messages.get("PermissionBeanRB.categoryProdVisualEditingAllowALTER", "Visual Editing: Allows ALTERs")},
			    {"prodVisualEditingAllowALTER.shortDescription", Messages.get("PermissionBeanRB.categoryProdVisualEditingAllowALTERDescr", "Determines whether ALTERs are allowed for objects for Production servers.")},
				{"prodVisualEditingAllowDROP", Messages.get("PermissionBeanRB.categoryProdVisualEditingAllowDROP", "Visual Editing: Allows DROPs")},
			    {"prodVisualEditingAllowDROP.shortDescription", Messages.get("PermissionBeanRB.categoryProdVisualEditingAllowDROPDescr", "Determines whether DROPs are allowed for objects for Production servers.")},
				{"prodVisualEditingAllowPROPS", Messages.get("PermissionBeanRB.categoryProdVisualEditingAllowPROPS", "Visual Editing: Allows View Properties")},
			    {"prodVisualEditingAllowPROPS.shortDescription", Messages.get("PermissionBeanRB.categoryProdVisualEditingAllowPROPSDescr", "Determines whether Viewing Properties for objects is allowed for Production servers.")},
				{"prodTableDataEditorAllowOPENWINDOW", Messages.get("PermissionBeanRB.categoryProdTableDataEditorAllowOPENWINDOW", "Table Data Editor: Allow Open Window")},
				{"prodTableDataEditorAllowOPENWINDOW.shortDescription", Messages.get("PermissionBeanRB.categoryProdTableDataEditorAllowOPENWINDOWDescr", "Determines whether opening Table Data Window is allowed for Production servers.")},
				{"prodTableDataEditorAllowINSERT", Messages.get("PermissionBeanRB.categoryProdTableDataEditorAllowINSERT", "Table Data Editor: Allow INSERTs")},
			    {"prodTableDataEditorAllowINSERT.shortDescription", Messages.get("PermissionBeanRB.categoryProdTableDataEditorAllowINSERTDescr", "Determines whether INSERTs are allowed for rows for Production servers.")},
				{"prodTableDataEditorAllowUPDATE", Messages.get("PermissionBeanRB.categoryProdTableDataEditorAllowUPDATE", "Table Data Editor: Allow UPDATEs")},
				{"prodTableDataEditorAllowUPDATE.shortDescription", Messages.get("PermissionBeanRB.categoryProdTableDataEditorAllowUPDATEDescr", "Determines whether UPDATEs are allowed for data for Production servers.")},
				{"prodTableDataEditorAllowDELETE", Messages.get("PermissionBeanRB.categoryProdTableDataEditorAllowDELETE", "Table Data Editor: Allow DELETEs")},
			    {"prodTableDataEditorAllowDELETE.shortDescription", Messages.get("PermissionBeanRB.categoryProdTableDataEditorAllowDELETEDescr", "Determines whether DELETEs are allowed for data for Production servers.")},
			    {"prodAllowPKDefinitionChangesOnTableDataEditor", Messages.get("PermissionBeanRB.categoryProdAllowPKDefinitionChangesOnTableDataEditor", "Table Data Editor: Allow Primary Key definition changes")},
			    {"prodAllowPKDefinitionChangesOnTableDataEditor.shortDescription", Messages.get("PermissionBeanRB.categoryProdAllowPKDefinitionChangesOnTableDataEditorDesc", "Determines whether the Table Data Editor allows Primary Key definition changes.")},
			    
			    {"devQueryAnalyzerAllowSELECT", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowSELECT", "Query Analyzer: Allows SELECT Statements")},
				{"devQueryAnalyzerAllowSELECT.shortDescription", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowSELECTDescr", "Determines whether SELECT statements may be executed in the Query Analyzer window for Development servers.")},
			    {"devQueryAnalyzerAllowINSERT", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowINSERT", "Query Analyzer: Allows INSERT Statements")},
			    {"devQueryAnalyzerAllowINSERT.shortDescription", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowINSERTDescr", "Determines whether INSERT statements may be executed in the Query Analyzer window for Development servers.")},
			    {"devQueryAnalyzerAllowUPDATE", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowUPDATE", "Query Analyzer: Allows UPDATE Statements")},
			    {"devQueryAnalyzerAllowUPDATE.shortDescription", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowUPDATEDescr", "Determines whether UPDATE statements may be executed in the Query Analyzer window for Development servers.")},
			    {"devQueryAnalyzerAllowDELETE", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowDELETE", "Query Analyzer: Allows DELETE Statements")},
			    {"devQueryAnalyzerAllowDELETE.shortDescription", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowDELETEDescr", "Determines whether DELETE statements may be executed in the Query Analyzer window for Development servers.")},
			    {"devQueryAnalyzerAllowTRUNCATE", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowTRUNCATE", "Query Analyzer: Allows TRUNCATE Statements")},
			    {"devQueryAnalyzerAllowTRUNCATE.shortDescription", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowTRUNCATEDescr", "Determines whether TRUNCATE statements may be executed in the Query Analyzer window for Development servers.")},
				{"devQueryAnalyzerAllowDDL", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowDDL", "Query Analyzer: Allows DDL Statements")},
			    {"devQueryAnalyzerAllowDDL.shortDescription", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowDDLDescr", "Determines whether DDL (CREATE/ALTER/DROP) statements may be executed in the Query Analyzer window for Development servers.")},
			    {"devQueryAnalyzerAllowAllOtherSQL", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowAllOtherSQL", "Query Analyzer: Allows All Other SQL Statements")},
			    {"devQueryAnalyzerAllowAllOtherSQL.shortDescription", Messages.get("PermissionBeanRB.categoryDevQueryAnalyzerAllowAllOtherSQLDescr", "Determines whether SQL statements other than SELECT, INSERT, UPDATE, DELETE, TRUNCATE, CREATE, ALTER or DROP may be executed in the Query Analyzer window for Development servers.")},
			    {"devVisualEditingAllowCREATE", Messages.get("PermissionBeanRB.categoryDevVisualEditingAllowCREATE", "Visual Editing: Allows CREATEs")},
			    {"devVisualEditingAllowCREATE.shortDescription", Messages.get("PermissionBeanRB.categoryDevVisualEditingAllowCREATEDescr", "Determines whether CREATEs are allowed for objects for Development servers.")},
				{"devVisualEditingAllowALTER", Messages.get("PermissionBeanRB.categoryDevVisualEditingAllowALTER", "Visual Editing: Allows ALTERs")},
			    {"devVisualEditingAllowALTER.shortDescription", Messages.get("PermissionBeanRB.categoryDevVisualEditingAllowALTERDescr", "Determines whether ALTERs are allowed for objects for Development servers.")},
				{"devVisualEditingAllowDROP", Messages.get("PermissionBeanRB.categoryDevVisualEditingAllowDROP", "Visual Editing: Allows DROPs")},
			    {"devVisualEditingAllowDROP.shortDescription", Messages.get("PermissionBeanRB.categoryDevVisualEditingAllowDROPDescr", "Determines whether DROPs are allowed for objects for Development servers.")},
				{"devVisualEditingAllowPROPS", Messages.get("PermissionBeanRB.categoryDevVisualEditingAllowPROPS", "Visual Editing: Allows View Properties")},
			    {"devVisualEditingAllowPROPS.shortDescription", Messages.get("PermissionBeanRB.categoryDevVisualEditingAllowPROPSDescr", "Determines whether Viewing Properties for objects is allowed for Development servers.")},
			    
			    {"devTableDataEditorAllowOPENWINDOW", Messages.get("PermissionBeanRB.categoryDevTableDataEditorAllowOPENWINDOW", "Table Data Editor: Allow Open Window")},
				{"devTableDataEditorAllowOPENWINDOW.shortDescription", Messages.get("PermissionBeanRB.categoryDevTableDataEditorAllowOPENWINDOWDescr", "Determines whether opening Table Data Window is allowed for this server connection.")},
			    {"devTableDataEditorAllowINSERT", Messages.get("PermissionBeanRB.categoryDevTableDataEditorAllowINSERT", "Table Data Editor: Allow INSERTs")},
			    {"devTableDataEditorAllowINSERT.shortDescription", Messages.get("PermissionBeanRB.categoryDevTableDataEditorAllowINSERTDescr", "Determines whether INSERTs are allowed for rows for Development servers.")},
			    {"devTableDataEditorAllowUPDATE", Messages.get("PermissionBeanRB.categoryDevTableDataEditorAllowUPDATE", "Table Data Editor: Allow UPDATEs")},
			    {"devTableDataEditorAllowUPDATE.shortDescription", Messages.get("PermissionBeanRB.categoryDevTableDataEditorAllowUPDATEDescr", "Determines whether UPDATEs are allowed for data for Development servers.")},
			    {"devTableDataEditorAllowDELETE", Messages.get("PermissionBeanRB.categoryDevTableDataEditorAllowDELETE", "Table Data Editor: Allow DELETEs")},
			    {"devTableDataEditorAllowDELETE.shortDescription", Messages.get("PermissionBeanRB.categoryDevTableDataEditorAllowDELETEDescr", "Determines whether DELETEs are allowed for data for Development servers.")},
			    {"devAllowPKDefinitionChangesOnTableDataEditor", Messages.get("PermissionBeanRB.categoryDevAllowPKDefinitionChangesOnTableDataEditor", "Table Data Editor: Allow Primary Key definition changes")},
			    {"devAllowPKDefinitionChangesOnTableDataEditor.shortDescription", Messages.get("PermissionBeanRB.categoryDevAllowPKDefinitionChangesOnTableDataEditorDescr", "Determines whether the Table Data Editor allows Primary Key definition changes.")},
			    
			    {"testQueryAnalyzerAllowSELECT", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowSELECT", "Query Analyzer: Allows SELECT Statements")},
				{"testQueryAnalyzerAllowSELECT.shortDescription", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowSELECTDescr", "Determines whether SELECT statements may be executed in the Query Analyzer window for Test servers.")},
			    {"testQueryAnalyzerAllowINSERT", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowINSERT", "Query Analyzer: Allows INSERT Statements")},
			    {"testQueryAnalyzerAllowINSERT.shortDescription", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowINSERTDescr", "Determines whether INSERT statements may be executed in the Query Analyzer window for Test servers.")},
			    {"testQueryAnalyzerAllowUPDATE", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowUPDATE", "Query Analyzer: Allows UPDATE Statements")},
			    {"testQueryAnalyzerAllowUPDATE.shortDescription", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowUPDATEDescr", "Determines whether UPDATE statements may be executed in the Query Analyzer window for Test servers.")},
			    {"testQueryAnalyzerAllowDELETE", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowDELETE", "Query Analyzer: Allows DELETE Statements")},
			    {"testQueryAnalyzerAllowDELETE.shortDescription", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowDELETEDescr", "Determines whether DELETE statements may be executed in the Query Analyzer window for Test servers.")},
			    {"testQueryAnalyzerAllowTRUNCATE", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowTRUNCATE", "Query Analyzer: Allows TRUNCATE Statements")},
			    {"testQueryAnalyzerAllowTRUNCATE.shortDescription", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowTRUNCATEDescr", "Determines whether TRUNCATE statements may be executed in the Query Analyzer window for Test servers.")},
				{"testQueryAnalyzerAllowDDL", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowDDL", "Query Analyzer: Allows DDL Statements")},
			    {"testQueryAnalyzerAllowDDL.shortDescription", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowDDLDescr", "Determines whether DDL (CREATE/ALTER/DROP) statements may be executed in the Query Analyzer window for Test servers.")},
			    {"testQueryAnalyzerAllowAllOtherSQL", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowAllOtherSQL", "Query Analyzer: Allows All Other SQL Statements")},
			    {"testQueryAnalyzerAllowAllOtherSQL.shortDescription", Messages.get("PermissionBeanRB.categoryTestQueryAnalyzerAllowAllOtherSQLDescr", "Determines whether SQL statements other than SELECT, INSERT, UPDATE, DELETE, TRUNCATE, CREATE, ALTER or DROP may be executed in the Query Analyzer window for Test servers.")},
			    {"testVisualEditingAllowCREATE", Messages.get("PermissionBeanRB.categoryTestVisualEditingAllowCREATE", "Visual Editing: Allows CREATEs")},
			    {"testVisualEditingAllowCREATE.shortDescription", Messages.get("PermissionBeanRB.categoryTestVisualEditingAllowCREATEDescr", "Determines whether CREATEs are allowed for objects for Test servers.")},
				{"testVisualEditingAllowALTER", Messages.get("PermissionBeanRB.categoryTestVisualEditingAllowALTER", "Visual Editing: Allows ALTERs")},
			    {"testVisualEditingAllowALTER.shortDescription", Messages.get("PermissionBeanRB.categoryTestVisualEditingAllowALTERDescr", "Determines whether ALTERs are allowed for objects for Test servers.")},
				{"testVisualEditingAllowDROP", Messages.get("PermissionBeanRB.categoryTestVisualEditingAllowDROP", "Visual Editing: Allows DROPs")},
			    {"testVisualEditingAllowDROP.shortDescription", Messages.get("PermissionBeanRB.categoryTestVisualEditingAllowDROPDescr", "Determines whether DROPs are allowed for objects for Test servers.")},
				{"testVisualEditingAllowPROPS", Messages.get("PermissionBeanRB.categoryTestVisualEditingAllowPROPS", "Visual Editing: Allows View Properties")},
			    {"testVisualEditingAllowPROPS.shortDescription", Messages.get("PermissionBeanRB.categoryTestVisualEditingAllowPROPSDescr", "Determines whether Viewing Properties for objects is allowed for Test servers.")},
			    {"testTableDataEditorAllowOPENWINDOW", Messages.get("PermissionBeanRB.categoryTestTableDataEditorAllowOPENWINDOW", "Table Data Editor: Allow Open Window")},
				{"testTableDataEditorAllowOPENWINDOW.shortDescription", Messages.get("PermissionBeanRB.categoryTestTableDataEditorAllowOPENWINDOWDescr", "Determines whether opening Table Data Window is allowed for Test servers.")},
			    {"testTableDataEditorAllowINSERT", Messages.get("PermissionBeanRB.categoryTestTableDataEditorAllowINSERT", "Table Data Editor: Allow INSERTs")},
			    {"testTableDataEditorAllowINSERT.shortDescription", Messages.get("PermissionBeanRB.categoryTestTableDataEditorAllowINSERTDescr", "Determines whether INSERTs are allowed for rows for Test servers.")},
			    {"testTableDataEditorAllowUPDATE", Messages.get("PermissionBeanRB.categoryTestTableDataEditorAllowUPDATE", "Table Data Editor: Allow UPDATEs")},
			    {"testTableDataEditorAllowUPDATE.shortDescription", Messages.get("PermissionBeanRB.categoryTestTableDataEditorAllowUPDATEDescr", "Determines whether UPDATEs are allowed for data for Test servers.")},
			    {"testTableDataEditorAllowDELETE", Messages.get("PermissionBeanRB.categoryTestTableDataEditorAllowDELETE", "Table Data Editor: Allow DELETEs")},
			    {"testTableDataEditorAllowDELETE.shortDescription", Messages.get("PermissionBeanRB.categoryTestTableDataEditorAllowDELETEDescr", "Determines whether DELETEs are allowed for data for Test servers.")},
			    {"testAllowPKDefinitionChangesOnTableDataEditor", Messages.get("PermissionBeanRB.categoryTestAllowPKDefinitionChangesOnTableDataEditor", "Table Data Editor: Allow Primary Key definition changes")},
			    {"testAllowPKDefinitionChangesOnTableDataEditor.shortDescription", Messages.get("PermissionBeanRB.categoryTestAllowPKDefinitionChangesOnTableDataEditorDescr", "Determines whether the Table Data Editor allows Primary Key definition changes.")},
	    };
	}
}
