/*
 * Builds and submits an authorization record. The user picks a type with the radio group (sent as
 * 1, 2 or 3), a start time, an event, an address and up to six proof photos; type 3 also needs an
 * end time and a list of witnesses. Photos go through the shared LineUpTaskHelp queue one at a
 * time: exNextTask stores the task in commonModel and uploads it, and the uploadFile collector
 * adds the returned URL and calls exOk. initView reads preferences and sends the user-info and
 * day-limit requests, initModel collects every server result, addEventListener wires the controls,
 * and saveAuth posts the JSON through authModel.
 */
package com.brivitia.clubmemberpro.ui.auth

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityAddEmptyAuthBinding
import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.entry.UserData
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.auth.adapter.PhotoGridAdapter
import com.brivitia.clubmemberpro.ui.auth.adapter.SelectUserAdapter
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil
import com.brivitia.clubmemberpro.utils.queue.ConsumptionTask
import com.brivitia.clubmemberpro.utils.queue.LineUpTaskHelp
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint
class AddEmptyAuthActivity : Hilt_AddEmptyAuthActivity<ActivityAddEmptyAuthBinding>() {
    /**
     * Each model is scoped to this activity. The views read and write fields on them, such as
     * commonModel.currentTask and chatModel.friendUserId, to pass data to the collectors.
     */
    val commonModel: CommonModel by viewModels()
    private val userModel: UserModel by viewModels()
    val chatModel: ChatModel by viewModels()
    private val authModel: AuthModel by viewModels()

    /**
     * Set in initView from getInstance; addEventListener sets its listener and onDestroy clears
     * it.
     */
    lateinit var linkUpTaskHelp: LineUpTaskHelp<ConsumptionTask>
    lateinit var mPhotoAdapter: PhotoGridAdapter
    private lateinit var mSelectUserAdapter: SelectUserAdapter

    /**
     * Holds server URLs returned by uploads, not local paths. The adapter gets this same list, so
     * changing it and calling notifyDataSetChanged is enough to redraw.
     */
    var mPhotoList = arrayListOf<String>()
    /**
     * Filled from the user-info reply for the logged-in userId and sent as "vipId"; stays empty if
     * that request fails.
     */
    var otherVipId: String? = ""
    private var userType = ""
    private var currentUserName = ""
    private val mSelectUserList = arrayListOf<UserData>()
    /**
     * Zero means no other user has been chosen; it becomes the "userId" for types 1 and 2.
     */
    private var mAuthUserId = 0
    private var mAuthUserName = ""
    private var vipState = ""
    /**
     * How many days back the start time may go; replaced by the t_auth_day reply, and stays 7 when
     * that reply is empty.
     */
    private var mAuthDay = 7
    /**
     * Used instead of mAuthDay only when userType is "2" and the special forward type is checked.
     */
    private var mCompanyAuthSpecialDay = 30

    override val binding: ActivityAddEmptyAuthBinding by viewBinding(ActivityAddEmptyAuthBinding::inflate)
    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetSystemBarColor(this, R.color.white)
        userType = SharedPreferenceUtils.getString(this, "userType")
        currentUserName = SharedPreferenceUtils.getString(this, "userName")
        linkUpTaskHelp = LineUpTaskHelp.getInstance()
        binding.topLayout.titleTv.text = "添加授权"
        // Three columns; horizontal scrolling is turned off.
        binding.photoRecycler.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        mPhotoAdapter = PhotoGridAdapter(mContext, mPhotoList, object : PhotoGridAdapter.PhotoClickListener {
            override fun onPhotoClick(isAdd: Boolean, i: Int) {
                if (isAdd) {
                    if (mPhotoList.size == 6) {
                        ToastUtils.showShortToast(mContext, "最多只能添加6张图片")
                    } else {
                        // Asks only for the free slots; with 4 photos already added, at most 2
                        // more can be picked. The picked items are local file paths.
                        selectPhotoMulti(6 - mPhotoList.size) { mResults ->
                            commonModel.totalCount = mResults.size
                            WaitDialog.show("正在上传")

                            // Each picked file becomes a task numbered by its index under plan
                            // "No965", and the queue listener's exNextTask uploads the file.
                            mResults.forEachIndexed { index, localMedia ->
                                val task = ConsumptionTask()
                                task.taskNo = index.toString()
                                task.planNo = "No965"
                                task.filePath = localMedia
                                linkUpTaskHelp.addTask(task)
                            }
                        }
                    }
                } else {
                    // Tapping an existing photo opens a preview that starts at that index.
                    PhotoGetUtil.showPreImg(mPhotoList, this@AddEmptyAuthActivity, i)
                }

            }

            // Removes only the URL from the list; nothing is sent to the server.
            override fun onPhotoDelete(i: Int) {
                mPhotoList.removeAt(i)
                mPhotoAdapter.notifyDataSetChanged()
            }
        })
        binding.photoRecycler.adapter = mPhotoAdapter

