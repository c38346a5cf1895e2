/*
 * Shows top-level goods categories fetched from the server and returns the tapped one's name and
 * id to the caller with RESULT_OK. initView only sets the title and the layout manager. The
 * adapter and its click handler are created inside the reply to the request sent from initData, so
 * the list stays empty until a code-200 reply arrives. Any other code shows the server message,
 * and no adapter is set.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.SelectCategoryRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.GoodsTypeListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;

/**
 * 选择商品分类，返回所选分类的"name"和"id"
 */
public class SelectCategoryActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    /**
     * Null until a successful category reply creates it.
     */
    private SelectCategoryRvAdapter selectCategoryRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_category;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择分类");
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // pid 0 取一级分类，和分类页面一样最多50个
        OkGo.<String>post(Constant.GOODS_TYPE_LIST)
                .tag(this)
                .params("pageSize", 50)
                .params("pid", 0)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The parsed bean is captured by the click handler below, so taps read
                        // this reply's data list by position.
                        GoodsTypeListBean goodsTypeListBean = new Gson().fromJson(response.body(), GoodsTypeListBean.class);
                        // Success here is judged by the numeric code 200, not by a status field.
                        if (goodsTypeListBean.getCode() == 200) {
                            selectCategoryRvAdapter = new SelectCategoryRvAdapter(R.layout.item_select_category, goodsTypeListBean.getData());
                            rvCategory.setAdapter(selectCategoryRvAdapter);
                            selectCategoryRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The result reuses the launching intent, so its original
                                    // extras travel back along with "name" and "id".
                                    Intent intent = getIntent();
                                    intent.putExtra("name", goodsTypeListBean.getData().get(position).getCategoryname());
                                    intent.putExtra("id", goodsTypeListBean.getData().get(position).getCategory_id());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } else {
                            RxToast.error(goodsTypeListBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
