/*
 * Dialog for editing one toolbar shortcut: its name, a key binding recorded in a text field, and
 * whether tables are cleared before adding, with the qualified table name shown read-only. The
 * constructor only reads the ToolItem. The results are read afterwards through isOk, getNameText,
 * isClearTables and getKeyStroke. Escape cancels and Enter accepts through root-pane bindings, and
 * both paths set okPressed and then dispose the dialog.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import app.ui.AutoSizeButton;
import app.ui.ButtonPanel;
import app.ui.ButtonStrings;
import app.ui.ComponentPanel;
import app.ui.EtchedTitledBorder;
import app.ui.KeyBinding;
import app.ui.Messages;
import app.ui.BaseDialog2;
import app.ui.TitledPaddedBorder;

public class ShortcutPropertiesDialog extends BaseDialog2
{

    public ShortcutPropertiesDialog(Frame frame, ToolItem toolitem)
    {
        super(frame, Messages.getFormatted("QBShortcutPropertiesDialog.DialogTitle", "{0} Properties", toolitem.getName()), 300, 300, true);
        okButton = new AutoSizeButton(ButtonStrings.OK);
        cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
        nameField = new JTextField();
        keystrokeField = new JTextField();
        tableLabel = new JLabel();
        clearTablesBox = new JCheckBox();
        okPressed = false;
        nameField.setText(toolitem.getName());
        // The frame must be a QueryBuilderFrame, since it is cast to one to get the qualified
        // table name.
        tableLabel.setText(((QueryBuilderFrame)frame).qualifiedTableName(toolitem.getItem()));
        // The check box mirrors the item's enabled flag, the one QueryShortcutBar checks before
        // clearing the diagram on a click.
        clearTablesBox.setSelected(toolitem.isEnabled());
        // Starts as the item's current binding, which is null when the item has none.
        _keyStroke = toolitem.getKeyStroke();
        initComponents();
    }

    /**
     * Escape and Enter are bound with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they work while focus
     * is on any component inside the dialog; each key maps to a named action in the same root
     * pane.
     */
    @Override
    protected JRootPane createRootPane()
    {
        javax.swing.Action action = new DelegatingAction(this, "ESC_CANCEL");
        javax.swing.Action action1 = new OkAction(this, "ENTER_OK");
        JRootPane jrootpane = new JRootPane();
        jrootpane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        jrootpane.getActionMap().put("ESC_CANCEL", action);
        jrootpane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        jrootpane.getActionMap().put("ENTER_OK", action1);
        return jrootpane;
    }

    /**
     * Sets okPressed before dispose, so isOk already reports true once the dialog closes.
     */
    final void onOk()
    {
        okPressed = true;
        dispose();
    }

    final void onCancel()
    {
        okPressed = false;
        dispose();
    }

    public boolean isOk()
    {
        return okPressed;
    }

    public String getNameText()
    {
        return nameField.getText();
    }

    public boolean isClearTables()
    {
        return clearTablesBox.isSelected();
    }

    public KeyStroke getKeyStroke()
    {
        return _keyStroke;
    }

    /**
     * Lays out a two-row name and table grid (labels 50 wide, values 200), a Key Binding box
     * holding the keystroke field and a Clear button, and the check box, all stacked in one padded
     * panel above the OK and Cancel buttons.
     */
    private void initComponents()
    {
        JScrollPane jscrollpane = new JScrollPane();
        okButton.addActionListener(new OkActionListener(this));
        cancelButton.addActionListener(new ButtonActionListener(this));
        JPanel jpanel = new JPanel(new GridLayout(2, 1));
        Dimension adimension[] = {
            new Dimension(50, 20), new Dimension(200, 20)
        };
        jpanel.add(new ComponentPanel(new JComponent[] {
            new JLabel(Messages.get("QBShortcutPropertiesDialog.Lable-Name", "Name:")), nameField
        }, adimension));
        jpanel.add(new ComponentPanel(new JComponent[] {
            new JLabel(Messages.get("QBShortcutPropertiesDialog.Label-Table", "Table:")), tableLabel
        }, adimension));
        jpanel.setBorder(new EmptyBorder(0, 0, 10, 0));
        JPanel jpanel1 = new JPanel(new BorderLayout());
        jpanel1.setBorder(new TitledPaddedBorder(Messages.get("QBShortcutPropertiesDialog.BorderTitle-KeyBinding", "Key Binding")));
        Dimension adimension1[] = {
            new Dimension(60, 20), new Dimension(80, 20)
        };
        // The field shows the starting keystroke in KeyBinding's text form; key events typed into
        // it go to a KeyStrokeRecorder that is handed this dialog.
        keystrokeField.setText(KeyBinding.toKeyStrokeString(_keyStroke));
        keystrokeField.addKeyListener(new KeyStrokeRecorder(this));
        JButton jbutton = new AutoSizeButton(Messages.get("QBShortcutPropertiesDialog.Btn-Clear", "Clear"));
        jbutton.addActionListener(new ClearSearchAction(this));
        jpanel1.add(new ComponentPanel(new JComponent[] {
            new JLabel(Messages.get("QBShortcutPropertiesDialog.Label-Keystroke", "Keystroke")), keystrokeField, jbutton
        }, adimension1));
        JPanel jpanel2 = new JPanel(new BorderLayout());
        clearTablesBox.setText(Messages.get("QBShortcutPropertiesDialog.Msg-ClearTables", "Clear tables before adding"));
        jpanel2.add(clearTablesBox);
        jpanel2.setBorder(new EmptyBorder(10, 0, 0, 0));
        ComponentPanel componentpanel = new ComponentPanel(true, new JComponent[] {
            jpanel, jpanel1, jpanel2
        });
        componentpanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(componentpanel, "Center");
        getContentPane().add(new ButtonPanel(new EtchedTitledBorder(), okButton, cancelButton), "South");
    }

    private JButton okButton;
    private JButton cancelButton;
    private JTextField nameField;
    /**
     * Package-visible, like _keyStroke, so the helper listeners that receive this dialog can reach
     * it.
     */
    JTextField keystrokeField;
    private JLabel tableLabel;
    private JCheckBox clearTablesBox;
    KeyStroke _keyStroke;
    private boolean okPressed;
}
