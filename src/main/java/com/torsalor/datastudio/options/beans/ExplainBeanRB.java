/*
 * Provides display labels and short descriptions for the explain-plan options that ExplainBean
 * holds, packaged as a Java resource bundle. Each row pairs a property key with its label, and the
 * same key plus ".shortDescription" with a longer text. Every text is fetched through
 * Messages.get, given a message key and an English wording. Each property key is spelled exactly
 * as in ExplainBean's categoryByKey, so one string finds an option's label, its description and
 * its category. ListResourceBundle turns the rows from getContents into its own lookup table, and
 * this class keeps no state of its own.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * Lookups on this bundle go through the table that ListResourceBundle builds from getContents. A
 * key that is not in that table is tried in the parent bundle, if one is set. If it is still not
 * found, getString or getObject throws MissingResourceException. Renaming a key here without
 * renaming it in ExplainBean's categoryByKey therefore breaks that lookup instead of falling back
 * to some default text.
 */
public class ExplainBeanRB extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when it first needs the lookup table and keeps the result.
	 * This means the Messages.get calls run at that moment and not on every lookup, so a language
	 * change made afterwards is not picked up by this instance. A null key or a null value in any
	 * row makes building the table throw NullPointerException. If a key appears twice, the later
	 * row silently replaces the earlier one.
	 */
	@Override
	protected Object[][] getContents() {
		// The array holds 60 rows, two for each of the 30 keys in ExplainBean's categoryByKey,
		// grouped in the same order as that map. The order has no effect on lookup, because the
		// rows are hashed by key. Keys follow the JavaBeans property name of each getter, not the
		// field name. For example, getDB2CreateExplain gives "DB2CreateExplain", because a name
		// whose first two letters are capitals is not decapitalised. That is why the key here is
		// "DB2CreateExplain" while the field is db2CreateExplain. By contrast,
		// getOraCreateExplainTable gives "oraCreateExplainTable". The
		// "(SAMPLE_EXPLAIN_[SESSIONID])" text in the oraDynamicExplainTable description is only
		// display wording and has no effect in this class.
		return new Object[][] {
		{"oraCreateExplainTable", Messages.get("ExplainBeanRB.categoryCreateExplainTable", "Create explain table")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraCreateExplainTable.shortDescription", Messages.get("ExplainBeanRB.categoryCreateExplainTableDescr", "Create explain table if it does not exist prior to executing query")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraDropExplainTable", Messages.get("ExplainBeanRB.categoryOraDropExplainTable", "Drop explain table")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraDropExplainTable.shortDescription", Messages.get("ExplainBeanRB.categoryOraDropExplainTableDescr", "Drop explain table after executing query")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraDynamicExplainTable", Messages.get("ExplainBeanRB.categoryOraDynamicExplainTable", "Use dynamic explain table")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraDynamicExplainTable.shortDescription", Messages.get("ExplainBeanRB.categoryOraDynamicExplainTableDescr", "Determines whether to use a dynamic explain table name (SAMPLE_EXPLAIN_[SESSIONID]) or a user defined table name")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraExplainSchema", Messages.get("ExplainBeanRB.categoryOraExplainSchema", "Explain schema")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraExplainSchema.shortDescription", Messages.get("ExplainBeanRB.categoryOraExplainSchemaDescr", "The schema name of the explain table to use if a user defined explain table is selected")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraExplainTable", Messages.get("ExplainBeanRB.categoryOraExplainTable", "Explain table")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraExplainTable.shortDescription", Messages.get("ExplainBeanRB.categoryOraExplainTableDescr", "The table name of the explain table to use if a user defined explain table is selected")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraExplainCommitWarning", Messages.get("ExplainBeanRB.categoryOraExplainCommitWarning","Display commit warning")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"oraExplainCommitWarning.shortDescription", Messages.get("ExplainBeanRB.categoryOraExplainCommitWarningDescr","Display commit warning when auto-commit is disabled and CREATE/DROP is enabled")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNodeOracle", Messages.get("ExplainBeanRB.categoryCriticalNodeOracle", "Color critical nodes")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNodeOracle.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNodeOracleDescr", "Determines whether to color code the highest cost nodes in an explain plan")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOperOracle", Messages.get("ExplainBeanRB.categoryCriticalOperOracle", "Color critical operations")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOperOracle.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOperOracleDescr", "Determines whether to color code the highest cost operations in an explain plan (i.e. 'Full Table Scan' and 'Cartesian Join')")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"DB2CreateExplain", Messages.get("ExplainBeanRB.categoryDB2CreateExplain", "Create explain tables")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"DB2CreateExplain.shortDescription", Messages.get("ExplainBeanRB.categoryDB2CreateExplainDescr", "Create explain tables if they do not exist before executing query")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"DB2DropExplain", Messages.get("ExplainBeanRB.categoryDB2DropExplain", "Drop explain tables")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"DB2DropExplain.shortDescription", Messages.get("ExplainBeanRB.categoryDB2DropExplainDescr", "Drop explain tables after executing query")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalPathDB2", Messages.get("ExplainBeanRB.categoryCriticalPathDB2", "Color critical path")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalPathDB2.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalPathDB2Descr", "Determines whether to color code the highest cost path in an explain plan")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNodeDB2", Messages.get("ExplainBeanRB.categoryCriticalNodeDB2", "Color critical nodes")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNodeDB2.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNodeDB2Descr", "Determines whether to color code the highest cost nodes in an explain plan")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOperDB2", Messages.get("ExplainBeanRB.categoryCriticalOperDB2", "Color critical operations")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOperDB2.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOperDB2Descr", "Determines whether to color code the highest cost operations in an explain plan (i.e. 'Full Table Scan' and 'Cartesian Join')")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalPathMSSQL", Messages.get("ExplainBeanRB.categoryCriticalPathMSSQL", "Color critical path")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalPathMSSQL.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalPathMSSQLDescr", "Color critical path")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNodeMSSQL", Messages.get("ExplainBeanRB.categoryCriticalNodeMSSQL", "Color critical nodes")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNodeMSSQL.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNodeMSSQLDescr", "Determines whether to color code the highest cost nodes in an explain plan")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOperMSSQL", Messages.get("ExplainBeanRB.categoryCriticalOperMSSQL", "Color critical operations")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOperMSSQL.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOperMSSQLDescr", "Determines whether to color code the highest cost operations in an explain plan (i.e. 'Full Table Scan' and 'Cartesian Join')")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalPathBGColor", Messages.get("ExplainBeanRB.categoryCriticalPathBGColor", "Background")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalPathBGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalPathBGColorDescr", "Background color of the nodes in the critical path")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalPathFGColor", Messages.get("ExplainBeanRB.categoryCriticalPathFGColor", "Foreground")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalPathFGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalPathFGColorDescr", "Foreground color of the nodes in the critical path")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode1stBGColor", Messages.get("ExplainBeanRB.categoryCriticalNode1stBGColor", "Background of 1st critical node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode1stBGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNode1stBGColorDescr", "Background color of the highest cost node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode1stFGColor", Messages.get("ExplainBeanRB.categoryCriticalNode1stFGColor", "Foreground of 1st critical node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode1stFGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNode1stFGColorDescr", "Foreground color of the highest cost node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode2ndBGColor", Messages.get("ExplainBeanRB.categoryCriticalNode2ndBGColor", "Background of 2nd critical node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode2ndBGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNode2ndBGColorDescr", "Background color of the 2nd highest cost node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode2ndFGColor", Messages.get("ExplainBeanRB.categoryCriticalNode2ndFGColor", "Foreground of 2nd critical node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode2ndFGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNode2ndFGColorDescr", "Foreground color of the 2nd highest cost node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode3rdBGColor", Messages.get("ExplainBeanRB.categoryCriticalNode3rdBGColor", "Background of 3rd critical node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode3rdBGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNode3rdBGColorDescr", "Background color of the 3rd highest cost node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode3rdFGColor", Messages.get("ExplainBeanRB.categoryCriticalNode3rdFGColor", "Foreground of 3rd critical node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalNode3rdFGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalNode3rdFGColorDescr", "Foreground color of the 3rd highest cost node")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper1stBGColor", Messages.get("ExplainBeanRB.categoryCriticalOper1stBGColor", "Background of 1st critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper1stBGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOper1stBGColorDescr", "Background color of 1st level critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper1stFGColor", Messages.get("ExplainBeanRB.categoryCriticalOper1stFGColor", "Foreground of 1st critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper1stFGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOper1stFGColorDescr", "Foreground color of 1st level critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper2ndBGColor", Messages.get("ExplainBeanRB.categoryCriticalOper2ndBGColor", "Background of 2nd critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper2ndBGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOper2ndBGColorDescr", "Background color of 2nd level critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper2ndFGColor", Messages.get("ExplainBeanRB.categoryCriticalOper2ndFGColor", "Foreground of 2nd critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper2ndFGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOper2ndFGColorDescr", "Foreground color of 2nd level critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper3rdBGColor", Messages.get("ExplainBeanRB.categoryCriticalOper3rdBGColor", "Background of 3rd critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper3rdBGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOper3rdBGColorDescr", "Background color of 3rd level critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper3rdFGColor", Messages.get("ExplainBeanRB.categoryCriticalOper3rdFGColor", "Foreground of 3rd critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		{"criticalOper3rdFGColor.shortDescription", Messages.get("ExplainBeanRB.categoryCriticalOper3rdFGColorDescr", "Foreground color of 3rd level critical operation")}, //$NON-NLS-1$ //$NON-NLS-2$
		};
	}
}
