package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds typed properties in registration order and by key, and copies values between them and an
 * OptionsHolder's option map. load sets each registered property from the holder's map. save
 * builds a fresh map from editable properties and replaces the holder's options with it.
 */
public class OptionsRegistry {
    /**
     * entries keeps every registration in order, while map keeps only the latest property for a
     * key, so registering a key twice lists both.
     */
    private ArrayList<TypedProperty2> entries = new ArrayList<TypedProperty2>();
    private HashMap<String, TypedProperty2> map = new HashMap<String, TypedProperty2>();

    public void register(String key, TypedProperty2 option) {
        map.put(key, option);
        entries.add(option);
    }

    public void load(OptionsHolder holder) {
        if (holder != null) {
            Map<String, ?> settings = holder.getOptions();
            if (settings != null) {
                // A key missing from the settings sets that property to null; a null holder or
                // null settings changes nothing.
                for (String key : map.keySet()) {
                    Object value = settings.get(key);
                    TypedProperty2 option = map.get(key);
                    option.setValue(value);
                }
            }
        }
    }

    /**
     * holder must not be null; properties that are not editable are left out of the new map, not
     * carried over from the old one.
     */
    public void save(OptionsHolder holder) {
        HashMap<String, Object> newOptions = new HashMap<String, Object>();
        Map<String, ?> oldOptions = holder.getOptions();
        for (String key : map.keySet()) {
            TypedProperty2 el = map.get(key);
            if (el.isEditable()) {
                newOptions.put(key, el.getValue());
            }
        }
        holder.setOptions(newOptions);
    }

    /**
     * Radio-style grouping: when source is a Boolean column set to true, every other member of set
     * becomes false; a false or non-Boolean source changes nothing.
     */
    protected void clearOthers(TypedProperty2 source,
                               BooleanColumnDefinition... set) {
        if (!(source instanceof BooleanColumnDefinition)) return;
        BooleanColumnDefinition b = (BooleanColumnDefinition) source;
        if (!b.booleanValue()) return;
        for (BooleanColumnDefinition option : set) {
            if (option != source) option.setValue(false);
        }
    }

    public List<TypedProperty2> list() {
        return entries;
    }

    /**
     * The copy maps keys to the property objects, not their values; changing the map itself leaves
     * the registry unchanged.
     */
    public Map<String, Object> map() {
        HashMap<String, Object> copy = new HashMap<String, Object>();
        for (String key : map.keySet()) {
            copy.put(key, map.get(key));
        }
        return copy;
    }
}
