/*
 * A Value2 subtype whose isNull check always reports true.
 */
package app.ui;

public class AlwaysEnabledNode
	extends Value2
{

    public boolean isNull() {
        return true;
    }

}
