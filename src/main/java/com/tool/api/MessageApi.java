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

import rx.e_2;

/**
 * 描述：与消息相关的接口
 */
public interface MessageApi {

    /**
     * The data is declared as a String, so the payload reaches subscribers unparsed and each
     * caller reads it on its own. Changing the type parameter changes what every subscriber
     * receives.
     */
    @POST("message/getSysMsgPage")
    e_2<BaseResult<String>> fetchSystemMessages(@Body Map<String,Object> map);

    @POST("message/listPersonalNews")
    e_2<BaseResult<List<WorkplaceMsgBean>>> fetchPersonalNews(@Body Map<String,Object> map);

    @POST("message/listCompanyNews")
    e_2<BaseResult<List<WorkplaceMsgBean>>> fetchCompanyNews(@Body Map<String,Object> map);

    @POST("recommend/companyRecommendList")
    e_2<BaseResult<List<WorkplaceMsgBean>>> fetchRecommendedCompanies(@Body Map<String,Object> map);

    @POST("message/countPersonalNews")
    e_2<BaseResult<CountNewsBean>> countPersonalNews(@Body Map<String,Object> map);

    @POST("message/countCompanyNews")
    e_2<BaseResult<CountNewsBean>> countCompanyNews(@Body Map<String,Object> map);

    @POST("recommend/companyRecommendCount")
    e_2<BaseResult<CountNewsBean>> countRecommendedCompanies(@Body Map<String,Object> map);

    /**
     * Sessions come back typed as a List of ConversationMsgBean, while imdb/getMessages below
     * returns a String, so the two responses are handled differently.
     */
    @POST("imdb/getSessions")
    e_2<BaseResult<List<ConversationMsgBean>>> fetchChatSessions(@Body Map<String,Object> map);

    @POST("imdb/getMessages")
    e_2<BaseResult<String>> fetchChatMessages(@Body Map<String,Object> map);

    /**
     * A raw BaseResult has no typed data, so only the result itself can be inspected.
     */
    @POST("imdb/delMessage")
    e_2<BaseResult> deleteMessage(@Body Map<String,Object> map);

    @POST("imdb/messageRead")
    e_2<BaseResult> markMessageRead(@Body Map<String,Object> map);

    @POST("imdb/submitMessage")
    e_2<BaseResult<String>> submitMessage(@Body Map<String,Object> map);

    @POST("message/getMsgSetting")
    e_2<BaseResult<String>> getMsgSetting(@Body Map<String,Object> map);

    @POST("message/settingMsg")
    e_2<BaseResult<String>> setMsgSetting(@Body Map<String,Object> map);

    @POST("imdb/delOneMessage")
    e_2<BaseResult<String>> deleteOneMessage(@Body Map<String,Object> map);

    /**
     * This returns an untyped Object, while getChatCardNew returns a CardBean. They post to
     * different paths and are not interchangeable.
     */
    @POST("user/getChatCard")
    e_2<BaseResult<Object>> getChatCard(@Body Map<String,Object> map);

    /**
     * 新的聊天 卡片 专用接口
     */
    @POST("user/getChatCardNew")
    e_2<BaseResult<CardBean>> getChatCardNew(@Body Map<String,Object> map);

    /**
     * 秘书消息
     */
    @POST("secretary/getMessages")
    e_2<BaseResult<List<SecretaryMsgBean>>> fetchSecretaryMessages(@Body Map<String,Object> map);

    @POST("secretary/getSecretaryNewRecordNew")
    e_2<BaseResult<SecretaryNewRecordBean>> fetchSecretaryNewRecord(@Body Map<String,Object> map);


}
