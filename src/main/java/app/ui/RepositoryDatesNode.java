/*
 * Category node labelled Dates under a version-control manager. loadChildren returns null, so it
 * supplies no children.
 */
package app.ui;

import java.util.ArrayList;

@SuppressWarnings({ "rawtypes" })
public class RepositoryDatesNode extends CategoryNode {

	public RepositoryDatesNode(CvsManager owner) {
		super(owner, IconLoader.loadElegantIcon("vc/repository_dates.png"), Messages.get("CvsCategoryNode.nodeDates", "Dates"));
	}

	public ArrayList loadChildren() {
		return null;
	}
}
