/*
 * Holds connection fields as public strings whose identity rests on key alone; copy returns a
 * shallow field-by-field clone, or null if cloning throws.
 */
package app.ui;

import java.util.Objects;

public class ConnectionSettings4 implements Cloneable {
  public String serverName;

  public String key;

  public String userName;

  public String password;

  public String role;

  public String databaseName;

  @Override
  public boolean equals(Object se) {
    // Only key is compared, so settings differing in every other field are equal, and two null
    // keys are equal too.
    if (se instanceof ConnectionSettings4 && Objects.equals(((ConnectionSettings4) se).key, this.key)) {
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.key);
  }

  public boolean isEmpty() {
    boolean isEmpty = false;

    if (this.key == null || this.key.length() == 0) {
      isEmpty = true;
    }

    return isEmpty;
  }

  public ConnectionSettings4 copy() {
    ConnectionSettings4 cs = null;

    try {
        cs = (ConnectionSettings4) super.clone();
    }
    catch (Exception e) {
    }

    return cs;
  }
}
