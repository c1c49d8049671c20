/*
 * Editable login entry that wraps an optional PriorityLabel: rank starts from the label's
 * priority, and toRecord writes it back, or builds a new label when there is none.
 */
package app.ui;

import javax.swing.Icon;

public class LoginEntry3 implements Cloneable {
  public String loginName = "";
  public String secret = "";
  public int rank = 0;
  public PriorityLabel model = null;

  public LoginEntry3(String loginName, String secret, PriorityLabel model) {
    this.loginName = loginName;
    this.secret = secret;
    this.model = model;
    if (this.model != null) {
      rank = model.priority;
    }
  }

  public PriorityLabel toRecord()  {
    if (model != null) {
      // Changes the wrapped label in place rather than returning a copy.
      model.priority = rank;
      return model;
    }

    return new PriorityLabel(loginName, secret, rank, false, false);
  }

  public static Icon loginIcon() {
    return EditorResources.getIcon("TABLE_LOGINS");
  }

  /**
   * Determines if the two entries have different ranks
   */
  public static boolean hasDifferentRank(LoginEntry3 old, LoginEntry3 aNew) {
    if (old.rank != aNew.rank) {
      return true;
    }

    return false;
  }

  public LoginEntry3 copy() {
    LoginEntry3 copy = null;

    try {
      copy = (LoginEntry3)super.clone();
      if (model != null) {
        // Deep-copies the label so that calling toRecord on the copy leaves the original's label
        // unchanged.
        copy.model = model.copy();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return copy;
  }

}
