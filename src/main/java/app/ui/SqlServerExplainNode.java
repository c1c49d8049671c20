/*
 * Models one node of an explain-plan tree-table as a map of cell values keyed by column header
 * text, plus a column list that decides which of those values appear and in what order. A static
 * list of column definitions gives the default order. setRowValues can rebuild that order from a
 * list of header names. The operation and cost setters pass values to the superclass and also copy
 * them into the map. Tooltip and description HTML are assembled from the map and the cost fields
 * on first request and then cached. getIcon chooses an icon by matching the operation name
 * exactly.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;

public class SqlServerExplainNode extends ExplainNode {

	public static String explainColumnsKey = "explain.mssql.columns";
	
	/**
	 * Each header text is also the key for the node's values map, as setOperation, setNodeCost and
	 * the tooltip code show, so stored values and columns meet only through equal strings.
	 */
	public static final String headerOperation = Messages.get("AFSQLServerExplainNode.Header-Operation", "Operation");
	public static final String headerSubtreeCost = Messages.get("AFSQLServerExplainNode.Header-SubtreeCost", "Subtree Cost");
	public static final String headerNodeCost = Messages.get("AFSQLServerExplainNode.Header-NodeCost", "Node Cost");
	public static final String headerEstIo = Messages.get("AFSQLServerExplainNode.Header-EstIO", "Est. IO");
	public static final String headerEstCpu = Messages.get("AFSQLServerExplainNode.Header-EstCPU","Est. CPU");
	public static final String headerEstRows = Messages.get("AFSQLServerExplainNode.Header-EstRows","Est. Rows");
	public static final String headerRows = Messages.get("AFSQLServerExplainNode.Header-Rows","Rows");
	public static final String headerExecutes = Messages.get("AFSQLServerExplainNode.Header-Executes","Executes");
	public static final String headerArgument = Messages.get("AFSQLServerExplainNode.Header-Argument","Argument");
	public static final String headerType = Messages.get("AFSQLServerExplainNode.Header-Type","Type");
	public static final String headerAverageRowSize = Messages.get("AFSQLServerExplainNode.Header-AverageRowSize","Average Row Size");
	public static final String headerDefinedValues = Messages.get("AFSQLServerExplainNode.Header-DefinedValues","Defined Values");
	public static final String headerOutputList = Messages.get("AFSQLServerExplainNode.Header-OutputList","Output List");
	public static final String headerWarnings = Messages.get("AFSQLServerExplainNode.Header-Warnings","Warnings");
	public static final String headerParallel = Messages.get("AFSQLServerExplainNode.Header-Parallel","Parallel");
	public static final String headerEstExecutions = Messages.get("AFSQLServerExplainNode.Header-EstExecutions","Est. Executions");
	public static final String headerPhysicalOperation = Messages.get("AFSQLServerExplainNode.Header-PhysicalOperation","Physical Operation");
	public static final String headerLogicalOperation = Messages.get("AFSQLServerExplainNode.Header-LogicalOperation","Logical Operation");
	public static final String headerStatementText = Messages.get("AFSQLServerExplainNode.Header-StatementText","Statement Text");
	
	/**
	 * Active column order for this node; it starts as the shared static list itself.
	 */
	private ArrayList columns = null;
	/**
	 * Shared by every node and filled once in the static block; its order is the default column
	 * order.
	 */
	private static ArrayList columnDefs = new ArrayList();
	
	/**
	 * Raw map from header text to cell value; readers cast on the way out, so getTooltip expects
	 * Strings under the physical and logical operation headers.
	 */
	private HashMap values = new HashMap();

	/**
	 * Looked up once per node at construction and used as the bold prefixes of the tooltip and
	 * description lines.
	 */
	String physicalOpLabel = Messages.get("AFSQLServerExplainNode.lblPhysicalOp","Physical Op:");
	String logicalOpLabel = Messages.get("AFSQLServerExplainNode.lblLogicalOp","Logical Op:");
	String subCostLabel = Messages.get("AFSQLServerExplainNode.lblSubCost","Sub Cost:");
	String costLabel = Messages.get("AFSQLServerExplainNode.lblCost","Cost:");
	String costPercentLabel = Messages.get("AFSQLServerExplainNode.lblCostPercent","Cost Percent:");

	/**
	 * Cache for getTooltip: it stays null until at least one value is present, and nothing in this
	 * class clears it, so values set after the first build are not shown.
	 */
	private String tooltipText;
	
	/**
	 * The same kind of cache for getDescription, built independently of tooltipText.
	 */
	private String htmlTooltipText;
	/**
	 * Static initializers run in textual order, so the header constants and columnDefs above are
	 * already set when this block runs. The first column uses ColumnTreeModel as its class and
	 * every other column uses String. The number after each header is stored in the definition
	 * read by getColumnWidth.
	 */
	static
	{
		columnDefs.add(new NamedTypedColumn(headerOperation,250, ColumnTreeModel.class));
		columnDefs.add(new NamedTypedColumn(headerSubtreeCost,110, String.class));
		columnDefs.add(new NamedTypedColumn(headerNodeCost,125, String.class));
		columnDefs.add(new NamedTypedColumn(headerEstIo,100, String.class));
		columnDefs.add(new NamedTypedColumn(headerEstCpu,100, String.class));
		columnDefs.add(new NamedTypedColumn(headerEstRows,100, String.class));
		columnDefs.add(new NamedTypedColumn(headerRows,60, String.class));
		columnDefs.add(new NamedTypedColumn(headerExecutes,80, String.class));
		columnDefs.add(new NamedTypedColumn(headerArgument,140, String.class));
		columnDefs.add(new NamedTypedColumn(headerType,100, String.class));
		columnDefs.add(new NamedTypedColumn(headerAverageRowSize,115, String.class));
		columnDefs.add(new NamedTypedColumn(headerDefinedValues,110, String.class));
		columnDefs.add(new NamedTypedColumn(headerOutputList,100, String.class));
		columnDefs.add(new NamedTypedColumn(headerWarnings,100, String.class));
		columnDefs.add(new NamedTypedColumn(headerParallel,100, String.class));
		columnDefs.add(new NamedTypedColumn(headerEstExecutions,115, String.class));
		columnDefs.add(new NamedTypedColumn(headerPhysicalOperation,140, String.class));
		columnDefs.add(new NamedTypedColumn(headerLogicalOperation,140, String.class));
		columnDefs.add(new NamedTypedColumn(headerStatementText,110, String.class));
	}
	
	/**
	 * The node takes the static list itself, not a copy, until setChildren2 or setRowValues gives
	 * it a list of its own, so a change made through getChildren3 before then reaches every node.
	 */
	public SqlServerExplainNode(Integer id, Integer parentId)
	{
		super(id,parentId);
		columns = columnDefs;
	}
	
	/**
	 * getOperation reads only the map copy, while refresh and getIcon read the inherited operation
	 * field, so the two agree only when the value arrives through this method.
	 */
	@Override
	public void setOperation(String operation)
	{
		super.setOperation(operation);
		
		this.putValue(headerOperation,operation);
	}
	
	/**
	 * Returns null when nothing is stored under the operation header.
	 */
	@Override
	public String getOperation()
	{
		return (String)values.get(headerOperation);
	}
	
	@Override
	public String getTitle()
	{
		return Messages.get("AFSQLServerExplainNode.description","Operation Description");
	}
	
	/**
	 * The value is stored under SUBTREE_COST_LABEL, the key getColumnValue tests, not under
	 * headerSubtreeCost.
	 */
	@Override
	public void setSubtreeCost(Double subtreeCost)
	{
		super.setSubtreeCost(subtreeCost);
		
		this.putValue(SUBTREE_COST_LABEL,subtreeCost);
	}
	
	/**
	 * getColumnValue uses this map entry only to see whether a cost exists, then formats the
	 * nodeCost field itself.
	 */
	@Override
	public void setNodeCost(Double nodeCost)
	{
		super.setNodeCost(nodeCost);
		
		this.putValue(headerNodeCost,nodeCost);
	}
	
	/**
	 * Returns the column definitions, not child nodes.
	 */
	@Override
	public ArrayList getChildren3()
	{
		return columns;
	}
	
	/**
	 * Stores the caller's list as given, replacing the current order for this node only.
	 */
	@Override
	public void setChildren2(ArrayList columns)
	{
		this.columns = columns;
	}

	/**
	 * Every call starts again from columnDefs, so an earlier order is discarded. For example, with
	 * the headers at their default text, the data {"'Rows'", null, "Est. IO", "Bogus", "Rows"}
	 * puts Rows and then Est. IO first. The null and the unknown name are skipped, and the second
	 * Rows finds nothing because the first match removed it, so the other 17 definitions follow.
	 */
	@Override
	public void setRowValues(String[] data) 
	{
		// Removing each matched entry from this lookup is what prevents duplicates and leaves only
		// the unnamed columns for the final loop.
		HashMap map = new HashMap(50);
		
		for (int i=0;i<columnDefs.size();++i)
		{
			NamedTypedColumn cd = (NamedTypedColumn)columnDefs.get(i);
			map.put(cd._name,cd);
		}
		
		columns = new ArrayList();
		
		for (int i=0;i<data.length;++i)
		{
			if (data[i] != null)
			{
				String name = data[i];
				
				// At most one quote is stripped from each end, so "'Rows'" matches but "''Rows''"
				// does not.
				if (name.startsWith("'"))
				{
					name = name.substring(1);
				}
				
				if (name.endsWith("'"))
				{
					name = name.substring(0,name.length() - 1);
				}
				
				NamedTypedColumn cd = (NamedTypedColumn)map.get(name);
				
				if (cd != null)
				{
					columns.add(cd);
					map.remove(name);
				}
			}
		}
		
		// columns not named in the data keep their place after the named ones
		Iterator i = map.values().iterator();
		
		// The leftover definitions arrive in HashMap iteration order, which need not follow the
		// static list.
		while (i.hasNext())
		{
			columns.add(i.next());
		}
	}
	
	/**
	 * Only the three exact, case-sensitive names below set operationKind; any other operation
	 * leaves the kind it already had.
	 */
	@Override
	public void refresh()
	{
		// map a few known operations to their kind codes
		if (this.operation != null)
		{
			if (this.operation != null && operation.equals("Merge Join"))
			{
				this.operationKind = 1;
			}
			else if (this.operation != null && operation.equals("Table Scan"))
			{
				this.operationKind = 2;
			}
			else if (this.operation != null && operation.equals("Sort"))
			{
				this.operationKind = 3;
			}
		}
	}
	
	/**
	 * Each present value adds a bold label line. The first line opens with <html> and later ones
	 * start with <br>. For example, with default labels, physical and logical operation both
	 * "Sort" and no costs, the result is "<html><b>Physical Op: </b>Sort<br><b>Logical Op:
	 * </b>Sort". The subtree cost is printed with Double's own toString, the node cost through
	 * costFormat, and the percent through percentFormat with a trailing %. With no values at all
	 * the result is null and is rebuilt on the next call.
	 */
	@Override
	public String getTooltip()
	{
		if (this.tooltipText == null)
		{
			String physicalOp = (String)values.get(headerPhysicalOperation);
			String logicalOp = (String)values.get(headerLogicalOperation);
			
			if (physicalOp != null)
			{
				if (tooltipText == null)
					tooltipText = "<html><b>" + physicalOpLabel + " </b>" + physicalOp;
				else
					tooltipText += "<br><b>" + physicalOpLabel + " </b>" + physicalOp;
			}
			
			if (logicalOp != null)
			{
				if (tooltipText == null)
					tooltipText = "<html><b>" + logicalOpLabel + " </b>" + logicalOp;
				else
					tooltipText += "<br><b>" + logicalOpLabel + " </b>" + logicalOp;
			}

			if (subtreeCost != null)
			{
				if (tooltipText == null)
					tooltipText = "<html><b>" + subCostLabel + " </b>" + subtreeCost;
				else
					tooltipText += "<br><b>" + subCostLabel + " </b>" + subtreeCost;
			}

			if (nodeCost != null)
			{
				if (tooltipText == null)
					tooltipText = "<html><b>" + costLabel + " </b>" + costFormat.format(nodeCost.doubleValue());
				else
					tooltipText += "<br><b>" + costLabel + " </b>" + costFormat.format(nodeCost.doubleValue());
			}
			
			if (costPercent != null)
			{
				if (tooltipText == null)
					tooltipText = "<html><b>" + costPercentLabel + " </b>" + percentFormat.format(costPercent.doubleValue()) + "%";
				else
					tooltipText += "<br><b>" + costPercentLabel + " </b>" + percentFormat.format(costPercent.doubleValue()) + "%";
			}
		}
		return tooltipText;
	}
	
	/**
	 * Same lines as getTooltip except for the cost percent, which is added in parentheses to the
	 * cost line and left out entirely when there is no node cost.
	 */
	@Override
	public String getDescription()
	{
		if (this.htmlTooltipText == null)
		{
			String physicalOp = (String)values.get(headerPhysicalOperation);
			String logicalOp = (String)values.get(headerLogicalOperation);
			
			if (physicalOp != null)
			{
				if (htmlTooltipText == null)
					htmlTooltipText = "<html><b>" + physicalOpLabel + " </b>" + physicalOp;
				else
					htmlTooltipText += "<br><b>" + physicalOpLabel + " </b>" + physicalOp;
			}
			
			if (logicalOp != null)
			{
				if (htmlTooltipText == null)
					htmlTooltipText = "<html><b>" + logicalOpLabel + " </b>" + logicalOp;
				else
					htmlTooltipText += "<br><b>" + logicalOpLabel + " </b>" + logicalOp;
			}

			if (subtreeCost != null)
			{
				if (htmlTooltipText == null)
					htmlTooltipText = "<html><b>" + subCostLabel + " </b>" + subtreeCost;
				else
					htmlTooltipText += "<br><b>" + subCostLabel + " </b>" + subtreeCost;
			}

			if (nodeCost != null)
			{
				if (htmlTooltipText == null)
					htmlTooltipText = "<html><b>" + costLabel + " </b>" + costFormat.format(nodeCost.doubleValue());
				else
					htmlTooltipText += "<br><b>" + costLabel + " </b>" + costFormat.format(nodeCost.doubleValue());
				
				// htmlTooltipText is already non-null here because the cost line was just written,
				// so the percent is always appended and never opens the text.
				if (costPercent != null)
				{
					htmlTooltipText += " (" + percentFormat.format(costPercent.doubleValue()) + "%)";	
				}
			}
		}
		
		return htmlTooltipText;
	}
	
	@Override
	public int getColumnCount()
	{
		// Index-based accessors below assume 0 to getColumnCount()-1; other indexes make ArrayList
		// throw IndexOutOfBoundsException.
		return columns.size();
	}
	
	@Override
	public String getColumnName(int column)
	{
		return ((NamedTypedColumn)columns.get(column))._name;
	}
	
	@Override
	public Class getColumnClass(int column)
	{
		return ((NamedTypedColumn)columns.get(column))._class;
	}
	
	@Override
	public int getColumnWidth(int column)
	{
		// Reports the definition's position field as this column's width.
		return ((NamedTypedColumn)columns.get(column)).position;
	}
	
	@Override
	public void putValue(String key, Object value)
	{
		values.put(key,value);
	}
	
	/**
	 * For the two cost columns, the map entry only decides between an empty string and text built
	 * from the subtreeCost, nodeCost and costPercent fields. The node cost reads as the formatted
	 * cost followed directly by the formatted percent and % in parentheses, with no space, unlike
	 * getDescription. Every other column returns the stored object as is, or null when nothing was
	 * stored.
	 */
	@Override
	public Object getColumnValue(int columnIndex)
	{
		NamedTypedColumn cd = (NamedTypedColumn)columns.get(columnIndex);
		
		Object value = values.get(cd._name);
		
		if (cd._name.equals(SUBTREE_COST_LABEL))
		{
			if (value != null)
				return subtreeCost.toString();
			else
				return "";
		}
		else if (cd._name.equals(headerNodeCost))
		{
			if (value != null)
				return costFormat.format(nodeCost.doubleValue()) + (costPercent != null ? "(" + percentFormat.format(costPercent.doubleValue()) + "%)" : "");
			else
				return "";
		}
		else
			return value;
	}
	
	/**
	 * When only one operation is present, the other prints as the text null, for example "Sort
	 * (null)". When both are missing, the Type value is returned, which may itself be null.
	 */
	@Override
	public String toString()
	{
		String physicalOp = (String)values.get(headerPhysicalOperation);
		String logicalOp = (String)values.get(headerLogicalOperation);
		String type = (String)values.get(headerType);
		
		if (physicalOp == null && logicalOp == null)
			return type;
		else
			return physicalOp + " (" + logicalOp + ")";
	}

	/**
	 * Compares the inherited operation field with each name exactly and case-sensitively, first
	 * match wins. Several names share an icon: the Index operations reuse the clustered-index
	 * icons, Collapse uses the stream aggregate icon, and Constant Scan uses the row count spool
	 * icon. A null operation gets the explain closed-folder icon.
	 */
	@Override
	public Icon getIcon()
	{
		Icon icon = null;
		
		if (operation == null)
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		}
		else if (operation.equals("SELECT"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_SELECTSTMT");
		}
		else if (operation.equals("INSERT"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_INSERTSTMT");
		}
		else if (operation.equals("UPDATE"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_UPDATESTMT");
		}
		else if (operation.equals("DELETE"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_DELETESTMT");
		}
		else if (operation.equals("COND"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		}
		else if (operation.equals("TABCREATE"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		}
		else if (operation.equals("INDCREATE"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		}
		else if (operation.equals("INDDESTROY"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		}
		else if (operation.equals("Assert"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_ASSERT");	
		}
		else if (operation.equals("Bookmark Lookup"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_BOOKMARKLOOKUP");
		}
		else if (operation.equals("Clustered Index Delete"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXDELETE");
		}
		else if (operation.equals("Clustered Index Insert"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXINSERT");
		}
		else if (operation.equals("Clustered Index Update"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXUPDATE");
		}
		else if (operation.equals("Clustered Index Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSCAN");
		}
		else if (operation.equals("Clustered Index Seek"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSEEK");
		}
		else if (operation.equals("Collapse"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_STREAMAGGREGATE");	
		}
		else if (operation.equals("Compute Scalar"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_COMPUTESCALAR");	
		}
		else if (operation.equals("Concatenation"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_UNION");	
		}
		else if (operation.equals("Constant Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_ROWCOUNTSPOOL");	
		}
		else if (operation.equals("Deleted Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_DELETEDSCAN");	
		}
		else if (operation.equals("Filter"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_FILTER");
		}
		else if (operation.equals("Hash Match"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_HASHMATCH");
		}
		else if (operation.equals("Hash Match Root"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_HASHMATCHROOT");
		}
		else if (operation.equals("Hash Match Team"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_HASHMATCHTEAM");
		}
		else if (operation.equals("Index Delete"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXDELETE");
		}
		else if (operation.equals("Index Insert"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXINSERT");
		}
		else if (operation.equals("Index Update"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXUPDATE");
		}
		else if (operation.equals("Index Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSCAN");	
		}
		else if (operation.equals("Index Seek"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSEEK");	
		}
		else if (operation.equals("Index Spool"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_INDEXSPOOL");
		}
		else if (operation.equals("Inserted Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_INSERTEDSCAN");	
		}
		else if (operation.equals("Log Row Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_LOGROWSCAN");
		}
		else if (operation.equals("Merge Interval"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_MERGEINTERVAL");	
		}
		else if (operation.equals("Merge Join"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_MERGEJOIN");
		}
		else if (operation.equals("Nested Loops"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_NESTEDLOOP");			
		}
		else if (operation.equals("Parallelism"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_PARALLELISM");
		}
		else if (operation.equals("Parameter Table Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_PARAMETERTABLESCAN");	
		}
		else if (operation.equals("Remote Delete"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_REMOTEDELETE");	
		}
		else if (operation.equals("Remote Insert"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_REMOTEINSERT");	
		}
		else if (operation.equals("Remote Query"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_REMOTEQUERY");	
		}
		else if (operation.equals("Remote Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_REMOTESCAN");	
		}
		else if (operation.equals("Remote Update"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_REMOTEUPDATE");	
		}
		else if (operation.equals("Row Count Spool"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_ROWCOUNTSPOOL");
		}
		else if (operation.equals("Sequence"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_ITERATOR");
		}
		else if (operation.equals("Sort"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_SORT");
		}
		else if (operation.equals("Split"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_SPLIT");
		}
		else if (operation.equals("Stream Aggregate"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_STREAMAGGREGATE");
		}
		else if (operation.equals("Table Delete"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_TABLEDELETE");	
		}
		else if (operation.equals("Table Insert"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_TABLEINSERT");	
		}
		else if (operation.equals("Table Scan"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_TABLESCAN");	
		}
		else if (operation.equals("Table Spool"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_TABLESPOOL");	
		}
		else if (operation.equals("Table Update"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_TABLEUPDATE");	
		}
		else if (operation.equals("Top"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_TOP");	
		}
		else if (operation.equals("Dynamic"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CURSORDYNAMIC");
		}
		else if (operation.equals("Fetch Query"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_FETCH");	
		}
		else if (operation.equals("Keyset"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CURSORKEYSET");	
		}
		else if (operation.equals("Population Query"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CURSORPOPULATE");	
		}
		else if (operation.equals("Refresh Query"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CURSORREFRESH");	
		}
		else if (operation.equals("Snapshot"))
		{
			icon = EditorResources.getIcon("TREE_EXPLAIN_CURSORSNAPSHOT");			
		}
		else
		{
			// Names not listed above fall back to the file-system closed-folder icon rather than
			// the explain one.
			icon = EditorResources.getIcon("TREE_FS_CLOSEDFOLDER");
		}
		
		return icon;
	}
}
