/*
 * Holds string constants for reading optimizer trace markup: XML declaration and comment
 * delimiters, element names for the search space, plan operators and operator trees, and names for
 * object, index, cost and row figures. Implementing classes can use them unqualified.
 */
package app.ui;

public interface OptimizerTraceTags {
	public static final String xmlDeclStart         = "<?xml";
	public static final String xmlDeclEnd           = "?>";
	public static final String commentStart         = "<!--";
	public static final String commentEnd           = "-->";
	public static final String optimizerTrace       = "Optimizer-Trace";
	public static final String searchSpace          = "Search-Space";
	public static final String optBlock             = "OptBlock";
	public static final String eqc                  = "Eqc";
	public static final String eqcCompetition       = "Eqc-Competition";
	public static final String finalNewPops         = "Final-New-Pops";
	public static final String bestPops             = "Best-Pops";
	public static final String pop                  = "Pop";
	public static final String popHashUnionDistinct = "PopHashUnionDistinct";
	public static final String popTabScan 			= "PopTabScan";
	public static final String popIndScan 			= "PopIndScan";
	public static final String popNlJoin			= "PopNlJoin";
	public static final String serialCost 			= "SerialCost";
	public static final String order 				= "Order";
	/**
	 * Unlike the capitalised tags above, query and opTree are lowercase, and a String.equals
	 * comparison against them is case-sensitive.
	 */
	public static final String query 				= "query";
	public static final String opTree 				= "opTree";

	/**
	 * These operator names differ from the Pop-prefixed forms above, for example TableScan versus
	 * PopTabScan and NestLoopJoin versus PopNlJoin, so each spelling has to be matched through its
	 * own constant.
	 */
	public static final String emit					= "Emit";
	public static final String naryNLJoin			= "NaryNLJoin";
	public static final String nestLoopJoin			= "NestLoopJoin";
	public static final String scalarAgg			= "ScalarAgg";
	public static final String sort					= "Sort";
	public static final String hashUnion			= "HashUnion";
	public static final String restrict				= "Restrict";
	public static final String indexScan			= "IndexScan";
	public static final String tableScan			= "TableScan";
	/**
	 * From objName to scan the values are lowercase except VA, so exact case matters when
	 * comparing.
	 */
	public static final String objName				= "objName";
	public static final String indId				= "indId";
	public static final String indName				= "indName";
	public static final String arity				= "arity";
	public static final String va					= "VA";
	public static final String est					= "est";
	public static final String act					= "act";
	public static final String lio					= "lio";
	public static final String pio					= "pio";
	public static final String rowCnt				= "rowCnt";
	public static final String rowSz				= "rowSz";
	public static final String project				= "project";
	public static final String alias				= "alias";
	/**
	 * nameTag and PROP_NAME both hold "name" and match the same text; changing one does not change
	 * the other.
	 */
	public static final String nameTag				= "name";
	public static final String scan					= "scan";
	
	public static final String PROP_NAME			= "name";
	public static final String idTag				= "id";
}
