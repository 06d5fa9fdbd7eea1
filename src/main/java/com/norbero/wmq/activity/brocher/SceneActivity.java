/*
 * Shows two grids of scenes and lets the user preview them or bind one of their own as a home-page
 * scene. initData starts the loads through the scene presenter, or asks for a token when none is
 * stored. The presenter answers through showBrochureScenes: what 0 fills allScenes and what 1
 * fills myCreatedScenes. It also answers through showBrochure after a scene's state is changed.
 * Both lists and their adapters are created in initViews, so the callbacks that touch them depend
 * on initViews having run first. Tapping an entry opens SenceInfo2Activity; the choose action of a
 * user's scene binds it after confirmation.
 */
package com.norbero.wmq.activity.brocher;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.DbManager;
import com.tool.util.ViewUtils;
import com.tool.view.LoadingView;
import com.tool.view.scrollview.GridViewForScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.adapter.AllSceneAdapter;
import com.norbero.wmq.adapter.company.MyCreateSceneAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.Brocherbean;
import com.norbero.wmq.bean.bean_v2.scenes.SceneInfo;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.scene.BrochureContract;
import com.norbero.wmq.presenter.scene2.ScenePresenter;

import java.util.ArrayList;
import java.util.List;

public class SceneActivity extends MvpActivity
        implements BrochureContract.BrochureView {

    @BindView(R.id.gv_myCreate)
    GridViewForScrollView myCreateGridView;
    /**
     * Adapter for the user's own scenes; its onChooseClick override, set up in initViews, runs the
     * bind confirmation.
     */
    private MyCreateSceneAdapter myCreateAdapter;
    /**
     * The same list instance the adapter reads; showBrochureScenes refills it in place rather than
     * replacing it, so the adapter keeps seeing the data.
     */
    private List<SceneInfo> myCreatedScenes;

    @BindView(R.id.loadingView)
    LoadingView lvLoading;

    @BindView(R.id.btn_BindScene)
    TextView btnBindScene;

    @BindView(R.id.tv_SceneDemo)
    TextView tvSceneDemo;
    @BindView(R.id.gv_all)
    GridViewForScrollView allGridView;
    /**
     * Adapter for the template grid; showBrochure changes entries and then refreshes it.
     */
    private AllSceneAdapter allSceneAdapter;
    /**
     * Positions passed to openScene index into this list, and showBrochure later uses the same
     * position to find the entry again.
     */
    private List<SceneInfo> allScenes;
    /**
     * Used only as the second argument to loadTemplateScenes in initData.
     */
    private String templateType = "10000000000";

    @Override
    public BasePresenter createPresenter(Context context) {
        // Delegates to buildPresenter, which returns a ScenePresenter; the casts to
        // BrochureContract.BrochurePresenter elsewhere rely on that type.
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene;
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_scene);
        // The list is assigned inside the constructor call, so the field and the adapter share one
        // instance; assigning a new list to the field later would leave the grid showing the old
        // one.
        allSceneAdapter = new AllSceneAdapter(context, (allScenes = new ArrayList<SceneInfo>()));
        myCreateAdapter = new MyCreateSceneAdapter(context, (myCreatedScenes = new ArrayList<SceneInfo>())) {
            @Override
            public void onChooseClick(final int position) {
                // Only a which of 1 leads to a bind call; any other answer closes without action.
                SceneActivity.this.getLoader().showCancelConfirm("您即将绑定主页场景", (dialog, input, which) -> {
                    if (which == 1) {
                        // For example, alias "abc" gives ".../show/abc.html". Role 0 sends it to
                        // bindResumeScene and every other role to bindCompanyScene.
                        String url = "https://h5.app.example/show/"
                                + myCreatedScenes.get(position).getAlias() + ".html";
                        if (AppSession.getUserInfo().getRole() == 0) {
                            ((BrochureContract.BrochurePresenter) SceneActivity.this.presenter).bindResumeScene(url);
                        } else {
                            ((BrochureContract.BrochurePresenter) SceneActivity.this.presenter).bindCompanyScene(url);
                        }
                    }
                });
            }
        };
        myCreateGridView.setAdapter(myCreateAdapter);
        // Own scenes open with isbind true, so the detail screen shows its bind or change text; an
        // empty detail alias shows a toast instead.
        myCreateGridView.setOnItemClickListener((parent, view, position, id) -> {
            SceneInfo scene = myCreatedScenes.get(position);
            String url = scene.getDetailAlias();
            if (isNotEmpty(url)) {
                SenceInfo2Activity.start(context, url, scene.getDescription(),
                        scene.getName(), scene.getPicurl(), true);
            } else {
                showToast("该场景已关闭");
            }
        });
        allGridView.setAdapter(allSceneAdapter);
        allGridView.setOnItemClickListener((parent, view, position, id) -> {
            SceneInfo scene = allScenes.get(position);
            // A switchX of "1" needs confirmation first. openScene with action 1 comes back to
            // showBrochure, which sets it to "0" and opens the preview.
            if (scene.getSwitchX().equals("1")) {
                getLoader().showCancelConfirm("场景尚未开启，确定开启并预览？", (dialog, input, which) -> {
                    if (which == 1) {
                        ((BrochureContract.BrochurePresenter) presenter).openScene(1, nullToEmpty(AppSession.sceneAccessToken), position, true, scene.getId());
                    }
                });
            } else {
                String url = scene.getDetailAlias();
                if (isNotEmpty(url)) {
                    SenceInfo2Activity.start(context, url, scene.getDescription(), scene.getName(), scene.getPicurl(), false);
                } else {
                    showToast("该场景已关闭");
                }
            }
        });
        // Focus is turned off on both grids, in normal and in touch mode.
        myCreateGridView.setFocusable(false);
        myCreateGridView.setFocusableInTouchMode(false);
        allGridView.setFocusable(false);
        allGridView.setFocusableInTouchMode(false);
    }

    @Override
    public void initData() {
        // With a stored token, the template scenes and the user's scenes load with it. Without one,
        // a token is requested with the last stored login entry.
        if (isNotEmpty(AppSession.sceneAccessToken)) {
            String token = AppSession.sceneAccessToken;
            ((BrochureContract.BrochurePresenter) presenter).loadTemplateScenes(token, templateType);
            ((BrochureContract.BrochurePresenter) presenter).loadMyScenes(token);
        } else {
            // With no stored token, the last entry of the ordered login list supplies the
            // credentials; if the list is empty, no request is made and both grids stay empty.
            List<LoginDbEntity> loginDbEntityList = DbManager.findAllOrdered(LoginDbEntity.class);
            if (isNotEmpty(loginDbEntityList)) {
                LoginDbEntity entity = loginDbEntityList.get(loginDbEntityList.size() - 1);
                ((BrochureContract.BrochurePresenter) presenter).requestSceneToken(entity.getUsername(), entity.getPassword());
            }
        }
    }

    /**
     * Public factory used by createPresenter; the view passed in is this activity, so results come
     * back to showBrochureScenes and showBrochure.
     */
    public BrochureContract.BrochurePresenter buildPresenter(Context context) {
        return new ScenePresenter(context, this);
    }

    @Override
    protected void onDestroy() {
        // The loading view is released before the base class's teardown runs.
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    public void showBrochureScenes(List<SceneInfo> scenes, int what) {
        // Values of what other than 0 and 1 are ignored.
        switch (what) {
            case 0:
                // An empty or null template result returns early, keeping the previous entries and
                // leaving the demo label and grid visibility unchanged.
                if (scenes == null || scenes.isEmpty()) {
                    return;
                }
                allScenes.clear();
                allScenes.addAll(scenes);
                allSceneAdapter.notifyDataSetChanged();
                tvSceneDemo.setVisibility(View.VISIBLE);
                allGridView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The hint is picked by role before the empty check, because both branches pass it
                // to showEmptyState: role 0 gets the personal text and any other role gets the
                // company text.
                String hint;
                if (AppSession.getUserInfo().getRole() == 0) {
                    hint = getString(R.string.tips_scene_mycreate_presonal_nodata);
                } else {
                    hint = getString(R.string.tips_scene_mycreate_company_nodata);
                }
                // With no scenes of their own, the user sees the bind button and showEmptyState is
                // called with false; otherwise it is called with true, and the button is hidden
                // once the grid is shown.
                if (scenes == null || scenes.isEmpty()) {
                    btnBindScene.setVisibility(View.VISIBLE);
                    lvLoading.showEmptyState(false, hint);
                    return;
                }
                lvLoading.showEmptyState(true, hint);
                myCreatedScenes.clear();
                myCreatedScenes.addAll(scenes);
                myCreateAdapter.notifyDataSetChanged();
                myCreateGridView.setVisibility(View.VISIBLE);
                btnBindScene.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showBrochure(Brocherbean brocherbean) {
        // The action code from openScene picks the change: 0 marks the entry with switchX "1", 1
        // marks it "0" and may open a preview, and 2 removes it; other codes do nothing.
        if (brocherbean.getActopn() == 0) {
            allScenes.get(brocherbean.getPosition()).setSwitchX("1");
            allSceneAdapter.notifyDataSetChanged();
        } else if (brocherbean.getActopn() == 1) {
            allScenes.get(brocherbean.getPosition()).setSwitchX("0");
            allSceneAdapter.notifyDataSetChanged();
            // The preview opens only when the request asked for it; the tap path in initViews
            // always passes true.
            if (brocherbean.istosee()) {
                SceneInfo scene = allScenes.get(brocherbean.getPosition());
                // The preview URL is built from the alias in the same way as the bind URL, and
                // opens with isbind false, like a tap on an enabled template.
                String url = "https://h5.app.example/show/" + scene.getAlias() + ".html";
                if (isNotEmpty(url)) {
                    SenceInfo2Activity.start(context, url, scene.getDescription(), scene.getName(), scene.getPicurl(), false);
                } else {
                    showToast("该场景已关闭");
                }
            }
        } else if (brocherbean.getActopn() == 2) {
            // Removing an entry shifts every later position down by one.
            allScenes.remove(brocherbean.getPosition());
            allSceneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        // Only refreshes the user's scene adapter; neither list is changed.
        myCreateAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.btn_BindScene})
    public void onClick(View view) {
        // The tapped view is disabled for a short time before dispatch.
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_BindScene:
                // The bind button opens a help page titled "教程" in WebViewActivity rather than
                // binding directly.
                WebViewActivity.start(context, "https://api.app.example/web/sence_help.html", "教程");
                break;
        }
    }
}
