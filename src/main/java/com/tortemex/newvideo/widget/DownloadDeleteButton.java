/*
 * Deletes downloaded videos for the chosen entries, each named relative to the download folder, on
 * an io thread. Inside each chosen directory, every subdirectory that directly holds an .mp4 file
 * is removed through Queen.deleteFiles; other content is left alone.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortemex.newvideo.downloader.bean.Queen;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;

/**
 * 类描述：删除按钮
 */
public class DownloadDeleteButton extends AppCompatTextView {

    public DownloadDeleteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DownloadDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadDeleteButton(Context context) {
        super(context);
    }


    /**
     * 在后台线程中删除所选下载目录下含有mp4文件的子目录
     */
    public void deleteDownloadItem(String[] arrPath) {
        // Each name becomes a File under the download folder; for example "abc" resolves to the
        // download folder path plus "/abc".
        Observable.fromArray(arrPath)
                .subscribeOn(Schedulers.io())
                .map(path -> new File(Queen.getVideoDownLoadFolderPath(getContext()) + "/" + path))
                .flatMap(file -> {
                    deleteSelectVideo(file, "");
                    return Observable.just(file);
                })
                .subscribe(file -> {
                }, Throwable::printStackTrace);

    }

    private void deleteSelectVideo(File file, String parentDir) {
        // The isDirectory check comes first, so listFiles is only called on a directory.
        if (file.isDirectory() && file.listFiles().length > 0) {
            for (File newJsonFile : file.listFiles()) {
                // Only subdirectories with at least one direct .mp4 child are deleted; deeper
                // nesting is not searched.
                if (newJsonFile.isDirectory() && newJsonFile.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        return f.getName().endsWith(".mp4");
                    }
                }).length > 0) {
                    Queen.deleteFiles(newJsonFile);
                }
            }
        }
    }
}
