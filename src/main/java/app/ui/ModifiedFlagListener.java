/*
 * Document listener for a text component: whenever the base listener calls modified(), it selects
 * the owning dialog's startRevisionRadio button.
 */
package app.ui;

import javax.swing.text.JTextComponent;

class ModifiedFlagListener extends AbstractDocumentChangeListener
{
    
    
    final SvnMergeDialog owner;

    ModifiedFlagListener(SvnMergeDialog owner, JTextComponent component) {
        super(component);
        this.owner=owner;
    }

    @Override
    public void modified()
    {
        owner.startRevisionRadio.setSelected(true);
    }
    
}
