/*
 * Groups two lists of schema objects with a map between them. The constructor goes through the
 * setters, so each null argument becomes an empty ArrayList or HashMap and no getter returns null.
 * The setters store the passed list or map itself, and the getters hand that same object back, so
 * changes made through either side are shared.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMappingSet {
    private List<SchemaObject4> primaryItems;
    private List<SchemaObject4> secondaryItems;
    private Map<SchemaObject4, SchemaObject4> mapping;

    public KeyMappingSet(List<SchemaObject4> primaryItems, List<SchemaObject4> secondaryItems, Map<SchemaObject4, SchemaObject4> mapping) {
        setPrimaryItems(primaryItems);
        setSecondaryItems(secondaryItems);
        setMapping(mapping);
    }

    public List<SchemaObject4> getPrimaryItems() {
        return primaryItems;
    }

    public List<SchemaObject4> getSecondaryItems() {
        return secondaryItems;
    }

    public Map<SchemaObject4, SchemaObject4> getMapping() {
        return mapping;
    }

    public void setPrimaryItems(List<SchemaObject4> primaryItems) {
        this.primaryItems = primaryItems == null ? new ArrayList<SchemaObject4>() : primaryItems;
    }

    public void setSecondaryItems(List<SchemaObject4> secondaryItems) {
        this.secondaryItems = secondaryItems == null ? new ArrayList<SchemaObject4>() : secondaryItems;
    }

    public void setMapping(Map<SchemaObject4, SchemaObject4> mapping) {
        this.mapping = mapping == null ? new HashMap<SchemaObject4, SchemaObject4>() : mapping;
    }
}
