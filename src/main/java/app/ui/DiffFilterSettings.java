/*
 * Holds six on/off switches that choose which kinds of result difference are shown, and moves them
 * to and from the shared product settings under fixed resdiff.filter keys. Values are read only in
 * the boolean constructor and written only in save, so callers change the public fields in
 * between.
 */
package app.ui;

import java.util.Properties;

public class DiffFilterSettings
{
    public boolean rowAdded;
    public boolean rowDeleted;
    public boolean rowModified;
    public boolean colAdded;
    public boolean colDeleted;
    public boolean equal;

    private static String rowAddedKey = "resdiff.filter.rowadded";
    private static String rowDeletedKey = "resdiff.filter.rowdeleted";
    private static String rowModifiedKey = "resdiff.filter.rowmodified";
    private static String colAddedKey = "resdiff.filter.coladded";
    private static String colDeletedKey = "resdiff.filter.coldeleted";
    private static String equalKey = "resdiff.filter.equal";
    private static String enabledKey = "resdiff.filter.enabled";

    /**
     * Leaves all six switches false and does not read stored settings.
     */
    public DiffFilterSettings()
    {
        this(false);
    }

    public DiffFilterSettings(boolean fromProductSettings)
    {
        // A missing key defaults to "true", and Boolean.valueOf treats only a case-insensitive
        // "true" as true, so a stored "yes" reads as false.
        if (fromProductSettings)
        {
            Properties sets = ProductSettings.getInstance2().readProperties();
            Boolean rd = Boolean.valueOf(sets.getProperty(rowAddedKey, "true"));
            Boolean dd = Boolean.valueOf(sets.getProperty(rowDeletedKey, "true"));
            Boolean ed = Boolean.valueOf(sets.getProperty(rowModifiedKey, "true"));
            Boolean ad = Boolean.valueOf(sets.getProperty(colAddedKey, "true"));
            Boolean ade = Boolean.valueOf(sets.getProperty(colDeletedKey, "true"));
            Boolean aged = Boolean.valueOf(sets.getProperty(equalKey, "true"));

            this.rowAdded = rd;
            this.rowDeleted = dd;
            this.rowModified = ed;
            this.colAdded = ad;
            this.colDeleted = ade;
            this.equal = aged;
        }
    }

    public DiffFilterSettings copy()
    {
        // Uses the no-argument constructor, so the copy does not re-read settings and takes its
        // values only from this object.
        DiffFilterSettings s = new DiffFilterSettings();
        s.rowAdded = this.rowAdded;
        s.rowDeleted = this.rowDeleted;
        s.rowModified = this.rowModified;
        s.colAdded = this.colAdded;
        s.colDeleted = this.colDeleted;
        s.equal = this.equal;
        return s;
    }

    public void save()
    {
        // Sets the six keys on the Properties object returned by readProperties and leaves its
        // other keys as they are, then asks the same singleton to save.
        Properties sets = ProductSettings.getInstance2().readProperties();

        sets.setProperty(rowAddedKey, Boolean.toString(rowAdded));
        sets.setProperty(rowDeletedKey, Boolean.toString(rowDeleted));
        sets.setProperty(rowModifiedKey, Boolean.toString(rowModified));
        sets.setProperty(colAddedKey, Boolean.toString(colAdded));
        sets.setProperty(colDeletedKey, Boolean.toString(colDeleted));
        sets.setProperty(equalKey, Boolean.toString(equal));
        ProductSettings.getInstance2().saveSettings();
    }
}
