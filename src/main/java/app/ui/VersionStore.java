/*
 * Keeps two string lists, bindings tagged B and versions tagged V, and converts them to and from
 * comma-separated tag,value pairs. For example bindings [x] and versions [1] give "B,x,V,1,";
 * split drops the trailing empty item, so load reads the same pairs back.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public class VersionStore {
    public static final char BUILTIN_TAG = 'B';
    public static final char VERSION_TAG = 'V';

    /**
     * The getters return these lists themselves, so changes made by callers alter the store.
     */
    private ArrayList<String> versions = new ArrayList<>();
    private ArrayList<String> bindings = new ArrayList<>();

    public void addBinding(String v) {
        bindings.add(v);
    }

    public void addVersion(String v) {
        versions.add(v);
    }

    /**
     * Natural String order, so "10" sorts before "9".
     */
    public void sort() {
        Collections.sort(versions);
        Collections.sort(bindings);
    }

    public ArrayList<String> getBindings() {
        return bindings;
    }

    public ArrayList<String> getVersions() {
        return versions;
    }

    public void load(String s) {
        // Entries are appended to the current lists without clearing them; values must not contain
        // commas, and pairs with an unknown tag are skipped.
        if (s != null && !s.isEmpty()) {
            String[] parts = s.split(",");
            int pos = 0;
            while (pos < parts.length) {
                String tag = parts[pos++];
                String val = parts[pos++];
                switch (tag.charAt(0)) {
                    case BUILTIN_TAG:
                        bindings.add(val);
                        break;
                    case VERSION_TAG:
                        versions.add(val);
                        break;
                }
            }
        }
    }

    public String asString() {
        StringBuilder sb = new StringBuilder();
        for (String b : bindings) {
            sb.append(BUILTIN_TAG).append(',').append(b).append(',');
        }
        for (String v : versions) {
            sb.append(VERSION_TAG).append(',').append(v).append(',');
        }
        return sb.toString();
    }
}
