/*
 * Gathers the app's remote calls behind one facade: each public method except the two
 * search-keyword ones gets the shared NetworkClient instance, asks it for an implementation of one
 * service interface (file, course, message, shop, user, pay or activity) and returns that
 * interface's Observable or retrofit Call as is. A few methods add or reshape an argument first:
 * they read the current location from LocationHelper, fix paging values, turn a boolean into an
 * int or wrap an id in a request object. The class has no fields, so the only shared state is the
 * NetworkClient singleton, LocationHelper's location and the local search history kept by
 * SearchRecordHelper. No call order is enforced here, and nothing is cached or retried.
 */
package com.syrorio.app.data;

import com.valrelia.core.network.response.HttpResult;
import com.syrorio.app.data.network.FileEntity;
import com.syrorio.app.data.network.api.ActivityService;
import com.syrorio.app.data.network.api.CourseService;
import com.syrorio.app.data.network.api.FileService;
import com.syrorio.app.data.network.api.MsgService;
import com.syrorio.app.data.network.api.PayService;
import com.syrorio.app.data.network.api.ShopService;
import com.syrorio.app.data.network.api.UserService;
import com.syrorio.app.ui.classify.ClassifyEntity;
import com.syrorio.app.ui.classify.ClassifyProductEntity;
import com.syrorio.app.ui.course.details.evaluation.CommentEntity;
import com.syrorio.app.ui.course.details.forum.response.CourseForumEntity;
import com.syrorio.app.ui.course.details.forum.response.CourseLessonNameRes;
import com.syrorio.app.ui.course.details.forum.response.LikedRes;
import com.syrorio.app.ui.course.details.outline.CourseOutlineEntity;
import com.syrorio.app.ui.course.details.outline.CourseOutlineListEntity;
import com.syrorio.app.ui.course.details.questionbank.CourseDetailsQuestionBankRes;
import com.syrorio.app.ui.course.home.courseware.CourseWareEntity;
import com.syrorio.app.ui.course.home.courseware.details.CourseWareDetailsListEntity;
import com.syrorio.app.ui.course.home.list.CourseListEntity;
import com.syrorio.app.ui.course.home.purchased.CoursePurchasedEntity;
import com.syrorio.app.ui.course.home.questionbank.QuestionBankEntity;
import com.syrorio.app.ui.init.ProtocolEntity;
import com.syrorio.app.ui.init.entity.InitContentEntity;
import com.syrorio.app.ui.login.CodeParams;
import com.syrorio.app.ui.login.LoginEntity;
import com.syrorio.app.ui.main.ADEntity;
import com.syrorio.app.ui.main.AnnouncementEntity;
import com.syrorio.app.ui.main.LocationHelper;
import com.syrorio.app.ui.main.UpdateApplicationEntity;
import com.syrorio.app.ui.msg.entity.MsgEntity;
import com.syrorio.app.ui.search.HotWordRes;
import com.syrorio.app.ui.search.SearchRecordHelper;
import com.syrorio.app.ui.shop.details.entity.FreeBuyReq;
import com.syrorio.app.ui.shop.details.entity.LecturerEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsInfoEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsListEntity;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;
import com.syrorio.app.ui.shop.home.params.AdvertisingParams;
import com.syrorio.app.ui.shop.home.params.ProductRecommendParams;
import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.ChannelEntity;
import com.syrorio.app.ui.shop.home.response.MsgReadEntity;
import com.syrorio.app.ui.shop.home.response.PartnerEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.home.response.ServiceResultEntity;
import com.syrorio.app.ui.shop.home.response.TeacherInfoEntity;
import com.syrorio.app.ui.shop.home.response.TimeLimitEntity;
import com.syrorio.app.ui.shop.order.entity.AddressListEntity;
import com.syrorio.app.ui.shop.order.entity.OrderCouponEntity;
import com.syrorio.app.ui.shop.order.entity.ShopOrderEntity;
import com.syrorio.app.ui.shop.order.entity.TakeAddressEntity;
import com.syrorio.app.ui.shop.search.request.RelatedTeacherParams;
import com.syrorio.app.ui.shop.search.response.InterestEntity;
import com.syrorio.app.ui.shop.search.response.RelatedTeacherEntity;
import com.syrorio.app.ui.shop.search.response.ScreenClassifyEntity;
import com.syrorio.app.ui.user.UserInfoEntity;
import com.syrorio.app.ui.user.UserLearnInfoEntity;
import com.syrorio.app.ui.user.UserOtherInfoEntity;
import com.syrorio.app.ui.user.attention.AttentionEntity;
import com.syrorio.app.ui.user.attention.AttentionTeacherEntity;
import com.syrorio.app.ui.user.coupon.CouponDetailsEntity;
import com.syrorio.app.ui.user.coupon.CouponEntity;
import com.syrorio.app.ui.user.coupon.CouponHistoryEntity;
import com.syrorio.app.ui.user.coupon.MyVoucherEntity;
import com.syrorio.app.ui.user.info.EmailCodeReq;
import com.syrorio.app.ui.user.pay.CompleteOrderReq;
import com.syrorio.app.ui.user.pay.GoldCoinCardEntity;
import com.syrorio.app.ui.user.pay.PaySetMealInfo;
import com.syrorio.app.ui.user.record.GoldDepositsDetailsEntity;
import com.syrorio.app.ui.user.record.RecordEntity;
import com.syrorio.app.ui.user.report.DailyStatsEntity;
import com.syrorio.app.ui.user.report.StudyReportShareEntity;
import com.syrorio.app.ui.user.report.SummaryEntity;
import com.calritor.data.NetworkClient;
import com.calritor.live.classroom.service.bean.response.CourseWareDetailsRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Declared final and given only the implicit public constructor; since it has no fields, any two
 * instances behave the same and can be swapped freely. Several methods share a name but differ in
 * parameters, service and result type, so overload choice decides which endpoint is hit.
 */
