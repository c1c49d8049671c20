// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * A PropertyTable with a tool bar above it that switches between the categorized and the sorted
 * order, and a description area below it for the selected property.
 */
public class PropertyPane extends JPanel {
    private final PropertyTable _table;
    private final JToolBar _toolBar = new JToolBar();
    private final JPanel _description = new JPanel(new BorderLayout());
    private final JLabel _descriptionTitle = new JLabel(" ");
    private final JTextArea _descriptionText = new JTextArea(2, 20);
    private final JToggleButton _categorized = new JToggleButton("Categorized");
    private final JToggleButton _sorted = new JToggleButton("Sorted");

    public PropertyPane(PropertyTable table) {
        this(table, 0);
    }

    /** The buttons argument is kept for the callers; the tool bar shows the order buttons. */
    public PropertyPane(PropertyTable table, int buttons) {
        // This stub ignores the buttons flags and always shows both order buttons, unlike JIDE,
        // which shows only the buttons the flags name.
        super(new BorderLayout());
        _table = table;
        ButtonGroup group = new ButtonGroup();
        group.add(_categorized);
        group.add(_sorted);
        _categorized.addActionListener(e -> setOrder(PropertyTableModel.CATEGORIZED));
        _sorted.addActionListener(e -> setOrder(PropertyTableModel.SORTED));
        _toolBar.setFloatable(false);
        _toolBar.add(_categorized);
        _toolBar.add(_sorted);
        _descriptionTitle.setFont(_descriptionTitle.getFont().deriveFont(Font.BOLD));
        _descriptionText.setEditable(false);
        _descriptionText.setLineWrap(true);
        _descriptionText.setWrapStyleWord(true);
        _descriptionText.setOpaque(false);
        _description.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        _description.add(_descriptionTitle, BorderLayout.NORTH);
        _description.add(_descriptionText, BorderLayout.CENTER);
        table.getSelectionModel().addListSelectionListener(e -> {
            Property p = _table.getPropertyAt(_table.getSelectedRow());
            if (p != null)
                updateDescription(p.getDisplayName(), p.getDescription());
        });
        add(_toolBar, BorderLayout.NORTH);
        add(createPropertyTablePanel(table), BorderLayout.CENTER);
        add(_description, BorderLayout.SOUTH);
        PropertyTableModel model = table.getPropertyTableModel();
        if (model != null)
            (model.getOrder() == PropertyTableModel.CATEGORIZED ? _categorized : _sorted).setSelected(true);
    }

    protected Component createPropertyTablePanel(PropertyTable table) {
        return new JScrollPane(table);
    }

    public PropertyTable getPropertyTable() {
        return _table;
    }

    public JToolBar getToolBar() {
        return _toolBar;
    }

    public void setShowToolBar(boolean show) {
        _toolBar.setVisible(show);
    }

    public void setShowDescription(boolean show) {
        _description.setVisible(show);
    }

    /** Lays the properties out in the order, one of the orders of PropertyTableModel. */
    public void setOrder(int order) {
        PropertyTableModel model = _table.getPropertyTableModel();
        if (model != null) {
            model.setOrder(order);
            _table.expandAll();
        }
        if (order == PropertyTableModel.CATEGORIZED)
            _categorized.setSelected(true);
        else if (order == PropertyTableModel.SORTED)
            _sorted.setSelected(true);
    }

    public void updateDescription(String title, String description) {
        _descriptionTitle.setText(title == null ? " " : title);
        _descriptionText.setText(description == null ? "" : description);
    }
}
