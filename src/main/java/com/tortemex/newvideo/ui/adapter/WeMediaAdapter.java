/*
 * Binds program rows to the subscribe item layout, filling each row from three lists held by the
 * base adapter: programs by position, counter records and favor records. The second and third
 * lists are matched to the program by ID during binding, so a row shows a subscriber count and
 * favor state only when a matching record is present. A private helper builds a reactive chain
 * that creates a subscribe or unsubscribe request body and posts it to the user API on the IO
 * scheduler.
 */
package com.tortemex.newvideo.ui.adapter;

import com.tortemex.newvideo.business.mine.MineSubscribeAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.base.BaseCount2RecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 自媒体
 */
public class WeMediaAdapter extends BaseCount2RecyclerViewAdapter<MineSubscribeAdapter.MineSubscribeViewHolder, ProgramInfo, CounterInfo, FavorsDetailBean> {


    /**
     * Returns the constant 2 whatever viewType is passed, so every content row takes the same
     * content type.
     */
    @Override
    protected int getItemViewContentType(int viewType) {
        return 2;
    }

    public WeMediaAdapter(Context context) {
        super(context);

    }

    /**
     * Inflates with parent but attachToRoot false, so the layout params come from the RecyclerView
     * and the RecyclerView attaches the view itself.
     */
    @Override
    protected MineSubscribeAdapter.MineSubscribeViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new MineSubscribeAdapter.MineSubscribeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_subscribe, parent, false));
    }


    @Override
    protected void bindContentViewHolder(final MineSubscribeAdapter.MineSubscribeViewHolder holder, final int position) {

        // The position indexes the program list directly, so content positions must line up with
        // getItems().
        final ProgramInfo contentData = getItems().get(position);
        holder.subscribed.setBaseInfo(contentData);
        holder.title.setText(contentData.title);
        holder.content.setText(contentData.content);

        Glide.with(context)
                .load(ImageUrlUtils.ImageUrl_128(contentData.icon))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .thumbnail(0.5f)
                .into(holder.cover);

        if (getItemsSecond().size() > 0) {
            // Shows a zero count first, so a program with no matching counter record still shows 0
            // rather than text left over from a recycled row.
            String subNumber = CounterObservableSources.counterNumber2String(0, true, context);
            holder.subscribedNum.setText(subNumber);
            for (int i = 0; i < getItemsSecond().size(); i++) {
                CounterInfo info = getItemsSecond().get(i);

                // Linear scan on resource_id and stops at the first match; with n programs and m
                // counters, binding costs up to m comparisons per row.
                if (info.resource_id.equals(contentData.get_id())) {
                    String num = CounterObservableSources.counterNumber2String(info.subscribe, true, context);
                    String howManySubscribe = context.getString(R.string.program_howManySubscribe, num);
                    holder.subscribedNum.setText(howManySubscribe);
                    break;
                }
            }

        }

        if (getItemsThird().size() > 0) {
            for (int i = 0; i < getItemsThird().size(); i++) {
                FavorsDetailBean subscriptions = getItemsThird().get(i);
                // The favor record is handed to the subscribe control so it can show the existing
                // subscription for this program.
                if (subscriptions.res_id.equals(contentData.get_id())) {
                    holder.subscribed.setFavorsDetailBean(subscriptions);
                    break;
                }
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    // The position is captured when the row is bound, so the callback reports the
                    // bind-time index.
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });

    }


    private Observable<JSONObject> makeSubscribeProgramOb(ProgramInfo contentData, int status) {
        Observable<RequestBody> obReq = FavorsObservableSources.makeSubscribeProgramOb(contentData, status);
        // Status 0 adds 1 to the user's subscribe count and any other status subtracts 1; for
        // example, status 0 passes +1.
        obReq = FavorsObservableSources.appendCountIAmSubscribeOb(obReq, contentData, status == 0 ? 1 : -1);
        return obReq.subscribeOn(Schedulers.io()).flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                // Each request body emitted upstream triggers one subscribeProgram call, and the
                // JSON replies are merged into the returned stream.
                return ServerV2.getFengShowUserApi().subscribeProgram(requestBody).subscribeOn(Schedulers.io());
            }
        });

    }

}
