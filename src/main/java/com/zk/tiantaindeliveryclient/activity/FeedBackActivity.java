/*
 * Sends user feedback. The submit click rejects empty text; otherwise getAddFeedBack posts the uid
 * stored in SharedPreferUtils and the trimmed text to Constant.ADD_FEED_BACK. A progress dialog
 * shows while the request runs. On status "1" the screen thanks the user and closes; any other
 * status shows the server's message.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        tvTitle.setText("意见反馈");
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
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Trimming before the check means text made only of spaces counts as empty. The
                // same trimmed text is what gets sent.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    RxToast.showToast("反馈内容不能为空");
                    return;
                }
                getAddFeedBack();
            }
        });
    }

    private void getAddFeedBack() {
        startProgressDialog();
        // tag(this) labels the request with this activity, which OkGo uses to find requests when
        // cancelling by tag.
        OkGo.<String>post(Constant.ADD_FEED_BACK)
                .tag(this)
                .params("uid", SharedPreferUtils.getInstance().get(this, "uid"))
                .params("content", etContent.getText().toString().trim())
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is closed before the reply is parsed, so it is gone whichever
                        // branch follows.
                        stopProgressDialog();
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        // Only the string "1" counts as success. Any other status keeps the screen
                        // open with the server's msg, so the user can edit the text and submit
                        // again.
                        if (commonBean.getStatus().equals("1")) {
                            RxToast.success("感谢您的反馈");
                            finish();
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }
}
