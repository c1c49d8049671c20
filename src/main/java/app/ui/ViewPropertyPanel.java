package app.ui;

import info.clearthought.layout.TableLayout;

import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Panel for editing the properties of a view.
 *
 */
public class ViewPropertyPanel extends JPanel implements TabPanel
{
  /**
   * The action used to commit the changes.
   */
  private Action okAction = new CommitAction(this, ButtonStrings.OK);
  
  private TableSelectorPanel nameEditor;
  
  /**
   * Column list.
   */
  private ColumnListPanel detailPanel;
  
  /**
   * Comments for the view.
   */
  private CommentsPanel commentsPanel;

  /**
   * The view node that is being edited.
   */
  private DiagramViewNode viewNode;
  
  /**
   * A list of operations to be applied when this view and its columns 
   * are committed to its model.
   */
  private ItemCollection<Table,NodeItem> result;

  /**
   * The text component used for CREATE VIEW SQL input (the SQL statement body).
   */
  private SqlEditorPane2 sqlEditor;
  
  /**
   * Setup editor content.
   *
   * @param viewNode the view to edit.
   */
  public ViewPropertyPanel(DiagramViewNode viewNode)
  {
    super(new BorderLayout());

    EmptyBorder margin = new EmptyBorder(20,0,0,0);

    // Column list.
    detailPanel = new CallbackAdapter(this,true);
    detailPanel.fitColumns();
    
    commentsPanel = new CommentsPanel(true);
    commentsPanel.setBorder(new EmptyBorder(10,10,10,10));
    
    // SQL preview pane.  
    SqlPreviewPanel sqlPreviewPanel = new SqlPreviewPanel(viewNode.getProject().getMimeType());

    // Name property panel.
    nameEditor = new TableSelectorPanel(viewNode.getDetails(),viewNode,true,true);

    // The editor uses the database type's MIME type, as the preview pane does; the wrap component,
    // not the pane, is what goes into the layout.
    sqlEditor = PaneFactory.createNBEditorPane(viewNode.getProject().getMimeType(), true);
    sqlEditor.buildContextMenu();
    JComponent edComponent = PaneFactory.getNBEditorWrapComponent(sqlEditor);
    edComponent.setBorder(new CompoundBorder(new TitledPaddedBorder(Messages.get("ViewPropertyEditor.border.SQL", "SQL Statement")), new EmptyBorder(0, 5, 5, 5)));
    
    // Top panel.
    int pad = 10;
    // One column; the three rows hold the name editor, the column list and the SQL editor,
    // matching the "0,r" constraints below.
    TableLayout layout = new TableLayout(new double[] { -1.0 },new double[] { -2.0,-1.0,180.0 });
    layout.setHGap(5);
    layout.setVGap(pad);
      
    JPanel mainPanel = new JPanel(layout);
    mainPanel.setBorder(new EmptyBorder(pad,pad,pad,pad));

    mainPanel.add(nameEditor,"0,0");
    mainPanel.add(detailPanel,"0,1");
    mainPanel.add(edComponent,"0,2");


    PaddedTabbedPane tabs = new PaddedTabbedPane();    
    tabs.addTab(Messages.get("ViewPropertyEditor.top.tab.General","General"),EditorResources.getIcon("TAB_GENERAL"),mainPanel);
    tabs.addTab(Messages.get("ViewPropertyEditor.top.tab.Comments","Comments"),EditorResources.getIcon("TAB_COMMENTS"),commentsPanel);
    tabs.addTab(Messages.get("ViewPropertyEditor.top.tab.SQL.Preview","SQL Preview"),EditorResources.getIcon("TAB_PREVIEWSQL"),sqlPreviewPanel);
    tabs.setBorder(new EmptyBorder(pad,pad,0,pad));            
    tabs.addChangeListener(new TabTitleListener(this,tabs,sqlPreviewPanel));
    add(tabs,BorderLayout.CENTER);
    
    // Runs last because it fills sqlEditor, detailPanel and commentsPanel, which must already
    // exist.
    setObject(viewNode);
  }

  @Override
  public void refresh()
  {
  }

  protected JLabel createLabel(String key)
  {
    JLabel label = new JLabel(key);
    return label;
  }
    
  public void setObject(DiagramViewNode viewNode)
  {
    this.viewNode = viewNode;
    
    // Replaces the editor text with the node's stored definition, so any earlier text in the
    // editor is lost.
    sqlEditor.setText(viewNode.getDefinition());

    detailPanel.setDataSource(viewNode);
    
    commentsPanel.showComments(viewNode);
  }

  protected void handleEvent(ColumnSpec3 evt)
  {
  }

  /**
   * Returns the GUI component.
   *
   * @return the GUI component.
   */
  @Override
  public JComponent getComponent()
  {
    return this;
  }

