/*
 * Reacts to system DownloadManager broadcasts by looking up the download named in the intent and
 * logging its status. Only a successful download does further work. The finished file's local path
 * is read, and the name is cut at its last hyphen. The file is then moved into an ABVideoCache
 * folder under the app's external cache directory, replacing any file already there.
 */
package com.ab.ads.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.bellalor.commonlib.utils.LogUtils;

import java.io.File;

/**
 * 接收系统下载相关广播，记录下载状态，下载成功后将文件重命名到视频缓存目录
 */
public class DownloadMangerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DownloadManager.Query query = new DownloadManager.Query();
		long downloadIdFilter = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		query.setFilterById(downloadIdFilter);
		DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);

		Cursor cursor = downloadManager.query(query);

		if (cursor.moveToFirst()){
			int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status){
				case DownloadManager.STATUS_PAUSED:
					LogUtils.e("DOWNLOAD","STATUS_PAUSED",true);
					break;
				case DownloadManager.STATUS_PENDING:
					LogUtils.e("DOWNLOAD","STATUS_PENDING",true);
					break;
				case DownloadManager.STATUS_RUNNING:
					LogUtils.e("DOWNLOAD","STATUS_RUNNING",true);
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
					LogUtils.e("DOWNLOAD","STATUS_SUCCESSFUL",true);
					String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					String cacheFile;
					// Above API 23 the path comes from parsing the local URI; on API 23 and below
					// the local filename column is read instead.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
						cacheFile = Uri.parse(uri).getPath();
					}else{
						cacheFile = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
					}
					// strip the suffix after the last "-" from the downloaded file name
					String fileName =  cacheFile.substring(cacheFile.lastIndexOf("/")+1);
					// Cuts at the last hyphen, so abc.mp4-17 becomes abc.mp4; a name such as
					// my-clip.mp4 with no added suffix would become my.
					if (fileName.contains("-")){
						fileName = fileName.substring(0,fileName.lastIndexOf("-"));
					}

					String dirPath =  context.getExternalCacheDir().getAbsolutePath()+"/ABVideoCache";
					File newFile = new File(dirPath+"/"+fileName);
					File originFile =  new File(cacheFile);
					// When the download already sits at the target path, compared ignoring case,
					// nothing is moved.
					if(newFile.getPath().equalsIgnoreCase(originFile.getPath())){
						LogUtils.e("DOWNLOAD","download success:"+originFile.getAbsolutePath(),true);
					}else{
						// The existing target is deleted first so the rename can take its place.
						// The rename's boolean result is only logged, and File.renameTo can fail,
						// for example across file systems.
						if(newFile.exists()){
							newFile.delete();
						}
						LogUtils.e("DOWNLOAD","重命名状态："+originFile.renameTo(newFile)+"   origin  "+originFile.getAbsolutePath()+"  file:"+newFile.getAbsolutePath(),true);
					}
					break;
				case DownloadManager.STATUS_FAILED:
					LogUtils.e("DOWNLOAD","STATUS_FAILED",true);
					break;
			}
			cursor.close();
		}

	}

}
