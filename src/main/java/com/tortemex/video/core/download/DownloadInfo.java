/*
 * Plain mutable record that the caller fills and DownloadQueue updates while the download runs,
 * with toString for logging.
 */
package com.tortemex.video.core.download;

/**
 * One file to download: where from, where to, its group and its state. The state values are also
 * the message codes the queue sends to the download's handler.
 */
public class DownloadInfo {

    /**
     * A handler can switch on msg.what using these same values.
     */
    public static final int STATE_DOWNLOADING = 100;
    public static final int STATE_WAITING = 101;
    public static final int STATE_COMPLETED = 103;
    public static final int STATE_FAILED = 104;

    /**
     * Key under which DownloadQueue stores this record; two records with the same id replace each
     * other there.
     */
    private int id;
    private String url;
    private String name;
    private String path;
    private String group;
    /**
     * Set to STATE_WAITING when queued, then DOWNLOADING, then COMPLETED or FAILED, written from
     * the queue's worker thread.
     */
    private int state;
    /**
     * Percent from 0 to 100; it stays 0 when the server sends no length and is set to 100 on
     * completion.
     */
    private int progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", url='" + url + "', name='" + name + "', path='" + path
                + "', group='" + group + "', state=" + state + ", progress=" + progress + '}';
    }
}
