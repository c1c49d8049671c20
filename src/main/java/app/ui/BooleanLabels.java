/*
 * Holds two constants read from Messages, passing "True" and "False" as the default texts.
 */
package app.ui;

/**
 * The localized labels that the security tables show for a true or false flag, resolved once
 * when the class loads.
 */
public class BooleanLabels {
  public static final String TRUE_LABEL = Messages.get("BooleanLabels.TRUE_LABEL", "True");
  public static final String FALSE_LABEL = Messages.get("BooleanLabels.FALSE_LABEL", "False");
}
