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

    public abstract void onItemChanged(IndexDefinition indexDef);

    public abstract void onItemRemoved(IndexDefinition indexDef);

    protected abstract void onSourceChanged(TypedProperty2 source);
}
