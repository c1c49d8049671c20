/*
 * Menu action that toggles the page at its fixed index through its owner's owner. A negative index
 * makes isEnabled report false, so components built from this action appear disabled.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IndexedAction extends  AbstractAction{
        
    final int index;
    final PopupMouseHandler owner;
        
    IndexedAction(PopupMouseHandler owner, String name, int index){
        super(name);
        this.owner = owner;
        this.index = index;
    }
        
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.owner.togglePage(index);
    }
        
    @Override
    public boolean isEnabled() {
        return index >= 0;
    }
}
