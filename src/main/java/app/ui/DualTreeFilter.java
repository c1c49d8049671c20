/*
 * Splits a list of column names into an outer group and an inner group, each held by a
 * TableColumnTracker named after this settings id. It then saves or restores their state against a
 * ResultScrollPane: the outer tracker against the row header table and the inner tracker against
 * the data table. With the default split, the first name goes to the outer group and the rest go
 * to the inner group. A group with no names gets no tracker, and every method skips a missing
 * tracker.
 */
package app.ui;

import java.util.Properties;

public class DualTreeFilter extends IdentifiedSettings {
	private static final String INNER_TREE_NAME = "innerTree";
	private static final String OUTER_TREE_NAME = "outerTree";
	private static final int DEFAULT_ITEM_COUNT = 1;
	
	private static ServiceLogger logger = ServiceLogger.getCallerLogger();
	private TableColumnTracker outerTree;
	private TableColumnTracker innerTree;

	public DualTreeFilter(String id, String[] items) {
		this(id, items, DEFAULT_ITEM_COUNT);
	}

	/**
	 * For example, items {"a","b","c"} with 1 give outer {"a"} and inner {"b","c"}. A single item
	 * with 1 gives null for both groups, so no trackers are created.
	 */
	public DualTreeFilter(String id, String[] items, int departition) {
		this(id, leadingItems(items, departition), trailingItems(items, departition));
	}
	
	public DualTreeFilter(String id, String[] outerItems, String[] innerItems) {
		super(id);
		createOuterTree(outerItems);
		createInnerTree(innerItems);
	}
	
	public void setOuterExactMatch(boolean exactMatch) {
		if (this.outerTree != null) {
			this.outerTree.setExactMatch(exactMatch);
		}
	}
	
	public void setInnerExactMatch(boolean exactMatch) {
		if (this.innerTree!= null) {
			this.innerTree.setExactMatch(exactMatch);
		}
	}
	
	public void applyProperties(Properties properties, ResultScrollPane scrollPane) {
		// A null properties object or pane makes this a no-op.
		if ((properties == null) || (scrollPane == null)) { return; }

		if (this.outerTree != null) {
			this.outerTree.restoreState(properties, scrollPane.createRowHeaderTable());
		}
		if (this.innerTree != null) {
			this.innerTree.restoreState(properties, scrollPane.getDataTable());
		}
	}

	/**
	 * Mirrors applyProperties but calls saveState, writing each tracker's state into properties.
	 */
	public void clearProperties(Properties properties, ResultScrollPane scrollPane) {
		if ((properties == null) || (scrollPane == null)) { return; }

		if (this.outerTree != null) {
			this.outerTree.saveState(properties, scrollPane.createRowHeaderTable());
		}
		if (this.innerTree != null) {
			this.innerTree.saveState(properties, scrollPane.getDataTable());
		}
	}
	
	// Privates
	
	private void createOuterTree(String[] items) {
		this.outerTree = createTree(OUTER_TREE_NAME, items);
	}
	
	private void createInnerTree(String[] items) {
		this.innerTree = createTree(INNER_TREE_NAME, items);
	}
	
	private TableColumnTracker createTree(String name, String[] items) {
		TableColumnTracker tree = null;
		
		if (hasItems(items)) {
			String treeName = treeName(name);
			tree = new TableColumnTracker(treeName, items);
		}
		
		return tree;
	}

	/**
	 * For example, id "users" and "outerTree" give "users-outerTree".
	 */
	private String treeName(String name) {
		return getId() + "-" + name;
	}

	private static boolean hasItems(String[] items) {
		return (items != null) && (items.length > 0);
	}
	
	private static String[] leadingItems(String[] items, int count) {
		String[] content = null;
		
		// The length must be strictly greater than count, so both groups are non-empty; in every
		// other case null is returned, and createTree then makes no tracker.
		if ((items != null) && (count > 0) && (items.length > count)) {
			content = new String[count];
			
			for (int i = 0, n = count; i < n; i++) {
				content[i] = items[i];
			}
		}
		
		return content;
	}
	
	private static String[] trailingItems(String[] items, int count) {
		String[] content = null;
		
		if ((items != null) && (count > 0) && (items.length > count)) {
			content = new String[items.length - count];
			
			for (int i = 0, n = items.length - count; i < n; i++) {
				content[i] = items[count + i];
			}
		}
		
		return content;
	}
	
}
