/*
 * Swing action that, when fired, calls the repository browser with the owning merge dialog's
 * context and its end URL field.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BrowseEndUrlAction extends AbstractAction
{
    final SvnMergeDialog owner;

    BrowseEndUrlAction(SvnMergeDialog _owner, String name)
    {
        super(name);
        this.owner = _owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        SvnBrowserFrame.browseInto(owner.context, owner.endUrlField);
    }
}
