/*
 * Paste action that hands clipboard content to TablePasteUtil when the event's source is an
 * EditableGridTable, keeping that table's row striping and auto-sort setting. It works only
 * through the event's source, so one instance can serve any number of tables. Implementing
 * UIResource marks it as installed by the look and feel.
 */
package app.ui;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

class EditableGridTablePasteAction extends AbstractAction implements UIResource {
  	EditableGridTablePasteAction( String name) {
  		super( name);
  	}

  	@Override
  	public void actionPerformed( ActionEvent e) {
  		Object 		obj = e.getSource();
  		JTable 		target;

  		// A source that is not a JComponent is dropped early, since error feedback needs a
  		// component.
  		if (( obj instanceof JComponent) == false)
  			return;

  		JComponent 		targetComponent = ( JComponent) obj;
  		TransferHandler th = targetComponent.getTransferHandler();
  		// Action.NAME is the name passed to the constructor unless putValue changed it.
  		String 			pasteName = ( String) getValue( Action.NAME);
  		Transferable 	t = null;

  		try {
  			// Paste happens only when this action is named exactly "paste", the source is a
  			// EditableGridTable, and it has a transfer handler. In every other case nothing is done.
  			if (( th != null) && ( pasteName != null) && "paste".equals( pasteName) && ( obj instanceof EditableGridTable)) {

  				target = ( JTable) obj;

  				boolean autoSort = (( EditableGridTable) obj).isAutoSort();
  				// Pasted rows keep the table's striping and auto-sort setting.
  				TablePasteUtil.pasteFromClipboard( target, target.getModel(), EditableGridTable.rowStriping, autoSort);
  			}
  		}
  		catch ( IllegalStateException ise) {
  			// An IllegalStateException gives look-and-feel error feedback instead of propagating.
  			UIManager.getLookAndFeel().provideErrorFeedback( targetComponent);
  			return;
  		}

  		if ( t != null)
  			th.importData( targetComponent, t);
  	}
}
