/*
 * Dockable frame base that subclasses bind to a workspace frame and close.
 */
package app.ui;

import com.jidesoft.docking.DockableFrame;

public abstract class DockableEditorFrame extends DockableFrame
{
	public abstract void setFrame(WorkspaceFrame workspaceFrame);
	public abstract void close();
}
