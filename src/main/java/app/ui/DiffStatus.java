/*
 * Lists the four possible results of comparing one object across two servers. Each constant
 * carries a one-letter code, an icon fetched by key when the constant is created, and a localized
 * tooltip with an English fallback. Because toString returns the code, printing a constant shows
 * its letter, such as "D" for BOTH_SAME, and not the constant name.
 */
package app.ui;

import javax.swing.Icon;

/**
 * DiffStatus Enum Class
 *
 */
enum DiffStatus {
    BOTH_DIFFERENT("A", "TABLE_DIFF_BOTH", Messages.get("SchemaDiffRow.Msg-ExistBothServers",
    "Exists on both servers, but they are different")),
    FROM_1_NOT_2("B", "TABLE_DIFF_1NOT2", Messages.get("SchemaDiffRow.Msg-ExistServer1",
    "Exists on server 1 but not server 2")),
    FROM_2_NOT_1("C", "TABLE_DIFF_2NOT1", Messages.get("SchemaDiffRow.Msg-ExistServer2",
    "Exists on server 2 but not server 1")),
    BOTH_SAME("D", "TABLE_DIFF_EQUAL", Messages.get("SchemaDiffRow.Msg-ExistIdentical",
    "Exists on both servers, and they are identical"));
    
    // Attributes
    
    public final Icon icon;
    
    public final String code;
    
    public final String tooltip;
    
    // Methods

    public static DiffStatus[] copyValues() {
    	return values().clone();
    }
    
    public static DiffStatus fromName(String name) {
    	// Matches the constant name, not the code: "BOTH_SAME" returns BOTH_SAME, while "D" throws
    	// IllegalArgumentException.
    	return valueOf(DiffStatus.class, name);
    }
    
    private DiffStatus(String code, String iconCode, String tooltip) {
        this.code = code;
        this.icon = EditorResources.getIcon(iconCode);
        this.tooltip = tooltip;
    }

    @Override
    public String toString() {
    	return code;
    }
}
