package com.tortemex.newvideo.business.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.feed.activity.FeedEditActivity;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.topic.activity.TopicSquareActivity;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.imageselector.DevicePhotos;
import com.tortemex.newvideo.imageselector.ImageSelectorCropSecondActivity;
import com.tortemex.newvideo.utils.IntentUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post written from a topic page's edit button is published under that topic; a post's photo cropped on the crop page. */
@RunWith(RobolectricTestRunner.class)
public class FeedPostScreenTest {

    @Test
    public void postWrittenForATopicIsPublishedUnderIt() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        IntentUtils.startFeedEditActivityFromTopic(RuntimeEnvironment.getApplication(), "HarbourLife");
        FeedEditActivity edit = ScreenTexts.next(FeedEditActivity.class);
        // "Add a topic" opens the topic picker: its Cancel at the bar's start, its title in the middle.
        MineTab.touch(edit.findViewById(R.id.ly_add_topic));
        View bar = MineTab.next().getWindow().getDecorView();
        assertEquals(bar.getWidth() / 2f, MineTab.shownApart(bar, R.id.tv_left_title, R.id.title)[1].exactCenterX(), 1);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Pier");
        ((EditText) edit.findViewById(R.id.etContent)).setText("Sunset at the pier");
        MineTab.touch(edit.findViewById(R.id.title_right_text));
        for (int i = 0; i < 50 && !edit.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonObject sent = StubServer.last("POST", "/dynamic").json().getAsJsonObject();
        assertEquals("Sunset at the pier", sent.get("content").getAsString());
        assertEquals("HarbourLife", sent.get("topic").getAsString());
    }

    /** Hands the screen that started `done` the result `done` set. */
    private static void returnTo(Activity caller, Activity done) throws InterruptedException {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        MineTab.settle();
    }

    /**
     * From the launcher (Me, my page, write): two photos picked in the system photo picker (up to 9
     * items), then Edit on the first, opens the crop page, whose 1:1 ratio and Finish hand the post a
     * square crop of the 64x48 photo; with them the add-topic entry opens the topic picker, and Publish
     * uploads the crop and the other photo as picked, posts them, and my page lists the post.
     */
    @Test
    public void postPhotoIsCroppedToTheRatioChosenOnTheCropPage() throws Exception {
        DevicePhotos.install();
        MineTab.signIn("67008898").storeUserInfo();
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tap(main.findViewById(R.id.lyUserCenter));
        Activity mine = MineTab.next();
        MineTab.touch(mine.findViewById(R.id.iv_feed_edit));
        FeedEditActivity edit = (FeedEditActivity) MineTab.next();
        RecyclerView images = edit.findViewById(R.id.imageListView);
        MineTab.touch(images.getChildAt(0));
        Activity picker = MineTab.next();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        assertEquals(9, pick.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));
        // The device's part: the system picker answers with the two photos picked, as clip data.
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/7")));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/8")));
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, picked);
        returnTo(edit, picker);
        // The two picked photos show in their cells before anything is edited.
        for (int i = 0; i < 2; i++) {
            ImageView cell = images.getChildAt(i).findViewById(R.id.imageView);
            assertTrue(VideoScreens.settle(() -> cell.getDrawable() != null));
        }
        MineTab.touch(images.getChildAt(0));
        for (Fragment f : edit.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                MineTab.touch(MineTab.withText(((DialogFragment) f).getDialog().getWindow().getDecorView(), "Edit"));
            }
        }
        ImageSelectorCropSecondActivity crop = (ImageSelectorCropSecondActivity) MineTab.next();
        MineTab.touch(crop.findViewById(R.id.btRadio11));
        MineTab.touch(crop.findViewById(R.id.tvRight));

        assertTrue(crop.isFinishing());
        Intent cropped = shadowOf(crop).getResultIntent();
        assertEquals(48, cropped.getIntExtra("cropWidth", 0));
        assertEquals(48, cropped.getIntExtra("cropHeight", 0));
        assertTrue(new File(cropped.getStringExtra("cropUri")).isFile());

        // With the photo attached the add-topic entry and Publish still show and take a tap at their place.
        returnTo(edit, crop);
        View topic = edit.findViewById(R.id.ly_add_topic);
        assertNotNull(MineTab.withText(topic, "Add a topic"));
        MineTab.touch(topic);
        Activity square = MineTab.next();
        assertTrue(square instanceof TopicSquareActivity);
        // A topic row: icon, name and brief apart.
        CharSequence name = ((android.widget.TextView) square.findViewById(R.id.tvTopicFocusTitle)).getText();
        MineTab.shownApart(MineTab.row(square.getWindow().getDecorView(), name), R.id.ivTopicFocusHeader, R.id.tvTopicFocusTitle, R.id.tvTopicFocusDes);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Pier");
        ((EditText) edit.findViewById(R.id.etContent)).setText("Sunset at the pier");
        View publish = MineTab.withText(edit.getWindow().getDecorView(), "Publish");
        assertTrue(publish.getWidth() > 0 && publish.getHeight() > 0);
        MineTab.touch(publish);
        for (int i = 0; i < 50 && !edit.isFinishing(); i++) {
            MineTab.settle();
        }
        JsonArray posted = StubServer.last("POST", "/dynamic").json().getAsJsonObject().getAsJsonArray("images");
        assertEquals(48, posted.get(0).getAsJsonObject().get("width").getAsInt());
        for (int i = 0; i < 2; i++) {
            assertNotNull(StubServer.last("PUT", posted.get(i).getAsJsonObject().get("attachment_id").getAsString()));
        }
        returnTo(mine, edit);
        assertTrue(ScreenTexts.until(mine, "Sunset at the pier").contains("Sunset at the pier"));
    }
}
