package com.norbero.wmq.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.JsonUtil;
import com.tool.util.http.HttpRequester;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v2.result.GetArticleComplainInfo;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;
import com.norbero.wmq.bean.bean_v2.result.ListBankCardBean;
import com.norbero.wmq.bean.bean_v2.result.ListCash;
import com.norbero.wmq.bean.bean_v2.result.TaxesBean;
import com.norbero.wmq.constant.AppConstants;
import java.util.HashMap;
import java.util.List;

/**
 * Classes nested in an interface are implicitly public and static, so each Biz class is created on
 * its own and nothing has to implement this interface. Message codes do not overlap: wallet codes
 * run from 1040 (1024 + 16) to 1062 (1024 + 38), complaint codes from 4097 (1024 * 4 + 1) to 4100,
 * and activity codes are 513, 519 and 528. One Handler can therefore serve several Biz classes and
 * tell the results apart by what.
 */
@Deprecated
public interface BaseBizInteface {

    // region 钱包相关--------------------------------------------------------------------------------------------

    /*** 钱包相关 ***/
    class WalletBiz {

        /**钱包中心-提现(事件:MSG_WITHDRAW)*/
        public static final int MSG_WITHDRAW = 1024 + 16;
        /**钱包中心-获取用户账户信息(消息:MSG_ACCOUNT_INFO - 数据:JSON字符串)*/
        static final int MSG_ACCOUNT_INFO = 1024 + 17;
        /**钱包中心-更改提现密码(事件:MSG_CHANGE_PASSWORD)*/
        public static final int MSG_CHANGE_PASSWORD = 1024 + 19;
        /**钱包中心-获取绑定银行卡卡号列表(消息:MSG_BANK_CARDS - 数据:ListBankCardBean)*/
        public static final int MSG_BANK_CARDS = 1024 + 21;
        /**钱包中心-打赏用户(事件:MSG_TIP_USER)*/
        public static final int MSG_TIP_USER = 1024 + 22;
        /**钱包中心-钱包首页数据(消息:MSG_INDEX - 数据:IndexBean)*/
        public static final int MSG_INDEX = 1024 + 23;
        /**钱包中心-验证密码(消息:MSG_VERIFY_PASSWORD - 数据:密码)*/
        public static final int MSG_VERIFY_PASSWORD = 1024 + 25;
        /**钱包中心-绑定银行卡(事件:MSG_BIND_CARD)*/
        static final int MSG_BIND_CARD = 1024 + 32;
        /**钱包中心-解绑银行卡(事件:MSG_UNBIND_CARD)*/
        public static final int MSG_UNBIND_CARD = 1024 + 33;
        /**钱包中心-获取提现记录(消息:MSG_RECORDS - 数据:JSON字符串)*/
        static final int MSG_RECORDS = 1024 + 34;
        /**钱包中心-获取提现金额列表(消息:MSG_CASH_LIST - 数据:ListCash)*/
        public static final int MSG_CASH_LIST = 1024 + 35;
        /**钱包中心-文章-打赏用户(事件:MSG_TIP_USER_ARTICLE)*/
        public static final int MSG_TIP_USER_ARTICLE = 1024 + 37;
        /**钱包中心-计算提现手续费(消息:MSG_TAXES - 数据:TaxesBean)*/
        public static final int MSG_TAXES = 1024 + 38;

        private Context context;
        private HttpRequester client;

        /**
         * Each WalletBiz makes its own HttpRequester from the given context. Callbacks show toasts
         * through this same context.
         */
        public WalletBiz(Context context) {
            this.context = context;
            client = new HttpRequester(context);
        }

