/*
 * Builds a tabbed panel for editing one relationship between a parent and a child table. It has a
 * General tab with the name, header, table/column selector and an options property grid, plus a
 * Comments tab and an SQL preview tab. loadRelation copies a relation into these widgets, and
 * applyChanges validates them and, only when validation passes, writes them back into a given
 * relation. commit applies the edits to the loaded relation and keeps the touched items in result,
 * which editRelation returns after opening the dialog. The preview instead runs applyChanges with
 * commit false on a relation built from copies of both tables.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor for table relationship properties.
 */
public class RelationPropertyEditor extends JPanel implements TabPanel {

    /**
     * Returned by getAction, so the dialog's OK button is bound to this editor.
     */
    private Action okAction = new CommitAction(this, ButtonStrings.OK);
    private JTextField nameField = new JTextField();
    private JLabel summaryLabel = new JLabel(" ");
    private CardinalityPanel headerPanel = new CardinalityPanel();
    private RelationPanel tableSelector;
    private PropertyGrid propertyGrid;
    private CompactPropertyPane optionsPanel;
    private CommentsPanel commentsPanel;

    /**
     * Set by loadRelation; validate, commit and the SQL preview all read it, so loadRelation must
     * run before any of them.
     */
    private ERelation relation;
    /**
     * Assigned in loadRelation and reused by applyChanges to save grid values, so a save always
     * uses the store that filled the grid.
     */
    private OptionsRegistry propertyStore;

    /**
     * Stays null until applyChanges succeeds with commit true; editRelation hands this value back
     * to its caller.
     */
    private ItemCollection<ERelation, NodeItem> result;

    private ServiceLogger defaults = ServiceLogger.getCallerLogger();

    /**
     * Create an editor panel for the given relation of the specified diagram.
     */
    public RelationPropertyEditor(DiagramModel diagram, ERelation relation, Table parentTable, Table childTable) {
        super(new BorderLayout());

        tableSelector = new RelationPanel(diagram, 5, parentTable, childTable, true);
        propertyGrid = new PropertyGrid();
        optionsPanel = new CompactPropertyPane(propertyGrid, true);

        PaddedTabbedPane optionsTabs = new PaddedTabbedPane();
        optionsTabs.addTab(Messages.get("RelationPropertyEditor.tab.Options", "Options"), optionsPanel);

        commentsPanel = new CommentsPanel(true);
        commentsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        SqlPreviewPanel previewPanel = new SqlPreviewPanel(diagram.getContext().getMimeType());

        int padding = 10;
        // In TableLayout, -2 means preferred size and -1 fills the leftover width. The last two
        // rows share the remaining height 70/30 between the table selector and the options tabs.
        TableLayout layout = new TableLayout(
            new double[] {-2.0, -2.0, -1.0},
            new double[] {-2.0, -2.0, -2.0, -2.0, 0.7, 0.3});
        layout.setHGap(5);
        layout.setVGap(padding);

        JPanel topPanel = new JPanel(layout);
        topPanel.setBorder(new EmptyBorder(padding, padding, padding, padding));
        topPanel.add(headerPanel.getPanel(), "0,0");
        topPanel.add(new JLabel(Messages.get("RelationPropertyEditor.label.relation.name", "Name:")), "1,0");
        topPanel.add(nameField, "2,0");

        // Rows 3 to 5 span columns 0 to 2; rows 1 and 2 hold no component.
        topPanel.add(headerPanel, "0,3,2,3");
        topPanel.add(tableSelector, "0,4,2,4");
        topPanel.add(optionsTabs, "0,5,2,5");

        PaddedTabbedPane mainTabs = new PaddedTabbedPane();
        mainTabs.addTab(Messages.get("RelationPropertyEditor.tab.General", "General"), EditorResources.getIcon("TAB_GENERAL"), topPanel);
        mainTabs.addTab(Messages.get("RelationPropertyEditor.tab.Comments", "Comments"), EditorResources.getIcon("TAB_COMMENTS"), commentsPanel);
        mainTabs.addTab(Messages.get("RelationPropertyEditor.top.tab.SQL.Preview", "SQL Preview"), EditorResources.getIcon("TAB_PREVIEWSQL"), previewPanel);
        mainTabs.setBorder(new EmptyBorder(padding, padding, 0, padding));

        // The listener watches tab switches so the SQL preview is rebuilt whenever its tab is
        // shown.
        mainTabs.addChangeListener(new TabChangeListener(mainTabs, previewPanel));
        add(mainTabs, BorderLayout.CENTER);

        // Load the relation into the editor fields.
        loadRelation(relation);
    }

