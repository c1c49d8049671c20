/*
 * Public fields describing one piece of SQL. render joins only text and quote through
 * DbSupport.joinPath.
 */
package app.ui;

public final class SqlFragment implements Cloneable
{
    public String text;
    public String qualifier;
    public String quote;
    public String _type;
    public String alias;

    public String render(ConnectionProfile profile)
    {
        return DbSupport.joinPath(text, quote);
    }

    public boolean isEmpty()
    {
        boolean isEmpty = false;
        if (text == null || text.length() == 0) {
            isEmpty = true;
        }
        return isEmpty;
    }

    public SqlFragment copy()
    {
        SqlFragment frag = null;
        try {
            // Object.clone gives a shallow copy of all five String fields, which is enough because
            // strings are immutable.
            frag = (SqlFragment) super.clone();
        }
        catch (Exception e) {
        }
        return frag;
    }
}
