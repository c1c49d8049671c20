/*
 * Expandable grid row for a schema comparison that pairs an object's source and target definitions
 * and derives a difference status from which of them exist and whether they are equal. Static
 * members describe the five columns: their classes, header names, display order and renderers,
 * plus a key-to-icon map that constructors fill. Setting either definition to a non-null value
 * recomputes the status. matches applies a filter's name pattern, status switches and selected
 * object types.
 */
package app.ui;

import com.jidesoft.grid.DefaultExpandableRow;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SchemaDiffRow extends DefaultExpandableRow {

 private final String _name;
 private final String _schema;
 private final String _type;
 private final String key;
 private DatabaseObjectScript sourceDef;
 private DatabaseObjectScript targetDef;
 private DiffStatus state = DiffStatus.BOTH_SAME;
 private Icon defaultIcon;
 private DbObjectInfo2 owner;

 /**
  * Header names are indexed by the COLUMN_ constants; the static block adds them in index order,
  * so each add(index, ...) acts as an append.
  */
 private static final ArrayList<String> COLUMN_NAMES = new ArrayList<String>();
 private static final int COLUMN_TYPE = 0;
 private static final int COLUMN_SCHEMA = 1;
 private static final int COLUMN_NAME = 2;
 private static final int COLUMN_STATE = 3;
 private static final int COLUMN_DIFF_COUNT = 4;

 /**
  * Display order by model index: the name column (2) is shown last, after state and diff count.
  */
 private static final int[] COLUMN_ORDER = { 0, 1, 3, 4, 2 };

 private static final SchemaDiffRowTypeRenderer typeRenderer = new SchemaDiffRowTypeRenderer();
 private static final DiffStatusIconCellRenderer stateRenderer = new DiffStatusIconCellRenderer();

 /**
  * Null when no count is known; setDiffCount turns negative input into null.
  */
 private Integer diffCount;

 static {
  COLUMN_NAMES
    .add(COLUMN_TYPE, Messages.get("SchemaDiffRow.Column-Type", "Type"));
  COLUMN_NAMES.add(COLUMN_SCHEMA,
    Messages.get("SchemaDiffRow.Column-Schema", "Schema"));
  COLUMN_NAMES
    .add(COLUMN_NAME, Messages.get("SchemaDiffRow.Column-Name", "Name"));
  COLUMN_NAMES
    .add(COLUMN_STATE, Messages.get("SchemaDiffRow.Column-State", "State"));
  COLUMN_NAMES.add(COLUMN_DIFF_COUNT,
    Messages.get("SchemaDiffRow.Column-DiffCount", "Diff Count"));
 }

 /**
  * Returns array indicating column order.
  */
 public static int[] getColumnOrder() {
  return COLUMN_ORDER;
 }

 /**
  * Returns number of columns
  */
 public static int getColumnCount() {
  return COLUMN_NAMES.size();
 }

 public static String getColumnName(int column) {
  return COLUMN_NAMES.get(column);
 }

 /**
  * The diff count column is Integer, the state column is the DiffStatus enum, and all others are
  * String.
  */
 public static Class getColumnClass(int column) {

  if (column == COLUMN_DIFF_COUNT)
   return Integer.class;

  if (column == COLUMN_STATE)
   return DiffStatus.class;

  return String.class;
 }

 /**
  * Model indexes equal the COLUMN_ constants; the type and state columns share the static
  * renderers across every model created.
  */
 public static TableColumnModel createColumnModel() {

  TableColumnModel cm = new DefaultTableColumnModel();

  for (int i = 0; i < COLUMN_NAMES.size(); i++) {
   TableColumn tc = new TableColumn(i);

   tc.setHeaderValue(COLUMN_NAMES.get(i));
   cm.addColumn(tc);
  }

  cm.getColumn(COLUMN_TYPE).setCellRenderer(typeRenderer);
  cm.getColumn(COLUMN_TYPE).setPreferredWidth(100);
  cm.getColumn(COLUMN_TYPE).setMaxWidth(125);

  cm.getColumn(COLUMN_SCHEMA).setPreferredWidth(125);

  cm.getColumn(COLUMN_NAME).setPreferredWidth(300);

  cm.getColumn(COLUMN_STATE).setCellRenderer(stateRenderer);
  cm.getColumn(COLUMN_STATE).setPreferredWidth(100);

  cm.getColumn(COLUMN_DIFF_COUNT).setPreferredWidth(80);
  cm.getColumn(COLUMN_DIFF_COUNT).setMaxWidth(100);

  return cm;
 }

 /**
  * Shared by all rows and keyed by the type key, so a later row with the same key replaces the
  * icon, while a null icon leaves the earlier one in place.
  */
 static final HashMap<String, Icon> ICONS_BY_KEY = new HashMap<String, Icon>();

 /**
  * Creates a new schema diff row.
  */
 public SchemaDiffRow(DbObjectInfo2 owner, String name, String schema,
   String objectType, String key, Icon icon, boolean expandable) {

  this.owner = owner;
  this._name = name;
  this._schema = schema;
  this._type = objectType;
  this.key = key;

  if (icon != null) {
   ICONS_BY_KEY.put(key, icon);
  }
 }

 public String getType() {
  return _type;
 }

 public DbObjectInfo2 getOwner() {
  return owner;
 }

 public Object getValueAt(int index) {
  switch (index) {
   case COLUMN_TYPE:
    // The type column shows the key, not _type; the same key selects the icon in getIconAt.
    return key;

   case COLUMN_SCHEMA:
    return _schema;

   case COLUMN_NAME:
    return _name;

   case COLUMN_STATE:
    return state;

   case COLUMN_DIFF_COUNT:
    return diffCount;

  }

  return null;
 }

 public Icon getIconAt(int index) {
  switch (index) {
   case COLUMN_TYPE:
    return ICONS_BY_KEY.get(key);

   case COLUMN_SCHEMA:
    return null;

   case COLUMN_NAME:
    return null;

   case COLUMN_STATE:
    // state starts at BOTH_SAME and is only ever assigned enum constants, so this lookup does not
    // hit null.
    return state.icon;

   case COLUMN_DIFF_COUNT:
    return null;
  }

  return null;
 }

 /**
  * Only the state column is read-only; unknown indexes fall through to editable.
  */
 public boolean isEditable(int index) {
  switch (index) {
   case COLUMN_TYPE:
    return true;

   case COLUMN_SCHEMA:
    return true;

   case COLUMN_NAME:
    return true;

   case COLUMN_STATE:
    return false;

   case COLUMN_DIFF_COUNT:
    return true;
  }

  return true;
 }

 public DatabaseObjectScript getSourceDef() {
  return sourceDef;
 }

 /**
  * Assigning null does not recompute the status, so the previous state stays until a non-null
  * definition is set.
  */
 public void setSourceDef(DatabaseObjectScript newdef) {
  sourceDef = newdef;

  if (newdef != null) {
   updateState();
  }
 }

 public DatabaseObjectScript getTargetDef() {
  return targetDef;
 }

 public void setTargetDef(DatabaseObjectScript newdef) {
  targetDef = newdef;

  if (newdef != null) {
   updateState();
  }
 }

 public boolean matches(DiffFilterModel filter) {
  PatternMatcher nameFilter = filter.getFilter();

  // check name filter
  if (nameFilter != null) {
   // A name that fails the pattern rejects the row before state or type are checked.
   if (!nameFilter.match(_name)) {
    return false;
   }
  }

  // check state
  switch (state) {
   case BOTH_DIFFERENT:
    if (!filter.showDiff) {
     return false;
    }
    break;

   case FROM_1_NOT_2:
    if (!filter.show1Not2) {
     return false;
    }
    break;

   case FROM_2_NOT_1:
    if (!filter.show2Not1) {
     return false;
    }
    break;

   case BOTH_SAME:
    if (!filter.showEqual) {
     return false;
    }
    break;
  }

  // check type
  String safeType = _type.replaceAll("[ _]", "");

  for (DbObjectInfo2 nodeType : filter.getSelected()) {
   if (safeType.equalsIgnoreCase(nodeType.getType().replaceAll("[ _]", "")))
    return true;
  }

  return false;
 }

 /**
  * Only a source gives FROM_1_NOT_2 and only a target gives FROM_2_NOT_1; since the setters call
  * this only after assigning a non-null value, the last branch always has both set and equals
  * decides between same and different.
  */
 private void updateState() {
  if (sourceDef != null && targetDef == null) {
   state = DiffStatus.FROM_1_NOT_2;
  } else if (sourceDef == null && targetDef != null) {
   state = DiffStatus.FROM_2_NOT_1;
  } else {
   state = (sourceDef.equals(targetDef) ? DiffStatus.BOTH_SAME
     : DiffStatus.BOTH_DIFFERENT);
  }
 }

 DiffStatus getState() {
  return state;
 }

 /**
  * Zero is kept as a real count; negative values clear it to null.
  */
 public void setDiffCount(int diffs) {
  if (diffs >= 0) {
   this.diffCount = diffs;
  } else {
   diffCount = null;
  }
 }
}
