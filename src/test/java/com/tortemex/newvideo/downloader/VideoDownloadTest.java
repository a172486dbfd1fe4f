package com.tortemex.newvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.VideoInfo;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tortemex.newvideo.downloader.bean.Queen;
import com.tortemex.newvideo.serverapi.ServerV2;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A video downloads from the stand-in's media URL into its folder under the download root, beside
 * the metadata JSON the downloaded list reads back (Queen).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    @Test
    public void videoDownloadsBesideItsMetadata() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the device does when the app binds FileDownloader's service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        Gson gson = new Gson();
        ProgramInfo program = gson.fromJson("{\"_id\":\"p1\",\"title\":\"Market Watch\"}", ProgramInfo.class);
        VideoInfo video = gson.fromJson("{\"_id\":\"v1\",\"title\":\"Market Watch: chip shares surge\"}", VideoInfo.class);
        MaterialInfo material = ServerV2.getElnoNorContentApi().material("m_v1").blockingFirst();
        String folder = Queen.makeFilePath(app, program, video);
        Queen.writeVideoJson(app, program, video, Queen.VIDEO_INFO_JSON);

        BaseDownloadTask task = FileDownloader.getImpl().create(material.getUrl_video_hd())
                .setPath(folder + Queen.makeFileName(video));
        task.start();
        for (int i = 0; i < 200 && task.getStatus() != FileDownloadStatus.completed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals(FileDownloadStatus.completed, task.getStatus());
        assertEquals(64 * 1024, new File(task.getTargetFilePath()).length());
        assertEquals("Market Watch: chip shares surge", Queen.readJson(folder, Queen.VIDEO_INFO_JSON, VideoInfo.class).title);
    }
}
