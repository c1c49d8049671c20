/*
 * Three mutable collections for completion lookups. They are created empty and returned by
 * reference, so callers fill them directly, and clearAll empties all three together.
 */
package com.torsalor.aquaeditor.sql;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.SchemaGroup;
import app.ui.TableInfo2;

/**
 * Lookups for one document or connection: schema groups keyed "database.schema", tables keyed
 * "database.schema.table", and extra items added when schemas are included.
 */
class AutoCompleteCache {
    /**
     * A raw list, so this class fixes no element type.
     */
    List items;
    Map<String, SchemaGroup> schemaCache;
    Map<String, TableInfo2> tableCache;

    AutoCompleteCache() {
		items = new ArrayList();
		schemaCache = new HashMap<String, SchemaGroup>();
		tableCache = new HashMap<String, TableInfo2>();
    }

    List getItems() {
		return items;
    }

    Map<String, SchemaGroup> getSchemaCache() {
		return schemaCache;
    }

    Map<String, TableInfo2> getTableCache() {
		return tableCache;
    }

    /**
     * Clears in place, so references handed out earlier stay valid and see the empty state.
     */
    void clearAll() {
		items.clear();
		schemaCache.clear();
		tableCache.clear();
    }
}
