/*
 * Checked exception carrying a dialog title and a license type code alongside its message. Only
 * expired and permanent have query methods; TYPE_INVALID shows as both returning false.
 */
package app.ui;

public class LicenseException extends Exception {

  private String _title = "";
  private int _type = TYPE_PERMANENT;

  public static final int TYPE_PERMANENT = 0;
  public static final int TYPE_EXPIRED = 1;
  public static final int TYPE_INVALID = 2;

  public LicenseException(int type, String title, String message) {
    super(message);
    _type = type;
    setTitle(title);
  }

  public String getTitle() {
    return _title;
  }

  public void setTitle(String title) {
    _title = title;
  }

  public boolean isExpired() {
    return _type == TYPE_EXPIRED;
  }

  public boolean isPermanent() {
    return _type == TYPE_PERMANENT;
  }

}
