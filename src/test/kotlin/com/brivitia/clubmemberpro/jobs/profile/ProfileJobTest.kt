package com.brivitia.clubmemberpro.jobs.profile

import android.view.View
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
}
