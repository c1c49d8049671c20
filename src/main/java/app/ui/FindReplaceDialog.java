/*
 * Shows a find or find-and-replace dialog over a JTable and applies the chosen action to the
 * table's cells. showFind or showReplace builds the dialog, loads a FindOptions into its controls,
 * shows it, and, if accepted, copies the controls back into that same FindOptions object. The
 * button handlers set flags recording whether find, replace, both, or replace-all was chosen, and
 * showFind reads them to call replaceCurrent and findNext. searchFrom walks the cells, stores the
 * match count and matched text in the options, and moves the table selection to the hit, which
 * replaceCurrent then edits.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

public class FindReplaceDialog extends BaseDialog2 {
	/**
	 * Set by the on-handlers before the dialog hides. accepted tells the static entry points
	 * whether to act at all, doFind and doReplace pick the steps, and clearFirst marks
	 * replace-all.
	 */
	private boolean accepted;
	private boolean doFind;
	private boolean doReplace;
	private boolean clearFirst;
	private JTextField findField = new JTextField();
	private JTextField replaceField = new JTextField();
	private JCheckBox matchCaseBox = new JCheckBox(Messages.get("FindDialog.CheckBox-MatchCase", "Match case"));
	private JCheckBox wholeWordsBox = new JCheckBox(
			Messages.get("FindDialog.CheckBox-MatchWholeWords", "Match Whole Words"));
	private JCheckBox entireCellBox = new JCheckBox(
			Messages.get("FindDialog.CheckBox-MatchEntireCell", "Match Entire Cell"));
	private JCheckBox selectedCellsBox = new JCheckBox(
			Messages.get("FindDialog.CheckBox-MatchSelectedCellsOnly", "Match Selected Cells Only"));

	private ButtonGroup directionGroup = new ButtonGroup();
	private JRadioButton upButton = new JRadioButton(Messages.get("FindDialog.RadioButton-Up", "Up"), true);
	private JRadioButton downButton = new JRadioButton(Messages.get("FindDialog.RadioButton-Down", "Down"));
	private JButton findButton = new AutoSizeButton(Messages.get("FindDialog.Btn-Find", "&Find"));
	private JButton replaceButton = new AutoSizeButton(Messages.get("FindDialog.Btn-Replace", "&Replace"));
	private JButton replaceFindButton = new AutoSizeButton(Messages.get("FindDialog.Btn-ReplaceFind", "Re&place/Find"));
	private JButton replaceAllButton = new AutoSizeButton(Messages.get("FindDialog.Btn-ReplaceAll", "Replace &All"));
	private JButton cancelButton = new AutoSizeButton(Messages.get("FindDialog.Btn-Cancel", "&Cancel"));
	private JTable _table;
	private Action escAction;
	private Action enterAction;

	public FindReplaceDialog(JDialog parent, JTable table) {
		this(parent, table, false);
	}

	
	public FindReplaceDialog(JFrame parent, JTable table) {
		this(parent, table, false);
	}

	public FindReplaceDialog(JFrame parent, JTable table, boolean showReplace) {
		super(parent, dialogTitle(showReplace), 400, 230);
		_table = table;
		table.getModel();
		buildUi(showReplace);
	}

	
	public FindReplaceDialog(JDialog parent, JTable table, boolean showReplace) {
		super(parent, dialogTitle(showReplace), 400, 250);
		_table = table;
		buildUi(showReplace);
	}

	/**
	 * Static so the constructors can call it inside super(...), before the instance exists.
	 */
	protected static String dialogTitle(boolean showReplace) {
		return showReplace ? Messages.get("FindDialog.DialogTitle-FindReplace", "Find and Replace")
				: Messages.get("FindDialog.DialogTitle-Find", "Find");
	}

	
	
	private void buildUi(boolean showReplace) {
		JPanel panel = new JPanel(new GridLayout(2, 1, 10, 10));
		JPanel findRow = new JPanel(new BorderLayout());
		findRow.add(new JLabel(Messages.get("FindDialog.Label-FindWhat", "Find what:   ")), "West");
		findRow.add(findField, "Center");
		panel.add(findRow);
		JPanel replaceRow = new JPanel(new BorderLayout());
		replaceRow.add(new JLabel(Messages.get("FindDialog.Label-ReplaceBy", "Replace by: ")), "West");
		replaceRow.add(replaceField, "Center");
		panel.add(replaceRow);
		// The replace row keeps its slot in the two-row grid but is hidden in find-only mode.
		if (!showReplace) {
			replaceRow.setVisible(false);
		}
		JPanel directionPanel = new JPanel(new GridLayout(1, 2));
		directionPanel.setBorder(new EtchedTitledBorder(Messages.get("FindDialog.BorderTitle-Direction", "Direction")));
		directionGroup.add(upButton);
		directionGroup.add(downButton);
		directionPanel.add(upButton);
		directionPanel.add(downButton);
		JPanel lowerPanel = new JPanel(new BorderLayout());
		JPanel optionsPanel = new JPanel(new GridLayout(4, 1));
		optionsPanel.add(matchCaseBox);
		optionsPanel.add(wholeWordsBox);
		optionsPanel.add(entireCellBox);
		optionsPanel.add(selectedCellsBox);
		// The box stays hidden, yet its state is still read into options.regex, which searchFrom
		// uses as a selected-cells-only filter.
		selectedCellsBox.setVisible(false);
		lowerPanel.add(optionsPanel, "West");
		lowerPanel.add(directionPanel, "East");
		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(new EmptyBorder(10, 10, 0, 10));
		content.add(panel, "North");
		content.add(lowerPanel, "Center");
		ButtonPanel buttons = new ButtonPanel();
		buttons.addButton(findButton);
		// In find-only mode the button row holds just Find and Cancel.
		if (showReplace) {
			buttons.addButton(replaceButton);
			buttons.addButton(replaceFindButton);
			buttons.addButton(replaceAllButton);
		}

		buttons.addButton(cancelButton);
		buttons.setBorder(new EmptyBorder(10, 10, 10, 10));
		findButton.addActionListener(new FindReplaceDialogOkListener(this));
		replaceButton.addActionListener(new FindReplaceDialogReplaceListener(this));
		replaceAllButton.addActionListener(new ToolActionListener(this));
		replaceFindButton.addActionListener(new RunActionListener(this));
		cancelButton.addActionListener(new FindDialogCancelListener(this));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(content, "Center");
		getContentPane().add(buttons, "South");
		pack();
		setResizable(false);
	}

	/**
	 * Pairs options.wholeWord with the entire-cell box, options.wrapAround with the whole-words
	 * box, and options.selectedOnly with the enabled state of the Replace and Replace/Find
	 * buttons. Saved bounds are restored only when present.
	 */
	public void applyOptions(FindOptions options) {
		findField.setText(options._text);
		replaceField.setText(options.replaceText);
		findField.selectAll();
		matchCaseBox.setSelected(options.matchCase);
		entireCellBox.setSelected(options.wholeWord);
		wholeWordsBox.setSelected(options.wrapAround);
		upButton.setSelected(options.up);
		downButton.setSelected(!options.up);
		replaceButton.setEnabled(options.selectedOnly);
		replaceFindButton.setEnabled(options.selectedOnly);
		if (options.getBounds() != null) {
			setBounds(options.getBounds());
		}
	}

	/**
	 * Builds a new FindOptions using the same box pairing as applyOptions, so reopening shows the
	 * boxes as they were left. selectedOnly and all come from the find and clear-first flags of
	 * the button pressed, and the current bounds are kept for the next opening.
	 */
	public FindOptions readOptions() {
		FindOptions options = new FindOptions();
		options._text = findField.getText();
		options.replaceText = replaceField.getText();
		options.matchCase = matchCaseBox.isSelected();
		options.up = upButton.isSelected();
		options.wholeWord = entireCellBox.isSelected();
		options.wrapAround = wholeWordsBox.isSelected();
		options.regex = selectedCellsBox.isSelected();
		options.selectedOnly = isFindRequested();
		options.all = isClearFirst();
		options.setBounds(getBounds());
		return options;
	}

	
	public boolean isOk() {
		return accepted;
	}

	public boolean isFindRequested() {
		return doFind;
	}

	public boolean isReplaceRequested() {
		return doReplace;
	}

	public boolean isClearFirst() {
		return clearFirst;
	}

	/**
	 * Each handler sets all four flags and hides the dialog. Find sets find only, Replace sets
	 * replace only, Replace/Find sets both, Replace All sets find plus clearFirst, and Cancel
	 * clears every flag.
	 */
	final void onOk() {
		accepted = true;
		doFind = true;
		doReplace = false;
		clearFirst = false;
		setVisible(false);
	}

	final void onReplace() {
		accepted = true;
		doFind = false;
		doReplace = true;
		clearFirst = false;
		setVisible(false);
	}

	final void onReplaceFind() {
		accepted = true;
		doFind = true;
		doReplace = true;
		clearFirst = false;
		setVisible(false);
	}

	final void onReplaceAll() {
		accepted = true;
		doFind = true;
		doReplace = false;
		clearFirst = true;
		setVisible(false);
	}

	final void onCancel() {
		accepted = false;
		doFind = false;
		doReplace = false;
		clearFirst = false;
		setVisible(false);
	}

	
	@Override
	protected JRootPane createRootPane() {
		// The ESC_CANCEL and ENTER_OK names join each keystroke in the input map to its action in
		// the action map.
		escAction = new FindReplaceDialogCancelAction(this, "ESC_CANCEL");
		enterAction = new DialogOkAction(this, "ENTER_OK");
		JRootPane rootPane = new JRootPane();
		// Escape and Enter work from any focused field.
		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
		rootPane.getActionMap().put("ESC_CANCEL", escAction);
		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
		rootPane.getActionMap().put("ENTER_OK", enterAction);
		return rootPane;
	}

	
	
	
	
	/**
	 * Picks the constructor by parent type, using a null frame when the parent is neither a JFrame
	 * nor a JDialog. When the user accepts, it writes the dialog's values into the caller's
	 * options object field by field. It may then replace the current cell, then find the next
	 * match, and finally passes the result to afterSearch.
	 */
	public static boolean showFind(Window parent, JTable table, FindOptions options) {
		FindReplaceDialog dialog = null;
		if (parent instanceof JFrame) {
			dialog = new FindReplaceDialog((JFrame) parent, table, options.isReplace());
		} else if (parent instanceof JDialog) {
			dialog = new FindReplaceDialog((JDialog) parent, table, options.isReplace());
		} else {
			dialog = new FindReplaceDialog((JFrame) null, table, options.isReplace());
		}

		dialog.applyOptions(options);
		dialog.setVisible(true);
		if (dialog.isOk()) {
			FindOptions result = dialog.readOptions();
			options.matchCase = result.matchCase;
			options._text = result._text;
			options.replaceText = result.replaceText;
			options.up = result.up;
			options.wholeWord = result.wholeWord;
			options.wrapAround = result.wrapAround;
			options.regex = result.regex;
			options.selectedOnly = result.selectedOnly;
			options.all = result.all;
			options.setBounds(result.getBounds());
			// Replace-all counts from zero. searchFrom adds each cell's match count to startPos,
			// replaceCurrent copies that into endPos, and afterSearch reports it.
			if (options.all) {
				options.startPos = 0L;
				options.endPos = 0L;
			}

			boolean found = false;
			// A replace needs startPos above zero, which searchFrom leaves only when it ended on a
			// match, plus a selected cell to edit.
			if (dialog.isReplaceRequested() && options.startPos > 0L && table.getSelectedRow() >= 0
					&& table.getSelectedColumn() >= 0) {
				found = replaceCurrent(table, options);
			}

			if (dialog.isFindRequested()) {
				// With no selection the selected row and column are -1. A downward pass then
				// starts at cell (0,0); an upward pass ends at once, and findNext's wrap scans the
				// table from the last cell.
				if (dialog.isClearFirst()) {
					table.clearSelection();
				}

				found = findNext(table, options);
			}

			return afterSearch(found, parent, table, options);
		} else {
			return false;
		}
	}

	/**
	 * On a miss it clears the selection. On a hit in replace mode it reopens the dialog through
	 * showFind, so the dialog returns after each replace until the user cancels or nothing is
	 * found.
	 */
	public static boolean afterSearch(boolean found, Window parent, JTable table, FindOptions options) {
		if (!found) {
			table.clearSelection();
		} else if (options.isReplace()) {
			showFind(parent, table, options);
		}

		// When all is set, parent must be an EditorFrame, or this cast throws.
		if (options.isAll()) {
			((EditorFrame) parent).showMessage(Messages.getFormatted("FindDialog.Msg-TotalReplaced",
					"Total replaced: {0}", Long.valueOf(options.endPos)));
		}

		return found;
	}

	
	
	/**
	 * Searches from the selected cell to the table edge in the search direction. If that fails and
	 * the selected row is unchanged, it searches once more from the opposite edge: before row 0
	 * going down, past the last cell going up. It therefore wraps at most once per call.
	 */
	public static boolean findNext(JTable table, FindOptions options) {
		int startCol = table.getSelectedColumn();
		int startRow = table.getSelectedRow();
		boolean found = searchFrom(startRow, startCol, table, options);
		if (!found && table.getSelectedRow() == startRow) {
			if (options.isDown()) {
				found = searchFrom(-1, -1, table, options);
			} else {
				found = searchFrom(table.getRowCount() - 1, table.getColumnCount(), table, options);
			}
		}

		return found;
	}

	
	// Steps cell by cell from the given position in the search direction; in replace-all mode
	// every match is replaced and the walk goes on to the end of the table.
	protected static boolean searchFrom(int startRow, int startCol, JTable table, FindOptions options) {
		// When options.isEmpty() is true it returns false without touching the table.
		if (options.isEmpty()) {
			return false;
		} else {
			// Going down from no selection, the row -1 becomes 0 while the column stays -1, so the
			// first increment lands on (0,0).
			if (options.isDown() && startRow < 0) {
				startRow = 0;
			}

			boolean found = false;

			while (true) {
				// Example with 3 columns going down from (1,2): the column becomes 3, so the walk
				// moves to (2,0). Going up from (1,0) it moves to (0,2). Stepping past the first
				// or last row ends the walk.
				if (options.isDown()) {
					++startCol;
					if (startCol >= table.getColumnCount()) {
						++startRow;
						if (startRow >= table.getRowCount()) {
							return found;
						}

						startCol = 0;
					}
				} else {
					--startCol;
					if (startCol < 0) {
						--startRow;
						if (startRow < 0) {
							return found;
						}

						startCol = table.getColumnCount() - 1;
					}
				}

				boolean regexMatch = true;
				if (options.regex) {
					regexMatch = table.isCellSelected(startRow, startCol);
				}

				if (!regexMatch) {
					continue;
				}

				String val = "";
				Object value = table.getValueAt(startRow, startCol);
				// A null cell is searched as empty text.
				if (value == null) {
					val = "";
				} else {
					val = SqlValueFormatter.toDisplayString(value);
				}

				Matcher matcher = searchPattern(options).matcher(val);
				found = matcher.find();
				if (!found) {
					// Outside replace-all, each miss resets startPos, so the count stays above
					// zero only when this call ends on a match.
					if (!options.all) {
						options.startPos = 0L;
					}
					continue;
				}

				String scope = "";
				// Group 1 is the text captured by searchPattern. The loop below only counts the
				// further matches in the same cell.
				scope = matcher.group(1);
				int count = 1;

				while (matcher.find()) {
					++count;
				}

				// Example: cells holding 2 and then 3 matches give startPos 5 in replace-all mode.
				// Otherwise startPos is 3, the count for the cell returned.
				if (options.all) {
					options.startPos += count;
				} else {
					options.startPos = count;
				}

				options.scope = scope;
				// The hit becomes the table selection, which findNext and replaceCurrent read as
				// the current cell.
				table.changeSelection(startRow, startCol, false, false);
				if (!options.all) {
					return found;
				}

				// Replace-all edits each hit in place and keeps walking from that cell.
				replaceCurrent(table, options);
			}
		}
	}

	/**
	 * The search text as a pattern whose group 1 captures the matched text, which searchFrom keeps
	 * in options.scope.
	 */
	private static Pattern searchPattern(FindOptions options) {
		String regex = TableDataModel.escapeRegex(options.getText());
		String pattern = "(" + regex + ")";
		// wrapAround adds \b word boundaries, and wholeWord then replaces them with ^ and $
		// anchors, so the anchors win when both are set. Example: the text ab gives (ab),
		// \b(ab)\b, or ^(ab)$.
		if (options.isWrapAround()) {
			pattern = "\\b(" + regex + ")\\b";
		}

		if (options.isWholeWord()) {
			pattern = "^(" + regex + ")$";
		}

		// Flag 2 is Pattern.CASE_INSENSITIVE, used when match case is off.
		return options.isMatchCase() ? Pattern.compile(pattern) : Pattern.compile(pattern, 2);
	}

	/**
	 * Rewrites the selected cell by running the search pattern's replaceAll over its display text,
	 * then converting the result to the old value's class. It writes only when options.isReplace()
	 * holds, a match has set scope, and the cell is editable. A null conversion leaves the cell
	 * unchanged, and the method returns true in every case.
	 */
	public static boolean replaceCurrent(JTable table, FindOptions options) {
		// Automatic resorting is off across the edit and turned back on after it, so the row and
		// column read below still point at the edited cell when it is reselected.
		if (table instanceof SortableTable) {
			((SortableTable) table).setAutoResort(false);
		}

		int row = table.getSelectedRow();
		int col = table.getSelectedColumn();
		String val = "";
		Object old = table.getValueAt(row, col);
		if (old == null) {
			val = "";
		} else {
			val = SqlValueFormatter.toDisplayString(old);
		}

		if (options.isReplace() && options.scope != null && table.isCellEditable(row, col)) {
			String replaceTxt = TableDataModel.escapeRegex(options.replaceText);
			// The replacement passes through escapeRegex before replaceAll, where $ and \ are
			// special. The pattern is the one searchFrom matched.
			val = searchPattern(options).matcher(val).replaceAll(replaceTxt);
			Object newVal = TableDataModel.convertValue(val, old.getClass());
			if (newVal != null) {
				table.setValueAt(newVal, row, col);
				// The table's model must be a SortedFilteredTableModel, or this cast throws. A
				// full data-changed event goes out only when its underlying model is a
				// TableDataModel.
				SortedFilteredTableModel filteredModel = (SortedFilteredTableModel) table.getModel();
				TableModel model = ResultsetTableActions.getUnderlyingModel(filteredModel);
				if (model instanceof TableDataModel) {
					((TableDataModel) model).fireTableDataChanged();
				}

				table.changeSelection(row, col, false, false);
				// endPos takes the running match count, which afterSearch shows as the total
				// replaced.
				options.endPos = options.startPos;
			}
		}

		if (table instanceof SortableTable) {
			((SortableTable) table).setAutoResort(true);
		}

		return true;
	}

	
	/**
	 * Opens the find-only layout. On OK it copies the dialog's options into the caller's through
	 * copyFrom and runs a single findNext, without the replace and reopen steps of showFind.
	 */
	public static boolean showReplace(Window parent, JTable table, FindOptions options) {
		FindReplaceDialog dialog = null;
		if (parent instanceof JFrame) {
			dialog = new FindReplaceDialog((JFrame) parent, table);
		} else if (parent instanceof JDialog) {
			dialog = new FindReplaceDialog((JDialog) parent, table);
		} else {
			dialog = new FindReplaceDialog((JFrame) null, table);
		}

		dialog.applyOptions(options);
		dialog.setVisible(true);
		if (dialog.isOk()) {
			options.copyFrom(dialog.readOptions());
			return findNext(table, options);
		} else {
			return false;
		}
	}
}