        binding.selectUserRecycler.layoutManager =
            object : LinearLayoutManager(this, HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // The first lambda removes a witness. The second stores the witness id in chatModel so the
        // checkFriendData collector can open the right profile.
        mSelectUserAdapter = SelectUserAdapter(mSelectUserList, { position ->
            mSelectUserList.removeAt(position)
            mSelectUserAdapter.notifyDataSetChanged()
        }) { i ->
            //查询是否好友关系
            val data = mSelectUserList[i]
            chatModel.friendUserId = data.id
            chatModel.checkFriend(
                SharedPreferenceUtils.getInt(
                    mContext,
                    "userId"
                ), data.id
            )
        }
        binding.selectUserRecycler.adapter = mSelectUserAdapter
        binding.selectUserRecycler.layoutManager =
            object : LinearLayoutManager(this, HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // Read once here; the commit handler also checks it.
        vipState = SharedPreferenceUtils.getString(mContext, "vipState")
        if (vipState != "1") {
            // The one-second delay lets the screen show before the toast.
            lifecycleScope.launch {
                delay(1000)
                ToastUtils.showShortToast(mContext, "非会员只能发起失信负向授权")
            }
        }
        // The reply only fills otherVipId.
        userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext, "userId"))

        // The reply sets mAuthDay.
        chatModel.queryStrangerMsgNum("t_auth_day")
    }

    @Synchronized
    private fun upLoadPhoto(path: String) {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)

        val flr = file.asRequestBody("image/*".toMediaTypeOrNull())
        requestBody.addFormDataPart("file", file.name, flr)
        val multipartBody = requestBody.build()
        commonModel.uploadFile(multipartBody)
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            commonModel.uploadFile.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // The task being uploaded, recorded in exNextTask, is reported done. On
                    // failure it is reported done too, after the wait dialog is closed and the
                    // server message is shown.
                    linkUpTaskHelp.exOk(commonModel.currentTask);
                    // If the reply has no url, no photo is added, but the task has still been
                    // acknowledged.
                    it.url?.let { it1 ->
                        mPhotoList.add(it1)
                        mPhotoAdapter.notifyDataSetChanged()
                    }
                } else {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext, it.msg)
                    linkUpTaskHelp.exOk(commonModel.currentTask)
                }
            }
        }
        lifecycleScope.launch {
            userModel.userInfo.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // A null user leaves otherVipId null.
                    otherVipId = it.user?.vipId
                } else {
                    ToastUtils.showShortToast(mContext, it.msg ?: "获取失败")
                }
            }
        }
        lifecycleScope.launch {
            authModel.addAuth.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // On success the result is RESULT_OK and the screen closes; on failure the
                    // dialog closes and the form stays for another try.
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext, "添加授权成功")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            chatModel.checkFriendData.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // Flag "1" opens the friend profile with the relation, and a RESULT_OK there
                    // posts a contact event on EventBus. Any other value opens the non-friend
                    // profile, and a null flag does nothing.
                    it.friendFlag?.let { friendFlag ->
                        if (friendFlag == "1") {
                            startActivityForResult(
                                Intent(mContext, OtherUserFormationActivity::class.java)
                                    .putExtra("userId", chatModel.friendUserId)
                                    .putExtra("relation", it.relation)
                            ) { code, _ ->
                                if (code == RESULT_OK) {
                                    EventBus.getDefault()
                                        .post(MessageWrap("contact", "3"))
                                }
                            }
                        } else {
                            startActivity(
                                Intent(mContext, NotFriendFormationActivity::class.java)
                                    .putExtra("userId", chatModel.friendUserId)
                            )
                        }
                    }
                } else {
                    ToastUtils.showShortToast(mContext, it.msg)
                }


            }
        }
        lifecycleScope.launch {
            chatModel.queryStrangerMsgNum.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // A non-empty result must be numeric text; for example "15" lets the start
                    // picker reach 15 days back.
                    mAuthDay = if (it.result.isNullOrEmpty()) 7
                    else it.result.toString().toInt()
                } else {
                    ToastUtils.showShortToast(mContext, it.msg ?: "获取失败")
                }
            }
        }
    }

    private fun saveAuth() {
        // If no radio button matches, authType stays empty and is handled like types 1 and 2.
        var authType = ""
        when (binding.authRg.checkedRadioButtonId) {
            R.id.rb_forward -> {
                authType = "1"
            }

            R.id.rb_back -> {
                authType = "2"
            }

            R.id.rb_special_forward -> {
                authType = "3"
            }
        }

        WaitDialog.show("正在提交")
        val jsonObject = JSONObject()
        jsonObject.put("authType", authType)
        // Type 3 is filed under the current user's own id with an end time; types 1 and 2 are
        // filed under the chosen other user.
        if (authType == "3") {
            jsonObject.put("userId", SharedPreferenceUtils.getInt(mContext, "userId"))
            jsonObject.put("terminateTime", binding.endTimeTv.text.toString())
        } else {
            jsonObject.put("userId", mAuthUserId)
        }

        jsonObject.put("vipId", otherVipId)
        jsonObject.put("authDate", binding.timeTv.text.toString())
        jsonObject.put("address", binding.addressEt.text.toString())
        if (mPhotoList.isNotEmpty()) {
            // Joins the URLs with commas and drops the trailing one: [a, b] gives "a,b," and then
            // "a,b".
            val sb = StringBuilder()
            for (temp in mPhotoList) {
                sb.append(temp).append(",")
            }
            val s: String = sb.substring(0, sb.length - 1)
            jsonObject.put("authImg", s)
        } else {
            jsonObject.put("authImg", "")
        }
        jsonObject.put(
            "authEvent",
            if (binding.eventDetailEt.length() == 0) "" else binding.eventDetailEt.text.toString()
        )
        // Reads vipState from preferences again instead of using the field.
        jsonObject.put(
            "userState",
            SharedPreferenceUtils.getString(mContext!!, "vipState")
        )

        // Each witness is sent with both its id and its vipId.
        if (authType == "3" && mSelectUserList.isNotEmpty()) {
            val ss = JSONArray()
            mSelectUserList.forEach { user ->
                val jo = JSONObject()
                jo.put("userId", user.id)
                jo.put("userVipId", user.vipId)
                ss.put(jo)
            }
            jsonObject.put("witness", ss)

        }
        authModel.saveAuthEvent(jsonObject.toString())
    }

    //获取当前时间往前的天数
    fun getSevenDaysAgo(number: Int): Calendar {
        // For example, 7 gives now minus seven days at the same time of day, used as the earliest
        // start time.
        val calendar = Calendar.getInstance()  //获取当前时间
        calendar.add(Calendar.DAY_OF_YEAR, -number)
        return calendar
    }

    //获取当前时间往后的天数
    fun getDaysAfter(number: Int): Calendar {
        // Used for the latest end time the picker shows, 30 days from now.
        val calendar = Calendar.getInstance()  //获取当前时间
        calendar.add(Calendar.DAY_OF_YEAR, number)
        return calendar
    }

    override fun addEventListener() {
        super.addEventListener()

        binding.timeTv.setOnClickListener {
            // The picker covers from i days ago up to now. With mAuthDay 7 a start date 10 days
            // back can't be chosen; a type-2 user on the special type gets 30 days.
            var i = mAuthDay
            if (binding.authRg.checkedRadioButtonId == R.id.rb_special_forward) {
                if (userType == "2") {
                    i = mCompanyAuthSpecialDay
                }
            }
            val timePickerBuilder =
                TimePickerBuilder(
                    mContext
                ) { date, v -> //实时获取时间
                    val timeStr: String = Utils.getRealMintuteDate(date)
                    binding.timeTv.text = timeStr
                    // An end time picked before stays only while it is still 4 hours or more after the new start.
                    if (binding.endTimeTv.length() != 0 && Utils.getGapMinutes(timeStr, binding.endTimeTv.text.toString()) < 240) binding.endTimeTv.text = ""
                }
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setRangDate(getSevenDaysAgo(i), Calendar.getInstance())

            timePickerBuilder.build().show()
        }
        binding.endTimeTv.setOnClickListener {
            if (binding.timeTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext, "请选择开始时间")

            } else {
                // The picker runs from the start time to 30 days ahead, but the callback below
                // rejects any time after now.
                val endTime = getDaysAfter(30);
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

                // The pattern must match the text that Utils.getRealMintuteDate wrote into timeTv.
                val selectedDate: Date? = simpleDateFormat.parse(binding.timeTv.text.toString())
                val selectedDateCalendar = Calendar.getInstance()
                selectedDateCalendar.time = selectedDate!!


                val timePickerBuilder =
                    TimePickerBuilder(
                        mContext
                    ) { date, v -> //实时获取时间
                        val timeStr: String = Utils.getRealMintuteDate(date)

                        // A negative gap from the picked time to now means the picked time is in
                        // the future, so it is refused.
                        if (Utils.getGapMinutes(timeStr, Utils.getRealMintuteDate(Date())) < 0) {
                            ToastUtils.showShortToast(mContext, "终止时间不能超过当前时间")
                        } else {
                            val selectDate =
                                Utils.getGapMinutes(
                                    binding.timeTv.text.toString(),
                                    timeStr
                                )
                            // The gap is in minutes, so 240 means four hours; for example, a start
                            // of 10:00 with an end of 13:30 is refused.
                            if (selectDate < 240) {
                                ToastUtils.showShortToast(mContext, "终止时间要在开始时间4小时后")
                            } else {
                                binding.endTimeTv.text = timeStr
                            }
                        }
                    }
                        .setType(booleanArrayOf(true, true, true, true, true, false))
                        .setRangDate(selectedDateCalendar, endTime)

                timePickerBuilder.build().show()
            }

        }
        // Switching type checks the start time against a fixed limit (7 days, or 30 for special),
        // not mAuthDay, and clears it if it is older.
        binding.authRg.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_forward, R.id.rb_back -> {

                    if (binding.timeTv.length() > 0) {
                        if (Utils.getBetweenDays(
                                binding.timeTv.text.toString(),
                                Utils.getRealMintuteDate(Calendar.getInstance().time)
                            )
                            > 7
                        ) {

                            binding.timeTv.text = ""
                        }
                    }

                    // The chosen user is shown again only if it is set and isn't the current user.
                    if (mAuthUserId != 0) {
                        if (mAuthUserId != SharedPreferenceUtils.getInt(mContext, "userId")
                        ) {
                            binding.otherUserIdTv.text = mAuthUserName
                        } else {
                            binding.otherUserIdTv.text = ""
                        }
                    } else {
                        binding.otherUserIdTv.text = ""
                    }
                    binding.specialLayout.visibility = View.GONE
                    binding.endTimeLayout.visibility = View.GONE
                }

                R.id.rb_special_forward -> {
                    if (binding.timeTv.length() > 0) {
                        if (Utils.getBetweenDays(
                                binding.timeTv.text.toString(),
                                Utils.getRealMintuteDate(Calendar.getInstance().time)
                            )
                            > 30
                        ) {
                            binding.timeTv.text = ""
                        }
                    }
                    binding.endTimeLayout.visibility = View.VISIBLE
                    binding.specialLayout.visibility = View.VISIBLE
                    // The special type is always filed for the current user, so their own name is
                    // shown here.
                    binding.otherUserIdTv.text = currentUserName
                }
            }
        }
        binding.otherUserIdTv.setOnClickListener {
            // For the special type the subject is fixed, so no other user can be picked.
            if (binding.authRg.checkedRadioButtonId == R.id.rb_special_forward) return@setOnClickListener
            startActivityForResult(
                Intent(this, SearchFriendListActivity::class.java)
                    .putExtra("type", "select")
            ) { code, data ->
                if (code == RESULT_OK) {
                    // A missing extra gives 0, which later counts as "no user chosen".
                    val userId = data?.getIntExtra("userId", 0)
                    if (userId != null) {
                        val userName = data?.getStringExtra("userName")
                        mAuthUserName = userName.toString()
                        binding.otherUserIdTv.text = userName
                        mAuthUserId = userId
                    }
                }
            }
        }
        // Checks run in this order and stop at the first failure: membership, start time, event,
        // address, the special-type extras, then photos.
        binding.commitBtn.setOnClickListener {
            // Non-members may submit only the rb_back type.
            if (vipState != "1") {
                if (binding.authRg.checkedRadioButtonId != R.id.rb_back) {
                    ToastUtils.showShortToast(mContext, "非会员只能发起失信负向授权")
                    return@setOnClickListener
                }
            }
            if (binding.timeTv.length() == 0) {
                ToastUtils.showShortToast(mContext, "请选择时间")
                return@setOnClickListener
            }

            if (binding.eventDetailEt.length() == 0) {
                ToastUtils.showShortToast(mContext, "请输入事件")
                return@setOnClickListener
            }
            if (binding.addressEt.length() == 0) {
                ToastUtils.showShortToast(mContext, "请输入地点")
                return@setOnClickListener
            }
            if (binding.authRg.checkedRadioButtonId == R.id.rb_special_forward) {
                if (binding.endTimeTv.length() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择终止时间")
                    return@setOnClickListener
                }
                if (mSelectUserList.isEmpty()) {
                    ToastUtils.showLongToast(mContext, "请选择证信人")
                    return@setOnClickListener
                }
                // userType "1" needs two witnesses. Any other type needs four, at least two of
                // them with userType "2"; for example, four witnesses with only one such user are
                // refused.
                if (userType == "1") {
                    if (mSelectUserList.size < 2) {
                        ToastUtils.showShortToast(mContext, "个人用户请选择至少2个证信人")
                        return@setOnClickListener
                    }
                } else {
                    if (mSelectUserList.size < 4) {
                        ToastUtils.showShortToast(mContext, "法人用户请选择至少4个证信人")
                        return@setOnClickListener
                    }
                    if (mSelectUserList.filter { user -> user.userType == "2" }.size < 2) {
                        ToastUtils.showShortToast(mContext, "法人用户请选择至少2个法人证信人")
                        return@setOnClickListener
                    }
                }
            }
            if (mPhotoList.isEmpty()) {
                ToastUtils.showShortToast(mContext, "请上传凭证")
                return@setOnClickListener
            }
            saveAuth()
        }
        binding.searchBtn.setOnClickListener {
            // Self is checked by userId and duplicates by id; a rejected pick only shows a toast.
            startActivityForResult(Intent(mContext, SearchFriendListActivity::class.java).putExtra("type","confirm")) { code, intent ->
                if (code == RESULT_OK && intent != null) {
                    val data = intent.getSerializableExtra("data") as UserData
                    if (data.userId != SharedPreferenceUtils.getInt(mContext, "userId")) {
                        if (mSelectUserList.lastOrNull { it.id == data.id } == null) {
                            mSelectUserList.add(data)
                            mSelectUserAdapter.notifyDataSetChanged()
                        } else {
                            ToastUtils.showShortToast(mContext, "已添加")
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "不能添加自己为证信人")
                    }
                }
            }
        }
        // 上传文件结果回调
        linkUpTaskHelp.setOnTaskListener(object : LineUpTaskHelp.OnTaskListener<ConsumptionTask> {
            // Runs when the queue is empty: it clears the plan's tasks, closes the wait dialog and
            // reports success.
            override fun noTask() {
                linkUpTaskHelp.deletePlanNoAll("No965")
                WaitDialog.dismiss()
                ToastUtils.showShortToast(mContext, "上传成功")
            }

            override fun exNextTask(task: ConsumptionTask?) {
                // Stored so the uploadFile collector can pass the same task to exOk.
                commonModel.currentTask = task
                task?.filePath?.let { upLoadPhoto(it) }
            }
        })
    }

    override fun onDestroy() {
        // The helper comes from getInstance, so clearing the listener stops callbacks into this
        // destroyed activity.
        linkUpTaskHelp.setOnTaskListener(null)
        super.onDestroy()
    }
}