  /**
   * Returns the title.
   *
   * @return the title.
   */
  @Override
  public String getTitle()
  {
    return Messages.get("ViewPropertyEditor.dialog.title","View Properties");
  }

  /**
   * Returns the availability of this panel to edit a designated object.
   *
   * @return true since the panel is always editable.
   */
  @Override
  public boolean isEditable()
  {
    return true;
  }

  /**
   * Returns the primary action for this panel.
   *
   * @return the primary action for this panel.
   */
  @Override
  public Action getAction()
  {
    return okAction;
  }

  /**
   * Validates the inputs.
   *
   * @param ex will contain the exception entries for the bad properties.
   */
  public void validateInput(ValidationException ex)
  {
    // Verify that a name exists.
    String name = nameEditor.getName();
    // A blank name reports only that error. The duplicate check runs for non-blank names only,
    // comparing the qualified name and excluding this node itself.
    if (GuiUtils.isBlank(name))
    {
      ex.add(Messages.get("ViewPropertyEditor.error.name.required","View name is required."));
    }
    else
    { 
      // See if the parent has an object with the same name as entered.
      if (viewNode.getDetails().isNameTaken(nameEditor.getQualifiedName(),DiagramViewNode.class,viewNode))
      {
        ex.add(Messages.getFormatted("ViewPropertyEditor.error.duplicate.table", "Name '{0}' already exists.",name));
      }
    }

    // Validate the columns.
    detailPanel.validateColumns(ex);
  }

  /**
   * Checks all validations and uses this object to populate the view object being edited.  If any
   * validation fails an error dialog is displayed.
   *
   */
  public void commit()
  {
    // Passing true makes buildObject store the collected operations in result, which showDialog
    // reads.
    ValidationException ex = buildObject(viewNode,true);
    
    if (ex != null)
    {
      GuiUtils.showMessageWithTitle(this,Messages.get("ViewPropertyEditor.error.dialog.title", "Validation"),ex.formatBullets());
      return;
    }

    // Changes reach the node only after validation passes; on failure the messages are shown and
    // the dialog stays open.
    viewNode.requestRefresh();

    // Close the dialog.
    BaseDialog2.closeParentDialog(this);
  }

  /**
   * Validates, then writes the editor state into the given node. On failure it returns the
   * messages and leaves the node untouched; on success it returns null. Only commit true keeps the
   * operation list in result.
   */
  protected ValidationException buildObject(DiagramViewNode viewNode, boolean commit)
  {
    ValidationException ex = new ValidationException();

    // Validate fields.
    validateInput(ex);
    if (ex.hasMessages())
    {
      return ex;
    }

    viewNode.setDefinition(sqlEditor.getText());
    nameEditor.applyTo(viewNode);

    commentsPanel.saveComments(viewNode);

    ItemCollection nc = new ItemCollection(viewNode);
    detailPanel.buildColumns(viewNode,nc);

    // The node's own entry is added after the column operations built above.
    nc.addFlagged(viewNode);
    
    if (commit)
      result = nc;
 
    return null;
  }
  
  /**
   * Displays the view.
   *
   * @param d the diagram editor that receives the changes.
   * @param viewNode the view to edit.
   * @return a list of operations for manipulating the diagram.
   */
  public static ItemCollection<Table,NodeItem> showDialog(DiagramEditor d, DiagramViewNode viewNode)
  {
    ViewPropertyPanel p = new ViewPropertyPanel(viewNode);
    // result is set only by a successful commit; otherwise null is passed to applyChange and
    // returned.
    new EditorDialog(d,p,630,580).open();
    d.applyChange(p.result);
    return p.result;
  }

  /**
   * Builds the preview of the CREATE VIEW statement.
   *
   */
  protected String previewSql()
  {
    try
    {
      // Works on a copy so previewing never changes the edited node, and commit false leaves
      // result as it was.
      DiagramViewNode sample = new DiagramViewNode(viewNode);
      ValidationException ex = buildObject(sample,false);
      if (ex != null)
        return ex.formatComments();
        
      // A create statement the copy already holds is shown as is; only without one is the DDL
      // built from the profile.
      String create = sample.getCreateStatement();
      if (create != null)
        return create;
        
      // Build the view and produce the SQL statement.
      ConnectionProfile profile = sample.getDetails().newSettings();
      ViewEntry view = DdlBuilder.buildView(profile,sample);
      ScriptFormat sf = ScriptFormat.create(profile);    
      return ViewSqlBuilder.createViewSql(profile,view, sf.objectName, sf.indentation, sf.qualifierStart, sf.qualifierEnd, true);
    }
    catch (Exception e)
    {
      // Any failure becomes the preview text as a stack trace instead of propagating.
      return GuiUtils.stackTraceToString(e);
    }
  }
}
