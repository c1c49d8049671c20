/*
 * Choice values subclass that adds one public constant, the label TEST.
 */
package app.ui;

public class TestConstants2 extends ChoiceValues {
    public static final String testLabel = "TEST";
}
