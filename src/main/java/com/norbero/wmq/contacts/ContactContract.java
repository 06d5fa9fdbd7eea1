package com.norbero.wmq.contacts;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.ContactBean;

/**
 * Pairs the contact view with its presenter. The presenter's generic type ties it to ContactView
 * only.
 */
public interface ContactContract {

    interface ContactView extends BaseView {

        /**
         * code and message are passed through with the result. No range is fixed here for code.
         */
        void onMobilesChecked(ContactBean contactBean, int code, String message);
    }

    abstract class ContactPresenter extends BasePresenter<ContactView> {

        public ContactPresenter(Context context, ContactView view) {
            super(context, view);
        }

        public abstract void checkMobiles(Object mobiles);
    }
}
