package app.ui;

/**
 * No-op handler.
 */
public class NoOpHandler extends ThresholdDispatcher {

    /**
     * Constructs a new instance of the no-op handler.
     */
    public NoOpHandler() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispatch(TimeSource source) {
        // no-op
    }

}
