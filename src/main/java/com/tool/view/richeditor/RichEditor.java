/*
 * Hosts an HTML page with one editable div and drives it from Java by sending script strings. exec
 * runs a script at once after the page has loaded and queues it before that, and onPageFinished
 * replays the queue in order. The page calls back through the Bridge object. On every input or
 * command it sends the div's HTML, which becomes getHtml's value. On input, commands and selection
 * changes it also sends a style summary for the state listener. String values put into scripts
 * pass through JSONObject.quote, and image attributes through escapeAttr.
 */
package com.tool.view.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器：WebView 中的一个 contenteditable 区域，用 document.execCommand 设置样式。
 * 内容每次变化都回传 HTML；光标处样式变化时回传 "字号;RGB(r, g, b)[;BOLD][;UNDERLINE]"。
 * 页面加载完之前的调用排队，加载完后依次执行。
 */
public class RichEditor extends WebView {

    public enum Type {
        BOLD, UNDERLINE
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChange(String state);
    }

    /**
     * RE.state joins the font size (3 when there is none) with the upper-cased text color, then
     * adds BOLD and UNDERLINE flags. RE.exec runs a command and then reports both text and state.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,user-scalable=no\">"
            + "<style>body{margin:0}#editor{outline:0;min-height:100px;word-wrap:break-word}"
            + "#editor:empty:before{content:attr(placeholder);color:#999999}img{max-width:100%}</style>"
            + "</head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={editor:document.getElementById('editor')};"
            + "RE.state=function(){var s=(document.queryCommandValue('fontSize')||'3')+';'"
            + "+String(document.queryCommandValue('foreColor')||'rgb(0, 0, 0)').toUpperCase();"
            + "if(document.queryCommandState('bold'))s+=';BOLD';"
            + "if(document.queryCommandState('underline'))s+=';UNDERLINE';RichEditorBridge.onState(s);};"
            + "RE.changed=function(){RichEditorBridge.onText(RE.editor.innerHTML);RE.state();};"
            + "RE.exec=function(c,v){document.execCommand(c,false,v);RE.changed();};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "document.addEventListener('selectionchange',RE.state);"
            + "</script></body></html>";

    /**
     * Starts empty and follows setHtml and every content report from the page.
     */
    private String html = "";
    /**
     * Set once the page has loaded; from then on scripts run immediately.
     */
    private boolean ready;
    /**
     * Scripts waiting for the page, in call order; emptied after the replay.
     */
    private List<String> pending;
    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        pending = new ArrayList<>();
        getSettings().setJavaScriptEnabled(true);
        // The name has to match the RichEditorBridge object the page's script calls.
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }
        });
        // The asset base URL makes relative paths in the content resolve against the app's assets.
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
    }

    private void exec(String js) {
        if (pending == null) {
            return; // a call made by the WebView's own constructor
        }
        if (ready) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    private void command(String name, String value) {
        // A null value becomes the JavaScript null literal, and any other value is quoted as a
        // JSON string, so quotes in it can't end the literal. Example: command("fontSize", "5")
        // sends RE.exec('fontSize',"5").
        exec("RE.exec('" + name + "'," + (value == null ? "null" : JSONObject.quote(value)) + ")");
    }

    public void setHtml(String contents) {
        // Stored at once, so getHtml returns the new content even while the script is still
        // queued.
        html = contents == null ? "" : contents;
        exec("RE.editor.innerHTML=" + JSONObject.quote(html));
    }

    /**
     * The content as last set or edited.
     */
    public String getHtml() {
        return html;
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.editor.setAttribute('placeholder'," + JSONObject.quote(placeholder) + ")");
    }

    /**
     * Minimum height of the editing area, in CSS pixels.
     */
    public void setEditorHeight(int px) {
        exec("RE.editor.style.minHeight='" + px + "px'");
    }

    /**
     * Also pads the editing area, in CSS pixels.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // CSS padding order is top, right, bottom, left, hence the reordering.
        exec("RE.editor.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px'");
    }

    /**
     * HTML font size 1 to 7 for the text typed from the cursor on.
     */
    public void setFontSize(int size) {
        command("fontSize", String.valueOf(size));
    }

    public void setTextColor(int color) {
        // Masking drops the alpha byte and %06X pads to six hex digits: 0xFFFF0000 gives #FF0000.
        command("foreColor", String.format("#%06X", color & 0xFFFFFF));
    }

    public void setBold() {
        command("bold", null);
    }

    public void setUnderline() {
        command("underline", null);
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.editor.focus()");
    }

    public void insertImage(String url, String alt) {
        // Focus is queued ahead of the insert so the image goes into the editor.
        exec("RE.editor.focus()");
        command("insertHTML", "<img src=\"" + escapeAttr(url) + "\" alt=\"" + escapeAttr(alt) + "\" />");
    }

    private static String escapeAttr(String s) {
        // The ampersand is replaced first, so the entities added after it are not escaped a second
        // time.
        return String.valueOf(s).replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationStateListener = listener;
    }

    /**
     * Called by the page on the WebView's JavaScript thread; listeners run on the UI thread.
     */
    private class Bridge {
        @JavascriptInterface
        public void onText(final String text) {
            // post moves the work onto the UI thread, where the setters also read and write html.
            post(() -> {
                html = text;
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(text);
                }
            });
        }

        @JavascriptInterface
        public void onState(final String state) {
            post(() -> {
                if (decorationStateListener != null) {
                    decorationStateListener.onStateChange(state);
                }
            });
        }
    }
}
