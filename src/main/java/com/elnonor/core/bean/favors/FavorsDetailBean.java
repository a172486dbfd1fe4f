/*
 * Per-resource favourite flags (subscribe, collect, history, marker), each paired with a parent_
 * copy for the enclosing node, plus a lazily derived hide-follow flag and an updated flag. Flags
 * are ints where 1 means set, and isSubscribe counts either the own or the parent subscription.
 * Instances cross Parcel boundaries, where writeToParcel and the Parcel constructor must keep the
 * same field order. hideFollowTag is not written, so on the receiving side it is back at -1 and is
 * recomputed on first use.
 */
package com.elnonor.core.bean.favors;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FavorsDetailBean implements Parcelable, Serializable {
    public String res_id;
    public int subscribe;
    public int collect;
    public int history;
    public int marker;

    public int parent_subscribe;
    public int parent_collect;
    public int parent_history;
    public int parent_marker;

    /**
     * -1 means not yet computed; the first getHideFollowTag call fixes it to 1 or 0, and later
     * setSubscribe calls do not change it.
     */
    public int hideFollowTag = -1;

    public int updated = 0;//是否有更新

    protected FavorsDetailBean(Parcel in) {
        res_id = in.readString();
        subscribe = in.readInt();
        collect = in.readInt();
        history = in.readInt();
        marker = in.readInt();
        parent_subscribe = in.readInt();
        parent_collect = in.readInt();
        parent_history = in.readInt();
        parent_marker = in.readInt();
        // Read last, matching its position at the end of writeToParcel.
        updated = in.readInt();
    }

    public static final Creator<FavorsDetailBean> CREATOR = new Creator<FavorsDetailBean>() {
        @Override
        public FavorsDetailBean createFromParcel(Parcel in) {
            return new FavorsDetailBean(in);
        }

        @Override
        public FavorsDetailBean[] newArray(int size) {
            return new FavorsDetailBean[size];
        }
    };

    public FavorsDetailBean() {

    }

    public int getHideFollowTag() {
        // Example: subscribe=0, parent_subscribe=1 makes isSubscribe true, so 1 is cached and
        // still returned after a later setSubscribe(false).
        if (hideFollowTag == -1) {
            hideFollowTag = isSubscribe() ? 1 : 0;
        }
        return hideFollowTag;
    }

    /**
     * Both the own and the parent flag are set, because isSubscribe would still report true
     * through parent_subscribe if only the own flag were cleared.
     */
    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe ? 1 : 0;
        this.parent_subscribe = subscribe ? 1 : 0;
    }

    /**
     * 是否关注
     */
    public boolean isSubscribe() {
        // Only the exact value 1 counts, so any other value such as 2 reads as not subscribed.
        return this.subscribe == 1 || this.parent_subscribe == 1;
    }

    /**
     * 是否收藏
     */
    public boolean isCollection() {
        // Unlike isSubscribe, parent_collect plays no part here.
        return this.collect == 1;
    }

    /**
     * 设置收藏
     *
     * @param collection true收藏 false未收藏
     */
    public void setCollection(boolean collection) {
        if (collection) {
            this.collect = 1;
        } else {
            this.collect = 0;
        }
    }

    /**
     * 提取上级结点状态
     */
    public FavorsDetailBean takeParentStatus() {
        // The parent flags are copied into the new bean's own fields. res_id and updated stay at
        // their defaults, the result's parent_ fields are 0, and hideFollowTag is -1.
        FavorsDetailBean parent = new FavorsDetailBean();
        parent.subscribe = this.parent_subscribe;
        parent.collect = this.parent_collect;
        parent.history = this.parent_history;
        parent.marker = this.parent_marker;
        return parent;
    }

    @Override
    public String toString() {
        return "FavorsDetailBean{" +
                "res_id='" + res_id + '\'' +
                ", subscribe=" + subscribe +
                ", collect=" + collect +
                ", history=" + history +
                ", marker=" + marker +
                ", parent_subscribe=" + parent_subscribe +
                ", parent_collect=" + parent_collect +
                ", parent_history=" + parent_history +
                ", parent_marker=" + parent_marker +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(res_id);
        dest.writeInt(subscribe);
        dest.writeInt(collect);
        dest.writeInt(history);
        dest.writeInt(marker);
        dest.writeInt(parent_subscribe);
        dest.writeInt(parent_collect);
        dest.writeInt(parent_history);
        dest.writeInt(parent_marker);
        dest.writeInt(updated);
    }
}
