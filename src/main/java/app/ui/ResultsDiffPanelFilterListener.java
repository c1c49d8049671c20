/*
 * When the checkbox is toggled, turns the diff model's filter on or off to match the box's
 * selection, then resets the panel's navigator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ResultsDiffPanelFilterListener implements ActionListener 
{
    final ResultsDiffPanel hl;

    ResultsDiffPanelFilterListener(ResultsDiffPanel hl) 
    {
        this.hl = hl;
    }

    @Override
    public void actionPerformed(ActionEvent e) 
    {
        JCheckBox source;
        
        // The listener must be attached only to JCheckBox sources, or this cast fails.
        source = (JCheckBox) e.getSource();
        
        // Selected means filtered: ticking the box passes true, and clearing it passes false.
        hl.diffModel.setFiltered(source.isSelected());
        // The navigator starts over after the option changes the diff model.
        hl.navigator.reset();
    }
}
