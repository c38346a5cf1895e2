/*
 * Walks the user down a four-level region hierarchy in a bottom sheet: each level's list is
 * fetched by POSTing the parent id to the area endpoint, and a tap appends that item to mChosen
 * and loads the next level. The size of mChosen is the current level and drives the title, the
 * path line, the back control and the request's parent id. Selection ends when four items are
 * chosen or a level comes back empty; the chosen names and ids then go to the host activity if it
 * implements DialogFragmentPlaceDataCallback, and the dialog closes.
 */
package com.zk.tiantaindeliveryclient.weight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.SelectPlaceRvAdapter;
import com.zk.tiantaindeliveryclient.bean.SelectPlaceBean;
import com.zk.tiantaindeliveryclient.constant.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店地区选择：省 → 市 → 区县 → 社区逐级选择，选完后回调宿主的 DialogFragmentPlaceDataCallback
 */
public class SelectPlaceDialogFragment extends DialogFragment {

    private static final String[] LEVEL_TITLES = {"选择省份", "选择城市", "选择区县", "选择社区"};

    /** 已选的各级地区，下标即级别 */
    private final List<SelectPlaceBean.DataBean> mChosen = new ArrayList<>();
    /**
     * Rows of the level on screen; loadLevel empties it before each request and fills it on
     * success, each time followed by notifyDataSetChanged.
     */
    private final List<SelectPlaceBean.DataBean> mData = new ArrayList<>();
    private SelectPlaceRvAdapter mAdapter;
    private TextView mTvTitle;
    private TextView mTvPath;
    private TextView mTvBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.weight_BaseDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weight_dialog_select_place, container, false);
        mTvTitle = view.findViewById(R.id.tv_place_title);
        mTvPath = view.findViewById(R.id.tv_place_path);
        mTvBack = view.findViewById(R.id.tv_place_back);
        RecyclerView rvPlace = view.findViewById(R.id.rv_place);
        rvPlace.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SelectPlaceRvAdapter(R.layout.weight_item_place, mData);
        mAdapter.bindToRecyclerView(rvPlace);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                mChosen.add(mData.get(position));
                // The fourth pick finishes without another request, since LEVEL_TITLES has no
                // fifth title for loadLevel to index.
                if (mChosen.size() == LEVEL_TITLES.length) {
                    finish();
                } else {
                    loadLevel();
                }
            }
        });
        // 回到上一级重新选择
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control is hidden at level 0, so there is an entry to remove here;
                // removing it and reloading re-fetches the level that entry was picked from.
                mChosen.remove(mChosen.size() - 1);
                loadLevel();
            }
        });
        view.findViewById(R.id.tv_place_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        loadLevel();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            // Height is 60% of the screen, e.g. 1200px on a 2000px-tall display.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().heightPixels * 0.6f));
        }
    }

    /**
     * 按已选的上一级加载下一级地区列表，省份的上级 id 为 "0"
     */
    private void loadLevel() {
        int level = mChosen.size();
        mTvTitle.setText(LEVEL_TITLES[level]);
        mTvBack.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        StringBuilder path = new StringBuilder();
        for (SelectPlaceBean.DataBean bean : mChosen) {
            // After two picks the path reads, for example, "A > B > ", with a trailing separator.
            path.append(bean.getName()).append(" > ");
        }
        mTvPath.setText(path);
        // Old rows are cleared before the request so they cannot be tapped while the next level
        // loads.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        String pid = level == 0 ? "0" : mChosen.get(level - 1).getId();
        OkGo.<String>post(Constant.AREA_LIST)
                .params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // level is captured per request; if the user has moved forward or back
                        // since, or the fragment is detached, the response is dropped so it cannot
                        // fill the list of another level.
                        if (!isAdded() || mChosen.size() != level) {
                            return;
                        }
                        SelectPlaceBean bean = new Gson().fromJson(response.body(), SelectPlaceBean.class);
                        // Only status "1" counts as success; any other shows the server's message
                        // and leaves the list empty.
                        if (!"1".equals(bean.getStatus())) {
                            RxToast.error(bean.getMsg());
                        } else if (bean.getData() == null || bean.getData().isEmpty()) {
                            // 没有下一级时以已选的最后一级为准
                            if (level > 0) {
                                // An empty level after at least one pick ends selection with what
                                // was chosen, e.g. three picks give an empty community name; at
                                // level 0 the list simply stays empty.
                                finish();
                            }
                        } else {
                            mData.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (isAdded()) {
                            RxToast.error("地区加载失败");
                        }
                    }
                });
    }

    private void finish() {
        String[] names = new String[LEVEL_TITLES.length];
        for (int i = 0; i < names.length; i++) {
            // Levels not reached are passed on as empty strings.
            names[i] = i < mChosen.size() ? mChosen.get(i).getName() : "";
        }
        // The third pick's id, or empty with fewer than three picks; codeId is the deepest pick,
        // so with exactly three picks both carry the same id.
        String areaCodeV3 = mChosen.size() > 2 ? mChosen.get(2).getId() : "";
        String codeId = mChosen.get(mChosen.size() - 1).getId();
        if (getActivity() instanceof DialogFragmentPlaceDataCallback) {
            ((DialogFragmentPlaceDataCallback) getActivity()).setPlaceText(names[0], names[1], names[2], names[3], areaCodeV3, codeId);
        }
        // Dismisses even when the activity does not implement the callback, in which case the
        // choice goes nowhere.
        dismiss();
    }
}
