/*
 * Plain holder of five public string fields, with no behavior.
 */
package app.ui;

public class ItemDescriptor {
  public String schemaName;
  public String subtype;
  public String detail;
  public String objectName;
  public String _type;
}
