/*
 * Contract for objects that report a name and accept a rename, returning a boolean.
 */
package app.ui;

public interface Renameable
{
  public String getName();

  public boolean rename(String newName);
}
