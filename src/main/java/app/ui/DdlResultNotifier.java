/*
 * Finishes a ProcessingTask run in the UI: it reports a failure, keeps the dialog open on success,
 * or else closes or restarts the schema diff dialog.
 */
package app.ui;

import javax.swing.JOptionPane;

class DdlResultNotifier implements Runnable
{
	final String title;
	final ProcessingTask wizard;

	DdlResultNotifier( final ProcessingTask wizard, String title )
	{
		this.wizard = wizard;
		this.title = title;
	}

	@Override
	public void run()
	{	
		// A failed run that was not cancelled shows the error and then still falls through to the
		// close path below.
		if( wizard.result == false && wizard.cancelled == false )
			JOptionPane.showMessageDialog( wizard.context, Messages.get( "DDLGenerator.msgErrorProcessing", "An error occurred during processing."), title, JOptionPane.ERROR_MESSAGE );

		// A successful, unstopped run returns here without closing the dialog; the warning appears
		// only while the message list is visible.
		if( !wizard.stopped && wizard.result )
		{
			if( wizard.context.getMessageScroll().isVisible() ) 
			{
				JOptionPane.showMessageDialog( wizard.context, Messages.get( "DDLGenerator.msgErrorsGenerating", "There were errors generating DDL."), title, JOptionPane.WARNING_MESSAGE );
			}
			
			wizard.context.initResultView();
			return;
		}
	
		/* close */
		SchemaDiffDialog gpm = wizard.context.getDbContext();
		
		wizard.notifyFinished();
		
		// A restart reuses the same dialog and goes back to the select page instead of disposing
		// it.
		if( wizard.restartRequested )
		{
			gpm.resetToSelect();

			gpm.setVisible( true );
			gpm.showSelectPage();
		}
		else
			gpm.dispose();
	}
}