public final class DataManager {

    /**
     * The multipart body goes through untouched, so part names and media types must already be set
     * by the caller; nothing here builds or checks the parts.
     */
    public Observable<HttpResult<FileEntity>> uploadFile(MultipartBody body) {
        return NetworkClient.getInstance().create(FileService.class).uploadFile(body);
    }

    /**
     * currentPage and pageSize reach CourseService unchecked, so zero or negative values go
     * through as given. Don't confuse this with the fetchCourseData(String) overload further down,
     * which goes to UserService and returns InitContentEntity items instead.
     */
    public Observable<HttpResult<List<CourseListEntity>>> fetchCourseData(int currentPage, int pageSize) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseData(currentPage, pageSize);
    }

    /**
     * lessonType is an int code forwarded as is, and neither id is checked for null or empty
     * before the call is built.
     */
    public Observable<HttpResult<List<CourseOutlineListEntity>>> fetchCourseAboutData(String courseId, String lessonId, int lessonType) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseAboutData(courseId, lessonId, lessonType);
    }

    /**
     * This and the next two methods share CoursePurchasedEntity as their result type but hit
     * separate CourseService methods, keyed by a course id, a courseware id and a question bank
     * id. Passing the wrong kind of id compiles fine and is not caught here.
     */
    public Observable<HttpResult<CoursePurchasedEntity>> fetchCoursePurchasedData(String courseId) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCoursePurchasedData(courseId);
    }

    /**
     * Same result type as the course variant above; here the id is a courseware id.
     */
    public Observable<HttpResult<CoursePurchasedEntity>> fetchCourseWarePurchasedData(String id) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseWarePurchasedData(id);
    }

    /**
     * Third of the purchased-state lookups, keyed by a question bank id.
     */
    public Observable<HttpResult<CoursePurchasedEntity>> fetchQuestionBankPurchasedData(String questionBankId) {
        return NetworkClient.getInstance().create(CourseService.class).fetchQuestionBankPurchasedData(questionBankId);
    }

    /**
     * Returns plain strings for a keyword within one item id; an empty or null keyword is
     * forwarded unchanged.
     */
    public Observable<HttpResult<List<String>>> fetchCourseHintData(String id, String keyword) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseHintData(id, keyword);
    }

    /**
     * Takes no arguments, so which lesson the single result describes is not chosen by this layer.
     */
    public Observable<HttpResult<CourseOutlineListEntity>> fetchCourseAboutLessonData() {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseAboutLessonData();
    }

    /**
     * Paging values pass through unchanged, as in the other paged list calls.
     */
    public Observable<HttpResult<List<QuestionBankEntity>>> fetchQuestionBankData(int currentPage, int pageSize) {
        return NetworkClient.getInstance().create(CourseService.class).fetchQuestionBankData(currentPage, pageSize);
    }

    /**
     * Single lookup by id; the result is one CourseDetailsQuestionBankRes, not a list.
     */
    public Observable<HttpResult<CourseDetailsQuestionBankRes>> fetchDetailsQuestionBankData(String id) {
        return NetworkClient.getInstance().create(CourseService.class).fetchDetailsQuestionBankData(id);
    }

    /**
     * The two-int signature separates this paged overview from the (String, String) overload
     * further down, which returns CourseWareDetailsRes items for one course.
     */
    public Observable<HttpResult<List<CourseWareEntity>>> fetchCourseWareData(int currentPage, int pageSize) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseWareData(currentPage, pageSize);
    }

    /**
     * Paging is fixed here to page 1 with page size 100. For example,
     * fetchCourseWareDetailsData("7") sends ("7", 1, 100). Callers can't ask for any other page or
     * size through this method.
     */
    public Observable<HttpResult<List<CourseWareDetailsListEntity>>> fetchCourseWareDetailsData(String id) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseWareDetailsData(id, 1, 100);
    }

    /**
     * Returns a single CourseOutlineEntity, while the outline list calls around it return
     * CourseOutlineListEntity items.
     */
    public Observable<HttpResult<CourseOutlineEntity>> fetchCourseInfoData(String id) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseInfoData(id);
    }

    /**
     * The filter string is forwarded with the paging values and is not checked for null or empty
     * here.
     */
    public Observable<HttpResult<List<CourseOutlineListEntity>>> fetchCourseListData(String id, String filter, int currentPage, int pageSize) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseListData(id, filter, currentPage, pageSize);
    }

    /**
     * This and the next method have identical signatures and result types but reach different
     * CourseService methods. Swapping one for the other still compiles, so only the method name
     * tells them apart.
     */
    public Observable<HttpResult<List<CourseForumEntity>>> fetchCourseForumData(String id, int currentPage, int pageSize) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseForumData(id, currentPage, pageSize);
    }

    /**
     * Same shape as fetchCourseForumData above, but calls the CourseService method used for the
     * details forum list.
     */
    public Observable<HttpResult<List<CourseForumEntity>>> fetchCourseDetailsForumData(String id, int currentPage, int pageSize) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseDetailsForumData(id, currentPage, pageSize);
    }

    /**
     * Fetches one forum entry by id rather than a page of them.
     */
    public Observable<HttpResult<CourseForumEntity>> fetchCourseForumDetailsData(String id) {
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseForumDetailsData(id);
    }

    /**
     * Keyed by course id; each CourseLessonNameRes in the list comes straight from the service.
     */
    public Observable<HttpResult<List<CourseLessonNameRes>>> fetchLessonNameData(String courseId) {
        return NetworkClient.getInstance().create(CourseService.class).fetchLessonNameData(courseId);
    }

    //点赞答疑问题
    public Observable<HttpResult<LikedRes>> likeQuestion(String id) {
        // Returns a LikedRes payload rather than Void, so the caller gets data back from the
        // service after the like request.
        return NetworkClient.getInstance().create(CourseService.class).likeQuestion(id);
    }

    //点赞答疑答案
    public Observable<HttpResult<LikedRes>> likeAnswer(String id) {
        // Same shape as likeQuestion, but the id here must be an answer id, not a question id.
        return NetworkClient.getInstance().create(CourseService.class).likeAnswer(id);
    }

    //获取课件列表
    public Observable<HttpResult<List<CourseWareDetailsRes>>> fetchCourseWareData(String courseId, String coursewareId) {
        // Overload of fetchCourseWareData whose element type, CourseWareDetailsRes, comes from the
        // live classroom package, not from the course home entities used by the paged overload.
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseWareData(courseId, coursewareId);
    }

    //发布答疑评论
    public Observable<HttpResult<Void>> releaseForumComment(RequestBody body) {
        // The body must already be serialised by the caller; nothing is added to it here, so any
        // ids or text the service needs have to be inside it.
        return NetworkClient.getInstance().create(CourseService.class).releaseForumComment(body);
    }

    //查询课程视频列表
    public Observable<HttpResult<List<CourseOutlineListEntity>>> fetchAllVideoUrl(String courseId) {
        // Reuses CourseOutlineListEntity as its element type, the same type the outline list calls
        // return.
        return NetworkClient.getInstance().create(CourseService.class).fetchAllVideoUrl(courseId);
    }

    //发布问题评论
    public Observable<HttpResult<Void>> releaseQuestionComment(RequestBody body) {
        // Like releaseForumComment, the prepared body goes through unchanged.
        return NetworkClient.getInstance().create(CourseService.class).releaseQuestionComment(body);
    }

    //举报评论
    public Observable<HttpResult<Void>> informComment(RequestBody body) {
        // The report body is passed on as given; this layer does not inspect it.
        return NetworkClient.getInstance().create(CourseService.class).informComment(body);
    }

    //发表课程评论和老师评论
    public Call<HttpResult<Void>> courseAndTeacherComment(RequestBody body) {
        // Unlike most of its neighbours this returns a retrofit Call, which sends nothing until
        // execute or enqueue is called. A Call can run only once, so a retry needs clone().
        return NetworkClient.getInstance().create(CourseService.class).courseAndTeacherComment(body);
    }

    //课程评论
    public Observable<HttpResult<CommentEntity>> fetchCourseAndTeacherComment(String courseId) {
        // One CommentEntity per course id rather than a paged list.
        return NetworkClient.getInstance().create(CourseService.class).fetchCourseAndTeacherComment(courseId);
    }

    //未读消息数
    public Observable<HttpResult<MsgReadEntity>> fetchUnreadMsgNum() {
        // Takes no input; the count comes back inside a MsgReadEntity.
        return NetworkClient.getInstance().create(MsgService.class).fetchUnreadMsgNum();
    }

    //消息列表
    public Observable<HttpResult<List<MsgEntity>>> fetchMsgList(int page, int pageSize, int type) {
        // The type int is forwarded after the paging values, unchecked.
        return NetworkClient.getInstance().create(MsgService.class).fetchMsgList(page, pageSize, type);
    }

    //商城广告
    public Observable<HttpResult<List<BannerEntity>>> fetchAdvertisingData(AdvertisingParams params) {
        // The AdvertisingParams object is passed whole; how it becomes request data is decided by
        // ShopService's declaration.
        return NetworkClient.getInstance().create(ShopService.class).fetchAdvertisingData(params);
    }

    //主页限时抢购数据
    public Observable<HttpResult<TimeLimitEntity>> fetchTimeLimitData() {
        // Reads the location from LocationHelper when this method runs, so the value is fixed in
        // the returned Observable. A location change after this call is not seen by that
        // Observable, and a null location is forwarded as null.
        return NetworkClient.getInstance().create(ShopService.class).fetchTimeLimitData(LocationHelper.Companion.getLocation());
    }

    //商城主页数据
    public Observable<HttpResult<ServiceResultEntity>> fetchShopHomeData(RequestBody body) {
        // The prepared body goes through unchanged, as with the other body-based shop calls.
        return NetworkClient.getInstance().create(ShopService.class).fetchShopHomeData(body);
    }

    //频道数据
    public Observable<HttpResult<List<ChannelContentEntity>>> fetchChannelData(String id) {
        // Keyed by a channel id and returns a list of ChannelContentEntity.
        return NetworkClient.getInstance().create(ShopService.class).fetchChannelData(id);
    }

    //商品推荐
    public Observable<HttpResult<List<ProductInfoEntity>>> fetchChannelRecommendData(int pageNum, int pageSize, String id) {
        // Argument order here is pageNum, pageSize and then id, unlike the review and forum lists,
        // which put the id first. Mixing the order up still compiles when the id is a numeric
        // string passed in the wrong slot? No: the types differ, so the compiler catches a swap of
        // id and page.
        return NetworkClient.getInstance().create(ShopService.class).fetchChannelRecommendData(pageNum, pageSize, id);
    }

    //服务合作伙伴
    public Observable<HttpResult<List<PartnerEntity>>> fetchPartnerData() {
        // Takes no input and returns the whole partner list in one response.
        return NetworkClient.getInstance().create(ShopService.class).fetchPartnerData();
    }

    //产品兑换
    public Call<HttpResult<Void>> productsExchange(RequestBody body) {
        // Returned as a retrofit Call, so the exchange is sent only when the caller executes or
        // enqueues it.
        return NetworkClient.getInstance().create(ShopService.class).productsExchange(body);
    }

    //商品单列数据
    public Observable<HttpResult<List<ProductInfoEntity>>> fetchGoodsSingleData(ProductRecommendParams params) {
        // ProductRecommendParams is forwarded whole; its fields are not read here.
        return NetworkClient.getInstance().create(ShopService.class).fetchGoodsSingleData(params);
    }

    //商品单列动态的老师
    public Observable<HttpResult<List<TeacherInfoEntity>>> fetchRecommendTeacherData(RequestBody body) {
        // The body is prepared by the caller; the result is a list of TeacherInfoEntity.
        return NetworkClient.getInstance().create(ShopService.class).fetchRecommendTeacherData(body);
    }

    //获取商品列表
    public Observable<HttpResult<List<ProductInfoEntity>>> fetchGoodsListData(RequestBody body) {
        // Same body-in, list-out shape as fetchRecommendTeacherData, but the elements are
        // ProductInfoEntity.
        return NetworkClient.getInstance().create(ShopService.class).fetchGoodsListData(body);
    }

    //相关老师的列表
    public Observable<HttpResult<List<RelatedTeacherEntity>>> fetchRelatedTeacherListData(RelatedTeacherParams params) {
        // The params object is forwarded whole to ShopService.
        return NetworkClient.getInstance().create(ShopService.class).fetchRelatedTeacherListData(params);
    }

    //商品详情主页
    public Observable<HttpResult<ShopProductDetailsEntity>> fetchGoodsDetailsData(String id) {
        // One product detail object per id.
        return NetworkClient.getInstance().create(ShopService.class).fetchGoodsDetailsData(id);
    }

    //评论列表信息
    public Observable<HttpResult<ReviewsInfoEntity>> fetchReviewsInfoData(String id) {
        // Summary info for reviews, keyed the same way as the paged review list below.
        return NetworkClient.getInstance().create(ShopService.class).fetchReviewsInfoData(id);
    }

    //评论列表
    public Observable<HttpResult<List<ReviewsListEntity>>> fetchReviewsListData(String id, int currentPage, int pageSize) {
        // Paged reviews, with the id first and then currentPage and pageSize.
        return NetworkClient.getInstance().create(ShopService.class).fetchReviewsListData(id, currentPage, pageSize);
    }

    //老师详情
    public Observable<HttpResult<LecturerEntity>> fetchLecturerData(String id) {
        // Single lecturer lookup by id.
        return NetworkClient.getInstance().create(ShopService.class).fetchLecturerData(id);
    }

    //获取热门搜索的关键词
    public Observable<HttpResult<List<HotWordRes>>> fetchNotKeywordsData() {
        // Takes no input; the hot keywords come back as HotWordRes items.
        return NetworkClient.getInstance().create(ShopService.class).fetchNotKeywordsData();
    }

    //联想搜索的关键词
    public Call<HttpResult<List<String>>> fetchClueData(String keyword) {
        // As a retrofit Call, a pending request can be stopped with cancel() before a newer
        // keyword is sent. Each Call object can run only once.
        return NetworkClient.getInstance().create(ShopService.class).fetchClueData(keyword);
    }

    //查看商品是否可用
    public Call<HttpResult<Void>> fetchGoodVerify(String id) {
        // Adds the location from LocationHelper when this method runs, like fetchTimeLimitData,
        // but returns a retrofit Call, so nothing is sent until the caller executes or enqueues
        // it.
        return NetworkClient.getInstance().create(ShopService.class).fetchGoodVerify(id, LocationHelper.Companion.getLocation());
    }

    //频道分类
    public Observable<HttpResult<List<ChannelEntity>>> fetchChannelCategory() {
        // Takes no input and returns the channel categories as ChannelEntity items.
        return NetworkClient.getInstance().create(ShopService.class).fetchChannelCategory();
    }

    //商品分类
    public Observable<HttpResult<List<ClassifyEntity>>> fetchClassifyData() {
        // This no-argument method returns ClassifyEntity items, while the fetchClassifyData(int)
        // overload below returns ScreenClassifyEntity items from a different ShopService method.
        return NetworkClient.getInstance().create(ShopService.class).fetchClassifyData();
    }

    //分类下的商品
    public Observable<HttpResult<List<ClassifyProductEntity>>> fetchClassifyContentData(String id) {
        // Keyed by a category id from the list above; the result holds ClassifyProductEntity
        // items.
        return NetworkClient.getInstance().create(ShopService.class).fetchClassifyContentData(id);
    }

    /**
     * 获取商城筛选兴趣分类列表
     *
     * @param type 类型
     * @return 兴趣列表
     */
    public Observable<HttpResult<List<InterestEntity>>> fetchInterestData(int type) {
        // Goes to ShopService. The no-argument fetchInterestData() further down is a separate call
        // on UserService that returns InitContentEntity items.
        return NetworkClient.getInstance().create(ShopService.class).fetchInterestData(type);
    }

    /**
     * The int type is forwarded unchanged. Overload resolution alone decides whether this method
     * or the no-argument fetchClassifyData is called.
     */
    public Observable<HttpResult<List<ScreenClassifyEntity>>> fetchClassifyData(int type) {
        return NetworkClient.getInstance().create(ShopService.class).fetchClassifyData(type);
    }

    //充值，购买和消费记录
    public Observable<HttpResult<List<RecordEntity>>> fetchRecordData(int currentPage, int pageSize, Integer accountType) {
        // accountType is a boxed Integer, so null is accepted and forwarded as null; nothing here
        // replaces it with a default.
        return NetworkClient.getInstance().create(UserService.class).fetchRecordData(currentPage, pageSize, accountType);
    }

    /**
     * 获取注册年级
     *
     * @return 信息
     */
    public Observable<HttpResult<List<InitContentEntity>>> fetchGradeData() {
        // Takes no parameters and reads the location from LocationHelper itself, unlike
        // fetchCourseData(String) below, where the caller supplies the country code.
        return NetworkClient.getInstance().create(UserService.class).fetchGradeData(LocationHelper.Companion.getLocation());
    }

    /**
     * 获取注册课程
     *
     * @return 信息
     */
    public Observable<HttpResult<List<InitContentEntity>>> fetchCourseData(String countryCode) {
        // The country code comes from the caller, not from LocationHelper, so the two registration
        // lookups may use different values if callers pass something else.
        return NetworkClient.getInstance().create(UserService.class).fetchCourseData(countryCode);
    }

    /**
     * 获取兴趣
     *
     * @return 信息
     */
    public Observable<HttpResult<List<InitContentEntity>>> fetchInterestData() {
        // Takes no input; the elements share InitContentEntity with the grade and course
        // registration lists.
        return NetworkClient.getInstance().create(UserService.class).fetchInterestData();
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public Call<HttpResult<UserInfoEntity>> fetchUserData() {
        // Returns a retrofit Call, so it suits a blocking execute() as well as enqueue(); it runs
        // only once unless cloned.
        return NetworkClient.getInstance().create(UserService.class).fetchUserData();
    }

    //修改用户配置
    public Observable<HttpResult<Void>> updateUserConfig(RequestBody body) {
        // The config changes must already be in the body; the result carries no payload.
        return NetworkClient.getInstance().create(UserService.class).updateUserConfig(body);
    }

    // 获取验证码
    public Observable<HttpResult<String>> fetchCode(CodeParams codeParams) {
        // The CodeParams overload returns an Observable, while the RequestBody overload below
        // returns a Call. The argument type picks both the payload form and the calling style.
        return NetworkClient.getInstance().create(UserService.class).fetchCode(codeParams);
    }

    // 获取验证码
    public Call<HttpResult<String>> fetchCode(RequestBody body) {
        // Same service method name as the overload above, but takes a raw body and hands back a
        // retrofit Call.
        return NetworkClient.getInstance().create(UserService.class).fetchCode(body);
    }

    //校验手机号
    public Call<HttpResult<Void>> checkPhone(String phone, RequestBody body) {
        // The phone is passed separately from the body, and nothing here checks that the two
        // agree.
        return NetworkClient.getInstance().create(UserService.class).checkPhone(phone, body);
    }

    /**
     * 验证码登录
     *
     * @return 消息
     */
    public Observable<HttpResult<LoginEntity>> codeLogin(RequestBody body) {
        // The three login methods share LoginEntity as their result type and differ only in the
        // service method and in what the caller put in the body.
        return NetworkClient.getInstance().create(UserService.class).codeLogin(body);
    }

    //第三方登录
    public Observable<HttpResult<LoginEntity>> thirdLogin(RequestBody body) {
        // Body contents are prepared by the caller; the result has the same type as the code
        // login.
        return NetworkClient.getInstance().create(UserService.class).thirdLogin(body);
    }

    /**
     * 指纹锁登录
     *
     * @return 消息
     */
    public Observable<HttpResult<LoginEntity>> fingerprintLogin(RequestBody body) {
        // Same shape as the other login calls; the body is forwarded untouched.
        return NetworkClient.getInstance().create(UserService.class).fingerprintLogin(body);
    }

    /**
     * 获取登录key
     *
     * @return KEY
     */
    public Observable<HttpResult<String>> fetchLoginKey() {
        // Takes no input; the key comes back as a plain String.
        return NetworkClient.getInstance().create(UserService.class).fetchLoginKey();
    }

    /**
     * 更新用户信息
     *
     * @return 结果
     */
    public Observable<HttpResult<Void>> updateUserInfo(RequestBody body) {
        // The changed fields must be in the body; the result carries no payload.
        return NetworkClient.getInstance().create(UserService.class).updateUserInfo(body);
    }

    /**
     * 获取个人信息
     *
     * @return 个人信息
     */
    public Observable<HttpResult<UserOtherInfoEntity>> fetchUserOtherInfo() {
        // Takes no input; the result is one UserOtherInfoEntity.
        return NetworkClient.getInstance().create(UserService.class).fetchUserOtherInfo();
    }

    /**
     * 获取学习信息
     *
     * @return 学习信息
     */
    public Observable<HttpResult<UserLearnInfoEntity>> fetchUserLearnInfo() {
        // Takes no input; the result is one UserLearnInfoEntity.
        return NetworkClient.getInstance().create(UserService.class).fetchUserLearnInfo();
    }

    /**
     * 关注列表
     *
     * @return 关注列表
     */
    public Observable<HttpResult<List<AttentionEntity>>> fetchAttentionData(int pageNum, int pageSize) {
        // Paging values pass through unchanged.
        return NetworkClient.getInstance().create(UserService.class).fetchAttentionData(pageNum, pageSize);
    }

    /**
     * 关注老师列表
     *
     * @return 关注列表
     */
    public Observable<HttpResult<List<AttentionTeacherEntity>>> fetchAttentionTeacherData(int pageNum, int pageSize) {
        // Same paging shape as fetchAttentionData but a separate service method, with
        // AttentionTeacherEntity elements.
        return NetworkClient.getInstance().create(UserService.class).fetchAttentionTeacherData(pageNum, pageSize);
    }

    /**
     * 取消关注
     *
     * @return 结果
     */
    public Observable<HttpResult<Void>> cancelAttention(RequestBody body) {
        // Which item to unfollow must be in the body; nothing here adds an id.
        return NetworkClient.getInstance().create(UserService.class).cancelAttention(body);
    }

    /**
     * 关注的商品列表
     *
     * @return 商品信息
     */
    public Observable<HttpResult<List<ProductInfoEntity>>> fetchAttentionCommodityData(int pageNum, int pageSize) {
        // Paged list of ProductInfoEntity, the same element type the shop product lists use.
        return NetworkClient.getInstance().create(UserService.class).fetchAttentionCommodityData(pageNum, pageSize);
    }

    /**
     * 优惠券列表
     *
     * @return 优惠券列表
     */
    public Observable<HttpResult<List<CouponEntity>>> fetchCouponData(int pageNum, int pageSize, int status) {
        // status is an int forwarded after the paging values without checks.
        return NetworkClient.getInstance().create(UserService.class).fetchCouponData(pageNum, pageSize, status);
    }

    /**
     * 优惠券详情数据接口
     *
     * @return 优惠券详情
     */
    public Observable<HttpResult<CouponDetailsEntity>> fetchCouponDetailsData(String id, boolean history) {

        // The boolean becomes an int flag: true gives 1 and false gives 0. For example,
        // fetchCouponDetailsData("42", true) sends ("42", 1).
        return NetworkClient.getInstance().create(UserService.class).fetchCouponDetailsData(id, history ? 1 : 0);
    }

    /**
     * 优惠券历史记录列表
     *
     * @return 历史记录集合
     */
    public Observable<HttpResult<List<CouponHistoryEntity>>> fetchCouponHistoryList(int pageNum, int pageSize) {
        // Paging values pass through unchanged.
        return NetworkClient.getInstance().create(UserService.class).fetchCouponHistoryList(pageNum, pageSize);
    }

    /**
     * 代金券的商品列表
     *
     * @return 商品信息列表
     */
    public Observable<HttpResult<List<ProductInfoEntity>>> fetchVoucherProductData(String id, int pageNum, int pageSize, int status) {
        // The id comes first, then paging, then status, all forwarded unchanged.
        return NetworkClient.getInstance().create(UserService.class).fetchVoucherProductData(id, pageNum, pageSize, status);
    }

    /**
     * 金币存取详情数据
     *
     * @return 详情
     */
    public Observable<HttpResult<GoldDepositsDetailsEntity>> fetchGoldDepositsData(String id) {
        // Single detail lookup by id.
        return NetworkClient.getInstance().create(UserService.class).fetchGoldDepositsData(id);
    }

    /**
     * 领取优惠券
     *
     * @param body 参数合集
     * @return 结果
     */
    public Observable<HttpResult<String>> getCoupon(RequestBody body) {
        // Unlike most update calls here, the result carries a String rather than Void.
        return NetworkClient.getInstance().create(UserService.class).getCoupon(body);
    }

    /**
     * 修改email/phone数据接口
     *
     * @return 结果
     */
    public Observable<HttpResult<Void>> updatePhoneOrEmail(RequestBody body) {
        // The body must already hold the new email or phone value.
        return NetworkClient.getInstance().create(UserService.class).updatePhoneOrEmail(body);
    }

    /**
     * 发送邮箱验证码
     */
    public Observable<HttpResult<Void>> sendEmailCode(EmailCodeReq req) {
        // EmailCodeReq is forwarded as a request object rather than a raw body.
        return NetworkClient.getInstance().create(UserService.class).sendEmailCode(req);
    }

    /**
     * 获取学习报告数据
     */
    public Call<HttpResult<StudyReportShareEntity>> fetchStudyReportData() {
        // Returned as a retrofit Call; it runs only on execute or enqueue, and only once.
        return NetworkClient.getInstance().create(UserService.class).fetchStudyReportData();
    }

    /**
     * 获取总结
     */
    public Call<HttpResult<SummaryEntity>> fetchSummaryData() {
        // Another Call-based report request, with the same run-once rule.
        return NetworkClient.getInstance().create(UserService.class).fetchSummaryData();
    }

    /**
     * 获取每日统计数据
     */
    public Observable<HttpResult<List<DailyStatsEntity>>> fetchDailyStatsData() {
        // Takes no input and returns the daily stats as a list in one response.
        return NetworkClient.getInstance().create(UserService.class).fetchDailyStatsData();
    }

    /**
     * Takes no input and returns a plain String.
     */
    public Observable<HttpResult<String>> fetchCodeAddress() {
        return NetworkClient.getInstance().create(UserService.class).fetchCodeAddress();
    }

    /**
     * 完善订单
     */
    public Observable<HttpResult<Void>> completeOrder(CompleteOrderReq req) {
        // CompleteOrderReq is forwarded as a request object.
        return NetworkClient.getInstance().create(UserService.class).completeOrder(req);
    }

    /**
     * 获取公告信息
     */
    public Observable<HttpResult<AnnouncementEntity>> updateNotices() {
        // Takes no input and yields an AnnouncementEntity.
        return NetworkClient.getInstance().create(UserService.class).updateNotices();
    }

    public Observable<HttpResult<Integer>> updateConfirm(String requestId) {
        // Takes a requestId String and returns an Integer result from UserService.
        return NetworkClient.getInstance().create(UserService.class).updateConfirm(requestId);
    }

    /**
     * 版本信息
     */
    public Observable<HttpResult<UpdateApplicationEntity>> fetchUpdateData(String type) {
        // The type string is forwarded unchanged; the result is one UpdateApplicationEntity.
        return NetworkClient.getInstance().create(UserService.class).fetchUpdateData(type);
    }

    /**
     * 协议
     */
    public Observable<HttpResult<ProtocolEntity>> fetchProtocolData(int type) {
        // The int type picks which ProtocolEntity comes back; it is not checked here.
        return NetworkClient.getInstance().create(UserService.class).fetchProtocolData(type);
    }

    /**
     * 套餐信息
     *
     * @return 套餐列表数据
     */
    public Observable<HttpResult<List<PaySetMealInfo>>> fetchPayMealData() {
        // First of the PayService calls; it takes no input.
        return NetworkClient.getInstance().create(PayService.class).fetchPayMealData();
    }

    /**
     * 用户邮寄地址数据接口
     *
     * @return 邮寄地址集合
     */
    public Call<HttpResult<List<AddressListEntity>>> fetchUserAddressData() {
        // This and the next three address methods return retrofit Calls, so each runs only when
        // executed or enqueued, and only once.
        return NetworkClient.getInstance().create(PayService.class).fetchUserAddressData();
    }

    /**
     * 删除用户邮寄地址数据
     *
     * @param id 用户邮寄地址id
     * @return 删除结果
     */
    public Call<HttpResult<Void>> deleteUserAddress(String id) {
        // The address id is forwarded as given, null included.
        return NetworkClient.getInstance().create(PayService.class).deleteUserAddress(id);
    }

    /**
     * 新增用户邮寄地址数据
     *
     * @return 新增结果
     */
    public Call<HttpResult<Void>> saveUserAddress(RequestBody body) {
        // The new address must be fully described in the body.
        return NetworkClient.getInstance().create(PayService.class).saveUserAddress(body);
    }

    /**
     * 修改用户地址
     *
     * @return 修改结果
     */
    public Call<HttpResult<Void>> updateUserAddress(RequestBody body) {
        // The body must carry both the address identity and its new values; nothing is merged
        // here.
        return NetworkClient.getInstance().create(PayService.class).updateUserAddress(body);
    }

    /**
     * 创建订单
     *
     * @return 订单号
     */
    public Observable<HttpResult<String>> createOrder(RequestBody body) {
        // createOrderNum below also sends a body and returns a String, but it is a separate
        // PayService call.
        return NetworkClient.getInstance().create(PayService.class).createOrder(body);
    }

    public Observable<HttpResult<String>> freeBuy(String productId) {
        // Wraps the bare product id in a new FreeBuyReq, so callers pass only the id and the
        // request shape stays in this layer.
        return NetworkClient.getInstance().create(PayService.class).freeBuy(new FreeBuyReq(productId));
    }

    public Observable<HttpResult<ShopOrderEntity>> fetchOrder(String orderId, String couponId) {
        // couponId goes through unchanged, null included; the ShopOrderEntity reflects whatever
        // the service applies.
        return NetworkClient.getInstance().create(PayService.class).fetchOrder(orderId, couponId);
    }

    public Observable<HttpResult<List<TakeAddressEntity>>> fetchTakeAddress(String productId) {
        // Keyed by product id; the result is a list of TakeAddressEntity.
        return NetworkClient.getInstance().create(PayService.class).fetchTakeAddress(productId);
    }

    public Observable<HttpResult<Integer>> commitOrder(String productId, RequestBody body) {
        // The product id and body are forwarded side by side; the result is an Integer.
        return NetworkClient.getInstance().create(PayService.class).commitOrder(productId, body);
    }

    public Observable<HttpResult<Void>> payOrder(String orderId) {
        // Takes only the order id; the result carries no payload.
        return NetworkClient.getInstance().create(PayService.class).payOrder(orderId);
    }

    public Observable<HttpResult<String>> createOrderNum(RequestBody body) {
        // Body in, String out, on a PayService method separate from createOrder.
        return NetworkClient.getInstance().create(PayService.class).createOrderNum(body);
    }

    public Observable<HttpResult<List<OrderCouponEntity>>> orderCouponList(String orderId) {
        // Keyed by order id; returns OrderCouponEntity items.
        return NetworkClient.getInstance().create(PayService.class).orderCouponList(orderId);
    }

    public Observable<HttpResult<List<MyVoucherEntity>>> orderMyVoucherList(RequestBody body) {
        // Takes a prepared body rather than an order id; the elements are MyVoucherEntity.
        return NetworkClient.getInstance().create(PayService.class).orderMyVoucherList(body);
    }

    public Observable<HttpResult<GoldCoinCardEntity>> fetchGoldCoinCardDetails(String cardId) {
        // Detail lookup by card id, returning one GoldCoinCardEntity.
        return NetworkClient.getInstance().create(PayService.class).fetchGoldCoinCardDetails(cardId);
    }

    public Observable<HttpResult<Integer>> exchangeGoldCoin(String cardId) {
        // Same card id as the details call, but this one performs the exchange and returns an
        // Integer.
        return NetworkClient.getInstance().create(PayService.class).exchangeGoldCoin(cardId);
    }

    /**
     * 获取问答活动
     */
    public Observable<HttpResult<String>> fetchQuestionActivityData() {
        // The only call on ActivityService; it takes no input and returns a String.
        return NetworkClient.getInstance().create(ActivityService.class).fetchQuestionActivityData();
    }

    public Call<HttpResult<ADEntity>> fetchADData() {
        // Goes to UserService although it sits among pay and activity calls, and returns a
        // retrofit Call rather than an Observable.
        return NetworkClient.getInstance().create(UserService.class).fetchADData();
    }

    /**
     * 获取本地缓存的搜索的关键词
     *
     * @return list
     */
    public List<String> fetchNativeKeyword() {
        // Together with saveNativeKeyword, this is the only method that does not touch the
        // network. It reads from SearchRecordHelper's single instance, so the list reflects
        // whatever earlier saveNativeKeyword calls stored there.
        return SearchRecordHelper.INSTANCE.fetchNativeKeyword();
    }

    public void saveNativeKeyword(String keyword) {
        // The keyword goes to the helper exactly as given; nothing here filters empty, null or
        // repeated values.
        SearchRecordHelper.INSTANCE.saveNativeKeyword(keyword);
    }

}
