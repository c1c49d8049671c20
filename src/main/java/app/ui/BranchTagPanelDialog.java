/*
 * Builds the content panel of a dialog for picking a branch or tag. The constructor does all the
 * work: it stores the CvsManager in context, then places a text field, a refresh button and a tag
 * list in a grid. Finally it adds the panel to the dialog, so subclasses only read branchField and
 * tagList.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class BranchTagPanelDialog extends StandardDialog2
{
  protected CvsManager context;
  protected JTextField branchField;
  TagBrowserPanel tagList;

  public BranchTagPanelDialog(CvsManager context_, String _branchName
    , String _tagName)
  {
    super(context_.getFrame(), 500, 400);
    
    context = context_;
    
    // column widths and row heights
    double[][] size =
      {{-2.0, -1.0, -2.0},
      {-2.0, -2.0, -1.0}};
      
    // TableLayout treats -2.0 as preferred size and -1.0 as fill, so the middle column and the
    // bottom row take up any extra space.
    TableLayout layout = new TableLayout(size[0], size[1]);
    layout.setHGap(6);
    layout.setVGap(6);
    
    JPanel panel = new JPanel(layout);
    panel.setBorder(new EmptyBorder(5, 5, 5, 5));
    
    branchField = new JTextField();
    new RequiredTextListener(this, branchField);
    
    // The tag list starts with the branch and tag names passed to the constructor.
    tagList = new ResultTextUpdater(this, context, _branchName, _tagName);
    
    RefreshTagsAction refreshTags =
      new RefreshTagsAction(this, Messages.get("CvsTagsDialog.Btn-Refresh"
        , "Refresh Tags"), EditorResources.getIcon("MENU_REFRESH"));
    AutoSizeButton btnRefresh = new AutoSizeButton(refreshTags);
   
    panel.add(new JLabel(Messages.get("CvsTagsDialog.Label-SelectBranch"
      , "Select the branch/tag:")), "0,0");
    // "1,0,2,0" spans columns 1 to 2 of row 0, and "1,2,2,2" puts the tag list across the same
    // columns in the stretching bottom row.
    panel.add(branchField, "1,0,2,0");
    panel.add(btnRefresh, "2,1");
    panel.add(tagList, "1,2,2,2");
    
    addContent(panel);    
  }
}
