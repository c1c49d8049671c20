/*
 * One row of an expandable directory-comparison table. It holds a name, a FileKind, optional left
 * and right sizes and difference count, and the left and right tree nodes being compared. Setting
 * either node recomputes the row's DirDiffStatus, which feeds both the state column and filter
 * matching. Static members describe the six columns (names, classes, renderers, widths) and share
 * a FileKind-to-icon map that the constructor fills; negative sizes or counts are stored as null
 * to mean no value.
 */
package app.ui;

import com.jidesoft.grid.DefaultExpandableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DirDiffRow extends DefaultExpandableRow {
   private final String _name;
   private final FileKind item;
   /**
    * Null means no count; any negative input is stored as null.
    */
   private Integer diffCount = null;
   private Double leftSize;
   private Double rightSize;
   private MarkedTreeNode leftFile;
   private MarkedTreeNode rightFile;
   /**
    * Starts as BOTH_SAME and changes only when setLeftFile or setRightFile receives a non-null
    * node.
    */
   private DirDiffStatus state = DirDiffStatus.BOTH_SAME;
   private Icon icon;
   /**
    * Header texts, indexed by the COL_* constants.
    */
   private static final ArrayList<String> columnNames;
   private static final int COL_TYPE = 0;
   private static final int COL_NAME = 1;
   private static final int COL_STATE = 2;
   private static final int COL_LEFT_SIZE = 3;
   private static final int COL_RIGHT_SIZE = 4;
   private static final int COL_COUNT = 5;
   /**
    * Display order of the columns: type, state, name, count, then both sizes. It differs from the
    * index order of the COL_* constants.
    */
   private static final int[] columnOrder = new int[]{COL_TYPE, COL_STATE, COL_NAME, COL_COUNT, COL_LEFT_SIZE, COL_RIGHT_SIZE};
   private static final IconTableCellRenderer typeRenderer;
   private static final IconTooltipRenderer stateRenderer;
   private static final KilobyteCellRenderer sizeRenderer;
   private static final DefaultTableCellRenderer countRenderer;
   /**
    * Shared by all rows and keyed by FileKind, so the latest icon given for a kind replaces any
    * earlier one for every row of that kind.
    */
   static final HashMap<FileKind, Icon> iconsByItem;

   /**
    * Returns the shared array itself, so a caller that changes it changes the order seen by every
    * caller.
    */
   public static int[] getColumnOrder() {
      return columnOrder;
   }

   public static int getColumnCount() {
      return columnNames.size();
   }

   public static String getColumnName(int column) {
      return columnNames.get(column);
   }

   /**
    * COL_STATE yields DirDiffStatus and COL_COUNT yields Integer. Every other index yields String,
    * including the size columns and out-of-range values.
    */
   public static Class getColumnClass(int column) {
      Class result = null;
      switch(column) {
      case COL_TYPE:
      case COL_NAME:
      default:
         result = String.class;
         break;
      case COL_STATE:
         result = DirDiffStatus.class;
         break;
      case COL_LEFT_SIZE:
      case COL_RIGHT_SIZE:
         result = String.class;
         break;
      case COL_COUNT:
         result = Integer.class;
      }

      return result;
   }

   /**
    * Creates one TableColumn per header name, with the model index equal to the position. It then
    * sets renderers and widths by the fixed indexes 0 to 5, so it needs all six names to be
    * present.
    */
   public static TableColumnModel createColumnModel() {
      TableColumnModel model = new DefaultTableColumnModel();

      TableColumn column;
      for(int i = 0; i < columnNames.size(); ++i) {
         column = new TableColumn(i);
         column.setHeaderValue(columnNames.get(i));
         model.addColumn(column);
      }

      model.getColumn(0).setCellRenderer(typeRenderer);
      model.getColumn(0).setPreferredWidth(100);
      model.getColumn(0).setMaxWidth(125);
      model.getColumn(1).setPreferredWidth(400);
      model.getColumn(2).setCellRenderer(stateRenderer);
      model.getColumn(2).setPreferredWidth(100);
      model.getColumn(3).setCellRenderer(sizeRenderer);
      model.getColumn(3).setPreferredWidth(100);
      model.getColumn(3).setMaxWidth(125);
      model.getColumn(4).setCellRenderer(sizeRenderer);
      model.getColumn(4).setPreferredWidth(100);
      model.getColumn(4).setMaxWidth(125);
      // The count column gets a narrower width than the others and the right-aligning renderer.
      column = model.getColumn(5);
      column.setPreferredWidth(80);
      column.setMaxWidth(100);
      column.setCellRenderer(countRenderer);
      return model;
   }

   /**
    * Negative diffCount, leftSize or rightSize become null. For example, leftSize -1.0 stores null
    * and 0.0 stores 0.0. A non-null icon is registered in the shared map for this item's kind.
    */
   public DirDiffRow(String name, FileKind item, double leftSize, double rightSize, int diffCount, Icon icon) {
      this._name = name;
      this.item = item;
      if (diffCount >= 0) {
         this.diffCount = diffCount;
      } else {
         this.diffCount = null;
      }

      if (leftSize >= 0.0D) {
         this.leftSize = new Double(leftSize);
      } else {
         this.leftSize = null;
      }

      if (rightSize >= 0.0D) {
         this.rightSize = new Double(rightSize);
      } else {
         this.rightSize = null;
      }

      if (icon != null) {
         iconsByItem.put(item, icon);
      }

   }

   /**
    * Returns the raw cell values. Any index outside 0 to 5 gives null.
    */
   public Object getValueAt(int column) {
      Object result = null;
      switch(column) {
      case COL_TYPE:
         result = this.item;
         break;
      case COL_NAME:
         result = this._name;
         break;
      case COL_STATE:
         result = this.state;
         break;
      case COL_LEFT_SIZE:
         result = this.leftSize;
         break;
      case COL_RIGHT_SIZE:
         result = this.rightSize;
         break;
      case COL_COUNT:
         result = this.diffCount;
      }

      return result;
   }

   /**
    * Same as getValueAt, except the type becomes its string and the sizes are formatted to two
    * decimals with " KB".
    */
   public Object getDisplayValueAt(int column) {
      Object result = null;
      switch(column) {
      case COL_TYPE:
         result = this.item.toString();
         break;
      case COL_NAME:
         result = this._name;
         break;
      case COL_STATE:
         result = this.state;
         break;
      case COL_LEFT_SIZE:
         // For example, 12.3 becomes "12.30 KB" in a locale that uses a point; String.format
         // follows the default locale.
         result = String.format("%.2f KB", this.leftSize);
         break;
      case COL_RIGHT_SIZE:
         result = String.format("%.2f KB", this.rightSize);
         break;
      case COL_COUNT:
         result = this.diffCount;
      }

      return result;
   }

   /**
    * The type icon comes from the shared map and the state icon from the status constant. Name,
    * count, sizes and unknown indexes give null.
    */
   public Icon getIconAt(int column) {
      Icon result = null;
      switch(column) {
      case COL_TYPE:
         result = iconsByItem.get(this.item);
         break;
      case COL_NAME:
         result = null;
         break;
      case COL_STATE:
         // state is never null, because it is initialised and only ever assigned enum constants.
         result = this.state.icon;
         break;
      case COL_COUNT:
         result = null;
      }

      return result;
   }

   /**
    * Only the state column reports itself as not editable; every other index, known or not,
    * reports editable.
    */
   public boolean isEditableAt(int column) {
      boolean result = false;
      switch(column) {
      case COL_STATE:
         result = false;
         break;
      case COL_TYPE:
      case COL_NAME:
      case COL_LEFT_SIZE:
      case COL_RIGHT_SIZE:
      case COL_COUNT:
      default:
         result = true;
      }

      return result;
   }

   public MarkedTreeNode getLeftFile() {
      return this.leftFile;
   }

   /**
    * Recomputes state only for a non-null node, so setting null keeps the previous state.
    */
   public void setLeftFile(MarkedTreeNode leftFile) {
      this.leftFile = leftFile;
      if (leftFile != null) {
         this.updateState();
      }

   }

   public MarkedTreeNode getRightFile() {
      return this.rightFile;
   }

   /**
    * Like setLeftFile, passing null leaves state unchanged.
    */
   public void setRightFile(MarkedTreeNode rightFile) {
      this.rightFile = rightFile;
      if (rightFile != null) {
         this.updateState();
      }

   }

   /**
    * Uses each node's getSortOrder as its count and keeps it only when both are non-negative and
    * equal. For example, 3 and 3 gives 3, while 3 and 4, or -1 and -1, give null. Both nodes must
    * already be set, or the dereference throws NullPointerException.
    */
   public void updateDiffCount() {
      int left = this.leftFile.getSortOrder();
      int right = this.rightFile.getSortOrder();
      if (left >= 0 && right >= 0 && left == right) {
         this.diffCount = left;
      } else {
         this.diffCount = null;
      }

   }

   public void setDiffCount(int count) {
      if (count >= 0) {
         this.diffCount = count;
      } else {
         this.diffCount = null;
      }

   }

   /**
    * Autoboxes a non-negative size; a negative size clears it to null.
    */
   public void setRightSize(double size) {
      if (size >= 0.0D) {
         this.rightSize = size;
      } else {
         this.rightSize = null;
      }

   }

   /**
    * First rejects a row whose name fails the filter's pattern; with no pattern, the name is not
    * tested. Next it rejects the row if the show flag for its state is off. A row that passes both
    * checks is kept only if some selected item's type is this row's FileKind, so an empty
    * selection rejects every row.
    */
   public boolean matchesFilter(DirDiffFilter filter) {
      boolean keep = false;
      PatternMatcher pf = filter.getFilter();
      if (pf != null && !pf.match(this._name)) {
         return false;
      } else {
         switch(this.state) {
         case FROM_1_NOT_2:
            if (!filter.show1not2) {
               return false;
            }
            break;
         case FROM_2_NOT_1:
            if (!filter.show2not1) {
               return false;
            }
            break;
         case BOTH_DIFFERENT:
            if (!filter.showDiff) {
               return false;
            }
            break;
         case BOTH_SAME:
            if (!filter.showEqual) {
               return false;
            }
         }

         Iterator iter = filter.getSelectedItems().iterator();

         while(iter.hasNext()) {
            FileNode fileNode = (FileNode)iter.next();
            // FileKind values are compared by identity.
            if (this.item == fileNode.getType()) {
               keep = true;
               break;
            }
         }

         return keep;
      }
   }

   /**
    * Left only gives FROM_1_NOT_2 and right only gives FROM_2_NOT_1. Otherwise the state is
    * BOTH_DIFFERENT unless both nodes report isSame. Both setters call this only after storing a
    * non-null node, so the last branch always sees both nodes set.
    */
   private void updateState() {
      if (this.leftFile != null && this.rightFile == null) {
         this.state = DirDiffStatus.FROM_1_NOT_2;
      } else if (this.leftFile == null && this.rightFile != null) {
         this.state = DirDiffStatus.FROM_2_NOT_1;
      } else {
         this.state = !this.leftFile.isSame() || !this.rightFile.isSame() ? DirDiffStatus.BOTH_DIFFERENT : DirDiffStatus.BOTH_SAME;
      }

   }

   static {
      // Capacity 4 is only an initial size; the list grows to hold the six headers, added in COL_*
      // index order.
      columnNames = new ArrayList(4);
      columnNames.add(0, Messages.get("DirDiffRow.columnType", "Type"));
      columnNames.add(1, Messages.get("DirDiffRow.columnName", "Name"));
      columnNames.add(2, Messages.get("DirDiffRow.columnState", "State"));
      columnNames.add(3, Messages.get("DirDiffRow.columnLeftSize", "Left File Size"));
      columnNames.add(4, Messages.get("DirDiffRow.columnRightSize", "Right File Size"));
      columnNames.add(5, Messages.get("DirDiffRow.columnCount", "Diff Count"));
      typeRenderer = new IconTableCellRenderer();
      stateRenderer = new IconTooltipRenderer();
      sizeRenderer = new KilobyteCellRenderer();
      countRenderer = new RightAlignRenderer();
      iconsByItem = new HashMap();
   }
}
