/*
 * Covers the wallet screen that the "My" tab opens: its balance, the amount checks before a
 * withdrawal, the account dialog for name, bank and card number, and the records screen with its
 * date filter. wallet() opens the screen for a phone. amount() types an amount and presses commit.
 * withdrawDialog() then finds the dialog that a valid commit shows, so tests call them in that
 * order. 128.50 is the seeded balance, and 108.50 is what remains after withdrawing 20.
 */
package com.brivitia.clubmemberpro.jobs.pay

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.dialog.InputWithDrawDialog
import com.brivitia.clubmemberpro.ui.wallet.MyWalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J34/J35: the wallet's balance, a withdrawal with its account fields, and the withdrawal records. */
class WalletJobTest : PayJobTest() {

    /**
     * Defaults to the phone most tests log in with; another phone opens the wallet of that
     * account.
     */
    private fun wallet(phone: String = "13800000001"): MyWalletActivity {
        val main = startAndLogin(phone)
        myTab(main).requireView().findViewById<View>(R.id.wallet_rl).performClick()
        settle()
        // The cast fails the test at once if the wallet tap started some other screen.
        return nextActivity() as MyWalletActivity
    }

    private fun withdrawDialog(wallet: Activity) =
        (wallet as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<InputWithDrawDialog>().single()

    private fun amount(wallet: Activity, text: String) {
        wallet.findViewById<EditText>(R.id.money_et).setText(text)
        wallet.findViewById<View>(R.id.commit_btn).performClick()
        // Half a second lets the screen show its toast or open the dialog after the commit tap.
        settle(0.5)
    }

    @Test
    fun withdrawalSendsEachFieldToItsOwnPlace() {
        val wallet = wallet()
        // The balance loads asynchronously, so the amount is entered only after it reads 128.50.
        assertTrue(settleUntil { wallet.findViewById<TextView>(R.id.price_tv).text.toString() == "128.50" })
        amount(wallet, "20")
        val dialog = withdrawDialog(wallet).requireDialog()
        dialog.findViewById<EditText>(R.id.nameInput).setText("张三")
        dialog.findViewById<EditText>(R.id.bankInput).setText("招商银行")
        dialog.findViewById<EditText>(R.id.bank_card_et).setText("6225880000000002")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        // 128.50 minus the 20 withdrawn gives the 108.50 awaited here.
        settleUntil { wallet.findViewById<TextView>(R.id.price_tv).text.toString() == "108.50" }

        // The row is chosen by amount because the table already holds a seeded withdrawal, as the
        // size check of 1 in the next test shows.
        val row = backend.table("withdrawals").map { it.asJsonObject }.single { it.get("amount").asDouble == 20.0 }
        assertEquals("张三", row.get("accountName").asString)
        assertEquals("招商银行", row.get("bankName").asString)
        // Spaces are removed before comparing, so a card number stored in grouped form still
        // matches.
        assertEquals("6225880000000002", row.get("bankCard").asString.replace(" ", ""))
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast())
        assertEquals("108.50", wallet.findViewById<TextView>(R.id.price_tv).text.toString())
        // The wallet sets RESULT_OK after a successful withdrawal, which tells its caller the
        // balance changed.
        assertEquals(Activity.RESULT_OK, shadowOf(wallet).resultCode)
    }

