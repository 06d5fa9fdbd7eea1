/*
 * Single-field text entry screen that hands the user's text back to its caller. createIntent packs
 * the title, layout type, starting text and length limit. onCreate first wires up the live
 * character counter, then readIntentExtras reads those extras plus optional input-type and email
 * flags and configures the field. submitInput validates the text and returns it under "result"
 * with RESULT_OK.
 */
package com.norbero.wmq.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;

public class WriteForLimitActivity extends BaseActivity {
    /**
     * Extra keys shared by createIntent and readIntentExtras; the title uses a plain "title" key
     * instead.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_LENGTH = "length";
    private EditText contentEdit;
    /**
     * A value of 0 means no limit: the counter is hidden and afterTextChanged does nothing.
     */
    private int maxLength;
    private TextView maxLengthView;

    public static Intent createIntent(Context context, String title, int type, String content, int maxLength) {
        Intent writeIntent = new Intent(context, WriteForLimitActivity.class);
        writeIntent.putExtra("title", title);
        writeIntent.putExtra(KEY_TYPE, type);
        writeIntent.putExtra(KEY_CONTENT, content);
        writeIntent.putExtra(KEY_LENGTH, maxLength);
        return writeIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_info_item);
        // Must run before readIntentExtras, which uses contentEdit and maxLengthView. Setting the
        // starting content there also relies on this watcher to refresh the counter.
        setupInputWatcher();
        readIntentExtras();
    }

    private void setupInputWatcher() {
        ImageView rightView = (ImageView) findViewById(R.id.right);
        rightView.setImageResource(R.drawable.select_unchecked);
        rightView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightView.setVisibility(View.VISIBLE);

        contentEdit = (EditText) findViewById(R.id.et_content);
        maxLengthView = (TextView) findViewById(R.id.tv_max_length);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows length/limit and turns red once the limit is passed: with a limit of 20,
                // typing 21 characters shows a red 21/20. Typing past the limit is not blocked
                // here.
                if (maxLength != 0) {
                    if (editable.length() <= maxLength) {
                        maxLengthView.setText(editable.length() + "/" + maxLength);
                    } else {
                        maxLengthView.setText(Html.fromHtml("<font color='red'>" + editable.length() + "/" + maxLength + "</font>"));
                    }
                }
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // createIntent sets neither inputType nor isEmail. Unless the caller adds them, they
        // default to 0 and false, which leaves the keyboard type unchanged and skips the email
        // check.
        int inputType = intent.getIntExtra("inputType", 0);
        String content = intent.getStringExtra(KEY_CONTENT);
        int type = intent.getIntExtra(KEY_TYPE, 0);
        maxLength = intent.getIntExtra(KEY_LENGTH, 0);
        setViewText(findViewById(R.id.title), title);

        // Type 1 makes the field multi-line, with at least eight lines and a hint built from the
        // title. Other types keep the layout's setup.
        switch (type) {
            case 1:
                contentEdit.setMinLines(8);
                contentEdit.setSingleLine(false);
                contentEdit.setHint("输入" + title);
                break;
        }

        // 1 allows digits only; 2 and 3 also allow a decimal point, and 3 also gets the filter
        // below.
        switch (inputType) {
            case 1:
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
            case 3:
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }

        if (inputType == 3) {
            contentEdit.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> {
                        if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                            contentEdit.setText("0" + String.valueOf(source) + String.valueOf(dest));
                            contentEdit.setSelection(2);
                        }
                        if (dest.toString().contains(".") && dest.length() - dest.toString().indexOf(".") > 2
                                && dest.length() - dstart < 3) {
                            return "";
                        }
                        return null;
                    }
            });
        }

        if (maxLength == 0) {
            maxLengthView.setVisibility(View.GONE);
        } else {
            maxLengthView.setText("0" + "/" + maxLength);
        }
        if (isNotEmpty(content)) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                submitInput();
                break;
        }
    }

    private void submitInput() {
        // Trims the text, then replaces double quotes with single quotes. validateMaxLength
        // receives the field itself, and a true result stops the submit here.
        String input = contentEdit.getText().toString().trim().replace("\"", "\'");
        if (ViewUtils.validateMaxLength(contentEdit, maxLength)) return;
        if (getIntent().getBooleanExtra("isEmail", false) && !StringUtil.isValidEmail(input)) {
            contentEdit.setError("邮箱格式有误,请重新填写");
            return;
        }
        // Adds the result to the intent that started this activity and hands it back with
        // RESULT_OK.
        setResult(RESULT_OK, getIntent().putExtra("result", input));
        finish();
    }
}
