package com.brivitia.clubmemberpro.jobs.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.PrivacyDialog
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.ui.main.MyFrag
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric

/** What the profile, settings and device-entry jobs share: the "My" tab and taps on shown texts. */
abstract class ProfileJobTest : JobTest() {

    /** As startAndLogin, with the login screen's 企业 role chosen: a seed company member reaches the main screen. */
    protected fun startAndLoginCompany(phone: String = "13800000004"): MainActivity {
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        settle(1.0)
        dialogs(flash).filterIsInstance<PrivacyDialog>().single().requireDialog().findViewById<View>(R.id.agree_btn).performClick()
        settle(3.0)
        val login = nextActivity() as FragmentActivity
        val form = login.supportFragmentManager.fragments.filterIsInstance<PhonePassFrag>().single().requireView()
        form.findViewById<RadioButton>(R.id.company_rb).isChecked = true
        form.findViewById<TextView>(R.id.phone_et).text = phone
        form.findViewById<TextView>(R.id.pass_et).text = "123456"
        login.findViewById<CheckBox>(R.id.agree_ck).isChecked = true
        form.findViewById<View>(R.id.login_btn).performClick()
        settle(3.0)
        return nextActivity() as MainActivity
    }

    /** Taps the main screen's "我的" tab and returns its fragment. */
    protected fun myTab(main: MainActivity): MyFrag {
        main.findViewById<View>(R.id.my_rb).performClick()
        settle(1.0)
        return (main as FragmentActivity).supportFragmentManager.findFragmentByTag("E") as MyFrag
    }

    /** The shown view under [root] whose text is [text] (e.g. a DialogX button), or null. */
    protected fun viewWithText(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the shown text [text] on [activity]'s window, as a member taps a dialog's button. */
    protected fun tapText(activity: Activity, text: String) {
        val view = viewWithText(activity.window.decorView, text)
        assertNotNull("no \"$text\" shown on ${activity.javaClass.simpleName}: ${texts(activity)}", view)
        view!!.performClick()
        settle(1.0)
    }

    /** Chooses the row [text] of the BottomMenu that is shown (DialogX hands the row to the menu's listener). */
    protected fun tapMenu(text: String) {
        settleUntil { BaseDialog.getRunningDialogList().any { it is BottomMenu } }
        val menu = BaseDialog.getRunningDialogList().filterIsInstance<BottomMenu>().last()
        menu.onMenuItemClickListener.onClick(menu, text, menu.menuList.indexOf(text))
        settle(0.5)
    }
}
