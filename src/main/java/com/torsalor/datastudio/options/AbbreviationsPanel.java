/*
 * Builds an options panel for editing the abbreviations of one section: a single-selection table
 * of entries on top and, below it, two plain-text editors for the selected entry's expanded text
 * and description plus a combo that picks the key triggering expansion. Selecting a row loads that
 * entry into the editors through showAbbreviation, and typing in either editor calls edited, which
 * writes both texts straight back into the same Abbreviation2 object and repaints the table. The
 * selectedAbbreviation field ties selection to editing, and the shared document listener is
 * switched off while text is loaded so loading is not taken as an edit. The list and the expand-on
 * choice are read from AbbreviationOptions in the constructor and written back by saveProperties.
 */
package com.torsalor.datastudio.options;

import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.aquaeditor.options.Abbreviation2;
import com.torsalor.aquaeditor.options.AbbreviationOptions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.ui.CollapsibleSplitPane;
import app.ui.ColumnDescriptor3;
import app.ui.Messages;
import app.ui.ModifiedDocumentListener2;
import app.ui.ObjectTableModel4;
import app.ui.PropertyComboItem;
import app.ui.DataTablePanel;
import app.ui.ShortcutButton;
import app.ui.SqlEditorPane2;
import app.ui.StrictComboBox;
import info.clearthought.layout.TableLayout;
import app.ui.TitledPaddedBorder;

@SuppressWarnings("serial") //$NON-NLS-1$
public class AbbreviationsPanel extends JPanel {
	/**
	 * Section key used both to load the list and expand-on setting and to save them, so reads and
	 * writes hit the same section.
	 */
	private String section;
	ObjectTableModel4<Abbreviation2> abbreviationTableModel;
	DataTablePanel tableWrapper;
	JTable table;
	private SqlEditorPane2 expandedTextPane;
	private SqlEditorPane2 descriptionPane;
	private StrictComboBox expandOnCombo;
	private Action removeAction;
	private ModifiedDocumentListener2 documentListener;
	/**
	 * Null whenever no row is selected; set only by showAbbreviation and cleared by
	 * clearAbbreviation.
	 */
	private Abbreviation2 selectedAbbreviation; // the current one being edited.

