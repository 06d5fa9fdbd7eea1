/*
 * Holds two MVP fragments for income screens. TTZIncomeFragment builds a window of three
 * year-month strings. It asks its presenter for the income of the selected month and shows the
 * totals, the withdrawal rule text and the course rows it gets back. Its arrow clicks move the
 * selection within that three-month window and reload. TTZListFragment asks its presenter for the
 * user's courses once in initData, fills its list, and shows a dismissible ivHideFr view only
 * while there are rows.
 */
package com.norbero.wmq.fragment.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.tool.util.DateUtil;
import com.tool.util.DensityUtil;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.mine.MyIncomeAdapter;
import com.norbero.wmq.adapter.mine.TTZListAdapter;
import com.norbero.wmq.activity.change.SmallChangeActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.base.adapter.decoration.SpacingItemDecoration;
import com.norbero.wmq.bean.mine.MyIncomeResult;
import com.norbero.wmq.bean.mine.TTZCourseResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contacts.MyIncomeContract;
import com.norbero.wmq.contacts.TtzCourseContract;
import com.norbero.wmq.contacts.impl.DayIncomePresenter;
import com.norbero.wmq.contacts.impl.IncomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no members of its own and only groups the two fragments.
 */
public class TTZView {
    public static class TTZIncomeFragment extends MvpFragment
            implements MyIncomeContract.MyIncomeView {

        @BindView(R.id.tv_totalIncome)
        TextView tvTotalIncome;
        @BindView(R.id.tv_withdraw)
        TextView tvWithdraw;
        @BindView(R.id.tvRule)
        TextView tvRule;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tv_monthIncome)
        TextView tvMonthIncome;
        @BindView(R.id.rvlist)
        RecyclerView rvlist;
        @BindView(R.id.lvLoading)
        LoadingView lvLoading;

        private MyIncomeAdapter.CourseAdapter adapter;
        /**
         * The same list instance is handed to the adapter, so it is updated in place and never
         * replaced.
         */
        private List<MyIncomeResult.Course> courses;
        private String[] dateOptions;
        private String selectedDate;
        private final String datePattern = "yyyy-MM";
        /**
         * Starts at 2, the newest month in dateOptions; the arrow handlers keep it within 0 to
         * dateOptions.length - 1.
         */
        int selectedIndex = 2;

        /**
         * Delegates to createIncomePresenter so a subclass can supply another presenter. The casts
         * in loadMonth rely on it being a MyIncomePresenter.
         */
        @Override
        protected BasePresenter createPresenter(Context context) {
            return createIncomePresenter(context);
        }

