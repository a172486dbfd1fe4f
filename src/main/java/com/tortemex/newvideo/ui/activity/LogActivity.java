/*
 * Lists by name the log files found under the logger's directory, and lets a tap open the chosen
 * file as plain text in an app the user picks from a chooser. On Android 7.0 and above the file is
 * shared through a FileProvider content URI with a read grant, and older versions pass a plain
 * file URI. A button opens HybridTestActivity.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.hybrid.core.utils.ConfigureLogger;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.FileUtils;

import java.io.File;
import java.util.List;

public class LogActivity extends BaseFragmentActivity {


    private RecyclerView mLogRecyclerView;
    private Button mJumpToInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        mLogRecyclerView = findViewById(R.id.rv_log);
        mLogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the full paths returned by FileUtils, and each row shows only the
        // file-name part of its path.
        mLogRecyclerView.setAdapter(new LogAdapter(this,FileUtils.getFilesAllName(ConfigureLogger.FILEPATH)));
        mJumpToInput = (Button)findViewById(R.id.bt_jump);
        mJumpToInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LogActivity.this,HybridTestActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Each row binds one path from fileList, and the row's click handler reads the same list again
     * at the position it was bound with.
     */
    public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {


        private Context mContext;
        private List<String> fileList;

        public LogAdapter(Context context,List<String> files){
            mContext = context;
            fileList = files;
        }

        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_log,parent,false);
            return new LogViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LogViewHolder holder, final int position) {
            File file = new File(fileList.get(position));
            holder.mTextView.setText(file.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured when the row is bound; the list is not modified
                    // anywhere in this adapter, so it still names the same file when tapped.
                    String currentPath = fileList.get(position);
                    File currentFile = new File(currentPath);
                    Intent i = new Intent();
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(mContext, "com.elnonor.video.fileprovider", currentFile);//与manifest中provider的authorities对应
                        i.setDataAndType(contentUri, "text/plain");
                    } else {
                        i.setDataAndType(Uri.fromFile(currentFile), "text/plain");
                    }
                    // A chooser lets the user pick the viewer each time instead of falling back to
                    // a remembered default.
                    startActivity(Intent.createChooser(i, "标题"));

                }
            });

        }

        @Override
        public int getItemCount() {
            return fileList.size();
        }

        public class LogViewHolder extends RecyclerView.ViewHolder {

            private TextView mTextView;
            public LogViewHolder(@NonNull View itemView) {
                super(itemView);
                mTextView = itemView.findViewById(R.id.tv_log_file_name);
            }
        }
    }




}
