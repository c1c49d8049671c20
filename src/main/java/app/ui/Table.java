/*
 * Models a database table as a diagram node: database, schema and name, an ordered column list,
 * and index and constraint lists that are created on first add and reset to null once emptied.
 * addColumn, insertColumn, setColumns and the copy constructor call setKeyInfo(this) so columns
 * point back at their table. Relations are not stored; they are gathered from the columns'
 * referencing constraints in column order, which getRelations, indexOfReference and
 * getRelativePosition depend on. removeColumn cascades a column's removal to relations, indexes
 * and constraints and reports affected relations to the caller.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class Table implements NodeItem {

	/**
	 * Loaded once when the class initialises and shared by every table as its icon.
	 */
	public static final ImageIcon TABLE_ICON = EditorResources.getIcon("TAB_TABLES");

   private DiagramModel parent;
   private String database;
   private String schema;
   private String name;
   private ArrayList<Column> columns;   
   private String comments;
   
   private ArrayList<IndexNode> indexes;
   private ArrayList<ConstraintBase> constraints;
   
   /**
    * Copies the names and comment from the table info; the comment goes through setComments, so an
    * empty comment is stored as null.
    */
   public Table(DiagramModel details, TableInfo2 tableInfo) {
      this(details, tableInfo._database, tableInfo._schema, tableInfo._name);
      setComments(tableInfo.comment);
   }
   
   public Table(DiagramModel details, String database, String schema, String name) {
      this(details, database, schema, name, new ArrayList<Column>());
   }
      
   /**
    * The given list is stored by reference and becomes the table's live column list.
    */
   public Table(DiagramModel parent, String database, String schema, String name, ArrayList<Column> columns) {
      this.parent = parent;
      this.database = database;
      this.schema = schema;
      this.name = name;
      this.columns = columns;
   }
   
   /**
    * Each column is copied and rebound to the new table through addColumn, each constraint through
    * copyFor(this), and each index through new IndexNode(this, index).
    */
   public Table(Table copy) {
      this.parent = copy.parent;
      this.database = copy.database;
      this.schema = copy.schema;
      this.name = copy.name;
      this.comments = copy.comments;
      // Columns
      final int colCount = copy.getColumnCount();
      this.columns = new ArrayList<Column>(colCount);
      for (Column column : copy.getColumns()) {
         addColumn(new Column(column));
      }
      // Constraints
      if (copy.constraints != null) {
         this.constraints = new ArrayList<ConstraintBase>();
         for (ConstraintBase constraint : copy.constraints) {
            this.constraints.add(constraint.copyFor(this));
         }
      }
      // Indexes
      if (copy.indexes != null) {
         for (IndexNode index : copy.indexes) {
            addIndex(new IndexNode(this, index));
         }
      }
   }
   
   /**
    * Null-tolerant wrapper around the copy constructor.
    */
   public static Table copyOrNull(Table copy) {
      if (copy == null) {
         return null;
      }
      return new Table(copy);
   }
   
   public void setParent(DiagramModel parent) {
      this.parent = parent;
   }
   
   @Override
   public DiagramModel getDetails() {
      return parent;
   }
   
   /**
    * Goes through the parent model, so the table needs a non-null parent before this is called.
    */
   public DatabaseDialect getProject() {
      return parent.getContext();
   }

   /**
    * @return The newly added column
    */
   public Column addColumn(Column column) {
      // Binds the column back to this table and returns the same instance, so a caller can add and
      // keep working with it in one expression.
      columns.add(column);
      column.setKeyInfo(this);
      return column;
   }
   
   /**
    * ndx follows ArrayList.add rules: 0 inserts first, the current size appends, anything else
    * throws IndexOutOfBoundsException.
    */
   public void insertColumn(int ndx, Column column) {
      columns.add(ndx, column);
      column.setKeyInfo(this);
   }
   
   public ArrayList<Column> getColumns() {
      return columns;
   }
   
   /**
    * The list is stored by reference, so later changes the caller makes to it show up in this
    * table.
    */
   public void setColumns(ArrayList<Column> columns) {
      this.columns = columns;
      // the set columns need to know about us
      if (columns != null) {
         for (Column column : columns) {
            column.setKeyInfo(this);
         }
      }
   }
   
   public int getColumnCount() {
      return columns.size();
   }
   
   /**
    * Exact, case-sensitive match on the first column with that name; null when none matches.
    */
   public Column getColumnByName(String columnName) {
      for (Column column : columns) {
         if (column.getName().equals(columnName)) {
            return column;
         }
      }
      return null;
   }
   
   public String getSchema() {
      return schema;
   }
   
   public void setSchema(String schema) {
      this.schema = schema;
   }
   
   @Override
   public String toString() {
      return printable(getName());
   }
   
   /**
    * Names that GuiUtils.isBlank treats as blank display as ?, so an unnamed table still gets a
    * visible label.
    */
   public static String printable(String s) {
      if (GuiUtils.isBlank(s)) {
         return "?";
      }
      else {
         return s;
      }
   }

   @Override
   public String getName() {
      return name;
   }
   
   @Override
   public void setName(String name) {
      this.name = name;
   }
   
   @Override
   public String getTypeName() {
      return DiagramModel.joinNames(database, schema, name);
   }
   
   public String getComments() {
      return comments;
   }

   /**
    * An empty string is stored as null, so hasComments reports false for "" as well as for null.
    */
   public void setComments(String comments) {
      if (comments != null && comments.length() == 0) {
         comments = null;
      }
      this.comments = comments;
   }

   public boolean hasComments() {
      return comments != null;
   }
   
   public boolean isTemporary() {
      return false;
   }

   public boolean isSelectable2() {
      return true;
   }
   
   public String getDatabase() {
      return database;
   }

   public void setDatabase(String database) {
      this.database = database;
   }
   
   
   // ************************
   // Implements NodeItem
   // ************************
   @Override
   public void attach(DiagramEditor editor) {
      TablePropertiesPanel.showDialog(editor, this);
   }
   
   @Override
   public JComponent getComponent() {
      return new ColumnsCommentsPanel(this);
   }
   
   /**
    * Takes the dialect info from the project and marks it nullable before returning it.
    */
   public ColumnSpec3 createScript() {
      ColumnSpec3 spec = getProject().getDialectInfo();
      spec.setNullable(true);
      return spec;
   }
   
   /**
    * The column leaves the list first; for each relation referencing it, a true result from
    * relation.removeColumn deletes the relation and records it as a removal value, otherwise the
    * relation is only flagged in refRemovals.
    */
   public void removeColumn(ItemCollection<Table, NodeItem> refRemovals, Column column) {
      // remove it from the list of columns
      columns.remove(column);
      // test if we need to remove some references
      if (column != null) {
         // remove all column references
         ERelation[] refs = column.getReferencingConstraints();
         for (ERelation relation : refs) {
            if (relation.removeColumn(column)) {
               relation.delete();
               refRemovals.addValue(relation);
            } 
            else {
               refRemovals.addFlagged(relation);
            }
         }
         // remove all indexes with this column
         for (IndexNode index : getIndexes()) {
            // getIndexes returns an array copy, so removeIndex can drop an index inside this loop
            // without disturbing the iteration; an index goes once its removeColumn reports true.
            if (index.containsColumn(column)) {
               // remove the column from the index
               if (index.removeColumn(column)) {
                  removeIndex(index);
               }
            }
         }
         // remove all constraints with this column
         for (ConstraintBase constraint : getConstraintsArray()) {
            // The same array-copy pattern lets removeConstraint run inside this loop.
            if (constraint.containsChild(column)) {
               // remove the column from the constraint
               if (constraint.removeChild(column)) {
                  removeConstraint(constraint);
               }
            }
         }
      }
   }
   
   @Override
   public void delete() {
      // Removal is delegated to the owning diagram model.
      getDetails().removeTable(this);
   }

   /**
    * The map works as a set so each relation is listed once, in first-seen order: column A with
    * r1, r2 and column B with r2, r3 give r1, r2, r3.
    */
   public ArrayList<ERelation> getRelations() {
      HashMap<ERelation, ERelation> map = new HashMap<ERelation, ERelation>();
      ArrayList<ERelation> list = new ArrayList<ERelation>();
      for (Column column : columns) {
         ERelation[] refs = column.getReferencingConstraints();
         for (ERelation relation : refs) {
            if (!map.containsKey(relation)) {
               map.put(relation, relation);
               list.add(relation);
            }
         }
      }
      return list;
   }
   
   /**
    * Returns the first subcategory relationship whose child table is this very instance, scanning
    * columns in order; null if none.
    */
   public SubcategoryRelationship findOwnedItem() {
      for (Column column : columns) {
         ERelation[] refs = column.getReferencingConstraints();
         for (ERelation relation : refs) {
            if (SubcategoryRelationship.isRelation(relation) 
                  && relation.getChildTable() == this) {
               return (SubcategoryRelationship)relation;
            }
         }
      }
      return null;
   }
   
   /**
    * @return The 1-based position of the reference among the references of
    *         all columns, or 0 if it is not found
    */
   public int indexOfReference(ERelation relation) {
      // Counts every entry of every column's array without merging duplicates: with A referencing
      // r1 and r2 and B referencing r3, r3 is at position 3.
      int index = 1;
      for (Column column : columns) {
         ERelation[] array = column.getReferencingConstraints();
         for (ERelation other : array) {
            if (relation == other) {
               return index;
            }
            index++;
         }
      }
      return 0;
   }
   
   /**
    * True as soon as any column has referencing constraints; a table without columns gives false.
    */
   public boolean hasChanges() {
      for (Column column : columns) {
         if (column.hasReferencingConstraints()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Notifies the parent model that this table changed; needs a non-null parent.
    */
   public void requestRefresh() {
      parent.fireChanged(this);
   }

   public String getDefinition() {
      return null;
   }
   
   public void setDefinition(String s) {
      
   }
   
   /**
    * Blank database and schema parts are left out along with their dots: database sales, blank
    * schema and name orders give sales.orders.
    */
   @Override
   public String getStatusString() {
      StringBuilder sb = new StringBuilder();
      String db = getDatabase();
      if (!GuiUtils.isBlank(db)) {
         sb.append(db);
         sb.append('.');
      }
      String schema = getSchema();
      if (!GuiUtils.isBlank(schema)) {
         sb.append(schema);
         sb.append('.');
      }
      sb.append(getName());
      return sb.toString();
   }
   
   @Override
   public boolean isSelectable() {
      return true;
   }
   
   @Override
   public boolean isReadOnly() {
      return true;
   }
   
   @Override
   public ImageIcon getIcon() {
      return TABLE_ICON;
   }
   
   /**
    * removeIndex sets the list back to null when it empties, so a null list means no indexes.
    */
   public void addIndex(IndexNode index) {
      if (indexes == null) {
         indexes = new ArrayList<IndexNode>();
      }
      indexes.add(index);
   }
   
   public boolean hasIndexOn(Column column) {
      if (indexes != null) {
         for (IndexNode index : indexes) {
            if (index.containsColumn(column)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Returns a fresh array, empty when there are no indexes, so callers can remove indexes while
    * looping over it.
    */
   public IndexNode[] getIndexes() {
      if (indexes == null) {
         return new IndexNode[0];
      }
      else {
         return indexes.toArray(new IndexNode[indexes.size()]);
      }
   }
   
   /**
    * Nulling the emptied list keeps the rule that the list is either null or non-empty.
    */
   public void removeIndex(IndexNode index) {
      if (indexes != null) {
         indexes.remove(index);
         if (indexes.size() == 0) {
            indexes = null;
         }
      }
   }
   
   /**
    * An unmodifiable view, not a copy: removals show through it, but a view taken before the list
    * was emptied and nulled does not see constraints added afterwards.
    */
   public List<ConstraintBase> getConstraints() {
      if (constraints == null) {
         return Collections.emptyList();
      }
      else {
         return Collections.unmodifiableList(constraints);
      }
   }
   
   public ConstraintBase[] getConstraintsArray() {
      if (constraints == null) {
         return new ConstraintBase[0];
      }
      else {
         return constraints.toArray(new ConstraintBase[constraints.size()]);
      }      
   }
   
   public void addConstraint(ConstraintBase constraint) {
      if (constraints == null) {
         constraints = new ArrayList<ConstraintBase>();
      }
      constraints.add(constraint);
   }
   
   public void removeConstraint(ConstraintBase constraint) {
      if (constraints != null) {
         constraints.remove(constraint);
         if (constraints.size() == 0) {
            constraints = null;
         }
      }
   }
   
   /**
    * The first constraint that reports isValid is taken as the primary key and cast to PrimaryKey.
    */
   public PrimaryKey getPrimaryKey() {
      for (ConstraintBase constraint : getConstraints()) {
         if (constraint.isValid()) {
            return (PrimaryKey)constraint;
         }
      }
      return null;
   }
   
   /**
    * Creates and registers a PrimaryKey named PrimaryKeyConstraint when getPrimaryKey finds none,
    * then adds the column to it.
    */
   public void addToPrimaryKey(Column column) {
      PrimaryKey pk = getPrimaryKey();
      if (pk == null) {
         pk = new PrimaryKey(this, "PrimaryKeyConstraint");
         addConstraint(pk);
      }
      pk.addChild(column);
   }
   
   /**
    * Returns whether the column belongs to the key getPrimaryKey finds, and false when there is
    * none.
    */
   public boolean removeFromPrimaryKey(Column column) {
      PrimaryKey pk = getPrimaryKey();
      if (pk != null) {
         return pk.containsChild(column);
      }
      return false;
   }
   
   /**
    * An identity or ID match anywhere in the list wins over a name match, even one earlier in the
    * list; a null column goes straight to the name search, which uses GuiUtils.equals.
    */
   public Column findColumn(Column column, String name) {
      // Try retrieving the same column instance or a column with the same ID
      if (column != null) {
         for (Column candidate : columns) {
            if (column == candidate) {
               return candidate;
            }
            if (column.getID() == candidate.getID()) {
               return candidate;
            }
         }
      }
      // Try finding a column with the same name
      for (Column candidate : columns) {
         if (GuiUtils.equals(candidate.getName(), name)) {
            return candidate;
         }
      }
      return null; 
   }
   
   /**
    * Returns a double between 0.2 and 0.8 indicating where to place this
    * relation on this table. This is 0.5 if the relation is not among the
    * relations of this table or the table has at most one relation.
    * 
    * @return A double, 0.2 &le; x &le; 0.8
    */
   public double getRelativePosition(ERelation relation) {
      // Get the list of all relations with this table
      ArrayList<ERelation> relations = getRelations();
      // Return the position of the given relation (or 0.5 if not found)
      int pos = relations.indexOf(relation);
      // With three relations, positions 0, 1 and 2 map to 0.2, 0.5 and 0.8; the size check also
      // keeps the division below from dividing by zero.
      if (pos < 0 || relations.size() <= 1) {
         return 0.5;
      }
      // Determine the relative position of the attachment point
      double fraction = 0.2 + 0.6 * ((double)pos / (relations.size() - 1));
      return fraction;
   }
   
   /**
    * The copies are bound to this table but not added to its column list; the caller decides where
    * they go.
    */
   public ArrayList<Column> copyColumns(ArrayList<Column> list) {
      ArrayList<Column> copy = new ArrayList<Column>(list.size());
      // Copy each of the columns in the list, in order
      for (Column column : list) {
         Column columnCopy = new Column(column);
         columnCopy.setKeyInfo(this);
         copy.add(columnCopy);
      }
      return copy;
   }
   
   /**
    * False for null and for any item that is not a Table.
    */
   public static boolean isTableLike(NodeItem item) {
      if (item instanceof Table) {
         return ((Table)item).isSelectable2();
      }
      return false;
   }
   
   /**
    * The new table is placed in the target model with the same names and comment but no columns,
    * indexes or constraints.
    */
   public Table copy(DatabaseDialect dialect, ObjectMap options, DiagramModel target) {
      // Copy the base element
      Table copy = new Table(target, getDatabase(), getSchema(), getName());
      copy.setComments(getComments());
      return copy;
   }
}
