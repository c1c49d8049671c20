package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ForwardingAction5 extends AbstractAction
{
	final ExecParamDialog target;
	
	ForwardingAction5( ExecParamDialog target, String name )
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
