/*
 * Search event from a SearchSource, passing null as the third constructor argument.
 */
package app.ui;

import com.jidesoft.swing.event.SearchableEvent;

public class SearchEvent extends SearchableEvent
{
	public SearchEvent(SearchSource source, int id)
	{
		super(source, id, null);
	}
}
