/*
 * Plain holder for a database object's descriptive properties plus its list of column entries.
 * isEmpty treats a null or zero-length name as empty. deepCopy clones the scalar fields by
 * reference and rebuilds the column list from copies of each SqlFragment.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ObjectDefinition implements Cloneable {

    public String name;

    public String schema;

    public String owner;

    public BigDecimal size;

    public String comment;

    public String collation;

    public String charset;

    public String tablespace;

    public String engine;

    /**
     * deepCopy casts every element to SqlFragment, so only SqlFragment instances belong here.
     */
    public ArrayList columns = new ArrayList();

    public boolean isEmpty() {

        boolean empty = false;
        if (name == null || name.length() == 0) {
            empty = true;
        }
        return empty;
    }

    public ObjectDefinition deepCopy() {

        ObjectDefinition copy = null;

        try {
            // Object.clone copies field references, so the copy shares this columns list until it
            // is replaced below.
            copy = (ObjectDefinition)super.clone();
        } catch (Exception e) {
        }

        try {
            if (copy != null) {
                copy.columns = new ArrayList();
                for (int i = 0; i < columns.size(); i++) {
                    copy.columns.add(((SqlFragment)columns.get(i)).copy());
                }
            }
        } catch (Exception e) {
        }

        return copy;
    }
}
