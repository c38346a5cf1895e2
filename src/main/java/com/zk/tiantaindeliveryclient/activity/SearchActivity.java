/*
 * Runs a product search screen. It restores the saved search history from shared preferences as a
 * JSON list and shows it as a tag cloud beside hot keywords fetched from the server, then posts
 * the typed keyword to list matching goods. A result row can expand to load its SKU list. Add and
 * subtract buttons post cart changes, update the row's count label and tag, post "1" on the
 * default EventBus and re-query the cart badge. searchKeys is shared by the history adapter, the
 * search button and the delete dialog, and statusView must be created in initView before any
 * search response arrives.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.stx.xhb.xbanner.OnDoubleClickListener;
import com.vondear.rxtool.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.SelectGoodRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvGoodsIdAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CardNumBean;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.HotSearcherKeyBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.bean.TypeGoodsListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    /**
     * Search history in the order it was entered, duplicates included, because the search button
     * appends without checking; it is the list the history TagAdapter wraps, so changes to it show
     * after a notify or a new adapter.
     */
    private ArrayList<String> searchKeys = new ArrayList<>();
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Replaced by a new adapter on every successful non-empty search; the click listeners look
     * views up through this field, so they act on the latest result list.
     */
    private SelectGoodRvAdapter seacherListRvAdapter;
    /**
     * Holds only the SKU adapter created by the latest getMultiUnitGoods response; its child click
     * handler reads views through this field rather than a local variable.
     */
    private SkuRvGoodsIdAdapter skuRvAdapter;
    /**
     * Both read once in initView with "" as the default when the preference is absent; shopid is
     * sent by getAddGoods, while the other requests read "shopid" from preferences again at
     * request time.
     */
    private String shopid, issure;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    /**
     * Wraps rv_goods so the list area can be swapped for the empty or error layout after a search
     * response.
     */
    private StatusView statusView;  //数据异常切换布局
    @BindView(R.id.id_hot_search)
    TagFlowLayout idHotSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("搜索");
        issure = SharedPreferUtils.getInstance().getString(this, "issure", "");  //身份标识
        shopid = SharedPreferUtils.getInstance().getString(this, "shopid", "");  //店铺ID
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The retry buttons of both the empty and error layouts call initData, which reloads
        // history, cart count and hot keywords but does not repeat the last search.
        statusView = StatusView.init(this, R.id.rv_goods);   //所要替换视图的id
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                })
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                })
                .build());
    }

    @Override
    public void initData() {
        //得到json的存儲的名称
        String jsons = SharedPreferUtils.getInstance().get(this, "key");
        Gson gson = new Gson();
        // The value is empty on first run and after history is deleted, so Gson only parses a
        // stored JSON array of strings.
        // The stored history replaces what searchKeys holds, so a retry does not add it twice.
        searchKeys.clear();
        if (!TextUtils.isEmpty(jsons)) {
            // Gson builds a fresh list from the stored array; its items are copied into searchKeys
            // so the adapter below keeps wrapping the same field list.
            ArrayList<String> arrays = gson.fromJson(jsons, new TypeToken<List<String>>() {
            }.getType());
            searchKeys.addAll(arrays);
        }
        // Sent alongside the hot keyword request; the two responses update separate views, so
        // their arrival order does not matter.
        getCardDataNum();   //获取购物车商品数量
        // The adapter wraps searchKeys itself rather than a copy, which is what lets the delete
        // dialog clear the list and just call notifyDataChanged.
        idFlowlayout.setAdapter(new TagAdapter<String>(searchKeys) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tag_tv,
                        idFlowlayout, false);
                tv.setText(o);
                return tv;
            }
        });
        //设置TagFlowLayout 中Tag的点击事件
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history tag fills the field and searches at once, but unlike the search button
                // it does not append the keyword to history again.
                etContent.setText(searchKeys.get(position));
                getSearchData(etContent.getText().toString());
                return false;
            }
        });
        getHotSearchKey();
    }

    /*
     *热搜关键字
     */
    private void getHotSearchKey() {
        // Asks for the first page of at most 50 hot keywords; there is no paging beyond it.
        PostRequest<String> request = OkGo.<String>post(Constant.QUERY_WORD)
                .params("pageCurrent", 1)
                .params("pageSize", 50);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                HotSearcherKeyBean hotSearcherKeyBean = gson.fromJson(response.body(), HotSearcherKeyBean.class);
                // Only code 200 is treated as success; any other code shows the server message and
                // leaves the hot tag cloud as it was.
                if (hotSearcherKeyBean.getCode() == 200) {
                    List<HotSearcherKeyBean.DataBean> data = hotSearcherKeyBean.getData();
                    idHotSearch.setAdapter(new TagAdapter<HotSearcherKeyBean.DataBean>(data) {
                        @Override
                        public View getView(FlowLayout parent, int position, HotSearcherKeyBean.DataBean dataBean) {
                            TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tag_tv,
                                    idHotSearch, false);
                            tv.setText(dataBean.getKeyname());
                            // An isclear value of "0" gets the grey text and plain tag shape; any
                            // other value gets red text and the red-outlined shape.
                            if (dataBean.getIsclear().equals("0")) {
                                tv.setTextColor(getResources().getColor(R.color.black_666666));
                                tv.setBackground(getResources().getDrawable(R.drawable.shape_tv_tag));
                            } else {
                                tv.setTextColor(getResources().getColor(R.color.colorRed));
                                tv.setBackground(getResources().getDrawable(R.drawable.shape_1_f13f40));
                            }
                            return tv;
                        }
                    });

                    //设置TagFlowLayout 中Tag的点击事件
                    idHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // A hot tag only fills the input field; the user still has to press
                            // search, so hot keywords are not added to history by tapping.
                            etContent.setText(data.get(position).getKeyname());
                            return false;
                        }
                    });
                } else {
                    RxToast.error(hotSearcherKeyBean.getMsg());
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // An empty field shows a hint toast and sends nothing; otherwise the keyword is appended,
        // the whole list is saved as JSON under "key", the search is posted and the history cloud
        // is rebuilt. Example: history ["milk"] plus "rice" stores ["milk","rice"]; searching
        // "milk" again stores it twice.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    RxToast.info("搜索内容不能为空");
                } else {
                    searchKeys.add(etContent.getText().toString());
                    //声明一个Gson
                    Gson gson = new Gson();
                    //Gson 把List集合 转成Json字符串
                    String jsons = gson.toJson(searchKeys);
                    //本地存储输入过的内容
                    SharedPreferUtils.getInstance().put(SearchActivity.this, "key", jsons);
                    getSearchData(etContent.getText().toString());
                    idFlowlayout.setAdapter(new TagAdapter<String>(searchKeys) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tag_tv,
                                    idFlowlayout, false);
                            tv.setText(o);
                            return tv;
                        }
                    });
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessageDialog.Builder(SearchActivity.this)
                        // 标题可以不用填写
                        .setTitle("")
                        // 内容必须要填写
                        .setMessage("确认删除全部历史记录？")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        // 设置取消按钮文本
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                // Storing "" makes initData skip parsing on the next load, so the
                                // history starts empty.
                                SharedPreferUtils.getInstance().put(SearchActivity.this, "key", "");
                                searchKeys.clear();
                                // notifyDataChanged is enough because the current adapter wraps
                                // searchKeys itself, which was just cleared.
                                idFlowlayout.getAdapter().notifyDataChanged();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // OnDoubleClickListener only forwards clicks to onNoDoubleClick; this handler opens
        // MainActivity with "position" set to 3 and closes the search screen.
        rlCard.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 3);
                startActivity(MainActivity.class, bundle);
                finish();
            }
        });
    }

    /**
     * 购物车渲染商品个数
     */
    private void getCardDataNum() {
        // Status "1" means success; a count above zero is shown as text (data 4 shows "4"), while
        // zero hides the badge as INVISIBLE so it keeps its layout space.
        PostRequest<String> request = OkGo.<String>post(Constant.GET_CARD_GOODSNUM)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"));
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                CardNumBean cardNumBean = gson.fromJson(response.body(), CardNumBean.class);
                if (cardNumBean.getStatus().equals("1")) {
                    if (cardNumBean.getData() > 0) {
                        tvCardNum.setVisibility(View.VISIBLE);
                        tvCardNum.setText(cardNumBean.getData() + "");
                    } else {
                        tvCardNum.setVisibility(View.INVISIBLE);
                    }
                } else {
                    RxToast.error(cardNumBean.getMsg());
                }
            }
        });
    }

    /*
     * 商品搜索结果数据
     */
    private void getSearchData(String goodsName) {
        // Fetches the first page of at most 100 matches for the keyword; no further pages are
        // requested.
        PostRequest<String> request = OkGo.<String>post(Constant.GET_QUERY_LIST)
                .params("goodsname", goodsName)
                .params("pageCurrent", 1)
                .params("pageSize", 100);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                TypeGoodsListBean typeGoodsListBean = gson.fromJson(response.body(), TypeGoodsListBean.class);
                // A non-empty list shows the content view and hides the hot keyword section; an
                // empty or null list shows the empty layout, leaving the hot section as it was; a
                // non-200 code only shows a toast.
                if (typeGoodsListBean.getCode() == 200) {
                    if (typeGoodsListBean.getData() != null && typeGoodsListBean.getData().size() > 0) {
                        statusView.showContentView();
                        tvHot.setVisibility(View.GONE);
                        idHotSearch.setVisibility(View.GONE);
                        // A new adapter per search is bound to rvGoods; the anonymous listeners
                        // below capture this response's list, so positions index into the current
                        // results.
                        seacherListRvAdapter = new SelectGoodRvAdapter(R.layout.item_type_goods, typeGoodsListBean.getData());
                        seacherListRvAdapter.bindToRecyclerView(rvGoods);
                        rvGoods.setAdapter(seacherListRvAdapter);
                        seacherListRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                //如果是多规格商品
                                if (view.getId() == R.id.iv_select_type) {
                                    // Expanding hides the expand icon and shows the collapse icon,
                                    // divider and nested list; getViewByPosition looks the view up
                                    // in the bound row, and requireNonNull throws if it is not
                                    // there.
                                    Objects.requireNonNull(seacherListRvAdapter.getViewByPosition(position, R.id.iv_select_type)).setVisibility(View.GONE);
                                    Objects.requireNonNull(seacherListRvAdapter.getViewByPosition(position, R.id.iv_open)).setVisibility(View.VISIBLE);
                                    Objects.requireNonNull(seacherListRvAdapter.getViewByPosition(position, R.id.rv_line)).setVisibility(View.VISIBLE);
                                    MyRecyclerView hideRecyclerView = (MyRecyclerView) seacherListRvAdapter.getViewByPosition(position, R.id.my_recycler);
                                    if (hideRecyclerView != null) {
                                        hideRecyclerView.setVisibility(View.VISIBLE);
                                        hideRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                                        // The SKU list is fetched again each time the row is
                                        // expanded, and the row's goodsid and unit are passed so
                                        // the SKU adapter and its add requests can use them.
                                        getMultiUnitGoods(typeGoodsListBean.getData().get(position).getGoodsid(), hideRecyclerView, typeGoodsListBean.getData().get(position).getUnit());
                                    }
                                } else if (view.getId() == R.id.iv_open) {
                                    // Collapsing only hides the nested list and divider and
                                    // restores the expand icon; the SKU data already loaded stays
                                    // in the nested adapter.
                                    Objects.requireNonNull(seacherListRvAdapter.getViewByPosition(position, R.id.iv_select_type)).setVisibility(View.VISIBLE);
                                    Objects.requireNonNull(seacherListRvAdapter.getViewByPosition(position, R.id.iv_open)).setVisibility(View.GONE);
                                    Objects.requireNonNull(seacherListRvAdapter.getViewByPosition(position, R.id.rv_line)).setVisibility(View.GONE);
                                    Objects.requireNonNull(seacherListRvAdapter.getViewByPosition(position, R.id.my_recycler)).setVisibility(View.GONE);
                                } else if (view.getId() == R.id.iv_add) {
                                    //单规格商品加入购物车按钮
                                    getAddGoodsCard(typeGoodsListBean.getData().get(position).getSkuid(),
                                            typeGoodsListBean.getData().get(position).getGoodsid(), (TextView) seacherListRvAdapter.getViewByPosition(position, R.id.tv_num), (ImageView) seacherListRvAdapter.getViewByPosition(position, R.id.iv_sub));
                                    // This badge request goes out right after the add request is
                                    // sent; the add callback requests the badge again once the
                                    // server confirms, and that later response sets the final
                                    // count.
                                    getCardDataNum();
                                } else if (view.getId() == R.id.iv_sub) {
                                    // The row's own count label and minus icon are passed so the
                                    // subtract callback can update just this row.
                                    getSubGoods(typeGoodsListBean.getData().get(position).getSkuid(), (TextView) seacherListRvAdapter.getViewByPosition(position, R.id.tv_num), (ImageView) seacherListRvAdapter.getViewByPosition(position, R.id.iv_sub));
                                    getCardDataNum();
                                }
                            }
                        });
                        seacherListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Bundle bundle = new Bundle();
                                // Opening the details screen passes the goodsid and ispromote of
                                // the tapped result.
                                bundle.putString("goodsid", typeGoodsListBean.getData().get(position).getGoodsid());
                                bundle.putString("ispromote", typeGoodsListBean.getData().get(position).getIspromote());
                                startActivity(GoodsDetailsActivity.class, bundle);
                            }
                        });
                    } else {
                        //空数据
                        statusView.showEmptyView();
                    }
                } else {
                    RxToast.error(typeGoodsListBean.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seacher;
    }

    /**
     * 多规格商品
     */
    private void getMultiUnitGoods(String goodsId, MyRecyclerView myRecyclerView, String unit) {
        // Lists the SKUs of one goods item for the current shop; status "1" means success, and
        // anything else shows the server message.
        PostRequest<String> request = OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", goodsId)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"));
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                SkuListBean skuListBean = gson.fromJson(response.body(), SkuListBean.class);
                if (skuListBean.getStatus().equals("1")) {
                    // The adapter receives the parent unit and goodsId along with the SKU data,
                    // and is bound directly to the nested recycler view of the expanded row.
                    skuRvAdapter = new SkuRvGoodsIdAdapter(R.layout.item_sku_data, skuListBean.getData(), unit, goodsId);
                    skuRvAdapter.bindToRecyclerView(myRecyclerView);
                    skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (view.getId() == R.id.iv_add) {
                                //加入购物车按钮
                                getAddGoodsCard(skuListBean.getData().get(position).getSkuid(), goodsId,
                                        (TextView) skuRvAdapter.getViewByPosition(myRecyclerView, position, R.id.tv_num), (ImageView) skuRvAdapter.getViewByPosition(myRecyclerView, position, R.id.iv_sub));
                            } else if (view.getId() == R.id.iv_sub) {
                                //减法
                                getSubGoods(skuListBean.getData().get(position).getSkuid(), (TextView) skuRvAdapter.getViewByPosition(myRecyclerView, position, R.id.tv_num), (ImageView) skuRvAdapter.getViewByPosition(myRecyclerView, position, R.id.iv_sub));
                            }
                        }
                    });
                } else {
                    RxToast.error(skuListBean.getMsg());
                }
            }
        });
    }

    /**
     * 商品减法
     */
    private void getSubGoods(String skuId, TextView textView, ImageView imageView) {
        // The server decrements one unit of the SKU first; the count label only changes after
        // status "1" comes back, so a failed request leaves the row unchanged.
        PostRequest<String> request = OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("skuid", skuId);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1")) {
                    // The "1" event and the badge refresh are both sent before the label is
                    // updated.
                    EventBus.getDefault().post("1");
                    getCardDataNum();
                    // The label text must hold an integer, because it is the only local copy of
                    // the row's count.
                    int num = Integer.valueOf(textView.getText().toString());
                    // Example: label "3" becomes "2" and stays visible; label "1" goes to the else
                    // branch, which hides both the minus icon and the label.
                    if (num > 1) {
                        num--;
                        if (num < 1) {
                            //不可用
                            imageView.setVisibility(View.INVISIBLE);
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(String.valueOf(num));
                        }
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                        textView.setVisibility(View.INVISIBLE);
                    }
                    // The tag mirrors the count now shown, or 0 when the label is hidden, keeping
                    // it in step with the text.
                    textView.setTag(textView.getVisibility() == View.VISIBLE ? num : 0);
                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    /**
     * Adds one unit of the SKU to the shop's cart and, on success, raises this row's count label
     * and shows its minus icon.
     */
    private void getAddGoodsCard(String skuId, String goodsId, TextView textView, ImageView imageView) {
        PostRequest<String> request = OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("goodsid", goodsId)
                .params("skuid", skuId);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                // Statuses "1" and "3" both count as added; "3" also shows the server message
                // after the row is updated.
                if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                    // A hidden label means the row had no units, so it restarts at "1" rather than
                    // incrementing old text; a visible "2" becomes "3". Both views must be
                    // non-null, since requireNonNull throws otherwise.
                    if (Objects.requireNonNull(textView).getVisibility() != View.VISIBLE) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("1");
                    } else {
                        int goodsNum = Integer.valueOf(textView.getText().toString());
                        textView.setText(String.valueOf(goodsNum + 1));
                    }
                    // The tag takes the new count parsed back from the label, matching what
                    // getSubGoods writes.
                    textView.setTag(Integer.valueOf(textView.getText().toString()));
                    if (Objects.requireNonNull(imageView).getVisibility() != View.VISIBLE) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post("1");
                    getCardDataNum();
                    if (commonBean.getStatus().equals("3")) {
                        RxToast.info(commonBean.getMsg());
                    }
                } else {
                    RxToast.info(commonBean.getMsg());
                }
            }
        });
    }


    /**
     * 加入购物车
     */
    private void getAddGoods(String goodsId, String skuId) {
        // When CommonUtils.shopIsUsed reports false, only the status notice from
        // showDifferentStatus is shown and no request is sent.
        if (!CommonUtils.shopIsUsed(this)) {
            //禁用状态
            CommonUtils.showDifferentStatus(this);
        } else {
            PostRequest<String> request = OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                    .params("shopid", shopid)
                    .params("goodsid", goodsId)
                    .params("skuid", skuId);
            // This request uses a plain StringCallback and the shopid field read in initView,
            // unlike the other cart requests, which use StringStatusCallBack and read "shopid"
            // from preferences.
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson = new Gson();
                    CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                    if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                        // The badge is raised locally instead of being re-queried: an empty badge
                        // becomes "1" and "5" becomes "6", and the badge is made visible first if
                        // it was hidden.
                        if (tvCardNum.getVisibility() != View.VISIBLE) {
                            tvCardNum.setVisibility(View.VISIBLE);
                        }
                        String num = tvCardNum.getText().toString();
                        if (!TextUtils.isEmpty(num)) {
                            int mun = Integer.parseInt(num);
                            ++mun;
                            tvCardNum.setText(mun + "");
                        } else {
                            tvCardNum.setText("1");
                        }
                        EventBus.getDefault().post("1");
                        RxToast.success("成功添加到购物车");
                        if (commonBean.getStatus().equals("3")) {
                            RxToast.info(commonBean.getMsg());
                        }
                    } else {
                        RxToast.info(commonBean.getMsg());
                    }
                }
            });
        }
    }
}
