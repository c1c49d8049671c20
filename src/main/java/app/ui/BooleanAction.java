package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <code>BooleanAction</code> passes a fixed flag to the owner panel when performed.
 */
class BooleanAction extends AbstractAction
{
    /**
     * Fixed at construction; each trigger passes the same flag to browseRepository.
     */
    final CvsConfigPanel owner;
    final boolean value;
    
    BooleanAction(CvsConfigPanel owner, String name, boolean value)
    {
        super(name);
        this.owner  = owner;
        this.value = value;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.browseRepository(value);
    }
}
