/*
 * Extends ChoiceValues with one public constant, TEST_VALUE.
 */
package app.ui;

public class TestSettings extends ChoiceValues
{
  public static final String TEST_VALUE = "TEST";
}
