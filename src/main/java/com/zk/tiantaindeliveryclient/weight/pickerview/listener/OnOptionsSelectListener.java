/*
 * One callback with the three column positions; OptionsPickerView passes a null view.
 */
package com.zk.tiantaindeliveryclient.weight.pickerview.listener;

import android.view.View;

/**
 * 选项确定后回调各列选中的位置
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
