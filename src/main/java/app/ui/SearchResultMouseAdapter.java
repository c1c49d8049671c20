package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// results panel mouse listener:
// open selected item when user double clicks on it
class SearchResultMouseAdapter extends MouseAdapter
{
	final SearchFilesDialog owner;

	SearchResultMouseAdapter( SearchFilesDialog _owner )
	{
		super();
		this.owner = _owner;
	}

	@Override
	public void mouseClicked( MouseEvent evt )
	{
		// Only a click count of exactly 2 opens a file; a third rapid click gives count 3 and is
		// ignored.
		if ( evt.getClickCount() == 2 )
		{
			/* get selected item index */
			int ind = owner.resultsPanel.getActualRowAt( owner.resultsPanel.getMainTable().getSelectedRow() );

			/* if item indexed in the found files array */
			if ( ind >= 0 )
			{
				/* open file in new window(s) */
				FileInfo finfo = owner.resultsTable.get( ind );
				// ind indexes resultsTable directly; negative values never reach here.
				AbstractFileOpener.openFileInWindow( owner.frame, finfo.file );
			}
		}
	}
}
