/*
 * Generic RecyclerView adapter base that holds the context, a list of items, click listeners and
 * analytics location settings for subclasses. The add, insert, remove and set methods change
 * `items` and notify the RecyclerView, some with a full `notifyDataSetChanged` and some with
 * ranged notifications. `sendClickGAEvent` fires a `GAResourceClickSender` event only after one of
 * the GA setters has turned `needUploadGAEvent` on.
 */
package com.elnonor.commonui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.firebase.GAResourceClickSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<K extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<K> {

    protected Context context;

    /**
     * Created in the constructor; `setItems` refills this same list, and `getItems` returns it
     * directly, so edits made through that reference send no notification.
     */
    protected List<T> items;

    protected OnItemViewClick onItemViewClick;

    protected OnItemViewDataClick onItemViewDataClick;

    //处理GA埋点的相关东西
    protected boolean needUploadGAEvent = false;

    protected String gaLocationPage = "";

    protected String gaLocationModule = "";

    public void setContext(Context context) {
        this.context = context;
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setGAPParam(boolean needUploadGAEvent, String gaLocationPage, String gaLocationModule) {
        this.needUploadGAEvent = needUploadGAEvent;
        this.gaLocationPage = gaLocationPage;
        this.gaLocationModule = gaLocationModule;
    }

    public void setGaLocationPage(boolean needUploadGAEvent, String gaLocationPage) {
        this.needUploadGAEvent = needUploadGAEvent;
        this.gaLocationPage = gaLocationPage;

    }
    public void setGaLocationModule(boolean needUploadGAEvent, String gaLocationModule) {
        this.needUploadGAEvent = needUploadGAEvent;
        this.gaLocationModule = gaLocationModule;

    }

    public String getGaLocationModule() {
        return gaLocationModule;
    }

    public String getGaLocationPage() {
        return gaLocationPage;
    }

    public void add(T item){
        add(item,items.size());
    }

    /**
     * An ArrayList position outside 0 to size throws IndexOutOfBoundsException.
     */
    public void add(T item,int position){
        items.add(position,item);
        this.notifyDataSetChanged();
    }

    public void addAll(Collection<T> collection) {
        addAll(collection,items.size(),false);
    }

    /**
     * A null or empty collection changes nothing, not even the clear. When `refreshed` is true the
     * position must fit the cleared list: with 10 items and position 5, the list is empty after
     * the clear and `addAll` throws.
     */
    public void addAll(Collection<T> collection,int position,boolean refreshed) {
        if (collection != null && collection.size() != 0) {
            if (refreshed) items.clear();
            items.addAll(position,collection);
            this.notifyDataSetChanged();
        }
    }

    public void insert(T item){
        insert(item, items.size());
    }

    public void insert(T item, int position) {
        items.add(position, item);
        // Inserting at 2 into 5 items notifies an insert at 3 and a change of 4 rows starting at
        // 2.
        this.notifyItemInserted(position+1);
        this.notifyItemRangeChanged(position,items.size()-position);
    }

    public void insertAll(Collection<T> data) {
        insertAll(data, items.size());
    }

    public void insertAll(Collection<T> data, int position) {
        if (data != null && data.size() != 0)  {
            items.addAll(position, data);
            // As in insert: reported from position+1, with the rows from position redrawn, so the
            // placeholder row of an empty list becomes the first new row.
            this.notifyItemRangeInserted(position+1,data.size());
            this.notifyItemRangeChanged(position,items.size()-position);
        }
    }

    /**
     * 单次移除，需要动画
     */
    public void removeChange(int position) {
        items.remove(position);
        // The change range counts rows left after the removal: removing index 1 from 5 items
        // redraws 3 rows from index 1.
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, items.size() - position);
    }

    /**
     * 单次移除,是否需要刷新
     */
    public T remove(int position, boolean isAnimate) {
        // With `isAnimate` false the list changes with no notification, so the caller must notify.
        T result = items.remove(position);
        if (isAnimate) {
            notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Same effect as `clear`.
     */
    public void recycle() {
        items.clear();
        this.notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public List<T> getItems() {
        return this.items;
    }

    public  void setItems( List<T> data) {
        items.clear();
        // Null or empty data leaves the list empty and still refreshes.
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public void setOnItemViewDataClick(OnItemViewDataClick<T> onItemViewClick) {
        this.onItemViewDataClick = onItemViewClick;
    }


    //发送资源被点击事件的GA
    public void sendClickGAEvent(T item, int position){
        // Nothing is sent while the flag keeps its default false.
        if (needUploadGAEvent) {
            new GAResourceClickSender()
                    .setResourceInfo(item)
                    .addFsLocationModule(gaLocationModule)
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationSegment(position)
                    .fireBiuBiu();
        }
    }

    //发送资源被点击事件的GA
    public void sendClickGAEvent(T item, int position,String gaLocationModule){
        if (needUploadGAEvent) {
            new GAResourceClickSender()
                    .setResourceInfo(item)
                    .addFsLocationModule(gaLocationModule)
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationSegment(position)
                    .fireBiuBiu();
        }
    }

    /**
     * 获取资源的Id
     */
    public String getResourceItemId(int position) {
        // Returns null here; subclasses can override it to report a resource id.
        return null;
    }

    /**
     * 获取资源的模块
     */
    public String getResourceItemModule(int position) {
        return null;
    }

    /**
     * Click callback carrying only the view and its position.
     */
    public interface OnItemViewClick {
        void onItemViewClick(View view, int position);
    }

    public interface OnItemViewDataClick<T> {
        void onItemViewClick(View view,T data, int position);
    }

    public interface OnRecyclerViewScrollListener {
        void onScrollListener(int state, int position);
    }
}
