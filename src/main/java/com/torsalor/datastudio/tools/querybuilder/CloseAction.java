/*
 * Action listener that disposes the JoinPropertiesDialog passed to its constructor whenever any
 * action event reaches it.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener
{
    final JoinPropertiesDialog		owner;
    
    CloseAction(JoinPropertiesDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.dispose();
    }
}
