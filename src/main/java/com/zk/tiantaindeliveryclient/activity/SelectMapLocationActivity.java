/*
 * Lets the user pick a point on a map and returns its latitude and longitude to the caller. At
 * start a location client asks for one high-accuracy fix, which fills the coordinates and the
 * place label and centres the map. After that, the map camera stopping, the position button or a
 * result from SearchLocationActivity can each overwrite the same two coordinate fields, and the
 * last one to write wins. Confirm returns those fields. The MapView's create, resume, pause, save
 * and destroy calls are forwarded from the matching activity callbacks.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Tip;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectMapLocationActivity extends BaseActivityImp implements AMapLocationListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.map_ams)
    MapView mapAms;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_position)
    ImageView ivPosition;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    AMap aMap;
    /**
     * Latitude and Longitude are shared by the camera listener, the location callback and the
     * search result; they stay 0.0 if confirm is pressed before any of these writes.
     */
    private double Latitude;
    private double Longitude;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_map_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs onCreate with the saved state before it can draw, and mapAms has to be
        // bound by the time super.onCreate returns.
        mapAms.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("店铺定位");
        aMap = mapAms.getMap();
        mlocationClient = new AMapLocationClient(this);
        // Once-location is set below, so each startLocation call delivers one fix to
        // onLocationChanged; the position button calls it again to refresh.
        mLocationOption = new AMapLocationClientOption();
        //设置监听
        mlocationClient.setLocationListener(this);
        //设置是高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the user stops dragging the map, the camera's centre becomes the chosen point,
        // which replaces any earlier fix or search result.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Latitude = cameraPosition.target.latitude;
                Longitude = cameraPosition.target.longitude;
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectMapLocationActivity.this,SearchLocationActivity.class);
                // 1032 is the request code that onActivityResult checks for before it reads the
                // search result.
                startActivityForResult(intent,1032);
            }
        });

        ivPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlocationClient.startLocation();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are added to the launching intent and returned as doubles under
                // "Latitude" and "Longitude".
                Intent intent = getIntent();
                intent.putExtra("Latitude",Latitude);
                intent.putExtra("Longitude",Longitude);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null fix is ignored and a nonzero error code is only logged, so the coordinates and
        // map keep their previous values.
        if(amapLocation!=null){
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();
                amapLocation.getLatitude();
                amapLocation.getLongitude();
                amapLocation.getAccuracy();

                //定位时间
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date   date = new Date   (amapLocation.getTime());
                df.format(date);
                Latitude = amapLocation.getLatitude();
                Longitude = amapLocation.getLongitude();
                // City and district are joined with no separator to form the label.
                tvLocation.setText(amapLocation.getCity()+amapLocation.getDistrict());
                LatLng latlng = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                // The camera is moved to the fix at zoom level 14, the same zoom used for search
                // results.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,14));
            }else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The location client and the map are destroyed before the activity's own teardown.
        mlocationClient.onDestroy();
        mapAms.onDestroy();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        mapAms.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapAms.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state is saved into the same bundle that onCreate later passes to
        // mapAms.onCreate.
        mapAms.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request 1032 is handled; a cancelled search leaves everything
        // as it was.
        if(requestCode == 1032 && resultCode == RESULT_OK){
            // Expects a Tip under "tip"; its name becomes the label, and its point sets the
            // coordinates and moves the camera exactly as a location fix does.
            Tip tip = data.getParcelableExtra("tip");
            tvLocation.setText(tip.getName());
            Latitude = tip.getPoint().getLatitude();
            Longitude = tip.getPoint().getLongitude();
            LatLng latlng = new LatLng(tip.getPoint().getLatitude(),tip.getPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,14));
        }
    }
}
