/*
 * Feeds an expandable list with a course outline: each chapter in the supplied list is a group
 * row, and each of that chapter's nodes is a child row under it. Every count, id and item lookup
 * indexes straight into the list passed to the constructor, which is kept as given rather than
 * copied. Group rows inflate a single-text layout that shows the chapter title. Child rows inflate
 * a section layout that shows the node's title and video time. Both view methods reuse a recycled
 * row through a holder stored in the view's tag.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean.ChaptersBean;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean.NodesBean;

import java.util.List;

/**
 * 课程大纲
 */

public class CourseOutlineAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ChaptersBean> chapters;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Delegates to getSection, so the framework's untyped lookup and the typed helper return
        // the same node.
        return getSection(groupPosition,childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getChapter(groupPosition);
    }

    public CourseOutlineAdapter(Context context, List<ChaptersBean> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getGroupCount() {
        // There is one group per chapter. The list must be non-null, since size() is called on it
        // directly.
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the chapter's node list, so each chapter must carry a
        // non-null nodes list before its group is laid out.
        return chapters.get(groupPosition).getNodes().size();
    }

    public ChaptersBean getChapter(int groupPosition) {
        return chapters.get(groupPosition);
    }

    public NodesBean getSection(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getNodes().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from the beans rather than from positions. Because hasStableIds returns false
        // below, the list widget does not rely on an id staying with its item across data changes.
        return chapters.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getNodes().get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChapterHolder holder=null;
        // A null convertView means no recycled row is available. The row is inflated against the
        // parent so its layout params apply, but with attachToRoot false because the list attaches
        // the row itself. The TextView is cached in a holder in the tag so later binds skip
        // findViewById.
        if(convertView==null){
            holder=new ChapterHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.list_item_textview,parent,false);
            holder.title=(TextView)convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }else{
            // The tag is expected to be the ChapterHolder set in the branch above.
            holder= (ChapterHolder) convertView.getTag();
        }
        ChaptersBean chapterspean=getChapter(groupPosition);
        // If the chapter is null, the title is not set and the row keeps whatever text it last
        // showed.
        if(chapterspean!=null){
            holder.title.setText(chapterspean.getTitle());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SectionHolder holder=null;
        if(convertView==null){
            holder=new SectionHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.list_item_course_section,parent,false);
            holder.title=(TextView)convertView.findViewById(R.id.text);
            holder.time=(TextView)convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        }else{
            holder= (SectionHolder) convertView.getTag();
        }
        // Title and video time are both set on every call, so a reused row never shows text from
        // another section.
        NodesBean childspean=getSection(groupPosition,childPosition);
        holder.title.setText(childspean.getTitle());
        holder.time.setText(childspean.getVidoTime());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Holders cache a row's looked-up child views and are kept in that row's tag.
     */
    class ChapterHolder{
        TextView title;
    }
    class SectionHolder{
        TextView title;
        TextView time;
    }
}
