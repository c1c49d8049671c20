/*
 * Holds one row of values keyed by column name in a map, with optional ColumnStructure metadata.
 * When metadata is present it supplies the column names and count; otherwise the map keys do.
 * Reading by index goes through the metadata to a name and then to the map.
 */
package app.ui;

import java.util.HashMap;

public class DataRow {
  private ColumnStructure metadata;
  private HashMap<String,Object> values;

  public DataRow(ColumnStructure metadata) {
    this(metadata, new HashMap<String,Object>());
  }

  /**
   * The given map is stored as is, so later changes by the caller show up in this row.
   */
  public DataRow(ColumnStructure metadata, HashMap<String,Object> values) {
    this.metadata = metadata;
    this.values = values;
  }

  /**
   * Metadata stays null here, so get(int) would throw a NullPointerException on a row built this
   * way.
   */
  public DataRow() {
    this.values = new HashMap<String,Object>();
  }



  public ColumnStructure getMetadata() {
    return this.metadata;
  }

  public String[]getColumnNames() {
    if (this.metadata == null) {
      return values.keySet().toArray(new String[values.size()]);
    } else {
      return metadata.getColumnNames();
    }
  }

  public int getColumnCount() {
    int count = 0;
    if (this.metadata != null) {
      count = this.metadata.getColumnCount();
    } else {
      count = this.values.size();
    }
    return count;
  }

  @Override
  public String toString() {
    StringBuilder str = new StringBuilder();
    // HashMap iteration order is unspecified, so the column order is not fixed; for example {a=1,
    // b=null} prints "1",NULL or NULL,"1".
    for (Object value : this.values.values()) {
      if (str.length() > 0) {
        str.append(',');
      }
      if (value == null) {
        str.append("NULL");
      } else {
        str.append('"');
        str.append(value);
        str.append('"');
      }
    }
    return str.toString();
  }

  public Object get(int index) {
    return get(getMetadata().getColumnName(index));
  }

  public Object get(String key) {
    return this.values.get(key);
  }

  public void set(String key, Object value) {
    this.values.put(key, value);
  }

  /**
   * Only Integer values or parsable strings convert: "42" gives 42, while "4x" or a Long value
   * gives the default.
   */
  public int getInt(String key, int unknown) {
    int intValue = unknown;
    Object value = get(key);
    if (value instanceof Integer) {
      intValue = ((Integer) value).intValue();
    } else if (value instanceof String) {
      try {
        intValue = Integer.parseInt((String) value);
      } catch (Exception e) {
        // not a number: keep the default
      }
    }
    return intValue;
  }

  public String getString(String key) {
    Object value = get(key);
    return value == null ? null : value.toString();
  }

}
