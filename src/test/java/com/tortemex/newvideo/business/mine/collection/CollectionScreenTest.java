package com.tortemex.newvideo.business.mine.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.share.manager.ElnoNorShareBoardManager;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.article.api.ArticleApi;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.business.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An article collected from its share board (the article page's collect item) shows in the news
 * tab of the collections the mine tab opens; edit, select all and delete remove it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {

    /** Opens the article page's share board and taps its collect item as the user sees it (shown, with a size). */
    private static void tapCollect(BaseInfo article) throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ElnoNorShareBoardManager board = new ElnoNorShareBoardManager(page);
        board.addCollection(article);
        board.showShareBoardDialog(page.getSupportFragmentManager());
        MineTab.settle();
        MineTab.tap(HomeNewsTest.collectItem(board.getShareBoardDialog().getDialog().getWindow().getDecorView()));
    }

    @Test
    public void collectedArticleShowsInCollectionsAndDeletes() throws Exception {
        MineTab.signIn("63334444");
        tapCollect(ArticleApi.getInstance().articleResourceDetail("a6").blockingFirst());

        FragmentActivity collections = (FragmentActivity) MineTab.open(R.id.lyMyCollection);
        View news = collections.getSupportFragmentManager().getFragments().get(0).getView();
        assertNotNull(MineTab.withText(news, "Night market returns to the old pier"));

        MineTab.touch(collections.findViewById(R.id.head_right));
        news.findViewById(R.id.mine_cache_selectall).performClick();
        news.findViewById(R.id.collection_delete).performClick();
        MineTab.settle();

        assertNull(MineTab.withText(news, "Night market returns to the old pier"));
        assertEquals(0, UserApi.getInstance().collectList("article_ticker", 1).blockingFirst().getData().size());
    }

    /** The article keeps its collected state, so the next tap on collect takes it back. */
    @Test
    public void secondTapUncollects() throws Exception {
        MineTab.signIn("63335555");
        BaseInfo article = ArticleApi.getInstance().articleResourceDetail("a6").blockingFirst();
        tapCollect(article);
        assertEquals(1, UserApi.getInstance().collectList("article_ticker", 1).blockingFirst().getData().size());

        tapCollect(article);
        assertEquals(0, UserApi.getInstance().collectList("article_ticker", 1).blockingFirst().getData().size());
    }
}
