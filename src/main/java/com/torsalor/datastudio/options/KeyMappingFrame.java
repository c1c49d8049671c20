/*
 * Shows the active key-binding profile as a three-column sortable table in a dialog, with an Edit
 * Keys button that opens the options dialog on its key-mapping page and a Close button. The
 * constructor runs init() first, because init() adds each column's measured width to _tableSize
 * and both reSize and setProperties then read it to size and place the dialog. Close, Escape, Edit
 * and the title-bar close box each write the dialog's x and y under the "keymappings" prefix and
 * call saveSettings before or after hiding. Enter, on the table or anywhere in the window, goes to
 * onEdit.
 */
package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.beans.KeyMappingBean;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import app.ui.AutoSizeButton;
import app.ui.FilterableTableField;
import app.ui.KeyBindingProfile;
import app.ui.Messages;
import app.ui.ProductSettings;
import app.ui.DataTablePanel;
import app.ui.BaseDialog2;
import app.ui.WorkspaceFrame;

public class KeyMappingFrame extends BaseDialog2 {

    private KeyMappingFrameModel model;
    SortableTable table;
    private DataTablePanel tablePanel;
    private FilterableTableField toolbar;

    private KeyMappingBean keyMappingBean = new KeyMappingBean();
    private JButton editButton = new AutoSizeButton(Messages.get("KeyMappingFrame.Btn-EditKeys", "&Edit Keys"));
    private JButton closeButton = new AutoSizeButton(Messages.get("KeyMappingFrame.Btn-Close", "&Close"));


    /**
     * Width total for the dialog: starts at 80 and init() adds each column's preferred width to
     * it, so it is only complete once init() has run.
     */
    private int _tableSize = 80;

    private WorkspaceFrame parent;

