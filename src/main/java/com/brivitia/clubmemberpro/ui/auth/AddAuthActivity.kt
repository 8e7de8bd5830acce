/*
 * Screen where the signed-in user records an authorization for another user: a start time, an
 * event, an address and one to six proof photos, plus an end time and witnesses for the special
 * type. Each picked photo path becomes a ConsumptionTask in the LineUpTaskHelp queue. The queue's
 * listener calls upLoadPhoto for the current task, and the upload flow collector calls exOk, which
 * moves the queue on and adds the returned URL to mPhotoList. The other flow collectors in
 * initModel fill in otherVipId and mAuthDay and close the screen after a successful submit. The
 * checked authRg button decides which fields are shown, what the commit button checks and the
 * authType that is sent.
 */
package com.brivitia.clubmemberpro.ui.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityAddAuthBinding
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
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class AddAuthActivity : Hilt_AddAuthActivity<ActivityAddAuthBinding>(){
    override val  binding by viewBinding(ActivityAddAuthBinding::inflate)
    // 拍照、选择相册
    lateinit var linkUpTaskHelp : LineUpTaskHelp<ConsumptionTask>
    /**
     * Id of the user being authorized, read from the "authUserId" extra, or 0 if the extra is
     * missing. When it equals the stored own "userId", only the special type is offered.
     */
    private var mAuthUserId = 0
    lateinit var mPhotoAdapter : PhotoGridAdapter
    private lateinit var mSelectUserAdapter: SelectUserAdapter
    /**
     * URLs returned by the server for uploaded photos, shared with mPhotoAdapter. saveAuth joins
     * them into authImg. The add handler stops adding at 6.
     */
    val mPhotoList = ArrayList<String>()
    /**
     * Number of days before now that the start-time picker reaches back. It defaults to 7 and is
     * replaced by the "t_auth_day" query result.
     */
    var mAuthDay = 7
    /**
     * Used in place of mAuthDay only when the special type is checked and userType is "2".
     */
    private var mCompanyAuthSpecialDay = 30
    private val commonModel : CommonModel by viewModels()
    private val userModel : UserModel by viewModels()
    private val chatModel : ChatModel by viewModels()
    private val  authModel : AuthModel by viewModels()
    /**
     * Filled from the user-info response and sent as vipId. It stays "" until that response
     * arrives.
     */
    var otherVipId: String? = ""
    private var userType = ""
    /**
     * Chosen witnesses. The search callback rejects a second entry with the same id and rejects
     * the user's own account.
     */
    private val mSelectUserList = arrayListOf<UserData>()


    companion object{
        fun actionToAuth(context : Activity,authUserId : Int){
            context.startActivity(Intent(context, AddAuthActivity::class.java).putExtra("authUserId", authUserId))
        }
    }

    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetSystemBarColor(this, R.color.white)
        userType = SharedPreferenceUtils.getString(this,"userType")
        linkUpTaskHelp = LineUpTaskHelp.getInstance()
        mAuthUserId = intent.getIntExtra("authUserId",0)
        binding.topLayout.titleTv.text = "添加授权"
        // Three-column photo grid with horizontal scrolling turned off.
        binding.photoRecycler.layoutManager = object : GridLayoutManager(this,3){
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        mPhotoAdapter = PhotoGridAdapter(mContext, mPhotoList, object : PhotoGridAdapter.PhotoClickListener {
            override fun onPhotoClick(isAdd: Boolean, pos: Int) {
                if (isAdd){
                    if (mPhotoList.size == 6){
                        ToastUtils.showShortToast(mContext!!,"最多只能添加6张图片")
                        return
                    }
                    // The picker is limited to the free slots, so with 4 URLs it allows up to 2.
                    // Each chosen path is queued with its index as taskNo, under a shared plan
                    // number that noTask later clears in one call. totalCount records how many
                    // files this batch holds.
                    selectPhotoMulti(6-mPhotoList.size){
                        commonModel.totalCount = it.size
                        WaitDialog.show("正在上传")
                        it.forEachIndexed {pos,filePath->
                            ConsumptionTask().apply {
                                taskNo = pos.toString()
                                planNo = "No965"
                                setFilePath(filePath)
                                linkUpTaskHelp.addTask(this)
                            }
                        }
                    }
                }else PhotoGetUtil.showPreImg(
                    mPhotoList,
                    this@AddAuthActivity, pos
                )
            }

            // Removes only the local URL. Nothing is sent to the server, so the photo is simply
            // left out of authImg.
            override fun onPhotoDelete(pos: Int) {
                mPhotoList.removeAt(pos)
                mPhotoAdapter.notifyDataSetChanged()

            }

        })
        binding.photoRecycler.adapter = mPhotoAdapter

        binding.selectUserRecycler.layoutManager = object : LinearLayoutManager(this,RecyclerView.HORIZONTAL,false){
            override fun canScrollVertically(): Boolean {
              return false
            }
        }
        // The first callback removes a witness by position. The second asks whether that witness
        // is a friend, and the checkFriendData collector then opens the matching profile screen.
        mSelectUserAdapter = SelectUserAdapter(mSelectUserList,{
            mSelectUserList.removeAt(it)
            mSelectUserAdapter.notifyDataSetChanged()
        },{
            val data = mSelectUserList[it]
            // The id is stored on the model because the friend check answers later, through a
            // flow, and the collector needs it to open the profile.
            chatModel.friendUserId = data.id
            chatModel.checkFriend(SharedPreferenceUtils.getInt(mContext!!,"userId"),data.id)

        })
        binding.selectUserRecycler.adapter = mSelectUserAdapter
        // Authorizing oneself: only the special type is available, with the witness and end-time
        // sections visible.
        if (mAuthUserId == SharedPreferenceUtils.getInt(mContext!!, "userId")){
            binding.authRg.check(R.id.rb_special_forward)
            binding.specialLayout.visibility = View.VISIBLE
            binding.rbForward.visibility = View.GONE
            binding.rbBack.visibility = View.GONE
            binding.endTimeLayout.visibility = View.VISIBLE
        }else{
            // For another user, a non-VIP (vipState not "1") can only pick rb_back. A VIP starts
            // on rb_forward, and rb_back stays visible. The special type is hidden in both cases.
            if (SharedPreferenceUtils.getString(mContext!!,"vipState") != "1"){
                binding.authRg.check(R.id.rb_back)
                binding.rbSpecialForward.visibility = View.GONE
                binding.rbForward.visibility = View.GONE
            }else binding.authRg.check(R.id.rb_forward)
            binding.specialLayout.visibility = View.GONE
            binding.rbSpecialForward.visibility = View.GONE
            binding.endTimeLayout.visibility = View.GONE
        }

        // Both requests answer through flows collected in initModel: the name and vipId of the
        // target user, and the day range for the start picker.
        userModel.getUserInfo(mAuthUserId)
        chatModel.queryStrangerMsgNum("t_auth_day")
    }

    @Synchronized private fun upLoadPhoto(path : String){
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        requestBody.addFormDataPart("file",file.name,file.asRequestBody("image/*".toMediaTypeOrNull()))
        val multipartBody = requestBody.build()
        commonModel.uploadFile(multipartBody)
    }


    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            commonModel.uploadFile.collect {
                if (it.code == Constants.SUCCESS_CODE){
                    // Both outcomes call exOk for the current task. On failure the dialog is
                    // dismissed and the message shown, and the URL list is left unchanged.
                    linkUpTaskHelp.exOk(commonModel.currentTask)
                    // A success reply with no url still moves the queue on, but adds no photo.
                    it.url?.let { url->
                        mPhotoList.add(url)
                        mPhotoAdapter.notifyDataSetChanged()
                    }
                }else{
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!,it.msg)
                    linkUpTaskHelp.exOk(commonModel.currentTask)
                }

            }
        }
        lifecycleScope.launch {
            userModel.userInfo.collect {
                if (it.code == Constants.SUCCESS_CODE){
                    val user = it.user
                    otherVipId = user?.vipId
                    binding.otherUserIdTv.text = user?.userName

                }else{
                    ToastUtils.showShortToast(mContext!!,it.msg ?: "获取失败")
                }
            }
        }
        lifecycleScope.launch {
            chatModel.queryStrangerMsgNum.collect {
                if (it.code == Constants.SUCCESS_CODE){
                    // The result string is parsed with toInt. For example, "15" lets the start
                    // picker go back 15 days, and a null or empty result keeps 7.
                    mAuthDay = if (it.result.isNullOrEmpty()) 7 else it.result!!.toInt()

                }else{
                    ToastUtils.showShortToast(mContext!!,it.msg ?: "获取失败")
                }
            }
        }
        lifecycleScope.launch {
            // On success the screen finishes with RESULT_OK, after the wait dialog opened by
            // saveAuth is dismissed.
            authModel.addAuth.collect {
                if (it.code == Constants.SUCCESS_CODE){
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!,"添加授权成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!,it.msg)
                }
            }
        }
        lifecycleScope.launch {
            chatModel.checkFriendData.collect {
                if (it.code == Constants.SUCCESS_CODE){
                    // A flag of "1" opens the friend profile; if that screen returns RESULT_OK, a
                    // MessageWrap("contact","3") is posted on EventBus. Any other flag opens the
                    // non-friend page, and a null flag does nothing.
                    it.friendFlag?.let { friendFlag ->
                        when(friendFlag){
                            "1" -> {
                                startActivityForResult(Intent(mContext, OtherUserFormationActivity::class.java)
                                    .putExtra("userId",chatModel.friendUserId)
                                    .putExtra("relation",it.relation)
                                ) { resultCode, _ ->  if (resultCode == Activity.RESULT_OK ) EventBus.getDefault().post(MessageWrap("contact","3")) }

                            }
                            else -> startActivity(Intent(mContext, NotFriendFormationActivity::class.java).putExtra("userId",chatModel.friendUserId))
                        }
                    }
                }else ToastUtils.showShortToast(mContext!!,it.msg)
            }
        }
    }

    private fun saveAuth(){
        // Maps the checked button to the code the server receives: forward "1", back "2", special
        // "3", and "" if nothing is checked.
        var authType = when(binding.authRg.checkedRadioButtonId){
            R.id.rb_forward -> "1"
            R.id.rb_back -> "2"
            R.id.rb_special_forward -> "3"
            else -> ""
        }
        if (authType == "3" && mSelectUserList.isEmpty()){
            ToastUtils.showShortToast(mContext!!,"请选择证信人")
            return
        }
        WaitDialog.show("正在提交")
        val params = JSONObject().apply {
            put("authType",authType)
            put("userId",mAuthUserId)
            put("vipId", otherVipId)
            // The start-time text as displayed. The end-time handler parses this same text with
            // the pattern yyyy-MM-dd HH:mm.
            put("authDate",binding.timeTv.text.toString())
            put("address",binding.addressEt.text.toString())
            if (mPhotoList.isNotEmpty()) {
                // Joins the URLs with commas and cuts the trailing comma, so ["a","b"] becomes
                // "a,b".
                java.lang.StringBuilder().apply {
                    mPhotoList.forEach {
                        append(it)
                        append(",")
                    }
                }.run { substring(0, length - 1) }.also {
                    put("authImg", it)
                }

            }else put("authImg", "")

            // The end time is sent only for the special type, which is the only type where the
            // commit button requires it.
            if (authType == "3")  put("terminateTime",binding.endTimeTv.text.toString())
            put("authEvent",if (binding.eventDetailEt.text.isNotEmpty()) binding.eventDetailEt.text.toString() else "")
            put("userState",SharedPreferenceUtils.getString(mContext!!,"vipState"))
            // Each witness goes in as an object holding its id and vipId.
            if (authType == "3" && mSelectUserList.isNotEmpty()) {
                val array = JSONArray()
                mSelectUserList.forEach {
                    JSONObject().apply {
                        put("userId",it.id)
                        put("userVipId",it.vipId)
                    }.also {obj ->
                        array.put(obj)
                    }
                }
                put("witness",array)

            }

        }
        // The reply is handled by the authModel.addAuth collector in initModel.
        authModel.saveAuthEvent(params.toString())
    }


    /**
     * Returns the current time moved back by number days, and serves as the earliest date the
     * start picker allows.
     */
    fun getSevenDaysAgo(number : Int): Calendar {
         val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR,-number)
        return calendar
    }
    /**
     * Returns the current time moved forward by number days.
     */
    fun getDaysAfter(number : Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR,number)
        return calendar
    }
    override fun addEventListener() {
        super.addEventListener()
        binding.timeTv.setOnClickListener {
            var authDay = mAuthDay
            // Company users (userType "2") get mCompanyAuthSpecialDay days of range for the
            // special type instead of the queried value.
            if (binding.authRg.checkedRadioButtonId == R.id.rb_special_forward && userType == "2") authDay = mCompanyAuthSpecialDay
            // The picker shows year through minute with no seconds. Its range runs from authDay
            // days ago up to now, so with 7 days that is one week back to the present moment.
            TimePickerBuilder(mContext){ date, v ->
                    binding.timeTv.text = Utils.getRealMintuteDate(date)
                    // An end time picked before stays only while it is still 4 hours or more after the new start.
                    if (binding.endTimeTv.text.isNotEmpty() && Utils.getGapMinutes(binding.timeTv.text.toString(), binding.endTimeTv.text.toString()) < 240) binding.endTimeTv.text = ""
            }.setType(booleanArrayOf(true, true, true, true, true, false))
            .setRangDate(getSevenDaysAgo(authDay),Calendar.getInstance())
            .build().show()
        }
        // The end time must come after the start and not after now. The picker range is set from
        // the parsed start time to the current time.
        binding.endTimeTv.setOnClickListener {
            if (binding.timeTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!,"请选择开始时间")
                return@setOnClickListener
            }
            getDaysAfter(30)
            // This parse relies on timeTv holding yyyy-MM-dd HH:mm text. The empty check just
            // above returns first when it is blank.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(binding.timeTv.text.toString())
            val startCal = Calendar.getInstance().apply {
                time = date!!
            }
            TimePickerBuilder(mContext){ date, v ->
                val endTime = Utils.getRealMintuteDate(date)
                //判断结束时间
                if (Utils.getGapMinutes( endTime, Utils.getRealMintuteDate(Date())) < 0){
                        ToastUtils.showShortToast(mContext!!,"终止时间不能超过当前时间")
                }else if (Utils.getGapMinutes(binding.timeTv.text.toString(), endTime) >= 240){
                    // 判断开始时间 ，判断时长
                    binding.endTimeTv.text = endTime
                }else ToastUtils.showShortToast(mContext!!,"终止时间要在开始时间4小时后")

            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setRangDate(startCal,Calendar.getInstance())
                .build().show()
        }

        // The checks run in order and stop at the first failure: time, event, address, the
        // special-type rules, and then at least one uploaded photo.
        binding.commitBtn.setOnClickListener {
            if (binding.timeTv.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请选择时间")
                return@setOnClickListener
            }
            if (binding.eventDetailEt.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请输入事件")
                return@setOnClickListener
            }
            if (binding.addressEt.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请输入地点")
                return@setOnClickListener
            }
            if (binding.authRg.checkedRadioButtonId == R.id.rb_special_forward){
                if (binding.endTimeTv.text.isEmpty()){
                    ToastUtils.showShortToast(mContext!!,"请选择终止时间")
                    return@setOnClickListener
                }
                if (mSelectUserList.isEmpty()){
                    ToastUtils.showLongToast(mContext!!,"请选择证信人")
                    return@setOnClickListener
                }
                // Personal users (userType "1") need 2 witnesses. Every other user needs 4, at
                // least 2 of whom have userType "2". For example, 4 witnesses with only one of
                // userType "2" are refused.
                if (userType == "1" && mSelectUserList.size < 2) return@setOnClickListener ToastUtils.showShortToast(mContext!!,"个人用户请选择至少2个证信人")
                if (userType != "1" && mSelectUserList.size < 4) return@setOnClickListener ToastUtils.showShortToast(mContext!!,"法人用户请选择至少4个证信人")
                if (userType != "1" && mSelectUserList.filter { it.userType == "2" }.size < 2) return@setOnClickListener ToastUtils.showShortToast(mContext!!,"法人用户请选择至少2个法人证信人")
            }
            if (mPhotoList.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请上传凭证")
                return@setOnClickListener
            }
            saveAuth()
        }

        binding.searchBtn.setOnClickListener {
            // The search screen returns the chosen UserData under "data". It is added only if it
            // is not the user's own account and its id is not already in the list.
            startActivityForResult(Intent(mContext, SearchFriendListActivity::class.java).putExtra("type","confirm")) { resultCode, resultData ->
                if (resultCode == Activity.RESULT_OK && resultData != null){
                    (resultData.getSerializableExtra("data") as UserData).apply {
                        if (userId != SharedPreferenceUtils.getInt(mContext!!,"userId")){
                            if (mSelectUserList.find { it.id == this.id } == null) {
                                mSelectUserList.add(this)
                                mSelectUserAdapter.notifyDataSetChanged()
                            }else{
                                ToastUtils.showShortToast(mContext!!,"已添加")
                            }
                        }else{
                            ToastUtils.showShortToast(mContext!!,"不能添加自己为证信人")
                        }
                    }
                }
            }
        }

        // The queue calls exNextTask once per queued task. currentTask is saved so the upload
        // collector can pass it to exOk. noTask runs when the queue is empty: it clears the plan,
        // closes the wait dialog and reports success.
        linkUpTaskHelp.setOnTaskListener(object : LineUpTaskHelp.OnTaskListener<ConsumptionTask?> {
            override fun exNextTask(task: ConsumptionTask?) {
                commonModel.currentTask = task
                task?.filePath?.let{
                    upLoadPhoto(it)}
            }
            override fun noTask() {
                linkUpTaskHelp.deletePlanNoAll("No965")
                WaitDialog.dismiss()
                ToastUtils.showShortToast(mContext!!,"上传成功")

            }
        })
    }

    /**
     * The helper comes from getInstance, so removing the listener here keeps the queue from
     * calling back into this screen after it is destroyed.
     */
    override fun onDestroy() {
        linkUpTaskHelp.setOnTaskListener(null)
        super.onDestroy()
    }

}
