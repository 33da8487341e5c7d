package com.soltenia.myx.bean;

/**
 * A document found on the device: name, size in bytes, time as "yyyy-MM-dd HH:mm:ss", path and
 * size as text.
 */
public class FileDataInfo {
    private String fileName;
    private long size;
    private String time;
    private String path;
    private String fileSize;

    public FileDataInfo(String fileName, long size, String time, String path, String fileSize) {
        this.fileName = fileName;
        this.size = size;
        this.time = time;
        this.path = path;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public String getFileSize() {
        return fileSize;
    }
}
