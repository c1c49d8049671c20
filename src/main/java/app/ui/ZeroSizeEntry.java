package app.ui;

/**
 * Entry whose time is always 0.
 */
public class ZeroSizeEntry extends TimeSource {

    /**
     * None of the four arguments is kept.
     */
    public ZeroSizeEntry(String name, Long size, Long maxSize, String owner) {
        // No initialization done.
    }

    @Override
    public long getTime() {
        return 0;
    }
}
