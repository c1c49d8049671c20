/*
 * A modal dialog for editing one key binding. The constructor copies the given binding, builds a
 * text field showing its keystroke, a conflict label and OK and Cancel buttons, then packs the
 * dialog. Keys typed in the field go to a ShortcutKeyListener that holds this dialog, and
 * refreshConflicts rewrites the label from the bean's findConflict. showDialog blocks until a
 * button closes the dialog and returns the stored result; the caller then reads the edited copy
 * through getBinding.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import com.torsalor.datastudio.options.beans.KeyMappingBean;

/**
 * Edits one binding's keystroke: the keys pressed in the field become the shortcut, Backspace
 * clears it, and another binding that already uses the keystroke is named below the field.
 * showDialog returns 0 when the user confirms.
 */
public class KeyBindingDialog extends JDialog {
    /** The edited copy; the original binding is left alone until the caller applies it. */
    final KeyBinding binding;
    private final KeyMappingBean bean;
    /**
     * Starts as a single space rather than empty text, so the label keeps a line's height and pack
     * leaves room for a later conflict message.
     */
    private final JLabel conflictLabel = new JLabel(" ");
    /**
     * Starts at 1, so closing the window with its frame button reports the same as Cancel; only OK
     * stores 0.
     */
    private int result = 1;

    public KeyBindingDialog(JDialog owner, KeyMappingBean bean, KeyBinding source) {
        super(owner, Messages.getFormatted("KeyBindingDialog.DialogTitle", "Edit Shortcut: {0}", source.getName()), true);
        this.bean = bean;
        this.binding = new KeyBinding(source);

        JTextField field = new JTextField(binding.toKeyStrokeString(), 24);
        field.addKeyListener(new ShortcutKeyListener(this));
        // Without this, Tab and Shift+Tab would move the focus instead of reaching the key
        // listener, so they could not be part of a shortcut.
        field.setFocusTraversalKeysEnabled(false);

        JButton ok = new AutoSizeButton(ButtonStrings.OK);
        ok.addActionListener(e -> close(0));
        JButton cancel = new AutoSizeButton(ButtonStrings.CANCEL);
        cancel.addActionListener(e -> close(1));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(new EmptyBorder(10, 10, 10, 10));
        content.add(new JLabel(Messages.get("KeyBindingDialog.Label-PressKeys", "Press the new shortcut keys:")), BorderLayout.NORTH);
        content.add(field, BorderLayout.CENTER);
        content.add(conflictLabel, BorderLayout.SOUTH);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        // Runs before pack, so a conflict that the starting keystroke already has is shown when
        // the dialog opens and counts toward its size.
        refreshConflicts();
        pack();
        setLocationRelativeTo(owner);
    }

    private void close(int value) {
        result = value;
        setVisible(false);
        dispose();
    }

    void refreshConflicts() {
        String conflict = bean.findConflict(binding);
        conflictLabel.setText(conflict == null ? " "
            : Messages.getFormatted("KeyBindingDialog.Label-Conflict", "Also used by {0}", conflict));
    }

    public int showDialog() {
        // The dialog is modal, so this call returns only after close has hidden it, and by then
        // result holds the value of the button that was pressed.
        setVisible(true);
        return result;
    }

    public KeyBinding getBinding() {
        return binding;
    }
}
