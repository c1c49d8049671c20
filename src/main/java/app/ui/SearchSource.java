/*
 * Extends JIDE's Searchable and declares its element access methods abstract again, so each
 * subclass supplies the list it searches. The key tests, resource lookup and event firing are
 * overridden only to call the superclass; declaring them here makes these protected methods
 * reachable from the package's popup classes, such as SearchField. The two popup fields are shared
 * with those classes: hidePopup clears both, and repositionPopup uses popup.
 */
package app.ui;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.event.SearchableEvent;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;

/**
 * Base of the search sources of this package. JIDE's Searchable does the matching and shows its
 * own popup; this class opens the element access and key tests to the search popup classes
 * beside it, and keeps the popup that one of them shows.
 */
public abstract class SearchSource extends Searchable
{
	/** The search popup of this package while one shows, else null. */
	JidePopup popup;
	/** The popup that has taken the keyboard, else null. */
	JidePopup activePopup;

	public SearchSource(JComponent component)
	{
		super(component);
	}

	/**
	 * Subclasses map their component's selection to an index; Searchable calls these methods while
	 * it searches.
	 */
	@Override
	protected abstract int getSelectedIndex();

	@Override
	protected abstract void setSelectedIndex(int index, boolean incremental);

	@Override
	protected abstract int getElementCount();

	@Override
	protected abstract Object getElementAt(int index);

	/**
	 * Gives the text that Searchable matches against for each element.
	 */
	@Override
	protected abstract String convertElementToString(Object element);

	/**
	 * Only calls the superclass. This override, like the ones after it, exists so that classes in
	 * this package can call the method.
	 */
	@Override
	protected boolean isNavigationKey(KeyEvent e)
	{
		return super.isNavigationKey(e);
	}

	@Override
	protected boolean isSelectAllKey(KeyEvent e)
	{
		return super.isSelectAllKey(e);
	}

	@Override
	protected boolean isFindFirstKey(KeyEvent e)
	{
		return super.isFindFirstKey(e);
	}

	@Override
	protected boolean isFindLastKey(KeyEvent e)
	{
		return super.isFindLastKey(e);
	}

	@Override
	protected boolean isFindPreviousKey(KeyEvent e)
	{
		return super.isFindPreviousKey(e);
	}

	@Override
	protected boolean isFindNextKey(KeyEvent e)
	{
		return super.isFindNextKey(e);
	}

	@Override
	protected boolean isIncrementalSelectKey(KeyEvent e)
	{
		return super.isIncrementalSelectKey(e);
	}

	@Override
	protected String getResourceString(String key)
	{
		return super.getResourceString(key);
	}

	@Override
	protected void fireSearchableEvent(SearchableEvent e)
	{
		super.fireSearchableEvent(e);
	}

	/** Hides JIDE's popup and the one of this package. */
	@Override
	public void hidePopup()
	{
		// JIDE's own popup is hidden first. Then this package's popup is hidden at once and both
		// references are cleared, so repositionPopup does nothing until a new popup is set.
		super.hidePopup();
		// Without a popup of this package, only JIDE's popup is hidden.
		if (popup != null)
		{
			popup.hidePopupImmediately();
			popup = null;
			activePopup = null;
		}
	}

	/** Shows the popup again at the component, after the component moved or changed size. */
	void repositionPopup()
	{
		// Acts only when a popup is set, visible and its component on screen; hiding it and
		// showing it again places it at the component's current position.
		if (popup != null && popup.isPopupVisible() && getComponent().isShowing())
		{
			popup.hidePopupImmediately();
			popup.showPopup(getComponent());
		}
	}
}
