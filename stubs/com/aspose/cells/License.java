// Stand-in for Aspose Cells' License, Aspose's own hook for its library key (not this product's licence), written from this project's callers: it checks and unlocks nothing.
package com.aspose.cells;

import java.io.InputStream;

public class License {
    /**
     * Ignores the stream, whereas Aspose Cells reads and applies the license from it.
     */
    public void setLicense(InputStream stream) {
    }
}
