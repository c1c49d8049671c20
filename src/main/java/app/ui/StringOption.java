package app.ui;

/**
 * The StringOption class defines new String type option.
 */
public class StringOption extends ListChoiceColumn<String> {
    /**
     * Creates a string option with specified key, name, description and possible values.
     *
     * @param optionKey    the option key
     * @param optionName   the option short name
     * @param description  the option detailed description
     * @param values       possible string values
     */
    public StringOption(String optionKey, String optionName, String description, String[] values) {
        // Constructors without isStrict leave strictness as the editor starts it.
        super(optionKey, optionName, description, String.class, values);
    }
    /**
     * Creates a string option with specified key, name and possible values.
     *
     * @param optionKey    the option key
     * @param optionName   the option short name
     * @param values       possible string values
     */
    public StringOption(String optionKey, String optionName, String[] values) {
        super(optionKey, optionName, String.class, values);
    }

    /**
     * Creates a string option with specified key, name, description and possible values.
     * Strict parameter defines whether options editor allows to set only declared values.
     *
     * @param optionKey    the option key
     * @param optionName   the option short name
     * @param description  the option detailed description
     * @param values       possible string values
     * @param isStrict     whether option allows only list values
     */
    public StringOption(String optionKey, String optionName, String description, String[] values, boolean isStrict) {
        super(optionKey, optionName, description, String.class, values);
        // Strictness is applied only after the superclass constructor has run.
        setStrict(isStrict);
    }

    /**
     * Creates a string option with specified key, name and possible values.
     * Strict parameter defines whether options editor allows to set only declared values.
     *
     * @param optionKey    the option key
     * @param optionName   the option short name
     * @param values       possible string values
     * @param isStrict     whether option allows only list values
     */
    public StringOption(String optionKey, String optionName, String[] values, boolean isStrict) {
        super(optionKey, optionName, String.class, values);
        setStrict(isStrict);
    }

    /**
     * Sets whether option's value is limited to the possible values list.
     *
     * @param isStrict whether option value can be set to any arbitrary value or only from the list.
     */
    public void setStrict(boolean isStrict) {
        // The flag lives on the editor returned by getEditor2, not on this option.
        getEditor2().setStrict(isStrict);
    }

    /**
     * Returns a current option value converted to String.
     *
     * @return a current value converted to String
     */
    public String getValueString() {
        // Any value type is turned into text with toString. Null stays null, not "null".
        Object val = getValue();
        return val == null ? null : val.toString();
    }
}
