/*
 * String-keyed value store backed by a HashMap: adding a key again replaces its value, unknown
 * keys read as null, and getKeys has no fixed order.
 */
package app.ui;

import java.util.HashMap;

public class Options
{
    private HashMap<String, Object> options = new HashMap<String, Object>();

    public void add(String key, Object obj)
    {
        options.put(key, obj);
    }

    public Object get(String key)
    {
        return options.get(key);
    }

    public String[] getKeys()
    {
        return options.keySet().toArray(new String[options.size()]);
    }
}
