/*
 * JComponent whose look is delegated to an IconComponentUI bound to this component and the owning
 * JoinPropertiesDialog.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.JComponent;

@SuppressWarnings("serial")
class LayoutComponent extends JComponent
{

    final JoinPropertiesDialog	owner;
    
    public LayoutComponent(JoinPropertiesDialog panel)
    {
        super();
        owner = panel;
        setUI(new IconComponentUI(this, owner));
    }

}
