package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * An application action that generates the script to create an index with
 * its storage options and opens it in a query window.
 */
public class CreateIndexWithStorageAction extends GenerateIndexCreateWithStorageScriptAction
{
  /**
   * Creates a new <code>CreateIndexWithStorageAction</code> instance.
   *
   */
  public CreateIndexWithStorageAction()
  {
    super("SCRIPT_INDEX_CREATE_W_STORAGE");
  }

  @Override
  public void performAction(WorkspaceFrame wf, ActionEvent e)
  {
    super.performAction(wf, e);

    // A query window is opened only when the superclass produced script text. If openQueryWindow
    // returns null, nothing is inserted.
    if (scriptText != null)
    {
      QueryPanel qp = ScriptUtils.openQueryWindow(wf, owner, false);
  
      if (qp != null)
      {
        qp.insertText(scriptText);

        qp = null;
      }
    }
  }
}
