package app.ui;

/**
 * <p>This class represents and item that can be localizable.</p><br>
 */
public class LocalizedItem implements Comparable<LocalizedItem> {

    //The name to store in database
    private String name;
    //The localized name to display
    private String localizedName;

    public LocalizedItem(String name, String localizedName) {
        this.name = name;
        this.localizedName = localizedName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    /**
     * Compares the localized names in order to be able to cover multi languages in the items to compare
     *
     * @param o item to compare
     * @return the result of comparing the localized names
     */
    @Override
    public int compareTo(LocalizedItem o) {
        // Orders by String.compareTo on display text, which is case-sensitive by UTF-16 value
        // rather than locale collation; a null localized name throws NullPointerException.
        return this.localizedName.compareTo(o.getLocalizedName());
    }
}
