/*
 * Base for every screen. onCreate registers the activity with AppManager, sets the layout from
 * getLayoutId, binds views with ButterKnife, and then runs initView, initData and initEvent in
 * that order, so all three hooks can use bound views. onDestroy undoes this: it unbinds, closes
 * the shared waiting dialog and unregisters. The helpers below build Intents with the slide
 * animation and forward progress calls to DialogTools.
 */
package com.zk.tiantaindeliveryclient.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.app.AppManager;
import com.zk.tiantaindeliveryclient.utils.DialogTools;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate and released in onDestroy, so onDestroy relies on onCreate having reached
     * the bind call.
     */
    private  Unbinder unbinder;
    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppManager.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in the view tree just inflated.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // mWaittingDialog is a static field, so it belongs to no single activity. Destroying any
        // activity dismisses and clears whatever waiting dialog is showing at that moment.
        if (DialogTools.mWaittingDialog != null) {
            DialogTools.mWaittingDialog.dismiss();
        }
        DialogTools.mWaittingDialog = null;
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 得到布局
     *
     * @return 布局资源id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化view数据
     */
    public abstract void initData();

    /**
     * 初始化交互
     */
    public abstract void initEvent();


    /**
     * 启动Activity
     *
     * @param cls
     */
    public void startActivity(Class<?> cls) {
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Delegates to the Bundle overload with no extras, which starts the activity and sets the
        // same animation pair again.
        startActivity(cls, null);
    }

    /**
     * 描述：带参数的activity跳转
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // The transition applies to the activity just started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 描述：启动Activity之后finish.
     *
     * @param cls 传入类名
     */
    protected void startThenKill(Class<?> cls) {
        startThenKill(cls, null);
    }

    /**
     * 描述：启动Activity之后finish.
     *
     * @param cls    传入类名
     * @param bundle 传入的参数
     */
    protected void startThenKill(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
        // finish comes after the start request, so the new screen opens and this one leaves the
        // back stack. For example, startThenKill(Next.class) called from A leaves Next directly
        // above whatever was below A.
        finish();
    }


    
    @Override
    public void onResume() {
        super.onResume();
    }

    //加载框
    public void  startProgressDialog() {
        DialogTools.showWaittingDialog(this);
    }
    //加载框
    public void  startProgressDialog(String message) {
        DialogTools.showWaittingDialog(this,message);
    }

    public void stopProgressDialog() {
        DialogTools.closeWaittingDialog();
    }



}
