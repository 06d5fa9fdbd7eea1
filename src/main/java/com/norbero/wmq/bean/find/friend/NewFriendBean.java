/*
 * Holds one row of new-friend list data, with Lombok @Data generating its accessors, plus a static
 * helper that styles a TextView button from a row's state, type and timeState.
 */
package com.norbero.wmq.bean.find.friend;

import android.content.res.Resources;
import android.widget.TextView;

import com.tool.util.ViewUtils;
import com.norbero.wmq.R;

import lombok.Data;

/**
 * 描述：新的朋友列表实体类
 */
@Data
public class NewFriendBean {
    private int id;
    private int userId;
    private int role;
    private String face;
    private String name;
    private String company;
    private String position;
    private int state;
    private int type;
    private int timeState;


    /**
     * 根据好友状态设置按钮的文字、颜色、背景及是否可点击
     */
    public static void setStatus(TextView textView, NewFriendBean friendBean) {
        // Disabled up front so that only the add-friend and accept branches make the view
        // clickable.
        textView.setEnabled(false);
        Resources resources = textView.getContext().getResources();
        // Default text color; only the waiting and added branches replace it.
        int color = resources.getColor(R.color.wmq);
        String str = "";

        switch (friendBean.getState()) {
            case 0:
                // With state 0, type 0 and timeState 1 give an outlined add-friend button, and any
                // other timeState gives red waiting text with no background.
                if (friendBean.getType() == 0) {
                    if (friendBean.getTimeState() == 1) {
                        str = resources.getString(R.string.string_add_as_a_friend);
                        textView.setBackgroundResource(R.drawable.shape_label_stroke_wmq);
                        ViewUtils.setPaddingDp(textView, 8, 5, 8, 5);
                        textView.setEnabled(true);
                    } else {
                        str = resources.getString(R.string.string_wait_for_agree);
                        color = resources.getColor(R.color.color_f22d2d);
                        textView.setBackgroundResource(0);
                    }
                } else {
                    // A nonzero type gives an outlined accept button.
                    str = resources.getString(R.string.string_accept);
                    textView.setBackgroundResource(R.drawable.shape_label_stroke_wmq);
                    ViewUtils.setPaddingDp(textView, 8, 5, 8, 5);
                    textView.setEnabled(true);
                }
                break;
            case 2:
                str = resources.getString(R.string.string_added);
                color = resources.getColor(R.color.color_999999);
                textView.setBackgroundResource(0);
                break;
            // Any other state shows empty text in the default color and leaves the background and
            // padding as they were.
            default:

                break;
        }
        textView.setTextColor(color);
        textView.setText(str);
    }
}
