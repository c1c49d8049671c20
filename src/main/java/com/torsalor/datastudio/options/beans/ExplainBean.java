package com.torsalor.datastudio.options.beans;

import java.awt.Color;
import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * Options bean for visual explain: per-database flags for Oracle, DB2 and MS SQL Server, plus the
 * colors for critical paths, nodes and operations. No field has an initializer. A new instance
 * therefore starts with every flag false and every color, schema and table name null, so code
 * reading a color must allow for null until one is set.
 */
public class ExplainBean implements ABean {
	//@doc:fielddescr key=oraCreateExplainTable Create explain table if it does not exist prior to executing query
	private boolean oraCreateExplainTable;
	//@doc:fielddescr key=oraDropExplainTable Drop explain table after executing query
	private boolean oraDropExplainTable;
	//@doc:fielddescr key=oraDynamicExplainTable Determines whether to use a dynamic explain table name or a user defined table name
	private boolean oraDynamicExplainTable;
	//@doc:fielddescr key=oraExplainSchema The schema name of the explain table to use if a user defined explain table is selected
	private String oraExplainSchema;
	//@doc:fielddescr key=oraExplainTable The table name of the explain table to use if a user defined explain table is selected
	private String oraExplainTable;
	//@doc:fielddescr key=oraExplainCommitWarning Display commit warning when auto-commit is disabled and CREATE/DROP is enabled
	private boolean oraExplainCommitWarning;
	//@doc:fielddescr key=DB2CreateExplain Create explain tables if they do not exist before executing query
	private boolean db2CreateExplain;
	//@doc:fielddescr key=DB2DropExplain Drop explain tables after executing query
	private boolean db2DropExplain;
	//@doc:fielddescr key=criticalNodeOracle Determines whether to color code the highest cost nodes in an explain plan
	private boolean criticalNodeOracle;
	//@doc:fielddescr key=criticalOperOracle Determines whether to color code the highest cost operations in an explain plan (i.e. 'Full Table Scan' and 'Cartesian Join')
	private boolean criticalOperOracle;
	//@doc:fielddescr key=criticalPathDB2 Determines whether to color code the highest cost path in an explain plan
	private boolean criticalPathDB2;
	//@doc:fielddescr key=criticalNodeDB2 Determines whether to color code the highest cost nodes in an explain plan
	private boolean criticalNodeDB2;
	//@doc:fielddescr key=criticalOperDB2 Determines whether to color code the highest cost operations in an explain plan (i.e. 'Full Table Scan' and 'Cartesian Join')
	private boolean criticalOperDB2;
	//@doc:fielddescr key=criticalPathMSSQL Color critical path
	private boolean criticalPathMSSQL;
	//@doc:fielddescr key=criticalNodeMSSQL Determines whether to color code the highest cost nodes in an explain plan
	private boolean criticalNodeMSSQL;
	//@doc:fielddescr key=criticalOperMSSQL Determines whether to color code the highest cost operations in an explain plan (i.e. 'Full Table Scan' and 'Cartesian Join')
	private boolean criticalOperMSSQL;
	//@doc:fielddescr key=criticalPathBGColor Background color of the nodes in the critical path
	private Color criticalPathBGColor;
	//@doc:fielddescr key=criticalPathFGColor Foreground color of the nodes in the critical path
	private Color criticalPathFGColor;
	//@doc:fielddescr key=criticalNode1stBGColor Background color of the highest cost node
	private Color criticalNode1stBGColor;
	//@doc:fielddescr key=criticalNode1stFGColor Foreground color of the highest cost node
	private Color criticalNode1stFGColor;
	//@doc:fielddescr key=criticalNode2ndBGColor Background color of the 2nd highest cost node
	private Color criticalNode2ndBGColor;
	//@doc:fielddescr key=criticalNode2ndFGColor Foreground color of the 2nd highest cost node
	private Color criticalNode2ndFGColor;
	//@doc:fielddescr key=criticalNode3rdBGColor Background color of the 3rd highest cost node
	private Color criticalNode3rdBGColor;
	//@doc:fielddescr key=criticalNode3rdFGColor Foreground color of the 3rd highest cost node
	private Color criticalNode3rdFGColor;
	//@doc:fielddescr key=criticalOper1stBGColor Background color of 1st level critical operation
	private Color criticalOper1stBGColor;
	//@doc:fielddescr key=criticalOper1stFGColor Foreground color of 1st level critical operation
	private Color criticalOper1stFGColor;
	//@doc:fielddescr key=criticalOper2ndBGColor Background color of 2nd level critical operation
	private Color criticalOper2ndBGColor;
	//@doc:fielddescr key=criticalOper2ndFGColor Foreground color of 2nd level critical operation
	private Color criticalOper2ndFGColor;
	//@doc:fielddescr key=criticalOper3rdBGColor Background color of 3rd level critical operation
	private Color criticalOper3rdBGColor;
	//@doc:fielddescr key=criticalOper3rdFGColor Foreground color of 3rd level critical operation
	private Color criticalOper3rdFGColor;

