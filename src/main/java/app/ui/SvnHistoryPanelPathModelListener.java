/*
 * Checkbox listener for the history panel. Each click pushes the checkbox's current selected state
 * into the panel's pathModel through refresh. Any source that is not a JCheckBox fails the cast.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class SvnHistoryPanelPathModelListener implements ActionListener {
    final SvnHistoryPanel panal;
    
    SvnHistoryPanelPathModelListener(final SvnHistoryPanel panal) {
        this.panal = panal;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // The event source must be a JCheckBox. Its selected state is copied into pathModel on
        // every click.
        this.panal.pathModel.refresh(((JCheckBox)actionEvent.getSource()).isSelected());
    }
}
