/*
 * Shows the options of one question in a ListView and tracks which options are selected. The
 * constructor sets the list's choice mode from the topic type and its enabled state from the
 * answer type. selectItem updates the checked array for a tapped position and redraws. getView
 * then styles each row from checked, rightAnswers, answerType and checkMode. getChecked and
 * setChecked expose the selection array so it can be saved and restored.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.norbero.wmq.R;
import com.norbero.wmq.constant.ESubjectConstant;

public class AnswerGridAdapter<T> extends ArrayAdapter<T> {

    /**
     * Used by getView only for answer types 0, 5 and 6. enableCheckMode turns it on and redraws.
     */
    private boolean checkMode = false;    //是否是看答案模式,默认是答题模式

    private
    @ESubjectConstant.TopicType  //题目类型
    int topicType;

    private
    @ESubjectConstant.AnswerType
    int answerType;//答题类型


    /**
     * Both arrays are indexed by option position. checked starts with one false entry per option,
     * and getView reads rightAnswers[position], so flags must be at least as long as objects.
     */
    private boolean[] checked, //存放选中的内容
            rightAnswers;    //正确答案

    private Context context;


    /**
     * Topic types other than 0, 1 and 2 leave the choice mode as it was. Answer type 4 and other
     * unlisted values leave the enabled state as it was.
     */
    public AnswerGridAdapter(Context context, int resourceId, ListView gridView, @ESubjectConstant.AnswerType int answerType, @ESubjectConstant.TopicType int topicType, T[] objects, boolean[] flags) {
        super(context, resourceId, objects);
        this.context = context;
        this.answerType = answerType;
        this.topicType = topicType;
        this.rightAnswers = flags;
        checked = new boolean[objects.length];

        // 设置gridView选项模式
        switch (topicType) {
            case 0:
            case 2:
                gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                break;
            case 1:
                gridView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                break;
        }

        // 设置listView是否能够点击
        switch (answerType) {
            case 0:
            case 2:
            case 3:
            case 5:
                gridView.setEnabled(true);
                break;
            case 1:
            case 6:
                gridView.setEnabled(false);
                break;
        }
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row resource must produce a CheckedTextView, or this cast throws ClassCastException.
        CheckedTextView convertView1 = (CheckedTextView) super.getView(position, convertView, parent);
        // 判断答题的类型, 选择条目的颜色
        switch (answerType) {
            // When checkMode is on or the question is single-choice, a selected option uses the
            // right colours if rightAnswers marks it correct and the wrong colours if not.
            // Unselected rows look the same in every case.
            case 0:
            case 5:
            case 6:
                // 多选状态, 且不在看答案模式下
                if (topicType == 1 && !checkMode) {
                    updateItemView(position, R.color.divider_bg_color, R.color.wmq,
                            R.mipmap.icon_competition_checked, convertView1);
                } else {
                    //单选或者是答案状态
                    if (rightAnswers[position]) {
                        updateItemView(position, R.color.color_bg_competition_answer_right,
                                R.color.color_text_competition_answer_right, R.mipmap.icon_competition_right,
                                convertView1);
                    } else {
                        updateItemView(position, R.color.color_bg_competition_answer_wrong,
                                R.color.color_text_competition_answer_wrong, R.mipmap.icon_competition_wrong,
                                convertView1);
                    }
                }
                break;
            // Only the icon is cleared; background and text colour are not changed here.
            case 1:
                // 取消图标
                convertView1.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
            case 3:
                updateItemView(position, R.color.divider_bg_color, R.color.wmq,
                        R.mipmap.icon_competition_checked, convertView1);
                break;
        }

        return convertView1;
    }

    /**
     * Only checked rows use the passed colours and icon. An unchecked row always gets a white
     * background, color_666666 text and icon_competition_check, whatever the arguments.
     */
    private void updateItemView(int position, int colorBg, int colorText, int resId, CheckedTextView convertView1) {
        int color;
        // 答案条目背景颜色
        color = context.getResources().getColor(colorBg);
        convertView1.setBackgroundColor(checked[position] ? color : Color.WHITE);
        // 设置字体颜色
        convertView1.setTextColor(checked[position] ? resolveColor(colorText) : resolveColor(R.color.color_666666));
        // 设置状态图片
        Drawable drawable;
        if (checked[position]) {
            drawable = resolveDrawable(resId);
        } else {
            drawable = resolveDrawable(R.mipmap.icon_competition_check);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this line the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        convertView1.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Stores the flag without calling notifyDataSetChanged, so rows already on screen keep their
     * style until the next redraw.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    public void enableCheckMode() {
        this.checkMode = true;
        notifyDataSetChanged();
    }

    /**
     * For types 0 and 2 with four options, checked {true,false,false,false} becomes
     * {false,false,true,false} after selectItem(2). For type 1, only that entry flips. Every call
     * redraws, and an index outside checked throws ArrayIndexOutOfBoundsException.
     */
    public void selectItem(@ESubjectConstant.TopicType int position) {
        switch (topicType) {
            case 0:
            case 2:
                // 清除选项
                for (int i = 0; i < checked.length; i++) {
                    checked[i] = false;
                }
                // 选择当前点击的选项
                checked[position] = true;
                break;
            case 1:
                // 切换选择状态
                checked[position] = !checked[position] ? true : false;
                break;
        }
        notifyDataSetChanged();
    }

    private int resolveColor(int colorText) {
        return context.getResources().getColor(colorText);
    }

    private Drawable resolveDrawable(int resId) {
        return context.getResources().getDrawable(resId);
    }

    /**
     * @return 各选项的选中状态
     */
    public boolean[] getChecked() {
        // Returns the adapter's own array, so changing its entries changes what the next getView
        // draws.
        return checked;
    }

    /**
     * 恢复各选项的选中状态
     *
     * @param checked 恢复数据
     */
    public void setChecked(boolean[] checked) {
        // Keeps the given array without redrawing. getView reads it by position, so it needs an
        // entry for every option.
        this.checked = checked;
    }

}
