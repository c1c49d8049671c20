package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action from the source reloads the whole owning panel through refreshAll.
 */
class CallbackActionListener5 implements ActionListener
    {
    
    final AgentPanel owner;

        CallbackActionListener5(AgentPanel owner)
        {
        this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
        owner.refreshAll();
        }
    }