        protected MyIncomeContract.MyIncomePresenter createIncomePresenter(Context context) {
            return new IncomePresenter(context, this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_ttz_income;
        }

        @Override
        public void initVariables() {
            super.initVariables();
            courses = new ArrayList<>();
            adapter = new MyIncomeAdapter.CourseAdapter(context, courses);
            // the current month and the two months before it
            dateOptions = new String[3];
            // Slot 2 is the current month formatted with datePattern. Each earlier slot is one
            // month subtracted from the slot after it, so the array is oldest first.
            dateOptions[2] = DateUtil.formatGmt8Now(datePattern);
            dateOptions[1] = DateUtil.subtractMonth(datePattern, dateOptions[2]);
            dateOptions[0] = DateUtil.subtractMonth(datePattern, dateOptions[1]);
            selectedDate = dateOptions[selectedIndex];
        }

        @Override
        public void initViews() {
            rvlist.addItemDecoration(new SpacingItemDecoration(1));
            rvlist.setLayoutManager(new LinearLayoutManager(context));
            rvlist.setAdapter(adapter);
        }

        @Override
        public void initData() {
            // The first load uses selectedDate, which is dateOptions[2] after initVariables.
            loadMonth(selectedDate);
        }

        @Override
        public void showMyIncome(MyIncomeResult result) {
            // Appending "" turns the numeric amount into the string argument for the format
            // resource.
            tvTotalIncome.setText(getString(R.string.invite_mine_income_course_totalIncome_label, result.getAllIncome() + ""));
            tvWithdraw.setText(getString(R.string.ttz_canwithdraw, result.getDrawCash() + ""));
            String str = result.getDrawCashDesc();
            // drop the trailing line breaks
            while (str.endsWith("\n")) {
                str = str.substring(0, str.length() - 1);
            }
            tvRule.setText(str);
            tvMonthIncome.setText(getString(R.string.invite_mine_income_course_totalIncome_month_label, result.getMonthIncome() + ""));

            // Clearing and refilling the adapter's own list keeps the adapter bound to it, and
            // notifyDataSetChanged makes it redraw.
            courses.clear();
            courses.addAll(result.getList());
            adapter.notifyDataSetChanged();
            lvLoading.showEmptyState(isNotEmpty(courses), "暂无分销收益记录");
        }

        @OnClick({R.id.toleft, R.id.toRight, R.id.tvWithdraw})
        public void onClick(View view) {
            switch (view.getId()) {
                // Example: from index 2, a left click moves to 1 and loads dateOptions[1], another
                // moves to 0, and a third does nothing.
                case R.id.toleft:
                    if (selectedIndex != 0) {
                        selectedDate = dateOptions[--selectedIndex];
                        loadMonth(selectedDate);
                    }

                    break;
                case R.id.toRight:
                    // Mirrors the left arrow: at the newest month (index 2) a right click does
                    // nothing.
                    if (selectedIndex != dateOptions.length - 1) {
                        selectedDate = dateOptions[++selectedIndex];
                        loadMonth(selectedDate);
                    }

                    break;
                case R.id.tvWithdraw:
                    openActivity(SmallChangeActivity.class);
                    break;
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            lvLoading.release();
        }

        /**
         * The label is set before the request so tvDate always shows the month being loaded, which
         * the retry handler reloads.
         */
        private void loadMonth(String month) {
            tvDate.setText(month);
            ((MyIncomeContract.MyIncomePresenter) presenter).loadMyIncome(AppSession.getUserInfo().getId(), month);
        }


        @Override
        public void showProgressView() {
            lvLoading.resetLoadingState();
        }

        @Override
        public void showError(HttpException exception, String msg, View.OnClickListener onRetryClickListener) {
            // The supplied onRetryClickListener is not used; the retry button reloads selectedDate
            // through loadMonth.
            lvLoading.showLoadFailed(view -> {
                loadMonth(selectedDate);
            });
        }
    }

    public static class TTZListFragment extends MvpFragment
            implements TtzCourseContract.TtzCourseView {
        @BindView(R.id.rvlist)
        RecyclerView rvlist;
        @BindView(R.id.ivHideFr)
        View ivHideFr;
        @BindView(R.id.lvLoading)
        LoadingView lvLoading;

        private TTZListAdapter adapter;
        /**
         * Shared with the adapter created in initVariables and refilled in place by
         * showTtzCourses.
         */
        private List<TTZCourseResult> items;

        @Override
        public int getLayoutId() {
            return R.layout.fragment_ttz_list;
        }


        @Override
        public void initVariables() {
            super.initVariables();
            items = new ArrayList<>();
            adapter = new TTZListAdapter(context, items);
        }

        @Override
        public void initViews() {

            // The 10 dp spacing is converted to pixels for the current screen density.
            rvlist.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(context, 10.0F)));
            rvlist.setLayoutManager(new LinearLayoutManager(context));
            rvlist.setAdapter(adapter);
        }

        @Override
        public void initData() {
            ((TtzCourseContract.TtzCoursePresenter) presenter).loadTtzCourses(AppSession.getUserInfo().getId());
            // The loading view is reset after the request is issued.
            lvLoading.resetLoadingState();
        }

        @Override
        public void showTtzCourses(List<TTZCourseResult> courses) {
            items.clear();
            // Rows are copied only when isNotEmpty passes; otherwise the list stays cleared and
            // the empty state is shown.
            if (isNotEmpty(courses)) {
                items.addAll(courses);
            }
            adapter.notifyDataSetChanged();
            lvLoading.toggleEmptyState(isNotEmpty(courses));
            // ivHideFr appears only when there are courses.
            ivHideFr.setVisibility(isNotEmpty(courses) ? View.VISIBLE : View.GONE);
        }

        @OnClick({R.id.ivHideFr})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivHideFr:
                    // Hiding lasts only until the next showTtzCourses call with courses, which
                    // makes it visible again.
                    view.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            lvLoading.release();
        }

        @Override
        protected BasePresenter createPresenter(Context context) {
            // Delegates to createListPresenter so a subclass can swap the presenter; initData
            // casts it to TtzCoursePresenter.
            return createListPresenter(context);
        }

        protected TtzCourseContract.TtzCoursePresenter createListPresenter(Context context) {
            return new DayIncomePresenter(context, this);
        }
    }
}
