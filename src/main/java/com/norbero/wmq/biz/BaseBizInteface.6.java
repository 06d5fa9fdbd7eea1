package com.norbero.wmq.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.JsonUtil;
import com.tool.util.MapUtil;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.http.HttpRequester;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.BookActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.CommentPageBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.GetActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.ShortActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getActiveSysBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookDataBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookUserPageBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getCollectedUserPageBean;
import com.norbero.wmq.bean.bean_v2.result.getAllListPageBean;
import com.norbero.wmq.constant.AppConstants;
import java.util.HashMap;
import java.util.Map;

/**
 * ActiveBiz wraps the activity requests. Each method puts its parameters in a map, signs them
 * together with the URL, and posts them. On code 0 it reports to the handler through Message.what;
 * a non-zero code usually toasts the server message. A null handler is tolerated everywhere, and
 * the reply is then only toasted or dropped.
 */
@Deprecated
public interface BaseBizInteface {

	/** 活动操作业务类 */
	public static class ActiveBiz {

		/** 评论分页 */
		public static final int MSG_ACTIVITY_513 = 513;
		/** 收藏用户分页 */
		public static final int MSG_ACTIVITY_515 = 515;
		/** 修改活动状态 */
		public static final int MSG_ACTIVITY_517 = 517;
		public static final int MSG_ACTIVITY_519 = 519;
		/** 验票信息 */
		public static final int MSG_ACTIVITY_520 = 520;
		/** 提交验票信息 */
		public static final int MSG_ACTIVITY_535 = 535;

		/**
		 * Passed to every ToastUtil call, so it must be set before any reply arrives that is
		 * toasted.
		 */
		private Context context;
		/**
		 * Every method dereferences client straight away. It must be non-null before any request
		 * method is called.
		 */
		private HttpRequester client;


		/**
		 * 创建活动
		 */
		public void publishActive(final Handler handler, Object object) throws IllegalAccessException {

			String url = AppConstants.URL_PUBLISH_ACTIVE;

			Map<String, Object> map = MapUtil.objectToMap(object);
			// previewId is dropped before signing, so the server never receives it, even when the
			// object carries it.
			map.remove("previewId");
			// The signature covers the url and the map as they are at this point. Anything added
			// to the map after this call is neither sent nor signed. The same order applies in
			// every method below.
			String jsonString = RequestParams2.toSignedJson(url, map);

			// This uses the loading variant with the flag fixed to true. getShortActive,
			// getTicketInfo, getBookUserPage and getActiveSys pass the caller's isLoading instead.
			// Methods using postJson take no such flag.
			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							// A reply body that cannot be parsed yields null and ends the callback
							// without a toast or a handler message. Every method below behaves the
							// same way.
							if (entity != null) {
								if (entity.getCode() == 0) {

									if (handler != null) {
										handler.sendEmptyMessage(531);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						// A network failure is ignored here. The handler gets no message and no
						// toast appears, so a caller waiting on 531 simply never hears back.
						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, true, "");

		}


		/**
		 * 获取某个活动
		 */
		public void getActive(final Handler handler, final int activeId) {


			String url = AppConstants.URL_GET_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(
					jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									// The message is obtained and filled before the handler check,
									// so with a null handler it is built and then not sent.
									Message msg = Message.obtain();
									msg.what = 552;
									// getData() is turned into the typed bean by writing it back
									// to JSON with Gson and parsing that string. The bean's field
									// names must therefore match the server keys.
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											GetActiveBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, true, "");

		}


		/**
		 * 取消活动
		 */
		public void cancelActive(final Handler handler, final int activeId) {


			String url = AppConstants.URL_CANCEL_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			// cancelActive uses postJson with no loading flag and reports success as 553.
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									if (handler != null) {
										handler.sendEmptyMessage(553);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获取活动简要信息
		 */
		public void getShortActive(final Handler handler, final int activeId,
								   final boolean isLoading) {


			String url = AppConstants.URL_GET_SHORT_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									msg.what = 537;
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											ShortActiveBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									if (handler != null) {
										// 404 is sent both for a non-zero code and, below, for a
										// network failure. Callers can therefore end a loading
										// state on either path, while success arrives as 537.
										handler.sendEmptyMessage(404);
									}
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0,
											  String  arg1) {
							if (handler != null) {
								handler.sendEmptyMessage(404);
							}
						}
					}, isLoading, "");

		}


		/**
		 * 取图书活动详情
		 */
		public void getBookActive(final Handler handler, final int activeId) {


			String url = AppConstants.URL_GET_BOOK_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									// The book activity detail arrives as what 544, a
									// BookActiveBean.
									msg.what = 544;
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											BookActiveBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, true, "");

		}


		/**
		 * 取图书活动验证信息
		 */
		public void getBookData(final Handler handler, final int activeId,
								String key) {


			String url = AppConstants.URL_GET_BOOK_DATA;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			// key is sent as given alongside activeId and is covered by the signature.
			map.put("key", key);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									msg.what = 545;
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											getBookDataBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());

