// Stand-in for JIDE's commercial pivot class, written from this project's callers.
package com.jidesoft.pivot;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Shows a pivot model: the filter, data and column fields above, the row fields in the corner,
 * the row and column headers around the summarized values, and a list of the unused fields on
 * the right. A field's button offers to move it, filter its values or change its summary.
 */
public class PivotTablePane extends JPanel {
    /** Adds to the popup menu of a field before it shows. */
    public interface PopupMenuCustomizer {
        void customize(JPopupMenu menu, Component invoker);
    }

    private static final String[] AREAS = {"Row Area", "Column Area", "Data Area", "Filter Area"};
    private static final String[] SUMMARIES = {"Sum", "Max", "Min", "Average", "Var", "StdDev", "Count"};

    private final PivotDataModel _model;
    private final HeaderTable _rowHeaderTable;
    private final HeaderTable _columnHeaderTable;
    private final DataTable _dataTable;
    private final JPanel[] _areas = new JPanel[4];
    private final JList<PivotField> _fieldList = new JList<PivotField>();
    private final JComponent _fieldChooser;
    private PopupMenuCustomizer _popupMenuCustomizer;

    public PivotTablePane(IPivotDataModel model) {
        super(new BorderLayout());
        _model = (PivotDataModel) model;
        _dataTable = new DataTable(this, _model);
        _rowHeaderTable = new HeaderTable(this, _model.getRowHeaderTableModel(), true);
        _columnHeaderTable = new HeaderTable(this, _model.getColumnHeaderTableModel(), false);
        _columnHeaderTable.setAutoCreateColumnsFromModel(false);
        _columnHeaderTable.setColumnModel(_dataTable.getColumnModel());
        _columnHeaderTable.setTableHeader(null);
        _rowHeaderTable.setTableHeader(null);
        for (int i = 0; i < 4; i++) {
            _areas[i] = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 1));
            _areas[i].setBorder(BorderFactory.createTitledBorder(AREAS[i]));
        }
        JPanel north = new JPanel();
        north.setLayout(new BoxLayout(north, BoxLayout.Y_AXIS));
        north.add(_areas[PivotField.AREA_FILTER]);
        north.add(_areas[PivotField.AREA_DATA]);
        north.add(_areas[PivotField.AREA_COLUMN]);
        JScrollPane scroll = new JScrollPane(_dataTable);
        scroll.setRowHeaderView(_rowHeaderTable);
        scroll.setColumnHeaderView(_columnHeaderTable);
        scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, _areas[PivotField.AREA_ROW]);
        _fieldList.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                int index = _fieldList.locationToIndex(e.getPoint());
                if (e.isPopupTrigger() && index >= 0)
                    showFieldMenu(_fieldList.getModel().getElementAt(index), _fieldList, e.getX(), e.getY());
            }
        });
        JPanel chooser = new JPanel(new BorderLayout());
        chooser.add(new JLabel("Field List"), BorderLayout.NORTH);
        chooser.add(new JScrollPane(_fieldList), BorderLayout.CENTER);
        chooser.setPreferredSize(new Dimension(150, 100));
        _fieldChooser = chooser;
        add(north, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
        add(chooser, BorderLayout.EAST);
        updateFields();
        updateSizes();
    }

    public IPivotDataModel getPivotDataModel() {
        return _model;
    }

    public DataTable getDataTable() {
        return _dataTable;
    }

    public JTable getRowHeaderTable() {
        return _rowHeaderTable;
    }

    public JTable getColumnHeaderTable() {
        return _columnHeaderTable;
    }

    public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) {
        _popupMenuCustomizer = customizer;
    }

    public boolean isFieldChooserVisible() {
        return _fieldChooser.isVisible();
    }

    public void setFieldChooserVisible(boolean visible) {
        _fieldChooser.setVisible(visible);
        revalidate();
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (_dataTable != null && font != null) {
            for (JTable table : new JTable[] {_dataTable, _rowHeaderTable, _columnHeaderTable}) {
                table.setFont(font);
                table.setRowHeight(table.getFontMetrics(font).getHeight() + 4);
            }
            updateSizes();
        }
    }

    /** Summarizes again after fields were moved or changed, and shows the result. */
    public void fieldsUpdated() {
        _model.calculate();
        updateFields();
        updateSizes();
    }

    /** Shows the row header after its groups were expanded, collapsed or reordered. */
    public void rowHeaderUpdated() {
        updateSizes();
    }

    public void columnHeaderUpdated() {
        updateSizes();
    }

    /** Shows both headers after a change that regrouped both, such as a filter. */
    public void bothHeadersUpdated() {
        updateSizes();
    }

    private void updateSizes() {
        _rowHeaderTable.setPreferredScrollableViewportSize(_rowHeaderTable.getPreferredSize());
        _columnHeaderTable.setPreferredScrollableViewportSize(_columnHeaderTable.getPreferredSize());
        revalidate();
        repaint();
    }

    private void updateFields() {
        for (int area = 0; area < 4; area++) {
            _areas[area].removeAll();
            PivotField[] fields = fieldsOf(area);
            for (final PivotField field : fields) {
                // Field buttons here move only through their popup menu, unlike JIDE's pivot pane,
                // where fields can also be dragged between areas and the field list.
                final JButton button = new JButton(field.getTitle());
                button.setMargin(new java.awt.Insets(0, 4, 0, 4));
                button.addActionListener(e -> showFieldMenu(field, button, 0, button.getHeight()));
                _areas[area].add(button);
            }
            if (fields.length == 0)
                _areas[area].add(Box.createVerticalStrut(new JButton(" ").getPreferredSize().height));
        }
        _fieldList.setListData(_model.getUnassignedFields());
    }

    private PivotField[] fieldsOf(int area) {
        switch (area) {
        case PivotField.AREA_ROW:
            return _model.getRowFields();
        case PivotField.AREA_COLUMN:
            return _model.getColumnFields();
        case PivotField.AREA_DATA:
            return _model.getDataFields();
        default:
            return _model.getFilterFields();
        }
    }

    /** Puts the field at the index of the area (none for -1), closing the gaps it leaves. */
    private void moveField(PivotField field, int area, int index) {
        int oldArea = field.getAreaType();
        List<PivotField> fields = area < 0 ? new ArrayList<PivotField>() : new ArrayList<PivotField>(Arrays.asList(fieldsOf(area)));
        fields.remove(field);
        field.setAreaType(area);
        if (area >= 0) {
            fields.add(Math.max(0, Math.min(index, fields.size())), field);
            for (int i = 0; i < fields.size(); i++)
                fields.get(i).setAreaIndex(i);
        }
        if (oldArea >= 0 && oldArea != area) {
            PivotField[] left = fieldsOf(oldArea);
            for (int i = 0; i < left.length; i++)
                left[i].setAreaIndex(i);
        }
        fieldsUpdated();
    }

    private void showFieldMenu(final PivotField field, Component invoker, int x, int y) {
        JPopupMenu menu = new JPopupMenu();
        int area = field.getAreaType();
        if (area >= 0) {
            int index = Arrays.asList(fieldsOf(area)).indexOf(field);
            addItem(menu, "Move to the beginning", () -> moveField(field, area, 0));
            addItem(menu, "Move to the left", () -> moveField(field, area, index - 1));
            addItem(menu, "Move to the right", () -> moveField(field, area, index + 1));
            addItem(menu, "Move to the end", () -> moveField(field, area, Integer.MAX_VALUE));
            menu.addSeparator();
        }
        JMenu addTo = new JMenu(area >= 0 ? "Move" : "Add To");
        for (int i = 0; i < 4; i++) {
            final int target = i;
            if (target != area)
                addItem(addTo, AREAS[i], () -> moveField(field, target, Integer.MAX_VALUE));
        }
        menu.add(addTo);
        if (area >= 0)
            addItem(menu, "Hide", () -> moveField(field, -1, 0));
        menu.addSeparator();
        addItem(menu, "Filter Values...", () -> chooseValues(field));
        if (area == PivotField.AREA_DATA) {
            JMenu summary = new JMenu("Summary");
            for (int i = 0; i < SUMMARIES.length; i++) {
                final int type = i;
                JRadioButtonMenuItem item = new JRadioButtonMenuItem(SUMMARIES[i], field.getSummaryType() == i);
                item.addActionListener(e -> {
                    field.setSummaryType(type);
                    field.setGrandTotalSummaryType(type);
                    fieldsUpdated();
                });
                summary.add(item);
            }
            menu.add(summary);
        }
        if (_popupMenuCustomizer != null)
            _popupMenuCustomizer.customize(menu, invoker);
        menu.show(invoker, x, y);
    }

    private static void addItem(JComponent menu, String text, Runnable action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> action.run());
        menu.add(item);
    }

    /** Lets the user pick which of the field's values count. */
    private void chooseValues(PivotField field) {
        Object[] values = _model.getPossibleValues(field.getModelIndex());
        JList<Object> list = new JList<Object>(values);
        Object[] selected = field.getSelectedPossibleValues();
        List<Object> chosen = selected == null ? Arrays.asList(values) : Arrays.asList(selected);
        for (int i = 0; i < values.length; i++)
            if (chosen.contains(values[i]))
                list.addSelectionInterval(i, i);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension(250, 300));
        if (JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(this), scroll, field.getTitle(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            List<Object> picked = list.getSelectedValuesList();
            field.setSelectedPossibleValues(picked.size() == values.length ? null : picked.toArray());
            _model.calculate();
            updateFields();
            bothHeadersUpdated();
        }
    }
}
