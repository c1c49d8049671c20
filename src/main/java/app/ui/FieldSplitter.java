/*
 * Holds a set of formatter slots and splits a line of text into fields, either by fixed character
 * widths or by a delimiter. The single-slot getters create a PrefixSuffixFormatter on first use
 * and store it, so later calls return that same instance; indexed slots live in a lazily created
 * GrowableList. setFlags and setNickname switch the splitting mode, and each clears the other's
 * setting. split uses the widths when they are set, otherwise the delimiter, and otherwise returns
 * the whole text as one field.
 */
package app.ui;

import java.util.Arrays;

public class FieldSplitter implements PermissionSet
{
    /**
     * Per-field character counts; when non-null, split works in fixed-width mode and ignores the
     * delimiter.
     */
    private int widths[];
    /**
     * Tab by default; setFlags sets it to null, so with neither widths nor delimiter split returns
     * the text unchanged as a single field.
     */
    private String delimiter = "\t";
    private String label;
    protected Formatter2 primary;
    protected Formatter2 secondary;
    protected Formatter2 removed;
    protected Formatter2 grants;
    protected Formatter2 denies;
    protected Formatter2 owners;
    /**
     * Indexed formatter slots, created on first access through getItems.
     */
    private GrowableList<Formatter2> items;
    private boolean enabled;

    @Override
    public void addMember(Formatter2 formatter)
    {
        primary = formatter;
    }

    @Override
    public Formatter2 getMemberSet()
    {
        Formatter2 item = primary;
        if (item == null)
        {
            item = new PrefixSuffixFormatter();
            primary = item;
        }
        return item;
    }

    @Override
    public void setMemberAt(int index, Formatter2 formatter)
    {
        getItems().set(index, formatter);
    }

    @Override
    public Formatter2 getMemberAt(int index)
    {
        // A null slot is filled with a new PrefixSuffixFormatter and written back, so later calls
        // at the same index return that instance.
        Formatter2 item = getItems().get(index);
        if (item == null)
        {
            item = new PrefixSuffixFormatter();
            getItems().set(index, item);
        }
        return item;
    }

    protected Formatter2 getItem(int index)
    {
        // Unlike getMemberAt, this returns the stored value as is, including null.
        return getItems().get(index);
    }

    @Override
    public void removeMember(Formatter2 formatter)
    {
        // Fills the slot that getAdded reads.
        secondary = formatter;
    }

    @Override
    public Formatter2 getAdded()
    {
        Formatter2 item = secondary;
        if (item == null)
        {
            item = new PrefixSuffixFormatter();
            secondary = item;
        }
        return item;
    }

    @Override
    public void removeGrant(Formatter2 formatter)
    {
        // Fills the slot that getRemoved reads.
        removed = formatter;
    }

    @Override
    public Formatter2 getRemoved()
    {
        Formatter2 item = removed;
        if (item == null)
        {
            item = new PrefixSuffixFormatter();
            removed = item;
        }
        return item;
    }

    @Override
    public void addGrant(Formatter2 formatter)
    {
        grants = formatter;
    }

    @Override
    public Formatter2 getGrants()
    {
        Formatter2 item = grants;
        if (item == null)
        {
            item = new PrefixSuffixFormatter();
            grants = item;
        }
        return item;
    }

    @Override
    public void addDeny(Formatter2 formatter)
    {
        denies = formatter;
    }

    @Override
    public Formatter2 getDenies()
    {
        Formatter2 item = denies;
        if (item == null)
        {
            item = new PrefixSuffixFormatter();
            denies = item;
        }
        return item;
    }

    @Override
    public void addOwner(Formatter2 formatter)
    {
        owners = formatter;
    }

    @Override
    public Formatter2 getOwners()
    {
        Formatter2 item = owners;
        if (item == null)
        {
            item = new PrefixSuffixFormatter();
            owners = item;
        }
        return item;
    }

    @Override
    public void setEnabled(boolean enable)
    {
        enabled = enable;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setDescription(String description)
    {
        String value = description;
        // An empty description is stored as null, so getLabel returns null both for "" and for
        // null.
        if ((value != null) && (value.length() == 0))
        {
            value = null;
        }
        label = value;
    }

    public String getLabel()
    {
        return label;
    }

    protected GrowableList<Formatter2> getItems()
    {
        if (items == null)
        {
            items = new GrowableList<Formatter2>();
        }
        return items;
    }

    @Override
    public void setFlags(int... flags)
    {
        // Storing widths switches to fixed-width mode; clearing the delimiter means that setting
        // widths to null later leads split to return the whole text.
        widths = flags;
        delimiter = null;
    }

    @Override
    public int[] getFlags()
    {
        // Returns a copy, so changes to the returned array do not affect splitting.
        return (widths == null) ? null : Arrays.copyOf(widths, widths.length);
    }

    @Override
    public int indexOfFlag(int index)
    {
        // Out-of-range indexes and fixed-width mode being off both give -1 instead of throwing:
        // with widths {3, 5}, index 1 returns 5 and index 2 returns -1.
        if ((widths == null) || (index < 0) || (index >= widths.length))
        {
            return -1;
        }
        return widths[index];
    }

    @Override
    public void setNickname(String separator)
    {
        // Switches to delimiter mode and drops any widths.
        delimiter = separator;
        widths = null;
    }

    @Override
    public String getNickname()
    {
        return delimiter;
    }

    public String[] split(String text)
    {
        if (widths == null)
        {
            if (delimiter == null)
            {
                return new String[]{text};
            }
            // String.split treats the delimiter as a regular expression and drops trailing empty
            // fields.
            return text.split(delimiter);
        }
        int length = widths.length;
        String result[] = new String[length];
        int start = 0;
        int end;
        for (int i = 0; i < length; i++)
        {
            // With widths {3, 4} and "abcdefgh", field 0 is "abc" (0 to 3) and field 1 is "defg"
            // (3 to 7); the trailing "h" is not returned.
            end = start + widths[i];
            // The end is clamped so short text does not throw: with widths {3, 4} and "ab", field
            // 0 is "ab" and field 1 is "" because start and end are both 2.
            if (end >= text.length())
            {
                end = text.length();
            }
            result[i] = text.substring(start, end);
            start = end;
        }

        // The array always has exactly widths.length entries, whatever the text length.
        return result;
    }
}
