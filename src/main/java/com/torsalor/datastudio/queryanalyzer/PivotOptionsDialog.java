/*
 * Dialog with three check boxes for the pivot grid (fields, totals, sub-totals) whose state is
 * copied from, and back into, a caller-supplied ObjectFilterState. The constructor builds the
 * widgets, then loads their state. onOk marks the dialog confirmed, writes the boxes back into
 * that same object, then hides it. close2 only hides it, leaving the object untouched. Enter and
 * Escape are bound on the root pane to separate action objects.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import app.ui.ButtonStrings;
import app.ui.ObjectFilterState;
import app.ui.AutoSizeButton;
import app.ui.Messages;
import app.ui.ComponentPanel;
import app.ui.TitledPaddedBorder;
import app.ui.BaseDialog2;
import app.ui.ButtonPanel;

public class PivotOptionsDialog extends BaseDialog2 {

    private JCheckBox showFieldsBox;
    private JCheckBox showTotalBox;
    private JCheckBox showSubTotalBox;

    private JButton okButton;
    private JButton cancelButton;

    /**
     * Shared with the caller: saveOptions changes this object in place rather than producing a new
     * one.
     */
    private ObjectFilterState options;
    private boolean confirmed = false;

    public PivotOptionsDialog(Frame parent, ObjectFilterState options) {
        super(parent, null, 350, 300, true);
        this.options = options;
        setTitle(Messages.get("PivotOptionDialog.DialogTitle", "Pivot Options"));
        // initComponents must run first because loadOptions sets the boxes it creates.
        initComponents();
        loadOptions();
    }

    private void initComponents() {

        showFieldsBox = new JCheckBox(Messages.get("PivotOptionDialog.CheckBox-ShowFields", "Show Fields"));
        showFieldsBox.setHorizontalTextPosition(SwingConstants.RIGHT);

        showTotalBox = new JCheckBox(Messages.get("PivotOptionDialog.CheckBox-ShowTotal", "Show Total"));
        showTotalBox.setHorizontalTextPosition(SwingConstants.RIGHT);

        showSubTotalBox = new JCheckBox(Messages.get("PivotOptionDialog.CheckBox-ShowSubTotal", "Show Sub-Total"));
        showSubTotalBox.setHorizontalTextPosition(SwingConstants.RIGHT);

        okButton = new AutoSizeButton(ButtonStrings.OK);
        okButton.addActionListener(new OkButtonListener(this));

        cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
        cancelButton.addActionListener(new PivotOptionsDialogCancelListener(this));

        ComponentPanel cp = new ComponentPanel(true, new JComponent[]{showFieldsBox, showTotalBox, showSubTotalBox});
        cp.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 0, 0),
                new TitledPaddedBorder(Messages.get("PivotOptionDialog.BorderTitle-PivotGrid", "Pivot Grid"))));

        JPanel pan = new JPanel(new BorderLayout());
        pan.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pan.add(new ComponentPanel(true, new JComponent[]{cp}), BorderLayout.CENTER);
        pan.add(new ButtonPanel(new EmptyBorder(10, 10, 0, 0), okButton, cancelButton), BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pan, BorderLayout.CENTER);
        pack();
    }

    final void onOk() {
        // confirmed is set before saving and hiding, so isOk already reads true once the dialog is
        // hidden.
        confirmed = true;
        saveOptions();
        setVisible(false);
    }

    /**
     * Hides without saving, so the state object keeps its old values and isOk stays false.
     */
    final void close2() {
        setVisible(false);
    }

    /**
     * The boxes map onto the state object's flags as fields to showSystem, sub-total to readOnly
     * and total to showHidden; saveOptions uses the same mapping in reverse.
     */
    private void loadOptions() {
        showFieldsBox.setSelected(options.isShowSystem());
        showSubTotalBox.setSelected(options.isReadOnly());
        showTotalBox.setSelected(options.isShowHidden());
    }

    public void saveOptions() {
        options.setShowSystem(showFieldsBox.isSelected());
        options.setReadOnly(showSubTotalBox.isSelected());
        options.setShowHidden(showTotalBox.isSelected());
    }

    public ObjectFilterState getOptions() {
        return options;
    }

    /**
     * These read the live boxes rather than the state object, so they show unconfirmed edits even
     * after close2.
     */
    public boolean isShowFields() {
        return showFieldsBox.isSelected();
    }

    public boolean isShowTotal() {
        return showTotalBox.isSelected();
    }

    public boolean isShowSubTotal() {
        return showSubTotalBox.isSelected();
    }

    public boolean isOk() {
        return confirmed;
    }

    @Override
    protected JRootPane createRootPane() {

        DelegatingAction escAction = new DelegatingAction(this, "ESC_CANCEL");
        PivotOptionsDialogOkAction enterAction = new PivotOptionsDialogOkAction(this, "ENTER_OK");

        JRootPane rootPane = new JRootPane();
        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        rootPane.getActionMap().put("ESC_CANCEL", escAction);
        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        rootPane.getActionMap().put("ENTER_OK", enterAction);
        return rootPane;
    }
}