    public KeyMappingFrame(final WorkspaceFrame parent) {

        super(parent, Messages.get("KeyMappingFrame.DialogTitle", "Key Assist"), 500, 600, false);
        init();

        // now, we make sure the size and proportions are correct based on the table
        BaseDialog2.reSize(this, parent, _tableSize, 600);

        // Set the location based on the previous location...
        setProperties(ProductSettings.getInstance().readProperties(), "keymappings");

        // Closing hides the dialog instead of disposing it, so the same instance, table and
        // listeners can be shown again.
        this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

        this.parent = parent;

        // Only the title-bar close path reaches here; Close and Escape go through saveAndHide,
        // which writes the same keys.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                Properties _prefs = ProductSettings.getInstance().readProperties();
                saveLocation(_prefs, "keymappings");
                ProductSettings.getInstance().saveSettings();
            }
        });

    }


    public void init() {

        // The bean is initialized before the active profile name and that profile's bindings are
        // read from it.
        keyMappingBean.initializeProperties();
        String profileName = keyMappingBean.getActiveProfileName();
        KeyBindingProfile profile = new KeyBindingProfile(profileName);

        model = new KeyMappingFrameModel(keyMappingBean.getProfileKeyBindings(profile));
        tablePanel = DataTablePanel.create(model, true);
        table = (SortableTable) tablePanel.getMainTable();
        toolbar = tablePanel.getModelBundle();

        final FontMetrics fontMetrics = table.getFontMetrics(table.getFont());
        final int modelRowHeight = fontMetrics.getHeight();
        // Two pixels are added to the font height so text doesn't touch the row borders.
        table.setRowHeight(modelRowHeight + 2);

        int colCount = model.getColumnCount();
        // Each column's preferred width is the pixel width of its longest cell text, so a longest
        // shortcut that renders at 90 px sets that column to 90 and adds 90 to _tableSize; header
        // text isn't measured, and an empty model gives 0 for every column.
        for (int i = 0; i < colCount; i++) {
            int width = fontMetrics.stringWidth(model.getMaxColumnWidth(i));
            String col_name = model.getColumnName(i);
            table.getColumn(col_name).setPreferredWidth(width);
            _tableSize = _tableSize + width;
        }

        table.revalidate();

        final AbstractAction enterAction = new AbstractAction("ENTER_OK") {
            public void actionPerformed(ActionEvent e) {
                onEdit();
            }
        };

        // Putting Enter in the table's focused input map replaces the table's own Enter handling,
        // so Enter on a row opens the editor instead of moving the selection down.
        table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke((char) KeyEvent.VK_ENTER, 0), "ENTER_OK");
        table.getActionMap().put("ENTER_OK", enterAction);

        setLayout(new BorderLayout());
        final JPanel headerPanel = new JPanel(new BorderLayout());

        final JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        controlPanel.add(toolbar.createCountPanel());


        JPanel profilePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        profilePanel.add(new JLabel(Messages.get("KeyMappingFrame.Label-Profile", "Profile: ")));
        profilePanel.add(new JLabel(profile.getProfileName()));

        headerPanel.add(profilePanel, BorderLayout.WEST);
        headerPanel.add(controlPanel, BorderLayout.EAST);

        // This local panel shadows the tablePanel field and wraps the DataTablePanel held in that
        // field.
        final JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(this.tablePanel, BorderLayout.CENTER);

        final JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(editButton);
        btnPanel.add(closeButton);

        this.getContentPane().add(headerPanel, BorderLayout.NORTH);
        this.getContentPane().add(tablePanel, BorderLayout.CENTER);
        this.getContentPane().add(btnPanel, BorderLayout.SOUTH);


        this.editButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onEdit();
            }
        });
        this.closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                saveAndHide();
            }
        });

        toolbar.setDisplayComponent(table);
        this.addWindowListener(new WindowAdapter() {

            // windowOpened fires only on the first display, so the first cell is selected and
            // focused once, not each time the hidden dialog is shown again; the row-count check
            // avoids selecting a row in an empty table.
            public void windowOpened(WindowEvent e) {
                if (table.getRowCount() > 0) {
                    table.setRowSelectionInterval(0,0);
                    table.setColumnSelectionInterval(0,0);
                }
                table.requestFocus();
            }
        });
    }

    /**
     * Hides the dialog, records its position, then opens the options dialog on the key-mapping
     * page; getX and getY still report the last position after hiding.
     */
    final void onEdit() {
        KeyMappingFrame.this.setVisible(false);
        saveLocation(ProductSettings.getInstance().readProperties(), "keymappings");
        ProductSettings.getInstance().saveSettings();
        OptionDialog.open(parent, OptionDialog.PAGE_KEY_MAPPINGS);
    }


    final void saveAndHide() {
        saveLocation(ProductSettings.getInstance().readProperties(),"keymappings");
        ProductSettings.getInstance().saveSettings();
        KeyMappingFrame.this.setVisible(false);
    }
    

    /**
     * Without saved keys the dialog goes toward the bottom-right: on a 1920x1080 screen with
     * _tableSize 400, x is 1520 and y is 440. A null props, or a saved value that doesn't parse as
     * an int, leaves the location unchanged.
     */
    private void setProperties(Properties props, String key) {
        if (props != null) {
            try {
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                final String x = props.getProperty(key + ".x", String.valueOf(screenSize.width - _tableSize));
                final String y = props.getProperty(key + ".y", String.valueOf(screenSize.height - 640 ));

                setLocation(Integer.parseInt(x), Integer.parseInt(y));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Writes x and y as decimal strings under prefsName.x and prefsName.y, the keys setProperties
     * reads back, and returns the same props.
     */
    final Properties saveLocation(final Properties props, final String prefsName) {
        props.setProperty(prefsName + ".x", String.valueOf(getX()));
        props.setProperty(prefsName + ".y", String.valueOf(getY()));
        return props;
    }


    /**
     * Escape and Enter are bound in the root pane's WHEN_IN_FOCUSED_WINDOW map, so they work from
     * whichever component has focus in the dialog: Escape acts like Close and Enter like Edit
     * Keys.
     */
    @Override
    protected JRootPane createRootPane() {
        final AbstractAction escAction = new AbstractAction("ESC_CANCEL") {
            public void actionPerformed(ActionEvent e) {
                saveAndHide();
            }
        };

        final AbstractAction enterAction = new AbstractAction("ENTER_OK") {
            public void actionPerformed(ActionEvent e) {
                onEdit();
            }
        };

        JRootPane root = new JRootPane();
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        root.getActionMap().put("ESC_CANCEL", escAction);

        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke((char) KeyEvent.VK_ENTER, 0), "ENTER_OK");
        root.getActionMap().put("ENTER_OK", enterAction);

        return root;
    }


}
