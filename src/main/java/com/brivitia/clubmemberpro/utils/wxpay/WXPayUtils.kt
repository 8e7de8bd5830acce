package com.brivitia.clubmemberpro.utils.wxpay

import android.content.Context
import com.brivitia.clubmemberpro.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Hands an order to WeChat Pay. WeChat answers through WXPayEntryActivity; when the request
 * cannot even be sent (no WeChat app), the waiting screen is told at once that the payment
 * failed.
 */
class WXPayUtils(private val builder: WXPayBuilder) {

    /**
     * Sends the order as the backend signed it; nothing is signed here.
     */
    fun toWXPayNotSign(context: Context, appId: String) {
        val api = WXAPIFactory.createWXAPI(context, null)
        api.registerApp(appId)
        if (!api.sendReq(builder.req)) {
            WXPayEntryActivity.payFinished(false)
        }
    }

    /**
     * The order fields from the backend, as WeChat's PayReq takes them.
     */
    class WXPayBuilder {
        internal val req = PayReq()

        fun setAppId(appId: String) = apply { req.appId = appId }

        fun setPartnerId(partnerId: String) = apply { req.partnerId = partnerId }

        fun setPrepayId(prepayId: String) = apply { req.prepayId = prepayId }

        fun setPackageValue(packageValue: String) = apply { req.packageValue = packageValue }

        fun setNonceStr(nonceStr: String) = apply { req.nonceStr = nonceStr }

        fun setTimeStamp(timeStamp: String) = apply { req.timeStamp = timeStamp }

        fun setSign(sign: String) = apply { req.sign = sign }
    }
}
