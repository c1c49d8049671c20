/*
 * Forwards the row object of an edited row in the dialog's object type model to
 * onObjectTypeChanged.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ERScriptGeneratorDialogTableModelListener implements TableModelListener
	{
		final ERScriptGeneratorDialog owner;
		
		ERScriptGeneratorDialogTableModelListener(ERScriptGeneratorDialog owner) { this.owner = owner; }
		
		public void tableChanged( TableModelEvent event )
		{
			// Only UPDATE events are handled, and only the first changed row is passed on, even
			// when several rows change.
			if( event.getType() == javax.swing.event.TableModelEvent.UPDATE )
			{
				// getFirstRow indexes straight into the row list; a whole-table UPDATE from
				// fireTableDataChanged reports first row 0, so the first row is passed.
				DbObjectInfo2 node = owner.objectTypeModel.getRows().get( event.getFirstRow() );
				
				owner.onObjectTypeChanged( node );
			}
		}
	}
