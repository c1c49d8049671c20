/*
 * Implements a StringConverter that returns its input string unchanged.
 */
package app.ui;

import com.jidesoft.swing.StringConverter;

public class IdentityStringConverter implements StringConverter
{

    public String convert(String theString)
    {
        return theString;
    }

}
