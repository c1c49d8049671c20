/*
 * Adds a single constant, the "TEST" type string, to ChoiceValues.
 */
package app.ui;

public class TestMarker extends ChoiceValues
{
  public static final String TEST_TYPE = "TEST";
}
