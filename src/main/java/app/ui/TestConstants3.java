/*
 * Holds one public string constant, TEST_TAG, in a ChoiceValues subclass with an empty
 * constructor.
 */
package app.ui;

public class TestConstants3 extends ChoiceValues
{

	public TestConstants3()
	{
	}

	public static final String TEST_TAG = "TEST";
}
