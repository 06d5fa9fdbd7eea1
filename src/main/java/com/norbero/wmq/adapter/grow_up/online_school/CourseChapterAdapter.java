/*
 * Feeds an ExpandableListView with course chapters as groups and their nodes as children. Group
 * and child ids come from the beans' own ids, and getGroup and getChild delegate to getChapter and
 * getNode, which index straight into the list. Each view method reuses the convertView when one is
 * passed in, and keeps its TextViews in a holder stored as the view's tag.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean;

import java.util.List;

public class CourseChapterAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The list passed to the constructor is stored by reference, so later changes to it show up
     * the next time the list view queries the adapter.
     */
    private List<CourseInfoBean.ChaptersBean> chapters;

    public CourseChapterAdapter(Context context, List<CourseInfoBean.ChaptersBean> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Requires getNodes to be non-null for every chapter; a null list throws here.
        return chapters.get(i).getNodes().size();
    }

    @Override
    public Object getGroup(int i) {
        return getChapter(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return getNode(i, i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids come from the chapter beans, but hasStableIds reports false, so the list view does
        // not rely on them across data changes.
        return chapters.get(i).getId();
    }

    @Override
    public long getChildId(int i, int i1) {
        return chapters.get(i).getNodes().get(i1).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // A null view means nothing can be reused. The layout is inflated without attaching to the
        // parent, and the holder is stored as its tag for later calls.
        if (view == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_textview, viewGroup, false);
            holder.title = (TextView) view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            // A reused view is assumed to have come from this method, so its tag is a
            // GroupViewHolder.
            holder = (GroupViewHolder) view.getTag();
        }
        CourseInfoBean.ChaptersBean chapter = getChapter(i);
        // The null check covers a null entry in the list. An out-of-range index still throws
        // inside getChapter.
        if (chapter != null) {
            holder.title.setText(chapter.getTitle());
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_course_section, viewGroup, false);
            holder.title = (TextView) view.findViewById(R.id.text);
            holder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // Unlike the group path there is no null check here, so a null node throws when its title
        // is read.
        CourseInfoBean.NodesBean node = getNode(i, i1);
        holder.title.setText(node.getTitle());
        // Shows the node's getVidoTime value as given, with no formatting.
        holder.time.setText(node.getVidoTime());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Always true, so every node row can be clicked and selected.
        return true;
    }

    public CourseInfoBean.ChaptersBean getChapter(int groupPosition) {
        return chapters.get(groupPosition);
    }

    public CourseInfoBean.NodesBean getNode(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException when either position is past the end of its list.
        return chapters.get(groupPosition).getNodes().get(childPosition);
    }

    class GroupViewHolder {
        TextView title;
    }

    class ChildViewHolder {
        TextView title;
        TextView time;

    }
}
