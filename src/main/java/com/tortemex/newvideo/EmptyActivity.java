package com.tortemex.newvideo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started with the launcher action to bring the app's task to the front (e.g. from the floating
 * player's full-screen button); it shows nothing and closes at once, so the page below comes back.
 */
public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
