/*
 * Labels for the role grants panel, resolved once when the class is initialised. Two reuse shared
 * UiStrings values. The others come from Messages, with English fallbacks used when no translation
 * is found.
 */
package app.ui;

/**
 * Texts of the role grants panel, which lists the server users beside one role's grants.
 */
public final class PanelText {
    public static final String GENERAL_TAB = UiStrings.GENERAL_TAB;
    public static final String NAME_LABEL = UiStrings.NAME_LABEL;
    public static final String INFO_LABEL = Messages.get("PanelText.INFO_LABEL", "Info:");
    public static final String FILTER_LABEL = Messages.get("PanelText.FILTER_LABEL", "Filter:");
    public static final String FILTER_TITLE = Messages.get("PanelText.FILTER_TITLE", "Filter");
    public static final String TABLE_LABEL = Messages.get("PanelText.TABLE_LABEL", "Users:");

    /**
     * Private, so the class is only a holder of constants.
     */
    private PanelText() {
    }
}