	/**
	 * Each category name is fetched through Messages.get once, when the class is initialized. The
	 * same string is both an entry in categoryNames and a value in categoryByKey. Because a method
	 * call makes these non-constant, they must stay above categoryNames and the static block: Java
	 * runs static initializers in text order and rejects a forward reference by simple name.
	 */
	public static final String ORACLE_VISUAL_EXPLAIN = Messages.get("ExplainBean.categoryOraVisualExplain", //$NON-NLS-1$
																"Oracle Visual Explain"); //$NON-NLS-1$
	public static final String DB2_VISUAL_EXPLAIN = Messages.get("ExplainBean.categoryDB2VisualExplain", //$NON-NLS-1$
																"DB2 Visual Explain"); //$NON-NLS-1$
	public static final String MS_SQL_VISUAL_EXPLAIN = Messages.get("ExplainBean.categoryMSSQLVisualExplain", //$NON-NLS-1$
	"MS SQL Server Visual Explain"); //$NON-NLS-1$
	public static final String CRITICAL_PATH_COLORS = Messages.get("ExplainBean.categoryCriticalPathColors", //$NON-NLS-1$
																"Critical Path Colors"); //$NON-NLS-1$
	public static final String CRITICAL_NODE_COLORS = Messages.get("ExplainBean.categoryCriticalNodeColors", //$NON-NLS-1$
																"Critical Node Colors"); //$NON-NLS-1$
	public static final String CRITICAL_OPERATION_COLORS = Messages.get("ExplainBean.categoryCriticalOperationColors", //$NON-NLS-1$
																"Critical Operation Colors"); //$NON-NLS-1$
	/**
	 * The order of this array is the order categories() reports. Every value put in categoryByKey
	 * must be one of these six strings, or a key would name a category that is not listed here.
	 */
	private static String [] categoryNames = { ORACLE_VISUAL_EXPLAIN,
											   DB2_VISUAL_EXPLAIN,
											   MS_SQL_VISUAL_EXPLAIN,

											   CRITICAL_PATH_COLORS,
											   CRITICAL_NODE_COLORS,
											   CRITICAL_OPERATION_COLORS
											  };
	
	/**
	 * Maps each property key to its category. LinkedHashMap keeps put order, so iteration runs
	 * Oracle, DB2, MS SQL Server, then the three color groups. Within a group it follows the puts
	 * below, not the field order, so oraExplainCommitWarning comes last in the Oracle group
	 * although it is declared earlier.
	 */
	private static LinkedHashMap<String, String> categoryByKey = new LinkedHashMap<String, String>();
	static {
		categoryByKey.put("oraCreateExplainTable",		ORACLE_VISUAL_EXPLAIN);
		categoryByKey.put("oraDropExplainTable",		ORACLE_VISUAL_EXPLAIN);
		categoryByKey.put("oraDynamicExplainTable",		ORACLE_VISUAL_EXPLAIN);
		categoryByKey.put("oraExplainSchema",			ORACLE_VISUAL_EXPLAIN);
		categoryByKey.put("oraExplainTable",			ORACLE_VISUAL_EXPLAIN);
		categoryByKey.put("criticalNodeOracle",			ORACLE_VISUAL_EXPLAIN);
		categoryByKey.put("criticalOperOracle",			ORACLE_VISUAL_EXPLAIN);
		categoryByKey.put("oraExplainCommitWarning",	ORACLE_VISUAL_EXPLAIN);
		
		// These two keys begin with capitals, unlike the fields db2CreateExplain and
		// db2DropExplain. JavaBeans naming leaves a property name unchanged when its first two
		// letters are capitals, so getDB2CreateExplain gives the property DB2CreateExplain. The
		// key must keep that spelling, as must the matching keys in ExplainBeanRB.
		categoryByKey.put("DB2CreateExplain",			DB2_VISUAL_EXPLAIN);
		categoryByKey.put("DB2DropExplain",				DB2_VISUAL_EXPLAIN);
		categoryByKey.put("criticalPathDB2",			DB2_VISUAL_EXPLAIN);
		categoryByKey.put("criticalNodeDB2",			DB2_VISUAL_EXPLAIN);
		categoryByKey.put("criticalOperDB2",			DB2_VISUAL_EXPLAIN);
		
		// MS SQL Server has only the three coloring flags; no create or drop keys belong to this
		// group.
		categoryByKey.put("criticalPathMSSQL",			MS_SQL_VISUAL_EXPLAIN);
		categoryByKey.put("criticalNodeMSSQL",			MS_SQL_VISUAL_EXPLAIN);
		categoryByKey.put("criticalOperMSSQL",			MS_SQL_VISUAL_EXPLAIN);

		// Each color key appears once, under the group its name starts with. A second put of the
		// same key would replace the earlier category rather than add another.
		categoryByKey.put("criticalPathBGColor",		CRITICAL_PATH_COLORS);
		categoryByKey.put("criticalPathFGColor",		CRITICAL_PATH_COLORS);
		categoryByKey.put("criticalNode1stBGColor",		CRITICAL_NODE_COLORS);
		categoryByKey.put("criticalNode1stFGColor",		CRITICAL_NODE_COLORS);
		categoryByKey.put("criticalNode2ndBGColor",		CRITICAL_NODE_COLORS);
		categoryByKey.put("criticalNode2ndFGColor",		CRITICAL_NODE_COLORS);
		categoryByKey.put("criticalNode3rdBGColor",		CRITICAL_NODE_COLORS);
		categoryByKey.put("criticalNode3rdFGColor",		CRITICAL_NODE_COLORS);
		categoryByKey.put("criticalOper1stBGColor",		CRITICAL_OPERATION_COLORS);
		categoryByKey.put("criticalOper1stFGColor",		CRITICAL_OPERATION_COLORS);
		categoryByKey.put("criticalOper2ndBGColor",		CRITICAL_OPERATION_COLORS);
		categoryByKey.put("criticalOper2ndFGColor",		CRITICAL_OPERATION_COLORS);
		categoryByKey.put("criticalOper3rdBGColor",		CRITICAL_OPERATION_COLORS);
		categoryByKey.put("criticalOper3rdFGColor",		CRITICAL_OPERATION_COLORS);
	}