        /**
         * 提现
         */
        public void withdraw(double money, int cardId, String password, final Handler handler) {
            String url = AppConstants.URL_WITHDRAW;
            HashMap<String, Object> p = new HashMap<>();
            p.put("money", money);
            p.put("cardId", cardId);
            // Only the password goes through StringUtil.encrypt. Money and cardId are sent as
            // given.
            p.put("password", StringUtil.encrypt(password));
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The rule shared by every callback here: an unparseable response (null
                    // entity) is ignored, code 0 means success, and any other code shows the
                    // server message as a toast. The request is made even when handler is null;
                    // the result is then dropped.
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_WITHDRAW);
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                // Network failure sends no message and shows no toast. A caller waiting for
                // MSG_WITHDRAW gets nothing in that case.
                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 获取用户账户信息
         */
        public void loadAccount( final Handler handler) {
            String url = AppConstants.URL_ACCOUNT_INFO;
            client.postJsonLoading(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                // Message.obtain takes a Message from the shared pool instead of
                                // allocating one. The handler must not keep it after handling.
                                Message msg = Message.obtain();
                                msg.what = MSG_ACCOUNT_INFO;
                                // The data is re-serialized to a JSON string, so the receiver
                                // parses it itself for whatever type it expects.
                                msg.obj = new Gson().toJson(entity.getData());
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 更改提现密码
         *
         * @param code        验证码
         */
        public void changePassword( final Handler handler, String code, String password, String oldPassword) {
            String url = AppConstants.URL_CHANGE_PASSWORD;
            HashMap<String, Object> p = new HashMap<>();
            p.put("code", code);
            // Both the new and the old password are encrypted before signing, in the same way as
            // withdraw and verifyPassword.
            p.put("password", StringUtil.encrypt(password));
            p.put("oldPassword", StringUtil.encrypt(oldPassword));
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_CHANGE_PASSWORD);
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // changePassword is the only wallet call that reacts to a network failure. All
                    // the others leave onFailure empty and send nothing.
                    ToastUtil.show(context, "请求超时，请稍后再试");
                }
            }, true, "");
        }

