/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each call builds a request to a path relative to the base URL the Retrofit
 * instance was built with. Most methods post a JSON body built from a String-to-Object map and get
 * back an RxJava Observable of the server's BaseResult envelope, typed with a bean or a list of
 * beans where a payload is expected. Image uploads instead send one multipart part, and one method
 * streams a file from a URL given at call time. Nothing is sent until the returned Observable is
 * subscribed, and each new subscription sends the request again.
 */
package com.soltenia.myx.net;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.CommentInfoData;
import com.soltenia.myx.bean.CommentListData;
import com.soltenia.myx.bean.GoodFriendData;
import com.soltenia.myx.bean.LetterCount;
import com.soltenia.myx.bean.LetterData;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.bean.MyCollectionData;
import com.soltenia.myx.bean.MyFollowData;
import com.soltenia.myx.bean.NotificationData;
import com.soltenia.myx.bean.NotifyCount;
import com.soltenia.myx.bean.NotifyInfoBean;
import com.soltenia.myx.bean.QuestionDataBean;
import com.soltenia.myx.bean.SearchPersonalData;
import com.soltenia.myx.bean.SourceTypeData;
import com.soltenia.myx.bean.SourceTypeListData;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.bean.TypeImgData;
import com.soltenia.myx.bean.UserInfoData;
import com.soltenia.myx.bean.VersionData;
import com.soltenia.myx.bean.WrongListData;
import com.soltenia.myx.bean.WrongTypeListData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIService {
    /*********************************登录注册/基本所有/****************************************/
    @Headers("Content-type:application/json")
    @POST("api/user/user_save")
    Observable<BaseResult> userSave(@Body Map<String, Object> map);

    /***
     * 登录
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/login")
    Observable<BaseResult<LoginData>> LoginApp(@Body Map<String, Object> map);

    /***
     * 注册
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/reg")
    Observable<BaseResult> registerApp(@Body Map<String, Object> map);

    /**
     * Asks the verification endpoint for a code, using the same kind of field map as login and
     * registration. The reply is the raw BaseResult, so callers get no typed payload and can only
     * read the envelope. Any 2xx reply reaches onNext whatever the server reports inside it, so
     * success has to be judged from the envelope's own fields, as with the other raw-BaseResult
     * calls.
     */
    @Headers("Content-type:application/json")
    @POST("api/user/verification")
    Observable<BaseResult> getCode(@Body Map<String, Object> map);

    /***
     * 获取用户信息
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/user_information")
    Observable<BaseResult<UserInfoData>> getUserInfo(@Body Map<String, Object> map);

    /***
     * 修改密码/重置密码
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/change_password")
    Observable<BaseResult> changePassWord(@Body Map<String, Object> map);

    /***
     * 注销
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/cancellation")
    Observable<BaseResult> cancellation(@Body Map<String, Object> map);


    /***
     * 错题本分类添加
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/term_post")
    Observable<BaseResult> WrongTypeAdd(@Body Map<String, Object> map);

    /***
     * 错题本分类删除
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/term_delete")
    Observable<BaseResult> WrongTypeDelete(@Body Map<String, Object> map);

    /***
     * 错题本分类列表
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/term_list")
    Observable<BaseResult<List<WrongTypeListData>>> WrongTypeList(@Body Map<String, Object> map);

    /***
     * 错题本获取图标
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/term_lcon")
    Observable<BaseResult<List<TypeImgData>>> getTypeImg(@Body Map<String, Object> map);

    /***
     * 错题本根据分类获取错题列表
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/term_detail")
    Observable<BaseResult<List<WrongListData>>> getWrongList(@Body Map<String, Object> map);


    /***
     * 删除错题
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/batch_un_collection")
    Observable<BaseResult> deleteWrongList(@Body Map<String, Object> map);

    /***
     * 资源列表
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/material_list")
    Observable<BaseResult<List<SourceTypeListData>>> getSourceList(@Body Map<String, Object> map);

    /***
     * 资源类型
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/material_term")
    Observable<BaseResult<List<SourceTypeData>>> getSourceType(@Body Map<String, Object> map);

    /***
     * 上传单个图片
     * @param file
     * @return
     */
    @Multipart
    @POST("api/home/upload")
    Observable<BaseResult> upLoadQuestionImg(@Part MultipartBody.Part file);

    /***
     * 打印机重打印
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/questions_post")
    Observable<BaseResult> upQuestionData(@Body Map<String, Object> map);

    /***
     * 小酷答问打印数据
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/q_detail")
    Observable<BaseResult<QuestionDataBean>> QuestionData(@Body Map<String, Object> map);

    /***
     * 小酷答问打印数据,重打印
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/collection")
    Observable<BaseResult> againCollection(@Body Map<String, Object> map);

    /***
     * 取消收藏
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/un_collection")
    Observable<BaseResult> cancelCollection(@Body Map<String, Object> map);

    /***
     * 切换手机号接口
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/switch_phone")
    Observable<BaseResult> switchPhone(@Body Map<String, Object> map);

    /***
     * 上传错误日志内容
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/error_log")
    Observable<BaseResult> errorLog(@Body Map<String, Object> map);

    /***
     * 上传错误日志图片
     * @param file
     * @return
     */
    @Multipart
    @POST("api/circle/error_upload")
    Observable<BaseResult> error_upload(@Part MultipartBody.Part file);
    /***
     * 上传蓝牙日志
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/bluetooth_log")
    Observable<BaseResult> bluetooth_log(@Body Map<String, Object> map);


    /*********************************资源打印/****************************************/
    /***
     * 收藏资源
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/material_post")
    Observable<BaseResult> sourceLoves(@Body Map<String, Object> map);

    /***
     * 打印资源
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/home/material_coll_post")
    Observable<BaseResult> printSource(@Body Map<String, Object> map);


    /*********************************资讯模块/****************************************/
    /***
     * 资讯列表
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/getlists")
    Observable<BaseResult<List<SquareListData>>> getlists(@Body Map<String, Object> map);

    /***
     * 发表资讯
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/ciradd_post")
    Observable<BaseResult> releaseSquare(@Body Map<String, Object> map);

    /***
     * 资讯上传
     * @param file
     * @return
     */
    @Multipart
    @POST("api/circle/cirupload")
    Observable<BaseResult> upLoadImg(@Part MultipartBody.Part file);

    /***
     * 关注好友
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/follow_post")
    Observable<BaseResult> FollowFriends(@Body Map<String, Object> map);
    /***
     * 取消关注
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/un_follow_post")
    Observable<BaseResult> UnFollowFriends(@Body Map<String, Object> map);
    /***
     * 资讯投诉
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/complaint_post")
    Observable<BaseResult> complaint_post(@Body Map<String, Object> map);

    /***
     * 收藏图片复制
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/circle_collection_post")
    Observable<BaseResult> collectionImg(@Body Map<String, Object> map);
    /***
     * 取消图片复制
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/circle_un_collection_post")
    Observable<BaseResult> unCollectionImg(@Body Map<String, Object> map);
    /***
     *
     * 添加评论
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/commentpost")
    Observable<BaseResult> addCommentList(@Body Map<String, Object> map);

    /***
     *  评论数据
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/getcomment")
    Observable<BaseResult<List<CommentInfoData>>> getCommentInfo(@Body Map<String, Object> map);


    /***
     *  打印资讯图片
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/circle_coll_post")
    Observable<BaseResult> squarePrint(@Body Map<String, Object> map);

    /***
     *  资讯删除
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/circle_del")
    Observable<BaseResult> circle_del(@Body Map<String, Object> map);

    /*********************************头像上传/****************************************/
    /***
     * 上传头像
     * @param file
     * @return
     */
    @Multipart
    @POST("api/user/upload")
    Observable<BaseResult> upLoadHeadImg(@Part MultipartBody.Part file);

    /*********************************评论接口/****************************************/
    /***
     * 评论列表
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/comindex")
    Observable<BaseResult<List<CommentListData>>> getCommentList(@Body Map<String, Object> map);

    /***
     * 删除评论
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/comments_del")
    Observable<BaseResult> comments_del(@Body Map<String, Object> map);

    /*********************************个人所有消息接口/****************************************/
    /***
     * 我的收藏
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/my_collection")
    Observable<BaseResult<List<MyCollectionData>>> myCollection(@Body Map<String, Object> map);

    /***
     * 我的好友
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/friends")
    Observable<BaseResult<List<GoodFriendData>>> myGoodFriends(@Body Map<String, Object> map);

    /***
     * 我的好友搜索
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/searchFriend")
    Observable<BaseResult<List<SearchPersonalData>>> searchFriend(@Body Map<String, Object> map);

    /***
     * 我的关注
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/my_follow")
    Observable<BaseResult<List<MyFollowData>>> my_follow(@Body Map<String, Object> map);

    /***
     * 我的资讯
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/user/my_getlists")
    Observable<BaseResult<List<SquareListData>>> mySquareList(@Body Map<String, Object> map);

    /*********************************信件模块/****************************************/
    /***
     * 查询是否有未读信件
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/letter/is_letter")
    Observable<BaseResult<LetterCount>> isLatter(@Body Map<String, Object> map);


    /***
     * 信件列表
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/letter/lists")
    Observable<BaseResult<List<NotificationData>>> letterList(@Body Map<String, Object> map);

    /***
     * 发送信件
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/letter/send_post")
    Observable<BaseResult> letterSend(@Body Map<String, Object> map);

    /***
     * 信件上传图片
     * @param file
     * @return
     */
    @Multipart
    @POST("api/letter/upload")
    Observable<BaseResult> upLoadLetter(@Part MultipartBody.Part file);

    /***
     * 信件聊天记录
     * @param map
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/letter/record")
    Observable<BaseResult<List<LetterData>>> letterRecord(@Body Map<String, Object> map);

    /***
     * 检查版本
     * @return
     */
    @Headers("Content-type:application/json")
    @POST("api/version/checkversion")
    Observable<BaseResult<VersionData>> checkVersion();


    /**
     * Posts to a path under account/ instead of the api/ prefix the other endpoints use. A
     * relative path with no leading slash is appended to the base URL's path, so this request
     * lands beside the api/ calls rather than under them. The reply is decoded only as the raw
     * BaseResult envelope.
     */
    @Headers("Content-type:application/json")
    @POST("account/update_ref_code")
    Observable<BaseResult> testApi(@Body Map<String, Object> map);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Fetches the circle module's notification counts as one NotifyCount object rather than a
     * list, so the envelope's data has to map to a single object. A reply the converter cannot map
     * to NotifyCount ends in onError instead of onNext.
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/notice_count")
    Observable<BaseResult<NotifyCount>> notice_count(@Body Map<String, Object> map);

    /**
     * Returns the notification entries as a List of NotifyInfoBean inside the envelope, with any
     * filter or paging keys carried in the map as for the other list endpoints. This and
     * notice_count are independent requests with no order between them, so a count and a list
     * fetched separately can reflect different server states.
     */
    @Headers("Content-type:application/json")
    @POST("api/circle/notice_list")
    Observable<BaseResult<List<NotifyInfoBean>>> notice_list(@Body Map<String, Object> map);


}
