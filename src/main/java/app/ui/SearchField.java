/*
 * Text field for the search popup that lets normal text editing run, then marks the Searchable's
 * navigation and select-all keys as consumed.
 */
package app.ui;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * The text field of a search popup. SearchPopup hands it each key first and acts on the keys
 * that it consumed.
 */
class SearchField extends JTextField
{
	final SearchSource searchable;

	SearchField(SearchSource searchable)
	{
		this.searchable = searchable;
	}

	/** Edits the text; the keys that move through the matches are consumed for the popup. */
	@Override
	public void processKeyEvent(KeyEvent e)
	{
		// Editing runs first and consume is set afterwards, so the field's own handling is already
		// done when the popup sees the flag.
		super.processKeyEvent(e);
		if (searchable.isNavigationKey(e) || searchable.isSelectAllKey(e))
			e.consume();
	}
}
