/*
 * Lists the theme choices for the options and gives renderers colors read through UIManager from
 * the installed look and feel. getCurrent maps the stored appearance setting back to an enum
 * value. The color methods look up their UIManager keys on every call, so they follow a
 * look-and-feel change. Derived colors are built with GuiUtils.blendColor.
 */
package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.UIManager;

/**
 * The look of the application that the options offer, and the colors that the renderers take from
 * the installed look and feel.
 */
public enum ColorTheme implements PropertyProvider {
    /**
     * The only theme, and also the one getCurrent falls back to.
     */
    LOOK_AQUA("aqua", Messages.get("ColorTheme.Aqua", "Aqua"));

    /**
     * The value saved under the appearance setting and matched by getCurrent.
     */
    private final String property;
    private final String displayText;

    ColorTheme(String property, String displayText) {
        this.property = property;
        this.displayText = displayText;
    }

    @Override
    public String getProperty() {
        return property;
    }

    @Override
    public String toString() {
        // Returns the localized label, so combo boxes show it rather than the constant's name.
        return displayText;
    }

    public static ArrayList getAvailable() {
        // A new mutable list on each call, so callers can change it without touching the enum.
        return new ArrayList(Arrays.asList(values()));
    }

    /** The theme stored in the settings; LOOK_AQUA when none or an unknown one is stored. */
    public static ColorTheme getCurrent() {
        // A missing setting gives null, which matches no theme's property, so the fallback is
        // taken.
        String stored = ProductSettings.getProperties().getProperty(AppProperties.APPEARANCE_LAF);
        for (ColorTheme theme : values()) {
            if (theme.property.equals(stored)) {
                return theme;
            }
        }
        return LOOK_AQUA;
    }

    /** ratio is the weight of the first color out of 255. */
    public static Color blend(int ratio, Color color1, Color color2) {
        return GuiUtils.blendColor(ratio, color1, color2);
    }

    /** A shade of the base color toward the given one; ratio is the weight of the base out of 255. */
    public static Color deriveColor(int ratio, Color base, Color color) {
        return blend(ratio, base, color);
    }

    public static Color focusForeground() {
        // UIManager returns null for a key the installed look and feel does not define.
        return UIManager.getColor("Tree.selectionForeground");
    }

    public static Color focusBackground() {
        return UIManager.getColor("Tree.selectionBackground");
    }

    public static Color normalForeground() {
        return UIManager.getColor("Tree.textForeground");
    }

    public static Color normalBackground() {
        return UIManager.getColor("Tree.textBackground");
    }

    /** The selection of a tree that does not have the focus: half way to the plain background. */
    public static Color selectionBackground() {
        return blend(128, focusBackground(), normalBackground());
    }

    public static Color getPanelBackground() {
        return UIManager.getColor("Panel.background");
    }

    public static Color getReadOnlyBackground() {
        return UIManager.getColor("TextField.inactiveBackground");
    }

    public static Color getGridColor() {
        return UIManager.getColor("Table.gridColor");
    }

    public static Color getBackground() {
        return UIManager.getColor("Table.background");
    }

    public static Color getForeground() {
        return UIManager.getColor("Table.foreground");
    }

    public static Color getDefaultForeground() {
        return getForeground();
    }

    public static Color getTextColor() {
        return getForeground();
    }

    /** The background that result rows are shaded from. */
    public static Color getBaseColor() {
        return getBackground();
    }

    public static Color getRowAlpha() {
        // Returns the table background unchanged; no alpha is applied.
        return getBackground();
    }
}
