/*
 * Drop action for scriptable items. accepts decides which items may be dropped, and
 * runOnScriptables opens a single MultipleObjectsDialog in drop mode for the whole list.
 */
package app.ui;

import java.util.ArrayList;

public class DropObjectsAction extends ScriptableAction2
{
  public DropObjectsAction(String commandName)
  {
    super(commandName);
  }

  @Override
  protected boolean accepts(Scriptable p_scriptable)
  {
    // Any item that is not excluded by the checks below is accepted.
    boolean accepted = true;
    if (p_scriptable instanceof DbObjectInfo2)
    {
      // Triggers are excluded only when their source reports isSybaseAnywhere or isSybaseIq;
      // triggers from any other source stay accepted.
      if ((((DbObjectInfo2)p_scriptable).isTrigger()) && ((((DbObjectInfo2)p_scriptable).source.isSybaseAnywhere()) || (((DbObjectInfo2)p_scriptable).source.isSybaseIq())))
      {
        accepted = false;
      }
    }
    else if (((p_scriptable instanceof ServerObjectNode)) && 
      (((ServerObjectNode)p_scriptable).isDatafile()))
    {
      // Server nodes that report isDatafile are never offered for dropping.
      accepted = false;
    }

    return accepted;
  }

  @Override
  public void runOnScriptables(WorkspaceFrame frame, ArrayList scriptables)
  {
    MultipleObjectsDialog msmd = new MultipleObjectsDialog(frame, 
      Messages.get("ScriptMultiObjectsDROP.title", "Drop Objects"), 
      MultipleObjectsDialog.MODE_DROP, 
      scriptables, 
      getName(), this.owner);
    if (msmd != null)
      msmd.open();
  }
}
