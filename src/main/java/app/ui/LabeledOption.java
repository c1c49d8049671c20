/*
 * Pairs a key with a display label, and the label is what toString returns wherever the option is
 * shown as text.
 */
package app.ui;

public class LabeledOption
{
    public static String DEFAULT = Messages.get( "typeDefault.Languages", "<Default>" );

    public String key = null;
    public String label = null;

    public LabeledOption( String key, String label )
    {
        this.key = key;
        this.label = label;
    }

    @Override
    public String toString()
    {
        return label;
    }

    @Override
    public boolean equals( Object o )
    {
        // Null counts as equal when this option's key or label is the localized default text.
        if ( o == null )
        {
            if( key.equals(DEFAULT) || label.equals(DEFAULT) )
            {
                return true;
            }
            
            return false;
        }
        else
        {
            // Otherwise any object whose toString matches the key or the label is equal, for
            // example a plain String.
            String s = o.toString();
            
            if ( s.equals( key ) )    { return true; }
            if ( s.equals( label ) )  { return true; }

            return false;
        }
    }
}
