/*
 * Wraps one native ad: its placement id and ad data, which are the only state written to and read
 * from a Parcel. bindClickViews attaches a touch listener and a click listener to each host view.
 * The touch listener stores the down/up coordinates and view size in shared fields. On click, the
 * code either reports a skip for a downward splash swipe or asks the interaction listener whether
 * to go on, then passes the stored coordinates to the exposure tracker. Binding also reports an
 * exposure for the placement and calls onAdShow. createVideoView builds a video view and keeps
 * only a weak reference to it.
 */
package com.ab.ads.abnativead;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.ABAdDialogListener;
import com.ab.ads.abadinterface.listener.ABAdInteractionListener;
import com.ab.ads.abadinterface.listener.adlistener.ABRewardVideoInteractionListener;
import com.ab.ads.entity.ABAdData;
import com.ab.ads.view.ADVideoView;
import com.bellalor.commonlib.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ABAdNative implements Parcelable {
    static final String TAG = ABAdNative.class.getSimpleName();
    String placementId;
    ABAdData abAdData;
    ABAdDialogListener mAbAdDialogListener;
    /**
     * Handles exposure tracking and click handling. Click processing only runs when this is set,
     * so setAbAdNativeUnit must be called before a click.
     */
    AdExposureTracker abAdNativeUnit;
    /**
     * These touch fields are shared by every bound view, so the most recently touched view's
     * values are the ones sent on click.
     */
    float downX;
    float downY;
    float upX;
    float upY;
    int viewWidth;
    int viewHeight;
    /**
     * Weak, so this object does not keep the returned video view alive after the host drops it.
     */
    WeakReference<ADVideoView> ad_video_view;
    private ABAdInteractionListener abAdInteractionListener;
    private ABRewardVideoInteractionListener mRewardVideoInteractionListener;
    /**
     * Set only by markSplash. It turns a long downward swipe on a bound view into a skip instead
     * of a click.
     */
    private boolean isSplash = false;
    ABAdNativeVideoPolicy policy;
    public static final Creator<ABAdNative> CREATOR = new Creator<ABAdNative>() {
        @Override
        public ABAdNative createFromParcel(Parcel in) {
            return new ABAdNative(in);
        }

        @Override
        public ABAdNative[] newArray(int size) {
            return new ABAdNative[size];
        }
    };

    public ABAdNative() {

    }

    /**
     * Reads in the same order writeToParcel writes: placement id first, then ad data. Listeners,
     * tracker, splash flag and touch data are not restored.
     */
    protected ABAdNative(Parcel in) {
        placementId = in.readString();
        abAdData = in.readParcelable(ABAdData.class.getClassLoader());
    }

    public final void markSplash() {
        isSplash = true;
    }

    public final View createVideoView(Context context, ABAdNativeVideoPolicy policy) {
        this.policy = policy;
        ADVideoView newVideoView = new ADVideoView(context, abAdData, policy);
        ad_video_view = new WeakReference<>(newVideoView);
        return newVideoView;
    }

    public final void setPlacementId(String id) {
        this.placementId = id;
    }

    public final String getPlacementId() {
        return placementId;
    }

    public final void setAbAdNativeUnit(AdExposureTracker abAdNativeUnit) {
        this.abAdNativeUnit = abAdNativeUnit;
    }

    public final AdExposureTracker getAbAdNativeUnit() {
        return abAdNativeUnit;
    }

    public final ABAdData getAbAdData() {
        return abAdData;
    }

    public final void setAbAdData(ABAdData abADData) {
        this.abAdData = abADData;
    }

    /**
     * 绑定可点击的view
     *
     * @param clickViews 可以点击的view的集合
     * @param listener   点击view的回调
     */
    public final void bindClickViews(Map<ClickType, View> clickViews, final ABAdInteractionListener listener) {
        abAdInteractionListener = listener;

        if (clickViews != null) {
            for (Map.Entry<ClickType, View> entry : clickViews.entrySet()) {
                if (entry != null) {
                    View view = entry.getValue();
                    // Returns false so the event keeps going and the click listener below still
                    // fires after ACTION_UP.
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                downX = event.getX();
                                downY = event.getY();
                                viewWidth = v.getMeasuredWidth();
                                viewHeight = v.getMeasuredHeight();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                upX = event.getX();
                                upY = event.getY();
                            }
                            return false;
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: down at y=100 and up at y=450 gives 350 > 300, so a splash
                            // ad calls onAdSkip and the click is not reported.
                            if (isSplash && upY - downY > 300) {
                                if (listener != null) {
                                    listener.onAdSkip();
                                }
                                return;
                            }
                            if (abAdNativeUnit != null) {
                                try {
                                    // The listener's Boolean decides whether the click goes on to
                                    // the tracker. Any exception here, including from the listener
                                    // call or from unboxing the Boolean, is caught and printed,
                                    // and the click is dropped.
                                    Boolean shoDialog = abAdInteractionListener.onAdClicked(ABAdNative.this);
                                    if (shoDialog) {
                                        // Passes the raw down/up coordinates and the view size
                                        // recorded by the touch listener, plus two zeros, and the
                                        // dialog listener set through setAbAdDialogListener.
                                        abAdNativeUnit.handleAppClick(v.getContext(), downX, downY, upX, upY, viewWidth, viewHeight, 0, 0, mAbAdDialogListener);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }

        LogUtils.e(TAG, "------------PlacementId----------" + placementId, true);
        // Exposure is reported once per bindClickViews call, even when clickViews is null or
        // empty, provided a tracker and a placement id are set.
        if (abAdNativeUnit != null && placementId != null) {
            abAdNativeUnit.trackExposure(placementId);
        }
        if (listener != null) {
            // Called with null rather than a view, right after binding.
            listener.onAdShow(null);
        }
    }

    /**
     * AppDialog 监听
     */
    public final void setAbAdDialogListener(ABAdDialogListener mAbAdDialogListener) {
        this.mAbAdDialogListener = mAbAdDialogListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor.
        dest.writeString(placementId);
        dest.writeParcelable(abAdData, 0);
    }
}
