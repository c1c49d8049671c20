/*
 * Tree node for one Oracle explain-plan step. It keeps the step's fields in a map keyed by column
 * header and exposes them as table columns in an order that can be changed per node. Its tooltip,
 * description, icon and operation kind are derived from the operation and options. The operation
 * and cost setters update the inherited state and also copy the value into the map, while putValue
 * fills the other columns. Every node starts with the shared default column list, which
 * setRowValues or setChildren2 replaces. The tooltip and description are built once and cached, so
 * values stored after the first call do not appear in them.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;

public class OracleExplainNode extends ExplainNode {

	public static String columnsSettingKey = "explain.oracle.columns";

	/**
	 * Column order for this node. It starts as the shared ALL_COLUMNS list itself, not a copy, so
	 * changing the list returned by getChildren3 changes every node still using the default.
	 */
	private ArrayList columns = null;

	/**
	 * Headers are localized when the class loads, with an English fallback. The same strings are
	 * the keys of the values map, so refresh and the tooltips only find values stored under these
	 * exact texts.
	 */
	public static final String headerIoCost = Messages.get(
			"AFOracleExplainNode.Header-IOCost", "IO Cost");

	public static final String headerCpuCost = Messages.get(
			"AFOracleExplainNode.Header-CPUCost", "CPU Cost");

	public static final String headerCardinality = Messages.get(
			"AFOracleExplainNode.Header-Cardinality", "Cardinality");

	public static final String headerBytes = Messages.get(
			"AFOracleExplainNode.Header-Bytes", "Bytes");

	public static final String headerPosition = Messages.get(
			"AFOracleExplainNode.Header-Position", "Position");

	public static final String headerObjOwner = Messages.get(
			"AFOracleExplainNode.Header-ObjOwner", "Obj Owner");

	public static final String headerObjName = Messages.get(
			"AFOracleExplainNode.Header-ObjName", "Obj Name");

	public static final String headerOptions = Messages.get(
			"AFOracleExplainNode.Header-Options", "Options");

	public static final String headerObjType = Messages.get(
			"AFOracleExplainNode.Header-ObjType", "Obj Type");

	public static final String headerOptimizer = Messages.get(
			"AFOracleExplainNode.Header-Optimizer", "Optimizer");

	public static final String headerObjInstance = Messages.get(
			"AFOracleExplainNode.Header-ObjInstance", "Obj Instance");

	public static final String headerRemarks = Messages.get(
			"AFOracleExplainNode.Header-Remarks", "Remarks");

	public static final String headerObjNode = Messages.get(
			"AFOracleExplainNode.Header-ObjNode", "Obj Node");

	public static final String headerSearchColumns = Messages.get(
			"AFOracleExplainNode.Header-SearchColumns", "Search Columns");

	public static final String headerOtherTag = Messages.get(
			"AFOracleExplainNode.Header-OtherTag", "Other Tag");

	public static final String headerPartitionStart = Messages.get(
			"AFOracleExplainNode.Header-PartitionStart", "Partition Start");

	public static final String headerPartitionStop = Messages.get(
			"AFOracleExplainNode.Header-PartitionStop", "Partition Stop");

	public static final String headerPartitionId = Messages.get(
			"AFOracleExplainNode.Header-PartitionId", "Partition Id");

	public static final String headerOther = Messages.get(
			"AFOracleExplainNode.Header-Other", "Other");

	public static final String headerDistribution = Messages.get(
			"AFOracleExplainNode.Header-Distribution", "Distribution");

	public static final String headerTempSpace = Messages.get(
			"AFOracleExplainNode.Header-TempSpace", "Temp Space");

	/**
	 * Default column set and order, with 23 entries: the operation column first, then node cost,
	 * then one column per header. The int argument is what getColumnWidth returns.
	 */
	private static ArrayList ALL_COLUMNS = new ArrayList();
	static {
		// Only the operation column has ColumnTreeModel as its class; every other default column
		// is String.
		ALL_COLUMNS.add(new NamedTypedColumn(OPERATION_LABEL, 250,
				ColumnTreeModel.class));
		ALL_COLUMNS.add(new NamedTypedColumn(NODE_COST_LABEL, 65, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerIoCost, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerCpuCost, 100, String.class));
		ALL_COLUMNS
				.add(new NamedTypedColumn(headerCardinality, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerBytes, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerPosition, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerObjOwner, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerObjName, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerOptions, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerObjType, 100, String.class));
		ALL_COLUMNS
				.add(new NamedTypedColumn(headerOptimizer, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerObjInstance, 100,
				String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerRemarks, 110, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerObjNode, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerSearchColumns, 115,
				String.class));
		ALL_COLUMNS
				.add(new NamedTypedColumn(headerOtherTag, 110, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerPartitionStart, 100,
				String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerPartitionStop, 100,
				String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerPartitionId, 100,
				String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerOther, 100, String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerDistribution, 100,
				String.class));
		ALL_COLUMNS.add(new NamedTypedColumn(headerTempSpace, 100, String.class));
	}

	/**
	 * Per-node values keyed by column name; getColumnValue reads it using each column's _name.
	 */
	private HashMap values = new HashMap();

	/**
	 * Passes the ids to the superclass and points columns at the shared default list.
	 */
	public OracleExplainNode(Integer stepId, Integer parentId) {
		super(stepId, parentId);

		columns = ALL_COLUMNS;
	}

	/**
	 * Stores the operation through the superclass and in the map. getOperation reads the map copy,
	 * while toString, getIcon, refresh and the tooltips read the inherited operation field.
	 */
	public void setOperation(String operation) {
		super.setOperation(operation);
		putValue(OPERATION_LABEL, operation);
	}
	
	public String getOperation() {
		return (String)values.get(OPERATION_LABEL);
	}

	public String getTitle() {
		return Messages.get("AFOracleExplainNode.description",
				"Operation Description");
	}

	/**
	 * Copied into the map so getColumnValue finds a value under SUBTREE_COST_LABEL. The default
	 * list has no subtree cost column, so the value only shows when setChildren2 supplies such a
	 * column.
	 */
	public void setSubtreeCost(Double subtreeCost) {
		super.setSubtreeCost(subtreeCost);
		putValue(SUBTREE_COST_LABEL, subtreeCost);
	}

	/**
	 * Copied into the map; getColumnValue checks that entry to choose between the inherited
	 * nodeCost text and an empty string.
	 */
	public void setNodeCost(Double nodeCost) {
		super.setNodeCost(nodeCost);
		putValue(NODE_COST_LABEL, nodeCost);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getChildren3() {
		return columns;
	}

	/**
	 * Replaces the column list outright. A null list would make every column accessor throw.
	 */
	public void setChildren2(ArrayList columns) {
		this.columns = columns;
	}

	/**
	 * Reorders columns from a list of header names: the named columns come first, in the given
	 * order, and the rest follow. For example, with 'Bytes', Options, Bytes the quotes are
	 * stripped, so Bytes and then Options lead, the repeated Bytes is ignored, and the other 21
	 * default columns are appended.
	 */
	public void setRowValues(String[] values) {
		// Lookup of every default column by name. Each entry is removed once it is placed, so each
		// column appears once.
		HashMap valueHm = new HashMap(50);

		for (int i = 0; i < ALL_COLUMNS.size(); i++) {
			NamedTypedColumn cd = (NamedTypedColumn) ALL_COLUMNS.get(i);
			valueHm.put(cd._name, cd);
		}

		columns = new ArrayList();
		// Null entries and names that match no default column are skipped without error.
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				String value = values[i];
				// Removes at most one leading and one trailing single quote. Inner quotes and
				// surrounding spaces stay, so a name such as " 'Bytes'" with a leading space
				// matches nothing.
				if (value != null && value.startsWith("'")) {
					value = value.substring(1);
				}

				if (value != null && value.endsWith("'")) {
					value = value.substring(0, value.length() - 1);
				}

				NamedTypedColumn cd = (NamedTypedColumn) valueHm.get(value);
				if (cd != null) {
					columns.add(cd);
					valueHm.remove(value);
				}
			}
		}

		// Columns that were not named are appended in HashMap iteration order, which is
		// unspecified.
		Iterator it = valueHm.values().iterator();
		while (it.hasNext()) {
			columns.add(it.next());
		}
	}

	/**
	 * Sets operationKind from an exact, case-sensitive match on operation and options. It never
	 * resets the level, so when no rule matches, the previous level stays. NESTED LOOPS with null
	 * or blank options gets level 1.
	 */
	public void refresh() {
		// Options are read from the map under the localized headerOptions key, so they must have
		// been stored with putValue before refresh is called.
		if (operation != null) {
			if (operation.equals("MERGE JOIN")) {
				String options = (String) values.get(headerOptions);
				if (options != null && options.equals("CARTESIAN")) {
					operationKind = 1;
				}
			}else if (operation.equals("NESTED LOOPS")) {
					String options = (String) values.get(headerOptions);
					// Only this branch accepts missing options; trim makes whitespace-only options
					// count as blank.
					if (options == null || options.trim().length() == 0) {
						operationKind = 1;
					}
			} else if (operation.equals("TABLE ACCESS")) {
				String options = (String) values.get(headerOptions);
				if (options != null && options.equals("FULL")) {
					operationKind = 2;
				}
			} else if (operation.equals("BUFFER")) {
				String options = (String) values.get(headerOptions);
				if (options != null && options.equals("SORT")) {
					operationKind = 3;
				}
			}
		}
	}

	/**
	 * Bold labels for the tooltip and description lines, localized once per instance.
	 */
	String labelOperation = Messages.get("AFOracleExplainNode.lblOperation",
			"Operation:");

	String labelCost = Messages.get("AFOracleExplainNode.lblCost", "Cost:");

	String labelObjectName = Messages.get(
			"AFOracleExplainNode.lblObjectName", "Object Name:");

	String labelCpuCost = Messages.get("AFOracleExplainNode.lblCPUCost",
			"CPU Cost:");

	String labelOptimizer = Messages.get("AFOracleExplainNode.lblOptimizer",
			"Optimizer:");

	String labelOption = Messages.get("AFOracleExplainNode.lblOption", "Option:");

	/**
	 * Cached HTML tooltip; null until the first getTooltip call builds it.
	 */
	private String tooltipText;

	/**
	 * Cached HTML description; null until the first getDescription call builds it.
	 */
	private String detailTooltipText;
	/**
	 * Builds the HTML once, from these parts in order: the operation with its options in
	 * parentheses, the formatted node cost, the CPU cost, the optimizer, then owner.name when both
	 * are set. The first part present starts with <html> and each later one with <br>. With the
	 * default labels, operation TABLE ACCESS and options FULL, and nothing else set, the result is
	 * <html><b>Operation:</b>TABLE ACCESS (FULL). Map values are cast to String, so storing
	 * another type under these headers throws ClassCastException.
	 */
	public String getTooltip() {
		if (tooltipText == null) {
			String options = (String) values.get(headerOptions);
			String cpuCost = (String) values.get(headerCpuCost);
			String optimizer = (String) values.get(headerOptimizer);
			String owner = (String) values.get(headerObjOwner);
			String name = (String) values.get(headerObjName);

			if (operation != null) {
				if (tooltipText == null) {
					tooltipText = "<html><b>" + labelOperation + "</b>"
							+ operation;
				} else {
					tooltipText = tooltipText + "<br><b>" + labelOperation
							+ "</b>" + operation;
				}
				if (options != null) {
					tooltipText = tooltipText + " (" + options + ")";
				}
			}

			// Node cost comes from the inherited field and is formatted with costFormat; CPU cost
			// is shown exactly as stored.
			if (nodeCost != null) {
				if (tooltipText == null) {
					tooltipText = "<html><b>" + labelCost + "</b>"
							+ costFormat.format(nodeCost.doubleValue());
				} else {
					tooltipText = tooltipText + "<br><b>" + labelCost + "</b>"
							+ costFormat.format(nodeCost.doubleValue());
				}
			}

			if (cpuCost != null) {
				if (tooltipText == null) {
					tooltipText = "<html><b>" + labelCpuCost + "</b>" + cpuCost;
				} else {
					tooltipText = tooltipText + "<br><b>" + labelCpuCost + "</b>"
							+ cpuCost;
				}
			}

			if (optimizer != null) {
				if (tooltipText == null) {
					tooltipText = "<html><b>" + labelOptimizer + "</b>"
							+ optimizer;
				} else {
					tooltipText = tooltipText + "<br><b>" + labelOptimizer
							+ "</b>" + optimizer;
				}
			}

			if (owner != null && name != null) {
				tooltipText = tooltipText + "<br><b>" + labelObjectName + "</b>"
						+ owner + "." + name;
			}
		}

		return tooltipText;
	}

	/**
	 * Uses the same caching and line scheme as getTooltip, but the options get their own Option:
	 * line and the optimizer is left out.
	 */
	public String getDescription() {
		if (detailTooltipText == null) {
			String options = (String) values.get(headerOptions);
			String cpuCost = (String) values.get(headerCpuCost);
			String optimizer = (String) values.get(headerOptimizer);
			String owner = (String) values.get(headerObjOwner);
			String name = (String) values.get(headerObjName);

			if (operation != null) {
				if (detailTooltipText == null) {
					detailTooltipText = "<html><b>" + labelOperation + "</b>"
							+ operation;
				} else {
					detailTooltipText = detailTooltipText + "<br><b>"
							+ labelOperation + "</b>" + operation;
				}
			}

			if (options != null) {
				if (detailTooltipText == null) {
					detailTooltipText = "<html><b>" + labelOption + "</b>"
							+ options;
				} else {
					detailTooltipText = detailTooltipText + "<br><b>" + labelOption
							+ "</b>" + options;
				}
			}

			if (nodeCost != null) {
				if (detailTooltipText == null) {
					detailTooltipText = "<html><b>" + labelCost + "</b>"
							+ costFormat.format(nodeCost.doubleValue());
				} else {
					detailTooltipText = detailTooltipText + "<br><b>" + labelCost
							+ "</b>" + costFormat.format(nodeCost.doubleValue());
				}
			}

			if (cpuCost != null) {
				if (detailTooltipText == null) {
					detailTooltipText = "<html><b>" + labelCpuCost + "</b>"
							+ cpuCost;
				} else {
					detailTooltipText = detailTooltipText + "<br><b>" + labelCpuCost
							+ "</b>" + cpuCost;
				}
			}

			if (owner != null && name != null) {
				detailTooltipText = detailTooltipText + "<br><b>" + labelObjectName
						+ "</b>" + owner + "." + name;
			}
		}

		return detailTooltipText;
	}

	/**
	 * Counts the current column list, which can differ between nodes after setRowValues or
	 * setChildren2.
	 */
	public int getColumnCount() {
		return columns.size();
	}

	public String getColumnName(int column) {
		return ((NamedTypedColumn) columns.get(column))._name;
	}

	public Class getColumnClass(int column) {
		return ((NamedTypedColumn) columns.get(column))._class;
	}

	/**
	 * Returns the int each NamedTypedColumn was built with, for example 250 for the operation
	 * column and 65 for node cost.
	 */
	public int getColumnWidth(int column) {
		return ((NamedTypedColumn) columns.get(column)).position;
	}

	/**
	 * Accepts any key, but only keys equal to a column's name show in the table. The header keys
	 * read by refresh and the tooltips must hold Strings.
	 */
	public void putValue(String name, Object value) {
		values.put(name, value);
	}

	/**
	 * Looks up the value stored under the column's name; the two cost columns are handled
	 * separately below.
	 */
	public Object getColumnValue(int column) {
		NamedTypedColumn cd = (NamedTypedColumn) columns.get(column);
		Object value = values.get(cd._name);

		// Cost columns show the inherited cost's toString rather than the stored object. They show
		// an empty string when nothing is stored, so a cost that was never set is blank rather
		// than null.
		if (cd._name.equals(SUBTREE_COST_LABEL)) {
			if (value != null) {
				return subtreeCost.toString();
			}
			return "";
		}
		if (cd._name.equals(NODE_COST_LABEL)) {
			if (value != null) {
				return nodeCost.toString();
			}
			return "";
		}

		return value;
	}

	/**
	 * Returns the inherited operation, plus the options in parentheses when they are non-empty,
	 * for example MERGE JOIN (CARTESIAN). With a null operation and no options it returns null.
	 */
	public String toString() {
		String options = (String) values.get(headerOptions);
		if (options != null && options.length() >= 1) {
			return operation + " (" + options + ")";
		} else {
			return operation;
		}
	}

	/**
	 * Chooses the icon key by an exact, case-sensitive match on the operation. Several operations
	 * share an icon: CONCATENATION, UNION and UNION-ALL use the union icon, and INDEX and DOMAIN
	 * INDEX use the index-seek icon.
	 */
	public Icon getIcon() {
		if (operation == null)
			return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		if (operation.equals("DELETE STATEMENT"))
			return EditorResources.getIcon("TREE_EXPLAIN_DELETESTMT");
		if (operation.equals("INSERT STATEMENT"))
			return EditorResources.getIcon("TREE_EXPLAIN_INSERTSTMT");
		if (operation.equals("SELECT STATEMENT"))
			return EditorResources.getIcon("TREE_EXPLAIN_SELECTSTMT");
		if (operation.equals("UPDATE STATEMENT"))
			return EditorResources.getIcon("TREE_EXPLAIN_UPDATESTMT");
		// Create statements and index builds get the same folder icon as a null or unknown
		// operation.
		if (operation.equals("CREATE TABLE STATEMENT"))
			return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		if (operation.equals("CREATE INDEX STATEMENT"))
			return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		if (operation.equals("INDEX BUILD"))
			return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");

		if (operation.equals("AND-EQUAL"))
			return EditorResources.getIcon("TREE_EXPLAIN_ANDEQUAL");
		if (operation.equals("BUFFER"))
			return EditorResources.getIcon("TREE_EXPLAIN_TABLESPOOL");
		if (operation.equals("CONNECT BY"))
			return EditorResources.getIcon("TREE_EXPLAIN_CONNECTBY");
		if (operation.equals("CONCATENATION"))
			return EditorResources.getIcon("TREE_EXPLAIN_UNION");
		if (operation.equals("COUNT"))
			return EditorResources.getIcon("TREE_EXPLAIN_COUNT");
		if (operation.equals("DELETE"))
			return EditorResources.getIcon("TREE_EXPLAIN_TABLEDELETE");
		if (operation.equals("DOMAIN INDEX"))
			return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSEEK");
		if (operation.equals("FILTER"))
			return EditorResources.getIcon("TREE_EXPLAIN_FILTER");
		if (operation.equals("FIRST ROW"))
			return EditorResources.getIcon("TREE_EXPLAIN_FIRSTROW");
		if (operation.equals("FOR UPDATE"))
			return EditorResources.getIcon("TREE_EXPLAIN_FORUPDATE");
		if (operation.equals("HASH JOIN"))
			return EditorResources.getIcon("TREE_EXPLAIN_HASHMATCH");
		if (operation.equals("INDEX"))
			return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSEEK");
		if (operation.equals("INLIST ITERATOR"))
			return EditorResources.getIcon("TREE_EXPLAIN_ITERATOR");
		if (operation.equals("INTERSECTION"))
			return EditorResources.getIcon("TREE_EXPLAIN_ANDEQUAL");
		if (operation.equals("MERGE JOIN"))
			return EditorResources.getIcon("TREE_EXPLAIN_MERGEJOIN");
		if (operation.equals("MINUS"))
			return EditorResources.getIcon("TREE_EXPLAIN_ELIMDUPLICATE");
		if (operation.equals("NESTED LOOPS"))
			return EditorResources.getIcon("TREE_EXPLAIN_NESTEDLOOP");
		if (operation.equals("PARTITION"))
			return EditorResources.getIcon("TREE_EXPLAIN_PARTITION");
		if (operation.equals("REMOTE"))
			return EditorResources.getIcon("TREE_EXPLAIN_REMOTEQUERY");
		if (operation.equals("SEQUENCE"))
			return EditorResources.getIcon("TREE_EXPLAIN_SEQUENCE");
		if (operation.equals("SORT"))
			return EditorResources.getIcon("TREE_EXPLAIN_SORT");
		if (operation.equals("TABLE ACCESS"))
			return EditorResources.getIcon("TREE_EXPLAIN_TABLESCAN");
		if (operation.equals("UNION"))
			return EditorResources.getIcon("TREE_EXPLAIN_UNION");
		if (operation.equals("UNION-ALL"))
			return EditorResources.getIcon("TREE_EXPLAIN_UNION");
		if (operation.equals("UPDATE"))
			return EditorResources.getIcon("TREE_EXPLAIN_TABLEUPDATE");
		if (operation.equals("VIEW"))
			return EditorResources.getIcon("TREE_EXPLAIN_VIEW");

		// Fallback for any operation not listed above, including lower-case spellings.
		return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
	}

}
