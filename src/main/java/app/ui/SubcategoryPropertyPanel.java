/*
 * Edits a subcategory relationship between a parent and a child table. A General tab holds the
 * name, the exclusive or inclusive choice, the table picker and an options grid, and there are
 * also Comments and SQL Preview tabs. loadRelation fills the controls. commit validates the form
 * and applies it through applyRelation, which puts the changed relation and its tables into result
 * for showDialog to return. getPreviewSql runs the same apply step on copies of the tables and
 * relation to build the preview DDL.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SubcategoryPropertyPanel extends JPanel implements TabPanel
{
    
    private Action okAction = new SubcategoryPropertyPanelCommitAction(this, ButtonStrings.OK);

    private JRadioButton inclusiveButton;
    
    private JRadioButton exclusiveButton;
    
    private JTextField nameField;

    private SubcategoryPanel tablePicker;
    
    private PropertyGrid optionsModel;
    
    private CompactPropertyPane optionsPanel;
    
    private SubcategoryRelationship relation;
    
    private OptionsRegistry relationCache;
    
    private CommentsPanel commentsPanel;
    
    /**
     * Only a committing applyRelation sets this, so it stays null unless a commit succeeds.
     */
    private ItemCollection<SubcategoryRelationship, NodeItem> result;
    
    
    private ServiceLogger logger = ServiceLogger.getCallerLogger();

    public SubcategoryPropertyPanel(DiagramModel model, SubcategoryRelationship relation,
        Table parentTable, Table childTable)
    {
        super(new BorderLayout());
        EmptyBorder bord = new EmptyBorder(20, 0, 0, 0);

        nameField = new JTextField();

        exclusiveButton = new JRadioButton(Messages.get(
            "SubcategoryPropertyEditor.choice.Exclusive", "Exclusive"));

        inclusiveButton = new JRadioButton(Messages.get(
            "SubcategoryPropertyEditor.choice.Inclusive", "Inclusive"));

        // The button group makes selecting one type deselect the other.
        ButtonGroup bg = new ButtonGroup();
        bg.add(exclusiveButton);
        bg.add(inclusiveButton);

        // TableLayout sizes: a 40-pixel icon column, then a fill column, and two fill rows that
        // share the height.
        TableLayout paneLayout = new TableLayout(new double[]
        { 40, -1 }, new double[]
        { -1, -1 });

        JPanel typePanel = new JPanel(paneLayout);
        typePanel.add(new JLabel(SubcategoryEdgeRenderer.exclusiveIcon), "0,0");
        typePanel.add(exclusiveButton, "1,0");
        typePanel.add(new JLabel(SubcategoryEdgeRenderer.inclusiveIcon), "0,1");
        typePanel.add(inclusiveButton, "1,1");

        typePanel.setBorder(new TitledPaddedBorder(Messages.get(
            "SubcategoryPropertyEditor.border.type", "Type")));

        tablePicker = new SubcategoryPanel(model, 10, parentTable, childTable, true);

        tablePicker.setBorder(bord);

        optionsModel = new PropertyGrid();

        optionsPanel = new CompactPropertyPane(optionsModel, true);


        PaddedTabbedPane optionsTab = new PaddedTabbedPane();

        optionsTab.addTab(
            Messages.get("SubcategoryPropertyEditor.tab.Options", "Options"),
            optionsPanel);

        commentsPanel = new CommentsPanel(true);
        commentsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        SqlPreviewPanel prevPanel = new SqlPreviewPanel(model.getContext().getMimeType());

        int padding = 10;
        // Labels take their preferred width and the fields fill the rest. The name and type rows
        // take their preferred height, and the picker and options tab split the remaining height
        // 70 to 30.
        TableLayout gl = new TableLayout(
          new double[] { -2, -1 },
          new double[] { -2, -2, 0.7, 0.3 } );
        gl.setHGap(5);
        gl.setVGap(10);

        JPanel generalPane = new JPanel(gl);
        generalPane.setBorder(new EmptyBorder(padding, padding, padding, padding));
        
        generalPane.add(new JLabel(Messages.get("SubcategoryPropertyEditor.label.relation.name", "Name:")), "0,0");
        generalPane.add(nameField, "1,0");
        generalPane.add(typePanel, "1,1");
        // The constraint "0,2,1,2" stretches the picker across both columns of row 2, and row 3
        // does the same for the options tab.
        generalPane.add(tablePicker, "0,2,1,2");
        generalPane.add(optionsTab, "0,3,1,3");

        PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
        tabbedPane.addTab(Messages.get("SubcategoryPropertyEditor.tab.General", "General"),
                          EditorResources.getIcon("TAB_GENERAL"), generalPane);
        tabbedPane.addTab(Messages.get("SubcategoryPropertyEditor.tab.Comments", "Comments"),
                          EditorResources.getIcon("TAB_COMMENTS"), commentsPanel);
        tabbedPane.addTab(Messages.get("SubcategoryPropertyEditor.top.tab.SQL.Preview", "SQL Preview"), EditorResources.getIcon("TAB_PREVIEWSQL"), prevPanel);
        tabbedPane.setBorder(new EmptyBorder(padding, padding, 0, padding));
        tabbedPane.addChangeListener(new TabTextSyncListener(this, tabbedPane, prevPanel));

        add(tabbedPane, BorderLayout.CENTER);

        // Loading comes last because it writes into every control created above.
        loadRelation(relation);

    }


    @Override
    public void refresh()
    {
        // Focus is placed on the name field both on refresh and when the panel is added to a
        // displayed hierarchy.
        nameField.requestFocusInWindow();
    }

    @Override
    public void addNotify()
    {
        // The super call must come first so the component is displayable before focus is
        // requested.
        super.addNotify();
        nameField.requestFocusInWindow();
    }


    public void loadRelation(SubcategoryRelationship relation)
    {
        this.relation = relation;
        nameField.setText(relation.getName());
        exclusiveButton.setSelected(relation.isExclusive());
        inclusiveButton.setSelected(relation.isInclusive());
        tablePicker.setRelation(relation);
        // The options registry comes from the relation's details context. It is kept so that
        // applyRelation can save the edited options back.
        relationCache = relation.getDetails().getContext().getXmlType();
        relationCache.load(relation);
        optionsModel.setProperties(relationCache.list());
        commentsPanel.showComments(relation);
    }


    @Override
    public JComponent getComponent()
    {
        return this;
    }


    @Override
    public String getTitle()
    {
        return Messages.get("SubcategoryPropertyEditor.dialog.title",
            "Subcategory Properties");
    }



    @Override
    public boolean isEditable()
    {
        return true;
    }


    @Override
    public Action getAction()
    {
        return okAction;
    }


    public void validateRelation(ValidationException exs)
    {
        // A missing parent or child table ends validation at once, because the later checks all
        // use both tables.
        Table parent = tablePicker.getParentKey();
        if (parent == null || tablePicker.getChildKey() == null)
            {
                exs.add(Messages.get("SubcategoryPropertyEditor.error.no.table", "Parent and child tables are required."));
                return;
            }
        String name = nameField.getText();
        if (GuiUtils.isBlank(name))
            {
                exs.add(Messages.get("SubcategoryPropertyEditor.error.name.required", "Subcategory name is required."));
            }
        else
            {
                // The name is qualified with the parent table's database and schema before the
                // uniqueness check. The check excludes the relation itself, so keeping its current
                // name passes.
                String absName = DiagramModel.joinNames(parent.getDatabase(),
                    parent.getSchema(), name);
                if (relation.getDetails().isNameTaken(absName,
                    SubcategoryRelationship.class, relation))
                    exs.add(Messages.getFormatted(
                        "SubcategoryPropertyEditor.error.duplicate.table",
                        "Name '{0}' already exists.", name));

            }
        tablePicker.validateColumns(exs);


        // The child table may already be owned by another subcategory relationship. Only a
        // different relation counts as a second parent.
        SubcategoryRelationship r = tablePicker.getChildKey()
            .findOwnedItem();
        if (r != null && r != relation)
        {
            exs.add(Messages .getFormatted(
                "SubcategoryPropertyEditor.validation.error1",
                "Subcategory table '{0}' can have only one parent.", tablePicker.getChildKey()));
        }
        if (hasCycle())
        {
            exs.add(Messages .get("SubcategoryPropertyEditor.validation.cyclic",
                "A cyclic subcategory relationship is not allowed."));
        }

    }

    /**
     * Walks upward from the chosen parent through each table's owning relation and records every
     * table seen in a map used as a set. Seeing any table twice, including a parent equal to the
     * child, means a loop. Example: with A a child of B and B a child of C, choosing C as a child
     * of A visits C, A, B and then C again, so the result is true.
     */
    protected boolean hasCycle()
    {
        HashMap<Table, Table> verts = new HashMap<Table, Table>();
        Table table = tablePicker.getChildKey();
        verts.put(table, table);
        Table parentTable = tablePicker.getParentKey();
        if (verts.put(parentTable, parentTable) != null)
            return true;
        SubcategoryRelationship rel;
        while ((rel = parentTable.findOwnedItem()) != null)
        {
            parentTable = rel.getParentTable();
            if (verts.put(parentTable, parentTable) != null)
                return true;
        }
        return false;
    }


    public void commit()
    {

        ValidationException exs = applyRelation(relation, true, tablePicker.getParentKey(), tablePicker.getChildKey());
        if (exs != null)
        {
            // Errors are shown as a bulleted message and the dialog stays open, with result still
            // unset.
            GuiUtils.showMessageWithTitle(this, Messages
                .get("SubcategoryPropertyEditor.error.dialog.title",
                    "Validation"), exs.formatBullets());
            return;
        }

        relation.removeFromDiagram();
        // On success, the dialog that contains this panel is closed.
        BaseDialog2.closeParentDialog(this);
    }

    protected ValidationException applyRelation(SubcategoryRelationship relation, boolean commitChanges, Table parentTable, Table childTable)
    {

        // Returns the collected errors when validation fails and null once the changes are
        // applied, so callers test the result for null.
        ValidationException exs = new ValidationException();
        validateRelation(exs);
        if (exs.hasMessages())
            return exs;

        // Records the relation together with the parent and child tables it referenced before the
        // picker update. The relation itself is added again after all edits.
        ItemCollection<SubcategoryRelationship, NodeItem> result = new ItemCollection<SubcategoryRelationship, NodeItem>(
            relation);
        result.addFlagged(relation.getParentTable());
        result.addFlagged(relation.getChildTable());


        tablePicker.updateRelation(relation, parentTable, childTable);



        // Options and comments are written after the picker update. Only the inclusive state is
        // stored, because the button group makes exclusive its opposite.
        relationCache.save(relation);
        commentsPanel.saveComments((NodeItem) relation);

    	relation.setName(nameField.getText());
        relation.setInclusive(inclusiveButton.isSelected());


        relation.setChildTable(childTable);

        result.addFlagged(relation);
        // Preview calls pass false, so building SQL never replaces the result that showDialog
        // returns.
        if (commitChanges)
            this.result = result;
        return null;
    }

    /**
     * Opens a 630 by 580 editor dialog and returns whatever result holds once open returns: null
     * unless a commit succeeded.
     */
    public static ItemCollection<SubcategoryRelationship, NodeItem> showDialog(
        DiagramEditor editor, SubcategoryRelationship relation,
        Table parentTable, Table childTable)
    {

        SubcategoryPropertyPanel spane = new SubcategoryPropertyPanel(editor
            .getDiagram(), relation, parentTable, childTable);
        EditorDialog dlg = new EditorDialog(editor, spane, 630, 580);




        dlg.open();

        return spane.result;
    }


    protected String getPreviewSql()
    {
        try
        {
            // The relation's own tables are used first. The picker's choices fill in when the
            // relation has none yet.
            Table actualParent = relation.getParentTable();
            if (actualParent == null)
                actualParent = tablePicker.getParentKey();
            Table actualChild = relation.getChildTable();
            if (actualChild == null)
                actualChild = tablePicker.getChildKey();
            // The form's edits for the preview go to copies of both tables and to a relation copy
            // linked to them.
            Table tableCopy1 = new Table(actualParent);
            Table tableCopy2 = new Table(actualChild);
            SubcategoryRelationship relation2 = SubcategoryRelationship.copyOf(tableCopy1, tableCopy2, relation);
            ValidationException exs = applyRelation(relation2, false, tableCopy1, tableCopy2);
            // Validation errors appear in the preview as comment text instead of SQL.
            if (exs != null)
                return exs.formatComments();
            ConnectionProfile conn = relation2.getDetails().newSettings();

            // The child table copy and the relation copy are built into the two parts of an ALTER
            // TABLE ADD script, formatted with the connection's indentation, object-name and
            // qualifier settings.
            TableInfo2 trigger = DdlBuilder.buildProcedure(conn, tableCopy2);
            ConstraintInfo constraint = DdlBuilder.buildTableDef(conn, relation2);

            ScriptFormat format = ScriptFormat.create(conn);
            return AlterTableSql.alterTableAdd(conn, constraint, trigger,
                format.indentation, format.objectName,
                format.qualifierStart, format.qualifierEnd, true);
        }
        catch (Exception ex)
        {
            // Any failure is shown in the preview as stack trace text.
            return GuiUtils.stackTraceToString(ex);
        }
    }

}
