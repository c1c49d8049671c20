/*
 * Extends ChoiceValues with a single string constant, TEST_LABEL.
 */
package app.ui;

public class TestConstants
	extends ChoiceValues
{
	public static final String TEST_LABEL = "TEST";

}