									// On a non-zero code the handler still receives what 545, the
									// same value as success, but with obj left null. Callers must
									// test obj before using it. A network failure sends 404
									// instead.
									if (handler != null) {
										handler.sendEmptyMessage(545);
									}
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

							if (handler != null) {
								handler.sendEmptyMessage(404);
							}
						}
					});

		}


		/**
		 * 取得活动参与人数
		 */
		public void getActiveCount(final Handler handler, final int activeId) {


			String url = AppConstants.URL_GET_ACTIVE_COUNT;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									msg.what = 546;
									// 数值可能被解析成浮点数，去掉 ".0" 后再转为整数
									String string = entity.getData() + "";
									string = string.replace(".0", "");
									// Gson reads an untyped number as a double, so a count of 12
									// arrives as 12.0. That becomes the string "12.0", then "12",
									// and parses to 12. Any other fractional form, or a null data
									// field, makes parseInt throw inside this callback, and no
									// message is sent.
									int data = Integer.parseInt(string);
									msg.obj = data;
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 退出活动
		 */
		public void quitActive(final Handler handler, final int activeId) {


			String url = AppConstants.URL_QUIT_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								// The order here is the reverse of most methods. A non-zero code,
								// or a network failure, sends 547, and success sends nothing. The
								// server message is toasted in both cases.
								if (entity.getCode() != 0) {
									if (handler != null) {
										handler.sendEmptyMessage(547);
									}
								}

								ToastUtil.show(context, entity.getMessage());
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

							if (handler != null) {
								handler.sendEmptyMessage(547);
							}
						}
					});

		}


		/**
		 * 离开活动
		 */
		public void leaveActive(final Handler handler, final int activeId) {


			String url = AppConstants.URL_LEAVE_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								// Same contract as quitActive, with 548: the handler hears only
								// about failure, and the toast shows on every parsed reply.
								if (entity.getCode() != 0) {
									if (handler != null) {
										handler.sendEmptyMessage(548);
									}

								}

								ToastUtil.show(context, entity.getMessage());
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

							if (handler != null) {
								handler.sendEmptyMessage(548);
							}
						}
					});

		}


		/**
		 * 取图书详情
		 */
		public void getBookDetail(final Handler handler,
								  final String bookId) {


			String url = AppConstants.URL_GET_BOOK_DETAIL;
			Map<String, Object> map = new HashMap<>();
			map.put("bookId", bookId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									// Here obj is the data re-serialized as a JSON string, not a
									// parsed bean. The receiver must parse it itself.
									msg.obj = new Gson().toJson(entity
											.getData());
									msg.what = 549;
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 图书活动基本信息
		 */
		public void getBookInfo(final Handler handler, final String bookId) {


			String url = AppConstants.URL_GET_BOOK_INFO;
			Map<String, Object> map = new HashMap<>();
			map.put("bookId", bookId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									// As in getBookDetail, obj holds a JSON string for what 550.
									msg.obj = new Gson().toJson(entity
											.getData());
									msg.what = 550;
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 验证图书密码
		 */
		public void verifyBookPassword(final Handler handler,
									   final String bookId, final String password) {

			String url = AppConstants.URL_VERIFY_BOOK_PASSWORD;
			Map<String, Object> map = new HashMap<>();
			map.put("bookId", bookId);
			// The password goes through StringUtil.encryptPassword before it enters the map. The
			// value passed in is never put in the request or in the signature as given.
			map.put("password", StringUtil.encryptPassword(password));
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								// The handler is told only on success. The toast below shows the
								// server message whether or not the password was accepted.
								if (entity.getCode() == 0) {
									if (handler != null) {
										// 551 carries no payload, only the fact that the password
										// check passed.
										handler.sendEmptyMessage(551);
									}
								}

								ToastUtil.show(context, entity.getMessage());
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获取验票信息
		 */
		public void getTicketInfo(final Handler handler, final int activeId, boolean isLoading) {


			String url = AppConstants.URL_GET_TICKET_INFO;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									// Ticket info is parsed into getBookDataBean, the same type
									// getBookData uses, but it is sent as MSG_ACTIVITY_520.
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											getBookDataBean.class);
									msg.what = MSG_ACTIVITY_520;
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

							// Only this method reports a network failure to the user. Most others
							// leave onFailure empty.
							ToastUtil.show(context, "获取验票信息失败");
						}
					},isLoading, "");

		}


		/**
		 * 获取收藏用户分页
		 */
		public void getCollectedUserPage(final Handler handler, int page, final int activeId) {


			String url = AppConstants.URL_GET_COLLECTED_USER_PAGE;
			Map<String, Object> map = new HashMap<>();
			map.put("toPage", page);
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									msg.what = MSG_ACTIVITY_515;
									// Paged replies go through parsePage rather than parseObject.
									// The request sends the page number under the key toPage.
									msg.obj = JsonUtil
											.parsePage(new Gson().toJson(entity
															.getData()),
													getCollectedUserPageBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 提交手机号
		 */
		public void submitMobile(final Handler handler, final int activeId,
								 String mobile) {


			String url = AppConstants.URL_SUBMIT_MOBILE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			// mobile is sent as given. Its format is not checked before signing.
			map.put("mobile", mobile);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									if (handler != null) {
										handler.sendEmptyMessage(532);
									}

									ToastUtil.show(context, entity.getMessage());
								} else if (entity.getCode() == 1) {
									Message msg = Message.obtain();
									msg.what = 4628;
									msg.obj = entity.getMessage();
									if (handler != null) {
										handler.sendMessage(msg);
									}
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获取活动预约用户分页
		 */
		public void getBookUserPage(final Handler handler, int page,
									final int activeId, boolean isLoading) {

			String url = AppConstants.URL_GET_BOOK_USER_PAGE;
			Map<String, Object> map = new HashMap<>();
			map.put("toPage", page);
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									// Booking users are delivered as what 516 through parsePage.
									msg.what = 516;
									msg.obj = JsonUtil.parsePage(
											new Gson().toJson(entity
													.getData()),
											getBookUserPageBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, isLoading, "");

		}


		/**
		 * 查看活动系统通知
		 */
		public void getActiveSys(final Handler handler, int page,
								 final int activeId, boolean isLoading) {

			String url = AppConstants.URL_GET_ACTIVE_SYS;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			map.put("toPage", page);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									// The page is parsed only when a handler exists. With a null
									// handler the reply is read and discarded.
									if (handler != null) {
										Message msg = Message.obtain();
										msg.what = 533;
										msg.obj = JsonUtil
												.parsePage(new Gson().toJson(entity
																.getData()),
														getActiveSysBean.class);

										handler.sendMessage(msg);
									}

								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, isLoading, "");

		}


		/**
		 * 删除活动
		 */
		public void deleteActive(final Handler handler, final int id) {


			String url = AppConstants.URL_DELETE_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			// The activity id is sent under the key id, not activeId as in the other calls.
			map.put("id", id);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								// The handler gets 534 before the toast is shown. Both happen only
								// for code 0.
								if (entity.getCode() == 0) {
									if (handler != null) {
										handler.sendEmptyMessage(534);
									}

									// Success shows a fixed text instead of the server message.
									// Failure still shows the server message.
									ToastUtil.show(context, "删除成功!");

								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 验票
		 */
		public void submitTicketInfo(final Handler handler, final int activeId,
									 String truename, String mobile) {


			String url = AppConstants.URL_SUBMIT_TICKET_INFO;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			// truename and mobile are sent as given under those exact keys.
			map.put("truename", truename);
			map.put("mobile", mobile);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								// The handler gets 535 only on code 0, but the server message is
								// toasted on every parsed reply.
								if (entity.getCode() == 0) {


									if (handler != null) {
										handler.sendEmptyMessage(MSG_ACTIVITY_535);
									}

								}

								ToastUtil.show(context, entity.getMessage());
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获取评论分页
		 */
		public void getCommentPage(final Handler handler, int page,
								   final int activeId) {

			String url = AppConstants.URL_GET_COMMENT_PAGE;
			Map<String, Object> map = new HashMap<>();
			map.put("toPage", page);
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								// A non-zero code is dropped silently here: no toast and no
								// message.
								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									msg.what = MSG_ACTIVITY_513;
									msg.obj = JsonUtil.parsePage(
											new Gson().toJson(entity
													.getData()),
											CommentPageBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获得所有活动列表
		 */
		public void getAllListPage(final Handler handler, int page) {

			String url = AppConstants.URL_GET_ALL_LIST_PAGE;
			Map<String, Object> map = new HashMap<>();
			map.put("toPage", page);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									// The full list reply is delivered as what 514, parsed with
									// parsePage.
									msg.what = 514;
									msg.obj = JsonUtil.parsePage(
											new Gson().toJson(entity
													.getData()),
											getAllListPageBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 修改某活动状态
		 */
		public void updateActiveState(final Handler handler, int state,
									  final int activeId) {

			String url = AppConstants.URL_UPDATE_ACTIVE_STATE;
			Map<String, Object> map = new HashMap<>();
			map.put("state", state);
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {

									if (handler != null) {
										// The handler sees only success, through MSG_ACTIVITY_517.
										// The state value is sent unchecked under the key state.
										handler.sendEmptyMessage(MSG_ACTIVITY_517);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 添加评论
		 */
		public void addComment(final Handler handler, int activeId,
							   String content, int type, int parentId) {

			String url = AppConstants.URL_ADD_COMMENT;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			map.put("content", content);
			map.put("type", type);
			// A parentId of 0 or less is left out of the request entirely, so the server sees no
			// parentId key rather than a zero.
			if (parentId > 0) {
				map.put("parentId", parentId);
			}
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									// Success sends 518 with no toast. Failure shows only the
									// server message.
									if (handler != null) {
										handler.sendEmptyMessage(518);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, true, "");

		}

	}

}
