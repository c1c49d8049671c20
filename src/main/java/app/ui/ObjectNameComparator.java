package app.ui;

import java.util.Comparator;

/**
 * A Comparator for sorting objects by name in alphabetical order.
 *
 */
final class ObjectNameComparator implements Comparator<PluginInfo>
{
	public int compare( PluginInfo o1, PluginInfo o2 )
	{
		// Nulls sort first. Non-null objects compare by _name with case-sensitive ordering, so
		// _name must be non-null.
		if ( o1 == null && o2 == null )
			return 0;
		else if ( o1 == null && o2 != null )
			return -1;
		else if ( o1 != null && o2 == null )
			return 1;

		return o1._name.compareTo( o2._name );
	}
}
