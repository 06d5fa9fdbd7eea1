/*
 * Shows a list of LearnPlanResult courses and lets the user tick rows while an edit mode is on.
 * Binding fills the cover, title, purchase state, last viewed time and progress of each row, and
 * shows the selection CheckBox only in edit mode. Each box is tied to its course's choose flag
 * through a listener that the holder forwards from its own OnCheckedChangeListener. Because the
 * selection lives in the LearnPlanResult items and not in the rows, it survives recycling and can
 * be read back from the list.
 */
package com.norbero.wmq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DateUtil2;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.mine.LearnPlanResult;

import java.util.Date;
import java.util.List;

public class MyLearnPlanAdapter extends BaseListRecyclerAdapter {


    /**
     * editMode decides the checkbox visibility on every bind; allSelected is stored and cleared
     * here but not read while binding.
     */
    private boolean editMode = false;
    private boolean allSelected = false;

    public MyLearnPlanAdapter(Context context, List<LearnPlanResult> list) {
        super(context, list);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * Only stores the flag; unlike setEditMode, it does not rebind the rows.
     */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    /**
     * Leaving edit mode also resets allSelected, and notifyDataSetChanged rebinds every row so the
     * checkboxes appear or disappear together; the items' choose flags are left as they are.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!this.editMode){
            setAllSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindPlanCourse((PlanCourseViewholder) holder, position, (LearnPlanResult) item);
    }

    protected void bindPlanCourse(PlanCourseViewholder viewholder, int position,
                                  LearnPlanResult course) {
        ImageUtil.loadImage(context,course.getCourseImg(),viewholder.icon);
        // Concatenating with an empty string turns a null title into the text null instead of
        // passing null to setText.
        viewholder.tvTitle.setText(course.getCourseTitle()+"");
        int payStatus = course.getBuyStatus();
        // Only buyStatus 1 counts as bought; 0 or any other value gives the not-bought label and
        // an unchecked box, and the box is disabled so the user cannot toggle it.
        viewholder.cbState.setChecked(payStatus==1);
        viewholder.cbState.setText(payStatus==1?"已购买":"未购买");
        viewholder.cbState.setEnabled(false);
        // viewTime stays 0 when getViewTime returns null or text that is not a whole number, since
        // parseLong throws NumberFormatException for both. The value is read as milliseconds
        // because Date takes milliseconds, so "60000" becomes one minute after the epoch.
        long viewTime = 0;
        try {
            viewTime = Long.parseLong(course.getViewTime());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String time = DateUtil2.format2("yyyy-MM-dd HH:mm", new Date(
            viewTime ));
        viewholder.tvLast.setText(context.getString(
            R.string.invite_mine_learnplan_lasttime, time ));
        // Schedule and node count are the two format arguments of invite_mine_learnplan_schedule.
        viewholder.schedule.setText(context.getString(R.string.invite_mine_learnplan_schedule,
            course.getSchedule(),course.getNodes()));
        if(isEditMode()){
            viewholder.checkBox.setVisibility(View.VISIBLE);
        }else{
            viewholder.checkBox.setVisibility(View.GONE);
        }
        // bind the listener first so a recycled holder does not write into the previous item
        viewholder.setChangeListener((buttonView, isChecked) -> course.setChoose(isChecked));
        // If a recycled box's state differs from the course, setChecked fires the listener just
        // set, which only writes the course's own value back into it.
        viewholder.checkBox.setChecked(course.isChoose());
    }

    /**
     * Inflates item_mylearnplan with no root; the holder wires its checkbox listener in its own
     * constructor.
     */
    protected PlanCourseViewholder createPlanCourseViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
       View view = LayoutInflater.from(parent.getContext()).inflate(
           R.layout.item_mylearnplan, null );
        PlanCourseViewholder holder = new PlanCourseViewholder(view, itemClickListener,
            itemLongClickListener);
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType,
                                                       BaseViewHolder.OnItemClickListener itemClickListener,
                                                       BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createPlanCourseViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    /**
     * Forwards every change of checkBox to the listener set by bindPlanCourse and mirrors the
     * latest state in checked.
     */
    public static class PlanCourseViewholder extends BaseViewHolder implements
                                                                    CompoundButton.OnCheckedChangeListener {

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.item_title)
        TextView tvTitle;

        @BindView(R.id.cbState)
        CheckBox cbState;

        @BindView(R.id.last_time)
        TextView tvLast;

        @BindView(R.id.schedule)
        TextView schedule;

        @BindView(R.id.cktv)
        CheckBox checkBox;

        /**
         * checked follows checkBox after each change event; changeListener is replaced on each
         * bind.
         */
        private boolean checked = false;
        private CompoundButton.OnCheckedChangeListener changeListener;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setChangeListener(CompoundButton.OnCheckedChangeListener changeListener) {
            this.changeListener = changeListener;
        }

        public PlanCourseViewholder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener longClickListener) {
            super(itemView, onItemClickListener, longClickListener);
            // checkBox must already be assigned when super returns, or this call throws
            // NullPointerException; behaviour for each item goes through changeListener, not
            // through this listener.
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setChecked(isChecked);
            // No listener is set before the first bind, so a change at that point only updates
            // checked.
            if(changeListener!=null){
                changeListener.onCheckedChanged(buttonView,isChecked);
            }
        }
    }
}
