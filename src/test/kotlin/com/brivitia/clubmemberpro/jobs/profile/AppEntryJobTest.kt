/*
 * Checks three entry paths. The splash screen must start push registration, the video cache
 * directory and the video compressor only after the privacy dialog is agreed. Tapping customer
 * service opens nothing when WeChat is absent. A successful WeChat pay answer sent through the
 * OpenSDK channel reaches WXPayEntryActivity, which shows the success toast and finishes. The
 * first test compares the same three observations before and after the agree tap.
 */
package com.brivitia.clubmemberpro.jobs.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.dialog.PrivacyDialog
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.ui.vipfee.VipFeePayActivity
import com.brivitia.clubmemberpro.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.telegram.messenger.MediaController
import org.telegram.messenger.VideoConvertUtil
import org.telegram.messenger.VideoEditedInfo

/** J42 WeChat customer service, J46 start-up SDKs after privacy consent, J47 the WeChat pay result entry. */
class AppEntryJobTest : ProfileJobTest() {

    @Test
    fun sdksStartOnlyOnceThePrivacyTermsAreAgreed() {
        VideoConvertUtil.init(null) // the compressor is process-wide; an earlier test may have set it up
        // 2048 bytes give a non-empty source whose length the finished output can be compared
        // against.
        val source = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val target = File(app.cacheDir, "out.mp4")
        // A listener that ignores every callback; only the return value and the output length are
        // checked.
        val idle = object : MediaController.ConvertorListener {
            override fun onConvertStart(info: VideoEditedInfo, fileSize: Float, elapsedTime: Long) {}
            override fun onConvertProgress(info: VideoEditedInfo, fileSize: Long, progress: Float, elapsedTime: Long) {}
            override fun onConvertSuccess(info: VideoEditedInfo, fileSize: Long, elapsedTime: Long) {}
            override fun onConvertFailed(info: VideoEditedInfo, fileSize: Float, elapsedTime: Long) {}
        }
        val cache = File(app.getExternalFilesDir(null), "videocache")

        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        settle(1.0)
        // Before consent the registration id is empty, no cache directory exists and a conversion
        // request returns null.
        assertEquals("", JPushInterface.getRegistrationID(app))
        assertFalse(cache.exists())
        assertNull(VideoConvertUtil.startVideoConvert(source.path, target.path, idle))

        dialogs(flash).filterIsInstance<PrivacyDialog>().single().requireDialog().findViewById<View>(R.id.agree_btn).performClick()
        settle(0.5)
        assertNotEquals("", JPushInterface.getRegistrationID(app))
        assertTrue(cache.isDirectory)
        assertNotNull(VideoConvertUtil.startVideoConvert(source.path, target.path, idle))
        // The conversion runs asynchronously; the output reaching the source's length shows it
        // finished.
        assertTrue(settleUntil { target.length() == source.length() })
    }

    @Test
    fun customerServiceWithoutWeChatOpensNothing() {
        val my = myTab(startAndLogin())
        // Earlier starts are cleared, so the null check below sees only what the customer-service
        // tap started.
        shadowOf(app).clearNextStartedActivities()
        my.requireView().findViewById<View>(R.id.customer_iv).performClick()
        settle(0.5)
        assertNull(shadowOf(app).nextStartedActivity)
        // The "My" tab staying resumed shows the tap did not move to another screen.
        assertTrue(my.isResumed)
    }

    @Test
    fun paidAnswerFromWeChatReachesTheWaitingFeeScreen() {
        val tiles = myTab(startAndLogin()).requireView().findViewById<RecyclerView>(R.id.cate_recycler)
        // The tile grid is measured and laid out by hand at 1080 by 3000 so that its child views
        // exist before they are searched.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 3000)
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { texts(it).contains("缴纳会费") }.performClick()
        val fee = nextActivity() as VipFeePayActivity

        // WeChat's answer: the PayResp, marked with WeChat's token, sent through the OpenSDK's channel
        val answer = Bundle().also {
            // ERR_OK marks the payment as successful; toBundle writes the response fields into the
            // bundle.
            PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(it)
            // The bundle carries the same token string that Args.token sets below.
            it.putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            token = "com.tencent.mm.openapi.token"
            bundle = answer
        })
        val entry = nextActivity() as WXPayEntryActivity
        // The entry activity finishes itself once it has handled the answer.
        assertTrue(entry.isFinishing)
        assertTrue(ShadowToast.showedToast("支付成功"))
    }
}
