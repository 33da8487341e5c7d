package com.aspose.words;

import java.io.InputStream;

/**
 * Stand-in for Aspose.Words' License (commercial, not served): it refuses every licence, so the
 * app's licence check stays in force and no conversion runs past it.
 */
public class License {
    public void setLicense(InputStream stream) throws Exception {
        throw new Exception("Aspose.Words licence refused: this stand-in holds no licence");
    }
}
