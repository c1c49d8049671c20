package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerListener extends MouseAdapter
{
  final ScriptExecutor stateSource;
  final VariablePanel menuProvider;
  /** Set instead of the two above when the listener serves the procedure debugger's editors. */
  final ProcedureDebugPanel owner;

  PopupTriggerListener( final VariablePanel menuProvider1, final ScriptExecutor stateSource1 )
  {
    super();
    this.menuProvider = menuProvider1;
    this.stateSource = stateSource1;
    this.owner = null;
  }

  PopupTriggerListener( final ProcedureDebugPanel owner )
  {
    this.menuProvider = null;
    this.stateSource = null;
    this.owner = owner;
  }

  /**
   * The menu is built fresh on each trigger and shown at the click point, in the clicked
   * component's coordinates.
   */
  @Override
  public void mouseReleased( final MouseEvent event )
  {
    // The debugger's menu is rebuilt each time and shown at the click point.
    if( owner != null )
    {
      if( PlatformUtils.isPopupTrigger( event ) )
        owner.buildContextMenu().show( event.getComponent(), event.getX(), event.getY() );
      return;
    }
    // Only bring the menu up while the script isn't running.
    if( PlatformUtils.isPopupTrigger( event ) &&
        (stateSource.getStatementInfo() != JobStatus.RUNNING) )
    {
      menuProvider.buildMenu().show( event.getComponent(), event.getX(), event.getY() );
    }
  }
}