        /**
         * 获取绑定银行卡卡号列表
         */
        public void listBankCards( final Handler handler) {
            String url = AppConstants.URL_BANK_CARDS;
            client.postJsonLoading(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_BANK_CARDS;
                                // The data is turned back into JSON and parsed into
                                // ListBankCardBean, so the handler gets a typed bean and not raw
                                // data.
                                ListBankCardBean bean = JsonUtil.fromJson(new Gson().toJson(entity.getData()), ListBankCardBean.class);
                                msg.obj = bean;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 打赏用户
         *
         * @param user          打赏用户
         * @param money         打赏的金额
         * @param articleId     文章ID(为 -1 时不提交)
         * @param tipType       打赏类型(为 0 时提交类型 2，否则提交类型 10)
         */

        public void tipUser(int user, double money, int articleId, final int tipType,final BaseBizInteface biz) {
            String url = AppConstants.URL_TIP_USER;
            HashMap<String, Object> p = new HashMap<>();
            p.put("toUserId", user);
            p.put("money", money);
            // -1 is the only value that leaves articleId out of the request. Any other value,
            // including 0 or other negatives, is sent as given.
            if (articleId != -1)
                p.put("articleId", articleId);//文章ID
            p.put("type", tipType == 0 ? 2 : 10);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (biz != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_TIP_USER;
                                msg.obj = new Gson().toJson(entity.getData());
                                // The result goes to biz.onBizFinish instead of a Handler. Its obj
                                // is the data re-serialized to a JSON string, and it is only
                                // delivered when biz is non-null.
                                biz.onBizFinish(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 打赏用户-文章
         *
         * @param user          打赏用户
         * @param money         打赏的金额
         * @param articleId     文章ID(为 -1 时不提交)
         * @param tipType       打赏类型(为 0 时提交类型 2，否则提交类型 10)
         */

        public void tipUserOnArticle(int user, double money, int articleId, final int tipType, final BaseBizInteface biz) {
            // The body matches tipUser, but this call uses the article tip URL and reports
            // MSG_TIP_USER_ARTICLE.
            String url = AppConstants.URL_TIP_USER_ARTICLE;
            HashMap<String, Object> p = new HashMap<>();
            p.put("toUserId", user);
            p.put("money", money);
            if (articleId != -1)
                p.put("articleId", articleId);//文章ID
            // The server gets only 2 or 10, never tipType itself: 0 maps to 2, and any other
            // value, for example 1 or -3, maps to 10.
            p.put("type", tipType == 0 ? 2 : 10);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (biz != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_TIP_USER_ARTICLE;
                                msg.obj = new Gson().toJson(entity.getData());
                                biz.onBizFinish(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 钱包首页
         */
        public void loadIndex(final Handler handler, boolean show) {
            String url = AppConstants.URL_WALLET_INDEX;
            client.postJsonLoading(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_INDEX;
                                // Parsed with JsonUtil.parseJson, while the bank-card and taxes
                                // beans use JsonUtil.fromJson. Keep each call as it is when
                                // changing the bean types.
                                IndexBean bean = JsonUtil.parseJson(new Gson().toJson(entity.getData()), IndexBean.class);
                                msg.obj = bean;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, show, "");
        }

        /**
         * 验证密码
         */
        public void verifyPassword(final String password, final Handler handler) {
            String url = AppConstants.URL_VERIFY_PASSWORD;
            HashMap<String, Object> p = new HashMap<>();
            p.put("password", StringUtil.encrypt(password));
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_VERIFY_PASSWORD;
                                // The handler gets the password exactly as passed in, not the
                                // encrypted form sent to the server. withdraw and bindBankCard
                                // encrypt their own password argument, so this value can go
                                // straight to them; encrypting it first would encrypt it twice.
                                msg.obj = password;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "正在验证密码...");
        }

        /**
         *绑定银行卡
         */
        public void bindBankCard( String password, int bankType, String cardNum, String idCards, String name,final Handler handler) {
            String url = AppConstants.URL_BIND_CARD;
            HashMap<String, Object> p = new HashMap<>();
            // Only the password is encrypted. The card number, ID number and name go into the
            // signed request as given.
            p.put("password", StringUtil.encrypt(password));
            p.put("bankType", bankType);
            p.put("cardNum", cardNum);
            p.put("idCards", idCards);
            p.put("name", name);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                // On success, MSG_BIND_CARD is sent with no obj. The caller has to
                                // reload the card list itself if it needs it.
                                handler.sendEmptyMessage(MSG_BIND_CARD);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         *解绑银行卡
         */
        public void unbindBankCard(int cardId, final Handler handler) {
            String url = AppConstants.URL_UNBIND_CARD;
            HashMap<String, Object> p = new HashMap<>();
            p.put("cardId", cardId);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            // Unbinding only reports success. The card list is not refreshed here.
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_UNBIND_CARD);
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "正在解绑，请稍后...");
        }

        /**
         * 获取提现记录
         */
        public void getRecords(final Handler handler) {
            String url = AppConstants.URL_WITHDRAW_RECORDS;
            client.postJsonLoading(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_RECORDS;
                                // The withdrawal records reach the handler as a JSON string, in
                                // the same way as the account info.
                                msg.obj = new Gson().toJson(entity.getData());
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 获取提现金额列表
         */
        public void listCash( final Handler handler) {
            String url = AppConstants.URL_CASH_LIST;
            // This uses postJson, not postJsonLoading, so no loading indicator is shown while the
            // cash list loads.
            client.postJson(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_CASH_LIST;
                                // The cash list is parsed with JsonUtil.parseJson, in the same way
                                // as the wallet home bean.
                                ListCash bean = JsonUtil.parseJson(new Gson().toJson(entity.getData()), ListCash.class);
                                msg.obj = bean;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }

        /**
         * 计算提现手续费
         */
        public void calculateTaxes(double money, final Handler handler) {
            String url = AppConstants.URL_TAXES;
            HashMap<String, Object> p = new HashMap<>();
            p.put("money", money);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        // A non-zero code here shows no toast and sends nothing, unlike the other
                        // wallet calls. The caller simply never receives MSG_TAXES.
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_TAXES;
                                TaxesBean bean = JsonUtil.fromJson(new Gson().toJson(entity.getData()), TaxesBean.class);
                                msg.obj = bean;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

    }

    // endregion

    // region 活动相关--------------------------------------------------------------------------------------------

    /*** 活动相关 ***/
    class ActiveBiz {

        public static final int MSG_ACTIVITY_513 = 513;
        public static final int MSG_ACTIVITY_528 = 528;

        private Context context;
        private HttpRequester client;

        public void submitId(final Handler handler, int activeId) {
            String url = AppConstants.URL_ACTIVE_SUBMIT;
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", activeId);
            client.postJson(RequestParams2.toSignedJson(url, map), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity bean = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (bean != null && bean.getCode() == 0) {
                        // Success is reported as what = 519, a literal that is neither
                        // MSG_ACTIVITY_513 nor MSG_ACTIVITY_528, so a receiver must match 519
                        // itself.
                        if (handler != null)
                            handler.sendEmptyMessage(519);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });

        }

        public void exportTable(int activeId, String email) {
            String url = AppConstants.URL_EXPORT_TABLE;
            HashMap<String, Object> map = new HashMap<>();
            map.put("activeId", activeId);
            map.put("email", email);
            client.postJson(RequestParams2.toSignedJson(url, map), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity bean = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    // exportTable has no handler. A toast on success is its only feedback, and an
                    // error code or a network failure passes silently.
                    if (bean != null && bean.getCode() == 0)
                        ToastUtil.show(context, "导出表格已发送到您的邮箱，请注意查收!");
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }
    }

    // endregion

    // region 投诉

    class ComplaintBiz {

        /**
         * 添加评论
         */
        public static final int MSG_ADD_COMMENT = 1024 * 4 + 1;
        /**
         * 文章投诉信息
         */
        public static final int MSG_COMPLAINT_INFO = 1024 * 4 + 2;
        /**
         * 添加投诉
         */
        public static final int MSG_ADD_COMPLAINT = 1024 * 4 + 3;
        /**
         * 图片上传完毕
         */
        public static final int MSG_UPLOAD_PICS = 1024 * 4 + 4;

        private Context context;
        private HttpRequester client;

        /**
         * Each ComplaintBiz has its own HttpRequester. uploadImages creates a new OssUploader from
         * this context on every call.
         */
        public ComplaintBiz(Context context) {
            this.context = context;
            client = new HttpRequester(context);
        }

        /**
         * 添加评论
         *
         * @param objId   评论对象ID
         * @param objType 评论对象类型
         * @param type    评论类型
         * @param content 内容
         * @param handler 消息{@link #MSG_ADD_COMMENT}
         */

        public void addComment(int objId, int objType, int type, String content, final Handler handler) {
            String url = AppConstants.URL_ADD_COMMENT;
            HashMap<String, Object> p = new HashMap<>();
            p.put("objId", objId);
            p.put("objType", objType);
            p.put("type", type);
            p.put("content", content);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_ADD_COMMENT);
                        }
                        // This toast is outside the code check, so the server message is shown on
                        // success as well as on error. It is skipped only when the response cannot
                        // be parsed.
                        ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "正在添加，请稍后...");
        }

        /**
         * 文章投诉信息
         */
        public void loadComplaintInfo(int complainId, final Handler handler) {
            String url = AppConstants.URL_COMPLAINT_INFO;
            HashMap<String, Object> p = new HashMap<>();
            p.put("complainId", complainId);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_COMPLAINT_INFO;
                                // The handler receives a GetArticleComplainInfo made by re-parsing
                                // the data.
                                GetArticleComplainInfo info = JsonUtil.fromJson(new Gson().toJson(entity.getData()),
                                        GetArticleComplainInfo.class);
                                msg.obj = info;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "正在获取文章投诉详情...");
        }

        /**
         * 添加投诉
         */
        public void addComplaint(int complainId, String content, String pics, final Handler handler) {
            String url = AppConstants.URL_ADD_COMPLAINT;
            HashMap<String, Object> p = new HashMap<>();
            p.put("complainId", complainId);
            p.put("content", content);
            p.put("pics", pics);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_ADD_COMPLAINT);
                        }
                        // As in addComment, the server message is shown whatever the code, after
                        // MSG_ADD_COMPLAINT has been sent on success.
                        ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "添加申诉中，请稍后...");
        }

        /**
         * 上传图片
         */
        public void uploadImages(List<String> files, final Handler handler) {
            // A new uploader is created for every call, so separate uploads do not share state.
            OssUploader uploader = new OssUploader(context);
            uploader.uploadFilesWithHandler(files, new OssUploader.UploadCallback() {
                @Override
                public void onUploaded(String urls) {
                    // The uploaded URLs arrive as one string, and an empty string counts as a
                    // failed upload: a toast is shown and no message is sent. The string goes out
                    // as obj unchanged, which is the type addComplaint takes for pics.
                    if (urls.length() > 0) {
                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.obj = urls;
                            msg.what = MSG_UPLOAD_PICS;
                            handler.sendMessage(msg);
                        }
                    } else {
                        ToastUtil.show(context, "图片上传出错");
                    }
                }

                @Override
                public void onUploadFailed(String message) {
                    // An upload failure only shows the uploader's message. No message reaches the
                    // handler, so callers must not wait for MSG_UPLOAD_PICS in that case.
                    ToastUtil.show(context, message);
                }
            });
        }
    }

    // endregion

}
