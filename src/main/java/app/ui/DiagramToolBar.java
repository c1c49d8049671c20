/*
 * Builds a two-menu diagram menu bar. File has Save Image As, Print and Close. Edit has Zoom In,
 * Zoom Out and up to three color-coding check boxes. Each item sends its command string to the
 * single listener passed in, which must tell the commands apart by these strings. Each check box
 * is created only when its has-flag is true, and it starts in the given selected state. The
 * setters later sync a check box and do nothing when it was never created.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

public class DiagramToolBar extends ToolMenuBar {
	/**
	 * These command strings are public and non-final. A listener comparing action commands must
	 * use the same values as the items built here.
	 */
	public static String SAVE_COMMAND = "DIAG_SAVE";

	public static String PRINT_COMMAND = "DIAG_PRINT";

	public static String CLOSE_COMMAND = "DIAG_CLOSE";

	public static String ZOOM_IN_COMMAND = "DIAG_ZOOMIN";

	public static String ZOOM_OUT_COMMAND = "DIAG_ZOOMOUT";

	public static String COLOR_PATH_COMMAND = "DIAG_SETCOLORPATH";

	public static String COLOR_NODE_COMMAND = "DIAG_SETCOLORNODE";

	public static String COLOR_OPER_COMMAND = "DIAG_SETCOLOROPER";

	private JCheckBoxMenuItem colorPathItem;

	private JCheckBoxMenuItem colorNodeItem;

	private JCheckBoxMenuItem colorOperItem;

	public DiagramToolBar(
			ActionListener listener,
			boolean hasColorPath,
			boolean hasColorNode,
			boolean hasColorOper,
			boolean colorPathSelected,
			boolean colorNodeSelected,
			boolean colorOperSelected)
	{
		ActionMenu menu = new ActionMenu(ResourceStrings.menuFile);

		menu.add(new AcceleratedMenuItem(
				ResourceStrings.menuToolsErDiagramSaveImageAs,
				EditorResources.getIcon("MENU_SAVEAS"),
				listener,
				SAVE_COMMAND));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(
				ResourceStrings.toolbarPrint,
				EditorResources.getIcon("TOOLBAR_PRINT"),
				listener,
				PRINT_COMMAND));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(
				ResourceStrings.menuFileClose,
				listener,
				CLOSE_COMMAND));

		addMenu(menu);

		menu = new ActionMenu(ResourceStrings.menuEdit);

		menu.add(new AcceleratedMenuItem(
				ResourceStrings.toolbarZoomIn,
				EditorResources.getIcon("TOOLBAR_ZOOMIN"),
				listener,
				ZOOM_IN_COMMAND));
		menu.add(new AcceleratedMenuItem(
				ResourceStrings.toolbarZoomOut,
				EditorResources.getIcon("TOOLBAR_ZOOMOUT"),
				listener,
				ZOOM_OUT_COMMAND));

			// A separator is added only when at least one color item follows it.
			if (hasColorPath || hasColorNode || hasColorOper) {
				menu.addSeparator();
			}

			if (hasColorPath) {
				// The field stays null when hasColorPath is false. setColorPathSelected relies on
				// that null check.
				colorPathItem = new ActionCheckBoxMenuItem(
						ResourceStrings.toolbarEnableColorPath,
						EditorResources.getIcon("TOOLBAR_COLORCODEPATH"),
						listener,
						COLOR_PATH_COMMAND,
						colorPathSelected);
			menu.add(colorPathItem);
		}

			if (hasColorNode) {
				colorNodeItem = new ActionCheckBoxMenuItem(
						ResourceStrings.toolbarEnableColorNode,
						EditorResources.getIcon("TOOLBAR_COLORCODENODE"),
						listener,
						COLOR_NODE_COMMAND,
						colorNodeSelected);
			menu.add(colorNodeItem);
		}

			if (hasColorOper) {
				colorOperItem = new ActionCheckBoxMenuItem(
						ResourceStrings.toolbarEnableColorOper,
						EditorResources.getIcon("TOOLBAR_COLORCODEOPER"),
						listener,
						COLOR_OPER_COMMAND,
						colorOperSelected);
			menu.add(colorOperItem);
		}

		addMenu(menu);
	}

	/**
	 * Does nothing for a menu bar built without the operator color item. The same rule holds for
	 * the node and path setters below.
	 */
	public void setColorOperSelected(boolean b) {
		if (colorOperItem != null) {
			colorOperItem.setSelected(b);
		}
	}

	public void setColorNodeSelected(boolean b) {
		if (colorNodeItem != null) {
			colorNodeItem.setSelected(b);
		}
	}

	public void setColorPathSelected(boolean b) {
		if (colorPathItem != null) {
			colorPathItem.setSelected(b);
		}
	}
}
