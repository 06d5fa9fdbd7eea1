/*
 * Lets the user pick one of their H5 scenes and bind it as the main-page scene. The presenter
 * loads the scenes using the session's access token when there is one, otherwise the last stored
 * login's username and password. It hands them to showScenes, which refills a static list shared
 * with the grid adapter. Confirming a choice builds the scene's page URL and sends it to the
 * presenter, as collect for role 0 or share for role 1. hideLoading then reports that URL back, as
 * a result extra for role 0 or in the session's company info for role 1, and closes the screen.
 */
package com.norbero.wmq.activity.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tool.util.DbManager;
import com.norbero.wmq.R;
import com.norbero.wmq.mvp.contract.auth.SceneContract;
import com.norbero.wmq.adapter.company.MyCreateSceneAdapter;
import com.norbero.wmq.auth.ScenePresenter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.scenes.SceneInfo;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

public class CompanyMainEditActivity  extends MvpActivity implements SceneContract.View {
    /**
     * Static, so the adapter and the confirm callback index the same list; showScenes clears and
     * refills this instance rather than replacing it.
     */
    public static List<SceneInfo> sceneList = new ArrayList<>();


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_grid)
    GridView edit_grid;
    @BindView(R.id.empty_text)
    TextView empty_text;

    /**
     * URL of the last confirmed scene; it stays empty until a choice is confirmed, and hideLoading
     * reports whatever it holds.
     */
    private String sceneUrl = "";

    private MyCreateSceneAdapter sceneAdapter;

    @Override
    public BasePresenter createPresenter(Context context) {
        // The presenter is a ScenePresenter, which is why later code casts presenter to
        // SceneContract.Presenter.
        return newScenePresenter(context);
    }

    public SceneContract.Presenter newScenePresenter(Context context) {
        return new ScenePresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_canpany_main_edit;
    }

    @Override
    public void showScenes(List<SceneInfo> sceneList) {
        // A null or empty result leaves the list empty, which shows the no-data view and hides the
        // grid.
        this.sceneList.clear();
        if(isNotEmpty(sceneList)){
            this.sceneList.addAll(sceneList);
            sceneAdapter.notifyDataSetChanged();
        }
        if (isEmpty(CompanyMainEditActivity.this.sceneList)) {
            findViewById(R.id.includeNoData).setVisibility(View.VISIBLE);
            edit_grid.setVisibility(View.GONE);
        } else {
            findViewById(R.id.includeNoData).setVisibility(View.GONE);
            edit_grid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initVariables() {
        super.initVariables();
        sceneAdapter = new MyCreateSceneAdapter(context, sceneList) {
            @Override
            public void onChooseClick(int i) {
                getLoader()
                        .showConfirm("\n\n您即将绑定主页场景\n\n","确定","取消",
                                (dialog, text, which)->{
                                    if(which == 0){
                                        sceneUrl = "https://h5.scenes.example/show/" +CompanyMainEditActivity.sceneList.get(i).getAlias()+ ".html";
                                        if(AppSession.getUserInfo().getRole()==0) {
                                            ((SceneContract.Presenter) presenter).collect(sceneUrl);
                                        }else if(AppSession.getUserInfo().getRole()==1){
                                            ((SceneContract.Presenter) presenter).share(sceneUrl);
                                        }

                                    }
                                });

            }
        };
    }

    @Override
    public void hideLoading() {
        // Role 0 returns the URL under the "SencensUrl" extra with result code 0x113. Role 1
        // writes it into the session's company info and returns RESULT_OK. Any other role just
        // finishes without setting a result here.
        if(AppSession.getUserInfo().getRole()==0) {
            Intent intent = new Intent();
            intent.putExtra("SencensUrl", sceneUrl);
            this.setResult(0x113, intent);
        }else if(AppSession.getUserInfo().getRole()==1){
            AppSession.getCompanyInfo().setSenceUrl(sceneUrl);
            this.setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void initViews() {
        empty_text.setText("您还没创建过场景\n登录h5.scenes.example创建更多H5场景");
        ButterKnife.findById(this,R.id.empty_button).setVisibility(View.GONE);
        title.setText("选择绑定场景");
        edit_grid.setAdapter(sceneAdapter);
    }

    @Override
    public void initData() {
        // A session token takes priority; with neither a token nor a login record, nothing is
        // requested.
        if(isNotEmpty((Object) AppSession.sceneAccessToken)) {
            ((SceneContract.Presenter) presenter).loadDetail(AppSession.sceneAccessToken);
        } else {
            List<LoginDbEntity> loginDbEntities = DbManager.findAllOrdered(LoginDbEntity.class);
            if (EmptyChecker.isNotEmpty(loginDbEntities)) {
                LoginDbEntity loginDbEntity = loginDbEntities.get(loginDbEntities.size() - 1);

                ((SceneContract.Presenter) presenter).loadScenes(loginDbEntity.getUsername(), loginDbEntity.getPassword());
            }
        }
    }

    @OnClick({R.id.back, R.id.tvCreateScene})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvCreateScene:
                // Scenes are not created in-app; this tap only shows a hint.
                getLoader().showHint("使用当前账号登陆h5.scenes.example,\n快速创建属于您的场景吧");
                break;
        }
    }
}
