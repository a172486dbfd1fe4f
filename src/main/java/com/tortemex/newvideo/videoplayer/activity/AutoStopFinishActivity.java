package com.tortemex.newvideo.videoplayer.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tortemex.newvideo.R;

/**
 * Shown when the sleep timer (AutoStopManager) has stopped playback; its button closes it.
 */
public class AutoStopFinishActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_stop_finish);
        findViewById(R.id.btn_auto_stop_ok).setOnClickListener(v -> finish());
    }
}
