/*
 * Named Swing action that calls commit on its ExecParamDialog each time it fires, whatever the
 * event carries.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExecParamDialogExecuteAction extends AbstractAction
{
	final ExecParamDialog target;
	
	ExecParamDialogExecuteAction( ExecParamDialog target, String name )
	{
		super( name );
		this.target = target;
	}
	
	@Override
	public void actionPerformed( ActionEvent e )
	{
		target.commit();
	}
}
