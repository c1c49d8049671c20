/*
 * Check box whose three constructors each call PlatformUtils.applyMnemonic once the superclass is
 * set up, so every instance gets that treatment.
 */
package app.ui;

import javax.swing.Action;
import javax.swing.JCheckBox;

public class ActionCheckBox extends JCheckBox
{
    public ActionCheckBox(Action action)
    {
        super(action);
        PlatformUtils.applyMnemonic(this);
    }

    public ActionCheckBox()
    {
        PlatformUtils.applyMnemonic(this);
    }

    public ActionCheckBox(String s)
    {
        super(s);
        PlatformUtils.applyMnemonic(this);
    }
}
