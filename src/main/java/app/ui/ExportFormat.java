/*
 * The export targets. copyValues returns a copy of the constants array. fromName throws
 * IllegalArgumentException for a name that matches no constant exactly.
 */
package app.ui;

public enum ExportFormat
{
  CSV, INSERT, XML, HTML, EXCEL;

  public static ExportFormat[] copyValues()
  {
    return values().clone();
  }

  public static ExportFormat fromName(String name)
  {
    return Enum.valueOf(ExportFormat.class, name);
  }
}