	/**
	 * Returns the shared static map itself, the same object for every instance; a change made
	 * through it is seen by all beans.
	 */
	@Override
	public LinkedHashMap<String, String> categoriesHash() { return categoryByKey; }
	/**
	 * Returns the shared static array itself, not a copy; reordering or replacing an entry through
	 * it affects every caller.
	 */
	@Override
	public String [] categories() { return categoryNames; }

	
	/**
	 * Boolean getters use the get prefix, which JavaBeans accepts as well as is. The part after
	 * get fixes the property name, so renaming it breaks the matching key in categoryByKey and in
	 * ExplainBeanRB.
	 */
	public boolean getCriticalNodeOracle() { return criticalNodeOracle; }
	public void setCriticalNodeOracle(boolean criticalNodeOracle) { this.criticalNodeOracle = criticalNodeOracle; }
	public boolean getCriticalOperOracle() { return criticalOperOracle; }
	public void setCriticalOperOracle(boolean criticalOperOracle) { this.criticalOperOracle = criticalOperOracle; }
	public boolean getCriticalPathDB2() { return criticalPathDB2; }
	public void setCriticalPathDB2(boolean criticalPathDB2) { this.criticalPathDB2 = criticalPathDB2; }
	public boolean getCriticalNodeDB2() { return criticalNodeDB2; }
	public void setCriticalNodeDB2(boolean criticalNodeDB2) { this.criticalNodeDB2 = criticalNodeDB2; }
	public boolean getCriticalOperDB2() { return criticalOperDB2; }
	public void setCriticalOperDB2(boolean criticalOperDB2) { this.criticalOperDB2 = criticalOperDB2; }
	
	public boolean getCriticalPathMSSQL() { return criticalPathMSSQL; }
	public void setCriticalPathMSSQL(boolean criticalPathMSSQL) { this.criticalPathMSSQL = criticalPathMSSQL; }
	public boolean getCriticalNodeMSSQL() { return criticalNodeMSSQL; }
	public void setCriticalNodeMSSQL(boolean criticalNodeMSSQL) { this.criticalNodeMSSQL = criticalNodeMSSQL; }
	public boolean getCriticalOperMSSQL() { return criticalOperMSSQL; }
	public void setCriticalOperMSSQL(boolean criticalOperMSSQL) { this.criticalOperMSSQL = criticalOperMSSQL; }

	/**
	 * Color setters store the given reference as is, null included; no check is made here.
	 */
	public Color getCriticalPathBGColor() { return criticalPathBGColor; }
	public void setCriticalPathBGColor(Color criticalPathBGColor) { this.criticalPathBGColor = criticalPathBGColor; }

	public Color getCriticalPathFGColor() { return criticalPathFGColor; }
	public void setCriticalPathFGColor(Color criticalPathFGColor) { this.criticalPathFGColor = criticalPathFGColor; }

