/*
 * Charset record whose string form is only its charset name.
 */
package app.ui;

public class CharsetInfo
{
  public String _charsetName;
  public String _description;
  public String displayName;
  public int order;

  @Override
  public String toString()
  {
    return _charsetName;
  }
}
