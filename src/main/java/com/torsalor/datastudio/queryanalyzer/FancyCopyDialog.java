package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

import app.ui.ButtonStrings;
import app.ui.BaseDialog2;
import app.ui.ButtonPanel;
import app.ui.FormattedValue4;
import app.ui.Messages;
import app.ui.NamedValueNode;
import app.ui.GuiUtils;
import app.ui.PlatformUtils;
import app.ui.ProductSettings;
import app.ui.LineDelimiters;
import app.ui.ScrollablePanel;
import app.ui.SortedFilteredTableModel;
import app.ui.SqlValueFormatter;
import app.ui.StrictComboBox;
import app.ui.TableDataModel;
import app.ui.TitledPaddedBorder;

/**
 * A dialog that copies the selected table cell data to the system clipboard,
 * using the chosen ordering and formatting options.
 */
public class FancyCopyDialog extends BaseDialog2 {

	/**
	 * Reference to the table displaying the selected data to copy from.
	 */
	private JTable table;

	/**
	 * Radio button determining horizontal data copy order (transpose).
	 */
	private JRadioButton horizontalRadio;

	/**
	 * Radio button determining vertical data copy order (transpose).
	 */
	private JRadioButton verticalRadio;

	/**
	 * Drop down box to select separator between columns.
	 */
	private StrictComboBox separatorBox;

	/**
	 * Drop down box to select text delimiter of text data, to get around issues
	 * such as commas in values (for CSV data) for example.
	 */
	private StrictComboBox quoteBox;

	/**
	 * String to place before copied data.
	 */
	private JTextField leadingField;

	/**
	 * String to place after copied data.
	 */
	private JTextField trailingField;

	/**
	 * Settings key for horizontal setting.
	 */
	private static final String HORIZONTAL_KEY = "copy.grid.as.horizontal";

	/**
	 * Settings key for separator setting.
	 */
	private static final String SEPARATOR_KEY = "copy.grid.as.separator";

	/**
	 * Settings key for text delimeter.
	 */
	private static final String QUOTE_KEY = "copy.grid.as.quote";

	/**
	 * Settings key for string to insert before the copied data.
	 */
	private static final String LEADING_KEY = "copy.grid.as.leading";

	/**
	 * Settings key for string to insert after the copied data.
	 */
	private static final String TRAILING_KEY = "copy.grid.as.trailing";

	/**
	 * Creates a new {@link FancyCopyDialog} for the given results table.
	 *
	 * @param owner Parent frame for the dialog.
	 * @param table Reference to the table displaying the selected data to copy
	 *              from.
	 */
	protected FancyCopyDialog(Frame owner, JTable table) {
		super(owner, Messages.get("FancyCopyDialog.title", "Copy to Clipboard"),
				500, 300);
		this.table = table;
		// The dialog cannot be shrunk below 400 x 250.
		setMinimumSize(400, 250);

		// Create buttons
		CloseAction cancelAction =
				new CloseAction(this, ButtonStrings.CANCEL);
		FancyCopyDialogCopyAction copyAction = new FancyCopyDialogCopyAction(this,
				Messages.get("FancyCopyDialog.button.copy", "&Copy"));

		// Order panel components
		horizontalRadio = new JRadioButton(Messages.get(
				"FancyCopyDialog.radiobutton.horizontal", "Horizontal"));
		verticalRadio = new JRadioButton(Messages.get(
				"FancyCopyDialog.radiobutton.vertical", "Vertical"));
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(horizontalRadio);
		buttonGroup.add(verticalRadio);

		// Format panel components
		separatorBox = new StrictComboBox(new String[] {
				",",
				LineDelimiters.TAB.description,
				LineDelimiters.SPACE.description });
		// The combo is editable so separators other than the listed ones can be typed.
		separatorBox.setEditable(true);
		separatorBox.setStrict(false);
		quoteBox = new StrictComboBox(new String[] {
				"\"", "'", LineDelimiters.NONE.description });
		// The quote combo is editable for the same reason, allowing any text as the quote.
		quoteBox.setEditable(true);
		quoteBox.setStrict(false);
		leadingField = new JTextField();
		trailingField = new JTextField();

		// Create order panel
		ScrollablePanel orderPanel =
				new ScrollablePanel(new double[] { -1 }, new double[] {
						-2, -2, -1 });
		orderPanel.setHorizontalGap(5);
		orderPanel.setVerticalGap(10);
		orderPanel.setBorder(TitledPaddedBorder.createTitledBorder(0,
				10, Messages.get("FancyCopyDialog.border.1", "Data Order")));
		orderPanel.add("0,0", horizontalRadio);
		orderPanel.add("0,1", verticalRadio);

		// Create format panel
		ScrollablePanel formatPanel = new ScrollablePanel(new double[] {
				-2, -1 }, new double[] { -2, -2, -2, -2, -1 });
		formatPanel.setHorizontalGap(5);
		formatPanel.setVerticalGap(10);
		formatPanel.setBorder(TitledPaddedBorder.createTitledBorder(0,
				10, Messages.get("FancyCopyDialog.border.2", "Format")));
		formatPanel.add("0,0", new JLabel(Messages.get(
				"FancyCopyDialog.label.1", "Separator:")));
		formatPanel.add("1,0", separatorBox);
		formatPanel.add("0,1", new JLabel(Messages.get(
				"FancyCopyDialog.label.2", "Quote Identifier:")));
		formatPanel.add("1,1", quoteBox);
		formatPanel.add("0,2", new JLabel(Messages.get(
				"FancyCopyDialog.label.3", "Leading Enclosure:")));
		formatPanel.add("1,2", leadingField);
		formatPanel.add("0,3", new JLabel(Messages.get(
				"FancyCopyDialog.label.4", "Trailing Enclosure:")));
		formatPanel.add("1,3", trailingField);

		EmptyBorder paddingBorder = new EmptyBorder(10, 10, 10, 10);

		// Merge interface components
		JPanel mergePanel = new JPanel(new BorderLayout(10, 10));
		mergePanel.setBorder(paddingBorder);
		mergePanel.add(orderPanel, BorderLayout.WEST);
		mergePanel.add(formatPanel, BorderLayout.CENTER);

		// Finalize buttons
		ButtonPanel buttonPanel = new ButtonPanel(copyAction,
				cancelAction);
		buttonPanel.setBorder(paddingBorder);

		// Finalize interface
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mergePanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// Escape triggers the cancel action
		GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE,
				cancelAction);

