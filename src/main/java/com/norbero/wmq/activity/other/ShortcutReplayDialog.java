/*
 * Shows a dialog of quick-reply texts saved as a JSON list in PrefsHelper under the current user
 * key, and sends a tapped reply as a Hyphenate text message to toUser. The constructor builds the
 * window, then runs findViews, setListeners and initAdapter in that order, because the later two
 * use the found views. switchMode flips between a list mode and an edit mode, and onClick tells
 * them apart by comparing the title text with the list title. editIndex links the reply chosen for
 * editing to the save and delete actions, with -1 meaning a new entry.
 */
package com.norbero.wmq.activity.other;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.adapter.ReplyAdapter;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ShortcutReplayDialog implements View.OnClickListener {
    private Window window;
    private Dialog dialog;
    private TextView titleView;

    private CheckBox editCheckBox;
    private ImageButton confirmButton;
    private ListView listView;

    private LinearLayout editLayout;

    private EditText contentInput;
    private TextView lengthView;

    private RelativeLayout addOrDelLayout;
    private TextView addOrDelView;
    private TextView hintView;

    /**
     * Taken from AppSession.getUserKey, so each user key reads and writes its own list.
     */
    private String storageKey;
    /**
     * onClick changes this list, calls notifyDataSetChanged and rewrites the whole list as JSON
     * under storageKey.
     */
    private List<String> replies = new ArrayList<>();
    private ReplyAdapter replyAdapter;
    /**
     * Set by the adapter callback when a reply is chosen for editing. Cleared after a save, a
     * delete or closing edit mode.
     */
    private int editIndex = -1;
    /**
     * Used by the live counter and by the save check, so both apply the same limit.
     */
    private int maxLength = 150;

    private Context context;
    private String toUser;
    private int imType;

    /**
     * imType is widened to int and attached as the "imType" attribute on every reply sent.
     */
    public ShortcutReplayDialog(Context context, String toUser, byte imType) {
        Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_shorcut_replay);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.dialog = dialog;
        this.context = context;
        this.window = window;
        this.toUser = toUser;
        this.imType = imType;
        storageKey = AppSession.getUserKey();
        findViews();
        setListeners();
        initAdapter();
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void findViews() {
        this.titleView = (TextView) window.findViewById(R.id.tvTitle);

        this.editCheckBox = (CheckBox) window.findViewById(R.id.cbEdit);
        this.confirmButton = (ImageButton) window.findViewById(R.id.ibAffirm);
        this.listView = (ListView) window.findViewById(R.id.lvShorcutReplay);

        this.editLayout = (LinearLayout) window.findViewById(R.id.llEditContent);

        this.contentInput = (EditText) window.findViewById(R.id.etContent);
        this.lengthView = (TextView) window.findViewById(R.id.tvlength);

        this.addOrDelLayout = (RelativeLayout) window.findViewById(R.id.rlAddOrDel);
        this.addOrDelView = (TextView) window.findViewById(R.id.tvAddOrDel);
        this.hintView = (TextView) window.findViewById(R.id.tvHint);

    }

    private void setListeners() {
        window.findViewById(R.id.ibClose).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Checking switches the adapter to mode 1 and unchecking switches it back to 0, followed
        // by a redraw.
        editCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                replyAdapter.setMode(1);
            } else {
                replyAdapter.setMode(0);
            }
            replyAdapter.notifyDataSetChanged();
        });
        addOrDelLayout.setOnClickListener(this);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 160 characters shows "160/150" in red. This is only a warning; the
                // save button is what rejects the text.
                int len = s.length();
                if (len <= maxLength) {
                    lengthView.setText(len + "/" + maxLength);
                } else {
                    String tip = "<font color='red'>" + len + "/" + maxLength + "</font>";
                    lengthView.setText(Html.fromHtml(tip));
                }
            }
        });
    }

    /**
     * The adapter is created only once, with the list just loaded. The edit checkbox is hidden
     * when there are no replies to edit.
     */
    private void initAdapter() {
        confirmButton.setVisibility(View.GONE);
        replies = loadReplies();
        if (null == replyAdapter) {
            replyAdapter = new ReplyAdapter<>(context, replies);
            replyAdapter.setOnReplyListener((position, flags) -> {
                // flags 0 sends the tapped reply and closes the dialog. Any other flag opens edit
                // mode on that item and remembers its position.
                if (flags == 0) {
                    EMMessage message = EMMessage.createTxtSendMessage(replies.get(position), toUser);
                    message.setAttribute("imType", imType);
                    // The message is sent through EMClient first and then handed to
                    // ChatClientManager.submitMessage.
                    EMClient.getInstance().chatManager().sendMessage(message);
                    ChatClientManager.getInstance()
                            .submitMessage(context, message);
                    dialog.dismiss();
                } else {
                    editIndex = position;
                    switchMode(2, replies.get(position));
                }
            });
            listView.setAdapter(replyAdapter);
        }
        int val = View.VISIBLE;
        if (null == replyAdapter || replies.isEmpty()) {
            val = View.GONE;
        }
        //回复勾选框
        editCheckBox.setVisibility(val);
    }

    /**
     * If the key is missing, "" is parsed, which makes Gson return null. The null check turns that
     * into an empty list, so callers never get null.
     */
    private List<String> loadReplies() {
        String val = "";
        if (PrefsHelper.contains(storageKey)) {
            val =
                    PrefsHelper.getString(storageKey);
        }
        Gson gson = new Gson();
        List<String> tolist = gson.fromJson(val
                , new TypeToken<List<String>>() {
                }.getType());
        if (tolist == null) {
            tolist = new ArrayList<>();
        }
        return tolist;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In list mode, close dismisses the dialog. In edit mode, it returns to the list and
            // drops the pending edit.
            case R.id.ibClose: {
                if (titleView.getText().toString().equals(getStringRes(R.string
                        .string_shorcut_replay))) {
                    dialog.dismiss();
                } else {
                    editIndex = -1;
                    switchMode(0, "");
                }
                break;
            }
            case R.id.ibAffirm: {
                // The text is trimmed before both checks. Blank text or more than 150 characters
                // sets an error and keeps edit mode open.
                String val = contentInput.getText().toString().trim();
                if (EmptyChecker.isEmpty(val)) {
                    contentInput.setError("回复内容不能为空");
                } else if (val.length() > maxLength) {
                    contentInput.setError("填写内容字数过多");
                } else {
                    // A stored editIndex replaces that entry; otherwise the text is appended as a
                    // new reply.
                    if (editIndex != -1) {
                        replies.set(editIndex, val);
                        editIndex = -1;
                    } else {
                        replies.add(val);
                    }
                    replyAdapter.notifyDataSetChanged();
                    PrefsHelper.putString(storageKey
                            , JsonUtil.toJson(replies));
                    // The keyboard is hidden before returning to list mode, which clears the
                    // input.
                    inputMethodManager
                            .hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
                    switchMode(0, "");
                }
                break;
            }
            // The same control adds in list mode and deletes in edit mode. Adding stops once five
            // replies exist, returning before edit mode opens.
            case R.id.rlAddOrDel: {
                if (titleView.getText().toString().equals(getStringRes(R.string
                        .string_shorcut_replay))) {
                    if (replies.size() >= 5) {
                        ToastUtil.show(context, "最多只能保存5条信息");
                        return;
                    }
                    switchMode(1, "");
                } else {
                    //删除
                    if (editIndex != -1) {
                        replies.remove(editIndex);
                        // When the last reply is removed, the adapter is put back to mode 0.
                        if (replies.isEmpty()) {
                            replyAdapter.setMode(0);
                        } else {
                            replyAdapter.notifyDataSetChanged();
                        }
                        editIndex = -1;
                        PrefsHelper.putString(storageKey
                                , JsonUtil.toJson(replies));
                    }
                    switchMode(0, "");
                }
                break;
            }
        }
    }

    /**
     * Mode 0 is the list. Modes 1 and 2 set their own title and then reuse mode 3's edit layout;
     * the title must be set because onClick compares it. content must not be null, since mode 3
     * places the cursor at content.length().
     */
    private void switchMode(int mode, String content) {
        switch (mode) {
            case 0: {
                titleView.setText(R.string.string_shorcut_replay);
                confirmButton.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
                setTextOrEmpty(contentInput, content);

                addOrDelView.setText(R.string.string_add_shorcut_replay);
                hintView.setVisibility(View.VISIBLE);

                int val = View.GONE;
                if (replyAdapter != null && !replies.isEmpty()) {
                    val = View.VISIBLE;
                }
                editCheckBox.setVisibility(val);
                break;
            }
            case 1:
                titleView.setText(R.string.string_new_shorcut_replay);
                switchMode(3, content);
                break;
            case 2:
                titleView.setText(R.string.string_edit_shorcut_replay);
                switchMode(3, content);
                break;
            case 3: {
                editCheckBox.setVisibility(View.GONE);

                contentInput.requestFocus();
                setTextOrEmpty(contentInput, content);
                contentInput.setSelection(content.length());
                confirmButton.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.VISIBLE);

                addOrDelView.setText(R.string.delete);
                hintView.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    private String getStringRes(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * With shownFirst true, empty text becomes a fixed placeholder, and with false it becomes "".
     * Only the false form is used here.
     */
    private String valueOrDefault(String value, boolean shownFirst) {
        if (shownFirst) {
            if (EmptyChecker.isEmpty(value)) {
                value = "未填写";
            }
        } else {
            value = emptyIfNull(value);
        }
        return value;
    }

    private String emptyIfNull(String value) {
        if (EmptyChecker.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    private void setTextOrEmpty(TextView textView, String value) {
        textView.setText(valueOrDefault(value, false));
    }

    /**
     * Field initializers run before the constructor body, so this null does not overwrite the
     * manager assigned in the constructor.
     */
    private InputMethodManager inputMethodManager = null;
}