	public AbbreviationsPanel(String section, String panelTitle) {
		super(new BorderLayout());
		this.section = section;

		Action newAction = new AbstractAction(Messages.get("AbbreviationsPanel.Btn-New", "&New")) { //$NON-NLS-1$ //$NON-NLS-2$
			public void actionPerformed(ActionEvent e) {
				new NewAbbreviationDialog(AbbreviationsPanel.this).open();
			}
		};

		removeAction = new AbstractAction(Messages.get("AbbreviationsPanel.Btn-Remove", "&Remove")) { //$NON-NLS-1$ //$NON-NLS-2$
			public void actionPerformed(ActionEvent e) {
				removeRow();
			}
		};
		// Starts disabled because nothing is selected yet; showAbbreviation enables it and
		// clearAbbreviation disables it again, so removeRow only runs with a selected row.
		removeAction.setEnabled(false);

		abbreviationTableModel = new ObjectTableModel4<>(new ColumnDescriptor3[] {
				new ColumnDescriptor3<Abbreviation2>(Messages.get("AbbreviationsPanel.Column-Abbreviation", "Abbreviation")) { //$NON-NLS-1$ //$NON-NLS-2$
					public Object get(Abbreviation2 a) {
						return(a.getAbbreviation());
					}
				},
				new ColumnDescriptor3<Abbreviation2>(Messages.get("AbbreviationsPanel.Column-ExpandedText", "Expanded Text")) { //$NON-NLS-1$ //$NON-NLS-2$
					public Object get(Abbreviation2 a) {
						return(a.getExpandedText());
					}
				},
				new ColumnDescriptor3<Abbreviation2>(Messages.get("AbbreviationsPanel.Column-Description", "Description")) { //$NON-NLS-1$ //$NON-NLS-2$
					public Object get(Abbreviation2 a) {
						return(a.getDescription());
					}
				}
		});
		tableWrapper = DataTablePanel.create(abbreviationTableModel, true, null, true);
		table = tableWrapper.getMainTable();

		table.setColumnSelectionAllowed(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// Single selection keeps exactly one entry bound to the editors and lets removeRow rely on
		// getSelectedRow alone.
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Reacts only once the selection settles, then translates the view row into the
				// model index; a negative result clears the editors instead of loading an entry.
				if (!e.getValueIsAdjusting()) {
					int row = tableWrapper.getActualRowAt(table.getSelectedRow());
					if (row >= 0) {
						Abbreviation2 abbr = abbreviationTableModel.get(row);
						showAbbreviation(abbr);
					}
					else
						clearAbbreviation();
				}
			}
		});

		// -2.0 = preferred size, -1.0 = fill the remaining space
		double[] columns = { -2.0, -2.0, -1.0, -2.0 };
		double[] rows = { -2.0 };
		TableLayout layout = new TableLayout(columns, rows);
		layout.setHGap(2);
		JPanel abbrControls = new JPanel(layout);
		// Column 2 is the fill column and stays empty, pushing the model bundle in column 3 to the
		// right edge while the two buttons keep their preferred width.
		abbrControls.add(new ShortcutButton(newAction), "0,0"); //$NON-NLS-1$
		abbrControls.add(new ShortcutButton(removeAction), "1,0"); //$NON-NLS-1$
		abbrControls.add(tableWrapper.getModelBundle(), "3,0"); //$NON-NLS-1$

		JPanel leftPane = new JPanel(new BorderLayout(0, 4));
		leftPane.add(abbrControls, BorderLayout.NORTH);
		leftPane.add(tableWrapper, BorderLayout.CENTER);

		// One listener serves both editors, so a change in either one writes both texts back into
		// the selected entry.
		documentListener = new ModifiedDocumentListener2() {
			@Override
			public void modified() {
				edited();
			}
		};

		expandedTextPane = PaneFactory.createNBEditorPane("text/plain", true); //$NON-NLS-1$
		expandedTextPane.getDocument().addDocumentListener(documentListener);

		descriptionPane = PaneFactory.createNBEditorPane("text/plain", true); //$NON-NLS-1$
		descriptionPane.getDocument().addDocumentListener(documentListener);

		expandedTextPane.buildContextMenu();
		descriptionPane.buildContextMenu();

		JPanel rightPane = new JPanel(new GridLayout(1, 2));
		rightPane.add(wrap(expandedTextPane, Messages.get("AbbreviationsPanel.Panel-ExpandedText", "Expanded Text"))); //$NON-NLS-1$ //$NON-NLS-2$
		rightPane.add(wrap(descriptionPane, Messages.get("AbbreviationsPanel.Panel-Description", "Description"))); //$NON-NLS-1$ //$NON-NLS-2$

		// The property strings tab, space, sspace and enter are what getExpandOn is matched
		// against when loading; the combo itself is handed to save.
		expandOnCombo = new StrictComboBox(new PropertyComboItem[] {
			new PropertyComboItem("tab", Messages.get("AbbreviationsPanel.ComboBox-Tab", "Tab")), //$NON-NLS-1$ //$NON-NLS-2$
			new PropertyComboItem("space", Messages.get("AbbreviationsPanel.ComboBox-Space", "Space")), //$NON-NLS-1$ //$NON-NLS-2$
			new PropertyComboItem("sspace", Messages.get("AbbreviationsPanel.ComboBox-ShiftSpace", "Shift + Space")), //$NON-NLS-1$ //$NON-NLS-2$
			new PropertyComboItem("enter", Messages.get("AbbreviationsPanel.ComboBox-Enter", "Enter")) //$NON-NLS-1$ //$NON-NLS-2$
		});

		expandOnCombo.setEditable(false);
		JPanel expandOnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		expandOnPanel.add(new JLabel(Messages.get("AbbreviationsPanel.Label-ExpandOn", "Expand on:"))); //$NON-NLS-1$ //$NON-NLS-2$
		expandOnPanel.add(expandOnCombo);

		JPanel rightSide = new JPanel(new BorderLayout());
		rightSide.add(rightPane, BorderLayout.CENTER);
		rightSide.add(expandOnPanel, BorderLayout.SOUTH);

		CollapsibleSplitPane splitter = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitter.addPane(leftPane);
		splitter.addPane(rightSide);
		splitter.setProportionalLayout(true);
		// Vertical split with proportional layout: 0.30 is the proportion given to the table pane,
		// the editors take the rest.
		splitter.setProportions(new double[] { .30 });

		add(splitter, BorderLayout.CENTER);
		setBorder(new TitledPaddedBorder(panelTitle));

		// Loading comes last, after every component exists; no row is selected yet, so the editors
		// start empty and Remove stays disabled.
		abbreviationTableModel.setList(AbbreviationOptions.getAbbreviations(section));
		PropertyComboItem.selectByProperty(expandOnCombo, AbbreviationOptions.getExpandOn(section));
	}

	protected static JPanel wrap(SqlEditorPane2 editor, String title) {
		JScrollPane scroller = new JScrollPane(editor);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new TitledPaddedBorder(title));
		panel.add(scroller, BorderLayout.CENTER);
		return(panel);
	}

	/**
	 * The listener is off while the editors are emptied, otherwise the cleared text would be taken
	 * as an edit.
	 */
	protected void clearAbbreviation() {
		selectedAbbreviation = null;
		removeAction.setEnabled(false);

		documentListener.disable();
		expandedTextPane.setText(null);
		descriptionPane.setText(null);
		documentListener.enable();
	}

	protected void showAbbreviation(Abbreviation2 abbr) {
		selectedAbbreviation = abbr;
		removeAction.setEnabled(true);

		// Without disabling, setting the expanded text would fire edited while descriptionPane
		// still holds the previous entry's description, copying that old description into this
		// entry.
		documentListener.disable();
		expandedTextPane.setText(abbr.getExpandedText());
		descriptionPane.setText(abbr.getDescription());
		documentListener.enable();
	}

	protected void removeRow() {
		int row = tableWrapper.getActualRowAt(table.getSelectedRow());
		abbreviationTableModel.remove(row);
	}

	/**
	 * Edits already live in the row objects of the model, so passing the model and combo is all
	 * that needs saving.
	 */
	protected void saveProperties() {
		AbbreviationOptions.save(section, abbreviationTableModel, expandOnCombo);
	}

	/**
	 * Linear, case-sensitive scan with String.equals: "sel" and "SEL" are not duplicates, entries
	 * with a null abbreviation never match, and a null argument throws.
	 */
	public boolean isDuplicate(String abbreviationText) {
		for (int i = 0; i < abbreviationTableModel.size(); i++) {
			String s = abbreviationTableModel.get(i).getAbbreviation();
			if (abbreviationText.equals(s))
				return(true);
		}
		return(false);
	}

	/**
	 * The size read before adding is the new entry's model index (five entries gives index 5); it
	 * is mapped to a view row, selected so the selection listener loads it into the editors, then
	 * scrolled into view.
	 */
	public void newAbbreviation(String s) {
		int row = abbreviationTableModel.size();
		// A new entry starts with null expanded text and description, so the editors open empty
		// for it.
		abbreviationTableModel.add(new Abbreviation2(s, null, null));
		row = tableWrapper.toVisualRow(row);
		table.setRowSelectionInterval(row, row);
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}

	/**
	 * With no selected entry the first setter throws a NullPointerException, which is caught, so
	 * text typed then is not stored anywhere.
	 */
	protected void edited() {
		try {
			selectedAbbreviation.setExpandedText(expandedTextPane.getText());
			selectedAbbreviation.setDescription(descriptionPane.getText());
			// Repaint makes the table columns show the text just written into the entry.
			table.repaint();
		}
		catch (Exception x) {
			// ignored
		}
	}
}
