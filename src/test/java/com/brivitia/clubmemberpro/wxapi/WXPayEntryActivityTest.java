/*
 * Registers a static verify-pay callback that appends each outcome to answers, then drives
 * WXPayEntryActivity and WXPayUtils and checks that only a false arrives.
 */
package com.brivitia.clubmemberpro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.brivitia.clubmemberpro.utils.wxpay.WXPayUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screen waiting for a WeChat payment hears of its outcome; nothing counts as paid without WeChat's OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayEntryActivityTest {

  /**
   * Each outcome passed to the callback, in order.
   */
  private final List<Boolean> answers = new ArrayList<>();

  @After
  public void tearDown() {
    // The callback is static, so it is removed to keep a later test from writing into this
    // instance's list.
    WXPayEntryActivity.removeVerifyPay();
  }

  @Test
  public void refusedPaymentReachesTheWaitingScreenAndTheEntryCloses() {
    WXPayEntryActivity.setVerifyPay(answers::add);
    WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
    PayResp resp = new PayResp();
    // ERR_USER_CANCEL stands for a payment the member refused.
    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    // The response is handed in directly, as the WeChat SDK would after payment.
    activity.onResp(resp);

    assertEquals(List.of(false), answers);
    // The entry screen closes itself once it has passed the outcome on.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void orderThatCannotReachWeChatFails() {
    WXPayEntryActivity.setVerifyPay(answers::add);
    WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder()
        .setAppId("wx0000000000000000")
        .setPartnerId("1900000109")
        .setPrepayId("wx201410272009395522657a690389285100")
        .setPackageValue("Sign=WXPay")
        .setNonceStr("5K8264ILTKCH16CQ2502SI8ZNMTM67VS")
        .setTimeStamp("1412000000")
        .setSign("C380BEC2BFD727A4B6845133519F3AD6");

    // The order cannot reach WeChat in this environment, so the waiting screen is told false.
    new WXPayUtils(builder).toWXPayNotSign(RuntimeEnvironment.getApplication(), "wx0000000000000000");

    assertEquals(List.of(false), answers);
  }
}
