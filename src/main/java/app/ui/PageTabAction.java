/*
 * Action for one page-tab button in a paged dialog. When triggered, it marks its button as
 * selected and switches the dialog to the page whose full title matches the event's action
 * command.
 */
package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;

class PageTabAction extends AbstractAction
{
	final ButtonGroup group;
	final JideButton button;
	final ButtonPanel buttonsPanel;
	final PageDialog owner;

   	PageTabAction( PageDialog _owner,String caption,Icon icon,ButtonGroup _group,JideButton _button,ButtonPanel _buttonsPanel )
	{
		super(caption, icon);

		this.owner = _owner;
		this.group = _group;
		this.button = _button;
		this.buttonsPanel = _buttonsPanel;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		// The button is selected explicitly, so it shows as pressed even when the action is fired
		// some other way.
		this.group.setSelected( this.button.getModel(), true );

		// The action command must equal the page's full title, because that string is the lookup
		// key.
		String pageTitle = e.getActionCommand();
		AbstractDialogPage page = this.owner._pageList.getPageByFullTitle( pageTitle );

		this.owner.setCurrentPage( page, this.buttonsPanel );
	}
}
