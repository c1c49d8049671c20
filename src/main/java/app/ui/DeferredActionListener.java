/*
 * Wraps an action so that a SeriesChartTypeTask runs later on the Swing event thread; the task
 * gets this listener, whose host view and index fields carry the context.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public class DeferredActionListener
    implements ActionListener
{

    AbstractChartView host;
    int index;

    public DeferredActionListener(AbstractChartView chartPanel, int pFieldIndex)
    {
        host = chartPanel;
        index = pFieldIndex;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        SwingUtilities.invokeLater(new SeriesChartTypeTask(this));
    }
}
