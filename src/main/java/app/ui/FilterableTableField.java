package app.ui;

import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * An enhanced quick filter component which can show the number of filtered rows.
 */
public class FilterableTableField extends QuickTableFilterField {
	/** Optionally, the caller may want to reference it */
	public FocusSelectAction filterHelper;

	JComponent displayComponent;

	public FilterableTableField(TableModel displayModel) {
		this(displayModel, false);
	}

	public FilterableTableField(TableModel displayModel,
			boolean allColumns) {
		super(displayModel);

		// Leaves out column 0, so a 4-column model filters {1, 2, 3}. A model with no columns
		// would give a negative array size here.
		if (allColumns == false) {
			// Filter all columns except the first one.
			final int[] columns = new int[displayModel.getColumnCount() - 1];

			for (int i = 0; i < columns.length; i++) {
				columns[i] = i + 1;
			}

			setColumnIndices(columns);
		}

		filterHelper = new FocusSelectAction(getTextField());
		// Tighten the grip -- dont have so much vertical space to the sides of the search field
		final LayoutManager layout = getLayout();

		if ((layout != null) && (layout instanceof BorderLayout)) {
			((BorderLayout)layout).setVgap(0);
		}

		setBorder(UIManager.getBorder("TextField.border"));

		getTextField().addKeyListener(new SearchFieldKeyListener(this));
	}

	/**
	 * An enhanced <code>FilterableTableModel</code> which filters only specific columns.
	 */
	protected FilterableTableModel createDisplayTableModel(TableModel displayModel) {
		// Tree table models get a tree-aware filtered model; all others get the plain
		// column-filtered one.
		final TreeTableModel treeModel =
				(TreeTableModel)TableModelWrapperUtils.getActualTableModel(displayModel, TreeTableModel.class);

		if (treeModel != null) {
			return new ColumnFilteredTreeModel(this, displayModel, displayModel);
		}

		return new ColumnFilteredTableModel(this, displayModel, displayModel);
	}

	/**
	 * Sets the component associated with this field.
	 */
	public void setDisplayComponent(JComponent model) {
		displayComponent = model;
	}

	/**
	 * Resets the component to display all values.
	 */
	public void reset() {
		_button.doClick();
	}

	/**
	 * Overridden to trigger updating the count.
	 */
	@Override
	public void applyFilter(String filter) {
		super.applyFilter(filter);

		// The count is shown only after getCountLabel has created the label.
		if (_countLabel != null) {
			final int rows = getDisplayTableModel().getRowCount();
			final int total = getTableModel().getRowCount();

			// Blank when nothing is filtered out. Shows "12/40" for 12 of 40 rows, and "12/..."
			// once the total exceeds 9999.
			if (rows == total) {
				_countLabel.setText(" ");
			} else if (total > 9999) {
				_countLabel.setText(rows + "/...");
			} else {
				_countLabel.setText(rows + "/" + total);
			}

			final Container parent = _countLabel.getParent();

			if (parent != null) {
				// Relayout is needed because the label's text width changes.
				parent.validate();
				parent.repaint();
			}
		}
	}

	/**
	 * Label showing the number of filtered rows, created on demand.
	 */
	private JLabel _countLabel;

	public JLabel getCountLabel() {
		if (_countLabel == null)
			_countLabel = new JLabel(" ", null, SwingConstants.RIGHT);
		return _countLabel;
	}

	public JPanel createCountPanel() {
		// Two columns at 40% and 60% with a single filling row, holding the count label on the
		// left and this field on the right.
		final ScrollablePanel countPanel =
				new ScrollablePanel(new double[]{0.4, 0.6}, new double[]{-1.0});
		countPanel.setVerticalGap(2);
		countPanel.setPreferredSize(new Dimension(270, 18));
		countPanel.add(getCountLabel(), "0,0");
		countPanel.add(this, "1,0");
		countPanel.setOpaque(false);
		return countPanel;
	}
}
