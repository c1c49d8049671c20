package app.ui;

import com.jidesoft.popup.JidePopup;

import java.awt.event.KeyEvent;

/**
 * The popup for searching the items. It handles the key events to select
 * the matched items for the text typed in the search field. */
public abstract class SearchPopup extends JidePopup
{
    protected SearchField searchField;
    final SearchSource searchList;
    
    public SearchPopup(SearchSource c)
    {
        searchList = c;
    }    
    
	/**
	 * Process the key events typed in the search field. */
	@Override
	public void processKeyEvent(KeyEvent e)
	{
		// The search field sees the key first. Navigation keys are checked only if it consumed the
		// event.
		searchField.processKeyEvent(e);
		if (e.isConsumed())
		{
			String keyword = getSearchingText();
			if (keyword.length() != 0)
			{
				if (searchList.isSelectAllKey(e))
				{
					// Select-all returns early, skipping the final consume step.
					selectAllMatches(e, keyword);
					return;
				}
				else if (searchList.isFindPreviousKey(e))
				{
				    select(searchList.findPrevious(keyword), e, keyword);
				}
				else if (searchList.isFindNextKey(e))
				{
					select(searchList.findNext(keyword), e, keyword);
				}
				else if (searchList.isFindFirstKey(e))
				{
					select(searchList.findFirst(keyword), e, keyword);
				}
				else if (searchList.isFindLastKey(e))
				{
					select(searchList.findLast(keyword), e, keyword);
				}				
			}
			else
			{
				// With an empty keyword the event is left as the field handled it.
				return;
			}
		}

		// Every key except Enter is consumed, so typing stays in the search field while Enter
		// passes on.
		if (e.getKeyCode() != KeyEvent.VK_ENTER)
		{
			e.consume();		// Consume the event if user is still typing in the editor
		}
	}
	
	/**
	 * Select all the items that match the keyword. */	
	private void selectAllMatches(KeyEvent e, String keyword)
	{
		// The search runs forward from the first match. The original direction is restored at the
		// end.
		boolean oldR = searchList.isReverseOrder();
		if (oldR)
		{
		    searchList.setReverseOrder(false);
		}
		  
        int index = searchList.findFirst(keyword);
		if (index != -1)
		{
		    searchList.setSelectedIndex(index, false);
		    searchList.setCursor(index);
		}
		
		/**
		 * Turn off the repeating to avoid an endless loop if
		 * the search range doesn't wrap around. */		
		boolean oldRepeats = searchList.isRepeats();
		if (oldRepeats)
		{
		    searchList.setRepeats(false);
		}
		
		while (index != -1)
		{
			int nextIndex = searchList.findNext(keyword);
			// Stops when no further match is found, or when findNext returns the same index again,
			// as with a single match.
			index = (index == nextIndex ? -1 : nextIndex);
			if (index == -1)
			{
				break;
			}
			
            select(index, e, keyword);
		}
		
		if (oldRepeats)
		{
		    searchList.setRepeats(oldRepeats);
		}
		if (oldR)
		{
		    searchList.setReverseOrder(oldR);
		}
	}
	
	/**
	 * Get the searching text. */
	public String getSearchingText()
	{
	    return (searchField != null ? searchField.getText() : "");
	}
	
	/**
	 * Select the matched item at the given index. */
	protected abstract void select(int index, KeyEvent evt, String keyword);
}
