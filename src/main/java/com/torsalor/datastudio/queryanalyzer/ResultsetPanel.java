/*
 * Builds one PivotTableResultsView per result model, all sharing a grid font read from the product
 * settings, and stacks their split panes. getPivotStates carries each view's settings back out for
 * the next build. accept shows or hides all toolbars at once, and clearResults disposes the views.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableModel;

import app.ui.BooleanConsumer;
import app.ui.CollapsibleSplitPane;
import app.ui.FileEditorPanel;
import app.ui.ObjectFilterState;
import app.ui.PlatformUtils;
import app.ui.ProductSettings;

/**
 * The pivot table tab of a results window: one pivot view per result set, stacked in a split
 * pane, each with the pivot settings saved for it.
 */
public class ResultsetPanel extends JPanel implements DialogCreationListener, BooleanConsumer {

	private final List<PivotTableResultsView> panels = new ArrayList<PivotTableResultsView>();
	private final CollapsibleSplitPane splitPane;

	/**
	 * Settings entry y goes with result model y; a missing or short settings list gives those
	 * views none.
	 */
	public ResultsetPanel(JFrame frame, FileEditorPanel host, ArrayList resultModels, ActionListener listener,
			String saveResultsKey, boolean showHeader, String propertyKey, List<ObjectFilterState> settingsList) {
		Properties props = ProductSettings.getInstance2().readProperties();
		// Font name defaults to Helvetica on macOS and to Courier New elsewhere.
		String fontName = props.getProperty("appearance.gridresultsfont", PlatformUtils.isMacOs() ? "Helvetica" : "Courier New");
		int size;
		try {
			// A size that is not an integer, such as "12pt", falls back to 12.
			size = Integer.parseInt(props.getProperty("appearance.gridresultsfontsize", "12"));
		} catch (Exception e) {
			size = 12;
		}
		Font font = new Font(fontName, Font.PLAIN, size);

		splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setInitiallyEven(true);
		splitPane.setProportionalLayout(true);
		for (int y = 0; y < resultModels.size(); y++) {
			// With three models and two settings, view 2 gets null settings, and a null list gives
			// every view null.
			ObjectFilterState settings = settingsList != null && y < settingsList.size() ? settingsList.get(y) : null;
			// This panel is passed twice because it implements both DialogCreationListener and
			// BooleanConsumer, and y is the view's index.
			PivotTableResultsView view = new PivotTableResultsView(frame, (TableModel) resultModels.get(y), settings, y,
					font, showHeader, this, this, saveResultsKey, listener);
			panels.add(view);
			// The view's own split pane, not the view, is added, so panes stack in index order.
			splitPane.addPane(view.getSplitPane());
		}
		setLayout(new BorderLayout());
		add(splitPane, BorderLayout.CENTER);
	}

	public List<PivotTableResultsView> getResultPanels() {
		// Returns the live list rather than a copy, so a caller's changes reach this panel.
		return panels;
	}

	/**
	 * The pivot settings of each view, in order, for the next run to restore.
	 */
	public List<ObjectFilterState> getPivotStates() {
		List<ObjectFilterState> states = new ArrayList<ObjectFilterState>();
		// Order matches construction, so entry y lines up with settingsList entry y when the panel
		// is built again.
		for (PivotTableResultsView view : panels) {
			states.add(view.getPivotSettings());
		}
		return states;
	}

	public void setDividerLocation(int location) {
		splitPane.setDividerLocation(0, location);
	}

	/**
	 * Shows or hides the toolbar of every view together.
	 */
	public void accept(boolean visible) {
		for (PivotTableResultsView view : panels) {
			view.setToolbarVisible(visible);
		}
	}

	/**
	 * Empty: dialogs reported to this panel are left unchanged.
	 */
	public void customizeDialog(Component dialog) {
	}

	/**
	 * Lays out and repaints the views.
	 */
	public void refreshAll() {
		// revalidate redoes the layout first, then repaint draws the result.
		revalidate();
		repaint();
	}

	public void clearResults() {
		for (PivotTableResultsView view : panels) {
			// The views are disposed but stay in panels, so getResultPanels still lists them
			// afterwards.
			view.dispose();
		}
	}
}
