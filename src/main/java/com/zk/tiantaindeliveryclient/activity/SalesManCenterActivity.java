/*
 * Shows a salesperson's dashboard: initView titles the page and reads the stored uid, then
 * initData requests that user's record, makes the six menu rows click targets and routes their
 * clicks to this activity's onClick. The single network response fills the performance figures,
 * expanded-shop counts, nickname, avatar, role label and phone number. The uid field is the only
 * state shared across these steps, so initView must run before initData for the request to carry
 * the stored id. The back arrow set up in initEvent closes the screen.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.ShopUserData;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

public class SalesManCenterActivity extends BaseActivityImp implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_year_grades)
    TextView tvYearGrades;
    @BindView(R.id.tv_mouth_grades)
    TextView tvMouthGrades;
    @BindView(R.id.tv_week_grades)
    TextView tvWeekGrades;
    @BindView(R.id.tv_history_shopnum)
    TextView tvHistoryShopnum;
    @BindView(R.id.tv_year_shopnum)
    TextView tvYearShopnum;
    @BindView(R.id.tv_mouth_shopnum)
    TextView tvMouthShopnum;
    @BindView(R.id.iv_team)
    ImageView ivTeam;
    @BindView(R.id.iv_shop_list)
    ImageView ivShopList;
    @BindView(R.id.iv_erweima_shop)
    ImageView ivErweimaShop;
    @BindView(R.id.iv_order_list)
    ImageView ivOrderList;
    @BindView(R.id.iv_sale_coupon)
    ImageView ivSaleCoupon;
    @BindView(R.id.iv_yeji_tongji)
    ImageView ivYejiTongji;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_moblie)
    TextView tvMoblie;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.ll_shop_list)
    LinearLayout llShopList;
    @BindView(R.id.ll_erweima)
    LinearLayout llErweima;
    @BindView(R.id.ll_order_list)
    LinearLayout llOrderList;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_grades)
    LinearLayout llGrades;
    /**
     * User id read in initView; it is an empty string when nothing is saved, and the request is
     * still sent with that empty value.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by the fields above, because the binding class
        // looks each one up as required.
        return R.layout.activity_sales_man_center;
    }

    @Override
    public void initView() {
        tvTitle.setText("业务管理");
        // Defaults to an empty string rather than null, so uid is always a non-null string by the
        // time getUserData reads it.
        uid = SharedPreferUtils.getInstance().getString(this, "uid", "");
    }

    @Override
    public void initData() {
        // The request is asynchronous: the listeners below are attached before any response
        // arrives, and the views are filled later from the callback.
        getUserData();

        llTeam.setOnClickListener(this);
        llShopList.setOnClickListener(this);
        llErweima.setOnClickListener(this);
        llOrderList.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llGrades.setOnClickListener(this);

    }

    //按钮监听事件
    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    private void getUserData() {
        // Posts the uid to the user lookup endpoint and fills the whole screen from one response.
        // Only the success callback is overridden; a failed request shows the common error toast.
        OkGo.<String>post(Constant.GET_USERBYID)
                .params("uid", uid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses the whole body into ShopUserData; the summary figures sit at its
                        // top level, while profile fields sit under getData().
                        Gson gson = new Gson();
                        ShopUserData shopUserData = gson.fromJson(response.body(), ShopUserData.class);
                        // Status "1" marks success; any other status shows the server's msg as an
                        // error toast and leaves every view as it was.
                        if (shopUserData.getStatus().equals("1")) {
                            shopUserData.getData().getIsbus();
                            tvYearGrades.setText(shopUserData.getYearbusdata());//年度业绩
                            tvMouthGrades.setText(shopUserData.getMonthbusdata());//月度业绩
                            tvWeekGrades.setText(shopUserData.getWeekbusdata());//周业绩
                            tvHistoryShopnum.setText(shopUserData.getAllshopnum());//历史拓展商家
                            tvYearShopnum.setText(shopUserData.getYearshopnum());//年度拓展商家
                            tvMouthShopnum.setText(shopUserData.getMonthshopnum());//月度拓展商家
                            tvUsername.setText(shopUserData.getData().getNickname());
                            // Loads the avatar URL into the circular view through the project's
                            // Glide wrapper, tied to this activity.
                            GlideUtils.with(SalesManCenterActivity.this)
                                    .displayImage(shopUserData.getData().getHeadimg(), civHead);
                            // Maps the level code to a role title: "1" general manager/CEO, "2"
                            // business manager, "3" salesperson; any other value leaves tvType
                            // showing its layout text.
                            String blevel = shopUserData.getData().getBlevel();
                            if (blevel.equals("1")) {
                                tvType.setText("总经理CEO");
                            } else if (blevel.equals("2")) {
                                tvType.setText("业务经理");
                            } else if (blevel.equals("3")) {
                                tvType.setText("业务员");
                            }
                            tvMoblie.setText("电话：" + shopUserData.getData().getMobile());
                        } else {
                            RxToast.error(shopUserData.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the team row has a case here; a click from any of the other five registered rows
        // matches nothing and does nothing.
        switch (v.getId()) {
            case R.id.ll_team:
                //我的团队
                startActivity(MyTeamActivity.class);
                break;
        }
    }
}
