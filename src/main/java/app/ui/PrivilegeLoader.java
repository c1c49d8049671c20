/*
 * Loads the grantee privilege list for one object, caches it in the owner's maps and then updates
 * the owner's table. Per-object data is keyed by cacheKey. The two UI steps, ending cell editing
 * and then running TableStructureUpdater, go through SwingUtilities.invokeAndWait, which blocks
 * until each finishes. Because invokeAndWait throws if called from the event dispatch thread, run
 * must execute on another thread. Exceptions from both UI steps are ignored.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

class PrivilegeLoader implements Runnable {
	private int objectId;
	private String database;
	private String cacheKey;
	final GranteePermissionPanel owner;

	public PrivilegeLoader(GranteePermissionPanel owner, int objectId, String database) {
		this.owner = owner;
		this.objectId = objectId;
		this.database = database;
		// Example: database "sales" and objectId 42 give "sales.42". A null database gives just
		// "42".
		this.cacheKey = (this.database != null? this.database + "." : "") + this.objectId;
	}

	public void run() {
		// grantItem and modItem hold icons for the same three keys in the same order, the second
		// set using the _MOD variants.
		final ImageIcon grantItem[] = {
			EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT"), EditorResources.getIcon("DIALOG_GRANTGRANT")
		};
		ImageIcon modItem[] = {
			EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
		};	

		ArrayList list = (ArrayList)owner.tablePermissionMap.get(cacheKey);
		
		// On a cache miss the list is built by the owner and stored, so later runs with the same
		// key skip the build.
		if(list == null) {
			list = owner.buildGranteeList(objectId);
			owner.tablePermissionMap.put(cacheKey, list);
		}
		
		try {
			// Cell editing is ended on the event thread before the maps and rows behind the table
			// are replaced.
			SwingUtilities.invokeAndWait( new StopCellEditingTask(this) );
		} catch(Exception ex) {
		}

		ObjectPrivilege def = owner.createDefaultEntry(objectId);
		HashMap colMap = (HashMap)owner.columnPermissionMap.get(cacheKey);
		
		// The column map is created empty on first use and stored, so every run for the same key
		// shares one map.
		if(colMap == null) {
			colMap = new HashMap();
			owner.columnPermissionMap.put(cacheKey, colMap);
		}
		
		// copy the retrieved grantees into a new list, looking up each one in the column-based permission map

		if(list != null) {
			// A new list with the same entries in the same order is passed to the updater instead
			// of the cached list object.
			ArrayList list2 = new ArrayList();
			for(int x=0; x<list.size(); x++) {
				ObjectPrivilege tnb = (ObjectPrivilege)list.get(x);
				RowEntry rr = (RowEntry)colMap.get(tnb);
				if(rr == null) {
					list2.add(tnb);
				}
				else {
					ObjectPrivilege tnb2 = (ObjectPrivilege)rr.getObject();
					list2.add(tnb);
				}
			}
			list = list2;
		}
		
		final ArrayList list2 = list; 
		final ObjectPrivilege def2 = def;
		final HashMap colMap2 = colMap;

		/* update the table on the event dispatch thread */

		try {
			SwingUtilities.invokeAndWait(new TableStructureUpdater(this, def2, grantItem, modItem, colMap2, list2));
		} catch(Exception ex) {
		}
	}
}
