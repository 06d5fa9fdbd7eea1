/*
 * Lists integral tasks and turns each row's button into an entry point for the task, chosen by the
 * task's id. When a row is first inflated, getView caches the row views in an IntegralTaskHolder,
 * together with the button's original text, background and colours and the reminder colour. Each
 * bind restores those originals before applying id-specific changes, so a recycled row never
 * carries over a finished look from another task. Ids 1 to 5 have their own handling. Other ids
 * get the default look and a button that does nothing.
 */
package com.norbero.wmq.adapter.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.accumulatepoints.ActivityChatJianLiAndBoss;
import com.norbero.wmq.activity.mine.ExpandAmbassador;
import com.norbero.wmq.activity.mine.TTZActivity;
import com.norbero.wmq.activity.other.ActivityRandomJianli;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.bean.bean_v2.result.IntegralTaskBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;

import java.util.List;

public class IntegralTaskAdapter extends BaseAdapter {
    private List<IntegralTaskBean> tasks;

    public IntegralTaskAdapter(List<IntegralTaskBean> tasks) {
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        IntegralTaskBean bean = tasks.get(i);
        IntegralTaskHolder holder = null;

        if (view == null) {
            holder = new IntegralTaskHolder();
            view = View.inflate(context, R.layout.accumulate_points_task, null);

            holder.button = (TextView) view.findViewById(R.id.task_item_btn);
            holder.icon = (ImageView) view.findViewById(R.id.task_item_icon);
            holder.title = (TextView) view.findViewById(R.id.task_itme_title);
            holder.content = (TextView) view.findViewById(R.id.task_itme_content);
            holder.reminder = (TextView) view.findViewById(R.id.task_itme_reminder);
            // These four values are read from the freshly inflated layout, so they hold the
            // accumulate_points_task defaults and act as the reset state for every later bind.
            holder.buttonText = holder.button.getText();
            holder.buttonBackground = holder.button.getBackground();
            holder.buttonColors = holder.button.getTextColors();
            holder.reminderColors = holder.reminder.getTextColors();
            view.setTag(holder);
        } else {
            holder = (IntegralTaskHolder) view.getTag();
        }

        String title = "";
        // Task 2 shows only its total, for example "Name(3)", while others show progress: times 1
        // and allTimes 3 give "Name(1/3)".
        if (bean.getId() == 2)
            title = bean.getName() + "(" + bean.getAllTimes() + ")";
        else
            title = bean.getName() + "(" + bean.getTimes() + "/" + bean.getAllTimes() + ")";
        holder.title.setText(title);
        holder.content.setText(bean.getRemark());
        holder.reminder.setText(bean.getDesc());

        ImageUtil.loadImage(context, bean.getImg(), holder.icon);

        // This reset must come before the id checks below; without it a row that last showed a
        // finished task keeps the finished text and background.
        holder.button.setText(holder.buttonText);
        holder.button.setBackground(holder.buttonBackground);
        holder.button.setTextColor(holder.buttonColors);
        holder.reminder.setTextColor(holder.reminderColors);

        // Task 1 keeps the default button, but its title is overwritten to show only the total,
        // like task 2, and its reminder uses color_666666.
        if (bean.getId() == 1) {
            holder.title.setText(bean.getName() + "(" + bean.getAllTimes() + ")");
            holder.reminder.setTextColor(context.getResources().getColor(R.color.color_666666));
        }else if (bean.getId() == 2) {
            holder.button.setText("已完成");
            holder.button.setBackgroundResource(R.drawable.unsubscrited);
            holder.button.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if (bean.getId() == 3 && bean.getTimes() == bean.getAllTimes()) {
            holder.button.setText("已完成");
            holder.button.setBackgroundResource(R.drawable.unsubscrited);
            holder.button.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if (bean.getId() == 4 && bean.getTimes() == bean.getAllTimes()) {
            holder.button.setText("已完成");
            holder.button.setBackgroundResource(R.drawable.unsubscrited);
            holder.button.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if (bean.getId() == 5 && bean.getTimes() == bean.getAllTimes()) {
            holder.button.setText("已完成");
            holder.button.setBackgroundResource(R.drawable.unsubscrited);
            holder.button.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // A new listener replaces the old one on every bind, so a click always acts on the bean of
        // the row's current position.
        holder.button.setOnClickListener(v -> {
            Context context1 = v.getContext();
            switch (bean.getId()) {
                case 1:
                    // Task 1 opens a web page at commonExtensionUrl followed by the current user's
                    // id, so AppSession.getUserInfo() must return a user at click time.
                    WebViewActivity.startWithClass(
                            context1, UrlConstants.commonExtensionUrl + AppSession.getUserInfo().getId(),
                            context1.getString(R.string.string_invite_friends), ExpandAmbassador.class);
                    break;

                // Task 2 takes no action even though its button can still be tapped.
                case 2:
                    break;

                case 3:
                    context1.startActivity(new Intent(context1, ActivityChatJianLiAndBoss.class));
                    break;

                case 4:
                    context1.startActivity(new Intent(context1, TTZActivity.class));
                    break;

                case 5:
                    context1.startActivity(new Intent(context1, ActivityRandomJianli.class));
                    break;
            }
        });


        return view;
    }

    class IntegralTaskHolder {
        ImageView icon;
        TextView title;
        TextView content;
        TextView reminder;
        TextView button;
        CharSequence buttonText;
        Drawable buttonBackground;
        ColorStateList buttonColors;
        ColorStateList reminderColors;
    }
}
