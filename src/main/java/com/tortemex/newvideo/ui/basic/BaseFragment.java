/*
 * Wraps a fragment's content in a FrameLayout with a status overlay that shows loading, network
 * failure or data error and hides the content meanwhile. onViewCreated fixes the order: initView
 * builds the overlay, initData places it beside the content views it records, and initListener
 * makes a tap on the overlay retry through requestNet from an error state. Subclasses drive the
 * overlay by passing a Status to updateViewStatus. The cache hooks are off by default, and the
 * status bar methods forward to the host, which must be a BaseActivity.
 */
package com.tortemex.newvideo.ui.basic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.umeng.analytics.MobclickAgent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 此Fragment由SuperBaseFragment集成而来.支持对Fragment所在Activity，显示状态栏进行设置,设置视图显示状态
 *
 * @param <T> Fragment所使用到的数据实体。在创建Fragment时请立即指定此泛型
 */
public abstract class BaseFragment<T> extends BaseCacheFragment<T> {
    /**
     * fragment 状态栏组件
     */
    private View mStatusView;

    /**
     * fragment中的图片,用来动画切换进度条
     */
    private ImageView mImageViewStatus;
    /**
     * fragment中的文字,用来提示状态
     */
    private TextView mTextViewStatus;
    /**
     * fragment中的图片跟文字RelativeLayout父布局
     */
    private RelativeLayout mRlStatus;

    /**
     * Named after the concrete subclass and set in the constructor.
     */
    protected Logger logger;

    /**
     * fragment状态动画
     */
    protected Animation mAnimation;

    /**
     * fragment内容布局视图集合
     */
    private View[] contentViews = new View[1];

    /**
     * fragment当前视图状态
     */
    protected Status currentStatus;

    public BaseFragment() {
        super();
        logger = LoggerFactory.getLogger(getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化StatusView
        initView(View.GONE);
        // 设置显示内容的View
        initData(view);
        // 初始化监听
        initListener();

        setGAParams();
    }

    /**
     * 初始化一些共用的监听
     */
    protected void initListener() {
        // Depends on initView having run first, since mStatusView is null until then.
        mStatusView.setOnClickListener(v ->  //重新请求
        {
            // Tapping retries only from an error state. The status moves to LOADING until
            // the subclass reports a new one.
            if (currentStatus == Status.DATA_ERROR || currentStatus == Status.REQUEST_NET_FAIL) {
                updateViewStatus(Status.LOADING);
                requestNet();
            }
        });
    }


    /**
     * 请求网络数据,BaseFragment默认重新请求网络.
     */
    protected abstract void requestNet();

    /**
     * A FrameLayout root keeps all its current children as content and gets the overlay added
     * last, so the overlay draws on top; any other root is swapped in its parent for a new
     * FrameLayout that holds the root and the overlay at the same index.
     */
    private void initData(View view) {
        if (view == null) {
            return;
        }
        //with xml
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            frameLayout.setBackgroundResource(R.color.common_white);
            // Sized from the child count taken before the overlay is added, so the overlay is
            // never in contentViews.
            contentViews = new View[frameLayout.getChildCount()];
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                contentViews[i] = frameLayout.getChildAt(i);
            }
            frameLayout.addView(mStatusView);
        } else {
            // This path needs the view to already have a ViewGroup parent, and contentViews keeps
            // its single default slot for the view.
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (view == parent.getChildAt(i)) {
                    //获取view在父容器中的位置
                    parent.removeViewAt(i);
                    //新建一个FrameLayout
                    FrameLayout frameLayout = new FrameLayout(getActivity());
                    frameLayout.setBackgroundResource(R.color.common_white);
                    //将原来类容的view加入FrameLayout中.
                    frameLayout.addView(view);
                    contentViews[0] = view;
                    //将statusView加入FrameLayout中
                    frameLayout.addView(mStatusView);
                    //将FrameLayout加入l原来的view的位置
                    parent.addView(frameLayout, i);
                    return;
                }
            }
        }
    }

    /**
     * 初始化显示状态视图
     *
     * @param visibility 状态显示
     */
    protected View initView(int visibility) {
        // Each call inflates a new overlay and rebinds the three inner views; onViewCreated calls
        // it once, with GONE.
        mStatusView = View.inflate(getActivity(), R.layout.viewstub_ifeng_tv, null);
        mImageViewStatus = (ImageView) mStatusView.findViewById(R.id.iv_status_ifeng_tv);
        mTextViewStatus = (TextView) mStatusView.findViewById(R.id.tv_status_hint_ifengtv);
        mRlStatus = (RelativeLayout) mStatusView.findViewById(R.id.rl_status_content);
        mStatusView.setVisibility(visibility);
        return mStatusView;
    }


    /**
     * 更新视图状态
     *
     * @param currentStatus 状态
     */
    public void updateViewStatus(Status currentStatus) {
        // Repeating the current status does nothing, so a second LOADING neither restarts the
        // spinner nor resets the text.
        if (this.currentStatus != currentStatus) {
            this.currentStatus = currentStatus;
            logger.debug("in updateViewStatus {}", currentStatus.toString());
            switch (currentStatus) {
                case LOADING://加载中，带进度条动画.正在网络请求中
                    mStatusView.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_loading));
                    mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.common_rotate_anim);
                    // Every other case stops the spinner with clearAnimation; mAnimation is null
                    // until the first LOADING.
                    mImageViewStatus.startAnimation(mAnimation);
                    mTextViewStatus.setText(R.string.common_onloading);
                    for (View view : contentViews) {
                        view.setVisibility(View.GONE);
                    }
                    break;
                // Success hides the overlay and shows every recorded content view; the other three
                // cases show the overlay and hide the content.
                case REQUEST_NET_SUCCESS://网络请求成功.也就是显示内容视图
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.GONE);
                    for (View view : contentViews) {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_NET_FAIL: //网络请求失败
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_net_err));
                    mTextViewStatus.setText(R.string.common_net_useless_try_again);
                    for (View view : contentViews) {
                        view.setVisibility(View.GONE);
                    }
                    break;
                case DATA_ERROR:// 数据错误/服务错误
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_net_err));
                    // Uses the same icon as a network failure with a different message.
                    mTextViewStatus.setText(getString(R.string.common_load_data_error));
                    for (View view : contentViews) {
                        view.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }


    /**
     * null means no cache; the other three hooks below do nothing unless overridden.
     */
    @Override
    public String genCacheId() {
        return null;
    }


    @Override
    public T getCacheData() {
        return null;
    }


    @Override
    public void paintCacheData(T data) {
    }


    @Override
    public void saveCacheData(T data) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These forward to the host activity, so calling them before attach, or from a host that is
     * not a BaseActivity, throws.
     */
    public void setStatusBarDark() {
        ((BaseActivity) getActivity()).setStatusBarDark();
    }

    public void setStatusBarDark(int color) {
        ((BaseActivity) getActivity()).setStatusBarDark(color);
    }

    public void setStatusBarLight(int color) {
        ((BaseActivity) getActivity()).setStatusBarLight(color);
    }

    /**
     * Unlike the no-argument setter in BaseActivity, this passes white instead of the skin
     * background color.
     */
    public void setStatusBarLight() {
        ((BaseActivity) getActivity()).setStatusBarLight(Color.WHITE);
    }
}
