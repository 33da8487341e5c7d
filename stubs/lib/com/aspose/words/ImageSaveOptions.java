package com.aspose.words;

/**
 * Stand-in for Aspose.Words' ImageSaveOptions: the settings the app gives for saving a page as an
 * image. There is no engine to apply them (see License and Document), so the setters keep nothing.
 */
public class ImageSaveOptions extends SaveOptions {
    public ImageSaveOptions(int saveFormat) {
    }

    public void setPrettyFormat(boolean value) {
    }

    public void setUseAntiAliasing(boolean value) {
    }

    public void setUseHighQualityRendering(boolean value) {
    }

    public void setUseGdiEmfRenderer(boolean value) {
    }

    public void setUpdateLastSavedTimeProperty(boolean value) {
    }

    public void setUpdateFields(boolean value) {
    }

    public void setPageIndex(int value) {
    }
}
