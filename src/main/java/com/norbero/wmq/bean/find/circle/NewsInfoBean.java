/*
 * Carries a news item with its comments and two status codes, and passes it between Android
 * components as a Parcelable. The parcel holds the parent's fields, then comments, status and
 * fullStatus, and the private Parcel constructor reads them back in that order. setData merges
 * another item and keeps at most three comments, while removeStopOrHide filters lists before
 * display.
 */
package com.norbero.wmq.bean.find.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbero.wmq.base.EmptyChecker;

import java.util.Iterator;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class NewsInfoBean extends NewsBean implements Parcelable {

    private List<NewsCommentBean> commentList;
    private int status = 0;        //0:正常，1：屏蔽（隐藏），2：停用（冻结）（私密）
    private int fullStatus = 0;    //1:资讯未返回details请求，0：已经返回details请求

    public NewsInfoBean() {

    }

    private NewsInfoBean(Parcel in) {
        super(in);
        // The read order must match writeToParcel field for field.
        commentList = in.createTypedArrayList(NewsCommentBean.CREATOR);
        status = in.readInt();
        fullStatus = in.readInt();
    }

    public NewsInfoBean(NewsBean news, List<NewsCommentBean> commentList) {
        super.setData(news);
        this.commentList = commentList;
    }

    public static void removeStopOrHide(List<NewsInfoBean> data) {
        if (EmptyChecker.isNotEmpty(data)) {
            Iterator<NewsInfoBean> it = data.iterator();
            while (it.hasNext()){
                // Any status above zero, hidden or frozen, is dropped, and removing through the
                // iterator needs a modifiable list.
                if (it.next().getStatus()>0){
                    it.remove();
                }
            }
        }
    }


    public void setData(NewsInfoBean news) {
        if (EmptyChecker.isNotEmpty(news)) {
            super.setData(news);
            List<NewsCommentBean> newList = news.commentList;
            // An empty incoming comment list leaves this item's comments unchanged.
            if (EmptyChecker.isNotEmpty(newList)) {
                if (EmptyChecker.isEmpty(commentList)) {
                    if (newList.size() >= 3) {
                        // This takes a subList view backed by the list of news, not a copy, so for
                        // five comments it keeps indexes 0 to 2.
                        commentList = newList.subList(0, 3);
                    } else {
                        commentList = newList;
                    }
                } else {
                    commentList.clear();
                    if (newList.size() >= 3) {
                        commentList.addAll(newList.subList(0, 3));
                    } else {
                        commentList.addAll(newList);
                    }
                }
            }
        }
    }

    public static final Creator<NewsInfoBean> CREATOR = new Creator<NewsInfoBean>() {
        @Override
        public NewsInfoBean createFromParcel(Parcel in) {
            return new NewsInfoBean(in);
        }

        @Override
        public NewsInfoBean[] newArray(int size) {
            return new NewsInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(commentList);
        dest.writeInt(status);
        dest.writeInt(fullStatus);
    }
}
