/*
 * Builds a ShareBoardManager on a real FragmentActivity and shows its board as a dialog. The test
 * finds the copy-link item by its label, clicks it, and then reads the system clipboard and the
 * share callback. withText walks the dialog's view tree depth first to find that label.
 */
package com.elnonor.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.share.content.SimpleBaseInfoShareContent;
import com.elnonor.share.manager.ShareBoardManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The share board of a video: its "Copy link" item puts the video's share page link (with the
 * copy channel r06) on the clipboard and reports the share as done.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardCopyLinkTest {

    /**
     * Returns the first view, in depth-first child order, that is a TextView whose text equals
     * text exactly; returns null if none matches. contentEquals compares against any CharSequence,
     * so styled text matches too.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void copyLinkCopiesTheSharePageAndReportsSuccess() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Gson builds the item from JSON, so its fields are set the way a server response would
        // set them.
        BaseInfo video = new Gson().fromJson("{\"_id\":\"v1\",\"resource_type\":\"video\",\"title\":\"Harbour at dawn\"}", BaseInfo.class);
        // A one-element array lets the lambda record the callback, since a captured local must be
        // effectively final.
        boolean[] shared = {false};
        ShareBoardManager manager = new ShareBoardManager(activity)
                .setShareContent(new SimpleBaseInfoShareContent(video))
                .setShareCallBack(() -> shared[0] = true)
                .addCopyLinkItem();

        manager.showShareBoardDialog(activity.getSupportFragmentManager());
        // The dialog fragment is committed through the main looper, so its views exist only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        // The label's parent is the view that gets clicked, as the item's listener sits on the
        // whole item.
        View title = withText(manager.getShareBoardDialog().getDialog().getWindow().getDecorView(), "Copy link");
        ((View) title.getParent()).performClick();

        String copied = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // Only the link's start and end are fixed; the time value between them is not checked.
        assertTrue(copied, copied.startsWith("https://" + GenerateShareUrl.cdnShare + "/video.html?id=v1&time="));
        assertTrue(copied, copied.endsWith("&channelID=r06&channelCode=r06"));
        assertEquals(true, shared[0]);
    }
}
