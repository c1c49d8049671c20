/*
 * A typed property that holds a SizeValue, so its text and unit are stored and read together.
 * setSizedValue wraps the pair before handing it to set.
 */
package app.ui;

/**
 * Storage option that holds a size together with its unit.
 */
public class SizedValueColumn extends TypedProperty2<SizeValue>
{
    public SizedValueColumn(String category, String name, String description)
    {
        super(category, name, description, SizeValue.class);
    }

    /**
     * Sets the size and its unit as the option's initial value; null text leaves it empty.
     */
    public void setSizedValue(String text, SizeUnit unit)
    {
        set(new SizeValue(text, unit));
    }
}
