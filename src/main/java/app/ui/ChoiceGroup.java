/*
 * Holds a named set of versions offered as one choice, shown by its name, and can list its
 * versions without the one belonging to a given dialect.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ChoiceGroup {
	public final String name;
	public final VersionInfo[] items;

	public ChoiceGroup(String name, VersionInfo[] items) {
		this.name = name;
		this.items = items;
	}

	public String toString() {
		return name;
	}

	public boolean hasMultipleItems() {
		return items.length > 1;
	}

	/**
	 * A null dialect keeps every item; otherwise each item equal to the dialect's version is
	 * dropped, so three items with one match give two.
	 */
	public VersionInfo[] itemsExcept(DatabaseDialect except) {
		List<VersionInfo> exceptItems = new ArrayList();

		for (VersionInfo item : items) {
			if ((except == null) || (!item.equals(except.getVersion()))) {
				exceptItems.add(item);
			}
		}

		VersionInfo[] array = new VersionInfo[exceptItems.size()];

		return exceptItems.toArray(array);
	}
}
