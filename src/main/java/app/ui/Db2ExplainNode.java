/*
 * Describes one operator node of a DB2 explain plan for a tree table: it stores the operator code
 * and its costs, and it supplies column metadata, cell values, HTML tooltip text and an icon for
 * display. Each node starts out using one column list that all nodes share. That list holds every
 * known column in its declared order, and setRowValues can reorder it per node. The cost and
 * operation setters write to the inherited fields and also to a per-node value map keyed by column
 * name, and getColumnValue reads from that map. The operation code is translated to localized text
 * by describeOperation, which the tooltip, description and toString all use.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;

public class Db2ExplainNode extends ExplainNode
{
	/**
	 * Public and non-final, so any code can reassign this key at runtime.
	 */
	public static String columnsKey  = "explain.db2.columns";

	/**
	 * Built on the first call to getTooltip and reused after that, so setters called later do not
	 * change the returned text.
	 */
	private  	String					tooltipText;
	/**
	 * Built by getDescription and cached on its own, apart from tooltipText, because the two texts
	 * differ in layout.
	 */
	private  	String					detailedTooltipText;
 	
 	// Attribute Names 
 	public static final String  	ioCostHeader                 = Messages.get("AFDB2ExplainNode.Header-IOCost", "IO Cost");
 	/**
 	 * Each header is looked up once when the class loads, with the English default as fallback.
 	 * The same string is then used as the column name, the value-map key and the lookup name in
 	 * setRowValues.
 	 */
 	public static final String  	cpuCostHeader                = Messages.get("AFDB2ExplainNode.Header-CPUCost", "CPU Cost");
	public static final String		objSchemaHeader              = Messages.get("AFDB2ExplainNode.Header-ObjSchema", "Obj Schema");
	public static final String		objNameHeader                = Messages.get("AFDB2ExplainNode.Header-ObjName", "Obj Name");
	public static final String 		firstRowCostHeader			 = Messages.get("AFDB2ExplainNode.Header-FirstRowCost", "First Row Cost");
	public static final String		reTotalCostHeader			 = Messages.get("AFDB2ExplainNode.Header-RETotalCost", "RE Total Cost");
	public static final String		reIoCostHeader				 = Messages.get("AFDB2ExplainNode.Header-REIOCost", "RE IO Cost");
	public static final String		reCpuCostHeader				 = Messages.get("AFDB2ExplainNode.Header-RECPUCost", "RE CPU Cost");
	public static final String		communCostHeader			 = Messages.get("AFDB2ExplainNode.Header-CommunCost", "Commun. Cost");
	public static final String		firstCommunCostHeader		 = Messages.get("AFDB2ExplainNode.Header-FirstCommunCost", "First Commun. Cost");
	public static final String		remoteCommunCostHeader		 = Messages.get("AFDB2ExplainNode.Header-RemoteCommunCost", "Remote Commun. Cost");
	public static final String		remoteTotalCostHeader		 = Messages.get("AFDB2ExplainNode.Header-RemoteTotalCost", "Remote Total Cost");
	public static final String		streamCountHeader			 = Messages.get("AFDB2ExplainNode.Header-StreamCount", "Stream Count");
	public static final String		buffersHeader				 = Messages.get("AFDB2ExplainNode.Header-Buffers", "Buffers");
	public static final String		columnCountHeader			 = Messages.get("AFDB2ExplainNode.Header-ColumnCount", "Column Count");
	public static final String		explainRequesterHeader		 = Messages.get("AFDB2ExplainNode.Header-ExplainRequester", "Explain Requester");
	public static final String		explainTimeHeader			 = Messages.get("AFDB2ExplainNode.Header-ExplainTime", "Explain Time");
	public static final String		sourceNameHeader			 = Messages.get("AFDB2ExplainNode.Header-SourceName", "Source Name");
	public static final String		sourceSchemaHeader			 = Messages.get("AFDB2ExplainNode.Header-SourceSchema", "Source Schema");
	public static final String		explainLevelHeader			 = Messages.get("AFDB2ExplainNode.Header-ExplainLevel", "Explain Level");
	public static final String		sectionNumberHeader			 = Messages.get("AFDB2ExplainNode.Header-SectionNumber", "Section Number");
	public static final String		streamIdHeader		 		 = Messages.get("AFDB2ExplainNode.Header-StreamID", "Stream ID");
	public static final String		sourceTypeHeader			 = Messages.get("AFDB2ExplainNode.Header-SourceType", "Source Type");
	public static final String		targetTypeHeader			 = Messages.get("AFDB2ExplainNode.Header-TargetType", "Target Type");
	public static final String		columnNamesHeader			 = Messages.get("AFDB2ExplainNode.Header-ColumnNames", "Column Names");
	public static final String		pmidHeader					 = Messages.get("AFDB2ExplainNode.Header-PMID", "PMID");
	public static final String		singleNodeHeader			 = Messages.get("AFDB2ExplainNode.Header-SingleNode", "Single Node");
	public static final String		partitionColumnsHeader		 = Messages.get("AFDB2ExplainNode.Header-PartitionColumns", "Partition Columns");
	public static final String		operatorTypeHeader			 = Messages.get("AFDB2ExplainNode.Header-OperatorType", "Operator Type");

	
	/**
	 * The ordered columns this node shows. The constructor points it at the shared allColumns, and
	 * setRowValues or setChildren2 can swap it for a per-node list.
	 */
	private ArrayList 	columns	= null;
	/**
	 * The complete column set, filled once in the static block and shared by every instance. Any
	 * change made to it through getChildren3 affects all nodes that have not replaced their list.
	 */
	private static ArrayList	allColumns 	= new ArrayList();
	/**
	 * Holds cell values keyed by column name. Setters and putValue write here, and getColumnValue
	 * reads here using the name of the column at the requested index.
	 */
	private HashMap 	valueMap	= new HashMap();

	// Tooltip labels
	String		operationLabel		= Messages.get("AFDB2ExplainNode.lblOperation", "Operation:");
	/**
	 * These labels are instance fields, so the message lookups run again for every node that is
	 * constructed.
	 */
	String		subCostLabel		= Messages.get("AFDB2ExplainNode.lblSubCost", "Sub Cost:");
	String		costLabel			= Messages.get("AFDB2ExplainNode.lblCost", "Cost:");
	String		costPercentLabel	= Messages.get("AFDB2ExplainNode.lblCostPercent", "Cost Percent:");
	String		objectSchemaLabel	= Messages.get("AFDB2ExplainNode.lblObjectSchema", "Object Schema:");
	String		objectNameLabel		= Messages.get("AFDB2ExplainNode.lblObjectName", "Object Name:");

	static
	{
		// Only the operation column is typed as ColumnTreeModel; every other column reports
		// String.class from getColumnClass.
		allColumns.add(new NamedTypedColumn(OPERATION_LABEL, 250, ColumnTreeModel.class));
		allColumns.add(new NamedTypedColumn(SUBTREE_COST_LABEL, 115, String.class));
		allColumns.add(new NamedTypedColumn(NODE_COST_LABEL, 135, String.class));
		allColumns.add(new NamedTypedColumn(ioCostHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(cpuCostHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(objSchemaHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(objNameHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(firstRowCostHeader, 110, String.class));
		allColumns.add(new NamedTypedColumn(reTotalCostHeader, 110, String.class));
		allColumns.add(new NamedTypedColumn(reIoCostHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(reCpuCostHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(communCostHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(firstCommunCostHeader, 135, String.class));
		allColumns.add(new NamedTypedColumn(remoteCommunCostHeader, 140, String.class));
		allColumns.add(new NamedTypedColumn(remoteTotalCostHeader, 130, String.class));
		allColumns.add(new NamedTypedColumn(streamCountHeader, 130, String.class));
		allColumns.add(new NamedTypedColumn(buffersHeader, 130, String.class));
		allColumns.add(new NamedTypedColumn(columnCountHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(explainRequesterHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(explainTimeHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(sourceNameHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(sourceSchemaHeader, 110, String.class));
		allColumns.add(new NamedTypedColumn(explainLevelHeader, 110, String.class));
		allColumns.add(new NamedTypedColumn(sectionNumberHeader, 110, String.class));
		allColumns.add(new NamedTypedColumn(streamIdHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(sourceTypeHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(targetTypeHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(columnNamesHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(pmidHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(singleNodeHeader, 100, String.class));
		allColumns.add(new NamedTypedColumn(partitionColumnsHeader, 125, String.class));
		allColumns.add(new NamedTypedColumn(operatorTypeHeader, 100, String.class));
	}
	
	/**
	 * Uses the shared list as given, with no copy made, so a new node shows every column in
	 * declaration order until it is reordered.
	 */
	public Db2ExplainNode(Integer nestingLevel, Integer objType)
	{
		super(nestingLevel, objType);
		columns = allColumns;
	} 
 
	@Override
	public void setOperation(String operation)
	{
		// Stores the value in the inherited field and mirrors it into valueMap, because the table
		// cell is read from the map and not from the field.
		super.setOperation(operation);
		putValue(OPERATION_LABEL, operation);
	}
 
	@Override
	public String getOperation()
	{
		// Returns the inherited field as it is, so a null code stays null.
		return operation;
	}
 
	@Override
	public String getTitle()
	{
	    return Messages.get("AFDB2ExplainNode.description", "Operation Description");
	}

	@Override
	public void setSubtreeCost(Double subtreeCost)
	{
		// The field keeps the Double for tooltips, and the map entry lets getColumnValue tell
		// whether a subtree cost was ever set.
		super.setSubtreeCost(subtreeCost);
		putValue(SUBTREE_COST_LABEL, subtreeCost);
	}

	@Override
	public void setNodeCost(Double nodeCost)
	{
		// Same dual store as the subtree cost. getColumnValue checks the map entry and then
		// formats from the field.
		super.setNodeCost(nodeCost);
		putValue(NODE_COST_LABEL, nodeCost);
	}
	
	@Override
	public ArrayList getChildren3()
	{
		// Returns the live list, which is the shared allColumns unless this node replaced it.
		return columns;
	} 

	@Override
	public void setChildren2(ArrayList columns)
	{
		// Replaces the list by reference with no copy and no check. A null list makes the column
		// accessors fail.
		this.columns = columns;
	}

	// Orders the columns by the given names; the columns not named follow afterwards
	@Override
	public void setRowValues(String[] columns)
	{
		// The map is rebuilt from allColumns on each call, so a column taken by an earlier reorder
		// is available again.
		HashMap map = new HashMap(50);
		for (int i = 0; i < allColumns.size(); i++)
		{
			NamedTypedColumn desc = (NamedTypedColumn)allColumns.get(i);
			map.put(desc._name, desc);
		}
		this.columns = new ArrayList();
		for (int i = 0; i < columns.length; i++)
		{
			// Null entries are skipped.
			if (columns[i] != null)
			{
				String name = columns[i];

				// Strips one leading and one trailing single quote, so "'Obj Name'" becomes "Obj
				// Name". Names must match the localized headers exactly after this step.
				if (name.startsWith("'"))
					name = name.substring(1);
				if (name.endsWith("'"))
					name = name.substring(0, name.length()-1);

				// Unknown names are ignored. Removing a matched entry means a repeated name is
				// dropped; for example, {"Buffers","Buffers"} adds Buffers once.
				NamedTypedColumn desc = (NamedTypedColumn)map.get(name);
				if (desc != null) {
					this.columns.add(desc);
					map.remove(name);
				}
			}
		}
		// Columns that were not named are appended in HashMap iteration order, which need not
		// follow their declaration order.
		for (Iterator it = map.values().iterator(); it.hasNext();)
			this.columns.add(it.next());
	}

	
	@Override
	public void refresh()
	{
        // Determine the type of operation being done so the icon is drawn right
        if (operation != null)
        {
			// Only MSJOIN, TBSCAN and SORT set operationKind, to 1, 2 and 3. Any other code leaves
			// the earlier value unchanged.
			if (operation != null && operation.equals("MSJOIN"))
				operationKind = 1;
			else if (operation != null && operation.equals("TBSCAN"))
				operationKind = 2;
			else if (operation != null && operation.equals("SORT"))
				operationKind = 3;
        }
	}

	@Override
	public String getTooltip()
	{
		// Schema and name come only from valueMap, so they appear only if a caller stored them
		// with putValue under these header keys.
		String objSchema   = (String)valueMap.get(objSchemaHeader);
		String objName     = (String)valueMap.get(objNameHeader);
		
        /**
         * We want to show an HTML enabled tooltip so let glue together 
         * all the things we know about this tree node.
         */
        if (tooltipText == null)
        {
            // The first part present opens the text with "<html>", and each later part is joined
            // with "<br>". For example, operation SORT plus a node cost gives
            // "<html><b>Operation:</b>Sort<br><b>Cost:</b>" followed by the formatted cost.
            if (operation!=null)
            {
                if (tooltipText == null)
                    tooltipText = "<html><b>"+operationLabel+"</b>" + describeOperation(operation);
                else
                    tooltipText += "<br><b>"+operationLabel+"</b>" + describeOperation(operation);
            }
            // Parts are added in a fixed order: operation, sub cost, cost, cost percent, schema,
            // name. Each part is skipped when its value is null.
            if (subtreeCost!=null)
            {
                if (tooltipText == null)
                    tooltipText = "<html><b>"+subCostLabel+"</b>" + costFormat.format(subtreeCost.doubleValue());
                else
                    tooltipText += "<br><b>"+subCostLabel+"</b>" + costFormat.format(subtreeCost.doubleValue());
            }
            if (nodeCost!=null)
            {
                if (tooltipText == null)
                    tooltipText = "<html><b>"+costLabel+"</b>" + costFormat.format(nodeCost.doubleValue());
                else
                    tooltipText += "<br><b>"+costLabel+"</b>" + costFormat.format(nodeCost.doubleValue());
            }
            // The percent gets its own line here, while getDescription appends it to the cost
            // line.
            if (costPercent!=null)
            {
                if (tooltipText == null)
                    tooltipText = "<html><b>"+costPercentLabel+"</b>" + percentFormat.format(costPercent.doubleValue()) + "%";
                else
                    tooltipText += "<br><b>"+costPercentLabel+"</b>" + percentFormat.format(costPercent.doubleValue()) + "%";
            }
            if (objSchema!=null)
            {
                if (tooltipText == null)
                    tooltipText = "<html><b>"+objectSchemaLabel+"</b>" + objSchema;
                else
                    tooltipText += "<br><b>"+objectSchemaLabel+"</b>" + objSchema;
            }
            if (objName!=null)
            {
                if (tooltipText == null)
                    tooltipText = "<html><b>"+objectNameLabel+"</b>" + objName;
                else
                    tooltipText += "<br><b>"+objectNameLabel+"</b>" + objName;
            }
        }
		// Stays null when every part is null, and in that case the text is rebuilt on the next
		// call.
		return tooltipText;
	}
	
	@Override
	public String getDescription()
	{
		// Builds text in the same style as getTooltip, but the percent is folded into the cost
		// line and the object is shown as one qualified name.
		String objSchema   = (String)valueMap.get(objSchemaHeader);
		String objName     = (String)valueMap.get(objNameHeader);
		
        /**
         * We want to show an HTML enabled tooltip so let glue together 
         * all the things we know about this tree node.
         */
        if (detailedTooltipText == null)
        {
            if (operation!=null)
            {
                if (detailedTooltipText == null)
                    detailedTooltipText = "<html><b>"+operationLabel+"</b>" + describeOperation(operation);
                else
                    detailedTooltipText += "<br><b>"+operationLabel+"</b>" + describeOperation(operation);
            }
            if (subtreeCost!=null)
            {
                if (detailedTooltipText == null)
                    detailedTooltipText = "<html><b>"+subCostLabel+"</b>" + costFormat.format(subtreeCost.doubleValue());
                else
                    detailedTooltipText += "<br><b>"+subCostLabel+"</b>" + costFormat.format(subtreeCost.doubleValue());
            }

            if (nodeCost!=null)
            {
                if (detailedTooltipText == null)
                    detailedTooltipText = "<html><b>"+costLabel+"</b>" + costFormat.format(nodeCost.doubleValue());
                else
                    detailedTooltipText += "<br><b>"+costLabel+"</b>" + costFormat.format(nodeCost.doubleValue());

                // With a percent present the line reads "Cost: <cost> (<pct>%)". Without a node
                // cost the percent is never shown.
                if (costPercent != null)
                	detailedTooltipText += " (" + percentFormat.format(costPercent.doubleValue()) + "%)";
            }
            // Adds "schema.name" only when both parts are present and neither is the literal text
            // "(null)". If only one part is present, nothing is added for the object.
            if (objSchema != null && objName != null && !objSchema.equals("(null)") && !objName.equals("(null)"))
            {
                detailedTooltipText += "<br><b>"+objectNameLabel+"</b>" + objSchema + "." + objName;
            }
        }
		return detailedTooltipText;
	}
	
	@Override
	public int getColumnCount()
	{
		// Counts the current list for this node, so a reorder that used fewer names still reports
		// every column because the unnamed ones are appended.
		return columns.size();
	}
 
	@Override
	public String getColumnName(int column)
	{
		// Index 0 refers to whatever column comes first in this node's list, not always the
		// operation column. An out-of-range index throws from ArrayList.get.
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
		// Returns the column's position field as the width.
		return ((NamedTypedColumn)columns.get(column)).position;
	}

	@Override
	public void putValue(String key, Object value)
	{
		// A later put with the same key overwrites the earlier value. Values stored here show up
		// in the table but not in a cached tooltip.
		valueMap.put(key, value);
	}
	
	@Override
	public Object getColumnValue(int index)
	{
		NamedTypedColumn desc = (NamedTypedColumn)columns.get(index);
		// Reads by column name, so a value appears in whichever position the column currently
		// occupies.
		Object value = valueMap.get(desc._name);

		if (desc._name.equals(SUBTREE_COST_LABEL))
		{
			// The map entry only signals that a value is present; the text comes from the
			// subtreeCost field, formatted with costFormat, and an absent value shows as an empty
			// string.
			if (value != null)
				return costFormat.format(subtreeCost.doubleValue());
			else
				return "";
		} 
		else if (desc._name.equals(NODE_COST_LABEL))
		{
			// Shows cost and percent together as "<cost>(<pct>%)" with no space. Both the nodeCost
			// and costPercent fields are read.
			if (value != null)
				return costFormat.format(nodeCost.doubleValue()) + "(" + percentFormat.format(costPercent.doubleValue()) + "%)";
			else
				return "";
		} 
		else
		{ 
			// Other columns return the stored object as it is, or null if nothing was stored under
			// that name.
			return value;
		}
	}

	@Override
	public String toString()
	{
		// Shows the readable operator name in the tree, or null when no operation is set.
		return describeOperation(operation);
    }

	private String describeOperation(String operation)
	{
		// Null comes back as null, and the callers that build tooltip text only call this when an
		// operation is set.
		if (operation == null)
			return null;
		// Matching is exact and case-sensitive. Each known code maps to a localized label with an
		// English default.
		if (operation.equals("DELETE"))
           return Messages.get("AFDB2ExplainNode.Operation-Delete", "Delete");
		if (operation.equals("FETCH"))
           return Messages.get("AFDB2ExplainNode.Operation-Fetch", "Fetch");
		if (operation.equals("FILTER"))
           return Messages.get("AFDB2ExplainNode.Operation-FetchRows", "Filter rows");
		if (operation.equals("GENROW"))
           return Messages.get("AFDB2ExplainNode.Operation-GenerateRow", "Generate Row");
		if (operation.equals("GRPBY"))
           return Messages.get("AFDB2ExplainNode.Operation-GroupBy", "Group By");
		if (operation.equals("HSJOIN"))
           return Messages.get("AFDB2ExplainNode.Operation-HashJoin", "Hash Join");
		if (operation.equals("INSERT"))
           return Messages.get("AFDB2ExplainNode.Operation-Insert", "Insert");
		if (operation.equals("IXAND"))
           return Messages.get("AFDB2ExplainNode.Operation-DynamicBitmapIndex", "Dynamic Bitmap Index ANDing");
		if (operation.equals("IXSCAN"))
           return Messages.get("AFDB2ExplainNode.Operation-IndexScan", "Index Scan");
		if (operation.equals("MSJOIN"))
           return Messages.get("AFDB2ExplainNode.Operation-MergeScanJoin", "Merge Scan Join");
		if (operation.equals("NLJOIN"))
           return Messages.get("AFDB2ExplainNode.Operation-NestedLoopJoin", "Nested loop Join");
		if (operation.equals("RETURN"))
           return Messages.get("AFDB2ExplainNode.Operation-Result", "Result");
		if (operation.equals("RIDSCN"))
           return Messages.get("AFDB2ExplainNode.Operation-RowIdentifier", "Row Identifier (RID) Scan");
		if (operation.equals("RQUERY"))
           return Messages.get("AFDB2ExplainNode.Operation-RemoteQuery", "Remote Query");
		if (operation.equals("SORT"))
           return Messages.get("AFDB2ExplainNode.Operation-Sort", "Sort");
		if (operation.equals("TBSCAN"))
           return Messages.get("AFDB2ExplainNode.Operation-TableScan", "Table Scan");
		if (operation.equals("TEMP"))
           return Messages.get("AFDB2ExplainNode.Operation-TemporaryTableConstruction", "Temporary Table Construction");
		// Both spellings of the table queue code share a single label.
		if (operation.equals("TQ") || operation.equals("TQUEUE"))
           return Messages.get("AFDB2ExplainNode.Operation-TableQueue", "Table Queue");
		if (operation.equals("UNION"))
           return Messages.get("AFDB2ExplainNode.Operation-Union", "Union");
		if (operation.equals("UNIQUE"))
           return Messages.get("AFDB2ExplainNode.Operation-DuplicateElimination", "Duplicate Elimination");
		if (operation.equals("UPDATE"))
           return Messages.get("AFDB2ExplainNode.Operation-Update", "Update");

		// Unknown codes fall through unchanged, so "XYZ" is displayed as "XYZ".
		return operation;
	}

	@Override
	public Icon getIcon()
	{
		// A missing operation gets the same closed-folder icon as an unknown code.
		if (operation == null)
		    return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
		if (operation.equals("DELETE"))
		    return EditorResources.getIcon("TREE_EXPLAIN_TABLEDELETE");
		if (operation.equals("FETCH"))
		    return EditorResources.getIcon("TREE_EXPLAIN_FETCH");
		if (operation.equals("FILTER"))
		    return EditorResources.getIcon("TREE_EXPLAIN_FILTER");
		if (operation.equals("GENROW"))
		    return EditorResources.getIcon("TREE_EXPLAIN_GENERATEROW");
		if (operation.equals("GRPBY"))
		    return EditorResources.getIcon("TREE_EXPLAIN_STREAMAGGREGATE");
		if (operation.equals("HSJOIN"))
		    return EditorResources.getIcon("TREE_EXPLAIN_HASHMATCH");
		if (operation.equals("INSERT"))
		    return EditorResources.getIcon("TREE_EXPLAIN_TABLEINSERT");
		if (operation.equals("IXAND"))
		    return EditorResources.getIcon("TREE_EXPLAIN_INDEXANDING");
		// Each code maps to a fixed icon resource key. Several keys reuse icons named for other
		// operators, so for example index scans and seeks share one image.
		if (operation.equals("IXSCAN"))
		    return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSEEK");
		if (operation.equals("MSJOIN"))
		    return EditorResources.getIcon("TREE_EXPLAIN_MERGEJOIN");
		if (operation.equals("NLJOIN"))
		    return EditorResources.getIcon("TREE_EXPLAIN_NESTEDLOOP");
		if (operation.equals("RETURN"))
		    return EditorResources.getIcon("TREE_EXPLAIN_RESULTS");
		if (operation.equals("RIDSCN"))
		    return EditorResources.getIcon("TREE_EXPLAIN_ITERATOR");
		if (operation.equals("RQUERY"))
		    return EditorResources.getIcon("TREE_EXPLAIN_REMOTEQUERY");
		if (operation.equals("SORT"))
		    return EditorResources.getIcon("TREE_EXPLAIN_SORT");
		if (operation.equals("TBSCAN"))
		    return EditorResources.getIcon("TREE_EXPLAIN_TABLESCAN");
		if (operation.equals("TEMP"))
		    return EditorResources.getIcon("TREE_EXPLAIN_ROWCOUNTSPOOL");
		// TQ and TQUEUE are checked one after the other and return the same spool icon.
		if (operation.equals("TQ"))
		    return EditorResources.getIcon("TREE_EXPLAIN_SPOOL");
		if (operation.equals("TQUEUE"))
		    return EditorResources.getIcon("TREE_EXPLAIN_SPOOL");
		if (operation.equals("UNION"))
		    return EditorResources.getIcon("TREE_EXPLAIN_UNION");
		if (operation.equals("UNIQUE"))
		    return EditorResources.getIcon("TREE_EXPLAIN_ELIMDUPLICATE");
		if (operation.equals("UPDATE"))
		    return EditorResources.getIcon("TREE_EXPLAIN_TABLEUPDATE");

		// Any code not listed above ends here, so a valid code that is missing from this chain
		// shows a folder icon.
		return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
	}
}