	public Color getCriticalNode1stBGColor() { return criticalNode1stBGColor; }
	public void setCriticalNode1stBGColor(Color criticalNode1stBGColor) { this.criticalNode1stBGColor = criticalNode1stBGColor; }

	public Color getCriticalNode1stFGColor() { return criticalNode1stFGColor; }
	public void setCriticalNode1stFGColor(Color criticalNode1stFGColor) { this.criticalNode1stFGColor = criticalNode1stFGColor; }

	public Color getCriticalNode2ndBGColor() { return criticalNode2ndBGColor; }
	public void setCriticalNode2ndBGColor(Color criticalNode2ndBGColor) { this.criticalNode2ndBGColor = criticalNode2ndBGColor; }

	public Color getCriticalNode2ndFGColor() { return criticalNode2ndFGColor; }
	public void setCriticalNode2ndFGColor(Color criticalNode2ndFGColor) { this.criticalNode2ndFGColor = criticalNode2ndFGColor; }

	public Color getCriticalNode3rdBGColor() { return criticalNode3rdBGColor; }
	public void setCriticalNode3rdBGColor(Color criticalNode3rdBGColor) { this.criticalNode3rdBGColor = criticalNode3rdBGColor; }

	public Color getCriticalNode3rdFGColor() { return criticalNode3rdFGColor; }
	public void setCriticalNode3rdFGColor(Color criticalNode3rdFGColor) { this.criticalNode3rdFGColor = criticalNode3rdFGColor; }

	public Color getCriticalOper1stBGColor() { return criticalOper1stBGColor; }
	public void setCriticalOper1stBGColor(Color criticalOper1stBGColor) { this.criticalOper1stBGColor = criticalOper1stBGColor; }

	public Color getCriticalOper1stFGColor() { return criticalOper1stFGColor; }
	public void setCriticalOper1stFGColor(Color criticalOper1stFGColor) { this.criticalOper1stFGColor = criticalOper1stFGColor; }

	public Color getCriticalOper2ndBGColor() { return criticalOper2ndBGColor; }
	public void setCriticalOper2ndBGColor(Color criticalOper2ndBGColor) { this.criticalOper2ndBGColor = criticalOper2ndBGColor; }

	public Color getCriticalOper2ndFGColor() { return criticalOper2ndFGColor; }
	public void setCriticalOper2ndFGColor(Color criticalOper2ndFGColor) { this.criticalOper2ndFGColor = criticalOper2ndFGColor; }

	public Color getCriticalOper3rdBGColor() { return criticalOper3rdBGColor; }
	public void setCriticalOper3rdBGColor(Color criticalOper3rdBGColor) { this.criticalOper3rdBGColor = criticalOper3rdBGColor; }

	public Color getCriticalOper3rdFGColor() { return criticalOper3rdFGColor; }
	public void setCriticalOper3rdFGColor(Color criticalOper3rdFGColor) { this.criticalOper3rdFGColor = criticalOper3rdFGColor; }

	public boolean getOraCreateExplainTable() { return oraCreateExplainTable; }
	public void setOraCreateExplainTable(boolean oraCreateExplainTable) { this.oraCreateExplainTable = oraCreateExplainTable; }
	public boolean getOraDropExplainTable() { return oraDropExplainTable; }
	public void setOraDropExplainTable(boolean oraDropExplainTable) { this.oraDropExplainTable = oraDropExplainTable; }
	public boolean getOraDynamicExplainTable() { return oraDynamicExplainTable; }
	public void setOraDynamicExplainTable(boolean oraDynamicExplainTable) { this.oraDynamicExplainTable = oraDynamicExplainTable; }
	/**
	 * Schema and table name are stored unchecked, so null and empty strings pass through.
	 */
	public String getOraExplainSchema() { return oraExplainSchema; }
	public void setOraExplainSchema(String oraExplainSchema) { this.oraExplainSchema = oraExplainSchema; }
	public String getOraExplainTable() { return oraExplainTable; }
	public void setOraExplainTable(String oraExplainTable) { this.oraExplainTable = oraExplainTable; }
	public boolean getOraExplainCommitWarning() {return oraExplainCommitWarning;}
	public void setOraExplainCommitWarning(boolean oraExplainCommitWarning) {this.oraExplainCommitWarning = oraExplainCommitWarning;}

	/**
	 * Accessor names keep the capitalized DB2 prefix, which gives the property names
	 * DB2CreateExplain and DB2DropExplain used as keys.
	 */
	public boolean getDB2CreateExplain() { return db2CreateExplain; }
	public void setDB2CreateExplain(boolean db2CreateExplain) { this.db2CreateExplain = db2CreateExplain; }
	public boolean getDB2DropExplain() { return db2DropExplain; }
	public void setDB2DropExplain(boolean db2DropExplain) { this.db2DropExplain = db2DropExplain; }
}
