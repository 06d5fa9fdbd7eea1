/*
 * Creates Retrofit proxies for the app's API interfaces from one shared Retrofit instance and
 * keeps each proxy after its first request. Every getter follows one pattern: check its field,
 * build the proxy through createService when it is null, then return the cached one. A getter's
 * return type, not its name, tells which interface it serves; getGoodsService, for example,
 * returns FriendsApi. Each interface has its own field, so AuthApi and AuthsApi are separate
 * proxies.
 */
package com.tool.net;

import com.tool.api.ActiveApi;
import com.tool.api.AuthApi;
import com.tool.api.AuthsApi;
import com.tool.api.BankApi;
import com.tool.api.CommonApi;
import com.tool.api.ComplainApi;
import com.tool.api.CourseApi;
import com.tool.api.ExamApi;
import com.tool.api.FileDownloadApi;
import com.tool.api.ForumApi;
import com.tool.api.FriendsApi;
import com.tool.api.IncomeApi;
import com.tool.api.IntegralApi;
import com.tool.api.LoginApi;
import com.tool.api.MessageApi;
import com.tool.api.RecruitApi;
import com.tool.api.SceneApi;
import com.tool.api.SettingApi;
import com.tool.api.StatisticsApi;
import com.tool.api.TrendApi;
import com.tool.api.UserApi;
import com.tool.api.VipApi;

import retrofit2.Retrofit;

public class ServiceFactory {
  /**
   * Set once by the constructor; every proxy shares its client, converters and base URL.
   */
  private Retrofit retrofit;

  public ServiceFactory(Retrofit retrofit) {
    this.retrofit = retrofit;
  }

  private FriendsApi goodsService;

  /**
   * Builds the FriendsApi proxy on first call; later calls return the same object.
   */
  public FriendsApi getGoodsService() {
    if (goodsService == null) {
      goodsService = createService(FriendsApi.class);
    }

    return goodsService;
  }

  private TrendApi accountService;

  public TrendApi getAccountService() {
    if (accountService == null) {
      accountService = createService(TrendApi.class);
    }

    return accountService;
  }



  private LoginApi bannerService;

  /**
   * Lazily builds and caches the LoginApi proxy.
   */
  public LoginApi getBannerService() {
    if (bannerService == null) {
      bannerService = createService(LoginApi.class);
    }

    return bannerService;
  }

  private RecruitApi categoryService;

  public RecruitApi getCategoryService() {
    if (categoryService == null) {
      categoryService = createService(RecruitApi.class);
    }

    return categoryService;
  }

  private UserApi commentService;

  public UserApi getCommentService() {
    if (commentService == null) {
      commentService = createService(UserApi.class);
    }

    return commentService;
  }

  private CourseApi dynamicService;

  public CourseApi getDynamicService() {
    if (dynamicService == null) {
      dynamicService = createService(CourseApi.class);
    }

    return dynamicService;
  }

  private BankApi uploadService;

  /**
   * Lazily builds and caches the BankApi proxy.
   */
  public BankApi getUploadService() {
    if (uploadService == null) {
      uploadService = createService(BankApi.class);
    }

    return uploadService;
  }
  private IncomeApi homeService;

  public IncomeApi getHomeService() {
    if (homeService == null) {
      homeService = createService(IncomeApi.class);
    }

    return homeService;
  }
  private AuthsApi messageService;

  /**
   * AuthsApi proxy, kept apart from the AuthApi one in paymentService.
   */
  public AuthsApi getMessageService() {
    if (messageService == null) {
      messageService = createService(AuthsApi.class);
    }

    return messageService;
  }
  private ActiveApi orderService;

  public ActiveApi getOrderService() {
    if (orderService == null) {
      orderService = createService(ActiveApi.class);
    }

    return orderService;
  }


  private AuthApi paymentService;
  /**
   * AuthApi proxy, kept apart from the AuthsApi one in messageService.
   */
  public AuthApi getPaymentService() {
    if (paymentService == null) {
      paymentService = createService(AuthApi.class);
    }

    return paymentService;
  }

  private ComplainApi questionService;

  public ComplainApi getQuestionService() {
    if (questionService == null) {
      questionService = createService(ComplainApi.class);
    }

    return questionService;
  }
  private ForumApi searchService;

  public ForumApi getSearchService() {
    if (searchService == null) {
      searchService = createService(ForumApi.class);
    }

    return searchService;
  }
  private IntegralApi userService;

  /**
   * Lazily builds and caches the IntegralApi proxy.
   */
  public IntegralApi getUserService() {
    if (userService == null) {
      userService = createService(IntegralApi.class);
    }

    return userService;
  }

  private MessageApi ticketService;

  public MessageApi getTicketService() {
    if (ticketService == null) {
      ticketService = createService(MessageApi.class);
    }

    return ticketService;
  }
  private SettingApi walletService;

  public SettingApi getWalletService() {
    if (walletService == null) {
      walletService = createService(SettingApi.class);
    }

    return walletService;
  }
  private CommonApi couponService;

  public CommonApi getCouponService() {
    if (couponService == null) {
      couponService = createService(CommonApi.class);
    }

    return couponService;
  }

  private StatisticsApi addressService;

  public StatisticsApi getAddressService() {
    if (addressService == null) {
      addressService = createService(StatisticsApi.class);
    }

    return addressService;
  }


  private SceneApi shopService;

  public SceneApi getShopService() {
    if (shopService == null) {
      shopService = createService(SceneApi.class);
    }

    return shopService;
  }

  private FileDownloadApi feedbackService;

  /**
   * Lazily builds and caches the FileDownloadApi proxy.
   */
  public FileDownloadApi getFeedbackService() {
    if (feedbackService == null) {
      feedbackService = createService(FileDownloadApi.class);
    }

    return feedbackService;
  }


  private ExamApi followService;

  public ExamApi getFollowService() {
    if (followService == null) {
      followService = createService(ExamApi.class);
    }

    return followService;
  }
  private VipApi settingService;

  /**
   * Lazily builds and caches the VipApi proxy.
   */
  public VipApi getSettingService() {
    if (settingService == null) {
      settingService = createService(VipApi.class);
    }

    return settingService;
  }

  /**
   * Retrofit.create returns a dynamic proxy whose annotated methods become HTTP calls; it throws
   * IllegalArgumentException when given a class that is not an interface.
   */
  private <T> T createService(Class<T> serviceClass) {
    return retrofit.create(serviceClass);
  }

}
