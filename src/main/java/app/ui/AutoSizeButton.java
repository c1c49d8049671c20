/*
 * A JButton that hands itself to PlatformUtils.applyMnemonic when built from an action, from text
 * or with no arguments, and again after each setText; the icon-only constructor makes no such
 * call.
 */
package app.ui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class AutoSizeButton extends JButton
{
    public AutoSizeButton(Action a)
    {
        super(a);
        PlatformUtils.applyMnemonic(this);
    }
    
    public AutoSizeButton ()
    {
        PlatformUtils.applyMnemonic(this);
    }

    public AutoSizeButton(String text)
    {
        super(text);
        PlatformUtils.applyMnemonic(this);
    }
    
    public AutoSizeButton(Icon icon)
    {
        super(icon);
    }

    @Override
    public void setText(String text)
    {
        super.setText(text);
        PlatformUtils.applyMnemonic(this);
    }
}
