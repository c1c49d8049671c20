package app.ui;

/**
 * This adds only the TEST_VALUE constant to ChoiceValues.
 */
public class TestSettings2 extends ChoiceValues {
    /**
     * Test value.
     */
    public static final String TEST_VALUE = "TEST";

    /**
     * Create new instance.
     */
    public TestSettings2() {
        super();
    }
}
