/*
 * Lets the user pick a nearby place to attach to a post. Once fine-location permission is granted
 * and both the network and GPS providers are on, a one-shot AMap location fix fills latitude,
 * longitude and cityCode. Those values drive paged POI searches whose results go into
 * FeedLocationAdapter. When permission or a provider is missing, the adapter shows a permission
 * state whose retry opens the matching settings screen, and a one-second timer re-checks until
 * location can start. Searches share currentPage and lastSearchText with load-more, and choosing a
 * row returns the place and its coordinates as the activity result.
 */
package com.tortemex.newvideo.ui.topic;

import com.tortemex.newvideo.business.feed.activity.FeedDetailActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tortemex.newvideo.R;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.feed.adapter.FeedLocationAdapter;
import com.tortemex.newvideo.business.feed.bean.FeedLocationBean;
import com.tortemex.newvideo.utils.LogUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Timer;

public class FeedLocationActivity extends BaseFragmentActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * 緯度經度
     **/
    private double latitude = -1;
    /**
     * -1 marks "no fix yet"; locationSearch bounds the search by position only when both values
     * differ from -1.
     */
    private double longitude = -1;
    /**
     * 當前讀取頁碼
     **/
    private int currentPage = 1;
    /**
     * 取消按鈕
     **/
    private TextView tv_left_title;
    /**
     * 搜尋欄
     **/
    private EditText et_Search;
    private LinearLayout ly_search;
    private FeedLocationAdapter adapter;
    /**
     * 當前使用的城市編碼
     **/
    private String cityCode;
    private SmartRefreshLayout refreshLayout;
    /**
     * Read from the "chosenPlace" extra and handed to the adapter when it is constructed.
     */
    String chosenPlace;
    /**
     * 0 when permission and both providers are fine, 1 when fine-location permission is missing, 2
     * when a provider is off; set by checkLocationPermission and read to pick what onCreate does
     * next and which settings screen retry opens.
     */
    private int lostPermissionType;
    Intent intent;
    PoiSearch poiSearch;
    Disposable locationDisposable;
    LocationManager locationManager;
    /**
     * Non-null only while a PermissionCheckTask is scheduled; package-visible so the task can
     * cancel and clear it.
     */
    Timer permissionCheckTimer;
    /**
     * Keyword of the latest submitted search, reused by load-more so later pages stay on the same
     * query even if the field is edited; an empty string searches with no keyword.
     */
    private String lastSearchText = "";

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLight();
        setContentView(R.layout.activity_mark_location);
        intent = getIntent();
        chosenPlace = intent.getStringExtra("chosenPlace");
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        bindView();
        bindListener();

        // checkLocationPermission sets lostPermissionType as a side effect, so the else branch can
        // read why it failed.
        if (checkLocationPermission()) {
            initAmap();
        } else {
            if (lostPermissionType == 1) {
                // Only a missing permission can be requested at runtime; if the user refuses, or a
                // provider is still off after granting, fall back to polling.
                locationDisposable = new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(b -> {
                    if (b && checkLocationPermission()) {
                        initAmap();
                    } else {
                        createCheckPermissionTask();
                    }
                });
            } else {
                // Type 2 means a provider is off, which no dialog here can change, so poll until
                // the user enables it in settings.
                createCheckPermissionTask();
            }

        }
    }

    private void bindView() {
        tv_left_title = findViewById(R.id.tv_left_title);
        ImageView iv_back = findViewById(com.elnonor.video.R.id.back);
        TextView tv_title = findViewById(R.id.title);
        et_Search = findViewById(com.elnonor.video.R.id.edTopicSearch);
        ly_search = findViewById(R.id.ly_search);
        refreshLayout = findViewById(com.elnonor.video.R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.location_Recyclerview);

        iv_back.setVisibility(View.GONE);
        tv_left_title.setVisibility(View.VISIBLE);
        tv_left_title.setText(R.string.cancel);
        tv_title.setText(R.string.mark_location);

        // Load-more stays off until onPoiSearched receives a full page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        adapter = new FeedLocationAdapter(this, chosenPlace, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void bindListener() {
        tv_left_title.setOnClickListener(v -> finish());

        // Each search, with a new keyword or the same one again, resets to page 1 and clears the
        // list.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                currentPage = 1;
                adapter.clear();
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
                // Stored so load-more fetches page 2 onward for this keyword rather than whatever
                // the field holds later.
                lastSearchText = v.getText().toString();
                locationSearch(lastSearchText);
                return true;
            }
            return false;
        });

        // Each load-more requests the next page of lastSearchText, and onPoiSearched appends it;
        // after two full pages currentPage is 3.
        refreshLayout.setOnLoadMoreListener(r -> {
            currentPage++;
            locationSearch(lastSearchText);
        });

        adapter.setOnChooseLocationListener(new FeedLocationAdapter.OnChooseLocationListener() {
            @Override
            public void chooseLocation(String resultPlace, double latitude, double longitude) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("resultPlace", resultPlace);
                resultIntent.putExtra("latitude", latitude);
                resultIntent.putExtra("longitude", longitude);
                // The caller receives RESULT_OK with extras resultPlace, latitude and longitude.
                FeedLocationActivity.this.setResult(RESULT_OK, resultIntent);
                FeedLocationActivity.this.finish();
            }

            @Override
            public void retry() {
                // Called from the adapter's permission state: type 1 opens this app's details page
                // in system settings so the permission can be granted, and type 2 opens location
                // source settings so providers can be turned on.
                if (lostPermissionType == 1) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                } else if (lostPermissionType == 2) {
                    Intent viewIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    FeedLocationActivity.this.startActivity(viewIntent);
                }
            }
        });
    }

    /**
     * Returns true only when fine-location permission is granted and both the network and GPS
     * providers are enabled. The view changes to the permission state only when the reason
     * changes, so the timer's repeated calls don't reset the adapter: two checks in a row with GPS
     * off set type 2 and the view once, and the second returns false at the last line.
     * Package-visible so PermissionCheckTask can call it.
     */
    final boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (lostPermissionType != 1) {
                lostPermissionType = 1;
                setPermissionView(false);
            }
            return false;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            setPermissionView(true);
            lostPermissionType = 0;
            return true;
        } else if (lostPermissionType != 2) {
            lostPermissionType = 2;
            setPermissionView(false);
            return false;
        }
        return false;
    }

    /**
     * true shows the search bar and the LODDING state; false hides the bar and passes the current
     * lostPermissionType to the adapter, so callers set that field before calling.
     */
    private void setPermissionView(Boolean status) {
        if (status) {
            ly_search.setVisibility(View.VISIBLE);
            adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
        } else {
            ly_search.setVisibility(View.GONE);
            adapter.setLostPermissionType(lostPermissionType);
            adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.PERMISSION);
        }
    }

    private void createCheckPermissionTask() {
        // Keeps at most one timer; the task first runs after one second and then every second
        // until it cancels the timer.
        if (permissionCheckTimer != null)
            return;
        permissionCheckTimer = new Timer();
        permissionCheckTimer.schedule(new PermissionCheckTask(this), 1000, 1000);
    }


    //region 50  搜尋結果

    /**
     * 取得地點搜尋的結果
     * -----------------------------------------------------------------------------
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // 1000 is the search SDK's success code.
        if (resultCode != 1000 || poiResult == null || poiResult.getPois() == null) {
            // Load-more is finished on failure too, so the footer does not stay in its loading
            // state.
            Log.e("AmapError", "poi search Error, ErrCode:" + resultCode);
            refreshLayout.finishLoadMore();
            return;
        }
        LogUtil.Le(TAG, "返回了數據 size : " + poiResult.getPois().size());
        refreshLayout.finishLoadMore();
        ArrayList<FeedLocationBean> locations = new ArrayList<>();
        for (PoiItem poiItem : poiResult.getPois()) {
            FeedLocationBean b = new FeedLocationBean(poiItem.getTitle(), poiItem.getSnippet(),
                    poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            locations.add(b);
        }
        adapter.addAll(locations);
        // A page shorter than 15, the size set in locationSearch, means no more pages: 15 results
        // keep load-more on, 9 turn it off.
        refreshLayout.setEnableLoadMore(locations.size() >= 15);
        // The empty state is shown only when page 1 leaves the list empty; an empty later page
        // keeps the rows already shown.
        if (currentPage == 1 && adapter.getItems().isEmpty()) {
            adapter.setSearchKey(et_Search.getText().toString().trim());
            adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    //endregion

    //region 60 高德地圖取得經緯度


    private AMapLocationClient mLocationClient = null;
    /**
     * Receives the one-shot fix: on error code 0 it stores latitude, longitude and cityCode and
     * starts the first, keyword-less search around that point; after success, error or a null fix
     * it stops the client.
     */
    private final AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) { //可在其中解析amapLocation獲取相應內容。
                    amapLocation.getLocationType();
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    amapLocation.getAccuracy();//獲取精度資訊
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//國家資訊
                    amapLocation.getProvince();//省資訊
                    amapLocation.getCity();//城市資訊
                    amapLocation.getDistrict();//城區資訊
                    amapLocation.getStreet();//街道資訊
                    amapLocation.getStreetNum();//街道門牌號碼資訊
                    cityCode = amapLocation.getCityCode();//城市編碼
                    amapLocation.getAdCode();//地址區域碼
                    amapLocation.getAoiName();//獲取當前定位點的AOI資訊
                    amapLocation.getBuildingId();//獲取當前室內定位的建築物Id
                    amapLocation.getFloor();//獲取當前室內定位的樓層
                    amapLocation.getGpsAccuracyStatus();//獲取GPS的當前狀態
                    LogUtil.Le(TAG, "\n经度 :" + longitude + "\n纬度 :" + latitude);
                    // Runs on page 1 with an empty keyword, listing places around the position
                    // just stored.
                    locationSearch("");
                } else {
                    //定位失敗，輸出錯誤碼與錯誤資訊
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } else {
                LogUtil.Le(TAG, "amapLocation為空");
            }
            mLocationClient.stopLocation();
        }
    };

    public AMapLocationClientOption mLocationOption = null;

    final void initAmap() {
        // onCreate, the permission callback and PermissionCheckTask can each call this, so the
        // guard makes later calls do nothing.
        if (mLocationClient != null)
            return;
        LogUtil.Le(TAG, "初始化地圖服務");
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        // 設置定位監聽
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption物件
        mLocationOption = new AMapLocationClientOption();
        //獲取一次定位結果
        mLocationOption.setOnceLocation(true);
        //設置定位場景為簽到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //設置定位模式為高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //啟用定位快取
        mLocationOption.setLocationCacheEnable(true);
        //給定位客戶端物件設定定位引數
        mLocationClient.setLocationOption(mLocationOption);
        //啟動定位
        mLocationClient.startLocation();
    }

    //endregion

    /**
     * 搜尋地點
     */
    private void locationSearch(String search) {
        // cityCode, set by the location listener, is passed as the query's city.
        PoiSearch.Query query = new PoiSearch.Query(search, "", cityCode);
        // 15 per page matches the full-page test in onPoiSearched that enables load-more.
        query.setPageSize(15);
        query.setPageNum(currentPage);
        // A fresh PoiSearch per request; results arrive asynchronously in onPoiSearched with this
        // activity as listener.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (latitude != -1 && longitude != -1) {
            // With a fix, results are limited to a 3000 m radius around it; without one the search
            // is sent unbounded.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 3000));
        } else {
            LogUtil.Le(TAG, "未獲取到經緯度");
        }
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer stops further ticks, and a tick already queued on the
        // UI thread sees null and does nothing.
        if (permissionCheckTimer != null) {
            permissionCheckTimer.cancel();
            permissionCheckTimer = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//銷毀定位客戶端
        }
    }
}
