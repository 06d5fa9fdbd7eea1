/*
 * Bridges a WebView page's JavaScript to the hosting screen. Each exposed method either opens
 * images or an article screen directly, or forwards an action code with an optional id and text to
 * the JsActionListener. The constructor obtains that listener by casting the given context, and
 * the host decides what each code does.
 */
package com.tool.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 打开html详情用JAVASCRIPT回调接口
 */
public class JavaScriptObject
{
    private Context mContext;
    private JsActionListener listenner;
    public static int ADDJSAUTHFOLLOW = 0x9991;// 添加媒体关注
    public static int DELJSAUTHFOLLOW = 0x9992;// 取消媒体关注
    public static int ADDJSCOMPLAIN = 0x9993;// 举报
    public static int SHOWMORECOMMENT = 0x9994;// 显示更多评论
    public JavaScriptObject(Context context)
    {
        mContext = context;
        // The context must implement JsActionListener; otherwise this cast throws and the object
        // is never created.
        listenner = (JsActionListener)context;
    }
    
    public static int REWARDARTICLE=0x9995;     //打赏
    
    @JavascriptInterface
    public void addJSAuthFollow(){
    	if(listenner != null)
    	listenner.onAction(ADDJSAUTHFOLLOW, null,null);
    }
    
    @JavascriptInterface
    public void delJSAuthFollow(){
    	if(listenner != null)
    	listenner.onAction(DELJSAUTHFOLLOW, null,null);
    }
    /**
     * 显示图片 ,在ViewPager中
     * 
     * @param uid
     *            当前显示图片的位置
     * @param urls
     *            多张图片的List<String>用","隔开
     */
    @JavascriptInterface
    public void showPics(String uid, String urls) {
        // Example: urls "a,b,c" with uid "1" opens a pager of three images at position 1, while a
        // single "a" opens at position 0 and uid is not parsed. A non-numeric uid with several
        // URLs makes Integer.valueOf throw.
        if (urls.isEmpty()) {
            return;
        }
        if (urls.contains(",")) {
            int pos = Integer.valueOf(uid);
            String[] photos = urls.split(",");
            ArrayList<String> list = new ArrayList<String>();
           Collections.addAll(list, photos);
            ActivityLauncher.getInstance().showImages(mContext, pos, list);
        } else {
            ActivityLauncher.getInstance().showImage(mContext, urls);
        }

    }

	public static int REPLY=0x9998;
    /**
     * 打开文章评论
     * @param html
     */
    @JavascriptInterface
    public void replyArticleComment(String html,int Cid,int Pid){
    	// Forwards the comment id as the action id and the html as content; Pid is not passed on.
    	listenner.onAction(REPLY, Cid, html);
    }
    
    public static int OPENSHARE=0x9996;
    @JavascriptInterface
    public void openShare(int Id){
    	listenner.onAction(OPENSHARE, Id, null);
    }
    
    public static int OPENAUTHER=0x9997;
    @JavascriptInterface
    public void openAuther(){
    	listenner.onAction(OPENAUTHER, null, null);
    }
    
    
    @JavascriptInterface
    public void openArticle(int Id){
    	ActivityArticleInfo.start(mContext, Id);
    }
    
    @JavascriptInterface
	public void showMoreComment(){
		if(listenner != null)
	    	listenner.onAction(SHOWMORECOMMENT, null, null);
	}
    
    @JavascriptInterface
    public void addJSComplain(){
    	if(listenner != null)
    		listenner.onAction(ADDJSCOMPLAIN, null, null);
    }
    
    
    @JavascriptInterface
    public void rewardArticle(){
    	if(listenner != null)
    		listenner.onAction(REWARDARTICLE, null, null);
    }
   
    public interface JsActionListener {
        /**
         * Called from the page's script through the WebView bridge, which Android runs on a
         * WebView background thread rather than the main thread.
         */
        void onAction(int what,Integer id,String content);
    }
}
