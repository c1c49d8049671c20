/*
 * Names the four states a directory-comparison row can take. Each state carries a short code, an
 * icon looked up once when the enum loads, and tooltip text.
 */
package app.ui;

import javax.swing.Icon;

enum DirDiffStatus
{
    BOTH_DIFFERENT ("A", "TABLE_DIFF_BOTH", Messages.get("DirDiffRow.tooltip-ExistsBothDiff","Exists in both directories, but they are different")),
    FROM_1_NOT_2 ("B", "TABLE_DIFF_1NOT2", Messages.get("DirDiffRow.tooltip-ExistsDir1", "Exists in directory 1 but not directory 2")),
    FROM_2_NOT_1 ("C", "TABLE_DIFF_2NOT1", Messages.get("DirDiffRow.tooltip-Exist2", "Exists in directory 2 but not directory 1")),
    BOTH_SAME ("D", "TABLE_DIFF_EQUAL", Messages.get("DirDiffRow.tooltip-ExistsBothIden", "Exists in both directories, and they are identical"));

    DirDiffStatus(String code, String resource, String tootlip)
    {
        this.code = code;
        this.icon = EditorResources.getIcon(resource);
        this.tooltip = tootlip;
    }

    public final Icon icon;
    public final String code;
    public final String tooltip;

    public String toString()
    {
        // The short code, not the constant name, is the display string, so fromName expects names
        // like BOTH_SAME, not codes like D.
        return code;
    }

    public static DirDiffStatus[] valuesCopy()
    {
        return DirDiffStatus.values().clone();
    }

        public static DirDiffStatus fromName(String value) {
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException for null.
            return Enum.valueOf(DirDiffStatus.class, value);
        }
}
