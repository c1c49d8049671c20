/*
 * Each action event gets a fresh table model and chart panel from the owning demo, binds the model
 * to the panel's GL content, and adds the panel as a new chart tab.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddRowListener implements ActionListener {

    final ListChartDemo owner;


    AddRowListener(ListChartDemo owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent action) {
        SimpleTableModel tableModel = owner.createDataset();
        GLPanel glPanel = owner.createChartPanel();
        glPanel.getGlContent().setDataset(tableModel,true);
        owner.addChartTab(glPanel);
    }

}
