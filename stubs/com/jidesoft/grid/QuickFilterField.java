// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.swing.JidePopupMenu;
import java.awt.BorderLayout;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** A text field that filters as one types, shortly after the last key; the button clears it. */
public abstract class QuickFilterField extends JPanel {
    protected JTextField _textField = new JTextField();
    public AbstractButton _button = new JButton("x");
    /** Stands left of the text; a context menu opens below it. */
    public JLabel _label = new JLabel();
    private final Timer _timer = new Timer(300, e -> applyFilter(getSearchingText()));

    public QuickFilterField() {
        super(new BorderLayout());
        _timer.setRepeats(false);
        _button.setMargin(new java.awt.Insets(0, 2, 0, 2));
        _button.setFocusable(false);
        _button.addActionListener(e -> _textField.setText(""));
        _textField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        add(_label, BorderLayout.WEST);
        add(_textField, BorderLayout.CENTER);
        add(_button, BorderLayout.EAST);
    }

    private void textChanged() {
        if (_timer.getInitialDelay() <= 0)
            applyFilter(getSearchingText());
        else
            _timer.restart();
    }

    /** How long after the last change the filter applies, in milliseconds; 0 applies at once. */
    public void setSearchingDelay(int delay) {
        _timer.setInitialDelay(delay);
    }

    /** The menu of filter options shown below the label; empty when there are none. */
    public JidePopupMenu createContextMenu() {
        return new JidePopupMenu();
    }

    public JTextField getTextField() {
        return _textField;
    }

    public String getSearchingText() {
        return _textField.getText();
    }

    /** Filters by the text. */
    public abstract void applyFilter(String text);
}
