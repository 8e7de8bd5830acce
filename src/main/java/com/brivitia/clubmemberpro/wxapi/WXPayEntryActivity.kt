/*
 * Receives WeChat's answers and passes each payment result, as success or failure, to the one
 * VerifyPay held in the companion object, then closes. A screen has to register through
 * setVerifyPay before paying for the result to reach it. With none registered, the result goes
 * nowhere.
 */
package com.brivitia.clubmemberpro.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Where WeChat returns after a payment (WeChat requires this name, <package>.wxapi.
 * WXPayEntryActivity). It shows nothing: it hands the answer to the screen registered with
 * setVerifyPay and closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, null)
        // If the SDK does not take the intent, onResp will never come, so the activity closes at
        // once.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the latest answer when the activity is reused.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as paid; cancellation and every other code count as failure.
            payFinished(resp.errCode == BaseResp.ErrCode.ERR_OK)
        }
        finish()
    }

    /**
     * The screen that waits for the payment's outcome.
     */
    interface VerifyPay {
        fun paySuccessOrFail(pay: Boolean)
    }

    companion object {
        private var verifyPay: VerifyPay? = null

        @JvmStatic
        fun setVerifyPay(verifyPay: VerifyPay) {
            this.verifyPay = verifyPay
        }

        @JvmStatic
        fun removeVerifyPay() {
            verifyPay = null
        }

        internal fun payFinished(success: Boolean) {
            verifyPay?.paySuccessOrFail(success)
        }
    }
}
