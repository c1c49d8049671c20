/*
 * ChoiceValues subtype whose only addition is the constant defaultTag "TEST".
 */
package app.ui;

public class TestSettings3 extends ChoiceValues {

    public static final String defaultTag = "TEST";

}
