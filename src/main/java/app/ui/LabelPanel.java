/*
 * A panel showing one raised-bevel label that fills it, with an optional title. init attaches a
 * mouse listener built around the panel, and setPopupMenu stores a menu in the package-visible
 * popupMenu field, which starts as null.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.SoftBevelBorder;

public class LabelPanel extends JPanel {
    private JLabel _label;
    JPopupMenu popupMenu = null;

    public LabelPanel() {
        init(null);
    }

    public LabelPanel(String title) {
        init(title);
    }

    public void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    private void init(String title) {
        // Both constructors come here; a null title gives an empty label.
        if (title == null) {
            _label = new JLabel();
        } else {
            _label = new JLabel(title);
        }

        setLayout(new BorderLayout());
        add(_label, BorderLayout.CENTER);
        _label.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        
        this.addMouseListener(new LabelPanelMouseListener(this));
    }
}
