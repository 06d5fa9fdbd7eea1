/*
 * Edits one UserBean.Project. With no "id" extra it starts from an empty project in create mode;
 * otherwise it asks FeedbackBiz to load that id and fills the rows once the handler gets the
 * result. Each row opens WriteForLimitActivity with its current text and a length limit, and
 * onActivityResult copies the returned "result" into both the row and the project, matched by
 * request code. The finish button validates, builds a parameter map from the project and calls
 * createProject or updateProject by mode, while delete asks for confirmation first.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.UserBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class PuEditJianLiProjectExp_V2 extends BaseActivity implements View.OnClickListener {

    private BaseBizInteface.FeedbackBiz biz;

    private TextView tvName;
    private TextView tvUrl;
    private TextView tvRole;
    private TextView tvPerformance;

    private View desIndicator;

    private LinearLayout llName;
    private LinearLayout llUrl;
    private LinearLayout llRole;
    private LinearLayout llDes;
    private LinearLayout llPerformance;

    private View deleteView;

    /**
     * The record being edited. The rows mirror it, and it is the only source of the save
     * parameters. In create mode it is set in onCreate; in edit mode the load handler sets it.
     */
    private UserBean.Project project;

    /**
     * Each request code pairs a started editor with the field that onActivityResult updates, so
     * the five values must stay distinct within this screen.
     */
    private final int reqNameCode = 0x1003;
    private final int reqUrlCode = 0x1004;
    private final int reqRoleCode = 0x1005;
    private final int reqDesCode = 0x1006;
    private final int reqPerformanceCode = 0x1007;


    /**
     * 0 creates a new project and 1 updates the loaded one. It is set once in onCreate from
     * whether an id was passed, and only the finish button reads it.
     */
    private int mode = 0;

    @Override
    public void initVariables() {
        super.initVariables();

        // biz must exist before onCreate runs, because onCreate may call loadProject on it
        // straight away.
        biz = new BaseBizInteface.FeedbackBiz(context);

        // A handler is built only when isHandlerReleased() reports true. Message MSG_PROJECT_LOADED
        // carries the loaded project in obj; MSG_PROJECT_CREATED, MSG_PROJECT_UPDATED and
        // MSG_PROJECT_DELETED all close the screen with RESULT_OK.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.FeedbackBiz.MSG_PROJECT_LOADED:
                            project = (UserBean.Project) msg.obj;
                            showProject();
                            break;
                        case BaseBizInteface.FeedbackBiz.MSG_PROJECT_CREATED:
                        case BaseBizInteface.FeedbackBiz.MSG_PROJECT_UPDATED:
                        case BaseBizInteface.FeedbackBiz.MSG_PROJECT_DELETED:
                            PuEditJianLiProjectExp_V2.this.setResult(RESULT_OK);
                            PuEditJianLiProjectExp_V2.this.finish();
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pu_edit_jianli_project_exp);

        initViews();
        bindListeners();

        // -1 is the default when the extra is absent, so it marks create mode. An explicit id of
        // -1 is treated the same way.
        int id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            mode = 0;
            // A blank project lets the user fill it field by field. Delete is hidden because
            // nothing has been saved yet.
            project = new UserBean.Project();

            deleteView.setVisibility(View.GONE);
            setViewText(findViewById(R.id.title), "添加项目经验");
        } else {
            mode = 1;
            // In edit mode project stays null until MSG_PROJECT_LOADED arrives, which is why
            // onClick checks for null before any field edit.
            biz.loadProject(id, handler);

            setViewText(findViewById(R.id.title), "编辑项目经验");
        }
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_project_name);
        tvUrl = (TextView) findViewById(R.id.tv_project_url);
        tvRole = (TextView) findViewById(R.id.tv_project_role);
        desIndicator = findViewById(R.id.ivHasDes);
        tvPerformance = (TextView) findViewById(R.id.tv_project_performance);

        llName = (LinearLayout) findViewById(R.id.ll_project_name);
        llUrl = (LinearLayout) findViewById(R.id.ll_project_url);
        llRole = (LinearLayout) findViewById(R.id.ll_project_role);
        llDes = (LinearLayout) findViewById(R.id.ll_project_des);
        llPerformance = (LinearLayout) findViewById(R.id.ll_project_performance);

        deleteView = findViewById(R.id.tv_delete);
    }

    private void bindListeners() {
        llName.setOnClickListener(this);
        llUrl.setOnClickListener(this);
        llRole.setOnClickListener(this);
        llDes.setOnClickListener(this);
        llPerformance.setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    private void showProject() {
        if (project != null) {
            setViewText(tvName, project.getProject());
            setViewText(tvUrl, project.getProjectURL());
            setViewText(tvRole, project.getWorkRole());
            // The description has no text row, only this indicator, which shows when the content
            // is non-empty. checkInput treats the indicator's visibility as the test for a
            // description, so the two must stay in step.
            desIndicator.setVisibility(isEmpty(project.getCotent()) ? View.GONE : View.VISIBLE);
            setViewText(tvPerformance, project.getProjectResult());
        }
    }

    private Intent buildEditIntent(String title, int tip_type, String content, int maxEms){
        // A null content is turned into an empty string before the editor intent is built.
        return WriteForLimitActivity.createIntent(context, title, tip_type, nullToEmpty(content), maxEms);
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the null check, so the screen can still be left while the project
        // has not loaded.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
        if (project == null) {
            ToastUtil.show(context, "信息缺失，请返回重试");
            return;
        }
        switch (v.getId()) {
            // Each row passes its trimmed current text, a tip type and a maximum length: 12 for
            // name, 64 for URL, 10 for role, and 300 for description and performance.
            case R.id.ll_project_name:
                startActivityForResult(buildEditIntent("项目名称", 0, tvName.getText().toString().trim(), 12), reqNameCode);
                break;
            case R.id.ll_project_url:
                startActivityForResult(buildEditIntent("项目URL", 1, tvUrl.getText().toString().trim(), 64), reqUrlCode);
                break;
            case R.id.ll_project_role:
                startActivityForResult(buildEditIntent("项目角色", 0, tvRole.getText().toString().trim(), 10), reqRoleCode);
                break;
            case R.id.ll_project_des:
                // The description is read from the project, not from a view, because no view shows
                // its text.
                startActivityForResult(buildEditIntent("项目描述", 1, nullToEmpty(project.getCotent()), 300), reqDesCode);
                break;
            case R.id.ll_project_performance:
                startActivityForResult(buildEditIntent("项目业绩", 1, tvPerformance.getText().toString().trim(), 300), reqPerformanceCode);
                break;
            case R.id.tv_delete:
                getLoader().showConfirm("确定删除这条项目经验吗？", "确定", "取消", (dialog, selectText, button) -> {
                    // Only button index 0 starts the delete. A MSG_PROJECT_DELETED reply then
                    // closes the screen.
                    if(button == 0){
                        biz.deleteProject(project.getId(), handler);
                    }
                });
                break;
            case R.id.tv_finish:
                // checkInput returns true when it finds a problem, so saving runs only on false.
                if (!checkInput()) {
                    // Both begDate and endDate get the same day of saving, formatted as a
                    // 10-character yyyy-MM-dd string.
                    String currTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("project", project.getProject());
                    params.put("begDate", currTime);
                    params.put("projectResult", project.getProjectResult());
                    params.put("endDate", currTime);
                    params.put("projectURL", project.getProjectURL());
                    params.put("workRole", project.getWorkRole());
                    params.put("projectCotent", project.getCotent());
                    if(mode == 0){
                        biz.createProject(params, handler);
                    } else {
                        // Only an update sends the id. A create leaves it out.
                        params.put("id", project.getId());
                        biz.updateProject(params, handler);
                    }
                }
                break;
        }
    }

    /**
     * Returns true after showing a toast for the first empty item, checking the name before the
     * description. It returns false only when both are present.
     */
    private boolean checkInput() {
        String name = tvName.getText().toString().trim();
        if (isEmpty(name)) {
            ToastUtil.show(context, "项目名称项不能为空");
        } else if (desIndicator.getVisibility() == View.GONE){
            ToastUtil.show(context, "项目描述项不能为空");
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or a missing data intent leaves the form unchanged.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case reqNameCode:
                    setViewText(tvName, data.getStringExtra("result"));
                    // The value is read back from the row after setViewText, so the project stores
                    // exactly what the row displays.
                    project.setProject(tvName.getText().toString());
                    break;
                case reqUrlCode:
                    setViewText(tvUrl, data.getStringExtra("result"));
                    project.setProjectURL(tvUrl.getText().toString());
                    break;
                case reqRoleCode:
                    setViewText(tvRole, data.getStringExtra("result"));
                    project.setWorkRole(tvRole.getText().toString());
                    break;
                case reqDesCode:
                    // A null result is stored as an empty string, which hides the indicator and
                    // makes checkInput report the description as missing.
                    project.setCotent(nullToEmpty(data.getStringExtra("result")));
                    desIndicator.setVisibility(isEmpty(project.getCotent()) ? View.GONE : View.VISIBLE);
                    break;
                case reqPerformanceCode:
                    setViewText(tvPerformance, data.getStringExtra("result"));
                    project.setProjectResult(tvPerformance.getText().toString());
                    break;
            }
        }
    }
}
