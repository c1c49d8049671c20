/*
 * Plain holder of a storage object's name, type, tablespace and sizes.
 */
package app.ui;

import java.math.BigDecimal;

public class ObjectStorage {

    public String name;
    public String type;
    public String tablespace;
    public BigDecimal initialSize;
    public BigDecimal maxSize;
}
