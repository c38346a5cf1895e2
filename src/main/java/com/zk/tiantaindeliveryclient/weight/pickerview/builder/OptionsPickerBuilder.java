/*
 * Mutable parameter holder for OptionsPickerView: the constructor fixes the context and selection
 * listener, chained setters fill the rest, and build() hands this object to the view. The view
 * keeps the reference and reads some fields again later, such as the listener in returnData and
 * the text size when rows are drawn.
 */
package com.zk.tiantaindeliveryclient.weight.pickerview.builder;

import android.content.Context;

import com.zk.tiantaindeliveryclient.weight.pickerview.listener.CustomListener;
import com.zk.tiantaindeliveryclient.weight.pickerview.listener.OnOptionsSelectListener;
import com.zk.tiantaindeliveryclient.weight.pickerview.view.OptionsPickerView;

/**
 * 选项选择器的构建参数
 */
public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    /**
     * Inflated as the picker's whole content; 0 is the default, so setLayoutRes must be called
     * before build().
     */
    public int layoutRes;
    public CustomListener customListener;
    /**
     * Rows shown per column; the picker uses at least 1 and places the selection count / 2 rows
     * from the top.
     */
    public int itemVisibleCount = 5;
    /** 选项文字大小，单位 sp */
    public int contentTextSize = 18;
    /**
     * Values below 1 are raised to 1 by the picker, so a row is never shorter than the text size.
     */
    public float lineSpacingMultiplier = 2f;
    /**
     * Default selected rows of the first two columns; the third column starts at 0.
     */
    public int option1;
    public int option2;
    public int dividerColor = 0xFFD5D5D5;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    /**
     * 自定义布局，布局中需有 options1、options2、options3 三个 ListView 作为选项列
     */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        itemVisibleCount = count;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    /**
     * 行高为文字大小的倍数
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    /**
     * 前两列默认选中的位置
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
