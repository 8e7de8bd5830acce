/*
 * Holds fixed configuration shared by the app: server URLs, dictionary and config keys, and nested
 * groups of codes that are exchanged as strings. Nested objects group related codes, so callers
 * write, for example, Constants.PayMode.PAY_MODE_WX.
 */
package com.brivitia.clubmemberpro.utils

object Constants {
    const val APP_ID = "YOUR_WECHAT_APP_ID"
    const val TEMP_URL = "https://www.service.example"
    const val OFFICIAL_WEBSITE = "https://www.service.example/"
    const val IMAGE_URL = "https://www.service.example/clume/"
    const val COMMON_URL = "https://www.service.example/clume/"
    const val USER_FORMATION_URL = "https://www.service.example:8080/clumeweb/#/?userId="
    /**
     * COMMON_HELP_URL must begin with COMMON_URL exactly, because WebActivity replaces that prefix
     * with the runtime base URL. If either value changes so the prefix no longer matches, the help
     * pages keep this host instead of the rebased one.
     */
    const val COMMON_HELP_URL = "https://www.service.example/clume//api/common/contactUs/"
    const val WECHAT_KF_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
    const val WX_CORP_ID = "YOUR_WECHAT_CORP_ID"
    const val DIC_COMPANY_STATE = "t_register_enterprise_user_state"
    const val DIC_USER_BUSINESS = "t_register_user_business"
    const val DIC_USER_STATE = "t_register_user_state"
    const val DIC_WORK_TYPE = "t_user_work_type"
    const val DIC_USER_SCHOOL = "t_graduate_school"
    const val DIC_EDUCATION_LEVEL = "t_user_education"
    const val DIC_COMPLAIN_TYPE = "t_auth_event_appeal_type"
    const val SVGA_FISH = "https://www.service.example/clume/profile/upload/svga/fish.svga"
    const val SUCCESS_CODE = 0

    object ConfigParams {
        //陌生人发消息数量
        const val CONFIG_STRANGER_NUMBER = "stranger_send_msg_num"

        //个人倒计时
        const val CONFIG_PERSON_NUMBER = "count_down_init_person"

        //企业倒计时
        const val CONFIG_COMPANY_NUMBER = "count_down_init_company"

        //认证天数
        const val CONFIG_AUTH_DAY = "t_auth_day"

        //驳回后投诉限制的天数
        const val COMPLAINT_DAY = "t_complaint_day"
    }

    /**
     * Like the other nested code groups below, these are String values such as "1", not Ints, so
     * comparisons against them must be made with strings.
     */
    object BlackListState {
        //加入黑名单
        const val BLACK_LIST_IN = "1"

        //删除好友
        const val FRIEND_LIST_DEL = "2"

        //转换移除黑名单
        const val BLACK_LIST_OUT = "3"
    }

    object MsgType {
        const val MSG_TYPE_TEXT = "1"
        const val MSG_TYPE_IMAGE = "2"
        const val MSG_TYPE_VIDEO = "3"
    }
    /**
     * The order here is not numeric: the wait state is "0", agree is "1" and refuse is "2".
     */
    object DealFriendState {
        //处理好友状态不同意
        const val DEAL_FRIEND_STATE_REFUSE = "2"

        //处理好友状态同意
        const val DEAL_FRIEND_STATE_AGREE = "1"

        //处理好友状态等待
        const val DEAL_FRIEND_STATE_WAIT = "0"
    }
    object UserType {
        //用户类型个人
        const val USER_TYPE_PERSON = "1"

        //用户类型企业
        const val USER_TYPE_COMPANY = "2"
    }

    /**
     * The badge purchase is "1" and the VIP purchase is "2", the reverse of the order in which
     * they are declared.
     */
    object PayType {
        //购买VIP
        const val PAY_TYPE_VIP = "2"

        //购买徽章
        const val PAY_TYPE_BADGE = "1"
    }

    object PayMode {
        //微信支付
        const val PAY_MODE_WX = "1"

        //支付宝支付
        const val PAY_MODE_ALI = "2"
    }
    /**
     * These values are display text in Chinese, not codes, so any match against them depends on
     * the exact characters.
     */
    object VipLevel {
        //正式会员
        const val LEVEL_YES = "正式会员"

        //非会员
        const val LEVEL_NOT = "非会员"

        //试用期
        const val LEVEL_ONE = "试用期"

        //标准期
        const val LEVEL_TWO = "标准期"

        //高级期
        const val LEVEL_THREE = "高级期"

        //尊贵期
        const val LEVEL_FOUR = "尊贵期"

        //超级期
        const val LEVEL_FIVE = "超级期"
    }
    object AuthType {
        //学历
        const val AUTH_TYPE_FORWARD = "1"

        //工作证明
        const val AUTH_TYPE_BACK = "2"

        //特殊认证
        const val AUTH_TYPE_SPECIAL = "3"
    }
    object LoginType {
        //密码方式登录
        const val LOGIN_PHONE_PASS = "1"

        const val LOGIN_CARD_PASS = "2"

        //手机号验证码方式登录
        const val LOGIN_PHONE_CODE = "3"
    }
    /**
     * Each level value is a key string that shares the "auth_weight_" prefix, unlike the
     * numeric-string codes above.
     */
    object BadgeLevel {
        //石缘
        const val LEVEL_ONE = "auth_weight_sy"

        //白珍
        const val LEVEL_TWO = "auth_weight_bz"

        //贵金
        const val LEVEL_THREE = "auth_weight_gj"

        const val LEVEL_FOUR = "auth_weight_zg"

        const val LEVEL_FIVE = "auth_weight_cj"
    }
}
