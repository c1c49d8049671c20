/*
 * Builds a fixed row of icon buttons for save, print, zoom in and zoom out, followed by up to
 * three color-coding toggles, all wired to the one listener passed in. Each button carries a
 * DiagramToolBar command constant, so that listener tells the buttons apart by command. Callers
 * later sync toggle state through the three setters, which ignore toggles that were never built.
 */
package app.ui;

import java.awt.event.ActionListener;

/**
 * Toolbar for diagram frames with save, print and zoom buttons and optional
 * color-coding toggle buttons.
 */

public class ExplainDiagramToolBar extends ButtonToolBar {

	/**
	 * The toggle buttons stay null when their isColorCode flag was false. The setters below rely
	 * on that null check.
	 */
	public KeyStrokeToggleButton colorPathButton = null;

	/**
	 * Null unless isColorCodeNode was true at construction.
	 */
	public KeyStrokeToggleButton colorNodeButton = null;

	/**
	 * Null unless isColorCodeOperation was true at construction.
	 */
	public KeyStrokeToggleButton colorOperationButton = null;

	/**
	 * Save, print and zoom buttons are always added. Each isColorCode flag decides whether its
	 * toggle exists at all. The matching is*Selected value sets the toggle's initial state and is
	 * ignored when the toggle is not created.
	 */
	public ExplainDiagramToolBar(ActionListener listener, boolean isColorCodePath,
			boolean isColorCodeNode, boolean isColorCodeOperation, boolean isPathSelected,
			boolean isNodeSelected, boolean isOperationSelected) {
		// Every button is given this empty text and an icon; the Messages lookup, with its
		// fallback string, supplies the remaining text argument.
		final String NO_TEXT = "";
		add(new ShortcutButton(NO_TEXT, EditorResources
				.getIcon("MENU_SAVEAS"), DiagramToolBar.SAVE_COMMAND, listener,
				Messages.get("DiagramToolBar.MENU_TOOLS_ERDIAGRAM_SAVE_IMAGE_AS",
						"Save Image As")));
		add(new ShortcutButton(NO_TEXT, EditorResources
				.getIcon("TOOLBAR_PRINT"), DiagramToolBar.PRINT_COMMAND, listener,
				Messages.get("DiagramToolBar.TOOLBAR_PRINT", "Print")));
		add(new ShortcutButton(NO_TEXT, EditorResources
				.getIcon("TOOLBAR_ZOOMIN"), DiagramToolBar.ZOOM_IN_COMMAND,
				listener, Messages.get("DiagramToolBar.TOOLBAR_ZOOMIN",
						"Zoom In")));
		add(new ShortcutButton(NO_TEXT, EditorResources
				.getIcon("TOOLBAR_ZOOMOUT"), DiagramToolBar.ZOOM_OUT_COMMAND,
				listener, Messages.get("DiagramToolBar.TOOLBAR_ZOOMOUT",
						"Zoom Out")));

		// The separator appears only when at least one toggle follows it.
		if (isColorCodePath || isColorCodeNode || isColorCodeOperation) {
			addSeparator();
		}

		// Example: flags true, false, true with selections false, true, true give a separator, an
		// unselected path toggle and a selected operation toggle. The node selection is dropped,
		// and colorNodeButton stays null.
		if (isColorCodePath) {
			colorPathButton = new KeyStrokeToggleButton(NO_TEXT, EditorResources
					.getIcon("TOOLBAR_COLORCODEPATH"),
					DiagramToolBar.COLOR_PATH_COMMAND, listener,
					Messages.get("DiagramToolBar.TOOLBAR_ENABLECOLORPATH",
							"Color Critical Path"));
			// setSelected runs before the toggle is added, so the toggle appears in its initial
			// state.
			colorPathButton.setSelected(isPathSelected);
			add(colorPathButton);
		}

		if (isColorCodeNode) {
			colorNodeButton = new KeyStrokeToggleButton(NO_TEXT,EditorResources
					.getIcon("TOOLBAR_COLORCODENODE"),
					DiagramToolBar.COLOR_NODE_COMMAND, listener,
					Messages.get("DiagramToolBar.TOOLBAR_ENABLECOLORNODE",
							"Color Critical Node"));
			colorNodeButton.setSelected(isNodeSelected);
			add(colorNodeButton);
		}

		if (isColorCodeOperation) {
			colorOperationButton = new KeyStrokeToggleButton(NO_TEXT,
					EditorResources.getIcon("TOOLBAR_COLORCODEOPER"),
					DiagramToolBar.COLOR_OPER_COMMAND, listener,
					Messages.get("DiagramToolBar.TOOLBAR_ENABLECOLOROPER",
							"Color Critical Operation"));
			colorOperationButton.setSelected(isOperationSelected);
			add(colorOperationButton);
		}
	}

	/**
	 * Has no effect when the toolbar was built without this toggle.
	 */
	public void setColorOperationSelected(boolean isOperationSelected) {
		if (colorOperationButton != null) {
			colorOperationButton.setSelected(isOperationSelected);
		}
	}

	public void setColorNodeSelected(boolean isNodeButtonSelected) {
		if (colorNodeButton != null) {
			colorNodeButton.setSelected(isNodeButtonSelected);
		}
	}

	public void setColorPathSelected(boolean isPathSelected) {
		if (colorPathButton != null) {
			colorPathButton.setSelected(isPathSelected);
		}
	}
}
