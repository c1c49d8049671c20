/*
 * Responds to an apply action on a ResultsDiffPanel. It turns on change highlighting, then runs a
 * new ResultsDiffAction against the panel's host if the panel is standalone, or has the panel
 * rebuild itself otherwise.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener
{
    final ResultsDiffPanel resultsDiffPanel;
    
    ApplyActionListener(ResultsDiffPanel resultsDiffPanel)
    {
        this.resultsDiffPanel = resultsDiffPanel;        
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The flag is set before either path runs, so the refresh and the rebuild both see
        // highlighting already on.
        this.resultsDiffPanel.highlightChanges = true;
        
        if (this.resultsDiffPanel.standalone == true)
        {
            ResultsDiffAction action = new ResultsDiffAction();
            action.refreshDiff(this.resultsDiffPanel.host, this.resultsDiffPanel);
        }
        else
        {
            this.resultsDiffPanel.rebuild();
        }
        
    }
}
