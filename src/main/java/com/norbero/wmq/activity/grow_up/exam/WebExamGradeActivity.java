/*
 * Web page activity for exam results that lets the page's JavaScript open native screens. start
 * passes the url, the title and a flag; when the flag is set, initViews shows a message saying the
 * paper was submitted automatically. initViews then registers an ExamJsInterface under the name
 * "clientJS". Each of its JavaScript-callable methods forwards an action code and a payload to a
 * callback, which maps the code to a screen: the exam by joinId, CompetitionSubjectActivity with
 * type 5, or MyGradeActivity on its rank-list tab.
 */
package com.norbero.wmq.activity.grow_up.exam;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.bean.ShareBean;

public class WebExamGradeActivity extends WebViewActivity {
    private static final String SHOW_KEY = "show";

    public static void start(Context context, String url, String title, boolean show){
        context.startActivity(new Intent(context, WebExamGradeActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra(SHOW_KEY, show));
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getIntent().getBooleanExtra(SHOW_KEY, false)) {
            //系统主动提交
            getLoader().showMessage("时间到", "系统已自动帮您提交试卷");
        }

        webView.addJavascriptInterface(
                new ExamJsInterface(context, (code, data) -> {
                    // The payload type depends on the code: a ShareBean for ACTION_SHARE, a String
                    // joinId for ACTION_EXAM_PAGE, and null for the other two. Any code without a
                    // case is ignored.
                    switch (code) {
                        case ExamJsInterface.ACTION_SHARE: //分享
                            getLoadingDialog().showShare((ShareBean) data);
                            break;

                        case ExamJsInterface.ACTION_EXAM_PAGE: //跳转到考试页面
                            CompetitionSubjectActivity.startWithJoinId(context, (String) data);
                            break;

                        case ExamJsInterface.ACTION_EXAM_ERROR: //错题集
                            CompetitionSubjectActivity.startWithType(context, 5);
                            break;

                        case ExamJsInterface.ACTION_RANK_LIST:
                            // Index 1 selects the rank-list tab in MyGradeActivity.
                            MyGradeActivity.start(context, 1);
                            break;

                        default:
                            break;
                    }
                }),"clientJS");
    }

    /**
     * The action constants are package-private so the callback in this file can switch on them.
     */
    public static class ExamJsInterface extends WebViewActivity.JsInterface{
        static final int ACTION_SHARE = 1;
        static final int ACTION_EXAM_PAGE = 2;
        static final int ACTION_EXAM_ERROR = 3;
        static final int ACTION_RANK_LIST = 4;

        public ExamJsInterface(Context context, JsCallback listener) {
            super(context, listener);
        }

        /**
         * ******************************************************
         * ********************JS调用Java**********************
         * *****************************************************
         */

        @JavascriptInterface
        public void examShow(String answeredNum, String totalNum, String score, int examId) {
            //无需回调
        }

        /**
         * 到考试的某一页
         */
        @JavascriptInterface
        public void goExamPage(int joinId) {
            // The int joinId is sent as a String, which the callback casts back before starting
            // the exam page. The null check lets JavaScript calls pass harmlessly when no listener
            // was given.
            if (listener != null){
                listener.onEvent(ACTION_EXAM_PAGE, "" + joinId);
            }
        }

        /**
         * 到错题集
         */
        @JavascriptInterface
        public void goExamError() {
            if (listener != null){
                listener.onEvent(ACTION_EXAM_ERROR, null);
            }
        }

        /**
         * 到排行榜
         */
        @JavascriptInterface
        public void goRankList(){
            // Carries no payload; the callback opens MyGradeActivity on the rank-list tab.
            if (listener != null){
                listener.onEvent(ACTION_RANK_LIST, null);
            }
        }
    }
}
