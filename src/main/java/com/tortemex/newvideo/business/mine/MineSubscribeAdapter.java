/*
 * Binds the list of the user's subscribed programs. Each row is built from the JSON string in
 * res_info, plus two side lists held by the base adapter: subscriber counters and favor details,
 * both matched to the row by res_id. The empty placeholder's message depends on whether a user
 * token is present. A nested item decoration sets the spacing between rows.
 */
package com.tortemex.newvideo.business.mine;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.network.request.FavorsObservableSources;
import com.elnonor.utils.ImageUrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseCount2RecyclerViewAdapter;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.widget.subscribe.BaseSubscribeOperateView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订阅节目
 */
public class MineSubscribeAdapter extends BaseCount2RecyclerViewAdapter<MineSubscribeAdapter.MineSubscribeViewHolder, SubscribeProgramBean, CounterInfo, FavorsDetailBean> {


    public MineSubscribeAdapter(Context context) {
        super(context);
    }

    @Override
    protected MineSubscribeViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        MineSubscribeViewHolder holder = new MineSubscribeViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_mine_subscribe, parent, false)
        );
        // The holder starts checked here, but every bind sets it again, because a recycled holder
        // may carry state from an earlier setFavorsDetailBean call.
        holder.subscribed.setChecked(true);
        return holder;
    }

    @Override
    protected void bindContentViewHolder(MineSubscribeViewHolder holder, final int position) {
        SubscribeProgramBean subscribeProgramBean = getItems().get(position);


        // resInfo starts as an empty object, so if res_info does not parse, the optString calls
        // below return empty text instead of failing.
        JSONObject resInfo = new JSONObject();
        try {
            resInfo = new JSONObject(subscribeProgramBean.res_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ProgramInfo programInfo = null;
        try {
            // The same res_info string is also parsed by Gson into a ProgramInfo. On a syntax
            // error programInfo stays null and is still passed to setSubscribeInfo.
            programInfo = new Gson().fromJson(subscribeProgramBean.res_info, ProgramInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // A program without its own favor detail shows the state of a new holder.
        holder.subscribed.setChecked(true);
        holder.subscribed.setSubscribeInfo(programInfo);
        holder.title.setText(resInfo.optString("title"));
        holder.content.setText(resInfo.optString("content"));
        // The icon key is turned into a URL by ImageUrl_128 and loaded with a placeholder drawable
        // from GlideRequestOptionsManager, while a half-size thumbnail is shown first.
        Glide.with(context)
                .load(ImageUrlUtils.ImageUrl_128(resInfo.optString("icon")))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .thumbnail(0.5f)
                .into(holder.cover);

        // The count first shows a bare 0 and is replaced with the formatted text only when a
        // counter matches res_id.
        holder.subscribedNum.setText(CounterObservableSources.counterNumber2String(0, true, context)); // 默认显示0
        if (getItemsSecond().size() > 0) {
            // Scans the counters in order and stops at the first one whose resource_id equals this
            // row's res_id, so later duplicates are ignored. For example, a match with subscribe
            // 1200 has that number formatted and placed into the program_howManySubscribe string.
            for (int i = 0; i < getItemsSecond().size(); i++) {
                CounterInfo counterInfo = getItemsSecond().get(i);
                if (counterInfo.resource_id.equals(subscribeProgramBean.res_id)) {
                    String subscribedNumStr = CounterObservableSources.counterNumber2String(counterInfo.subscribe, true, context);
                    holder.subscribedNum.setText(context.getString(R.string.program_howManySubscribe, subscribedNumStr));
                    break;
                }
            }
        }
        // When no detail matches res_id, the subscribe view stays checked, as in a new holder.
        if (getItemsThird().size() > 0) {
            // Uses the same first-match scan over the favor details. A match replaces the checked
            // state set above with that detail's state.
            for (int i = 0; i < getItemsThird().size(); i++) {
                FavorsDetailBean favorsDetailBean = getItemsThird().get(i);
                if (favorsDetailBean.res_id.equals(subscribeProgramBean.res_id)) {
                    holder.subscribed.setFavorsDetailBean(favorsDetailBean);
                    break;
                }
            }
        }

        // The listener captures the position at bind time and passes that index to
        // onItemViewClick, if a listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });

    }

    private Observable<JSONObject> makeSubscribeProgramOb(SubscribeProgramBean subscribeProgramBean, int favors) {
        return FavorsObservableSources
                .appendCountIAmSubscribeOb(
                        FavorsObservableSources.makeSubscribeProgramOb(subscribeProgramBean, favors)
                                .subscribeOn(Schedulers.io()),
                        new BaseInfo(subscribeProgramBean.res_id, subscribeProgramBean.res_type)
                        , favors == 0 ? 1 : -1
                )
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(@NonNull RequestBody requestBody) throws Exception {
                        return UserApi.getInstance().subscribeProgram(requestBody);
                    }
                });
    }

    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        // Only the EMPTY state is restyled, with 15sp text in a fixed grey. When a token is
        // present the text says nothing is followed; without a token the text prompts the user to
        // log in, and the go-to-login view is made visible.
        if (getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY) {
            TextView text = placeHolderView.findViewById(R.id.item_data_nodata_text);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(0xFF6E6B7E);
            if (!TextUtils.isEmpty(User.getIfengToken())) {
                text.setText(LanguageUtils.getInstance().getString(R.string.mine_emptyView_nofocus));
            } else {
                text.setText(LanguageUtils.getInstance().getString(R.string.mine_emptyView_nologinFocus));
                TextView go2LoginView = placeHolderView.findViewById(R.id.tv_go2login);
                go2LoginView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content row reports the same view type, -2, so all rows share one layout.
        return -2;
    }


    /**
     * Looks up the row's child views by id once, when the holder is created, so binding does not
     * search for them again.
     */
    public static class MineSubscribeViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView content;
        public TextView subscribedNum;
        public BaseSubscribeOperateView subscribed;
        public ImageView cover;

        public MineSubscribeViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.item_mine_subscribe_title);
            this.content = itemView.findViewById(R.id.item_mine_subscribe_content);
            this.subscribedNum = itemView.findViewById(R.id.item_mine_subscribe_subNum);
            this.subscribed = itemView.findViewById(R.id.item_mine_subscribe_subscribed);
            this.cover = itemView.findViewById(R.id.item_mine_subscribe_cover);
        }
    }

    public static class MineSubscribeItemDecoration extends RecyclerView.ItemDecoration {
        private int dp3;

        public MineSubscribeItemDecoration(Context context) {
            // dp3 is 3dp converted to pixels for the current density and truncated to an int. At
            // density 3.0 it is 9 px.
            dp3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only adapter position 0 gets a top gap of 5 × dp3 (15dp). Every row gets 12dp on the
            // left and right and 18dp at the bottom.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = dp3 * 5;
            }
            outRect.left = dp3 * 4;
            outRect.right = dp3 * 4;
            outRect.bottom = dp3 * 6;
        }
    }


}
