/*
 * Pairs a message view with an abstract presenter. The view has explicit show and hide loading
 * calls, an unread count, a conversation list and a secretary record. The presenter loads counts,
 * secretary records and conversations, marks messages read, deletes conversations, and loads
 * further conversation pages.
 */
package com.norbero.wmq.contract.msg;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.CountNewsBean;
import com.norbero.wmq.bean.msg.SecretaryNewRecordBean;
import com.norbero.wmq.bean.msg.easeui.ConversationMsgBean;

import java.util.List;

public interface MessageContract {

    interface MessageView extends BaseView {

        /**
         * showLoading and hideLoading are declared directly here, not through
         * LoadingView.LoadingStateListener as in several other contracts.
         */
        void showLoading();

        void hideLoading();

        /**
         * The view receives the whole BaseResult wrapper, not only the CountNewsBean.
         */
        void showUnreadCount(BaseResult<CountNewsBean> countNewsBeans);

        void showConversations(List<ConversationMsgBean> messages);

        void showSecretaryRecord(SecretaryNewRecordBean secretaryNewRecordBean);
    }

    abstract class MessagePresenter extends BasePresenter<MessageView> {

        public MessagePresenter(Context context, MessageView view) {
            super(context, view);
        }

        public abstract void loadUnreadCount();

        public abstract void loadSecretaryRecords();

        /**
         * The conversation is named by a String conId and the user by a String userId.
         */
        public abstract void loadConversations(String conId, String userId);

        /**
         * type is an int here, while the message id and the other user's account are Strings.
         */
        public abstract void markMessageRead(String messageId, String toUserId, int type);

        public abstract void deleteConversation(String msgId, String toUserId);

        /**
         * page, msgId and msgType are all long here, unlike the String ids taken by the other
         * conversation methods.
         */
        public abstract void loadMoreConversations(long page, long msgId, long msgType);

    }
}
