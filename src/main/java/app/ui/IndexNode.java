/*
 * Diagram model node for a table index. It holds a name, database and schema, an ordered list of
 * sort keys that point at columns, and an optional options map. It can be built from a definition
 * object, from plain values, or from another index whose key columns are looked up again in a
 * given table. copyTo rebinds the keys through a column map for another table. The options map is
 * created lazily, and the owning table's project binding saves or loads this node's options.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class IndexNode implements NodeItem, OptionsHolder {
    public static final ImageIcon INDEX_ICON;
    /**
     * Owning table. It supplies the project binding, the diagram details and the qualified name
     * prefix used by other methods.
     */
    private Table connection;
    private String name;
    private String database;
    private String schema;
    private ArrayList<SortKey> columns;
    /**
     * Null until setOption or setOptions assigns a map, so getOptions can return null.
     */
    private Map<String, Object> options;

    /**
     * definition must not be null, since its fields are read before the null check. The options
     * the dialect's index option binding reads from the definition become this node's options.
     */
    public IndexNode(Table table, IndexDefinition definition, ArrayList<SortKey> columns) {
        super();
        this.connection = table;
        this.name = definition.name;
        this.database = definition._database;
        this.schema = definition._schema;
        this.columns = columns;
        ObservableBinding binding = table.getProject().getIdentityType();
        if (definition != null) {
            binding.onItemChanged(definition);
        }

        binding.save(this);
    }

    public IndexNode(Table table, String name, String database, String schema, ArrayList<SortKey> columns) {
        super();
        this.connection = table;
        this.name = name;
        this.database = database;
        this.schema = schema;
        this.columns = columns;
    }

    /**
     * Key columns that cannot be found in the target table are dropped. The copy may then have
     * fewer keys than the source while keeping the source sequence numbers.
     */
    public IndexNode(Table table, IndexNode source) {
        super();
        this.connection = table;
        this.name = source.name;
        this.database = source.database;
        this.schema = source.schema;
        if (source.columns != null) {
            this.columns = new ArrayList();
            Iterator<SortKey> keys = source.columns.iterator();

            while (keys.hasNext()) {
                SortKey key = keys.next();
                Column column = table.findColumn(key.getColumn(), key.getName());
                if (column != null) {
                    this.columns.add(new SortKey(column, key.getSequence(), key.isAscending()));
                }
            }
        }

        // Options are copied one entry at a time into a new map, so later puts on either node's
        // map do not affect the other. The option values themselves are shared.
        if (source.options != null) {
            Iterator<String> optionNames = source.options.keySet().iterator();

            while (optionNames.hasNext()) {
                String optionName = optionNames.next();
                this.setOption(optionName, source.options.get(optionName));
            }
        }

    }

    public Table getConnection() {
        return this.connection;
    }

    /**
     * Matches by column name rather than object identity. It scans the keys until a name matches,
     * and returns false once the list is exhausted.
     */
    public boolean containsColumn(Column column) {
        String columnName = column.getName();
        Iterator<SortKey> keys = this.columns.iterator();

        SortKey key;
        do {
            if (!keys.hasNext()) {
                return false;
            }

            key = keys.next();
        } while (!columnName.equals(key.getColumn().getName()));

        return true;
    }

    /**
     * Matches by object identity, unlike containsColumn. After the first matching key is removed,
     * every key with a higher sequence moves down by one; for example, removing sequence 2 from
     * keys 1, 2, 3 leaves 1, 2. The method returns true only when that removal left the index with
     * no keys, and false when no key matched.
     */
    public boolean removeColumn(Column column) {
        Iterator<SortKey> keys = this.columns.iterator();

        while (keys.hasNext()) {
            SortKey key = keys.next();
            if (key.getColumn() == column) {
                this.columns.remove(key);
                int sequence = key.getSequence();
                Iterator<SortKey> remaining = this.columns.iterator();

                // close the gap left in the column order
                while (remaining.hasNext()) {
                    SortKey other = remaining.next();
                    if (other.getSequence() > sequence) {
                        other.setSequence(other.getSequence() - 1);
                    }
                }

                // Returning right after the removal means the outer iterator is never advanced
                // over the modified list.
                return this.columns.size() == 0;
            }
        }

        return false;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * The qualified name is built from the owning table's database, schema and name, followed by
     * this index name. This node's own database and schema fields are not used.
     */
    @Override
    public String getTypeName() {
        String tableDatabase = this.connection.getDatabase();
        String tableSchema = this.connection.getSchema();
        String tableName = this.connection.getName();
        return DiagramModel.joinNames(tableDatabase, tableSchema, tableName, this.name);
    }

    @Override
    public String toString() {
        return this.getName();
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getDatabase() {
        return this.database;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getSchema() {
        return this.schema;
    }

    public void addColumn(SortKey key) {
        this.columns.add(key);
    }

    public void setColumns(ArrayList<SortKey> columns) {
        this.columns = columns;
    }

    /**
     * Returns a separate array, so changes to the array do not alter the key list, though the
     * SortKey objects are shared.
     */
    public SortKey[] getColumnArray() {
        return this.columns.toArray(new SortKey[this.columns.size()]);
    }

    /**
     * Read-only view backed by the live list, so keys added later through addColumn show through.
     */
    public List<SortKey> getColumns() {
        return Collections.unmodifiableList(this.columns);
    }

    @Override
    public Map<String, Object> getOptions() {
        return this.options;
    }

    /**
     * The project binding loads this node before the binding is handed back to the caller.
     */
    public ObservableBinding createSession() {
        ObservableBinding binding = this.getConnection().getProject().getIdentityType();
        binding.load(this);
        return binding;
    }

    @Override
    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    /**
     * Creates the map on first use, so a single option can be set on a node that had none.
     */
    public void setOption(String key, Object value) {
        if (this.options == null) {
            this.options = new HashMap();
        }

        this.options.put(key, value);
    }

    @Override
    public void delete() {
        this.connection.removeIndex(this);
    }

    @Override
    public void attach(DiagramEditor window) {
        ActionUtil.showDialog(window, this.connection, this, false);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public DiagramModel getDetails() {
        return this.getConnection().getDetails();
    }

    @Override
    public String getStatusString() {
        return this.getName();
    }

    @Override
    public JComponent getComponent() {
        return null;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public ImageIcon getIcon() {
        return INDEX_ICON;
    }

    public static boolean isIndex(NodeItem item) {
        return item instanceof IndexNode;
    }

    /**
     * Each key's column is replaced by its counterpart from the map, keeping its sequence and
     * direction. A null key list stays null in the copy.
     */
    public IndexNode copyTo(DatabaseDialect dialect, ObjectMap map, Table table) {
        ArrayList copies;
        if (this.columns == null) {
            copies = null;
        } else {
            copies = new ArrayList(this.columns.size());
            Iterator<SortKey> keys = this.columns.iterator();

            while (keys.hasNext()) {
                SortKey key = keys.next();
                Column column = map.getColumnObject(key.getColumn());
                copies.add(new SortKey(column, key.getSequence(), key.isAscending()));
            }
        }

        IndexNode copy = new IndexNode(table, this.getName(), this.getDatabase(), this.getSchema(), copies);
        // The copy takes the option defaults of the target dialect's binding, not this node's
        // options.
        dialect.getIdentityType().save(copy);
        return copy;
    }

    static {
        // Loaded once when the class is initialized, so every node returns the same icon instance.
        INDEX_ICON = EditorResources.getIcon("TREE_CONN_INDEXES");
    }
}
