/*
 * Declares the hot course screen's contract: the presenter loads courses for a category, banners,
 * and the hot and recommended course sets, and answers hasMore directly; the view receives courses
 * with a more-pages flag, banners, and two lists of one Bean type.
 */
package com.norbero.wmq.contract.course;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v2.result.ListCourseBean;
import com.norbero.wmq.bean.grow_up.online_school.ListHotCourseAndTeachResult;

import java.util.List;

public interface HotCourseContract {

    interface HotCourseView extends BaseView {
        void showCourseList(List<ListCourseBean> courses, boolean hasMore);
        void showBanners(List<BannersBean> banners);
        /**
         * Both lists share the ListHotCourseAndTeachResult.Bean type, so only position tells hot
         * courses (first) from recommended ones (second).
         */
        void showHotAndTeach(List<ListHotCourseAndTeachResult.Bean> hotCourses,
                             List<ListHotCourseAndTeachResult.Bean> recommendCourses);
    }

    abstract class HotCoursePresenter extends BasePresenter<HotCourseView> {
        public HotCoursePresenter(android.content.Context context, HotCourseView view) {
            super(context, view);
        }

        /**
         * retryCount comes from the caller rather than from a field here; hasMore is both returned
         * on demand and passed along with each showCourseList call.
         */
        public abstract void loadCourses(int categoryId, int retryCount);
        public abstract boolean hasMore();
        public abstract void loadBannersForCourses();
        public abstract void loadHotCourses();
    }
}
