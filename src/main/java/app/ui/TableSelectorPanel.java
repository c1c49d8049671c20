/*
 * A three-row form that picks a database, schema and table from a DiagramModel. In free-form mode
 * the name is typed into a length-limited text field and the database and schema boxes accept any
 * text. Otherwise the table comes from a strict combo that reloadTables fills for the chosen
 * database and schema, and item listeners on all three combos react to changes. suppressEvents is
 * false during construction, becomes true at its end, and setSelectedTable clears it while it
 * repositions the combos. applyTo copies the current choices into a Table.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TableSelectorPanel
    extends JPanel
{
    private DiagramModel metadata;
    private StrictComboBox databaseBox;
    private StrictComboBox schemaBox;
    StrictComboBox tableBox;
    private JTextField nameField;
    Table selectedTable;
    private boolean freeFormName;
    /**
     * reloadTablesIfIdle reloads only while this is true; it stays false until the constructor
     * ends and during setSelectedTable.
     */
    boolean suppressEvents;
    private boolean editable;

    public TableSelectorPanel(DiagramModel model, Table table, boolean freeFormName, boolean editable)
    {
        metadata = model;
        this.freeFormName = freeFormName;
        this.editable = editable;
        // In TableLayout, -2.0 is PREFERRED and -1.0 is FILL, so labels take their preferred
        // width, fields fill the rest, and all three rows take their preferred height.
        TableLayout layout = new TableLayout(new double[] { -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0 });
        layout.setHGap(5);
        layout.setVGap(5);
        setLayout(layout);
        databaseBox = new StrictComboBox(metadata.getDatabaseNames());
        // Free-form mode makes the database and schema boxes editable and non-strict; otherwise
        // only listed names can be chosen.
        databaseBox.setStrict(!this.freeFormName);
        databaseBox.setEditable(this.freeFormName);
        databaseBox.setEnabled(editable);
        schemaBox = new StrictComboBox(metadata.getSchemaNames());
        schemaBox.setStrict(!this.freeFormName);
        schemaBox.setEditable(this.freeFormName);
        schemaBox.setEnabled(editable);
        if (this.freeFormName)
        {
            // Limits the typed name to the context's maximum name length.
            int maxLength = metadata.getContext().getMaxNameLength();
            nameField = new FixedLengthTextField(maxLength);
            nameField.setEditable(editable);
        }
        else
        {
            tableBox = new StrictComboBox();
            tableBox.setStrict(true);
            tableBox.setEditable(false);
            tableBox.setEnabled(editable);
            // Filled before the listeners are added, so this first load does not notify them.
            reloadTables();
            tableBox.addItemListener(new TableComboListener(this));
                databaseBox.addItemListener(new TableSelectorPanelDatabaseComboListener(this));
                schemaBox.addItemListener(new TableSelectorPanelSchemaComboListener(this));
        }
        add(new JLabel(Messages.get("TableSelector.label.database", "Database:")), "0,0");
        add(databaseBox, "1,0");
        add(new JLabel(Messages.get("TableSelector.label.schema", "Schema:")), "0,1");
        add(schemaBox, "1,1");
        add(new JLabel(Messages.get("TableSelector.label.name", "Name:")), "0,2");
        // Row 2 holds whichever of nameField or tableBox was created; the other stays null.
        add(this.freeFormName ? nameField : tableBox, "1,2");
        if (table != null)
        {
            // A null database, schema or name becomes "" before selectText is called.
            databaseBox.selectText(nullToEmpty(table.getDatabase()));
            schemaBox.selectText(nullToEmpty(table.getSchema()));
            if (tableBox != null)
            {
                tableBox.selectText(nullToEmpty(table.getName()));
            }
            if (nameField != null)
            {
                nameField.setText(table.getName());
            }
        }
        suppressEvents = true;
    }

    protected static String nullToEmpty(String text)
    {
        if (text == null)
        {
            text = "";
        }
        return text;
    }

    /**
     * Focus is requested only after super.addNotify has made the panel displayable, and only when
     * the panel is editable.
     */
    public void addNotify()
    {
        super.addNotify();
        if (editable)
        {
            if (nameField != null)
            {
                nameField.requestFocusInWindow();
            }
            if (tableBox != null)
            {
                tableBox.requestFocusInWindow();
            }
        }
    }

    /**
     * Needs table-box mode. It looks up the tables for the selected database and schema and
     * selects the first one; with no match the box is emptied but selectedTable keeps its previous
     * value.
     */
    protected void reloadTables()
    {
        Table[] tables = metadata.findTables(databaseBox.getSelectedString(), schemaBox.getSelectedString(), true);
        tableBox.resetItems(tables);
        if (tables.length > 0)
        {
            selectedTable = tables[0];
            tableBox.setSelectedItem(selectedTable);
        }
    }

    protected void reloadTablesIfIdle()
    {
        if (suppressEvents)
        {
            reloadTables();
        }
    }

    /**
     * Needs table-box mode. A null table makes both boxes select "" and leaves the table box with
     * no selection. suppressEvents is false for the duration, so reloadTablesIfIdle does nothing
     * until it is set back to true at the end.
     */
    public void setSelectedTable(Table table)
    {
        suppressEvents = false;
        databaseBox.selectText(table == null ? "" : nullToEmpty(table.getDatabase()));
        schemaBox.selectText(table == null ? "" : nullToEmpty(table.getSchema()));
        Table[] tables = metadata.findTables(databaseBox.getSelectedString(), schemaBox.getSelectedString(), true);
        tableBox.resetItems(tables);
        tableBox.setSelectedItem(table);
        selectedTable = table;
        suppressEvents = true;
    }

    public void applyTo(Table table)
    {
        if (table != null)
        {
            table.setDatabase(databaseBox.getSelectedString());
            table.setSchema(schemaBox.getSelectedString());
            // Uses the typed text in free-form mode and the table box's selected text otherwise.
            table.setName(freeFormName ? nameField.getText() : tableBox.getSelectedString());
        }
    }

    protected void onTableChanged(Table table) {}

    public Table getSelectedTable()
    {
        return selectedTable;
    }

    /**
     * Works only in free-form mode, where nameField exists.
     */
    public String getQualifiedName()
    {
        String database = databaseBox.getSelectedString();
        String schema = schemaBox.getSelectedString();
        String name = nameField.getText();
        return DiagramModel.joinNames(database, schema, name);
    }

    /**
     * Overrides Component.getName, so the panel's name is the typed table name; like
     * getQualifiedName, it needs free-form mode.
     */
    public String getName()
    {
        return nameField.getText();
    }
}
