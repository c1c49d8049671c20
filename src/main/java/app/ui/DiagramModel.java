/*
 * Holds an entity-relationship diagram: its tables, relations, notes and sheets (GraphCellManager)
 * under one DatabaseDialect, plus a zoom scale and the active sheet. buildFromSchema creates a
 * model from TableInfo2 metadata, using a string-keyed dictionary of "schema.table" and
 * "schema.table:column" entries to connect columns to keys, relations and indexes. copyFor clones
 * the whole model for another dialect through an ObjectMap from old objects to new ones. The
 * insert and remove methods notify registered ResultCallback listeners through fireChange, while
 * addTable, addRelation and addNote change the lists without any notification. The remaining
 * helpers scan the tables for name clashes, distinct database and schema names, and filtered table
 * lists.
 */
package app.ui;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
* Dateneinheit für ERDiagramm
*/

public class DiagramModel
{
    /**
     * The dialect that buildFromSchema and copyFor use to resolve column types and options;
     * isNameTaken also checks it to decide how names are compared.
     */
    private DatabaseDialect context;
    private ArrayList<Table> tables;
    private ArrayList<ERelation> relations;
    private ArrayList<NoteItem> notes;
    private ArrayList<GraphCellManager> sheets;
    /**
     * Called in registration order by fireChange.
     */
    private Vector<ResultCallback> listeners = new Vector();
    private double scale = 1.0D;
    /**
     * Stays null until setActiveSheet is called; copyFor maps it onto the matching copied sheet.
     */
    private GraphCellManager activeSheet;

    public DiagramModel(final DatabaseDialect context)
    {
        this.context = context;
        tables = new ArrayList<Table>();
        relations = new ArrayList<ERelation>();
        notes = new ArrayList<NoteItem>();
        sheets = new ArrayList<GraphCellManager>();
    }

    public DatabaseDialect getContext()
    {
        return context;
    }

    public void addListener(final ResultCallback listener)
    {
        listeners.add(listener);
    }

    public void removeListener(final ResultCallback listener)
    {
        listeners.remove(listener);
    }

    public ArrayList<Table> getTables()
    {
        return tables;
    }

    /**
     * Collects the getConstraints entries of every table into a new list on each call; isNameTaken
     * uses it to check ConstraintBase names.
     */
    public ArrayList<ConstraintBase> getAllTriggers()
    {
        final ArrayList<ConstraintBase> result = new ArrayList<ConstraintBase>();
        for (final Table table : getTables())
        {
            for (final ConstraintBase constraint : table.getConstraints())
            {
                result.add(constraint);
            }
        }
        return result;
    }

    /**
     * Builds a new flat list of every table's indexes on each call, so changes to the list do not
     * affect the tables.
     */
    public ArrayList<IndexNode> getAllIndexes()
    {
        final ArrayList<IndexNode> result = new ArrayList<IndexNode>();
        for (final Table table : getTables())
        {
            final IndexNode[] anyList = table.getIndexes();
            for (final IndexNode idx : anyList)
            {
                result.add(idx);
            }
        }
        return result;
    }

    /**
     * Counts only the tables for which isSelectable2 holds, not all entries in tables.
     */
    public int countTables()
    {
        int result = 0;
        for (final Table element : tables)
        {
            if (element.isSelectable2())
            {
                result++;
            }
        }
        return result;
    }

    /**
     * Counts the tables for which isTemporary holds; getNonViewTables returns the remaining
     * tables.
     */
    public int getViewCount()
    {
        int result = 0;
        for (final Table element : tables)
        {
            if (element.isTemporary())
            {
                result++;
            }
        }
        return result;
    }

    public ArrayList<ERelation> getRelations()
    {
        return relations;
    }

    public int getRelationCount()
    {
        return relations.size();
    }

    /**
     * Fires no event, unlike insertTable; buildFromSchema and copyFor use it while building a
     * model, before any listener could be attached.
     */
    public void addTable(final Table table)
    {
        tables.add(table);
        table.setParent(this);
    }

    public void addRelation(final ERelation relation)
    {
        relations.add(relation);
        relation.setDiagram(this);
    }

    public void addNote(final NoteItem note)
    {
        notes.add(note);
    }

    /**
     * The new sheet is appended to the list but is not made the active sheet.
     */
    public GraphCellManager createSheet(final String name)
    {
        final GraphCellManager sheet = new GraphCellManager(this, name);
        sheets.add(sheet);
        return sheet;
    }

