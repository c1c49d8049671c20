/*
 * Converts between combo box display text and stored property text using the two markers taken
 * from LineDelimiters.NONE. removeNoneMarker swaps the description marker for the property marker,
 * and the strip methods delete one marker or the other.
 */
package app.ui;

import javax.swing.JComboBox;

public class ComboBoxUtils
{
    public static final String propertySeparator = LineDelimiters.NONE.property;
    public static final String NONE = LineDelimiters.NONE.description;
    
    /**
     * An empty combo or a null selection yields "", never null.
     */
    public static String getSelectedValue( JComboBox combo )
    {
        Object item = combo.getSelectedItem();
        if( item != null )
        {
            String selected = item.toString();
            return removeNoneMarker( selected );
        }
        
        return "";
    }
    public static String removeNoneMarker( String selected )
    {
        StringBuilder sb = new StringBuilder( selected );
        GuiUtils.replaceAllIn( sb, NONE, propertySeparator );
        return sb.toString();
    }
    public static String stripPropertyMarker( Object obj )
    {
        StringBuilder sb = new StringBuilder( obj.toString() );
        GuiUtils.replaceAllIn( sb, propertySeparator, "" );
        return sb.toString();
    }
    /**
     * A null input gives "", unlike removeNoneMarker, which would fail on null in the
     * StringBuilder constructor.
     */
    public static String stripNoneMarker( String selected )
    {
        if( selected == null )
            return "";
        
        StringBuilder sb = new StringBuilder( selected );
        GuiUtils.replaceAllIn( sb, NONE, "" );
        return sb.toString();
    }
    /**
     * Each item is compared in its removeNoneMarker form, so the caller passes the stored text.
     * The first match wins, and a null or unmatched value leaves the selection unchanged.
     */
    public static void selectItem( JComboBox combo, String selectedItem )
    {
        if( selectedItem != null )
        {
            int count = combo.getItemCount();
            for( int i = 0; i < count; i++ )
            {
                Object item = combo.getItemAt( i );
                if( item != null && selectedItem.equals( removeNoneMarker( item.toString() )))
                {
                    combo.setSelectedIndex( i );
                    return;
                }
            }
        }
    }

}
