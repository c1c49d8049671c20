package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshOnChangeListener2 implements ChangeListener {

    final StoragePanel chartModel;

    RefreshOnChangeListener2(final StoragePanel chartModel)
    {
        this.chartModel = chartModel;
    }

    public void stateChanged(ChangeEvent e)
    {
        chartModel.updateEngineStatus();
    }
}
