package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerListener extends MouseAdapter
{
  final ScriptExecutor stateSource;
  final VariablePanel menuProvider;

  PopupTriggerListener( final VariablePanel menuProvider1, final ScriptExecutor stateSource1 )
  {
    super();
    this.menuProvider = menuProvider1;
    this.stateSource = stateSource1;
  }

  /**
   * The menu is built fresh on each trigger and shown at the click point, in the clicked
   * component's coordinates.
   */
  @Override
  public void mouseReleased( final MouseEvent event )
  {
    // Only bring the menu up while the script isn't running.
    if( PlatformUtils.isPopupTrigger( event ) &&
        (stateSource.getStatementInfo() != JobStatus.RUNNING) )
    {
      menuProvider.buildMenu().show( event.getComponent(), event.getX(), event.getY() );
    }
  }
}
