/*
 * Runs the app's main screen: five bottom tabs share one container, and switching tabs hides every
 * fragment already created, then adds the chosen one on first use or shows it again, all in one
 * transaction. The starting tab comes from the "position" extra, read in initView and again in
 * onNewIntent. initData shows a pending-payment reminder built from stored preferences, refreshes
 * the cart badge when a token exists, and runs the update check only once storage permission is
 * granted. While the activity is started, any String posted on the default EventBus refreshes the
 * cart badge, and every tab change refreshes the stored shop certification status.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivity;
import com.zk.tiantaindeliveryclient.bean.CardNumBean;
import com.zk.tiantaindeliveryclient.bean.IsSureBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.fragment.AllMenuFragment;
import com.zk.tiantaindeliveryclient.fragment.CardFragment;
import com.zk.tiantaindeliveryclient.fragment.CommonListFragment;
import com.zk.tiantaindeliveryclient.fragment.MainFragment;
import com.zk.tiantaindeliveryclient.fragment.MineFragment;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.OkGoUpdateHttpUtil;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.utils.Utils;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;
import com.zk.tiantaindeliveryclient.weight.updateapp.UpdateAppBean;
import com.zk.tiantaindeliveryclient.weight.updateapp.UpdateAppManager;
import com.zk.tiantaindeliveryclient.weight.updateapp.UpdateCallback;
import com.zk.tiantaindeliveryclient.weight.updateapp.listener.ExceptionHandler;
import com.zk.tiantaindeliveryclient.weight.updateapp.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_all_menu)
    LinearLayout llAllMenu;
    @BindView(R.id.ll_common_list)
    LinearLayout llCommonList;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    /**
     * Each tab fragment is created lazily by selectedFragment, so a null field means that tab has
     * not been shown yet; hideFragment and selectedFragment depend on this.
     */
    private MainFragment mainFragment;
    private AllMenuFragment allMenuFragment;
    private CommonListFragment commonListFragment;
    private CardFragment cardFragment;
    private MineFragment mineFragment;
    /**
     * Set from the "isFirst" extra; when true, initView shows a dialog with the image found at the
     * "url" extra.
     */
    private boolean isFrist;
    private String url;
    private String shopid;
    private String issure;     //商家的认证状态
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_card_select)
    ImageView ivCardSelect;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    private int isSelectFragment = 0;  //这里默认显示首页，1：宅宅第二个tab 3：购物车第四个tab 首页是0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced so that getIntent below returns the new extras and not the
        // ones that started the activity. Positions other than 0, 1 and 3 leave the current tab
        // unchanged.
        setIntent(intent);
        isSelectFragment = getIntent().getIntExtra("position", 0);
        if (isSelectFragment == 1) {
            selectedFragment(1, "");
            tabSelected(llAllMenu);
        } else if (isSelectFragment == 0) {
            selectedFragment(0, "");
            tabSelected(llHome);
        } else if (isSelectFragment == 3) {
            selectedFragment(3, "");
            tabSelected(rlCard);
        }
    }

    @Override
    public void initView() {
        // The extras are read before setListener and before any tab is chosen, so the start-up
        // dialog opens on top of the first tab.
        isFrist = getIntent().getBooleanExtra("isFirst", false);
        if (isFrist) {
            url = getIntent().getStringExtra("url");
            showCustomDialog(url);
        }
        isSelectFragment = getIntent().getIntExtra("position", 0);
        // issure is only read and logged in this class; shopid is also kept, though getCardDataNum
        // reads the preference again on each call.
        issure = SharedPreferUtils.getInstance().getString(this, "issure", "");
        Log.e("sss", "initView:---> " + issure);
        shopid = SharedPreferUtils.getInstance().getString(this, "shopid", "");
        setListener();
        // After a recreation the fragment manager has put back the tabs it had; they are taken up
        // here, so they are hidden and shown like before instead of new ones being added on top.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                mainFragment = (MainFragment) fragment;
            } else if (fragment instanceof AllMenuFragment) {
                allMenuFragment = (AllMenuFragment) fragment;
            } else if (fragment instanceof CommonListFragment) {
                commonListFragment = (CommonListFragment) fragment;
            } else if (fragment instanceof CardFragment) {
                cardFragment = (CardFragment) fragment;
            } else if (fragment instanceof MineFragment) {
                mineFragment = (MineFragment) fragment;
            }
        }
        // Positions 1 and 3 also set a white status bar, a black navigation bar and dark status
        // icons. Position 0 relies on the bar setup inside selectedFragment case 0. Any other
        // position shows no tab at all.
        if (isSelectFragment == 1) {
            selectedFragment(1, "");
            tabSelected(llAllMenu);
            ImmersionBar.with(this)
                    .barColor(R.color.colorWhite)
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(true)
                    .init();
        } else if (isSelectFragment == 0) {
            selectedFragment(0, "");
            tabSelected(llHome);
        } else if (isSelectFragment == 3) {
            selectedFragment(3, "");
            tabSelected(rlCard);
            ImmersionBar.with(this)
                    .barColor(R.color.colorWhite)
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    public void initData() {
        // The reminder appears only when the stored "ispay" value is exactly "yes"; the order id
        // and amount come from the "nopayorder" and "amount" preferences.
        String ispay = SharedPreferUtils.getInstance().get(this, "ispay");
        if ("yes".equals(ispay)) {
            //待支付
            //1订单唯一id
            final String orderid = SharedPreferUtils.getInstance().get(this, "nopayorder");
            //2订单金额
            final String amount = SharedPreferUtils.getInstance().get(this, "amount");

            // The three pieces are joined into one message, with only the amount coloured red. For
            // example, an amount of "12.50" reads 您有一笔12.50元订单待支付.
            SpannableStringBuilder builderTitle = RxTextTool.getBuilder("您有一笔").create();
            SpannableStringBuilder builderPriceTxt = RxTextTool.getBuilder(amount)
                    .setForegroundColor(Color.parseColor("#FC4C52"))
                    .create();
            SpannableStringBuilder builderTxt = RxTextTool.getBuilder("元订单待支付").create();

            // SpannableStringBuilder.append returns the same builder, so builderTitle itself now
            // holds the whole message and keeps the amount's colour span.
            SpannableStringBuilder builder = builderTitle.append(builderPriceTxt).append(builderTxt);
            new MessageDialog.Builder(MainActivity.this)
                    .setTitle("待支付订单提醒")
                    .setMessage(builder)
                    .setConfirm("去支付")
                    .setTextColor(R.id.tv_ui_confirm, Color.parseColor("#FC4C52"))
                    // 取消按钮文本
                    .setCancel("查看详情")
                    .setTextColor(R.id.tv_ui_cancel, Color.parseColor("#999999"))
                    .setListener(new MessageDialog.OnListener() {
                        // Confirm passes the order id and amount to the payment-mode screen, while
                        // cancel opens the order details with the id under "id" and flag "01".
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderid", orderid);
                            bundle.putString("amount", amount);
                            startActivity(SelectPayModeActivity.class, bundle);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", orderid);
                            //01待支付
                            bundle.putString("flag", "01");
                            startActivity(OrderDetailsActivity.class,bundle);
                        }
                    })
                    .show();
        }
        // The badge request needs a logged-in user; with no token the badge keeps its layout
        // state.
        if (!CommonUtils.isTokenEmpty(this)) {
            //更新购物车数量角标
            getCardDataNum();
        }
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one result for each requested permission. A grant starts the version
        // check, a plain denial shows a toast, and a denial with "don't ask again" (no rationale)
        // does nothing, so no update check runs in either denied case.
        rxPermission.requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                // 用户已经同意该权限
                getCheckVersion();
            } else if (permission.shouldShowRequestPermissionRationale) {
                RxToast.error("用户木有同意权限，请到设置页面打开存储权限");
            }
        });
    }

    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // The text of the event is ignored; any String event triggers the badge refresh, on the
        // main thread.
        if (!CommonUtils.isTokenEmpty(this)) {
            //更新购物车数量角标
            getCardDataNum();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means badge refresh events are only
        // received while the activity is visible.
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(MainActivity.this);//解除订阅
    }

    private void getCardDataNum() {
        // The shop id is sent from preferences, not from the shopid field. With status "1", a
        // count above zero is shown as text (data 3 shows "3"), and zero or less hides the badge
        // with INVISIBLE, so its layout space stays. Any other status shows the server's msg in a
        // toast.
        OkGo.<String>post(Constant.GET_CARD_GOODSNUM)//
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))//
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CardNumBean numBean = new Gson().fromJson(response.body(), CardNumBean.class);
                        if (numBean.getStatus().equals("1")) {//success
                            if (numBean.getData() > 0) {
                                getTvCardNum().setVisibility(View.VISIBLE);
                                getTvCardNum().setText("" + numBean.getData());
                            } else {
                                getTvCardNum().setVisibility(View.INVISIBLE);
                            }
                        } else {
                            RxToast.error(numBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 自定义弹窗
     */
    private void showCustomDialog(String imageUrl) {
        // Only the close icon has a listener that dismisses the dialog. The image view is looked
        // up after create() so that the content view already exists when Glide loads imageUrl into
        // it.
        BaseDialog dialog = new BaseDialog.Builder<>(this)
                .setContentView(R.layout.custom_main_dialog)
                .setAnimStyle(R.style.TopAnimStyle)
                .setOnClickListener(
                        R.id.iv_close, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        }
                )
                .create();
        ImageView riv_img = dialog.findViewById(R.id.riv_img);
        //设置图片文件路径
        GlideUtils.with(MainActivity.this).displayImage(imageUrl, riv_img);
        dialog.show();
    }

    public LinearLayout getLlMain() {
        return llMain;
    }

    public TextView getTvCardNum() {
        return tvCardNum;
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        llHome.setOnClickListener(this);
        llAllMenu.setOnClickListener(this);
        llCommonList.setOnClickListener(this);
        rlCard.setOnClickListener(this);
        llMine.setOnClickListener(this);
    }

    /**
     * 设置选中背景
     */
    private void tabSelected(ViewGroup tab) {
        // All five tabs are cleared first, so exactly one tab ends up selected whichever tab was
        // selected before.
        llHome.setSelected(false);
        llAllMenu.setSelected(false);
        llCommonList.setSelected(false);
        rlCard.setSelected(false);
        llMine.setSelected(false);
        tab.setSelected(true);
        // Every tab change, including ones from code, sends the certification-status request when
        // a token exists.
        if (!CommonUtils.isTokenEmpty(this)) {
            updateShopIsSure();
        }
    }

    /**
     * 更新一下商家的认证状态
     */
    private void updateShopIsSure() {
        // Sent without parameters. On status "1" the returned issure is written to the "issure"
        // preference only; the issure field of this activity is not updated. Other statuses and
        // request failures leave the stored value unchanged.
        OkGo.<String>post(Constant.SHOP_ISSURE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IsSureBean bean = new Gson().fromJson(response.body(), IsSureBean.class);
                if (bean.getStatus().equals("1")) {
                    SharedPreferUtils.getInstance().put(MainActivity.this, "issure", bean.getData().getIssure());
                }
            }
        });
    }

    /**
     * @param position 下标
     * @param id       传给宅宅菜单的id
     */
    private void selectedFragment(int position, String id) {
        // Every existing tab is hidden first and the chosen one is then added or shown, so exactly
        // one tab fragment is visible after the commit. A position outside 0 to 4 only hides them
        // all.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0: // 首页
                // Both branches apply the same bar settings: light status icons and no
                // fitsSystemWindows padding, so the home content draws under the status bar.
                if (mainFragment == null) {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(false)
                            .init();
                    mainFragment = new MainFragment();
                    transaction.add(R.id.content, mainFragment);
                } else {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(false)
                            .init();
                    transaction.show(mainFragment);
                }
                break;
            case 1:// 宅宅菜单
                // With an empty id, an existing menu fragment is shown as it was, keeping whatever
                // id it was created with; only a first creation gets the empty "id" argument.
                if (TextUtils.isEmpty(id)) {
                    //当传入没有id时，不带id刷新去全部
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "");
                    if (allMenuFragment == null) {
                        allMenuFragment = new AllMenuFragment();
                        allMenuFragment.setArguments(bundle);
                        transaction.add(R.id.content, allMenuFragment);
                    } else {
                        transaction.show(allMenuFragment);
                    }
                } else {
                    //带id时，去到该id
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    if (allMenuFragment == null) {
                        allMenuFragment = new AllMenuFragment();
                        allMenuFragment.setArguments(bundle);
                        transaction.add(R.id.content, allMenuFragment);
                    } else {
                        //先清空fragment,再赋值
                        transaction.remove(allMenuFragment);
                        allMenuFragment = new AllMenuFragment();
                        allMenuFragment.setArguments(bundle);
                        transaction.add(R.id.content, allMenuFragment);
                    }
                }
                break;
            case 2: // 多人常用
                if (commonListFragment == null) {
                    commonListFragment = new CommonListFragment();
                    transaction.add(R.id.content, commonListFragment);
                } else {
                    transaction.show(commonListFragment);
                }
                break;
            case 3: // 购物车
                if (cardFragment == null) {
                    cardFragment = new CardFragment();
                    transaction.add(R.id.content, cardFragment);
                } else {
                    transaction.show(cardFragment);
                }
                break;
            case 4: // 我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }

        // commit() schedules the transaction rather than running it at once, and it throws
        // IllegalStateException if called after the activity has saved its state.
        transaction.commit();
    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because fragments exist only after their tab has been opened
        // once, or after initView has picked them up from a recreation.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (allMenuFragment != null) {
            transaction.hide(allMenuFragment);
        }
        if (commonListFragment != null) {
            transaction.hide(commonListFragment);
        }
        if (cardFragment != null) {
            transaction.hide(cardFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initEvent() {
    }

    /**
     * 检测是否有新的app
     */

    private void getCheckVersion() {
        // Both parameters are sent as "0" with a GET request, since setPost(false) is set below.
        HashMap<String, String> params = new HashMap<>();
        params.put("clienttype", "0");
        params.put("systype", "0");
        new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(Constant.GetVersion)
                .setParams(params)//设置get或post请求的参数
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception exception) {
                        exception.printStackTrace();
                    }
                }) //异常处理器
                .setPost(false)
                //使用get请求
                .setThemeColor(Color.parseColor("#FC4C52"))
                //设置主题色
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    //设置自定义对话框监听
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                        //用户点击关闭按钮
                    }
                })
                .build()
                //检测是否有新版本
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // A fresh bean is returned in every case. Its update flag is set to "Yes"
                        // only when status is "1", all fields parse, and the server's vcode is
                        // greater than the local version code; otherwise, including on a
                        // JSONException, no update fields are set.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getString throws JSONException when vcode, vname, isupdate or
                                // memo is missing, which sends control to the catch and leaves the
                                // bean without an update. The download url instead uses optString,
                                // which gives an empty string when absent.
                                String versioncode = data.getString("vcode");
                                String versionname = data.getString("vname");
                                String isupdate = data.getString("isupdate");//0不强制更新,其他强制更新
                                String memo = data.getString("memo");
                                // Any isupdate value other than "0" makes the update forced: "0"
                                // gives false, and "1" or "2" give true.
                                boolean isstrong = !isupdate.equals("0");
                                int serverVersionCode = Integer.valueOf(versioncode);
                                int localVersionCode = Utils.getLocalVersion(MainActivity.this);
                                // For example, server vcode "12" against a local version of 10
                                // fills the bean, while an equal vcode of "10" leaves it empty.
                                if (serverVersionCode > localVersionCode) {
                                    updateAppBean
                                            //是否更新Yes,No
                                            .setUpdate("Yes")
                                            //新版本号
                                            .setNewVersion(versionname)
                                            //下载地址
                                            .setApkFileUrl(data.optString("url"))
                                            //更新内容
                                            .setUpdateLog(memo)
                                            //是否强制更新
                                            .setConstraint(isstrong);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 如果服务器返回的有新版本，显示提示更新对话框
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Opens the update dialog fragment that the manager built with the theme
                        // colour and listener set above.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之后
                     */
                    @Override
                    public void onAfter() {
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                    }
                });

    }

    /**
     * 切换到宅宅tab并定位到指定id
     */
    public void replaceAllMenu(String id) {
        // Lets other classes switch to the menu tab at a given id; a non-empty id makes
        // selectedFragment replace the menu fragment with a new one.
        selectedFragment(1, id);
        tabSelected(llAllMenu);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onClick(View v) {
        // Each tab runs the same three steps: show its fragment, mark its tab as selected, and set
        // the status icons. Home and mine use light icons, and the other three use dark icons with
        // a 0.2 status bar alpha.
        switch (v.getId()) {
            case R.id.ll_home://首页
                selectedFragment(0, "");
                tabSelected(llHome);
                //调整状态栏
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                break;
            case R.id.ll_all_menu://宅宅菜单
                selectedFragment(1, "");
                tabSelected(llAllMenu);
                //调整状态栏
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
                break;
            case R.id.ll_common_list://多人常用
                selectedFragment(2, "");
                tabSelected(llCommonList);
                //调整状态栏
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
                break;
            case R.id.rl_card://购物车
                selectedFragment(3, "");
                tabSelected(rlCard);
                //调整状态栏
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
                break;
            case R.id.ll_mine://我的
                selectedFragment(4, "");
                tabSelected(llMine);
                //调整状态栏
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                break;
        }
    }
}
