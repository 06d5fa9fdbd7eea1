/*
 * Declares the message calls as a Retrofit interface. They cover system, personal and company
 * notices, company recommendations, chat sessions and messages, chat cards, message settings and
 * secretary messages. Each method posts a map body to a path relative to the Retrofit base URL and
 * returns an RxJava 1 Observable that sends nothing until subscribed. The list and count calls
 * group by path prefix: message/ for notices, recommend/ for recommendations, imdb/ for chat and
 * secretary/ for secretary records.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.CountNewsBean;
import com.norbero.wmq.bean.msg.SecretaryMsgBean;
import com.norbero.wmq.bean.msg.SecretaryNewRecordBean;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;
import com.norbero.wmq.bean.msg.easeui.CardBean;
import com.norbero.wmq.bean.msg.easeui.ConversationMsgBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：与消息相关的接口
 */
public interface MessageApi {

    @POST("message/getSysMsgPage")
    Observable<BaseResult<String>> fetchSystemMessages(@Body Map<String,Object> map);

    /**
     * fetchPersonalNews, fetchCompanyNews and fetchRecommendedCompanies share the WorkplaceMsgBean
     * item type. Their count calls below share CountNewsBean.
     */
    @POST("message/listPersonalNews")
    Observable<BaseResult<List<WorkplaceMsgBean>>> fetchPersonalNews(@Body Map<String,Object> map);

    @POST("message/listCompanyNews")
    Observable<BaseResult<List<WorkplaceMsgBean>>> fetchCompanyNews(@Body Map<String,Object> map);

    @POST("recommend/companyRecommendList")
    Observable<BaseResult<List<WorkplaceMsgBean>>> fetchRecommendedCompanies(@Body Map<String,Object> map);

    @POST("message/countPersonalNews")
    Observable<BaseResult<CountNewsBean>> countPersonalNews(@Body Map<String,Object> map);

    @POST("message/countCompanyNews")
    Observable<BaseResult<CountNewsBean>> countCompanyNews(@Body Map<String,Object> map);

    @POST("recommend/companyRecommendCount")
    Observable<BaseResult<CountNewsBean>> countRecommendedCompanies(@Body Map<String,Object> map);

    @POST("imdb/getSessions")
    Observable<BaseResult<List<ConversationMsgBean>>> fetchChatSessions(@Body Map<String,Object> map);

    /**
     * Chat messages are typed with a String payload, unlike the typed session list above.
     */
    @POST("imdb/getMessages")
    Observable<BaseResult<String>> fetchChatMessages(@Body Map<String,Object> map);

    /**
     * deleteMessage and markMessageRead use a raw BaseResult, so no payload type is declared.
     * deleteOneMessage further down is a separate path with a String payload.
     */
    @POST("imdb/delMessage")
    Observable<BaseResult> deleteMessage(@Body Map<String,Object> map);

    @POST("imdb/messageRead")
    Observable<BaseResult> markMessageRead(@Body Map<String,Object> map);

    @POST("imdb/submitMessage")
    Observable<BaseResult<String>> submitMessage(@Body Map<String,Object> map);

    @POST("message/getMsgSetting")
    Observable<BaseResult<String>> getMsgSetting(@Body Map<String,Object> map);

    @POST("message/settingMsg")
    Observable<BaseResult<String>> setMsgSetting(@Body Map<String,Object> map);

    @POST("imdb/delOneMessage")
    Observable<BaseResult<String>> deleteOneMessage(@Body Map<String,Object> map);

    /**
     * getChatCard returns an untyped Object payload. getChatCardNew below posts to a different
     * path and gets a CardBean, so the two are not interchangeable.
     */
    @POST("user/getChatCard")
    Observable<BaseResult<Object>> getChatCard(@Body Map<String,Object> map);

    /**
     * 新的聊天 卡片 专用接口
     */
    @POST("user/getChatCardNew")
    Observable<BaseResult<CardBean>> getChatCardNew(@Body Map<String,Object> map);

    /**
     * 秘书消息
     */
    @POST("secretary/getMessages")
    Observable<BaseResult<List<SecretaryMsgBean>>> fetchSecretaryMessages(@Body Map<String,Object> map);

    /**
     * Returns one SecretaryNewRecordBean rather than a list, unlike fetchSecretaryMessages above.
     */
    @POST("secretary/getSecretaryNewRecordNew")
    Observable<BaseResult<SecretaryNewRecordBean>> fetchSecretaryNewRecord(@Body Map<String,Object> map);


}
