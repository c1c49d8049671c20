/*
 * Holds one node of a query explain plan as a map from column header strings to values, for
 * display in a column-based tree view. Setters store each value under its header constant and
 * getters read it back, while getColumnName, getColumnClass and getColumnValue read through the
 * current column list. That list is the shared static COLUMN_SPECS until setRowValues or
 * setChildren2 replace it. setOperation also passes the operation to the inherited setter, and
 * refresh and getIcon branch on the inherited operation field. Tooltip and description HTML are
 * built on demand and cached per node.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;

public class ExplainIONode extends ExplainNode implements Cloneable {
   public static String IO_COLUMNS_KEY = "explain.sybase.iocolumns";
   /**
    * Each header string is also the key under which its setter stores the value in values, so
    * getColumnValue finds it by the column's _name.
    */
   public final static String HEADER_OPERATOR = Messages.get(
         "AFSybaseExplainIONode.Header-Operator", "Operator");
   public final static String HEADER_OBJECT_NAME = Messages.get(
         "AFSybaseExplainIONode.Header-ObjectName", "Object Name");
   public final static String HEADER_ARITY = Messages.get("AFSybaseExplainIONode.Header-Arity", "Arity");
   public final static String HEADER_VIRTUAL_ADDRESS = Messages.get(
         "AFSybaseExplainIONode.Header-VirtualAddress", "Virtual Address");
   public final static String HEADER_EST_ROW_COUNT = Messages.get(
         "AFSybaseExplainIONode.Header-EstRowCount", "Est. Row Count");
   public final static String HEADER_EST_ROW_SIZE = Messages.get(
         "AFSybaseExplainIONode.Header-EstRowSize", "Est. Row Size");
   public final static String HEADER_EST_LOGICAL_IO = Messages.get(
         "AFSybaseExplainIONode.Header-EstLogicalIO", "Est. Logical IO");
   public final static String HEADER_EST_PHYSICAL_IO = Messages.get(
         "AFSybaseExplainIONode.Header-EstPhysicalIO", "Est. Physical IO");
   public final static String HEADER_ACT_ROW_COUNT = Messages.get(
         "AFSybaseExplainIONode.Header-ActRowCount", "Act. Row Count");
   public final static String HEADER_ACT_LOGICAL_IO = Messages.get(
         "AFSybaseExplainIONode.Header-ActLogicalIO", "Act. Logical IO");
   public final static String HEADER_ACT_PHYSICAL_IO = Messages.get(
         "AFSybaseExplainIONode.Header-ActPhysicalIO", "Act. Physical IO");
   public final static String HEADER_STATEMENT_TEXT = Messages.get(
         "AFSybaseExplainIONode.Header-StatementText", "Statement Text");

   /**
    * Cache for getTooltip; it stays null while no operator is stored, and once built it is
    * returned unchanged.
    */
   private String tooltipCache;

   /**
    * Cache for getDescription; once set, even to a bare "<html>", it is never rebuilt.
    */
   private String htmlTooltipCache;

   /**
    * Current column order read by the column accessors; it starts as the shared COLUMN_SPECS list
    * itself, not a copy, so a change made through getChildren3 reaches every node still sharing
    * it.
    */
   private ArrayList columns = null;

   /**
    * Default column set and order for every node, filled once by the static block.
    */
   private static ArrayList COLUMN_SPECS = new ArrayList();

   static {
      // Default order; Est. Row Size comes before Est. Row Count here. Only the operator column is
      // typed ColumnTreeModel, as getColumnClass reports; the rest are String.
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_OPERATOR, 250, ColumnTreeModel.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_OBJECT_NAME, 150, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_ARITY, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_VIRTUAL_ADDRESS, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_EST_ROW_SIZE, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_EST_ROW_COUNT, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_EST_LOGICAL_IO, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_EST_PHYSICAL_IO, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_ACT_ROW_COUNT, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_ACT_LOGICAL_IO, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_ACT_PHYSICAL_IO, 120, String.class));
      COLUMN_SPECS.add(new NamedTypedColumn(HEADER_STATEMENT_TEXT, 100, String.class));
   }

   /**
    * Values keyed by header string and by the two cost labels; a copy gets its own map.
    */
   private HashMap values = new HashMap();

   /**
    * Bold label placed before the operator in getTooltip and getDescription.
    */
   String operatorLabel = Messages.get("AFSybaseExplainIONode.lblOperator", "Operator:");

   /**
    * Starts with the shared default columns and an empty map, so every getter returns null until
    * its setter runs.
    */
   public ExplainIONode(Integer nodeId, Integer parentId) {
      super(nodeId, parentId);
      columns = COLUMN_SPECS;
   }

   /**
    * Clones the node, then points the copy at the default COLUMN_SPECS, dropping any order set by
    * setRowValues or setChildren2. It gives the copy a new map holding the same value objects, so
    * later putValue calls on either node do not reach the other. A failed clone is swallowed and
    * null is returned.
    */
   public ExplainIONode copy() {
      ExplainIONode node = null;
      try {
         node = (ExplainIONode) super.clone();
      } catch (Exception cloneException) {
         // ignored
      }
      try {
         if (node != null) {
            node.columns = COLUMN_SPECS;
            node.values = new HashMap();
            for (Object o : this.values.keySet()) {
               node.values.put(o, this.values.get(o));
            }
         }
      } catch (Exception ex) {
         // ignored
      }
      return node;
   }

   /**
    * Stores the operation twice: in inherited state through super, and in values under the
    * operator header, which getOperation, toString and the tooltips read.
    */
   public void setOperation(String operation) {
      super.setOperation(operation);
      putValue(HEADER_OPERATOR, operation);
   }

   /**
    * Reads the map entry, not the inherited field, so it is null until setOperation runs.
    */
   public String getOperation() {
      return (String) values.get(HEADER_OPERATOR);
   }

   /**
    * Each setter and getter pair below writes and reads one header key in values. The getters cast
    * to String, so an unset key gives null, and a non-String stored under the same key through
    * putValue would make the cast throw.
    */
   public void setObjectName(String objectName) {
      putValue(HEADER_OBJECT_NAME, objectName);
   }

   public String getObjectName() {
      return (String) values.get(HEADER_OBJECT_NAME);
   }

   public void setArity(String arity) {
      putValue(HEADER_ARITY, arity);
   }

   public String getArity() {
      return (String) values.get(HEADER_ARITY);
   }

   public void setVirtualAddress(String address) {
      putValue(HEADER_VIRTUAL_ADDRESS, address);
   }

   public String getVirtualAddress() {
      return (String) values.get(HEADER_VIRTUAL_ADDRESS);
   }

   public void setEstRowSize(String rowSize) {
      putValue(HEADER_EST_ROW_SIZE, rowSize);
   }

   public String getEstRowSize() {
      return (String) values.get(HEADER_EST_ROW_SIZE);
   }

   public void setEstRowCount(String rowCount) {
      putValue(HEADER_EST_ROW_COUNT, rowCount);
   }

   public String getEstRowCount() {
      return (String) values.get(HEADER_EST_ROW_COUNT);
   }

   public void setEstPhysicalIO(String physIo) {
      putValue(HEADER_EST_PHYSICAL_IO, physIo);
   }

   public String getEstPhysicalIO() {
      return (String) values.get(HEADER_EST_PHYSICAL_IO);
   }

   public void setEstLogicalIO(String logicalIo) {
      putValue(HEADER_EST_LOGICAL_IO, logicalIo);
   }

   public String getEstLogicalIO() {
      return (String) values.get(HEADER_EST_LOGICAL_IO);
   }

   public void setActPhysicalIO(String physIo) {
      putValue(HEADER_ACT_PHYSICAL_IO, physIo);
   }

   public String getActPhysicalIO() {
      return (String) values.get(HEADER_ACT_PHYSICAL_IO);
   }

   public void setActLogicalIO(String logicalIo) {
      putValue(HEADER_ACT_LOGICAL_IO, logicalIo);
   }

   public String getActLogicalIO() {
      return (String) values.get(HEADER_ACT_LOGICAL_IO);
   }

   public void setActRowCount(String rowCount) {
      putValue(HEADER_ACT_ROW_COUNT, rowCount);
   }

   public String getActRowCount() {
      return (String) values.get(HEADER_ACT_ROW_COUNT);
   }

   /**
    * Fixed title, independent of the node's values.
    */
   public String getTitle() {
      return Messages.get("AFSybaseExplainIONode.description", "Operation Description");
   }

   /**
    * The map entry only marks that a cost was set: getColumnValue returns subtreeCost.toString()
    * when this entry is non-null.
    */
   public void setSubtreeCost(Double cost) {
      super.setSubtreeCost(cost);
      putValue(SUBTREE_COST_LABEL, cost);
   }

   /**
    * As with subtree cost, the entry marks presence; getColumnValue formats the nodeCost field
    * with costFormat.
    */
   public void setNodeCost(Double cost) {
      super.setNodeCost(cost);
      putValue(NODE_COST_LABEL, cost);
   }

   /**
    * Returns the live column list, not a copy.
    */
   public ArrayList getChildren3() {
      return columns;
   }

   /**
    * Replaces the column list by reference; the accessors cast each element to NamedTypedColumn,
    * so the list must hold only those.
    */
   public void setChildren2(ArrayList rows) {
      columns = rows;
   }

   /**
    * Reorders columns to follow rowNames. Each name has one leading and one trailing single quote
    * stripped and is matched against the default column names. Matches are appended in the given
    * order and removed from the lookup, so nulls, unknown names and repeats are skipped. Defaults
    * not named are then appended in HashMap iteration order, not COLUMN_SPECS order. Example: "'"
    * + HEADER_ARITY + "'", null, "x", HEADER_OPERATOR gives arity, operator, then the other ten
    * defaults.
    */
   public void setRowValues(String[] rowNames) {
      // Lookup of default columns by name; removing each match stops a column from being added
      // twice.
      HashMap ht = new HashMap(50);
      for (int i = 0; i < COLUMN_SPECS.size(); i++) {
         NamedTypedColumn cd = (NamedTypedColumn) COLUMN_SPECS.get(i);
         ht.put(cd._name, cd);
      }
      // A new list, so the shared COLUMN_SPECS stays intact.
      columns = new ArrayList();
      for (int i = 0; i < rowNames.length; i++) {
         if (rowNames[i] != null) {
            String colName = rowNames[i];
            // A lone "'" becomes empty after this strip and then matches nothing.
            if (colName.startsWith("'")) {
               colName = colName.substring(1);
            }
            if (colName.endsWith("'")) {
               colName = colName.substring(0, colName.length() - 1);
            }
            NamedTypedColumn cd = (NamedTypedColumn) ht.get(colName);
            if (cd != null) {
               columns.add(cd);
               ht.remove(colName);
            }
         }
      }
      for (Iterator iter = ht.values().iterator(); iter.hasNext();) {
         columns.add(iter.next());
      }
   }

   /**
    * Derives operationKind from the inherited operation field, not from the values map.
    */
   public void refresh() {
      // Exact, case-sensitive match. Merge Join sets operationKind to 1, Table Scan to 2 and Sort to 3.
      // Any other operation leaves operationKind unchanged.
      if (operation != null) {
         if (operation != null && operation.equals("Merge Join")) {
            operationKind = 1;
         } else if (operation != null && operation.equals("Table Scan")) {
            operationKind = 2;
         } else if (operation != null && operation.equals("Sort")) {
            operationKind = 3;
         }
      }
   }

   /**
    * Built lazily from the operator value. With no operator stored it stays null and is retried on
    * the next call; once built, a later setOperation does not change it. Example: operator "Sort"
    * gives "<html><b>" + operatorLabel + "</b>Sort".
    */
   public String getTooltip() {
      if (tooltipCache == null) {
         String val = (String) values.get(HEADER_OPERATOR);
         if (val != null) {
            tooltipCache = "<html>" + "<b>" + operatorLabel + "</b>" + val;
         }
      }
      return tooltipCache;
   }

   /**
    * Unlike getTooltip, this always caches something. With no operator yet it caches a bare
    * "<html>" and keeps returning that even after setOperation.
    */
   public String getDescription() {
      if (htmlTooltipCache == null) {
         htmlTooltipCache = "<html>";

         String val = (String) values.get(HEADER_OPERATOR);

         if (val != null) {
            htmlTooltipCache = htmlTooltipCache + "<b>" + operatorLabel + "</b>" + val;
         }
      }
      return htmlTooltipCache;
   }

   /**
    * The column accessors index into the current column list; an index outside it makes
    * ArrayList.get throw IndexOutOfBoundsException.
    */
   public int getColumnCount() {
      return columns.size();
   }

   public String getColumnName(int i) {
      return ((NamedTypedColumn) columns.get(i))._name;
   }

   public Class getColumnClass(int i) {
      return ((NamedTypedColumn) columns.get(i))._class;
   }

   public int getColumnWidth(int i) {
      return ((NamedTypedColumn) columns.get(i)).position;
   }

   /**
    * Untyped store used by all setters; it accepts any key, including keys not in the column list.
    */
   public void putValue(String va, Object vl) {
      values.put(va, vl);
   }

   /**
    * Looks the value up by the column's _name. The two cost columns use the map entry only as a
    * presence check and return text built from the inherited cost fields, or an empty string when
    * no cost was set. Other columns return the stored object, which may be null.
    */
   public Object getColumnValue(int i) {
      NamedTypedColumn cd = (NamedTypedColumn) columns.get(i);
      Object val = values.get(cd._name);
      if (cd._name.equals(SUBTREE_COST_LABEL)) {
         if (val != null) {
            return subtreeCost.toString();
         }
         return "";
      }
      if (cd._name.equals(NODE_COST_LABEL)) {
         if (val != null) {
            return costFormat.format(nodeCost.doubleValue());
         }
         return "";
      }
      return val;
   }

   /**
    * Returns null when no operation was set, unlike Object.toString.
    */
   public String toString() {
      return (String) values.get(HEADER_OPERATOR);
   }

   /**
    * Chooses an icon by exact, case-sensitive match on the inherited operation field. A null
    * operation gets the closed explain folder, and any unlisted operation falls through to
    * TREE_FS_CLOSEDFOLDER. Several operations share icons: the plain Index Delete, Insert, Update,
    * Scan and Seek cases reuse the clustered-index icons, and Constant Scan uses the row count
    * spool icon.
    */
   public Icon getIcon() {
      if (operation == null) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
      } else if (operation.equals("SELECT")) {
         return EditorResources.getIcon("TREE_EXPLAIN_SELECTSTMT");
      } else if (operation.equals("INSERT")) {
         return EditorResources.getIcon("TREE_EXPLAIN_INSERTSTMT");
      } else if (operation.equals("UPDATE")) {
         return EditorResources.getIcon("TREE_EXPLAIN_UPDATESTMT");
      } else if (operation.equals("DELETE")) {
         return EditorResources.getIcon("TREE_EXPLAIN_DELETESTMT");
      } else if (operation.equals("COND")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
      } else if (operation.equals("TABCREATE")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
      } else if (operation.equals("INDCREATE")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
      } else if (operation.equals("INDDESTROY")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLOSEDFOLDER");
      } else if (operation.equals("Assert")) {
         return EditorResources.getIcon("TREE_EXPLAIN_ASSERT");
      } else if (operation.equals("Bookmark Lookup")) {
         return EditorResources.getIcon("TREE_EXPLAIN_BOOKMARKLOOKUP");
      } else if (operation.equals("Clustered Index Delete")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXDELETE");
      } else if (operation.equals("Clustered Index Insert")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXINSERT");
      } else if (operation.equals("Clustered Index Update")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXUPDATE");
      } else if (operation.equals("Clustered Index Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSCAN");
      } else if (operation.equals("Clustered Index Seek")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSEEK");
      } else if (operation.equals("Collapse")) {
         return EditorResources.getIcon("TREE_EXPLAIN_STREAMAGGREGATE");
      } else if (operation.equals("Compute Scalar")) {
         return EditorResources.getIcon("TREE_EXPLAIN_COMPUTESCALAR");
      } else if (operation.equals("Concatenation")) {
         return EditorResources.getIcon("TREE_EXPLAIN_UNION");
      } else if (operation.equals("Constant Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_ROWCOUNTSPOOL");
      } else if (operation.equals("Deleted Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_DELETEDSCAN");
      } else if (operation.equals("Filter")) {
         return EditorResources.getIcon("TREE_EXPLAIN_FILTER");
      } else if (operation.equals("Hash Match")) {
         return EditorResources.getIcon("TREE_EXPLAIN_HASHMATCH");
      } else if (operation.equals("Hash Match Root")) {
         return EditorResources.getIcon("TREE_EXPLAIN_HASHMATCHROOT");
      } else if (operation.equals("Hash Match Team")) {
         return EditorResources.getIcon("TREE_EXPLAIN_HASHMATCHTEAM");
      } else if (operation.equals("Index Delete")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXDELETE");
      } else if (operation.equals("Index Insert")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXINSERT");
      } else if (operation.equals("Index Update")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXUPDATE");
      } else if (operation.equals("Index Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSCAN");
      } else if (operation.equals("Index Seek")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CLUSTEREDINDEXSEEK");
      } else if (operation.equals("Index Spool")) {
         return EditorResources.getIcon("TREE_EXPLAIN_INDEXSPOOL");
      } else if (operation.equals("Inserted Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_INSERTEDSCAN");
      } else if (operation.equals("Log Row Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_LOGROWSCAN");
      } else if (operation.equals("Merge Interval")) {
         return EditorResources.getIcon("TREE_EXPLAIN_MERGEINTERVAL");
      } else if (operation.equals("Merge Join")) {
         return EditorResources.getIcon("TREE_EXPLAIN_MERGEJOIN");
      } else if (operation.equals("Nested Loops")) {
         return EditorResources.getIcon("TREE_EXPLAIN_NESTEDLOOP");
      } else if (operation.equals("Parallelism")) {
         return EditorResources.getIcon("TREE_EXPLAIN_PARALLELISM");
      } else if (operation.equals("Parameter Table Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_PARAMETERTABLESCAN");
      } else if (operation.equals("Remote Delete")) {
         return EditorResources.getIcon("TREE_EXPLAIN_REMOTEDELETE");
      } else if (operation.equals("Remote Insert")) {
         return EditorResources.getIcon("TREE_EXPLAIN_REMOTEINSERT");
      } else if (operation.equals("Remote Query")) {
         return EditorResources.getIcon("TREE_EXPLAIN_REMOTEQUERY");
      } else if (operation.equals("Remote Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_REMOTESCAN");
      } else if (operation.equals("Remote Update")) {
         return EditorResources.getIcon("TREE_EXPLAIN_REMOTEUPDATE");
      } else if (operation.equals("Row Count Spool")) {
         return EditorResources.getIcon("TREE_EXPLAIN_ROWCOUNTSPOOL");
      } else if (operation.equals("Sequence")) {
         return EditorResources.getIcon("TREE_EXPLAIN_ITERATOR");
      } else if (operation.equals("Sort")) {
         return EditorResources.getIcon("TREE_EXPLAIN_SORT");
      } else if (operation.equals("Split")) {
         return EditorResources.getIcon("TREE_EXPLAIN_SPLIT");
      } else if (operation.equals("Stream Aggregate")) {
         return EditorResources.getIcon("TREE_EXPLAIN_STREAMAGGREGATE");
      } else if (operation.equals("Table Delete")) {
         return EditorResources.getIcon("TREE_EXPLAIN_TABLEDELETE");
      } else if (operation.equals("Table Insert")) {
         return EditorResources.getIcon("TREE_EXPLAIN_TABLEINSERT");
      } else if (operation.equals("Table Scan")) {
         return EditorResources.getIcon("TREE_EXPLAIN_TABLESCAN");
      } else if (operation.equals("Table Spool")) {
         return EditorResources.getIcon("TREE_EXPLAIN_TABLESPOOL");
      } else if (operation.equals("Table Update")) {
         return EditorResources.getIcon("TREE_EXPLAIN_TABLEUPDATE");
      } else if (operation.equals("Top")) {
         return EditorResources.getIcon("TREE_EXPLAIN_TOP");
      } else if (operation.equals("Dynamic")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CURSORDYNAMIC");
      } else if (operation.equals("Fetch Query")) {
         return EditorResources.getIcon("TREE_EXPLAIN_FETCH");
      } else if (operation.equals("Keyset")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CURSORKEYSET");
      } else if (operation.equals("Population Query")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CURSORPOPULATE");
      } else if (operation.equals("Refresh Query")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CURSORREFRESH");
      } else if (operation.equals("Snapshot")) {
         return EditorResources.getIcon("TREE_EXPLAIN_CURSORSNAPSHOT");
      } else {
         return EditorResources.getIcon("TREE_FS_CLOSEDFOLDER");
      }
   }
}