		// This must stay after every control is created, because loadSettings writes into all of
		// them.
		loadSettings();
	}

	/**
	 * Creates and shows a new {@link FancyCopyDialog} for the given results
	 * table.
	 *
	 * @param resultsTable Reference to the table displaying the selected data to
	 *                     copy from.
	 */
	public static void show(JTable resultsTable) {
		JFrame resultsFrame = GuiUtils.getJFrame(resultsTable);
		FancyCopyDialog fd = new FancyCopyDialog(resultsFrame,
				resultsTable);
		fd.open();
		// Settings are saved once open returns, with no check of which button closed the dialog.
		fd.saveSettings();
	}

	/**
	 * Save all user settings related to the radio buttons and text box contents.
	 */
	protected void saveSettings() {
		Properties settings = ProductSettings.getProperties();
		GuiUtils.setBooleanProperty(settings, HORIZONTAL_KEY,
				horizontalRadio.isSelected());
		// Values are stored expanded and collapsed again in loadSettings, so the two must stay
		// inverse for a saved value to read back unchanged.
		GuiUtils.setStringProperty(settings, SEPARATOR_KEY,
				LineDelimiters.expandDelimiters(separatorBox
						.getSelectedString()));
		GuiUtils.setStringProperty(settings, QUOTE_KEY,
				LineDelimiters.expandDelimiters(quoteBox.getSelectedString()));
		GuiUtils.setStringProperty(settings, LEADING_KEY,
				LineDelimiters.expandDelimiters(leadingField.getText()));
		GuiUtils.setStringProperty(settings, TRAILING_KEY,
				LineDelimiters.expandDelimiters(trailingField.getText()));
	}

	/**
	 * Load all the user settings related to the radio buttons and text box
	 * contents.
	 */
	protected void loadSettings() {
		Properties settings = ProductSettings.getProperties();

		// Horizontal is the default. Both radios are set so exactly one is selected.
		boolean horizontal = GuiUtils.getBooleanProperty(settings,
				HORIZONTAL_KEY, true);
		horizontalRadio.setSelected(horizontal);
		verticalRadio.setSelected(!horizontal);

		separatorBox.setSelectedItem(LineDelimiters.collapseDelimiters(settings
				.getProperty(SEPARATOR_KEY, ",")));
		quoteBox.setSelectedItem(LineDelimiters.collapseDelimiters(settings
				.getProperty(QUOTE_KEY, "\"")));
		// No default here: before the first save the property is absent, and null is passed to
		// collapseDelimiters.
		leadingField.setText(LineDelimiters.collapseDelimiters(settings
				.getProperty(LEADING_KEY)));
		trailingField.setText(LineDelimiters.collapseDelimiters(settings
				.getProperty(TRAILING_KEY)));
	}

	/**
	 * Executes the copy of the selected table cell data, with the appropriate
	 * formatting, to the system clipboard.
	 */
	protected void copyAndClose() {
		// Get values
		boolean horizontal = horizontalRadio.isSelected();
		// resolveDelimiters produces the literal text written into the output, which is different
		// from the stored (expanded) form.
		String leading = LineDelimiters.resolveDelimiters(leadingField.getText());
		String trailing = LineDelimiters.resolveDelimiters(trailingField.getText());
		String quote = LineDelimiters.resolveDelimiters(quoteBox.getSelectedString());
		String separator = LineDelimiters.resolveDelimiters(separatorBox.getSelectedString());

		copyTableToClipboard(table, horizontal, leading, trailing, quote,
				separator);
		close();
	}

	/**
	 * Copies selected areas of a table to the clipboard.
	 *
	 * @param table      The table to copy data from.
	 * @param horizontal Whether to copy the data in horizontal (<code>true</code>)
	 *                  or vertical (<code>false</code>) order.
	 * @param leading    String to prepend to the data to copy.
	 * @param trailing   String to append to the data to copy.
	 * @param quote      String that will be placed before and after every column
	 *                  cell's data.
	 * @param separator  String to separate every column's cell data.
	 * @return <code>false</code> if the table is <code>null</code>, otherwise
	 *         <code>true</code>.
	 */
	public static boolean copyTableToClipboard(JTable table,
			boolean horizontal, String leading, String trailing, String quote,
			String separator) {
		// A null table copies nothing and leaves the clipboard untouched. An empty selection still
		// copies leading + trailing.
		if (table == null)
			return false;
		// When this option is on, numeric cell values are formatted with the default-locale number
		// format instead of their display text.
		boolean numOverride = OptionSettings.getPropertyBool("gridresults.copyasdefault", false);
		StringBuilder newString = new StringBuilder();

		// Check which dimension to iterate through first
		int[] outerArray, innerArray;
		int[] rows;
		int[] columns;
		// Horizontal walks rows outer and columns inner; vertical swaps them, so "rows" holds
		// columns there. For example, with cells A B / C D, quote " and separator ",", horizontal
		// gives "A","B","C","D" and vertical gives "A","C","B","D".
		if (horizontal) {
			rows = table.getSelectedRows();
			columns = table.getSelectedColumns();
			outerArray = rows;
			innerArray = columns;
		} else {
			rows = table.getSelectedColumns();
			columns = table.getSelectedRows();
			outerArray = rows;
			innerArray = columns;
		}
		TableModel model = table.getModel();
		// firstItem is never reset between outer items. The separator therefore also joins the
		// last value of one row to the first of the next, and no line breaks are written.
		boolean firstItem = false;
		newString.append(leading);
		for (int outerCounter = 0; outerCounter < outerArray.length; outerCounter++) {
			int firstDimIndex = outerArray[outerCounter];
			int outerIndex = firstDimIndex;
			// Only column indices are converted from view to model; row indices are used as the
			// selection returns them.
			if (!horizontal)
				outerIndex = table.convertColumnIndexToModel(firstDimIndex);
			// An exception anywhere in an outer item drops that item's remaining values and moves
			// on. Text already appended, possibly an opening quote, stays in the output.
			try {
				for (int innerCounter = 0; innerCounter < innerArray.length; innerCounter++) {
					if (firstItem) {
						// At all but first add separator
						newString.append(separator);
					} else {
						// At first item just note flag
						firstItem = true;
					}
					// Every value goes between quotes
					newString.append(quote);
					// Convert view column index to model index
					int secondDimIndex = innerArray[innerCounter];
					int innerIndex = secondDimIndex;

					if (horizontal)
						innerIndex = table.convertColumnIndexToModel(secondDimIndex);

					// Get actual row and column
					int rowIndex, colIndex;

					// We may have switched loops so check again
					if (horizontal) {
						rowIndex = outerIndex;
						colIndex = innerIndex;
					} else {
						rowIndex = innerIndex;
						colIndex = outerIndex;
					}

					// Get the value which might be wrapped
					Object value;

					// Assumes the table model is using sorted and filtered
					if (model instanceof SortedFilteredTableModel) {
						value = ResultsetTableActions.getCellValue(table, (SortedFilteredTableModel)model, rowIndex, colIndex - ((SortedFilteredTableModel)model).getSortColumn());
						// If the sorted-model lookup yields null, the raw model value is used
						// instead.
						if (value == null)
							value = model.getValueAt(rowIndex, colIndex);
					} else {
						if (model instanceof TableDataModel)
							value = SqlValueFormatter.toDisplayString(model.getValueAt(rowIndex, colIndex));
						else
							value = model.getValueAt(rowIndex, colIndex);
					}

					// Copy the string representation of the value
					if (value instanceof FormattedValue4) {
						// NamedValueNode values always use their display text, even when the
						// numeric override is on.
						if (value instanceof NamedValueNode || !numOverride)
							newString.append(((FormattedValue4)value).getDisplayValue());
						else {
							Object o = ((FormattedValue4)value).getValue();
							if (o != null && (o instanceof Float
									|| o instanceof Double
									|| o instanceof BigDecimal
									|| o instanceof Short
									|| o instanceof Integer
									|| o instanceof Long
									|| o instanceof BigInteger)) {
								StringBuffer sb = new StringBuffer();
								((DecimalFormat)PlatformUtils.getNumberFormat(Locale.getDefault())).format(o, sb, SqlValueFormatter.fieldPosition);
								newString.append(sb.toString());
							} else
								newString.append(((FormattedValue4)value).getDisplayValue());
						}
					}
					else
						newString.append(value.toString());
					// Value ends at quote
					newString.append(quote);
				}
			} catch (Exception ex) {
			}
		}
		// Append the trailing enclosure and copy everything as one string
		newString.append(trailing);
		StringSelection stringSelection = new StringSelection(newString.toString());
		// The selection acts as its own clipboard owner.
		table.getToolkit().getSystemClipboard().setContents(stringSelection, stringSelection);
		return true;
	}
}
