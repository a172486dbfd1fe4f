/*
 * Tracks a resource's subscribe, collect, history and marker flags as ints, alongside a parallel
 * set for a parent resource. isSubscribe accepts either level, setSubscribe writes both, and
 * takeParentStatus copies the parent set into a fresh bean's own fields. The parcel form carries
 * res_id and the eight flags but not hideFollowTag.
 */
package com.tortemex.newvideo.bean.favors;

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
     * -1 marks the value as not yet decided; since parceling skips this field, a bean rebuilt from
     * a parcel starts at -1 again.
     */
    public int hideFollowTag = -1;


    public FavorsDetailBean() {
    }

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

    // Taken from the subscription state on first call, then kept
    public int getHideFollowTag() {
        // Later setSubscribe calls do not change the cached value: read once while subscribed it
        // returns 1, and still returns 1 after unsubscribing.
        if (hideFollowTag == -1) {
            hideFollowTag = isSubscribe() ? 1 : 0;
        }
        return hideFollowTag;
    }

    public void setSubscribe(boolean isSubscribe) {
        // Both levels are set together because isSubscribe ORs them; clearing only subscribe would
        // leave a parent value of 1 keeping it true.
        subscribe = isSubscribe ? 1 : 0;
        parent_subscribe = isSubscribe ? 1 : 0;
    }

    public boolean isSubscribe() {
        // Any value other than 1, such as 0 or 2, counts as not subscribed.
        return (subscribe == 1) || (parent_subscribe == 1);
    }

    /**
     * Only the resource's own flag is checked; parent_collect plays no part here, unlike
     * subscription.
     */
    public boolean isCollection() {
        return (collect == 1);
    }

    public void setCollection(boolean isCollection) {
        if (isCollection) {
            collect = 1;
        } else {
            collect = 0;
        }
    }

    /**
     * The returned bean's res_id, parent fields and hideFollowTag keep their defaults (null, 0 and
     * -1), so it describes the parent on its own.
     */
    public FavorsDetailBean takeParentStatus() {
        FavorsDetailBean detailBean = new FavorsDetailBean();
        detailBean.subscribe = this.parent_subscribe;
        detailBean.collect = this.parent_collect;
        detailBean.history = this.parent_history;
        detailBean.marker = this.parent_marker;
        return detailBean;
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
}
