/*
 * Shows the signed-in shop's cart as shops, each holding activity groups of SKU lines, and lets
 * the user select lines, change quantities, delete lines and go to checkout. getCardData loads the
 * nested list into originalData, and initList flattens it into data, the header and item rows the
 * section adapter draws. On each pass initList also rebuilds the selected total, the
 * comma-terminated cart ids and the count of shops with selected lines, which the submit button
 * reads. Checkbox callbacks change flags in originalData and flatten again, while quantity and
 * delete actions call the server and then reload or patch originalData. A grid below lists
 * recommended goods, whose add button opens a unit-choice dialog that updates the cart directly.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.activity.ConfirmOrderActivity;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.MakeUpActivity;
import com.zk.tiantaindeliveryclient.adapter.CardListSectionRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.ExpandableItemCardAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvGoodsMainAdapter;
import com.zk.tiantaindeliveryclient.adapter.TitleFoodsListRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseFragmentImp;
import com.zk.tiantaindeliveryclient.bean.CardListBean;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.bean.TitleGoodsListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.NoDoubleItemChildClickListener;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.KeyboardUtil;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.BuyGoodsDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.CardRemoveDialog;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车相关
 */
public class CardFragment extends BaseFragmentImp {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Cart list. Its layout manager turns off the list's own vertical scrolling.
     */
    @BindView(R.id.rv_card)
    MyRecyclerView rvCard;
    /**
     * Select-all box. After every shop or line toggle it is set from the shop flags, and clicking
     * it pushes its own state down to every shop and line.
     */
    @BindView(R.id.cb_card)
    CheckBox cbAllCard;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.rv_recommend)
    MyRecyclerView rvRecommend;
    /**
     * Header row added to the cart adapter. It holds the edit toggle and the item-count label that
     * initList rewrites on each pass.
     */
    private View headView;
    private TextView tvEdit;
    private TextView tvAllGoods;
    /**
     * Chooses what the bottom button does: checkout in mode 1 and delete in mode 2. tvEdit flips
     * it, and the submit listener branches on it.
     */
    private int status = 1;             //1 代表结算  2 代表删除
    private CardListSectionRvAdapter cardListSectionRvAdapter;
    /**
     * Written only by getNoSelectAllMoney. initList adds up the selected money in a local variable
     * of the same name.
     */
    private double totalMoney = 0.00;   //总金额
    /**
     * Rebuilt by each initList pass as the cart ids of selected in-stock lines, each followed by a
     * comma, e.g. "12,34,". The submit listener sends it either to checkout or to delete.
     */
    private String skuDataIds = "";   //已选商品ids
    //分组头部数据和商品数据
    private List<CardListBean.DataBean> data = new ArrayList<>();
    //原始数据
    private List<CardListBean.DataBean> originalData;
    /**
     * A new adapter is created each time recommendations load successfully.
     */
    private TitleFoodsListRvAdapter titleFoodsListRvAdapter;
    private StatusView statusView;
    private String issure;
    private ExpandableItemCardAdapter expandableItemCardAdapter;
    //有选中商品的店铺数
    private int totalShop = 0;
    /**
     * Set by initList to the supplier id of a shop with selected lines. It is passed to the order
     * confirmation screen together with skuDataIds.
     */
    private String supplierid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

    /**
     * Runs when the fragment is shown again after being hidden. It reloads the cart,
     * recommendations included, only when a token exists; otherwise it shows the empty state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!CommonUtils.isTokenEmpty(getActivity())) {
                getCardData(true);
            } else {
                statusView.showEmptyView();
            }
        }
    }

    /**
     * Creates the lists, the header, the status view, the cart adapter and its listeners. It ends
     * on the loading view until a load result replaces it.
     */
    @Override
    protected void initView() {
        issure = SharedPreferUtils.getInstance().getString(getActivity(), "issure", "");
        tvTitle.setText("购物车");
        // Both managers refuse vertical scrolling, so neither list scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCard.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRecommend.setLayoutManager(gridLayoutManager);


        // Inflated with rvCard as parent for layout params but not attached, because the adapter
        // adds it as a header view.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.card_rv_head, rvCard, false);
        tvEdit = headView.findViewById(R.id.tv_edit);
        tvAllGoods = headView.findViewById(R.id.tv_all_goods);
        // status starts at 1, so this always sets the checkout-mode labels and shows "¥ 0" until
        // the first load fills in the real total.
        if (status == 1) {
            tvEdit.setText("编辑");
            tvSubmit.setText("去结算");
            tvMoney.setVisibility(View.VISIBLE);
            tvTotal.setVisibility(View.VISIBLE);
            tvMoney.setText("¥ 0");
        }
        // The status view takes over the ll_card area, switching between loading, empty, error and
        // content states.
        statusView = StatusView.init(this, R.id.ll_card);
        //设置自定义属性
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)//设置是否显示错误重试
                .showEmptyRetry(true)//设置是否显示空重试
                .setEmptyRetryText("去逛逛")//设置空重试文本内容
                .setEmptyIcon(R.mipmap.ic_empty_card)//设置空数据背景图片
                .setErrorTip("您还没有相关订单")
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry goes through initData, so the login check runs again before
                        // reloading.
                        initData();
                    }
                })
                .showEmptyRetry(true)//设置空数据显示重试
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //回到首页显示全部菜单
                        ((MainActivity) getActivity()).replaceAllMenu("");
                    }
                })
                .build());


        //设置适配器
        cardListSectionRvAdapter = new CardListSectionRvAdapter(R.layout.item_shop_goods, R.layout.item_head_card_section, data);
        cardListSectionRvAdapter.bindToRecyclerView(rvCard);
        rvCard.setAdapter(cardListSectionRvAdapter);
        cardListSectionRvAdapter.addHeaderView(headView);
        // With a header view present, the click position counts from the first data row, so it
        // indexes data directly.
        cardListSectionRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shop header rows carry no SKU, so only item rows open the goods details.
                if (!data.get(position).isHeader) {
                    CardListBean.DataBean.ActdataBean.SkudataBean skudataBean = data.get(position).t;
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsid", skudataBean.getGoodsid());
                    bundle.putString("ispromote", skudataBean.getIspromote());
                    startActivity(GoodsDetailsActivity.class, bundle);
                }
            }
        });
        // Callbacks from the row checkboxes. The positions are the indices initList stamped onto
        // each header and SKU, pointing back into originalData.
        cardListSectionRvAdapter.setOnCheckedChange(new CardListSectionRvAdapter.OnCheckedChange() {
            @Override
            public void setHeadOnCheckedChangeListener(boolean isChecked, int position, int subPosition) {
                // position is the shop index i that initList gave the header row.
                originalData.get(position).setSelect(isChecked);
                // The select-all box stays checked only if every shop flag is true. For flags
                // true,false,true, it is unchecked at i=1 and the loop stops.
                for (int i = 0; i < originalData.size(); i++) {
                    if (!originalData.get(i).isSelect()) {
                        cbAllCard.setChecked(false);
                        break;
                    } else {
                        if (i == originalData.size() - 1) {
                            if (originalData.get(i).isSelect()) {
                                cbAllCard.setChecked(true);
                            }
                        }
                    }
                }
                // The shop's new state is copied onto every line of every activity group.
                // Flattening again then redraws the rows and recomputes the money, the ids and
                // totalShop.
                data.clear();
                List<CardListBean.DataBean.ActdataBean> actdata = originalData.get(position).getActdata();
                for (int hp = 0; hp < actdata.size(); hp++) {
                    for (int cp = 0; cp < actdata.get(hp).getSkudata().size(); cp++) {
                        actdata.get(hp).getSkudata().get(cp).setSelect(isChecked);
                    }
                }
                data.addAll(initList(originalData));
                cardListSectionRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void setChildOnCheckedChangeListener(boolean isChecked, int grandFatherPosition, int oriPosition, int childPosition, int position) {
                // A line toggle first updates that line, then works out its shop's flag from the
                // lines.
                originalData.get(grandFatherPosition).getActdata().get(oriPosition).getSkudata().get(childPosition).setSelect(isChecked);
                List<CardListBean.DataBean.ActdataBean> actdata = originalData.get(grandFatherPosition).getActdata();
                // The scan stops at the first unselected line and marks the shop unselected.
                // Groups whose lines are all selected set the shop flag true along the way.
                for (int i = 0; i < actdata.size(); i++) {
                    List<CardListBean.DataBean.ActdataBean.SkudataBean> skudata = actdata.get(i).getSkudata();
                    boolean issBreak = false;
                    for (int j = 0; j < skudata.size(); j++) {
                        if (!skudata.get(j).isSelect()) {
                            originalData.get(grandFatherPosition).setSelect(false);
                            issBreak = true;
                            break;
                        } else {
                            if (j == skudata.size() - 1) {
                                originalData.get(grandFatherPosition).setSelect(true);
                            }
                        }
                    }
                    if (issBreak) {
                        break;
                    } else {
                        if (i == skudata.size() - 1) {
                            originalData.get(grandFatherPosition).setSelect(true);
                        }
                    }
                }

                // Same select-all recomputation as in the header callback, run after the shop flag
                // may have changed.
                for (int i = 0; i < originalData.size(); i++) {
                    if (!originalData.get(i).isSelect()) {
                        cbAllCard.setChecked(false);
                        break;
                    } else {
                        if (i == originalData.size() - 1) {
                            if (originalData.get(i).isSelect()) {
                                cbAllCard.setChecked(true);
                            }
                        }
                    }
                }
                // Flattening again is what refreshes the total and the id list after a single line
                // toggle.
                data.clear();
                data.addAll(initList(originalData));
                cardListSectionRvAdapter.notifyDataSetChanged();
            }
        });
        cardListSectionRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data, and the row's t field holds the SKU that initList
                // wrapped.
                CardListBean.DataBean.ActdataBean.SkudataBean skuData = data.get(position).t;
                long virtualstock = Long.valueOf(skuData.getVirtualstock());
                // Lines with stock above zero get the full set of controls. Lines with no stock
                // react only to the second delete button below.
                if (virtualstock > 0) {
                    switch (view.getId()) {
                        case R.id.iv_add:
                            //添加
                            getAddGoods(skuData.getSkuid(), skuData.getGrandFatherPosition(), skuData.getParentPosition(), skuData.getChildPosition());
                            break;
                        case R.id.iv_delete:
                            // Deletion always goes through a confirmation dialog and then removes
                            // this single cart id.
                            new CardRemoveDialog.Builder(getActivity())
                                    .setListener(new CardRemoveDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            dialog.dismiss();
                                            getDeleteCardGoods(skuData.getCarid());
                                        }
                                    })
                                    .show();
                            break;
                        case R.id.iv_sub:
                            int num = Integer.valueOf(skuData.getGoodsnum());
                            // Subtracting at quantity 1 would remove the line, so the remove
                            // dialog is shown instead. For example, num=3 asks the server to
                            // subtract one and then reloads, while num=1 asks for confirmation and
                            // deletes.
                            if (num > 1) {
                                //商品接口
                                getSubGoods(skuData.getSkuid(), skuData.getGrandFatherPosition(), skuData.getParentPosition(), skuData.getChildPosition());
                            } else {
                                new CardRemoveDialog.Builder(getActivity())
                                        .setListener(new CardRemoveDialog.OnListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                dialog.dismiss();
                                                getDeleteCardGoods(skuData.getCarid());
                                            }
                                        })
                                        .show();
                            }
                            break;
                        case R.id.tv_num:
                            // Tapping the quantity opens a custom keypad bound to this TextView.
                            // The starting text is kept so that cancel or bad input can restore
                            // it.
                            TextView textView = (TextView) view;
                            final String originalNum = textView.getText().toString();
                            KeyboardUtil keyboardUtil = new KeyboardUtil((MainActivity) getActivity(), false);
                            keyboardUtil.attachTo(textView);
                            keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
                                @Override
                                public void onOkClick() {
                                    // The keypad writes into the same view, so the new value is
                                    // read back from it.
                                    String s = ((TextView) view).getText().toString();
                                    if (s != null && s.length() > 0) {
                                        if (Integer.parseInt(s) > 0) { //只能输入大于0的数
                                            //接口
                                            int deltanum = Integer.parseInt(s) - Integer.parseInt(originalNum);
                                            getAddCardNum(skuData.getSkuid(), deltanum, s, skuData.getGrandFatherPosition(), skuData.getParentPosition(), skuData.getChildPosition());
                                        } else {
                                            RxToast.error("商品的数量最小为1");
                                            ((TextView) view).setText(originalNum);
                                        }
                                    } else {
                                        RxToast.error("商品的数量最小为1");
                                        ((TextView) view).setText(originalNum);
                                    }

                                }
                            });
                            // Cancel puts back the quantity shown before editing.
                            keyboardUtil.setOnCancelClick(new KeyboardUtil.onCancelClick() {
                                @Override
                                public void onCancellClick() {
                                    ((TextView) view).setText(originalNum);
                                }
                            });
                            break;
                        case R.id.ll_make_up:
                            //凑单
                            Bundle bundle = new Bundle();
                            bundle.putString("activeid", skuData.getActiveid());
                            startActivity(MakeUpActivity.class, bundle);
                            break;
                    }
                } else {
                    // For a line with no stock, only iv_delete_two does anything, again behind the
                    // confirmation dialog.
                    if (view.getId() == R.id.iv_delete_two) {
                        new CardRemoveDialog.Builder(getActivity())
                                .setListener(new CardRemoveDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        dialog.dismiss();
                                        getDeleteCardGoods(skuData.getCarid());
                                    }
                                })
                                .show();
                    }
                }
            }
        });
        // The loading view stays until getCardData shows content, empty or error.
        statusView.showLoadingView();
    }


    /**
     * Every resume reloads the cart with recommendations when a token exists, then posts the
     * string event "1" on the default EventBus either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!CommonUtils.isTokenEmpty(getActivity())) {
            getCardData(true);
        } else {
            statusView.showEmptyView();
        }
        EventBus.getDefault().post("1");
    }

    /**
     * 加减商品的接口
     *
     * @param skuId
     */
    private void getAddCardNum(String skuId, int num, String sunNum, int grandFatherPosition, int parentPosition, int childPosition) {
        // Sends the change as goodsnum. On status "1", it writes the absolute sunNum into the
        // nested line and flattens locally instead of reloading, so the three positions must still
        // point at the line that was edited.
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("skuid", skuId)
                .params("goodsnum", num)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        // The status is compared as the string "1"; any other value shows the
                        // server message.
                        if (commonBean.getStatus().equals("1")) {
                            //更新数量后重新计算
                            originalData.get(grandFatherPosition).getActdata().get(parentPosition).getSkudata().get(childPosition).setGoodsnum(sunNum);
                            data.clear();
                            data.addAll(initList(originalData));
                            cardListSectionRvAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });

    }

    //初始化数据
    @Override
    protected void initData() {
        // Same login gate as onResume: without a token, no request is sent and the empty view is
        // shown.
        if (!CommonUtils.isTokenEmpty(getActivity())) {
            getCardData(true);
        } else {
            statusView.showEmptyView();
        }
    }

    /**
     * 获取购物车数据
     */
    private void getCardData(boolean isTrue) {
        // Requests only page 1 with a size of 50, so the screen holds whatever that first page
        // returns.
        OkGo.<String>post(Constant.CARD_GOODS_LIST)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("pageCurrent", "1")
                .params("pageSize", 50)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopProgressDialog();
                        CardListBean cardListBean = new Gson().fromJson(response.body(), CardListBean.class);
                        if (cardListBean.getStatus().equals("1")) {
                            // A null or empty list shows the empty state and leaves originalData
                            // unchanged.
                            if (cardListBean.getData() != null && cardListBean.getData().size() >= 1) {
                                statusView.showContentView();
                                // originalData is replaced by the newly parsed objects, so earlier
                                // local selections are dropped. Every shop header is then set
                                // selected, while line flags keep whatever the parsed response
                                // gives them.
                                originalData = cardListBean.getData();
                                data.clear();
                                for (int i = 0; i < originalData.size(); i++) {
                                    originalData.get(i).setSelect(true);
                                }
                                data.addAll(initList(originalData));
                                cardListSectionRvAdapter.notifyDataSetChanged();
                                // Only the initial and show/resume loads pass true. Reloads after
                                // quantity or delete changes pass false, so the recommendation
                                // grid is not rebuilt.
                                if (isTrue) {
                                    //获取推荐列表
                                    getRecommendData();
                                }
                            } else {
                                statusView.showEmptyView();
                            }
                        } else {
                            stopProgressDialog();
                            RxToast.error(cardListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        stopProgressDialog();
                        // The error view's retry button calls initData.
                        statusView.showErrorView();
                    }
                });
    }

    //数据的重新封装
    private List<CardListBean.DataBean> initList(List<CardListBean.DataBean> cardListBeans) {
        // Flattens shops into a header row followed by one item row per SKU across all activity
        // groups. It resets and rebuilds totalShop, skuDataIds and supplierid, and writes the
        // count and money labels. Callers clear data, add the returned list and notify the
        // adapter.
        totalShop = 0;
        skuDataIds = "";
        int totalNum = 0;
        List<CardListBean.DataBean> list = new ArrayList<>();
        // An empty input returns before the labels are written, so the count and money keep their
        // previous text.
        if (cardListBeans.size() == 0) {
            return list;
        }
        double totalMoney = 0;
        for (int i = 0; i < cardListBeans.size(); i++) {
            // The header row takes the shop name, the shop's select flag and the index i. The head
            // checkbox callback later receives i as its position.
            CardListBean.DataBean dataBean = new CardListBean.DataBean(true, cardListBeans.get(i).getSuppliername(), cardListBeans.get(i).isSelect(), (i));
            // Records how long the id string was before this shop, so any growth after its lines
            // shows that the shop contributed ids.
            int shopIdsStart = skuDataIds.length();
            list.add(dataBean);
            for (int j = 0; j < cardListBeans.get(i).getActdata().size(); j++) {
                CardListBean.DataBean.ActdataBean actdataBean = cardListBeans.get(i).getActdata().get(j);
                for (int k = 0; k < actdataBean.getSkudata().size(); k++) {
                    CardListBean.DataBean.ActdataBean.SkudataBean skudataBean = actdataBean.getSkudata().get(k);
                    // Each SKU is stamped with its shop, group and line index, so row callbacks
                    // can find it again in originalData.
                    skudataBean.setGrandFatherPosition(i);
                    skudataBean.setParentPosition(j);
                    skudataBean.setChildPosition(k);
                    // The first line of each activity group carries the head flag, the memo and
                    // formoney, which lets the adapter draw the group banner above that line.
                    if (k == 0) {
                        skudataBean.setHead(true);
                        skudataBean.setMemo(actdataBean.getMemo());
                        skudataBean.setFormoney(actdataBean.getFormoney());
                    } else {
                        skudataBean.setHead(false);
                    }
                    // Only selected lines with stock above zero add to money and ids. For price
                    // "2.50" and goodsnum "4", 10.0 is added. Selected lines with no stock are
                    // still shown but never submitted.
                    if (Long.parseLong(skudataBean.getVirtualstock()) > 0) {
                        if (skudataBean.isSelect()) {
                            double price = Double.parseDouble(skudataBean.getPrice());
                            totalMoney += price * Integer.parseInt(skudataBean.getGoodsnum());
                            skuDataIds += skudataBean.getCarid() + ",";
                        }
                    }
                    // The item row wraps the same SKU object held in originalData, so flag changes
                    // made there show up after the next flatten.
                    list.add(new CardListBean.DataBean(skudataBean));
                    // Counts every line, including unselected and out-of-stock ones.
                    totalNum++;
                }
            }
            // A shop counts when any of its lines is among the selected ids, whatever its header
            // box shows. When several shops count this holds the last one. Checkout is blocked in
            // that case by the totalShop check.
            if (skuDataIds.length() > shopIdsStart) {
                totalShop++;
                supplierid = cardListBeans.get(i).getSupplierid();
            }
        }
        tvAllGoods.setText("全部商品(" + totalNum + ")");
        // The sum is rounded half-up to two places, then turned back into a double, which drops
        // trailing zeros. A sum of 0.1+0.2 shows "¥ 0.3", and 10 shows "¥ 10.0".
        BigDecimal bigDecimal = BigDecimal.valueOf(totalMoney);
        BigDecimal scale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        tvMoney.setText("¥ " + String.valueOf(scale.doubleValue()));
        return list;
    }


    /**
     * 减少商品的数量
     */
    private void getSubGoods(String skuId, int grandFatherPosition, int parentPosition, int childPosition) {

        // Asks the server to take one off this SKU. On success it reloads the cart without
        // recommendations and posts the "1" event. The three positions are not used.
        OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("skuid", skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            getCardData(false);
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加商品的数量
     */
    private void getAddGoods(String skuId, int grandFatherPosition, int parentPosition, int childPosition) {
        // Status "3" counts as success just like "1": the cart reloads, and the server message is
        // then shown as info. Any other status shows the message as info and reloads nothing.
        OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("skuid", skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                            getCardData(false);
                            EventBus.getDefault().post("1");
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
     * 推荐列表
     */
    private void getRecommendData() {
        // Loads the first 20 recommended goods. This response signals success with code 200, not
        // with a status string.
        OkGo.<String>post(Constant.CARD_RECOMMEND_DATA)
                .params("pageCurrent", 1)
                .params("pageSize", 20)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TitleGoodsListBean titleGoodsListBean = new Gson().fromJson(response.body(), TitleGoodsListBean.class);
                        if (titleGoodsListBean.getCode() == 200) {
                            //推荐列表
                            titleFoodsListRvAdapter = new TitleFoodsListRvAdapter(R.layout.item_title_goods, titleGoodsListBean.getData());
                            rvRecommend.setAdapter(titleFoodsListRvAdapter);
                            // Marks loading as finished so the adapter does not ask for more
                            // pages.
                            titleFoodsListRvAdapter.loadMoreEnd();
                            //事件
                            titleFoodsListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The clicked item is read from the response captured by this
                                    // callback, not from the adapter.
                                    TitleGoodsListBean.DataBean dataBean = titleGoodsListBean.getData().get(position);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("goodsid", dataBean.getGoodsid());
                                    bundle.putString("ispromote", dataBean.getIspromote());
                                    startActivity(GoodsDetailsActivity.class, bundle);
                                }
                            });
                            titleFoodsListRvAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
                                @Override
                                protected void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The add button first checks for a token (otherwise it goes
                                    // to login), then checks that the shop may order (otherwise it
                                    // shows the shop's status), and only then loads the units.
                                    if (view.getId() == R.id.iv_add) {//加号按钮可点击
                                        if (CommonUtils.isTokenEmpty(getActivity())) {
                                            CommonUtils.goToLogin(getActivity());
                                            return;
                                        }
                                        //用户身份判断非常重要
                                        if (!CommonUtils.shopIsUsed(getActivity())) {
                                            CommonUtils.showDifferentStatus(getActivity());
                                            return;
                                        }
                                        if (view.getId() == R.id.iv_add) {
                                            getMultiUnitGoods(titleGoodsListBean.getData().get(position));
                                        }
                                    }
                                }
                            });
                        } else {
                            RxToast.error(titleGoodsListBean.getMsg());
                        }
                    }
                });
    }

    //获取多单位的商品
    private void getMultiUnitGoods(TitleGoodsListBean.DataBean dataBean) {
        // Fetches the SKU units of a recommended product. On status "1" it builds a BuyGoodsDialog
        // with the product image and a list of units, whose plus and minus buttons call the
        // TextView overloads below.
        OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", dataBean.getGoodsid())
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SkuListBean skuListBean = new Gson().fromJson(response.body(), SkuListBean.class);
                        if (skuListBean.getStatus().equals("1")) {
                            BaseDialog skuDialog = new BuyGoodsDialog.Builder(getContext())
                                    .setTitleMessage(dataBean.getGoods_name())
                                    .setTitleSubMessage(dataBean.getShorttitle())
                                    .create();
                            // The image and list views are looked up on the dialog after create().
                            ImageView imageView = skuDialog.findViewById(R.id.iv_goods);
                            GlideUtils.with(getActivity()).displayImage(dataBean.getGoods_img(), imageView);
                            MyRecyclerView myRecyclerView = skuDialog.findViewById(R.id.my_recycler);
                            myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            SkuRvGoodsMainAdapter skuRvGoodsMainAdapter = new SkuRvGoodsMainAdapter(R.layout.item_sku_new_data, skuListBean.getData(), dataBean.getUnit());
                            skuRvGoodsMainAdapter.bindToRecyclerView(myRecyclerView);
                            skuRvGoodsMainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (view.getId() == R.id.iv_add) {
                                        // Passes the row's own quantity and minus views, found by
                                        // position, so the dialog can update its count without
                                        // rebuilding the list.
                                        getAddGoods(skuListBean.getData().get(position).getSkuid(), (TextView) skuRvGoodsMainAdapter.getViewByPosition(myRecyclerView, position, R.id.tv_num), (ImageView) skuRvGoodsMainAdapter.getViewByPosition(myRecyclerView, position, R.id.iv_sub));
                                    } else if (view.getId() == R.id.iv_sub) {
                                        getSubGoods(skuListBean.getData().get(position).getSkuid(), (TextView) skuRvGoodsMainAdapter.getViewByPosition(myRecyclerView, position, R.id.tv_num), (ImageView) skuRvGoodsMainAdapter.getViewByPosition(myRecyclerView, position, R.id.iv_sub));
                                    }
                                    // The change event is posted on every tap in the dialog,
                                    // whichever control was hit; the cart list is reloaded once
                                    // the add or subtract reply has come.
                                    EventBus.getDefault().post(("1"));
                                }
                            });
                            skuDialog.show();
                        } else {
                            RxToast.error(skuListBean.getMsg());
                        }


                    }
                });
    }

    /**
     * 加号
     *
     * @param skuId
     * @param tvNum
     * @param ivSub
     */
    private void getAddGoods(String skuId, TextView tvNum, ImageView ivSub) {
        // Same add request as the positional overload, but it also updates the dialog row.
        OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("skuid", skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                            getCardData(false);
                            EventBus.getDefault().post(("1"));
                            // A hidden count starts from "0" before the increment, so the first
                            // successful tap shows "1". The minus button is shown at the same
                            // time.
                            if (tvNum.getVisibility() != View.VISIBLE) {
                                tvNum.setVisibility(View.VISIBLE);
                                tvNum.setText("0");
                            }
                            if (ivSub.getVisibility() != View.VISIBLE) {
                                ivSub.setVisibility(View.VISIBLE);
                            }
                            // The displayed number is increased by one locally rather than read
                            // from the server, so it counts successful taps made in this dialog.
                            int i = Integer.valueOf(tvNum.getText().toString());
                            tvNum.setText(String.valueOf(i + 1));
                            if (commonBean.getStatus().equals("3")) {
                                RxToast.info(commonBean.getMsg());
                            }
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 减 数量相关的
     *
     * @param skuId
     * @param tvNum
     * @param ivSub
     */
    private void getSubGoods(String skuId, TextView tvNum, ImageView ivSub) {
        // Same subtract request as the positional overload, but it also updates the dialog row.
        OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("skuid", skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Posted before the reply is parsed, so the event fires whatever status
                        // comes back.
                        EventBus.getDefault().post(("1"));
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            getCardData(false);
                            // The local count steps down from the displayed value: "3" becomes
                            // "2". At "1" or below, the count and the minus button are hidden.
                            int i = Integer.valueOf(tvNum.getText().toString());
                            if (i > 1) {
                                i = i - 1;
                                if (i < 1) {
                                    ivSub.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                } else {
                                    ivSub.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.VISIBLE);
                                    tvNum.setText(String.valueOf(i));
                                }
                            } else {
                                ivSub.setVisibility(View.INVISIBLE);
                                tvNum.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void initEvent() {
        // Switches between checkout and delete mode. Delete mode hides the total and its label,
        // because the selected ids are then only removed.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) { //结算
                    tvEdit.setText("完成");
                    tvSubmit.setText("删除");
                    tvMoney.setVisibility(View.INVISIBLE);
                    tvTotal.setVisibility(View.INVISIBLE);
                    status = 2;
                } else {
                    tvEdit.setText("编辑");
                    tvSubmit.setText("去结算");
                    tvMoney.setVisibility(View.VISIBLE);
                    tvTotal.setVisibility(View.VISIBLE);
                    status = 1;
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the trailing comma left by initList, for example "12,34," becomes
                // "12,34".
                if (skuDataIds.endsWith(",")) {
                    skuDataIds = skuDataIds.substring(0, skuDataIds.length() - 1);
                }
                if (TextUtils.isEmpty(skuDataIds)) {
                    RxToast.error("未选择有效的商品");
                    return;
                }
                if (status == 1) {
                    // An order may cover only one supplier. totalShop counts the shops with
                    // selected lines.
                    if (totalShop > 1) {
                        RxToast.error("一次只能提交一个加盟商的订单！");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("skuIds", skuDataIds);
                    bundle.putString("supplierid", supplierid);
                    startActivity(ConfirmOrderActivity.class, bundle);
                } else {
                    // Delete mode sends the same trimmed id list, comma-separated, as carids.
                    getDeleteCardGoods(skuDataIds);
                }
            }
        });
        // A click listener runs after the box has toggled, so isChecked() is already the new
        // state. It is pushed to every shop and line, and the list is flattened again.
        cbAllCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.clear();
                for (int i = 0; i < originalData.size(); i++) {
                    originalData.get(i).setSelect(cbAllCard.isChecked());
                    for (int j = 0; j < originalData.get(i).getActdata().size(); j++) {
                        for (int k = 0; k < originalData.get(i).getActdata().get(j).getSkudata().size(); k++) {
                            originalData.get(i).getActdata().get(j).getSkudata().get(k).setSelect(cbAllCard.isChecked());
                        }
                    }
                }
                data.addAll(initList(originalData));
                cardListSectionRvAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Resets the field to zero and shows "¥ 0.0".
     */
    private void getNoSelectAllMoney() {
        totalMoney = 0.00;
        tvMoney.setText("¥ " + String.valueOf(totalMoney));
    }

    /**
     * 删除购物车的商品
     *
     * @param line
     */
    private void getDeleteCardGoods(String line) {
        // carids takes either a single cart id from a row or the comma-separated list from the
        // submit button. On status "1" the cart reloads without recommendations and the "1" event
        // is posted.
        OkGo.<String>post(Constant.CARD_LIST_DEL)
                .params("carids", line)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            //刷新列表 同步更新底部栏目总
                            getCardData(false);
                            EventBus.getDefault().post(("1"));
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });

    }
}
