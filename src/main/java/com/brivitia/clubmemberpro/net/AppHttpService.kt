/*
 * Declares the client-side HTTP contract for the app's backend as a Retrofit interface, with one
 * suspend function per endpoint covering accounts, authentication events, complaints and appeals,
 * chat and friends, badges, VIP fees, payments, withdrawals, push notices and sign-in. Retrofit
 * builds the implementation at runtime. Each call sends a POST to a path relative to the
 * configured base URL and suspends until the response arrives. Each function declares its expected
 * entry type together with HttpError in the NetworkResponse return type. The functions share no
 * state and need no call order, so callers combine them as their screens require.
 */
package com.brivitia.clubmemberpro.net

import com.brivitia.clubmemberpro.entry.AppVersionEntry
import com.brivitia.clubmemberpro.entry.AuthDetailEntry
import com.brivitia.clubmemberpro.entry.AuthListEntry
import com.brivitia.clubmemberpro.entry.BadgeDetailEntry
import com.brivitia.clubmemberpro.entry.BadgeListEntry
import com.brivitia.clubmemberpro.entry.BannerListEntry
import com.brivitia.clubmemberpro.entry.ChatDetailListEntry
import com.brivitia.clubmemberpro.entry.ChatMsgListEntry
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.ComplaintDetailEntry
import com.brivitia.clubmemberpro.entry.DicListEntry
import com.brivitia.clubmemberpro.entry.FriendRequestListEntry
import com.brivitia.clubmemberpro.entry.FriendResponseData
import com.brivitia.clubmemberpro.entry.LoginUserEntry
import com.brivitia.clubmemberpro.entry.MoneyDetailListEntry
import com.brivitia.clubmemberpro.entry.OrderDetailEntry
import com.brivitia.clubmemberpro.entry.PayCodeListEntry
import com.brivitia.clubmemberpro.entry.PayFeeEntry
import com.brivitia.clubmemberpro.entry.PromotionListData
import com.brivitia.clubmemberpro.entry.PushListEntry
import com.brivitia.clubmemberpro.entry.ReportListEntry
import com.brivitia.clubmemberpro.entry.SearchFriendListEntry
import com.brivitia.clubmemberpro.entry.SecuritySaleVipIdEntry
import com.brivitia.clubmemberpro.entry.SignRecordListEntry
import com.brivitia.clubmemberpro.entry.StrangerMsgNumEntry
import com.brivitia.clubmemberpro.entry.SysNoticeListEntry
import com.brivitia.clubmemberpro.entry.UploadFileEntry
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.entry.VipFeeListEntry
import com.brivitia.clubmemberpro.entry.WechatPayCodeEntry
import com.brivitia.clubmemberpro.entry.WithDrawListEntry
import com.brivitia.clubmemberpro.entry.WitnessListEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AppHttpService {

    /**
     * 获取用户详情
     */
    @POST("api/user/userInfo")
    suspend fun getUserInfo(@Query("userId") userId:Int): NetworkResponse<UserInfoEntry, HttpError>




    /**
     * 普通登录接口
     */
    @FormUrlEncoded
    @POST("api/user/login")
    suspend fun login(
        @Field("account") phone: String,
        @Field("password") password: String,
        @Field("loginType") loginType: String,
        @Field("userType") userType: String
    ): NetworkResponse<LoginUserEntry, HttpError>



    /**
     * 普通注册接口
     */
    @FormUrlEncoded
    @POST("api/user/userRegister")
    suspend fun userRegister(
        @FieldMap map: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 获取验证码接口
     */
    @POST("api/user/sendCode")
    suspend fun sendCode(
        @Query("phone") phone: String
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/user/updatePwd")
    suspend fun updatePwd(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("userType") userType: String
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 枚举字典值
     */
    @POST("api/common/getSysDictData")
    suspend fun getSysDictData(
        @Query("dictType") dictType: String
    ): NetworkResponse<DicListEntry, HttpError>



    /**
     * 举报清单
     */
    @POST("api/common/complaintList")
    suspend fun queryComplaintList(): NetworkResponse<ReportListEntry, HttpError>


    /**
     * 查询存证证人清单
     */
    @POST("api/authEvent/authEventWitnessLiat")
    suspend fun queryAuthWitnessList(
        @Query("userId") id: Int
    ): NetworkResponse<WitnessListEntry, HttpError>



    /**
     * 存证列表
     */
    @POST("api/authEvent/authEventlist")
    suspend fun queryAuthList(
        @Query("userId") userId: Int
    ): NetworkResponse<AuthListEntry, HttpError>



    /**
     * 提交修改资料
     */
    @FormUrlEncoded
    @POST("api/user/updateUser")
    suspend fun updateUserInfo(
        @FieldMap map: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 上传文件
     */
    @POST("api/common/upload")
    suspend fun uploadFile(
        @Body requestBody: RequestBody
    ): NetworkResponse<UploadFileEntry, HttpError>



    /**
     * 查看存证详情
     */
    @POST("api/authEvent/authEventDetail")
    suspend fun queryAuthDetail(
        @Query("authId") id: Int
    ): NetworkResponse<AuthDetailEntry, HttpError>



    /**
     * 证人查看存证详情并确认
     */
    @POST("api/authEvent/negativeAuthConfirm")
    suspend fun negativeAuthConfirm(
        @Query("id") authId: Int
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 撤销申诉
     */
    @POST("api/common/waiveAppeal")
    suspend fun waiveAppeal(
        @Query("id") id: Int
    ): NetworkResponse<CommonResponseEntry, HttpError>




    /**
     * 提交申诉
     */
    @POST("api/common/saveAppeal")
    suspend fun saveAppeal(
        @QueryMap keyMap: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 举报详情
     */
    @POST("api/common/complaintInfo")
    suspend fun queryComplaintInfo(@Query("complaintId") id: Int): NetworkResponse<ComplaintDetailEntry, HttpError>



    /**
     * 提交存证
     */
    @FormUrlEncoded
    @POST("api/authEvent/saveAuthEvent")
    suspend fun saveAuthEvent(
        @Field("param") gsonString: String
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 存证证言
     */
    @FormUrlEncoded
    @POST("api/authEvent/specialAuthWitnessConfirm")
    suspend fun specialAuthWitnessConfirm(
        @FieldMap keyMap: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 获取信息轮播图
     */
    @POST("api/common/indexLogo")
    suspend fun getBanner(): NetworkResponse<BannerListEntry, HttpError>


    /**
     * 查询版本更新
     */
    @POST("api/common/appVersion")
    suspend fun queryAppVersion(
        @Query("id") id: Int
    ): NetworkResponse<AppVersionEntry, HttpError>


    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("api/common/complaint")
    suspend fun saveComplaint(
        @FieldMap keyMap: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 个人实名信息校验
     */
    @POST("api/user/idcardAuth")
    suspend fun idCardAuth(
        @Query("userCode") idCard: String,
        @Query("userName") userName: String
    ): NetworkResponse<CommonResponseEntry, HttpError>


    /**
     * 企业账户校验
     */
    @POST("api/user/enterpriseAuth")
    suspend fun saveEnterpriseAuth(
        @QueryMap keyMap: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 搜索好友列表
     */
    @POST("api/sendMsg/searchFriend")
    suspend fun searchFriend(
        @Query("keyword") keyWord: String
    ): NetworkResponse<SearchFriendListEntry, HttpError>


    /**
     * 校验是不是好友
     */
    @POST("api/sendMsg/checkFriend")
    suspend fun checkFriend(
        @Query("userId") userId: Int,
        @Query("friendId") friendId: Int
    ): NetworkResponse<FriendResponseData, HttpError>


    /**
     * 我的聊天列表
     */
    @POST("api/sendMsg/myMsgList")
    suspend fun queryMyMsgList(): NetworkResponse<ChatMsgListEntry, HttpError>



    /**
     * 聊天记录数据
     */
    @POST("api/sendMsg/msgdetail")
    suspend fun queryMsgDetail(
        @Query("friendId") id: Int
    ): NetworkResponse<ChatDetailListEntry, HttpError>


    /**
     * 发送消息
     */
    @FormUrlEncoded
    @POST("api/sendMsg/sendmsg")
    suspend fun sendMsg(
        @FieldMap keyMap: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>


    /**
     * 安全码校验
     */
    @POST("api/user/securityCode")
    suspend fun securityCode(
        @Query("phone") phone: String,
        @Query("code") code: String
    ): NetworkResponse<CommonResponseEntry, HttpError>


    /**
     * 保存安全码接口
     */
    @POST("api/saleVip/idcardAuth")
    suspend fun saveSecuritySaleVipId(
        @QueryMap keyMap: Map<String, String>
    ): NetworkResponse<SecuritySaleVipIdEntry, HttpError>


    /**
     * 查询安全码
     */
    @POST("api/saleVip/securitySaleVipId")
    suspend fun querySecuritySaleVipId(
        @Query("vipId") vipId: String
    ): NetworkResponse<SecuritySaleVipIdEntry, HttpError>


    /**
     * 修改绑定的服务码
     */
    @POST("api/saleVip/updateNewVipID")
    suspend fun updateNewVipId(
        @QueryMap keyMap: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>


    /**
     * 资金明细接口
     */
    @POST("api/user/fundDetail")
    suspend fun queryMoneyDetailList(
        @QueryMap keyMap: Map<String, String>
    ): NetworkResponse<MoneyDetailListEntry, HttpError>



    /**
     * 签到
     */
    @POST("api/user/signIn")
    suspend fun signIn(@Query("userId") userId: Int): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 绑定账户
     */
    @POST("api/user/addUserPayeeCode")
    suspend fun addUserPayeeCode(
        @Query("userId") userId: Int,
        @Query("payeeType") payeeType: String,
        @Query("payeeCode") payeeCode: String
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 提现申请
     */
    @POST("api/user/applywithdraw")
    suspend fun applyWithdraw(
        @Query("amount") money: String,
        @Query("accountName") accountName: String,
        @Query("bankCard") bankCard: String,
        @Query("bankName") bankName: String
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 提现记录查询接口
     */
    @POST("api/user/withdrawRecord")
    suspend fun queryWithDrawRecordList(
        @QueryMap keyMap: Map<String, String>
    ): NetworkResponse<WithDrawListEntry, HttpError>


    /**
     * 查询绑定的收款账户
     */
    @POST("api/user/selectUserPayeeCode")
    suspend fun selectUserPayeeCode(
        @Query("userId") userId: Int
    ): NetworkResponse<PayCodeListEntry, HttpError>

    /**
     *  用户推广信息 查看我的推广信息
     */
    @POST("api/user/popularizeInfo")
    suspend fun queryMyProMotionList(
    ): NetworkResponse<PromotionListData, HttpError>

    /**
     *  更新用户的推送registrationId
     */
    @POST("api/user/updateRegistrationId")
    suspend fun updateRegistrationId(
        @Query("registrationId") registrationId: String
    ): NetworkResponse<CommonResponseEntry, HttpError>

    /**
     *  注销用户
     */
    @POST("api/user/cancelUser")
    suspend fun cancelUser(
    ): NetworkResponse<CommonResponseEntry, HttpError>

    /**
     * 订单支付
     */
    @FormUrlEncoded
    @POST("api/pay/orderpay")
    suspend fun payOrder(
        @FieldMap map: Map<String, String>
    ): NetworkResponse<WechatPayCodeEntry, HttpError>



    /**
     * 购买徽章
     */
    @FormUrlEncoded
    @POST("api/vipBadge/buyVipBadge")
    suspend fun buyBadge(
        @FieldMap keyMap: Map<String, String>
    ): NetworkResponse<OrderDetailEntry, HttpError>


    /**
     * 系统公告列表
     */
    @POST("api/sendMsg/sysNotice")
    suspend fun getSysNoticeList(
    ): NetworkResponse<SysNoticeListEntry, HttpError>


    /**
     * 保存VIP服务费订单
     */
    @FormUrlEncoded
    @POST("api/user/saveVipFeeOrder")
    suspend fun saveVipFeeOrder(
        @FieldMap keyMap: Map<String, String>
    ): NetworkResponse<PayFeeEntry, HttpError>


    /**
     * 查询VIP服务费
     */
    @POST("api/user/selectVipFee")
    suspend fun selectVipFee(
    ): NetworkResponse<VipFeeListEntry, HttpError>

    /**
     * 查询徽章详情
     */
    @POST("api/vipBadge/selectBadgeById")
    suspend fun queryBadgeById(
        @Query("id") badgeId: Int
    ): NetworkResponse<BadgeDetailEntry, HttpError>


    /**
     * 查询徽章列表
     */
    @POST("api/vipBadge/selectBadge")
    suspend fun queryBadgeList(
       @Query("badgeFlag") badgeFlag: String
    ): NetworkResponse<BadgeListEntry, HttpError>


    /**
     * 查询陌生人发送消息次数
     */
    @POST("api/common/strangerSendMsgNum")
    suspend fun queryStrangerMsgNum(@Query("key") key:String
    ): NetworkResponse<StrangerMsgNumEntry, HttpError>


    /**
     * 全部已读消息
     */
    @POST("api/sendMsg/noticeInfo")
    suspend fun noticeIsRead(
        @Query("ids") ids:String
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 删除好友
     */
    @POST("api/sendMsg/addBlackList")
    suspend fun addBlackList(
        @Query("friendId") friendId:Int,
        @Query("type") type:String
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 查询用户申请好友列表
     */
    @POST("api/sendMsg/selectFriendRequest")
    suspend fun selectFriendRequest(
    ): NetworkResponse<FriendRequestListEntry, HttpError>


    /**
     * 申请添加好友
     */
    @FormUrlEncoded
    @POST("api/sendMsg/addFriend")
    suspend fun addFriend(
        @Field("sendUser") userId:Int,
        @Field("receiveUser") friendId:Int,
        @Field("sendRegId") sendRegId:String,
        @Field("receiveRegId") receiveRegId:String,
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 推送消息列表
     */
    @POST("api/user/sendPhshDetail")
    suspend fun queryPushList(
        @Query("pageNum") pageNum:Int,
        @Query("pageSize") pageSize:Int
    ): NetworkResponse<PushListEntry, HttpError>


    /**
     * 推送消息标为已读
     */
    @POST("api/user/sendPushRead")
    suspend fun pushIsRead(
        @Query("ids") ids:String
    ): NetworkResponse<CommonResponseEntry, HttpError>

    /**
     * 陌生人加好友处理
     */
    @POST("api/sendMsg/manageFriendRequest")
    suspend fun dealFriendRequest(
        @QueryMap keyMap: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 用户存证否定之证接口
     */
    @FormUrlEncoded
    @POST("api/authEvent/saveNegativeAuthAppeal")
    suspend fun saveNegativeAuthAppeal(
        @FieldMap keyMap: Map<String, String>
    ): NetworkResponse<CommonResponseEntry, HttpError>



    /**
     * 我的通讯录
     */
    @POST("api/sendMsg/myTelBook")
    suspend fun queryMyTelBook(
    ): NetworkResponse<SearchFriendListEntry, HttpError>

    /**
     * 签到列表
     */
    @POST("api/user/signInRecord")
    suspend fun querySignRecordList(
        @Query("pageNum") pageNum:Int,
        @Query("pageSize") pageSize:Int
    ): NetworkResponse<SignRecordListEntry, HttpError>

}