    @Test
    fun amountAndAccountFieldsAreChecked() {
        val wallet = wallet()
        amount(wallet, "")
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        // With the toasts reset, the next check proves that "." raised the message itself and not
        // the toast left by the empty amount.
        ShadowToast.reset()
        amount(wallet, ".")
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        // 200 is more than the 128.50 balance, so the insufficient-balance toast is expected.
        amount(wallet, "200")
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
        // Zero passes the screen's own checks and opens the dialog; the refusal comes from the
        // backend after submit.
        amount(wallet, "0")
        val dialog = withdrawDialog(wallet).requireDialog()
        val submit = dialog.findViewById<View>(R.id.btnSubmit)
        submit.performClick()
        // Empty fields are reported as EditText errors one at a time, in name, bank, card order;
        // filling one moves the error to the next.
        assertEquals("请输入账户名", dialog.findViewById<EditText>(R.id.nameInput).error)
        dialog.findViewById<EditText>(R.id.nameInput).setText("张三")
        submit.performClick()
        assertEquals("请输入开户行", dialog.findViewById<EditText>(R.id.bankInput).error)
        dialog.findViewById<EditText>(R.id.bankInput).setText("招商银行")
        submit.performClick()
        assertEquals("请输入银行卡号", dialog.findViewById<EditText>(R.id.bank_card_et).error)
        dialog.findViewById<EditText>(R.id.bank_card_et).setText("6225880000000002")
        submit.performClick()
        // the stand-in refuses a zero amount and the screen shows its message
        settleUntil { ShadowToast.getTextOfLatestToast() == "请输入正确的金额" }
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast())
        // Only the seeded withdrawal remains and the balance is unchanged, so the refused request
        // left nothing behind.
        assertEquals(1, backend.table("withdrawals").size())
        assertEquals("128.50", wallet.findViewById<TextView>(R.id.price_tv).text.toString())
    }

    @Test
    fun dialogsShownAtARotationCloseAndOpenAgain() {
        var wallet: Activity = wallet()
        assertTrue(settleUntil { wallet.findViewById<TextView>(R.id.price_tv).text.toString() == "128.50" })
        amount(wallet, "20")
        // rotate returns the recreated activity, so the variable is replaced and later lookups use
        // the new screen.
        wallet = rotate(wallet)
        // A dialog open before the rotation must not be carried into the new activity.
        assertTrue(dialogs(wallet).isEmpty())
        assertTrue(settleUntil { wallet.findViewById<TextView>(R.id.price_tv).text.toString() == "128.50" })
        amount(wallet, "20")
        withdrawDialog(wallet).requireDialog()

        wallet.findViewById<View>(R.id.trans_tv).performClick()
        var records = nextActivity()!!
        records.findViewById<View>(R.id.start_time_tv).performClick()
        settle(0.5)
        records = rotate(records)
        assertTrue(dialogs(records).isEmpty())
        records.findViewById<View>(R.id.start_time_tv).performClick()
        settle(0.5)
        // The picker is opened again on the rotated records screen and confirmed, which must fill
        // the start date.
        pickerOk()
        assertTrue(records.findViewById<TextView>(R.id.start_time_tv).text.isNotEmpty())
    }

    @Test
    fun nonMemberCannotWithdraw() {
        val wallet = wallet("13800000003")
        // For this account a commit shows the membership toast, and no dialog is created.
        amount(wallet, "1")
        assertEquals("提现请先开通会员!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, (wallet as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<InputWithDrawDialog>().size)
    }

    @Test
    fun withdrawalRecordsAreListedAndFilteredByDate() {
        val wallet = wallet()
        wallet.findViewById<View>(R.id.trans_tv).performClick()
        settle()
        val records = nextActivity()!!
        val list = records.findViewById<RecyclerView>(R.id.wallet_recycler)
        // The single seeded record must show these three texts among the texts of its row.
        assertTrue(texts(rows(list).single()).containsAll(listOf("¥50.0", "1", "提现成功")))
        // today to today: the record of ten days ago drops out and the empty state shows
        records.findViewById<View>(R.id.start_time_tv).performClick()
        settle(0.5)
        pickerOk()
        records.findViewById<View>(R.id.end_time_tv).performClick()
        settle(0.5)
        // Both pickers are confirmed without changes, so start and end are the same day.
        pickerOk()
        records.findViewById<View>(R.id.search_btn).performClick()
        settle()
        // The filtered search shows nothing; reset then clears the filter and the one record
        // returns.
        assertEquals(0, list.adapter!!.itemCount)
        records.findViewById<View>(R.id.reset_btn).performClick()
        settle()
        assertEquals(1, list.adapter!!.itemCount)
    }
}
