/*
 * A JGraph PortView that adds no behaviour, handing its cell to the base view.
 */
package app.ui;

import org.jgraph.graph.PortView;

/**
 * Port view.
 */
public class CustomPortView extends PortView {

    /**
     * Constructs.
     */
    public CustomPortView(Object cell) {
        super(cell);
    }

}
