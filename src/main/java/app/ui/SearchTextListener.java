/*
 * Debounces edits to a SearchBar's field. Every document change calls startTimer, and once the
 * searchable's delay passes with no further edit, the timer's ApplyTextListener fires. A delay of
 * zero or less skips the timer and searches at once. Blank or whitespace-only text hides the popup
 * instead of searching.
 */
package app.ui;

import java.awt.Color;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SearchTextListener implements DocumentListener
{

	SearchTextListener(SearchBar _p, Color _color)
	{
		owner = _p;
		foreground = _color;
		timer = new Timer(200, new ApplyTextListener(this));
	}

	@Override
	public void insertUpdate(DocumentEvent documentevent)
	{
		startTimer();
	}

	@Override
	public void removeUpdate(DocumentEvent documentevent)
	{
		startTimer();
	}

	@Override
	public void changedUpdate(DocumentEvent documentevent)
	{
		startTimer();
	}

	protected void applyText()
	{
		String searchedText = owner.searchField.getText().trim();
		if (searchedText.length() != 0)
		{
			// A result of -1 means no match and switches to the mismatch colour; the cursor, even
			// -1, is still passed to select.
			int cursor = owner.searchable.findFromCursor(searchedText);
			if (cursor == -1)
			{
				owner.searchField.setForeground(owner.searchable.getMismatchForeground());
			} else
			{
				owner.searchField.setForeground(foreground);
			}
			owner.select(cursor, null, searchedText);
		} else
		{
			owner.hidePopup();
		}
	}

	void startTimer()
	{
		owner.refreshPopupSize();
		if (owner.searchable.getSearchingDelay() > 0)
		{
			timer.setInitialDelay(owner.searchable.getSearchingDelay());
			// Restarting a running timer pushes the search back, so fast typing triggers one
			// search after the last keystroke.
			if (timer.isRunning())
			{
				timer.restart();
			} else
			{
				timer.setRepeats(false);
				timer.start();
			}
		} else
		{
			applyText();
		}
	}

	final Color foreground;
	private Timer timer;
	final SearchBar owner;
}
