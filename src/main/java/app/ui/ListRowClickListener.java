/*
 * Selects a fixed tab of a TabbedPanel whenever the listened component is clicked, using the tab
 * index captured at construction.
 */
package app.ui;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class ListRowClickListener extends MouseInputAdapter {

    final int selectIndex;
    final TabbedPanel tabbedPanel;

    ListRowClickListener(TabbedPanel panel, int index) {
        selectIndex = index;
        tabbedPanel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        tabbedPanel.setSelectedIndex(selectIndex);
    }
}
