package com.tortemex.newvideo.business.mine.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.topic.ResourceInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.article.api.ArticleApi;
import com.tortemex.newvideo.business.awhile.ShortVideoTest;
import com.tortemex.newvideo.business.feed.activity.FeedEditActivity;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.utils.IntentUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing: the mine tab's "share the app" shows the server's share cards and hands the chosen card's
 * poster to the system share sheet; a page's share image shows above a board whose "copy link"
 * copies the page's link, a content's share image above a board that quotes the content.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    private final ByteArrayOutputStream gallery = new ByteArrayOutputStream();

    /** The device's picture store, which takes the saved image. */
    @Before
    public void mediaStore() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        shadowOf(resolver).setNextDatabaseIdForInserts(1);
        shadowOf(resolver).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
    }

    @Test
    public void shareAppCardGoesToTheShareSheet() throws Exception {
        Activity cards = MineTab.open(R.id.lyShare);
        assertEquals("1/2", ((TextView) cards.findViewById(R.id.indicator)).getText().toString());

        MineTab.touch(cards.findViewById(R.id.tv_share));
        Intent chooser = null;
        for (int i = 0; i < 20 && chooser == null; i++) {
            MineTab.settle();
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }

    @Test
    public void shareImageCopiesTheGivenLink() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntentUtils.startShareImageActivity(page, Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), "https://m.elnonor.com/s/a1");
        Activity share = MineTab.next();
        ((View) MineTab.withText(share.getWindow().getDecorView(), share.getString(R.string.share_share_copyLink)).getParent()).performClick();

        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.elnonor.com/s/a1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A gallery that does not take the picture: the share page still opens, and "Save picture" says it failed. */
    @Test
    public void savePictureSaysWhenTheGalleryRefusesIt() throws Exception {
        // The picture store fails the writes, as a full storage does: the page's own save (1) and the tap's (2).
        OutputStream full = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }

            @Override
            public void close() throws IOException {
                throw new IOException("No space left on device");
            }
        };
        for (String id : new String[] {"1", "2"}) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), full);
        }
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntentUtils.startShareImageActivity(page, Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        Activity share = MineTab.next();
        ((View) MineTab.withText(share.getWindow().getDecorView(), share.getString(R.string.share_share_savePicture)).getParent()).performClick();

        assertEquals(share.getString(R.string.toast_asset_savePhotoFail),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }

    /**
     * From the launcher, a short video's more button, then "Share card" on its board: the card picture
     * shows the video's cover, title and author above its QR code at the bottom right.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void shortVideoShareCardHoldsItsQrCodeBelowTheContent() throws Exception {
        Activity tab = ShortVideoTest.awhileTab();
        com.tortemex.newvideo.business.video.VideoScreens.shows(tab, "Sunrise over the harbour");
        MineTab.tapRow(tab, "Sunrise over the harbour");
        FragmentActivity player = (FragmentActivity) MineTab.next();
        View page = ((androidx.recyclerview.widget.RecyclerView) player.findViewById(R.id.rv_moment_video)).getChildAt(0);
        MineTab.touch(page.findViewById(R.id.iv_more_action));
        View board = null;
        for (androidx.fragment.app.Fragment f : player.getSupportFragmentManager().getFragments()) {
            board = f instanceof androidx.fragment.app.DialogFragment ? ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView() : board;
        }
        MineTab.tap(board, player.getString(R.string.share_share_shareCard));
        for (int i = 0; i < 20 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            MineTab.settle();
        }
        Activity share = MineTab.next();
        Bitmap card = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.iv_normal)).getDrawable()).getBitmap();
        // The picture above the board, whose items' labels lie apart.
        MineTab.shownApart(share.getWindow().getDecorView(), R.id.iv_normal, R.id.share_view);
        assertFalse(android.graphics.Rect.intersects(MineTab.place(MineTab.withText(share.getWindow().getDecorView(), share.getString(R.string.share_share_quote))),
                MineTab.place(MineTab.withText(share.getWindow().getDecorView(), share.getString(R.string.share_share_copyLink)))));
        // The QR code's dark modules fill the card's bottom-right corner, under the content.
        int dark = 0;
        for (int x = card.getWidth() * 3 / 4; x < card.getWidth(); x += 2) {
            for (int y = card.getHeight() * 7 / 8; y < card.getHeight(); y += 2) {
                dark += android.graphics.Color.red(card.getPixel(x, y)) < 64 ? 1 : 0;
            }
        }
        assertTrue("no QR code at the card's bottom right", dark > 20);
    }

    /** A content's share image (ShareImageActivityV6) quotes that content in a new post. */
    @Test
    public void contentShareImageQuotesTheContent() throws Exception {
        MineTab.signIn("66667777");
        BaseInfo article = ArticleApi.getInstance().articleResourceDetail("a2").blockingFirst();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntentUtils.startShareImageActivity(page, Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), article, null);
        Activity share = MineTab.next();
        ((View) MineTab.withText(share.getWindow().getDecorView(), share.getString(R.string.share_share_quote)).getParent()).performClick();

        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedEditActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("a2", ((ResourceInfo) post.getParcelableExtra("resourceInfo")).getResource_id());
    }
}
