package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class ObservableBinding extends OptionsRegistry implements PropertyChangeListener {

    /**
     * Set while onSourceChanged runs; property changes fired during that time, including its own,
     * are not propagated again.
     */
    private boolean inPropagation = false;

    // delegate - being registered will also "addPropertyListener".
    @Override
    public void register(String name, TypedProperty2 property) {
        super.register(name, property);

        // Every registered property reports its changes back to this binding.
        property.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if (inPropagation) {
            return;
        }

        // Events from sources other than TypedProperty2 are ignored.
        if (evt.getSource() instanceof TypedProperty2) {

            inPropagation = true;

            onSourceChanged((TypedProperty2) evt.getSource());

            inPropagation = false;
        }
    }

    /**
     * Makes the options exclusive: when source is one of them and has just been checked, the
     * others are unchecked. Any other change leaves them as they are.
     */
    protected void groupOptions(TypedProperty2 source, BooleanColumnDefinition... options) {
        boolean grouped = false;
        for (BooleanColumnDefinition option : options) {
            grouped |= option == source;
        }
        if (!grouped || !Boolean.TRUE.equals(source.getValue())) {
            return;
        }
        for (BooleanColumnDefinition option : options) {
            if (option != source) {
                option.setValue(Boolean.FALSE);
            }
        }
    }

    public abstract void onItemChanged(IndexDefinition indexDef);

    public abstract void onItemRemoved(IndexDefinition indexDef);

    protected abstract void onSourceChanged(TypedProperty2 source);
}
