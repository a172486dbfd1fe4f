/*
 * Lists subscribed programs, filling each row from three lists: the program beans, counter data
 * holding subscription counts, and favor details that drive each row's subscribe button. Each
 * program's res_info JSON is read twice: once as a raw JSON object for the title, content and
 * icon, and once through Gson as a ProgramInfo for the button. Counter and favor entries are
 * matched to a row by res_id with a linear scan, and the first match wins. The adapter also styles
 * the empty placeholder according to login state and provides a spacing decoration for the list.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.bean.favors.SubscribeProgramBean;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseCount2RecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.newvideo.widget.BaseSubscribeOperateRectangleView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订阅
 */
public class MineSubscribeAdapter extends BaseCount2RecyclerViewAdapter<MineSubscribeAdapter.MineSubscribeViewHolder, SubscribeProgramBean, CounterInfo, FavorsDetailBean> {

    public MineSubscribeAdapter(Context context) {
        super(context);
    }

    @Override
    protected MineSubscribeViewHolder getContentViewHolder(ViewGroup parent, int contentType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_subscribe, parent, false);
        MineSubscribeViewHolder holder = new MineSubscribeViewHolder(view);
        // New holders start with the subscribe button checked.
        holder.subscribed.setChecked(true);
        return holder;
    }

    @Override
    protected void bindContentViewHolder(MineSubscribeViewHolder holder, final int position) {
        SubscribeProgramBean bean = getItems().get(position);
        JSONObject jsonObject = new JSONObject();
        try {
            // Starting from an empty object means a parse failure still leaves a usable object,
            // and optString then returns an empty string for each key.
            jsonObject = new JSONObject(bean.res_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        ProgramInfo programInfo = null;
        try {
            // If Gson fails, programInfo stays null, and that null is still handed to the button.
            programInfo = gson.fromJson(bean.res_info, ProgramInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // A program without its own favor detail shows the state of a new holder.
        holder.subscribed.setChecked(true);
        holder.subscribed.setBaseInfo(programInfo);
        //设置名字
        String title = jsonObject.optString("title");
        holder.title.setText(title);
        //设置内容
        String content = jsonObject.optString("content");
        holder.content.setText(content);
        // 设置头像
        Glide.with(context).load(ImageUrlUtils.ImageUrl_128(jsonObject.optString("icon")))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .thumbnail(0.5f)
                .into(holder.cover);

        // 设置订阅数
        // 先显示为0，在计数器数据中找到对应节目时再显示其订阅数
        // Zero is written first so that a program absent from the counter data does not keep a
        // count left by an earlier bind of this holder.
        String number = CounterObservableSources.counterNumber2String(0, true, context);
        holder.subscribedNum.setText(number);
        // Counter entries are matched by resource_id against the program's res_id. A match
        // replaces the bare zero with the count formatted into the program_howManySubscribe
        // string.
        if (getItemsSecond().size() > 0) {

            for (int i = 0; i < getItemsSecond().size(); i++) {
                if (getItemsSecond().get(i).resource_id.equals(bean.res_id)) {
                    String number1 = CounterObservableSources.counterNumber2String(getItemsSecond().get(i).subscribe, true, context);
                    String showText = context.getString(R.string.program_howManySubscribe, number1);
                    holder.subscribedNum.setText(showText);
                    break;
                }
            }
        }

        // 设置订阅按钮
        if (getItemsThird().size() > 0) {
            // Only the first favor entry with a matching res_id is passed to the button. With no
            // match, the button stays checked, as in a new holder.
            for (int j = 0; j < getItemsThird().size(); j++) {
                if (getItemsThird().get(j).res_id.equals(bean.res_id)) {
                    holder.subscribed.setFavorsDetailBean(getItemsThird().get(j));
                    break;
                }
            }
        }

        // The callback is checked at click time, so a callback set after binding is still used.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }


    /**
     * Builds the subscribe or unsubscribe request. The request body is prepared on the io
     * scheduler, the subscription counter is adjusted by +1 when action is 0 and by -1 for any
     * other action, and the body is then sent through subscribeProgram via flatMap. Nothing runs
     * until the returned Observable is subscribed.
     */
    private Observable<JSONObject> makeSubscribeProgramOb(SubscribeProgramBean subscribeProgramBean, final int action) {
        Observable<RequestBody> observable = FavorsObservableSources.makeSubscribeProgramOb(subscribeProgramBean, action).subscribeOn(Schedulers.io());
        return FavorsObservableSources.appendCountIAmSubscribeOb(observable, new BaseInfo(subscribeProgramBean.res_id, subscribeProgramBean.res_type), (action == 0) ? 1 : -1).subscribeOn(Schedulers.io())
                .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                        return ServerV2.getFengShowUserApi().subscribeProgram(requestBody);
                    }
                });
    }


    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        // Only the empty state is restyled: the no-data text gets 15 sp and a fixed color, and its
        // message and highlighted span depend on whether a user token is present.
        if (getDataState() == BaseEmptyRecyclerViewAdapter.State.EMPTY) {
            TextView textView = placeHolderView.findViewById(R.id.item_data_nodata_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(0xFF6E6B7E);
            // A non-empty token selects the logged-in message; otherwise the not-logged-in message
            // is shown.
            if (!TextUtils.isEmpty(User.getIfengToken())) {
                textView.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.subscribe_nodata), 15,
                        8, 10, "#D8AF6C"));
            } else {
                textView.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.subscribe_unLogin), 15,
                        2, 4, "#D8AF6C"));
            }
        }
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every row uses one content type.
        return 2;
    }


    public static class MineSubscribeViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView content;
        public TextView subscribedNum;
        public BaseSubscribeOperateRectangleView subscribed;
        public ImageView cover;

        public MineSubscribeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_mine_subscribe_title);
            content = itemView.findViewById(R.id.item_mine_subscribe_content);
            subscribedNum = itemView.findViewById(R.id.item_mine_subscribe_subNum);
            subscribed = itemView.findViewById(R.id.item_mine_subscribe_subscribed);
            cover = itemView.findViewById(R.id.item_mine_subscribe_cover);
        }
    }

    /**
     * Spaces the subscription list in multiples of 3 dp.
     */
    public static class MineSubscribeItemDecoration extends RecyclerView.ItemDecoration {
        private int dp3;

        public MineSubscribeItemDecoration(Context context) {
            // 3 dp in pixels, truncated by the cast; for example, a density of 2.0 gives 6 px.
            dp3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the view at adapter position 0 gets a top offset of 15 dp; a view with no
            // adapter position gets none.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = 5 * dp3;
            }
            // Every item gets 12 dp on each side and 18 dp below; with dp3 = 6 that is 24 px on
            // each side, 36 px below, and 30 px on top for the first item.
            outRect.left = 4 * dp3;
            outRect.right = 4 * dp3;
            outRect.bottom = 6 * dp3;
        }
    }

}
