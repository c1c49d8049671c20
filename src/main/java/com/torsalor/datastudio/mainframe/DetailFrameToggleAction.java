/*
 * A toolbar action that, on each press, either shows the detail frame through the owner's docking
 * manager or hides it. The choice depends on the owner's isDetailShown state.
 */
package com.torsalor.datastudio.mainframe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The side toolbar's detail button: shows the detail pane with the selected node's editor, or
 * hides it.
 */
class DetailFrameToggleAction extends AbstractAction
{
    final MainFrame owner;

    DetailFrameToggleAction(MainFrame owner, String title, Icon icon)
    {
        super(title, icon);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (owner.isDetailShown())
        {
            owner.getDockingManager().showFrame(MainFrame.DETAIL_KEY);
            // With no current node the frame is shown but loadDetail is not called, so it keeps
            // whatever content it last held.
            if (owner.currentNode != null)
            {
                owner.loadDetail(owner.currentNode);
            }
        }
        else
        {
            owner.getDockingManager().hideFrame(MainFrame.DETAIL_KEY);
        }
    }
}
