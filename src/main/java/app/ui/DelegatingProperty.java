/*
 * A list-choice column for a table properties panel whose value is read from and written straight
 * to a SqlAttribute, so the column keeps no value of its own.
 */
package app.ui;

class DelegatingProperty extends ListChoiceColumn<String>
{
    final TablePropertiesPanel owner;
    
    final SqlAttribute delegate;
    
    DelegatingProperty(TablePropertiesPanel owner, String key, String displayName, Class type, String[] choices, SqlAttribute attribute)
    {
        super(key, displayName, type, choices);
        this.owner = owner;
        this.delegate = attribute;
    }
    
    @Override
    public Object getValue()
    {
        return delegate.getValue();
    }
    
    @Override
    public void setValue(Object value)
    {
        delegate.setValue(value);
    }
}
