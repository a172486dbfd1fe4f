package com.tortemex.newvideo.business.mine.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.article.ArticleDetailActivity;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An article collected from its share board (the article page's collect item) shows in the news
 * tab of the collections the mine tab opens; edit, select all and delete remove it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {

    private static final String A6 = "Night market returns to the old pier";

    /**
     * The article as a user opens it from the launcher's main screen: the home tab's news list swiped
     * up until its row shows, and a tap on the row.
     */
    private static ArticleDetailActivity openArticle(ActivityMainTab main) throws Exception {
        MineTab.tab(main, "Home");
        ScreenTexts.until(main, "City opens new harbour ferry line");
        View list = (View) MineTab.row(main.getWindow().getDecorView(), "City opens new harbour ferry line").getParent();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        for (int i = 0; i < 20 && MineTab.withText(main.getWindow().getDecorView(), A6) == null; i++) {
            MineTab.swipe(list.getRootView(), at[0] + list.getWidth() / 2f, at[1] + list.getHeight() * 0.9f, 0, -list.getHeight() * 0.8f);
        }
        MineTab.tapRow(main, A6);
        ArticleDetailActivity article = HomeNewsTest.article();
        ScreenTexts.until(article, A6);
        return article;
    }

    /** Taps the article page's more button and, on the share board it opens, the collect item (shown, with a size). */
    private static void tapCollect(ArticleDetailActivity article) throws Exception {
        MineTab.touch(article.findViewById(R.id.iv_article_more));
        DialogFragment board = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("ShareBoardDialog");
        MineTab.tap(HomeNewsTest.collectItem(board.getDialog().getWindow().getDecorView()));
    }

    @After
    public void light() {
        MineTab.light();
    }

    /** With dark mode on, edit mode's Cancel, Select all and Delete read on the page. */
    @Test
    public void collectedArticleShowsInCollectionsAndDeletes() throws Exception {
        MineTab.signIn("63334444");
        ActivityMainTab main = MineTab.dark(MineTab.fromLauncher());
        ArticleDetailActivity article = openArticle(main);
        tapCollect(article);

        // Back to the main screen, and the mine tab's collections entry.
        article.onBackPressed();
        MineTab.tab(main, "Me");
        MineTab.tap(main.findViewById(R.id.lyMyCollection));
        FragmentActivity collections = (FragmentActivity) MineTab.next();
        View news = collections.getSupportFragmentManager().getFragments().get(0).getView();
        assertNotNull(MineTab.withText(news, A6));
        HomeNewsTest.labelsRead(collections.getWindow().getDecorView(), R.id.collection_tabLayout, R.id.collection_viewPager);

        MineTab.touch(collections.findViewById(R.id.head_right));
        ScreenTexts.readsOnItsBackground(collections.findViewById(R.id.head_right), 3);
        ScreenTexts.readsOnItsBackground(news.findViewById(R.id.mine_cache_selectall), 3);
        ScreenTexts.readsOnItsBackground(news.findViewById(R.id.collection_delete), 3);
        MineTab.tap(news.findViewById(R.id.mine_cache_selectall));
        MineTab.tap(news.findViewById(R.id.collection_delete));

        assertNull(MineTab.withText(news, A6));
        assertEquals(0, UserApi.getInstance().collectList("article_ticker", 1).blockingFirst().getData().size());
    }

    /** The article keeps its collected state, so the next tap on collect takes it back. */
    @Test
    public void secondTapUncollects() throws Exception {
        MineTab.signIn("63335555");
        ArticleDetailActivity article = openArticle(MineTab.fromLauncher());
        tapCollect(article);
        assertEquals(1, UserApi.getInstance().collectList("article_ticker", 1).blockingFirst().getData().size());

        tapCollect(article);
        assertEquals(0, UserApi.getInstance().collectList("article_ticker", 1).blockingFirst().getData().size());
    }

    /** Signed out, collect opens the login; once signed in there, the article is collected. */
    @Test
    public void signedOutCollectLogsInThenCollects() throws Exception {
        ArticleDetailActivity article = openArticle(MineTab.fromLauncher());
        tapCollect(article);
        Intent login = shadowOf(article).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        MineTab.signIn("63336666");
        shadowOf(article).receiveResult(login, Activity.RESULT_OK, null);
        MineTab.settle();
        assertEquals(1, UserApi.getInstance().collectList("article_ticker", 1).blockingFirst().getData().size());
    }
}
