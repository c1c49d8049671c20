/*
 * Catalog entry whose category and name come from the constructor, while type, sequence, text and
 * the two extra strings are public fields set afterwards. As a SchemaObject4 it reports its
 * category as qualifier and always shows the shared error label as its display name.
 */
package app.ui;

/**
 * A named item in a catalog
 */
public class ErrorListEntry extends SchemaObject4 implements Cloneable {
    
    /**
     * This label is looked up once, when the class loads, and every instance shares it.
     */
    public static final String TYPE_ERROR = Messages.get("type.Error", "Error");
    
    /**
     * The resource category
     */
    public String category;
    
    /**
     * The name of the metadata
     */
    public String _name;
    
    /**
     * The type of the metadata
     */
    public String _type;
    
    /**
     * The sequence
     */
    public String _sequence;
    
    /**
     * Additional strings
     */
    public String extraA;
    public String extraB;

    /**
     * The text
     */
    public String _text;

    /**
     * Constructor
     * @param category the category
     * @param name the item name
     */
    public ErrorListEntry(String category, String name) {
        // Only category and name are set here; _type, _sequence, extraA, extraB and _text stay
        // null until assigned.
        this.category = category;
        _name = name;
    }
    
    /**
     * Get the name
     * 
     * @return the name
     */
    @Override
    public String getName() {
        return _name;
    }
    
    /**
     * Get the qualifier
     * 
     * @return the qualifier
     */
    @Override
    public String getQualifier() {
        // The category serves as the qualifier.
        return category;
    }

    /**
     * Get the display name
     * 
     * @return the type label
     */
    @Override
    public String getDisplayName() {
        // Every instance reports the error type label as its display name, whatever _type holds.
        return TYPE_ERROR;
    }
}
