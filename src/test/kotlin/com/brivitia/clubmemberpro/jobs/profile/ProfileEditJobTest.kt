/*
 * Edits the personal and company profile forms opened from the "My" tab and checks the result in
 * three places: the backend users table, the main screen's loaded user and, for the personal form,
 * the reopened form. pick commits one labelled row of a dictionary dialog. choosePhoto answers the
 * avatar's document request with a generated PNG and waits for the upload toast. returnTo hands
 * the finished form's result to the main activity. The form must be committed before returnTo,
 * which waits for it to finish.
 */
package com.brivitia.clubmemberpro.jobs.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.CommonDicDialog
import com.brivitia.clubmemberpro.ui.myformation.CompanyFormationActivity
import com.brivitia.clubmemberpro.ui.myformation.MyFormationActivity
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J38/J39: a member edits the personal or company profile; the stand-in keeps it and the screens show it. */
class ProfileEditJobTest : ProfileJobTest() {

    /** Opens the dictionary picker behind [field] and commits its row [label]. */
    private fun pick(activity: MyFormationActivity, field: Int, label: String) {
        activity.findViewById<View>(field).performClick()
        settle(0.5)
        val dialog = dialogs(activity).filterIsInstance<CommonDicDialog>().single().requireDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.pro_scheme_recycler)
        // Measuring and laying out the list creates its child rows so they can be searched by
        // label.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.common_name_tv).text.toString() == label }.performClick()
        dialog.findViewById<View>(R.id.commit_btn).performClick()
        settle(0.5)
    }

    /** Taps the avatar, chooses 相册 and hands back [photo] as the system picker would. */
    private fun choosePhoto(activity: Activity, photo: File) {
        activity.findViewById<View>(R.id.add_iv).performClick()
        settle(0.5)
        tapMenu("相册")
        // The form must have asked for a document with startActivityForResult; the next line
        // answers that request.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        // The result's data is a Uri built from the file path, which the form takes as the chosen
        // image.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(photo.absolutePath)))
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "上传成功" })
    }

    /**
     * Writes an 8 by 8 RGB PNG to the cache on each call, replacing any earlier file; its pixels
     * are all zero.
     */
    private fun photo(): File = File(app.cacheDir, "avatar.png").also {
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    /** The form closes with RESULT_OK; the "My" tab gets the result and reloads the user. */
    private fun returnTo(main: MainActivity, form: Activity) {
        assertTrue(settleUntil { form.isFinishing })
        // The form's result code and data are handed to the main activity here with its own
        // intent, so the "My" tab can react.
        shadowOf(main).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        settle()
    }

    @Test
    fun personalProfileFieldsAndAvatarAreSavedAndShown() {
        val main = startAndLogin()
        myTab(main).requireView().findViewById<View>(R.id.info_tv).performClick()
        val form = nextActivity() as MyFormationActivity
        assertEquals("男", form.findViewById<TextView>(R.id.sex_tv).text.toString())

        form.findViewById<View>(R.id.sex_tv).performClick()
        settle(0.5)
        // Chooses the female option in the menu opened by the sex field.
        tapMenu("女")
        pick(form, R.id.status_tv, "自由职业")
        pick(form, R.id.school_tv, "清华大学")
        form.findViewById<TextView>(R.id.introduction_et).text = "喜欢登山"
        val picture = photo()
        choosePhoto(form, picture)
        form.findViewById<View>(R.id.commit_btn).performClick()
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "修改成功" })
        returnTo(main, form)

        // The first row of the users table is checked as the edited member.
        val me = backend.table("users")[0].asJsonObject
        assertEquals(listOf("女", "自由职业", "清华大学", "喜欢登山"),
            listOf("sex", "currentState", "academy", "about").map { me.get(it).asString })
        // Fetching the stored avatar URL must return exactly the bytes of the chosen file.
        assertArrayEquals("the stand-in serves the chosen photo as the avatar", picture.readBytes(), URL(me.get("avatar").asString).readBytes())
        // The main screen's loaded user carries the same avatar, so it reloaded after the result.
        assertEquals(me.get("avatar").asString, main.userInfo!!.user!!.avatar)

        // Earlier starts are cleared so that nextActivity returns the reopened form.
        shadowOf(app).clearNextStartedActivities()
        myTab(main).requireView().findViewById<View>(R.id.info_tv).performClick()
        val again = nextActivity() as MyFormationActivity
        assertEquals(listOf("女", "自由职业", "清华大学", "喜欢登山"),
            listOf(R.id.sex_tv, R.id.status_tv, R.id.school_tv, R.id.introduction_et).map { again.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun companyProfileIsVerifiedSavedAndShown() {
        val main = startAndLoginCompany()
        myTab(main).requireView().findViewById<View>(R.id.info_tv).performClick()
        val form = nextActivity() as CompanyFormationActivity
        // The form is prefilled with the company's stored credit code.
        assertEquals("91350100M000100Y43", form.findViewById<TextView>(R.id.card_et).text.toString())

        form.findViewById<TextView>(R.id.name_et).text = "星河智能科技有限公司"
        form.findViewById<TextView>(R.id.money_et).text = "800"
        choosePhoto(form, photo())
        form.findViewById<View>(R.id.commit_btn).performClick()
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "提交成功" })
        returnTo(main, form)

        // Index 3 is the company member that startAndLoginCompany logs in.
        val company = backend.table("users")[3].asJsonObject
        assertEquals("星河智能科技有限公司", company.get("userName").asString)
        assertEquals("800", company.get("capital").asString)
        // Only the prefix is checked, since the file name under profile/upload/ is chosen at
        // upload.
        assertTrue(company.get("avatar").asString.startsWith(backend.baseUrl() + "profile/upload/"))
        // The "My" tab's name shows the new company name after the reload.
        assertEquals("星河智能科技有限公司", myTab(main).requireView().findViewById<TextView>(R.id.name_tv).text.toString())
    }
}
