package com.aspose.words;

import java.io.OutputStream;

/**
 * Stand-in for Aspose.Words' Document (commercial, not served; a whole document engine that is not
 * rebuilt). The app opens a Document only after License accepted, which the stand-in License never
 * does; opening one anyway fails.
 */
public class Document {
    public Document(String fileName) throws Exception {
        throw new Exception("Aspose.Words is not available: no licence");
    }

    public int getPageCount() {
        throw new UnsupportedOperationException();
    }

    public void setShadeFormData(boolean value) {
        throw new UnsupportedOperationException();
    }

    public void setRemovePersonalInformation(boolean value) {
        throw new UnsupportedOperationException();
    }

    public void setTrackRevisions(boolean value) {
        throw new UnsupportedOperationException();
    }

    public void save(OutputStream stream, int saveFormat) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void save(OutputStream stream, SaveOptions saveOptions) throws Exception {
        throw new UnsupportedOperationException();
    }
}