    @Override
    public void refresh() {
        // Puts focus back on the name field each time the panel is refreshed.
        nameField.requestFocusInWindow();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Focus is requested only after super.addNotify has attached the panel to a window, since
        // before that there is nowhere for focus to go.
        nameField.requestFocusInWindow();
    }

    private class TabChangeListener implements ChangeListener {
        private PaddedTabbedPane mainTabs;
        private SqlPreviewPanel sqlPreview;

        public TabChangeListener(PaddedTabbedPane mainTabs, SqlPreviewPanel sqlPreview) {
            this.mainTabs = mainTabs;
            this.sqlPreview = sqlPreview;
        }

        public void stateChanged(ChangeEvent e) {
            // Regenerates only when the preview tab becomes selected, so the script reflects
            // unsaved edits as they are at that moment.
            if (mainTabs.getSelectedComponent() == sqlPreview) {
                sqlPreview.setText(createSqlScript());
            }
        }
    }

    /**
     * Fills every widget from the given relation and remembers it as the relation being edited.
     */
    public void loadRelation(ERelation relation) {
        this.relation = relation;

        nameField.setText(relation.getName());
        summaryLabel.setText(relation.getSummary());
        headerPanel.populate(relation);
        tableSelector.setRelation(relation);

        // The store is taken from the diagram's database type on each load, so the grid
        // lists that database's properties.
        propertyStore = relation.getDetails().getContext().getXmlType();

        // Load the relation's properties into the grid.
        propertyStore.load(relation);
        // The grid shows whatever list the store produces after loading this relation, so its rows
        // depend on the relation's context.
        propertyGrid.setProperties(propertyStore.list());

        commentsPanel.showComments(relation);
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public String getTitle() {
        return Messages.get("RelationPropertyEditor.dialog.title", "Relationship Properties");
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public Action getAction() {
        return okAction;
    }

    /**
     * Adds messages to errors rather than throwing; callers decide what to do by checking
     * hasMessages.
     */
    public void validate(ValidationException errors) {
        Table parentKey = tableSelector.getParentKey();
        // Returns early because the name check below uses the parent's database and schema and
        // would fail on a null parent.
        if (parentKey == null || tableSelector.getChildKey() == null) {
            errors.add(Messages.get("RelationPropertyEditor.error.no.table", "Parent and child tables are required."));
            return;
        }

        // Name of relationship.
        String name = nameField.getText();
        if (GuiUtils.isBlank(name)) {
            errors.add(Messages.get("RelationPropertyEditor.error.name.required", "Relationship name is required."));
        } else {
            // Check if name is already in use.
            String fullName = DiagramModel.joinNames(parentKey.getDatabase(), parentKey.getSchema(), name);
            // The name is qualified by the parent table's database and schema before the
            // uniqueness check. For example, name FK1 under db and dbo is checked as the joined
            // form of all three parts.
            if (relation.getDetails().isNameTaken(fullName, ERelation.class, relation)) {
                errors.add(Messages.getFormatted("RelationPropertyEditor.error.duplicate.table", "Name '{0}' already exists.", name));
            }
        }

        // Header and column checks still run after a name error, so the user sees every problem at
        // once.
        headerPanel.validate(errors);

        tableSelector.validateColumns(errors);
    }

    /**
     * Save the edited relationship's properties.
     */
    public void commit() {
        // Uses the loaded relation and the tables currently chosen in the selector; a non-null
        // result means nothing was changed.
        ValidationException errors = applyChanges(relation, true, tableSelector.getParentKey(), tableSelector.getChildKey());
        if (errors != null) {
            GuiUtils.showMessageWithTitle(this, Messages.get("RelationPropertyEditor.error.dialog.title", "Validation"), errors.formatBullets());
        } else {
            relation.removeFromDiagram();

            BaseDialog2.closeParentDialog(this);
        }
    }

    /**
     * Validate and apply changes.  If there are no validation errors, this
     * returns null. If there are validation errors, they are returned, but
     * nothing is changed.
     *
     * If commit is true, then the results are stored in the 'result' variable.
     */
    protected ValidationException applyChanges(ERelation relation, boolean commit, Table parentTable, Table childTable) {
        // Ends any cell edit in progress so the value being typed reaches the grid before it is
        // validated and saved.
        propertyGrid.stopEditing();

        ValidationException errors = new ValidationException();
        validate(errors);
        if (errors.hasMessages()) {
            return errors;
        }
        // Copy changes to the relation only after validation has succeeded.
        relation.setName(nameField.getText());
        // Gathers the parent and child tables before the update and the relation after it, so the
        // result names everything the edit touches.
        ItemCollection items = new ItemCollection<ERelation, NodeItem>(relation);
        items.addFlagged(relation.getParentTable());
        items.addFlagged(relation.getChildTable());

        headerPanel.saveTo(relation);

        // Column mappings are rewritten against the passed tables, which are the real tables on
        // commit and the copies in the preview.
        tableSelector.updateRelation(relation, parentTable, childTable);

        // Persist the properties set through the property grid to the relation instance.
        propertyStore.save(relation);

        // Save comments.
        commentsPanel.saveComments(relation);

        items.addFlagged(relation);

        // Only a real commit publishes the items; preview calls pass false so they never set
        // result.
        if (commit) {
            this.result = items;
        }
        return null;
    }

    /**
     * Edit the details for the specified relation in the specified diagram.
     */
    public static ItemCollection<ERelation, NodeItem> editRelation(DiagramEditor diagramEditor, ERelation relation, Table parentTable, Table childTable) {
        // The editor loads the relation in its constructor, so it is ready before the dialog
        // opens.
        RelationPropertyEditor editor = new RelationPropertyEditor(diagramEditor.getDiagram(), relation, parentTable, childTable);

        new EditorDialog(diagramEditor, editor, 630, 580).open();

        // This is null unless a commit succeeded, for example when the user cancels.
        return editor.result;
    }

    protected String createSqlScript() {

        // Until a relation has been created (when dealing with a new empty
        // relation) need to get parent and child table from the UI.
        Table parentTable = relation.getParentTable();
        // A new relation may have no tables yet, so the selector's current choice is used instead.
        if (parentTable == null) {
            parentTable = tableSelector.getParentKey();
        }

        Table childTable = relation.getChildTable();
        if (childTable == null) {
            childTable = tableSelector.getChildKey();
        }

        // Without both tables there is nothing to copy, so only the validation errors are shown.
        if (parentTable == null || childTable == null) {
            // With a table missing, the preview shows the validation messages formatted as
            // comments instead of SQL.
            ValidationException missing = new ValidationException();
            validate(missing);
            return missing.formatComments();
        }

        // Duplicate the parent and child tables.
        Table parentCopy = new Table(parentTable);
        Table childCopy = new Table(childTable);
        // The temporary relation is built from table copies, so applying edits to build the
        // preview does not write to the live tables.
        ERelation temp = ERelation.copyOf(parentCopy, childCopy, relation);

        // Passing commit false keeps a preview from overwriting result; any validation errors are
        // shown in the preview as comments.
        ValidationException ex = applyChanges(temp, false, parentCopy, childCopy);
        if (ex != null) {
            return ex.formatComments();
        }

        // The profile comes from the temporary relation's details and drives both DDL builders and
        // the script format below.
        ConnectionProfile profile = temp.getDetails().newSettings();

        TableInfo2 childDef = DdlBuilder.buildProcedure(profile, childCopy);

        ConstraintInfo relationDef = DdlBuilder.buildTableDef(profile, temp);

        ScriptFormat format = ScriptFormat.create(profile);
        // Builds an ALTER TABLE that adds the constraint to the copied child table, using the
        // profile's indentation and name-quoting settings.
        return AlterTableSql.alterTableAdd(
            profile,
            relationDef,
            childDef,
                format.indentation,
                format.objectName,
                format.qualifierStart,
                format.qualifierEnd,
            true);
    }
}
