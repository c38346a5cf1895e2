/*
 * Store-management screen with two tabs that both work from one intent value, the shop id. The
 * info tab hosts ShopInfoFragment, and the staff tab lists members fetched from the server.
 * initView reads the id, builds the fragment and the staff adapter and opens the info tab, and
 * initData loads the staff list. Adding and editing share one dialog that checks the name and
 * phone before posting to an add or alter endpoint, while deleting asks for confirmation first.
 * Every successful write reloads the whole list through getStaffList.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.ShopStaffRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.ShopStaffBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.fragment.ShopInfoFragment;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店管理：店铺信息(含删除店铺)和店铺成员两个标签
 */
public class ShopMangeActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_info)
    TextView tvTabInfo;
    @BindView(R.id.tv_tab_staff)
    TextView tvTabStaff;
    @BindView(R.id.fl_shop_info)
    FrameLayout flShopInfo;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.rv_staff)
    RecyclerView rvStaff;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;

    /**
     * 切换门店页面传入的是"shopId"，店铺信息页面读的是"shopid"
     */
    private String shopId;
    /**
     * Backing list handed to shopStaffRvAdapter. It is only cleared and refilled in place, never
     * reassigned, so the adapter always sees the same list object.
     */
    private List<ShopStaffBean.DataBean> staffLists = new ArrayList<>();
    /**
     * Created in initView. initEvent registers a listener on it, so initView has to run before
     * initEvent or that call hits a null field.
     */
    private ShopStaffRvAdapter shopStaffRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_mange;
    }

    @Override
    public void initView() {
        tvTitle.setText("门店管理");
        // If the extra is absent, shopId stays null and is passed on unchanged to the fragment
        // argument and to every request below.
        shopId = getIntent().getStringExtra("shopId");

        ShopInfoFragment shopInfoFragment = new ShopInfoFragment();
        Bundle args = new Bundle();
        args.putString("shopid", shopId);
        shopInfoFragment.setArguments(args);
        // The fragment is added once, and switching tabs only changes the visibility of its
        // container, so the fragment is never removed or replaced by the tab switch.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_shop_info, shopInfoFragment).commit();

        rvStaff.setLayoutManager(new LinearLayoutManager(this));
        shopStaffRvAdapter = new ShopStaffRvAdapter(R.layout.item_shop_staff, staffLists);
        rvStaff.setAdapter(shopStaffRvAdapter);
        // Starts on the info tab, so the staff list loaded in initData stays hidden until the
        // staff tab is tapped.
        selectTab(true);
    }

    @Override
    public void initData() {
        getStaffList();
    }

    /**
     * 店铺成员列表
     */
    private void getStaffList() {
        // Posts the shop id. When status is "1", the rows are replaced with data and redrawn; any
        // other status shows the server message and leaves the old rows on screen.
        OkGo.<String>post(Constant.SHOP_USER_LIST)
                .tag(this)
                .params("shopid", shopId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShopStaffBean staffBean = new Gson().fromJson(response.body(), ShopStaffBean.class);
                        if (staffBean.getStatus().equals("1")) {
                            // Clearing comes before the null check, so a success reply with no
                            // data empties the list rather than keeping stale rows.
                            staffLists.clear();
                            if (staffBean.getData() != null) {
                                staffLists.addAll(staffBean.getData());
                            }
                            shopStaffRvAdapter.notifyDataSetChanged();
                        } else {
                            RxToast.error(staffBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Only one panel shows at a time: true shows the info frame and false the staff panel. The
     * active tab label gets #FC4C52 and the other #666666; for example, false gives tvTabStaff
     * #FC4C52.
     */
    private void selectTab(boolean isInfo) {
        flShopInfo.setVisibility(isInfo ? View.VISIBLE : View.GONE);
        llStaff.setVisibility(isInfo ? View.GONE : View.VISIBLE);
        tvTabInfo.setTextColor(Color.parseColor(isInfo ? "#FC4C52" : "#666666"));
        tvTabStaff.setTextColor(Color.parseColor(isInfo ? "#666666" : "#FC4C52"));
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTabInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
            }
        });
        tvTabStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
            }
        });
        tvAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null member puts the shared dialog into add mode.
                showMemberDialog(null);
            }
        });
        shopStaffRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon reacts, and other child clicks in a row are ignored. position
                // indexes staffLists directly because that is the list the adapter shows.
                if (view.getId() == R.id.iv_edit) {
                    showMemberDialog(staffLists.get(position));
                }
            }
        });
    }

    /**
     * 添加(member为null)或编辑成员的对话框，编辑时可以删除该成员
     */
    private void showMemberDialog(ShopStaffBean.DataBean member) {
        // All three button listeners capture the same member reference, so confirm and delete act
        // on exactly the row the dialog was opened for.
        BaseDialog dialog = new BaseDialog.Builder<>(this)
                .setContentView(R.layout.dialog_shop_member)
                .setOnClickListener(R.id.tv_member_cancel, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_member_confirm, new BaseDialog.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        EditText etName = dialog.findViewById(R.id.et_member_name);
                        EditText etPhone = dialog.findViewById(R.id.et_member_phone);
                        // Checks run in order: an empty trimmed name is rejected first, then any
                        // trimmed phone whose length is not 11, and both leave the dialog open.
                        // Only the length is checked; for example, "138 0000 000" is 12 characters
                        // long and is rejected.
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            RxToast.showToast("姓名不能为空");
                            return;
                        }
                        if (etPhone.getText().toString().trim().length() != 11) {
                            RxToast.showToast("手机号码输入的不正确");
                            return;
                        }
                        // The dialog is passed along so that it closes only after the server
                        // confirms the save; on failure it stays open with the entered values.
                        saveMember(dialog, member, etName.getText().toString().trim(), etPhone.getText().toString().trim());
                    }
                })
                .setOnClickListener(R.id.tv_member_delete, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // The edit dialog closes first, and deleteMember then shows its own
                        // confirmation before any request is sent.
                        dialog.dismiss();
                        // member is non-null here, because the delete button is hidden in add
                        // mode.
                        deleteMember(member);
                    }
                })
                .create();
        // The views are looked up after create(), so the content view exists; the title and
        // prefilled fields are set before show().
        TextView tvMemberTitle = dialog.findViewById(R.id.tv_member_title);
        if (member == null) {
            tvMemberTitle.setText("添加成员");
            // Hiding delete in add mode keeps deleteMember from ever receiving a null member.
            dialog.findViewById(R.id.tv_member_delete).setVisibility(View.GONE);
        } else {
            tvMemberTitle.setText("编辑成员");
            ((EditText) dialog.findViewById(R.id.et_member_name)).setText(member.getUname());
            ((EditText) dialog.findViewById(R.id.et_member_phone)).setText(member.getMobile());
        }
        dialog.show();
    }

    /**
     * 新成员走ADD_SHOP_MEMBER，已有成员走AlTER_SHOP_MEMBER
     */
    private void saveMember(BaseDialog dialog, ShopStaffBean.DataBean member, String uname, String mobile) {
        PostRequest<String> request = OkGo.<String>post(member == null ? Constant.ADD_SHOP_MEMBER : Constant.AlTER_SHOP_MEMBER)
                .tag(this)
                .params("shopid", shopId)
                .params("uname", uname)
                .params("mobile", mobile);
        // Both modes send the shop id, name and phone; only an edit adds "id" to say which member
        // changes.
        if (member != null) {
            request.params("id", member.getId());
        }
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                // On success the dialog closes and the list is fetched again rather than patched
                // locally, so the rows match what the server stored.
                if (commonBean.getStatus().equals("1")) {
                    RxToast.success("保存成功");
                    dialog.dismiss();
                    getStaffList();
                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    /**
     * Shows a confirmation naming the member. Only onConfirm sends the delete with the member's
     * id, and a "1" status reloads the list; cancel only closes the prompt.
     */
    private void deleteMember(ShopStaffBean.DataBean member) {
        new MessageDialog.Builder(this)
                .setTitle("")
                .setMessage("确认删除成员" + member.getUname() + "？")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The prompt closes before the request is sent, so the outcome is reported
                        // only by a toast.
                        dialog.dismiss();
                        OkGo.<String>post(Constant.DELETE_SHOP_MEMBER)
                                .tag(ShopMangeActivity.this)
                                .params("id", member.getId())
                                .execute(new StringStatusCallBack() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                                        if (commonBean.getStatus().equals("1")) {
                                            RxToast.success("删除成功");
                                            getStaffList();
                                        } else {
                                            RxToast.error(commonBean.getMsg());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
