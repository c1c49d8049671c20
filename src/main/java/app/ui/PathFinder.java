/*
 * Finds paths between two named objects, or between two names.
 */
package app.ui;

public interface PathFinder{	
	public PagedSource<NamedObject>[] findPaths(NamedObject from, NamedObject to);
	public PagedSource<String> []findPathsByName(String from, String to);	
}
