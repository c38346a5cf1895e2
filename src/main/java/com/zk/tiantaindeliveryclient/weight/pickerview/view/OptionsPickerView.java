/*
 * Bottom-anchored dialog hosting up to three independent ListView columns, each backed by its own
 * Column adapter that remembers a selected row. The builder supplies the layout, row sizing,
 * divider colour and first selections; setNPicker fills or hides columns, a tap on a row marks it
 * selected and repaints the column, and show() scrolls every column so its selection sits
 * mid-view. Taps report nothing: the caller decides when to call returnData() to send the current
 * positions to the listener.
 */
package com.zk.tiantaindeliveryclient.weight.pickerview.view;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.weight.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * 从底部弹出的选项选择器：最多三列互不联动的选项，点选某项即为该列的选中项，
 * returnData() 把各列选中位置交给 OnOptionsSelectListener
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final Column[] mColumns = new Column[3];
    private final int mRowHeight;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        View root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                builder.context.getResources().getDisplayMetrics());
        // Row height in pixels: 18sp at a text scale of 2 is 36px, times multiplier 2 gives 72px;
        // multipliers below 1 count as 1.
        mRowHeight = Math.round(textPx * Math.max(1f, builder.lineSpacingMultiplier));
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < ids.length; i++) {
            // Each id must be a ListView in the layout, since the result is passed as a ListView
            // and its LayoutParams are read.
            mColumns[i] = new Column(root.findViewById(ids[i]), builder, mRowHeight);
        }
        mColumns[0].selected = builder.option1;
        mColumns[1].selected = builder.option2;
        if (builder.customListener != null) {
            // Runs before the layout is placed in the dialog, so the listener can find and wire
            // the layout's own views.
            builder.customListener.customLayout(root);
        }
        mDialog = new Dialog(builder.context, R.style.weight_BaseDialogTheme);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }

    /**
     * 设置三列选项(互不联动)，为 null 的列不显示
     */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        // Each call rebinds the adapters; a selection still in range is kept, otherwise it resets
        // to 0, e.g. selection 7 with a new five-item list becomes 0.
        mColumns[0].setItems(options1);
        mColumns[1].setItems(options2);
        mColumns[2].setItems(options3);
    }

    /**
     * 回调当前各列选中的位置
     */
    public void returnData() {
        if (mBuilder.optionsSelectListener != null) {
            // Reports the stored position of all three columns whether or not they are shown; the
            // view argument is always null.
            mBuilder.optionsSelectListener.onOptionsSelect(mColumns[0].selected, mColumns[1].selected, mColumns[2].selected, null);
        }
    }

    public void show() {
        for (Column column : mColumns) {
            // Undoes any scrolling from the previous showing, so each show opens at the
            // selections.
            column.scrollToSelected();
        }
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * 一列选项
     */
    private static class Column extends BaseAdapter {
        private final ListView listView;
        private final OptionsPickerBuilder mBuilder;
        private final int mRowHeight;
        private List<?> items;
        /**
         * Row index chosen in this column; changed by row taps and by setItems when out of range.
         */
        int selected;

        Column(ListView listView, OptionsPickerBuilder builder, int rowHeight) {
            this.listView = listView;
            mBuilder = builder;
            mRowHeight = rowHeight;
            listView.setDivider(new ColorDrawable(mBuilder.dividerColor));
            listView.setDividerHeight(1);
            listView.setVerticalScrollBarEnabled(false);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Height fits the visible rows plus the 1px divider under each: 72px rows with 5
            // visible give (72 + 1) * 5 = 365px.
            params.height = (mRowHeight + 1) * Math.max(1, mBuilder.itemVisibleCount);
            listView.setLayoutParams(params);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                selected = position;
                // Repaints the rows so old and new selection swap colour and weight; no listener
                // is told.
                notifyDataSetChanged();
            });
        }

        void setItems(List<?> list) {
            items = list;
            listView.setVisibility(list == null ? View.GONE : View.VISIBLE);
            if (list != null && selected >= list.size()) {
                selected = 0;
            }
            listView.setAdapter(this);
            scrollToSelected();
        }

        /**
         * 选中项滚到可见区域中间
         */
        void scrollToSelected() {
            if (items != null) {
                // Offsets the selected row by half the visible count, rounded down: with 5 visible
                // and 73px per row it starts 146px from the top, the middle slot.
                listView.setSelectionFromTop(selected, (mRowHeight + 1) * (Math.max(1, mBuilder.itemVisibleCount) / 2));
            }
        }

        @Override
        public int getCount() {
            // A null list yields no rows, which keeps getItem and getView from touching it.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                // Rows are created in code with the shared row height, so recycled rows only need
                // text, colour and typeface reset.
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentTextSize);
            }
            boolean isSelected = position == selected;
            // Rows show String.valueOf of each item, so items display through toString, or "null"
            // for null entries.
            textView.setText(String.valueOf(items.get(position)));
            textView.setTextColor(ContextCompat.getColor(parent.getContext(),
                    isSelected ? R.color.weight_accent : R.color.weight_text_secondary));
            textView.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return textView;
        }
    }
}
