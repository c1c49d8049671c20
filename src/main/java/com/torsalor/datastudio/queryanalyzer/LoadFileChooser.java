package com.torsalor.datastudio.queryanalyzer;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import app.ui.Messages;

/**
 * A {@link JFileChooser} that customizes its dialog title and keeps a
 * reference to the {@link PivotTableResultsView} it was created for.
 */
class LoadFileChooser extends JFileChooser {

	/**
	 * The view this chooser was created for.
	 */
	final PivotTableResultsView queryPanel;

	/**
	 * Creates a new {@link LoadFileChooser} with the given query panel.
	 *
	 * @param queryPanel The view this chooser was created for.
	 */
	LoadFileChooser(PivotTableResultsView queryPanel) {
		super();
		this.queryPanel = queryPanel;
	}

	/**
	 * Creates and returns a new {@link JDialog} that will house this file
	 * chooser.
	 *
	 * @param parent The parent component of the dialog.
	 * @return A new {@link JDialog} that will house this file chooser.
	 */
	@Override
	protected JDialog createDialog(Component parent) {
		// The base dialog is built first and then retitled, so this fixed title replaces the
		// default on every dialog this chooser creates.
		JDialog dialog = super.createDialog(parent);
		// This overrides anything set through setDialogTitle.
		dialog.setTitle(Messages.get("PivotTablePaneView.Title-LoadFile",
				"Load an \".xml\" file"));
		return dialog;
	}
}
