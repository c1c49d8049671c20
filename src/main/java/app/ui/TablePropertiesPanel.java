/*
 * Tabbed editor for one diagram table, with General, Comments and SQL Preview tabs. setTable binds
 * the table to the column editor and the comments panel. commit runs applyChanges, which stops
 * property editing, validates, writes the name, comments and columns back, and keeps the built
 * ItemCollection as result. showDialog opens the panel in an EditorDialog and hands result to the
 * editor. generateSql runs the same applyChanges on a copy to render CREATE TABLE text.
 */
package app.ui;

import com.jidesoft.grid.Property;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TablePropertiesPanel extends JPanel implements TabPanel
{
    private TableSelectorPanel namePanel;
    
    private ColumnListPanel columnsEditor;

    private CommentsPanel commentsPanel;

    /**
     * Created by the field initializers, before the constructor body runs, and returned by
     * getAction.
     */
    private Action okAction =
        new TablePropertiesPanelCommitAction(this, ButtonStrings.OK);

    private Table table;
    
    /**
     * Stays null until a commit passes validation; showDialog reads it.
     */
    private ItemCollection<Table,NodeItem> result;

    protected PropertyGrid propertyTable;

    public TablePropertiesPanel(Table table)
    {
        super(new BorderLayout());

        this.namePanel = new TableSelectorPanel(table.getDetails(), table, true, true);
        this.columnsEditor = new DelegatingCellEditor(this, true);
        this.columnsEditor.fitColumns();
        this.commentsPanel = new CommentsPanel(true);
        this.commentsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        
        SqlPreviewPanel previewPanel =
            new SqlPreviewPanel(table.getProject().getMimeType());

        propertyTable = new PropertyGrid();
        CompactPropertyPane propertyEditor = new CompactPropertyPane(propertyTable, true);

        PaddedTabbedPane innerTabs = new PaddedTabbedPane();
        innerTabs.addTab(
            Messages.get(
                "TablePropertyEditor.lower.tab.name",
                "Column Parameters"),
            propertyEditor);

        // Main tab panel.
        int margin = 10;

        // TableLayout sizes: one fill column, and three rows with preferred height for the name
        // panel, fill for the column list, and a fixed 120 pixels for the parameter tabs.
        TableLayout layout =
            new TableLayout(new double[] {-1}, new double[] {-2, -1, 120.0});

        layout.setHGap(5);
        layout.setVGap(margin);

        JPanel panel = new JPanel(layout);
        panel.setBorder(new EmptyBorder(margin, margin, margin, margin));

        panel.add(namePanel, "0,0");
        panel.add(columnsEditor, "0,1");
        panel.add(innerTabs, "0,2");
 
        PaddedTabbedPane mainTabs = new PaddedTabbedPane();
        mainTabs.addTab(
            Messages.get(
                "TablePropertyEditor.top.tab.General",
                "General"),
            EditorResources.getIcon("TAB_GENERAL"),
            panel);
        
        mainTabs.addTab(
            Messages.get(
                "TablePropertyEditor.top.tab.Comments",
                "Comments"),
            EditorResources.getIcon("TAB_COMMENTS"),
            commentsPanel);
        
        mainTabs.addTab(
            Messages.get(
                "TablePropertyEditor.top.tab.SQL.Preview",
                "SQL Preview"),
            EditorResources.getIcon("TAB_PREVIEWSQL"),
            previewPanel);

        mainTabs.setBorder(new EmptyBorder(margin, margin, 0, margin));
        mainTabs.addChangeListener(new TablePropertiesPanelPreviewTabChangeListener(this, mainTabs, previewPanel));
        add(mainTabs, BorderLayout.CENTER);

        // Binding comes last, after every child exists, because setTable pushes the table into the
        // column editor and the comments panel.
        setTable(table);
    }

    public void refresh()
    {
    }
    
    public void setTable(Table table)
    {
        this.table = table;
        this.columnsEditor.setDataSource(table);
        this.commentsPanel.showComments(table);
    }

    /**
     * Replaces the grid's properties with one per option of the given column. Options with choices
     * get a DelegatingProperty holding the choice list, the rest get a DelegatingProperty2, and
     * each keeps its SqlAttribute.
     */
    protected void loadColumns(ColumnSpec3 spec)
    {
        ArrayList<Property> properties = new ArrayList<Property>();

        for (SqlAttribute option : spec.getOptions())
        {
            SqlAttribute option1 = option;

            if (option.hasChoices())
            {
                properties.add(new DelegatingProperty(this,
                    option.getLocalizedName(), null, 
                    String.class, option
                        .getChoices(), option1));
            }
            else
            {
                properties.add(new DelegatingProperty2(this,
                    option.getLocalizedName(), null, 
                    String.class, option1));
            }
        }

        propertyTable.setProperties(properties);
    }
    
    public JComponent getComponent()
    {
        return this;
    }

    public String getTitle()
    {
        return Messages.get("TablePropertyEditor.dialog.title",
            "Table Properties");
    }

    public boolean isEditable()
    {
        return true;
    }

    public Action getAction()
    {
        return okAction;
    }

    /**
     * Adds messages to errors rather than throwing, so every problem is reported at once. A blank
     * name skips the duplicate check; otherwise the qualified name is checked for Table items,
     * with this table passed along.
     */
    public void validate(ValidationException errors)
    {
        String name = namePanel.getName();

        if (GuiUtils.isBlank(name))
        {
            errors.add(
                Messages.get(
                    "TablePropertyEditor.error.name.required",
                    "Table name is required."));
        }
        else if (table.getDetails().isNameTaken(
            namePanel.getQualifiedName(), Table.class, table))
        {
            errors.add(
                Messages.getFormatted(
                    "TablePropertyEditor.error.duplicate.table",
                    "Name '{0}' already exists.",
                    name));
        }

        columnsEditor.validateColumns(errors);
        
        // Verify that no primary key columns are allowing nulls.
        for (ColumnSpec3 column : columnsEditor.getModel())
        {
            // Adds one message for each column that allows nulls while its source column is a
            // primary key; columns without a source are skipped.
            if (column.isNullable() && column.getSource() != null
                && column.getSource().isPrimaryKey())
            {
                errors.add(
                    Messages.getFormatted(
                        "TablePropertyEditor.error.nullable.pk",
                        "Unable to set nullable primary key column '{0}'.",
                        column.getName()));
            }
        }
    }

    public void commit()
    {
        // When the propertyTable is selected at time of 'Okay'
        // propertyTable.stopEditing() has to be called
        // before applying the changes. Otherwise the editor
        // may hold onto some values that may not be dumped onto
        //the target.
        ValidationException errors = applyChanges(table, true);
        
        // On errors the message lists them as bullets and the dialog stays open; nothing was
        // written to the table, because applyChanges returns before applying anything.
        if (errors != null)
        {
            GuiUtils.showMessageWithTitle(this,
                    Messages.get(
                        "TablePropertyEditor.error.dialog.title",
                        "Validation"),
                    errors.formatBullets());            
            return;
        }
        
        // Only reached once applyChanges has applied the edits and kept its result.
        table.requestRefresh();
        
        BaseDialog2.closeParentDialog(this);
    }
    
    /**
     * Returns null on success and the filled ValidationException otherwise. With keepResult false,
     * generateSql can apply changes to a copy without touching result.
     */
    protected ValidationException applyChanges(Table table, boolean keepResult)
    {
        propertyTable.stopEditing();
        
        // Verify correctness before applying changes.
        ValidationException errors = new ValidationException();
        validate(errors);
        
        if (errors.hasMessages())
        {
            return errors;
        }
        
        namePanel.applyTo(table);
        commentsPanel.saveComments(table);

        // Build the column list.
        ItemCollection<Table, NodeItem> items = new ItemCollection<Table, NodeItem>(table);
        columnsEditor.buildColumns(table, items);
        items.addFlagged(table);

        if (keepResult)
        {
            result = items;
        }
        
        return null;
    }
    
    /**
     * panel.result is whatever a successful commit stored by the time open returns, or null if
     * none did; that value goes to applyChange and back to the caller.
     */
    public static ItemCollection<Table,NodeItem> showDialog(DiagramEditor editor, Table table)
    {
        TablePropertiesPanel panel = new TablePropertiesPanel(table);
        new EditorDialog(editor, panel, 630, 580).open();
        editor.applyChange(panel.result);
        return panel.result;
    }
    
    protected String generateSql()
    {
        try
        {
            // Working on a copy keeps the preview from changing the real table or result.
            Table copy = new Table(table);
            ValidationException errors = applyChanges(copy, false);
            
            if (errors != null)
            {
                // Validation errors appear in the preview as comments instead of SQL.
                return errors.formatComments();
            }
            
            ConnectionProfile settings = copy.getDetails().newSettings();
            
            // Build the table definition.
            TableInfo2 def = DdlBuilder.buildProcedure(
                settings, copy);

            // Build the constraint definitions.
            for (ConstraintBase c : copy.getConstraints())
            {
                // Each constraint's definition is added to the table definition's keys, so
                // createTable receives it together with the columns.
                ConstraintInfo constraint = DdlBuilder.buildConstraint(
                    settings, c);
                def.keys.add(constraint);
            }
            
            ScriptFormat sf = ScriptFormat.create(
                settings);
    
            return SqlStatements.createTable(settings,
                def,
                sf.objectName,
                sf.indentation,
                true,
                sf.qualifierStart,
                sf.qualifierEnd,
                true);
        }
        catch (Exception e)
        {
            // Any exception is returned as its stack trace text, so the preview shows the failure
            // instead of throwing.
            return GuiUtils.stackTraceToString(e);
        }
    }
}
