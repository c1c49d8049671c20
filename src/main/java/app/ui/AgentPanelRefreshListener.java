/*
 * Listener that reloads the whole owning agent panel through refreshAll on every action event,
 * whatever its source or content.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action from the source reloads the whole owning panel through refreshAll.
 */
class AgentPanelRefreshListener implements ActionListener
    {
    
    final AgentPanel owner;

        AgentPanelRefreshListener(AgentPanel owner)
        {
        this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
        owner.refreshAll();
        }
    }
