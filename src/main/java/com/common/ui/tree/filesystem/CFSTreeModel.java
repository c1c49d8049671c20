package com.common.ui.tree.filesystem;

import app.ui.GuiUtils;
import app.ui.ContainerTreeModel;
import app.ui.MountPoint;
import app.ui.SchemaTree2;

public class CFSTreeModel extends ContainerTreeModel {
	public CFSTreeModel() {
		super(new CTreeFSRootNode());
		// Makes the settings folder of the mounts on a fresh home, with any older scriptN.mount.
		MountPoint.createFromProperties();
		getRootContainer().rebuild();

		// Refresh the version-control status of mounted filesystems in the background
		final Object[] os = getRootContainer().getChildren().toArray();
		Thread thread = new Thread() {
			@Override
			public void run() {
				GuiUtils.sleep(1000);
				// Only mount nodes get a status refresh; folder children are skipped.
				for (Object q : os) {
					if (q instanceof CTreeMountNode) {
						CTreeMountNode we = (CTreeMountNode) q;
						we.refreshStatus();
					}
				}
			}
		};
		// Priority 3 is below Thread.NORM_PRIORITY (5).
		thread.setPriority(3);
		thread.start();
	}

	public void setOwner(SchemaTree2 owner) {
		((CTreeFSRootNode) getRoot()).setOwner(owner);
	}

}
