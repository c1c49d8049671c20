/*
 * Holds a name, a value and a label, and displays only the name through toString.
 */
package app.ui;

public class NamedItem6
{
  public String _name;
  public String value;
  public String label;
  
  public NamedItem6(String name)
  {
    _name = name;
  }
  
  @Override
  public String toString() {
    return _name;
  }
}
