/*
 * Lets the user pick a date range on a twelve-month calendar and opens ResultLedgerActivity with
 * it. initData builds monthCalendars and matching MonthEntity rows, then refreshDates fills each
 * row with leading blank cells and one DateEntity per day. Each day's type comes from comparing
 * dayKey values with today, startDate and endDate. A date click moves startDate or endDate,
 * rebuilds every row and refreshes the adapter, and the confirm click sends the range as formatted
 * strings. initEvent uses the monthRvAdapter that initData creates, so initData must run first.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.MonthRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.DateEntity;
import com.zk.tiantaindeliveryclient.bean.MonthEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 台账：在日历上选开始和结束日期，确定后查看这段时间的订单
 */
public class LedgerActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_month)
    RecyclerView rvMonth;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * 显示今天所在的月和之前的11个月
     */
    private static final int MONTH_COUNT = 12;

    /**
     * One MonthEntity per shown month, oldest first. refreshDates clears each entity's date list
     * and refills it in place.
     */
    private List<MonthEntity> monthLists = new ArrayList<>();
    /**
     * 和monthLists一一对应，每个月的1号
     */
    private List<Calendar> monthCalendars = new ArrayList<>();
    private MonthRvAdapter monthRvAdapter;
    /**
     * today is captured once in initData. Every later type check and click compares against that
     * moment, even if the screen stays open past midnight.
     */
    private Calendar today;
    /**
     * null means no start has been picked yet. The click handler never sets endDate to a day
     * earlier than startDate.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * The same pattern formats the selection label and both values sent to ResultLedgerActivity.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ledger;
    }

    @Override
    public void initView() {
        tvTitle.setText("台账");
        rvMonth.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        today = Calendar.getInstance();
        SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        // i runs from 11 down to 0 and subtracts i months each time. Index 0 is therefore eleven
        // months back and the last index is the current month, which is why the list is scrolled
        // to its end.
        for (int i = MONTH_COUNT - 1; i >= 0; i--) {
            Calendar month = Calendar.getInstance();
            // Day 1 is required: refreshDates and the click handler both read DAY_OF_WEEK from
            // these calendars to count the leading blanks.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, -i);
            monthCalendars.add(month);
            monthLists.add(new MonthEntity(titleFormat.format(month.getTime()), new ArrayList<DateEntity>()));
        }
        refreshDates();
        monthRvAdapter = new MonthRvAdapter(R.layout.item_ledger_month, monthLists);
        rvMonth.setAdapter(monthRvAdapter);
        //默认显示本月
        rvMonth.scrollToPosition(monthLists.size() - 1);
    }

    /**
     * 按选中的开始和结束日期重新生成每个格子的类型：
     * 1 空白，4 今天以后不可选，7 开始，6 结束，5 区间中间，0 普通；今天的date为77
     */
    private void refreshDates() {
        for (int i = 0; i < monthCalendars.size(); i++) {
            Calendar month = monthCalendars.get(i);
            List<DateEntity> dates = monthLists.get(i).getList();
            dates.clear();
            // 周日在第一列
            int blank = month.get(Calendar.DAY_OF_WEEK) - 1;
            for (int j = 0; j < blank; j++) {
                dates.add(new DateEntity(1, 0));
            }
            // getActualMaximum gives 28 to 31 for that specific month, including 29 for February
            // in a leap year.
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                // Cloning leaves the month calendar on day 1, which the next refresh and the click
                // handler rely on.
                Calendar day = (Calendar) month.clone();
                day.set(Calendar.DAY_OF_MONTH, d);
                int key = dayKey(day);
                int type;
                // The branches are ordered. A day after today is type 4 even if it were selected.
                // When start and end fall on the same day, as after clicking one day twice, that
                // cell gets type 7.
                if (key > dayKey(today)) {
                    type = 4;
                } else if (startDate != null && key == dayKey(startDate)) {
                    type = 7;
                } else if (endDate != null && key == dayKey(endDate)) {
                    type = 6;
                } else if (startDate != null && endDate != null && key > dayKey(startDate) && key < dayKey(endDate)) {
                    type = 5;
                } else {
                    type = 0;
                }
                dates.add(new DateEntity(type, key == dayKey(today) ? 77 : d));
            }
        }
    }

    private int dayKey(Calendar calendar) {
        // Packs the year, the month (Calendar.MONTH is 0-based, hence +1) and the day into one
        // integer. Month 3, day 5 of year Y gives Y*10000 + 305, so integer order matches calendar
        // order across months and years.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        monthRvAdapter.setChildClickListener(new MonthRvAdapter.OnMonthChildClickListener() {
            @Override
            public void onMonthClick(int monthPos, int datePos) {
                // monthPos and datePos index the adapter's rows and cells, and the cells include
                // the leading blanks.
                int type = monthLists.get(monthPos).getList().get(datePos).getType();
                // Blank cells and future days are ignored, so neither can become a start or an
                // end.
                if (type == 1 || type == 4) {
                    return;
                }
                Calendar month = monthCalendars.get(monthPos);
                Calendar day = (Calendar) month.clone();
                // Turns the cell position back into a day of the month by removing the blank count
                // and adding 1. With 3 blanks, cell 3 becomes day 1 and cell 10 becomes day 8.
                day.set(Calendar.DAY_OF_MONTH, datePos - (month.get(Calendar.DAY_OF_WEEK) - 1) + 1);
                // 第一次点是开始；再点不早于开始的日期是结束；已选完或点了更早的日期，重新开始
                if (startDate == null || endDate != null || dayKey(day) < dayKey(startDate)) {
                    startDate = day;
                    endDate = null;
                    // While only the start is set, the label ends in " - " to show that the range
                    // is still open.
                    tvSelectDate.setText(dateFormat.format(startDate.getTime()) + " - ");
                } else {
                    endDate = day;
                    tvSelectDate.setText(dateFormat.format(startDate.getTime()) + " - " + dateFormat.format(endDate.getTime()));
                }
                // Every month is rebuilt, not only the one clicked, because a range can cover
                // several months and the old one must be cleared everywhere.
                refreshDates();
                monthRvAdapter.notifyDataSetChanged();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startDate == null) {
                    RxToast.info("请选择开始日期");
                    return;
                }
                // 只选了开始日期时，查询这一天
                Bundle bundle = new Bundle();
                // lastDate is always the start and nowDate the end or the same day; both use
                // dateFormat's yyyy.MM.dd pattern.
                bundle.putString("lastDate", dateFormat.format(startDate.getTime()));
                bundle.putString("nowDate", dateFormat.format((endDate == null ? startDate : endDate).getTime()));
                startActivity(ResultLedgerActivity.class, bundle);
            }
        });
    }
}
