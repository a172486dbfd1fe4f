package com.elnonor.commonui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.dialog.PickViewListBaseDialog;
import com.tortemex.newvideo.base.BaseCountRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared list adapters in a real RecyclerView: the rows it shows as their lists and states
 * change; and the pick dialog's columns.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAdaptersTest {

    /** A text row for each item, with BaseEmptyRecyclerViewAdapter's placeholder and footer rows. */
    static class Rows extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, String> {
        Rows(Context context, String... items) {
            super(context);
            this.items.addAll(Arrays.asList(items));
        }

        @Override
        protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        protected int getItemViewContentType(int position) {
            return 1;
        }

        @Override
        protected RecyclerView.ViewHolder getContentViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(context)) { };
        }
    }

    private static FragmentActivity screen() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The adapter in a RecyclerView that fills the screen, laid out. */
    private static RecyclerView shown(Activity screen, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        settle();
        return list;
    }

    /** Runs the main looper past the item animations. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The texts of the rows shown, top to bottom; a row without text reads "-". */
    private static List<String> texts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(row instanceof TextView ? ((TextView) row).getText().toString() : "-");
        }
        return texts;
    }

    @Test
    public void theNoMoreFooterComesAndGoesUnderTheItems() {
        Activity screen = screen();
        Rows rows = new Rows(screen, "a", "b");
        rows.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NONE;
        RecyclerView list = shown(screen, rows);
        // With items, NO_MORE adds the footer row after them; leaving it takes the row away.
        rows.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE);
        settle();
        assertEquals(Arrays.asList("a", "b", "-"), texts(list));
        rows.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NONE);
        settle();
        assertEquals(Arrays.asList("a", "b"), texts(list));
    }

    @Test
    public void rowsInsertedAtTheTopShowAboveTheOldOnes() {
        Activity screen = screen();
        Rows rows = new Rows(screen, "a", "b");
        rows.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NONE;
        RecyclerView list = shown(screen, rows);
        rows.insertAll(Arrays.asList("x", "y"), 0);
        settle();
        assertEquals(Arrays.asList("x", "y", "a", "b"), texts(list));
    }

    /** Each row reads its item followed by the second list's entry at the same index, if any. */
    static class Counted extends BaseCountRecyclerViewAdapter<RecyclerView.ViewHolder, String, String> {
        Counted(Context context, String... items) {
            super(context);
            this.items.addAll(Arrays.asList(items));
        }

        @Override
        protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            List<String> counts = getItemsSecond();
            ((TextView) holder.itemView).setText(items.get(position) + (position < counts.size() ? counts.get(position) : ""));
        }

        @Override
        protected int getItemViewContentType(int position) {
            return 1;
        }

        @Override
        protected RecyclerView.ViewHolder getContentViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(context)) { };
        }
    }

    @Test
    public void countsInsertedIntoTheSecondListRedrawTheirRows() {
        Activity screen = screen();
        Counted rows = new Counted(screen, "a", "b", "c");
        RecyclerView list = shown(screen, rows);
        // The second list adds no rows: its entries show on the rows of the same index.
        rows.insertAllSecond(Arrays.asList("1", "2"));
        rows.insertSecond("3");
        settle();
        assertEquals(Arrays.asList("a1", "b2", "c3"), texts(list));
    }

    @Test
    public void aCustomAdapterLeavesEachColumnItsOwnEntries() {
        FragmentActivity screen = screen();
        PickViewListBaseDialog dialog = new PickViewListBaseDialog();
        dialog.setDataList(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("x", "y")));
        // Two columns and a custom adapter: each column still shows its own entries between the blank pads.
        dialog.setAdapter(new PickViewListBaseDialog.TextAdapter(screen));
        dialog.show(screen.getSupportFragmentManager(), "pick");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup columns = dialog.getDialog().findViewById(R.id.lyRecycleView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < columns.getChildCount(); i++) {
            ViewGroup column = (ViewGroup) columns.getChildAt(i);
            for (int j = 0; j < column.getChildCount(); j++) {
                shown.add(((TextView) column.getChildAt(j).findViewById(R.id.tvContent)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("", "", "a", "b", "", "", "", "", "x", "y", "", ""), shown);
    }
}
