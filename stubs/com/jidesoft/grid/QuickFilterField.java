// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** A text field that filters as one types, shortly after the last key; the button clears it. */
public abstract class QuickFilterField extends JPanel {
    protected JTextField _textField = new JTextField();
    public AbstractButton _button = new JButton("x");
    private final Timer _timer = new Timer(300, e -> applyFilter(getSearchingText()));

    public QuickFilterField() {
        super(new BorderLayout());
        _timer.setRepeats(false);
        _button.setMargin(new java.awt.Insets(0, 2, 0, 2));
        _button.setFocusable(false);
        _button.addActionListener(e -> _textField.setText(""));
        _textField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                _timer.restart();
            }

            public void removeUpdate(DocumentEvent e) {
                _timer.restart();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        add(_textField, BorderLayout.CENTER);
        add(_button, BorderLayout.EAST);
    }

    public JTextField getTextField() {
        return _textField;
    }

    public String getSearchingText() {
        return _textField.getText();
    }

    public void setSearchingText(String text) {
        _textField.setText(text);
    }

    /** Filters by the text. */
    public abstract void applyFilter(String text);
}
