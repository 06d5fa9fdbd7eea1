/*
 * Pages sideways through job details. The caller passes the job list, the start position, the
 * filter id and the query parameters. JobPagerAdapter makes one ZhiWeiInfoFragment per job, plus a
 * trailing blank page. Reaching the fifth page from the end, or the blank page, asks
 * AllJobPresenter for the next result page. showJobPage appends the results and refreshes the
 * pager. Every page change and every load rewrites the result intent, so a caller that used
 * startForResult gets back the list, position and page number.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;
import com.norbero.wmq.fragment.workplace.personal.ZhiWeiInfoFragment;
import com.norbero.wmq.job.contract.AllJobPageContract;
import com.norbero.wmq.job.contract.AllJobPageContract.AllJobPagePresenter;
import com.norbero.wmq.job.presenter.AllJobPresenter;

import java.util.ArrayList;
import java.util.List;

public class ZhiWeiInfoPageActivity extends MvpActivity implements AllJobPageContract.AllJobPageView {
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private JobPagerAdapter pagerAdapter;

    private static final String KEY_FILTER_ID = "filterId";
    private int filterId = -1;
    /**
     * The last page number requested. It is taken from the caller's params when present, and
     * raised by one before each load.
     */
    private int toPage = 1;
    private int position = 0;
    private GetAllJobPage pageParams;
    private ArrayList<GetAllJobPageBean_V2> jobList;
    /**
     * Set once a later page comes back empty. It stops all further load requests.
     */
    private boolean noMoreData = false;
    /**
     * Marks that jobList changed since the last returnResult, so only then is the whole list
     * copied into the result.
     */
    private boolean dataChanged = false;

    private void readIntent(Intent intent) {
        filterId = intent.getIntExtra(KEY_FILTER_ID, -1);
        pageParams = intent.getParcelableExtra("params");
        jobList = intent.getParcelableArrayListExtra("datas");
        position = intent.getIntExtra("position", 0);

        if (pageParams != null) {
            toPage = pageParams.getToPage();
        }
    }


    public static void start(Context context,
                             int filterId,
                             int position,
                             GetAllJobPage pageparam,
                             ArrayList<GetAllJobPageBean_V2> datas) {
        Intent intent = buildIntent(context, filterId, position, pageparam, datas);
        context.startActivity(intent);
    }

    /**
     * The fragment receives the extras written by returnResult in its onActivityResult.
     */
    public static void startForResult(Fragment fragment,
                                      int filterId,
                                      int position,
                                      GetAllJobPage pageparam,
                                      ArrayList<GetAllJobPageBean_V2> datas,
                                      int requestCode) {
        Intent intent = buildIntent(fragment.getContext(), filterId, position, pageparam, datas);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static Intent buildIntent(Context context,
                                      int filterId,
                                      int position,
                                      GetAllJobPage pageparam,
                                      ArrayList<GetAllJobPageBean_V2> datas) {
        Intent intent = new Intent(context, ZhiWeiInfoPageActivity.class);
        intent.putExtra(KEY_FILTER_ID, filterId);
        intent.putExtra("position", position);
        intent.putExtra("params", pageparam);
        intent.putParcelableArrayListExtra("datas", datas);
        return intent;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readIntent(getIntent());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpage;
    }

    @Override
    public void initViews() {
        // Keeps three pages alive on each side of the current one, so nearby job fragments are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new JobPagerAdapter(getSupportFragmentManager(), jobList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
              // The toast shows each time the first page is selected, including on return to it.
              if (position == 0)
                ToastUtil.show(context, "已是第一页");
              int size = jobList.size();
              // Prefetches the next page near the end: with 20 jobs, selecting page 15 starts a
              // load. With five jobs or fewer, only the blank page can trigger a load.
              if (size - 5 > 0 && position == size - 5) {
                if (!((AllJobPagePresenter) presenter).isLoading() && !noMoreData) {
                  loadNextPage();
                }
              }

              // Index size is the blank page. The pager moves back to the last real job, and
              // position is set to size - 1, so the stored position always names a real job.
              if (position == size) {
                mViewPager.setCurrentItem(position - 1);
                position = size - 1;
                if (!((AllJobPagePresenter) presenter).isLoading() && !noMoreData) {
                  loadNextPage();
                  ToastUtil.show(context, "加载更多数据，请稍后...");
                }
              }
              ZhiWeiInfoPageActivity.this.position = position;
              returnResult();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        ChatClientManager.getInstance().login();
    }



    /**
     * Without caller params, default ones are created first. toPage is raised before the request,
     * so it names the page being fetched when showJobPage runs.
     */
    private void loadNextPage() {
      if (pageParams == null) {
        pageParams = new GetAllJobPage();
        pageParams.init();
      }
      toPage++;
      ((AllJobPagePresenter) presenter).loadAllJobPage(toPage, filterId, pageParams);
    }

    private class JobPagerAdapter extends FragmentStatePagerAdapter {
        private List<GetAllJobPageBean_V2> jobs;

        private JobPagerAdapter(FragmentManager fm, List<GetAllJobPageBean_V2> jobs) {
            super(fm);
            this.jobs = jobs;
        }

        @Override
        public synchronized Fragment getItem(int position) {
              // Index jobs.size() is the blank placeholder page. Every other index builds a detail
              // fragment for that job.
              return position == jobs.size() ?  new Fragment() :
                  ZhiWeiInfoFragment.newInstance(jobs.get(position).getJobId(), filterId);
        }

        // one extra blank page at the end; reaching it loads the next page
        @Override
        public int getCount() {
            return jobs.size() +1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild its pages on notifyDataSetChanged, so appended
            // jobs fill the old placeholder slot and a new blank page follows them.
            return POSITION_NONE;
        }
    }

    @Override
    public AllJobPresenter createPresenter(Context context) {
        return new AllJobPresenter(context, this);
    }

    @Override
    public void showJobPage(List<GetAllJobPageBean_V2> listData) {
      // A result for page 1 replaces the list, and later pages append to it. An empty result on
      // page 1 only marks the data changed and does not set noMoreData.
      if (listData != null && !listData.isEmpty()) {
        if (toPage == 1) {
          jobList.clear();
        }
        jobList.addAll(listData);
        pagerAdapter.notifyDataSetChanged();

      } else if (toPage > 1) {
        noMoreData = true;
        ToastUtil.show(context, "没有更多数据了");
      }

      dataChanged = true;
      returnResult();
    }

    @Override
    public void onLoadError() {

    }


    @Override
    protected void onDestroy() {
        mViewPager.destroyDrawingCache();
        mViewPager.removeAllViews();
        pageParams = null;
        if (jobList != null) {
          jobList.clear();
          jobList = null;
        }
        super.onDestroy();
    }

    /**
     * Reuses the launching intent as the result, so extras such as filterId and params are
     * returned unchanged. Position and toPage are always updated.
     */
    private void returnResult() {
      Intent data = getIntent();
      if (dataChanged) {
        dataChanged = false;
        data.putParcelableArrayListExtra("datas", jobList);
      }
      data.putExtra("position", position);
      data.putExtra("toPage", toPage);
      this.setResult(Activity.RESULT_OK, data);
    }
}
