/*
 * Checkout screen for one order. It shows the amount from the launching intent and offers WeChat
 * or one more option; the server decides whether that option appears and whether it is a credit
 * line ("1") or monthly settlement ("2"). Pay either opens a WeChat mini program whose page path
 * carries the order id, amount and stored token, or posts the pay request with the chosen type and
 * opens SubmitSuccessActivity on success. The row clicks and the two check box listeners keep
 * exactly one box checked and payType in step with it.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.PayTypeBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.Utils;

public class SelectPayModeActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.cb_wallet)
    CheckBox cbWallet;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_iv_wallet)
    TextView tvIvWallet;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * "0" selects the WeChat mini program path; any other value is sent as paytype to the pay
     * endpoint.
     */
    private String payType = "0";
    /**
     * Code of the second option: getPayType sets it to "1" for a credit line or "2" for monthly
     * settlement, and it stays "1" until then.
     */
    private String wallPay = "1";

    private String orderid;
    private String amount;
    private String path;
    /**
     * Filled from the server response; only "0" lets the credit option be offered.
     */
    private String nopay = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pay_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("收银台");

    }

    @Override
    public void initData() {
        orderid = getIntent().getStringExtra("orderid");
        amount = getIntent().getStringExtra("amount");
        tvMoney.setText("¥" + amount);

        String token = SharedPreferUtils.getInstance().get(this, "token");
        // Values are joined without encoding; for example orderid 88 and amount 12.50 give
        // "...?orderid=88&amount=12.50&lastStr=App&token=" followed by the stored token.
        path = "/pages/appupdateorder/appupdateorder?orderid=" + orderid + "&amount=" + amount + "&lastStr=App&token=" + token;

        // Must follow the line that reads amount, because getPayType parses amount to compare it
        // with the credit limit.
        getPayType();
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPayMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断payType 是否微信支付
                if (payType.equals("0")) {
                    // The progress dialog is shown before WeChat takes over, and onPause dismisses
                    // it once this screen leaves the foreground.
                    if (Utils.isWXAppInstalledAndSupported(SelectPayModeActivity.this)) {
                        startProgressDialog();
                        IWXAPI api = WXAPIFactory.createWXAPI(SelectPayModeActivity.this, "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        req.path = path; // 填小程序页面路径

                        // Opens the release build of the mini program.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        RxToast.info("你可能未安装微信或者微信版本过低");
                    }

                } else {
                    // Any payType other than "0" is paid straight through the server with that
                    // code, for example "2" for monthly settlement.
                    getPayMoney(payType);
                }

            }
        });

        rlWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row click sets both boxes itself; any setChecked that actually changes a
                // box also fires that box's listener, which leaves payType at the same value.
                cbWx.setChecked(false);
                cbWallet.setChecked(true);
                payType = wallPay;
            }
        });

        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(true);
                cbWallet.setChecked(false);
                payType = "0";
            }
        });

        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting a box to the state it already has fires no event, so the listeners
                // settle: checking cbWx clears cbWallet, whose listener sets cbWx true again (no
                // change) and sets payType to "0", then this one also sets "0".
                cbWx.setChecked(isChecked);
                cbWallet.setChecked(!isChecked);
                payType = isChecked ? "0" : wallPay;
            }
        });

        cbWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbWx.setChecked(!isChecked);
                cbWallet.setChecked(isChecked);
                payType = isChecked ? wallPay : "0";
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Also dismisses the dialog shown before the WeChat launch when that app comes to the
        // front.
        stopProgressDialog();
    }

    private void getPayMoney(String payType) {
        // For this path wxorderid, paymoney and isback are always '0'; only the order id and type
        // vary. Status "1" opens SubmitSuccessActivity through startThenKill, and any other status
        // shows the server's message.
        OkGo.<String>post(Constant.GET_ORDER_PAY)
                .params("orderid", orderid)
                .params("wxorderid", '0')
                .params("paytype", payType)
                .params("paymoney", '0')
                .params("isback", '0')
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            startThenKill(SubmitSuccessActivity.class);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    private void getPayType() {
        // The shop id comes from the same shared preferences that hold the token.
        OkGo.<String>post(Constant.GET_PAY_TYPE)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PayTypeBean payTypeBean = new Gson().fromJson(response.body(), PayTypeBean.class);
                        if (payTypeBean.getStatus().equals("1")) {
                            String ispayno = payTypeBean.getData().getIspayno();
                            nopay = payTypeBean.getNopay();

                            // "0" hides the second row. For "1" the row shows only if nopay is "0"
                            // and the amount does not exceed paynomoney: with a limit of 50, an
                            // amount of 30 shows it and 60 hides it. "2" shows it as monthly
                            // settlement. Any other value leaves the row as the layout has it.
                            if (ispayno.equals("0")) {
                                rlWallet.setVisibility(View.GONE);
                            } else if (ispayno.equals("1")) {
                                //有信用额度
                                if (nopay.equals("0") && Double.valueOf(amount) <= Double.valueOf(payTypeBean.getData().getPaynomoney())) {
                                    rlWallet.setVisibility(View.VISIBLE);
                                    tvIvWallet.setText("信用额度支付");
                                    wallPay = "1";
                                }
                                else rlWallet.setVisibility(View.GONE);
                            } else if (ispayno.equals("2")) {
                                //有月结权限
                                rlWallet.setVisibility(View.VISIBLE);
                                rlWallet.setVisibility(View.VISIBLE);
                                tvIvWallet.setText("月结");
                                // The monthly settlement code is what a payment from this row then
                                // sends as paytype.
                                wallPay = "2";
                            }

                        } else {
                            RxToast.error(payTypeBean.getMsg());
                        }
                    }
                });
    }
}
