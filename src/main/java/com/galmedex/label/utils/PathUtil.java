package com.galmedex.label.utils;

import com.soltenia.myx.MyApplication;

import java.io.File;

/**
 * Where the label editor keeps its files.
 */
public class PathUtil {
    /** The label drafts, in the app's own storage: one file each, written by LabelView.save. */
    public static String labelDrafts = new File(MyApplication.getContext().getFilesDir(), "labelDrafts").getPath();
}
