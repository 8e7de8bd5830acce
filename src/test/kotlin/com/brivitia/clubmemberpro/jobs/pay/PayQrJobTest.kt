/*
 * Covers the receiving codes: uploading an Alipay code photo picked from the gallery, and another
 * member viewing and switching between user 1's codes. The upload test answers the document picker
 * itself: it writes a PNG to the cache directory and registers both an input stream and a fake
 * provider for the picked content URI. It then checks that the backend stored a URL serving the
 * same bytes. The viewing test seeds an Alipay code for user 1, logs in as a second member, and
 * reaches the code screen through the contacts list and the profile.
 */
package com.brivitia.clubmemberpro.jobs.pay

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.myformation.MoneyQrShowActivity
import com.brivitia.clubmemberpro.ui.myformation.MoneyQrUploadActivity
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

/** J32/J33: my receiving codes uploaded as photos, and a member's codes shown to whoever pays them. */
class PayQrJobTest : PayJobTest() {

    /** The device's media documents provider, knowing the one photo in the gallery. */
    private fun mediaStore(photo: File) = object : ContentProvider() {
        override fun onCreate() = true
        // Ignores every argument and returns one row with the photo's path and name, so any lookup
        // of the picked document resolves to that file.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf(photo.path, photo.name)) }
        override fun getType(uri: Uri) = "image/png"
        // Writes are not supported; insert, delete and update change nothing.
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun alipayCodePhotoIsUploadedAndKept() {
        val list = openTile(startAndLogin(), "收款码")
        list.findViewById<View>(R.id.tv_ali).performClick()
        val upload = nextActivity() as MoneyQrUploadActivity
        assertEquals("张三", upload.findViewById<TextView>(R.id.name_tv).text.toString())
        upload.findViewById<View>(R.id.money_qr_iv).performClick()
        // The tap opens a menu, and menuItem then picks its gallery entry.
        settle(1.0)
        menuItem(upload, "相册")
        // the photo the gallery hands back
        val photo = File(app.cacheDir, "alipay.png")
        // A 40×40 PNG with one pixel set; its bytes are compared with the uploaded copy at the
        // end.
        ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 1, 0x1677ff) }, "png", photo)
        // Takes started-for-result intents until it finds the document picker; first throws if the
        // queue runs out first.
        val pick = generateSequence { shadowOf(upload).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A1001")
        shadowOf(upload.contentResolver).registerInputStreamSupplier(picked) { photo.inputStream() }
        // Queries to the picked URI's authority go to the fake provider above.
        ShadowContentResolver.registerProviderInternal(picked.authority, mediaStore(photo))
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        settleUntil { ShadowToast.getTextOfLatestToast() == "添加成功" }

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        val codes = backend.table("payeeCodes").map { it.asJsonObject }.filter { it.get("userId").asInt == 1 }
        // After the upload, user 1 has exactly two codes, of types "1" and "2".
        assertEquals(listOf("1", "2"), codes.map { it.get("payeeType").asString }.sorted())
        val url = codes.single { it.get("payeeType").asString == "2" }.get("payeeCode").asString
        // The stored URL is fetched and must return the very bytes that were picked.
        assertArrayEquals(photo.readBytes(), URL(url).readBytes())
    }

    @Test
    fun membersCodesAreShownAndSwitched() {
        // 张三 also keeps an Alipay code
        backend.table("payeeCodes").add(JsonObject().apply {
            addProperty("id", 2); addProperty("userId", 1); addProperty("payeeType", "2")
            addProperty("payeeCode", backend.baseUrl() + "profile/seed/paycode1.png")
        })
        // A second member views user 1's codes from outside.
        val main = startAndLogin("13800000002")
        main.findViewById<View>(R.id.contact_rb).performClick()
        settle()
        val contacts = main.contactFrag!!.requireView().findViewById<RecyclerView>(R.id.message_view)
        rows(contacts).first { "张三" in texts(it) }.performClick()
        settle()
        val profile = nextActivity()!!
        profile.findViewById<View>(R.id.person_pay_tv).performClick()
        settle()
        val show = nextActivity() as MoneyQrShowActivity
        val switch = show.findViewById<TextView>(R.id.trans_tv)
        // The screen starts on the WeChat code, so the switch offers Alipay.
        assertTrue(settleUntil { show.findViewById<TextView>(R.id.name_tv).text.toString() == "张三" && switch.text.toString() == "切换支付宝" })
        switch.performClick()
        // Each tap flips the code shown and the switch's text.
        assertEquals("切换微信", switch.text.toString())
        switch.performClick()
        assertEquals("切换支付宝", switch.text.toString())
    }
}