    public void removeSheet(final GraphCellManager sheet)
    {
        sheets.remove(sheet);
    }

    /**
     * Tries numbers 1, 2, 3 and so on in the localized "Untitled {0}" pattern until one is unused.
     * For example, with sheets "Untitled 1" and "Untitled 2" present it returns "Untitled 3". The
     * final return is reached only if the counter wraps past Integer.MAX_VALUE.
     */
    public String nextSheetName()
    {
        // Used as a set of existing sheet names; only the keys are read.
        final HashMap<String, String> map = new HashMap<String, String>();
        for (final GraphCellManager sheet : sheets)
        {
            map.put(sheet.getName(), sheet.getName());
        }
        int currentCount = 1;
        while (currentCount > 0)
        {
            final Object[] param = { Integer.valueOf(currentCount) };
            final String result = Messages.getFormatted("EDiagram.sheet.untitled", "Untitled {0}", param);
            if (map.containsKey(result))
            {
                currentCount++;
            }
            else
            {
                return result;
            }
        }
        return "Oops";
    }

    public ArrayList<NoteItem> getNotes()
    {
        return notes;
    }

    public ArrayList<GraphCellManager> getSheets()
    {
        return sheets;
    }

    /**
     * Used both when storing and when looking up dictionary entries, so a null _schema still gives
     * matching keys, because it is turned into the text "null" on both sides.
     */
    private static String qualifiedName(TableInfo2 table)
    {
        return table._schema + "." + table._name;
    }

    /**
     * For example, "public.orders" and "id" give "public.orders:id", which keeps column keys apart
     * from table keys in the shared dictionary.
     */
    private static String columnKey(String qualifiedTableName, String columnName)
    {
        return qualifiedTableName + ":" + columnName;
    }

