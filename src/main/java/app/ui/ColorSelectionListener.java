/*
 * Whenever the list selection changes, sets the ListChartDemo content pane background to the
 * colors entry at the list's selected index.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ColorSelectionListener implements ListSelectionListener {
    final ListChartDemo colorPanel;
    
    ColorSelectionListener(ListChartDemo colorPanel) {
        this.colorPanel = colorPanel;
    }

    public void valueChanged(ListSelectionEvent event) {
        colorPanel.contentPane.setBackground( 
                colorPanel.colors[colorPanel.list.getSelectedIndex()] );
        }
}
