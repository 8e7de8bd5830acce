/*
 * Stateless helpers for an Android app: unit conversion, date formatting and parsing, masking and
 * grouping of digit strings, URL query parsing, check-character validation of 18-character codes,
 * and launching system screens, the dialer or a WeChat service chat. Nearly all members are
 * independent, and each date helper builds its own SimpleDateFormat in the default locale and time
 * zone. The chains that exist are short: checkCard sums weights from w over base() values and
 * shares the except list with base(); getBetweenDays parses through strToDateLong; getSpaceTime
 * falls back to getDateTimeFromMillisecond; parseUrlParams tries getParamsFromUri and then
 * getParamsFromFragment.
 */
package com.brivitia.clubmemberpro.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.LifecycleCoroutineScope

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object Utils {
    /**
     * Per-position weights for the first 17 characters in checkCard; its size of 17 sets how many
     * characters are summed there.
     */
    val w = intArrayOf(1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28)

    /** The letters that a credit code never holds: base() throws on them, checkCard refuses them. */
    private val except = listOf('I', 'O', 'S', 'V', 'Z')

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    @JvmStatic
    fun dip2px(dpValue: Float, context: Context): Int {
        // The + 0.5f rounds to the nearest pixel for positive input, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Months are fixed at 30 days and years at 365, with no calendar involved. For example, 570000
     * minutes gives 1 year (remainder 44400), 1 month (remainder 1200), 0 days, 20 hours and 0
     * minutes. Negative input returns all zeros.
     */
    fun convertMinutesToYMDHM(minutes: Int): Map<String, Int> {
        if (minutes < 0) {
            return mapOf("year" to 0, "month" to 0, "day" to 0, "hour" to 0, "minute" to 0)
        }

        // 常量定义
        val minutesInYear = 365 * 24 * 60
        val minutesInMonth = 30 * 24 * 60
        val minutesInDay = 24 * 60
        val minutesInHour = 60

        // 计算年、月、日、时、分
        val years = minutes / minutesInYear
        val remainingMinutes = minutes % minutesInYear

        val months = remainingMinutes / minutesInMonth
        val remainingMinutes2 = remainingMinutes % minutesInMonth

        val days = remainingMinutes2 / minutesInDay
        val remainingMinutes3 = remainingMinutes2 % minutesInDay

        val hours = remainingMinutes3 / minutesInHour
        val remainingMinutes4 = remainingMinutes3 % minutesInHour

        return mapOf(
            "year" to years,
            "month" to months,
            "day" to days,
            "hour" to hours,
            "minute" to remainingMinutes4
        )
    }

    /**
     * Returns minutes from dateStr1 to dateStr2, negative when the second is earlier. A string
     * that fails to parse leaves its value at 0 in the subtraction.
     */
    fun getGapMinutes(dateStr1: String?, dateStr2: String?): Int {
        var diff1 = 0L
        var diff2 = 0L
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            diff1 = format.parse(dateStr1).time
            diff2 = format.parse(dateStr2).time
        } catch (ex: Exception) {
        }
        return ((diff2 - diff1) / (60 * 1000)).toInt()
    }

    @Throws(ParseException::class)
    fun gmtFormat(strDate: String): Date? {
        // Reads HTTP-style dates such as a day name, a day, a month name, a year, a time and a
        // zone. Locale.US is needed so the English day and month names parse under any device
        // locale; a mismatch throws ParseException.
        val dFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        dFormat.timeZone = TimeZone.getTimeZone("GMT")
        return dFormat.parse(strDate)
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest dp, e.g. 100px at density 2.75 gives 36.36 + 0.5, which truncates
        // to 36.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Unlike dip2px, this truncates rather than rounds, so 10dp at density 2.75 gives 27, not 28.
     */
    fun dpToPx(dp: Float, resources: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun isGoodJson(json: String?): Boolean {
        try {
            // Gson's JsonParser reads in lenient mode, so some input that is not strict JSON still
            // returns true; only JsonParseException (including its syntax subclass) maps to false.
            JsonParser().parse(json)
            return true
        } catch (e: JsonParseException) {
            return false
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // If the platform has no status_bar_height resource, getIdentifier returns 0 and this
        // lookup throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resourceId)
    }

    /**用以限制EditText仅可以输入两位小数的方法
     * @param editable
     */
    fun decimal(editable: Editable?) {
        // Each call fixes at most one extra dot and one extra decimal digit. For example ".5"
        // becomes "0.5", "1.2." drops its last character to give "1.2", and "12.345" deletes the
        // character at position 2 + 3 to give "12.34".
        if (editable != null) {
            if (editable.toString().startsWith(".")) {
                editable.insert(0, "0")
            }
            if (editable.toString().contains(".")) {
                if (editable.toString().lastIndexOf(".") != editable.toString().indexOf(".")) {
                    editable.delete(editable.toString().length - 1, editable.toString().length)
                }
            }
            // The position > 0 test skips text without a dot (-1); a leading dot has already been
            // turned into "0.".
            val position = editable.toString().indexOf(".")
            if (position > 0) {
                val length = editable.toString().length - position - 1
                if (length > 2) {
                    editable.delete(position + 3, position + 4)
                }
            }
        }
    }

    /**
     * 隐藏软键盘
     * @param context
     */
    @JvmStatic
    fun hideSoftMethod(context: Context) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard state, so when the keyboard is already hidden this
        // call can show it; hideSoftKeyBoard below only hides.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 强制隐藏软件盘。
     */
    fun hideSoftKeyBoard(context: Context, view: View) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token picks the window whose input is closed, so the view should be
        // attached to that window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    /**
     * 获取时间 返回yyyyMMddHHmmss
     */
    @JvmStatic
    fun getTime(date: Date?): String {
        // A new SimpleDateFormat per call avoids sharing the non-thread-safe formatter across
        // threads; the other date helpers follow the same pattern.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 获取年份 返回yyyy
     */
    fun getYearDate(date: Date?): String {
        val sdf = SimpleDateFormat("yyyy", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 获取天 返回yyyy-MM-dd
     */
    fun getDayDate(date: Date?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 获取分钟 返回yyyy-MM-dd HH:mm
     */
    fun getRealMintuteDate(date: Date?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 根据当前日期获得是星期几
     *
     * @param time yyyy-MM-dd年
     * @return 周
     */
    fun getWeek(time: String?): String {
        var Week = ""
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val c = Calendar.getInstance()
        try {
            // If parsing fails, the Calendar keeps the current time, so the method returns today's
            // weekday rather than an empty string.
            c.time = format.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one branch
        // appends a name.
        if (c[Calendar.DAY_OF_WEEK] == 1) {
            Week += "星期日"
        }
        if (c[Calendar.DAY_OF_WEEK] == 2) {
            Week += "星期一"
        }
        if (c[Calendar.DAY_OF_WEEK] == 3) {
            Week += "星期二"
        }
        if (c[Calendar.DAY_OF_WEEK] == 4) {
            Week += "星期三"
        }
        if (c[Calendar.DAY_OF_WEEK] == 5) {
            Week += "星期四"
        }
        if (c[Calendar.DAY_OF_WEEK] == 6) {
            Week += "星期五"
        }
        if (c[Calendar.DAY_OF_WEEK] == 7) {
            Week += "星期六"
        }
        return Week
    }

    /**
     * 计算两个时间相隔的天数
     */
    fun getBetweenDays(startTimeStr: String?, endTimeStr: String?): Int {
        // Both strings must match "yyyy-MM-dd HH:mm", as strToDateLong parses with that pattern.
        val start = strToDateLong(startTimeStr)
        val end = strToDateLong(endTimeStr)
        val startTime = start.time
        val endTime = end.time
        // The absolute value makes argument order irrelevant, and integer division drops partial
        // days, so a 50-hour gap counts as 2.
        var time = Math.abs(endTime - startTime)
        /*
        * 开始时间和结束时间相减得到的毫秒的绝对值
        * */
        val day = time / (24 * 60 * 60 * 1000)
        return day.toInt()
    }

    internal fun strToDateLong(strDate: String?): Date {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // The ParsePosition form of parse does not throw; it returns null when the text does not
        // match.
        val pos = ParsePosition(0)
        return formatter.parse(strDate, pos)
    }

    /**
     * 时间戳转换成时间描述
     *
     * @param millisecond
     * @return
     */
    fun getSpaceTime(millisecond: Long): String {
        val time: String
        val c = Calendar.getInstance()
        // space is whole seconds since the given moment, negative when millisecond lies in the
        // future.
        val space = (c.timeInMillis - millisecond)/ 1000
        // Ranges are checked in order: 0 to 59 seconds, then 1 to 59 minutes, then 1 to 23 hours,
        // then 1 or 2 days. For example, 7200 seconds gives "2小时之前".
        if (space in 0..59) {
            return "片刻之前"
        } else {
            //变成分钟
            val spaceMinute = space / 60
            if (spaceMinute > 0 && spaceMinute < 60) {
                time = "$spaceMinute" + "分钟之前"
                return time
            }
        }

        val spaceHour = space / 3600
        if (spaceHour in 1..23) {
            time = "$spaceHour" + "小时之前"
            return time
        }

        val spaceDay = space / (24 * 3600)
        if (spaceDay in 1..2) {
            time = "$spaceDay" + "天之前"
            return time
        }

        // Gaps of three days or more, and any future timestamp (negative space matches no range),
        // are shown as a full "yyyy-MM-dd HH:mm:ss" time.
        return getDateTimeFromMillisecond(millisecond)
    }


    private fun getDateTimeFromMillisecond(millisecond: Long): String {
        val date = Date(millisecond)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 获取年月 返回yyyy年MM月
     */
    fun getFormatTime(date: Date?): String {
        val sdf = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Converts latitude and longitude in degrees plus height into earth-centred Cartesian x, y, z,
     * in the same units as the radius a (metres). For example, lat 0, lng 0, alt 0 gives (6378137,
     * 0, 0).
     */
    fun get_coordinate(lat: Double, lng: Double, alt: Double): DoubleArray {
        val radLat = Math.toRadians(lat)
        val radLng = Math.toRadians(lng)
        //longitudinal and latitudinal to Cartesian Coordinate Conversion
        val a = 6378137.0            //Equatorial radius of the Earth reference ellipsoid
        val finv = 298.257223563    //Ellipsoidal flattening factor
        val f = 1 / finv            //Ellipsoidal oblateness
        val e = sqrt(2 * f - f * f)    //Eccentricity
        val e2 = e * e            //Eccentricity square
        // v is the ellipsoid's radius of curvature in the prime vertical at this latitude; it
        // grows toward the poles as sin(radLat) rises.
        val v = a / sqrt(1 - e2 * sin(radLat) * sin(radLat))  //Grand circle
        val x = (v + alt) * cos(radLat) * cos(radLng)
        val y = (v + alt) * cos(radLat) * sin(radLng)
        val z = (v * (1 - e2) + alt) * sin(radLat)
        return doubleArrayOf(x, y, z)
    }

    @JvmStatic
    fun getSecondTime(date: Date?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 判断两个日期的大小
     *
     * @param DATE1
     * @param DATE2
     * @return
     */
    fun isDateOneBigger(DATE1: String?, DATE2: String?): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var dt1: Date? = null
        var dt2: Date? = null
        try {
            dt1 = sdf.parse(DATE1)
            dt2 = sdf.parse(DATE2)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // True only when DATE1 is strictly later; equal days give false. A string that fails to
        // parse leaves its date null, and the !! then throws NullPointerException.
        return dt1!!.time > dt2!!.time // 2时间在前
    }

    // 从assets根据文件名string获取内容
    fun getJson(context: Context, fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager: AssetManager = context.getAssets()
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            // use closes the reader even if reading throws. readLine strips line breaks, so the
            // lines are joined without newlines, which JSON content tolerates.
            bf.use {
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            // On an IOException, whatever was read so far is returned, which is the empty string
            // if the asset could not be opened.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    fun getVersionName(mContext: Context): String? {
        var name: String? = ""
        try {
            val manager: PackageManager = mContext.packageManager
            val info: PackageInfo = manager.getPackageInfo(mContext.packageName, 0)
            // Falls back to "" when the package is not found; it can also be null if the manifest
            // sets no versionName.
            name = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }

    fun getVersionCode(mContext: Context): Long {
        var code = 0
        try {
            val manager: PackageManager = mContext.packageManager
            val info: PackageInfo = manager.getPackageInfo(mContext.packageName, 0)
            // This reads the int versionCode field and widens it to Long; a lookup failure yields
            // 0.
            code = info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return code.toLong()
    }

    /**
     * 版本号（versionCode）的字符串形式，用于与服务器返回的版本比较
     */
    fun getAppVersionCode(mContext: Context): String {
        return getVersionCode(mContext).toString()
    }

    /**
     * 手机号隐藏中间4位
     */
    fun hidePhone4Number(phone: String): String {
        // Replaces every run of 11 digits, keeping the first 3 and last 4, so "12345678901"
        // becomes "123****8901". Text with no such run is returned unchanged.
        val regex = "(\\d{3})\\d{4}(\\d{4})"
        return phone.replace(regex.toRegex(), "$1****$2")
    }

    /**
     * 卡号隐藏后4位
     */
    fun hideCardLast4Number(card: String): String {
        // Needs an 18-digit run; the first 14 digits are kept and the last 4 masked. Shorter
        // numbers are returned unchanged.
        val regex = "(\\d{14})\\d{4}"
        return card.replace(regex.toRegex(), "$1****")
    }

    /**
     * 隐藏支付宝
     */
    fun hideAli(ali: String): String {
        // A 16-digit run keeps its first 4 and last 3 digits, and the middle 9 are replaced by
        // only 4 stars, so the result is shorter than the input.
        val regex = "(\\d{4})\\d{9}(\\d{3})"
        return ali.replace(regex.toRegex(), "$1****$2")
    }

    /**
     * 打开网页/下载链接
     */
    fun toWeb(url: String?, context: Context) {
        // Any app that handles ACTION_VIEW for the URI may open it. No resolveActivity check is
        // made here, so when no app can handle the URI, startActivity throws
        // ActivityNotFoundException.
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        context.startActivity(intent)
    }

    fun toWechatCustomer(context: Context, kfUrl: String, corpId: String) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        // wxAppSupportAPI reports the installed WeChat's API level; the request is sent only when
        // it meets the threshold below, and otherwise the call does nothing.
        val supportApi = api.wxAppSupportAPI

        //检测微信版本是否支持微信客服
        if (supportApi >= 671090490) { ///< 微信独立版本检测
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpId /// 企业ID
            req.url = kfUrl ////客服URL
            api.sendReq(req)
        }
    }

    /**
     *  直接调用拨打电话
     * @param context
     * @param phoneNumber
     */
    fun dialPhoneNumber(context: Context, phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed. The resolveActivity check skips the launch on
        // devices without a dialer.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.setData(Uri.parse("tel:$phoneNumber"))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * 在格式化时使用 "%02d" 表示这个数字应该被格式化为两位宽的数字，不足两位时前面补零
     */
    fun formatWithLeadingZero(number: Int): String {
        // Pads to at least two digits, e.g. 7 becomes "07", while 123 stays "123".
        return String.format("%02d", number)
    }

    /**
     * 获取月份
     */
    val month: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar.get(Calendar.MONTH) + 1 // 注意：Calendar类中月份是从0开始的，所以要加1
        }

    /**
     * 跳转系统设置
     * @param context
     */
    fun toSelfSetting(context: Context) { //去系统设置权限
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" URI scheme with this app's package name opens this app's own details page,
        // where permissions can be changed.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    /**
     * 判断是否登录过
     */
    fun isLogin(context: Context?): Boolean {
        // The context must be non-null, or the !! throws before the stored autoLogin flag is read.
        return SharedPreferenceUtils.getBoolean(context!!, "autoLogin")
    }


    /**
     * 创建JSON格式的RequestBody
     * @param json JSON字符串
     * @return RequestBody对象
     */
    @JvmStatic
    fun createJsonRequestBody(json: String): RequestBody {
        // Sets the Content-Type to JSON in UTF-8 for an OkHttp request body built from the given
        // string.
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
    }

    private fun saveMediaToLocalWithMediaStore(context: Context,scope: LifecycleCoroutineScope, filePath: String, isImage: Boolean) {
        // The file check, insert and copy run on the IO dispatcher; each toast switches to Main
        // through withContext.
        scope.launch(Dispatchers.IO) {
            try {
                val file = File(filePath)
                if (!file.exists()) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortToast(context, "文件不存在")
                    }
                    return@launch
                }

                // 准备内容值
                val values = ContentValues().apply {
                    // The display name is the current epoch milliseconds plus the source file's
                    // extension, e.g. "…/clip.mp4" gives a name ending in ".mp4".
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.${getFileExtension(filePath)}")
                    // The MIME type is a wildcard by media kind, not derived from the file itself.
                    put(MediaStore.MediaColumns.MIME_TYPE, if (isImage) "image/*" else "video/*")

                    // Android 10+ 使用相对路径
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android 10 and later, RELATIVE_PATH places the item in a
                        // ClubMemberPro folder under Pictures or Movies; older versions use the
                        // collection's default location.
                        val relativePath = if (isImage) {
                            "${Environment.DIRECTORY_PICTURES}/ClubMemberPro"
                        } else {
                            "${Environment.DIRECTORY_MOVIES}/ClubMemberPro"
                        }
                        put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    }
                }

                // 获取ContentResolver插入点
                val collection = if (isImage) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                val contentResolver = context.contentResolver
                // insert returns null when the provider cannot create the row, which is reported
                // as a failure without writing anything.
                val uri = contentResolver.insert(collection, values)

                if (uri == null) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortToast(context, "保存失败")
                    }
                    return@launch
                }

                // 写入文件内容
                try {
                    // Both streams are closed by use; out!! throws if the resolver returns no
                    // stream, which the catch below handles.
                    contentResolver.openOutputStream(uri).use { out ->
                        FileInputStream(file).use { input ->
                            input.copyTo(out!!)
                        }
                    }

                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortToast(context, "保存成功")
                    }
                } catch (e: Exception) {
                    // 出错时删除已创建的条目
                    contentResolver.delete(uri, null, null)
                    // The row is deleted first, so a failed copy leaves no empty media entry; the
                    // rethrow lets the outer catch show the error message.
                    throw e
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showShortToast(context, "保存失败: ${e.message}")
                }
            }
        }
    }

    // 获取文件扩展名
    private fun getFileExtension(filePath: String): String {
        return try {
            // Takes everything after the last dot. A path with no dot makes lastIndexOf return -1,
            // so the whole path is returned.
            filePath.substring(filePath.lastIndexOf(".") + 1)
        } catch (e: Exception) {
            "jpg"
        }
    }

    /**
     * 判断定位服务是否开启
     */
    fun isLocationEnable(activity: Activity): Boolean {
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider being enabled counts as location being on.
        return gpsEnable || networkEnable
    }


    /**
     * 时间比较
     */
    fun dateDiff(
        startTime: String?,
        endTime: String?,
        format: String?
    ): Long { // 按照传入的格式生成一个simpledateformate对象
        val sd = SimpleDateFormat(format, Locale.getDefault())
        val nd = (1000 * 24 * 60 * 60).toLong() // 一天的毫秒数
        val nh = (1000 * 60 * 60).toLong() // 一小时的毫秒数
        val nm = (1000 * 60).toLong() // 一分钟的毫秒数
        val ns: Long = 1000 // 一秒钟的毫秒数
        val diff: Long
        val day: Long
        try {
            // 获得两个时间的毫秒时间差异
            diff = sd.parse(endTime).time - sd.parse(startTime).time
            // Long division truncates toward zero, so any gap shorter than a day in either
            // direction gives day == 0.
            day = diff / nd // 计算差多少天
             val hour: Long = diff % nd / nh // 计算差多少小时
             val min: Long = diff % nd % nh / nm // 计算差多少分钟
             // hour, min and sec are used only to build the printed message; they do not affect
             // the return value.
             val sec: Long = diff % nd % nh % nm / ns // 计算差多少秒//输出结果
            val msg = "时间相差：" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒。"
            println(msg)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0L
        }
        // Returns whole days when the gap is at least one day, and 1 for any gap under a day. For
        // example, 30 hours gives 1, 3 hours gives 1, and minus 30 hours gives day -1 and returns
        // 0. A parse failure also returns 0.
        return if (day >= 1) {
            day
        } else if (day == 0L) {
            1
        } else {
            0
        }
    }

    /**
     * 银行卡号4位分割
     */
    fun formatBank(str: String): String {
        val builder = StringBuilder(str)
        var i = 0
        // The bound counts the spaces to be added. For "1234567890", spaces go in at indexes 0, 5
        // and 10, giving " 1234 5678 90" before the leading space is removed.
        while (i < str.length + str.length / 4) {
            if (i % 5 == 0) {
                builder.insert(i, " ")
            }
            i++
        }
        // Removes the space inserted at index 0; an empty string has nothing there, so this call
        // throws.
        builder.deleteCharAt(0)
        return builder.toString()
    }

    /**
     * 获取url参数
     */

    fun parseUrlParams(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        var params = getParamsFromUri(uri)

        // Falls back to hash-route URLs, whose query sits inside the fragment after a '?', e.g. a
        // fragment "/page?a=1".
        if (params.isEmpty()) {
            val fragment = uri.fragment
            if (!fragment.isNullOrEmpty() && fragment.contains("?")) {
                val fragmentQuery = fragment.substring(fragment.indexOf("?") + 1)
                params = getParamsFromFragment(fragmentQuery)
            }
        }

        return params
    }

    fun getParamsFromUri(uri: Uri): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // getQueryParameter returns decoded values, and for a repeated name only its first value
        // is kept.
        uri.queryParameterNames.forEach { name ->
            params[name] = uri.getQueryParameter(name) as String
        }
        return params
    }

    fun getParamsFromFragment(queryString: String): Map<String, String> {
        val params = mutableMapOf<String, String>()
        if (queryString.isNotEmpty()) {
            // Values are not URL-decoded, a later duplicate overwrites an earlier one, and pairs
            // without exactly one '=' are dropped. For example, "a=1&b=&c" gives {a=1, b=}.
            queryString.split("&").forEach { pair ->
                val parts = pair.split("=")
                if (parts.size == 2) {
                    params[parts[0]] = parts[1]
                }
            }
        }
        return params
    }

    fun base(cardNum: Char): Int {
        val letter1 = listOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H')
        val letter2 = listOf('J', 'K', 'L', 'M', 'N')
        val letter3 = listOf('P', 'Q', 'R')
        val letter4 = listOf('T', 'U')
        val letter5 = listOf('W', 'X', 'Y')

        // Maps digits 0 to 9 and the 26 letters minus the five in except to 0 to 30, e.g. 'H'
        // gives 17, 'J' gives 18 and 'Y' gives 30. Any other character, such as a lowercase
        // letter, falls to the digit branch, so 'a' gives 49.
        return when {
            cardNum in letter1 -> cardNum - 'A' + 10
            cardNum in letter2 -> cardNum - 'J' + 18
            cardNum in letter3 -> cardNum - 'P' + 23
            cardNum in letter4 -> cardNum - 'T' + 26
            cardNum in letter5 -> cardNum - 'W' + 28
            cardNum in except -> throw RuntimeException("无法将对应字符${cardNum}转成数字")
            else -> cardNum - '0'
        }
    }

    /**
     * Needs exactly 18 characters. The weighted sum of the first 17 is reduced mod 31, and the
     * check value (31 - sum % 31) % 31 must equal base() of the last character.
     */
    fun checkCard(cardNum: String): Boolean {
        if (cardNum.length != 18 || cardNum.any { it in except }) {
            return false
        }
        var sum = 0
        // Only the first 17 characters are weighted; the 18th is the check character compared at
        // the end.
        for (i in w.indices) {
            sum += w[i] * base(cardNum[i])
        }
        // For example, first character '1' and sixteen '0's give sum 1 and mod 30, so the code is
        // valid only if it ends in 'Y'; seventeen '0's give 0, so it must end in '0'.
        var mod: Int = sum % 31
        mod = 31 - mod
        if (mod == 31) {
            mod = 0
        }
        return mod == base(cardNum[17])
    }

    //字节单位转换位M
    fun convertBytesToMB(bytes: Long): Double {
        // Uses binary megabytes, so 1048576 bytes gives 1.0.
        return bytes.toDouble() / (1024 * 1024)
    }

    /**
     * Uses the same 30-day months as convertMinutesToYMDHM, without years; for example, 1 month, 1
     * day, 2 hours and 3 minutes give 31 days, 746 hours and 44763 minutes.
     */
    fun convertToTotalMinutes(months: Int, days: Int, hours: Int, minutes: Int): Long {
        val minutesInHour = 60
        val hoursInDay = 24
        val daysInMonth = 30

        // 计算所有月份的总天数
        val totalDays = months * daysInMonth + days

        // 计算总小时数
        val totalHours = totalDays * hoursInDay + hours

        // 计算总分钟数
        val totalMinutes = totalHours.toLong() * minutesInHour + minutes

        // Only the final multiplication is done in Long; the day and hour totals before it are
        // computed in Int.
        return totalMinutes
    }

}