    /**
     * Works in three passes over the metadata. The first creates every table with its columns,
     * primary key, exclude keys and unique keys. The second adds relations, which need the columns
     * of both tables already in the dictionary. The third adds primary-key columns and indexes. If
     * two metadata entries share schema and name, the later entry's table and columns replace the
     * earlier ones in the dictionary.
     */
    public static DiagramModel buildFromSchema(ArrayList<TableInfo2> tables, ConnectionProfile settings)
    {
        HashMap<String, Object> dictionary = new HashMap<String, Object>();
        DatabaseDialect context = DatabaseDialect.fromDatabaseMetadata(settings);
        DiagramModel result = new DiagramModel(context);
        // A single sheet named after the connection profile receives every table and relation
        // created below.
        GraphCellManager sheet = result.createSheet(settings.getName());

        for (TableInfo2 meta : tables)
        {
            Table node;
            // Metadata that is a ViewEntry becomes a DiagramViewNode; anything else becomes a plain
            // Table.
            if (meta instanceof ViewEntry)
                node = new DiagramViewNode(result, (ViewEntry)meta);
            else
                node = new Table(result, meta);

            result.addTable(node);

            // Each table is placed on the sheet with a zero-size rectangle at the origin.
            sheet.showCell(node, new Rectangle(0, 0,0,0));

            String tableKey = qualifiedName(meta);
            // The dictionary holds Table and Column objects together as Object values, so every
            // lookup below casts the result.
            dictionary.put(tableKey, node);

            for (TableColumn2 colMeta : meta.getColumns())
            {
				TableColumn2 col = colMeta;
                Column column = context.resolveType(node, col);
                node.addColumn(column);
                dictionary.put(columnKey(tableKey, col.getName()), column);
            }

            ConstraintInfo pkMeta = meta.getPrimaryKey();
            if (pkMeta != null)
            {
                // Reuses a primary key the node already has; only when there is none is one
                // created, named from the constraint metadata, and added.
                PrimaryKey pk = node.getPrimaryKey();
                if (pk == null)
                {
                    pk = new PrimaryKey(node, pkMeta._name);
                    node.addConstraint(pk);
                }
                pk.setOptions(context.getVarcharType().map());
            	context.applyTableOptions(pk, pkMeta);
                // Column names that do not resolve under this table's key are dropped, so the key
                // may end up with fewer columns than the metadata lists.
                Column[] pkColumns = resolveColumns(dictionary, tableKey, pkMeta.refColumnNames);
                for (Column column : pkColumns)
                {
                    pk.addChild(column);
                }
            }

            ArrayList<?> excludeKeys = meta.getExcludeKeys();
            if (excludeKeys != null)
            {
                // Only ConstraintInfo entries become constraints; entries of any other type are
                // skipped without notice.
                for (Object anyObj : excludeKeys)
                {
                    if (anyObj instanceof ConstraintInfo)
                    {
                        ConstraintInfo excludeMeta = (ConstraintInfo)anyObj;
                        TypedTreeNode fk = new TypedTreeNode(node, excludeMeta._name, excludeMeta.comment);
                        fk.setOptions(context.getClobType().map());
                    	context.applyTableOptions(fk, excludeMeta);
                        node.addConstraint(fk);
                    }
                }
            }

            ArrayList<?> ukList = meta.getUniqueKeys();
            if (ukList != null)
            {
                for (Object anyObj : ukList)
                {
                    // Same filter as for exclude keys: non-ConstraintInfo entries are ignored.
                    if (anyObj instanceof ConstraintInfo)
                    {
                        ConstraintInfo ukMeta = (ConstraintInfo)anyObj;
                        LeafItem uk = new LeafItem(node, ukMeta._name);
                        uk.setOptions(context.getBlobType().map());
                        Column[] ukColumns = resolveColumns(dictionary, tableKey, ukMeta.columns);
                        for (Column column : ukColumns)
                        {
                            uk.addChild(column);
                        }
                    	context.applyTableOptions(uk, ukMeta);
                        node.addConstraint(uk);
                    }
                }
            }
        }

        // Relations are built only after the first pass, because the referenced table may come
        // later in the list and its columns must already be in the dictionary.
        for (TableInfo2 surrogate : tables)
        {
            // Unlike the other metadata lists, this one is read without a null check, so
            // getCheckKeys must return a list.
            ArrayList<ConstraintInfo> fkList = surrogate.getCheckKeys();
            for (int i = 0; i < fkList.size(); i++)
            {
                ConstraintInfo fkMeta = fkList.get(i);
                String erCls = qualifiedName(surrogate);
                // The key side comes from fkMeta.storage, so its columns are resolved under that
                // table's key, not under the current table's key.
                String storageCls = qualifiedName(fkMeta.storage);
                Column[] erColumns = resolveColumns(dictionary, erCls, fkMeta.columnNames);
                Column[] storageColumns = resolveColumns(dictionary, storageCls, fkMeta.refColumnNames);
                // A relation is skipped when either side resolves to no columns, for example when
                // the referenced table is not among the tables passed in.
                if (erColumns.length > 0 && storageColumns.length > 0)
                {
                    // The key info of the first resolved column on each side is passed in, with
                    // the storage side before the current table's side, followed by the full
                    // column arrays in the same order.
                    ERelation er = new ERelation(fkMeta.getName(), RelationType.DEFAULT, false, false,
                        storageColumns[0].getKeyInfo(), erColumns[0].getKeyInfo(), storageColumns, erColumns);
                    er.setOptions(context.getXmlType().map());
                	context.applyTableOptions(er, fkMeta);
                    result.addRelation(er);
                    sheet.showCell(er, DiagramPanel.DEFAULT_BOUNDS);
                }
            }
        }

        // The third pass looks each node up again by its table key, so with duplicate keys it
        // works on the node stored last.
        for (TableInfo2 surrogate : tables)
        {
            String tableKey = qualifiedName(surrogate);
            Table node = (Table)dictionary.get(tableKey);

            ArrayList<?> pkList = surrogate.getPrimaryKeyColumns();
            if (pkList != null)
            {
                for (ConstraintColumn pkMeta : (ArrayList<ConstraintColumn>)pkList)
                {
                    Column column = (Column)dictionary.get(columnKey(tableKey, pkMeta._name));
                    // A failure to add one primary-key column is logged, and the loop goes on to
                    // the next column.
                    try
                    {
                        node.addToPrimaryKey(column);
                    }
                    catch (Exception ex)
                    {
                        log.logError(ex);
                    }
                }
            }

            ArrayList<?> anyList = surrogate.getIndexes();
            if (anyList != null)
            {
                for (IndexDefinition index : (ArrayList<IndexDefinition>)anyList)
                {
                    // Index columns whose names do not resolve are skipped; the index is added
                    // only if at least one column resolved, otherwise it is dropped.
                    ArrayList<SortKey> ixcols = new ArrayList<SortKey>();
                    for (IndexColumn ixMeta : index.columns)
                    {
                        String columnKey = columnKey(tableKey, ixMeta._name);
                        Column column = (Column)dictionary.get(columnKey);
                        if (column != null)
                        {
                            try
                            {
                                ixcols.add(new SortKey(column, ixMeta));
                            }
                            catch (Exception ex)
                            {
                            	log.error(ex);
                            }
                        }
                    }
                    if (ixcols.size() > 0)
                    {
                        IndexNode ix = new IndexNode(node, index, ixcols);
                        node.addIndex(ix);
                    }
                }
            }
        }

        return result;
    }
    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    /**
     * Each entry may be a String or a ConstraintColumn whose _name is used; any other type keeps
     * the initial placeholder name and is looked up like any other name. For example, tableKey
     * "s.t" with entries ["id", "gone"] looks up "s.t:id" and "s.t:gone" and returns only the
     * columns found, in list order. A null list gives an empty array.
     */
    protected static Column[] resolveColumns(HashMap<String, Object> dictionary, String tableKey, ArrayList pkList)
    {
        int n = pkList == null? 0 : pkList.size();
        ArrayList<Column> list = new ArrayList(n);
        for (int choice = 0; choice < n; choice++)
        {
            Object anyObj = pkList.get(choice);
            String columnName = "OOD next time";
            if (anyObj instanceof String)
            {
                columnName = (String)anyObj;
            }
            else if (anyObj instanceof ConstraintColumn)
            {
                ConstraintColumn pkMeta = (ConstraintColumn)anyObj;
                columnName = pkMeta._name;
            }
            String columnKey = columnKey(tableKey, columnName);
            Column column = (Column)dictionary.get(columnKey);
            if (column != null)
            {
                list.add(column);
            }
        }
        Column[] result = new Column[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * One ResultItem is built and passed to each listener in turn; an exception thrown by a
     * listener propagates, and the listeners after it are not called.
     */
    protected void fireChange(final ChangeType action, final NodeItem node)
    {
        final ResultItem change = new ResultItem(this, action, node);
        for (final ResultCallback listener : listeners)
        {
            listener.handle(change);
        }
    }

    /**
     * Unlike addTable, this sets the parent before adding and fires an ADDED event.
     */
    public void insertTable(final Table table)
    {
        table.setParent(this);
        tables.add(table);
        fireChange(ChangeType.ADDED, table);
    }

    /**
     * Every relation of the table is removed first, each firing its own DELETED event, even when
     * the table itself is not in the list. The table's own DELETED event fires only if it was
     * actually removed.
     */
    public void removeTable(final Table table)
    {
        for (final ERelation r : table.getRelations())
        {
            removeRelation(r);
        }
        if (tables.remove(table))
        {
            fireChange(ChangeType.DELETED, table);
        }
    }

    public void insertRelation(final ERelation relation)
    {
        relations.add(relation);
        fireChange(ChangeType.ADDED, relation);
    }

    /**
     * The columns are cleared and DELETED is fired whether or not the relation was in the list.
     */
    public void removeRelation(final ERelation relation)
    {
        relation.clearColumns();
        relations.remove(relation);
        fireChange(ChangeType.DELETED, relation);
    }

    /**
     * Unlike addNote, this also sets the note's parent and fires ADDED.
     */
    public void insertNote(final NoteItem note)
    {
        note.setParent(this);
        notes.add(note);
        fireChange(ChangeType.ADDED, note);
    }

    public void removeNote(final NoteItem note)
    {
        if (notes.remove(note))
        {
            fireChange(ChangeType.DELETED, note);
        }
    }

    public void fireChanged(final NodeItem node)
    {
        fireChange(ChangeType.CHANGED, node);
    }

    public ArrayList<Table> getNonViewTables()
    {
        final ArrayList<Table> result = new ArrayList<Table>();
        for (final Table table : tables)
        {
            if (!table.isTemporary())
            {
                result.add(table);
            }
        }
        return result;
    }

    /**
     * Replaces the contents of the existing list instead of the list itself, so a list obtained
     * earlier from getSheets sees the new sheets.
     */
    public void setSheets(final GraphCellManager[] sheets)
    {
        this.sheets.clear();
        this.sheets.addAll(Arrays.asList(sheets));
    }

    public void setScale(final double value)
    {
        scale = value;
    }

    public double getScale()
    {
        return scale;
    }

    public void setActiveSheet(final GraphCellManager value)
    {
        activeSheet = value;
    }

    public GraphCellManager getActiveSheet()
    {
        return activeSheet;
    }

    /**
     * Distinct database names, with null mapped to "", sorted. For example, tables with databases
     * null, "b", "a", "b" give ["", "a", "b"].
     */
    public String[] getDatabaseNames()
    {
        final HashMap<String, String> t = new HashMap<String, String>();
        for (final Table table : getTables())
        {
            String key = table.getDatabase();
            if (key == null)
            {
                key = "";
            }
            t.put(key, key);
        }
        final String[] r = new String[t.size()];
        t.keySet().toArray(r);
        Arrays.sort(r);
        return r;
    }

    /**
     * Same approach as getDatabaseNames, applied to schema names.
     */
    public String[] getSchemaNames()
    {
        final HashMap<String, String> t = new HashMap<String, String>();
        for (final Table table : getTables())
        {
            String key = table.getSchema();
            if (key == null)
            {
                key = "";
            }
            t.put(key, key);
        }
        final String[] r = new String[t.size()];
        t.keySet().toArray(r);
        Arrays.sort(r);
        return r;
    }

    /**
     * A null database or schema matches any value, and joinable keeps only tables for which
     * Table.isTableLike holds. The result is sorted with TableNameComparator.
     */
    public Table[] findTables(final String database, final String schema, final boolean joinable)
    {
        final ArrayList<Table> t = new ArrayList<Table>();
        for (final Table table : getTables())
        {
            final boolean keep = (!joinable || Table.isTableLike(table))
                && (database == null || GuiUtils.equals(database, table.getDatabase()))
                && (schema == null || GuiUtils.equals(schema, table.getSchema()));
            if (keep)
            {
                t.add(table);
            }
        }
        final Table[] r = new Table[t.size()];
        t.toArray(r);
        Arrays.sort(r, new TableNameComparator(this));
        return r;
    }

    /**
     * A dot is added between every pair of arguments even when one is blank, so ("db", "", "t")
     * gives "db..t"; blank parts only leave out their text.
     */
    public static String joinNames(final String... args)
    {
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < args.length; i++)
        {
            if (i > 0)
            {
                result.append('.');
            }
            final String s = args[i];
            if (!GuiUtils.isBlank(s))
            {
                result.append(s);
            }
        }
        return result.toString();
    }

    /**
     * When the dialect supportsDefaultValues, type is cleared, so the name is checked across
     * tables, relations, constraints and indexes. Otherwise only the kinds assignable to type are
     * searched; for example, IndexNode.class checks indexes only. ignoreItem is skipped by
     * identity, so an item being renamed does not clash with itself.
     */
    public boolean isNameTaken(final String normalName, Class type, final Object ignoreItem)
    {
        if (getContext().supportsDefaultValues())
        {
			type = null;
        }
        if (type == null || Table.class.isAssignableFrom(type))
        {
            for (final Table p : getTables())
            {
                if (p != ignoreItem && GuiUtils.equals(p.getTypeName(), normalName))
                {
                    return true;
                }
            }
        }
        if (type == null || ERelation.class.isAssignableFrom(type))
        {
            for (final ERelation p : getRelations())
            {
                if (p != ignoreItem && GuiUtils.equals(p.getTypeName(), normalName))
                {
                    return true;
                }
            }
        }
        if (type == null || ConstraintBase.class.isAssignableFrom(type))
        {
            for (final ConstraintBase p : getAllTriggers())
            {
                if (p != ignoreItem && GuiUtils.equals(p.getTypeName(), normalName))
                {
                    return true;
                }
            }
        }
        if (type == null || IndexNode.class.isAssignableFrom(type))
        {
            for (final IndexNode p : getAllIndexes())
            {
                if (p != ignoreItem && GuiUtils.equals(p.getTypeName(), normalName))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A profile filled with empty strings and fixed flags, except for the dialect's SQL name
     * suffix and its major and minor version.
     */
    public ConnectionProfile newSettings()
    {
        final ConnectionProfile result = new ConnectionProfile("", "", "", "", "", "", "",
            "", "", getContext().getSqlNameSuffix(), "", "", "", "", true, true, "", "", true, "", "");
        result.setDatabaseMajorVersion(getContext().getVersion().major);
        result.setDatabaseMinorVersion(getContext().getVersion().minor);
        return result;
    }

    /**
     * The copy steps run in a fixed order that the ObjectMap relies on. Tables come first, so that
     * columns can find them. Base-column links are set only once every column exists. Relations,
     * indexes and constraints need the copied tables and columns. Sheets come last, because their
     * cell states look up any copied node.
     */
    public DiagramModel copyFor(final DatabaseDialect target)
    {
        final DiagramModel result = new DiagramModel(target);
        result.scale = this.scale;
        final ObjectMap dictionary = new ObjectMap();

        for (final Table t : tables)
        {
            final Table clone = t.copy(target, dictionary, result);
            result.addTable(clone);
            // The source-to-clone mapping is stored only after copy returns, so copy cannot look
            // up the clone of its own table.
            dictionary.put(t, clone);
        }

        for (final Table source : tables)
        {
            final Table target2 = dictionary.getTableObject(source);
            for (final Column sourceColumn : source.getColumns())
            {
                final Column column = sourceColumn.copyForTarget(target, dictionary);
                dictionary.put(sourceColumn, column);
                target2.addColumn(column);
                // Each copied column appends one line to the target table's comments, recording
                // the column's name and the source type declaration. With the default pattern,
                // column "id" adds a line "id originally " followed by that declaration.
                String comments = target2.getComments();
                if (comments == null)
                {
                    comments = "";
                }
                final Object[] param = { column.getName(), sourceColumn.getTypeDeclaration() };
                comments += "\n" + Messages.getFormatted("EDiagram.column 0 converted from 1", "{0} originally {1}", param);
                target2.setComments(comments);
            }
        }

        for (final Table source : tables)
        {
            for (final Column sourceColumn : source.getColumns())
            {
                // Base columns are linked in a separate pass, because a base column may belong to
                // a table that is copied later.
                final Column std = sourceColumn.getBaseColumn();
                if (std != null)
                {
                    dictionary.getColumnObject(sourceColumn).setBaseColumn(dictionary.getColumnObject(std));
                }
            }
        }

        for (final ERelation otherRelation : relations)
        {
            final ERelation copy = otherRelation.copyTo(target, dictionary);
            result.addRelation(copy);
            dictionary.put(otherRelation, copy);
        }

        for (final Table source : tables)
        {
            final Table target2 = dictionary.getTableObject(source);
            for (final IndexNode index : source.getIndexes())
            {
                final IndexNode clone = index.copyTo(target, dictionary, target2);
                target2.addIndex(clone);
                dictionary.put(index, clone);
            }
            for (final ConstraintBase component : source.getConstraints())
            {
                final ConstraintBase clone = component.copyWith(target, dictionary, target2);
                target2.addConstraint(clone);
                dictionary.put(component, clone);
            }
        }

        for (final NoteItem note : notes)
        {
            final NoteItem newNote = new NoteItem(result, note.getText());
            result.addNote(newNote);
            dictionary.put(note, newNote);
        }

        for (final GraphCellManager sheet : sheets)
        {
            final GraphCellManager newSheet = result.createSheet(sheet.getName());
            dictionary.put(sheet, newSheet);
            for (final Region region : sheet.getChanges())
            {
                // Regions are copied and recorded before the cell states, so a cell state that
                // refers to a region can find its copy.
                final Region newRegion = new Region(result, region);
                dictionary.put(region, newRegion);
                newSheet.addChange(newRegion);
            }
            for (final DiagramShape cellState : sheet.getCellStates())
            {
                final NodeItem newNode = dictionary.getDiagramObject(cellState.node);
                // Cell states whose node has no copy in the dictionary are dropped from the new
                // sheet.
                if (newNode != null)
                {
                    // The bounds are copied into a new Rectangle, so moving a cell in the copy
                    // does not move the original.
                    final DiagramShape newState = new DiagramShape(newNode, new Rectangle(cellState), cellState.isVisible());
                    newState.setLabel(sheet.getCellLabel(cellState.node));
                    newSheet.addCellState(newState);
                }
            }
            final DisplayFlags settings = new DisplayFlags(sheet.getSettings());
            // The copied display settings always have sorting switched on, whatever the source
            // sheet had.
            settings.setSortable(true);
            newSheet.setSettings(settings);
        }

        result.setActiveSheet(dictionary.getSheetObject(getActiveSheet(), false));

        return result;
    }

}
