/*
 * Cell renderer that lets the parent set each value and then centres the delegate horizontally;
 * the delegate must be a JLabel or the cast throws.
 */
package app.ui;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

class CenteredCellRenderer extends DiffTableCellRenderer {
    final ActionUtil context;

    CenteredCellRenderer(ActionUtil context) {
        this.context = context;
    }

    @Override
    protected void setValue(Object value) {
        super.setValue(value);
        ((JLabel)this.getDelegate()).setHorizontalAlignment(SwingConstants.CENTER);
    }
}
