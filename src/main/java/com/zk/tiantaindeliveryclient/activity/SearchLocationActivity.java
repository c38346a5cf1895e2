/*
 * Lets the user type a place keyword and pick a location from map input suggestions. The chosen
 * Tip goes back to the caller as the "tip" extra with RESULT_OK. The tips list is shared: the
 * adapter is built over it in initView, the suggestion callback refills it, and the item click
 * reads from it by position. Each text change either clears the list for a blank keyword or fires
 * a new asynchronous suggestion query. Query replies arrive through onGetInputtips.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.SearchLocationRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入关键字搜索地点，选中的提示以"tip"返回给地图定位页面
 */
public class SearchLocationActivity extends BaseActivityImp implements Inputtips.InputtipsListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<Tip> tips = new ArrayList<>();
    private SearchLocationRvAdapter searchLocationRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_location;
    }

    @Override
    public void initView() {
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        searchLocationRvAdapter = new SearchLocationRvAdapter(R.layout.item_search_location, tips);
        rvLocation.setAdapter(searchLocationRvAdapter);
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
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as blank and empties the list without
                // sending a query.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    tips.clear();
                    searchLocationRvAdapter.notifyDataSetChanged();
                    return;
                }
                // 不限城市，全国范围内的输入提示
                InputtipsQuery inputQuery = new InputtipsQuery(keyword, "");
                // Each change builds a new query and earlier ones are not cancelled, so whichever
                // reply arrives last decides what the list shows.
                Inputtips inputTips = new Inputtips(SearchLocationActivity.this, inputQuery);
                inputTips.setInputtipsListener(SearchLocationActivity.this);
                inputTips.requestInputtipsAsyn();
            }
        });
        searchLocationRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reuses the intent that started this screen as the result intent, so the tip is
                // added on top of whatever extras it already carries.
                Intent intent = getIntent();
                intent.putExtra("tip", tips.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // 1000 为请求成功
        if (rCode == 1000 && list != null) {
            tips.clear();
            // 公交线路等提示没有坐标，地图页面要用坐标，不显示
            for (Tip tip : list) {
                if (tip.getPoint() != null) {
                    tips.add(tip);
                }
            }
            searchLocationRvAdapter.notifyDataSetChanged();
        }
    }
}
