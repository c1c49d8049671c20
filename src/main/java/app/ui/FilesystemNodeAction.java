package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * The <code>FilesystemNodeAction</code> class defines more restrictive
 * criteria for enabling/disabling an <{@link Action action}> by only allowing
 * those to be enabled when all selected objects are instances of the
 * <{@link FilesystemNode} class.
 * <p>
 * Subclasses are required to provide an implementation for the
 * <code>isApplicable()</code> method so that a prospective node object can
 * be checked for applicability for the action.
 *
 */
public abstract class FilesystemNodeAction extends AbstractAction
{
  private FileTreeController context;

  public abstract boolean isApplicable(FilesystemNode node);
  public abstract void perform();

  /**
   * Enablement is computed once here, from the selection at construction time.
   */
  public FilesystemNodeAction(FileTreeController context, String name, ImageIcon icon)
  {
    super(name, icon);
    this.context = context;

    // determine if the action should be disabled
    setEnabled(checkEnabled(context));
  }

  /**
   * Enabled only if every selected node is a filesystem node that passes isApplicable. An empty
   * selection enables the action, and any exception disables it.
   */
  private boolean checkEnabled(FileTreeController context)
  {
    boolean enabled = false;
    try
    {
      for (BaseTreeNode node : context.getSelection().getItems())
      {
        if (!(node instanceof FilesystemNode) ||
             !isApplicable((FilesystemNode)node))
          return false;
      }
      enabled = true;
    }
    catch (Exception e) {}
    return enabled;
  }

  public void actionPerformed(ActionEvent ev)
  {
    perform();
  }

  public JFrame getFrame()
  {
    return context.getFrame();
  }

  public FileTreeController getContext()
  {
    return context;
  }

  public ObjectSelection getNodeModel()
  {
    return context.getSelection();
  }
}
