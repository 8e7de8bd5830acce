/*
 * Lets a member file a complaint against another member, appeal an event, or appeal a complaint,
 * each with up to six evidence photos. The intent "type" extra decides which fields are shown and
 * which of the three submit methods the commit button calls. Picked photos go into a task queue.
 * Each queued file is uploaded in turn, the upload collector stores the returned URL and advances
 * the queue, and noTask closes the wait dialog once the batch is done. Each submit method builds a
 * string map for authModel, and a matching collector toasts the outcome and finishes with
 * RESULT_OK. The complaint-type dictionary sets how many days back the date picker allows, and the
 * fetched user info decides whether a person complaint may be submitted.
 */
package com.brivitia.clubmemberpro.ui.complaint

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityComplaintBinding
import com.brivitia.clubmemberpro.entry.Data
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.auth.adapter.PhotoGridAdapter
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.dialog.CommonDicDialog
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil
import com.brivitia.clubmemberpro.utils.queue.ConsumptionTask
import com.brivitia.clubmemberpro.utils.queue.LineUpTaskHelp
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.itxca.msa.IManageStartActivity
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class ComplaintActivity :Hilt_ComplaintActivity<ActivityComplaintBinding>(){
    /**
     * Assigned in initView, and used by addEventListener and onDestroy, so initView must run
     * before either of them.
     */
    lateinit var linkUpTaskHelp: LineUpTaskHelp<ConsumptionTask>//任务队列
    lateinit var mPhotoAdapter: PhotoGridAdapter
    override val binding by viewBinding(ActivityComplaintBinding::inflate)
    /**
     * Holds the server URLs returned by uploads, not local paths. The adapter shows this same
     * list, so every change is followed by notifyDataSetChanged, and submission joins the URLs
     * with commas.
     */
    var mPhotoList = ArrayList<String>()
    /**
     * "person" and "event" are the only values checked by name; any other value is treated as an
     * appeal of a complaint.
     */
    private var mType = ""
    private val commonModel by viewModels<CommonModel>()
    private val authModel by viewModels<AuthModel>()
    private val chatModel by viewModels<ChatModel>()
    /**
     * Stays 0 until SearchFriendListActivity returns a user; it is sent as text in the "defendant"
     * field.
     */
    private var selectUserId :Int?=0
    var mComplainList = ArrayList<Data>()
    /**
     * Number of days back the complaint date may go, where -1 means no limit. It starts at 90 and
     * is replaced once the dictionary or a chosen type supplies a remark.
     */
    var mAuthDay=90
    private val userModel by viewModels<UserModel>()
    /**
     * The user's state as text; only "1" counts as a member.
     */
    var vipState = ""

    override fun initView() {
        super.initView()
        linkUpTaskHelp  = LineUpTaskHelp.getInstance()
        // A missing extra becomes the text "null", which takes the appeal layout here and
        // saveAppealComplaint on submit.
        mType = intent.getStringExtra("type").toString()
        if (mType=="person"){
            binding.personLayout.visibility = View.VISIBLE
            binding.topLayout.titleTv.text = "投诉"
            binding.timeLayout.visibility=View.VISIBLE
        }else{
            binding.personLayout.visibility = View.GONE
            binding.topLayout.titleTv.text = "申诉"
            binding.timeLayout.visibility=View.GONE
        }
        // Three-column photo grid with horizontal scrolling turned off.
        binding.photoRecycler.layoutManager = object : GridLayoutManager(this@ComplaintActivity,3){
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        mPhotoAdapter = PhotoGridAdapter(mContext, mPhotoList, object : PhotoGridAdapter.PhotoClickListener {
            override fun onPhotoDelete(position: Int) {
                mPhotoList.removeAt(position)
                mPhotoAdapter.notifyDataSetChanged()
            }
            override fun onPhotoClick(shouldAdd: Boolean, position: Int) {
                if (shouldAdd) {
                    // The cap is six photos, so the picker asks only for the remainder; for
                    // example, with two photos present it allows up to four more.
                    if (mPhotoList.size==6){
                        ToastUtils.showShortToast(mContext!!,"最多只能添加6张图片")
                        return
                    }
                    // Every picked path becomes a task numbered by its index under the plan
                    // "No965", which noTask removes once the batch ends; totalCount records the
                    // batch size.
                    selectPhotoMulti(6-mPhotoList.size, upLoadPhotoList = {
                        commonModel.totalCount = it.size
                        WaitDialog.show("正在上传")
                        for ((index,path) in it.withIndex()) {
                            //队列插入数据
                            val task = ConsumptionTask()
                            task.taskNo = "${index}"
                            task.planNo = "No965"
                            task.filePath = path
                            linkUpTaskHelp.addTask(task)
                        }

                    })
                }else{
                    PhotoGetUtil.showPreImg(mPhotoList, this@ComplaintActivity, position)
                }
            }
        })
        binding.photoRecycler.adapter = mPhotoAdapter
        // Loads the complaint-type dictionary and the current user, whose results arrive in the
        // collectors set up in initModel.
        commonModel.getSysDicData("t_auth_event_appeal_type")
        userModel.getUserInfo(SharedPreferenceUtils.getInt(this,"userId"))
    }
    //计算日期
    fun getDaysAgo(number: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -number)
        return calendar
    }
    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            // One result arrives for each queued file, and currentTask is the task that exNextTask
            // handed to upLoadPhoto.
            commonModel.uploadFile.collect{
                when (it.code) {
                    Constants.SUCCESS_CODE -> {
                        // Both outcomes call exOk, which is what moves the queue on to the next
                        // file; a failure also dismisses the dialog and shows the message.
                        linkUpTaskHelp.exOk(commonModel.currentTask)//执行完成之后继续执行下一条
                        // Only a success with a non-null URL adds a photo to the grid.
                        it.url?.let { url ->
                            mPhotoList.add(url)
                            mPhotoAdapter.notifyDataSetChanged()
                        }
                    }
                    else->{
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!,it.msg)
                        linkUpTaskHelp.exOk(commonModel.currentTask)
                    }
                }
            }
        }
        lifecycleScope.launch {
            userModel.userInfo.collect{
                when(it.code){
                    Constants.SUCCESS_CODE->{
                        vipState = it.user?.state.toString()
                        // A non-member is only warned here; the commit button blocks their person
                        // complaint.
                        if (vipState!="1"){
                            ToastUtils.showShortToast(mContext!!,"您不是会员，不能发起投诉！")
                        }
                    }
                    else->{
                        ToastUtils.showShortToast(mContext!!,it.msg?:"获取失败")
                    }
                }
            }
        }
        lifecycleScope.launch {
            commonModel.sysDicData.collect{
                // Only results for this dictionary type are taken.
                if (it.dicType=="t_auth_event_appeal_type"){
                    mComplainList.clear()
                    it.data?.let { it1 ->
                        mComplainList.addAll(it1)
                        // The first entry's remark sets the default day limit, and a null or empty
                        // remark means no limit.
                        mAuthDay = if (mComplainList[0].remark.isNullOrEmpty()) -1 else mComplainList[0].remark?.toInt() ?: -1

                    }
                }
            }
        }
        lifecycleScope.launch {
            // The three submit collectors behave the same way. On success they wait 2 s before
            // returning RESULT_OK and closing, and if the screen is destroyed during the wait the
            // coroutine is cancelled, so neither step runs.
            authModel.negativeAuthAppeal.collect{
                when (it.code) {
                    Constants.SUCCESS_CODE -> {
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!, "提交成功")
                        delay(2000)
                        setResult(RESULT_OK)
                        finish()
                    }

                    else -> {
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!, it.msg)
                    }
                }
            }
        }
        lifecycleScope.launch {
            authModel.saveComplaint.collect{
                when (it.code) {
                    Constants.SUCCESS_CODE -> {
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!, "提交成功")
                        delay(2000)
                        setResult(RESULT_OK)
                        finish()
                    }

                    else -> {
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!, it.msg)
                    }
                }
            }
        }
        lifecycleScope.launch {
            authModel.saveComplaintAppeal.collect{
                when (it.code) {
                    Constants.SUCCESS_CODE -> {
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!, "提交成功")
                        delay(2000)
                        setResult(RESULT_OK)
                        finish()
                    }

                    else -> {
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!, it.msg)
                    }
                }
            }
        }
    }
    /**
     * Used for "event": the eventId extra, defaulting to 0, is sent as authId. Empty evidence is
     * left out, although the commit button already requires at least one photo.
     */
    private fun saveComplaint(){
        WaitDialog.show("正在提交")
        val map = mutableMapOf<String,String>()
        map["authId"] = intent.getIntExtra("eventId",0).toString()
        map["userId"] = SharedPreferenceUtils.getInt(mContext!!,"userId").toString()
        map["userVipId"] = SharedPreferenceUtils.getString(mContext!!,"vipId")
        map["evidenceVideo"] = ""
        if (mPhotoList.isNotEmpty()){
            map["evidenceImg"] = mPhotoList.joinToString(",")
        }
        map["appealType"] = binding.complainTypeTv.text.toString()
        map["remark"] = binding.complainReasonEt.text.toString()
        authModel.saveNegativeAuthAppeal(map)
    }
    /**
     * Used for "person": it sends the chosen user as defendant and the picked date text as
     * complaintDate.
     */
    private fun saveSystemComplaint(){
        WaitDialog.show("正在提交")
        val map = mutableMapOf<String,String>()
        map["createBy"] = SharedPreferenceUtils.getInt(mContext!!,"userId").toString()
        map["defendant"] = selectUserId.toString()
        map["complaintType"] = binding.complainTypeTv.text.toString()
        map["remark"] = binding.complainReasonEt.text.toString()
        if (mPhotoList.isNotEmpty()){
            map["evidence"] = mPhotoList.joinToString(",")
        }
        map["complaintDate"] = binding.timeTv.text.toString()
        authModel.saveComplaint(map)
    }
    /**
     * Used for the appeal type: the same eventId extra is sent as complaintId.
     */
    private fun saveAppealComplaint(){
        WaitDialog.show("正在提交")
        val map = mutableMapOf<String,String>()
        map["complaintId"] = intent.getIntExtra("eventId",0).toString()
        map["userId"] = SharedPreferenceUtils.getInt(mContext!!,"userId").toString()
        map["userVipId"] = SharedPreferenceUtils.getString(mContext!!,"vipId")
        if (mPhotoList.isNotEmpty()){
            map["evidenceImg"] = mPhotoList.joinToString(",")
        }
        map["appealType"] = binding.complainTypeTv.text.toString()
        map["remark"] = binding.complainReasonEt.text.toString()
        authModel.saveComplaintAppeal(map)
    }
    private fun upLoadPhoto(path: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        builder.addFormDataPart(
            "file", file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val requestBody = builder.build()
        commonModel.uploadFile(requestBody)
    }
    override fun addEventListener() {
        super.addEventListener()
        //任务队列监听
        linkUpTaskHelp.setOnTaskListener(object : LineUpTaskHelp.OnTaskListener<ConsumptionTask> {
            override fun exNextTask(task: ConsumptionTask?) {
                // Stored so the upload collector can pass the same task to exOk; a null task or
                // path starts no upload.
                commonModel.currentTask = task
                task?.filePath?.let { upLoadPhoto(it) }
            }

            override fun noTask() {
                // Reached once the queue has no more tasks, which means every photo of the batch
                // has had its upload answer.
                linkUpTaskHelp.deletePlanNoAll("No965")
                WaitDialog.dismiss()
                ToastUtils.showShortToast(mContext!!, "上传成功")
            }
        })
        binding.timeTv.setOnClickListener {
            // The picker shows only year, month and day. With -1 any date may be picked; otherwise
            // the range runs from mAuthDay days ago up to now.
            if (mAuthDay == -1){
                TimePickerBuilder(mContext) { date, v ->
                    val time = Utils.getDayDate(date)
                    binding.timeTv.text = time
                }.setType(booleanArrayOf(true, true, true, false, false, false))
                    .build().show()
            }else {
                TimePickerBuilder(mContext) { date, v ->
                    val time = Utils.getDayDate(date)
                    binding.timeTv.text = time
                }.setType(booleanArrayOf(true, true, true, false, false, false))
                    .setRangDate(getDaysAgo(mAuthDay), Calendar.getInstance())
                    .build().show()
            }
        }
        binding.nameTv.setOnClickListener {
            // Opens the friend list in select mode, which returns the chosen user's id and name.
            val intent = Intent(this,SearchFriendListActivity::class.java).putExtra("type","select")
            startActivityForResult(intent) { resultCode, data ->
                if (resultCode==Activity.RESULT_OK){
                    selectUserId = data?.getIntExtra("userId",0)
                    binding.nameTv.text = data?.getStringExtra("userName")
                }
            }
        }
        binding.complainTypeTv.setOnClickListener {
            CommonDicDialog(
                mContext!!,mComplainList,{
                    binding.complainTypeTv.text = it.dictLabel
                    // The time is cleared because the new type may change the day limit, and a
                    // date chosen under the old limit could fall outside the new range.
                    binding.timeTv.text = ""
                    mAuthDay = if (it.remark.isNullOrEmpty()) -1 else it.remark.toInt()
                }
            ).show(supportFragmentManager, "ComplainDicDialog")
        }
        binding.commitBtn.setOnClickListener {
            // The checks run in this order, and the first one that fails shows its message and
            // stops the submission.
            if (mType=="person" && vipState!="1"){
                ToastUtils.showShortToast(mContext!!,"请先开通会员")
                return@setOnClickListener
            }
            if (binding.complainTypeTv.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请选择投诉类型")
                return@setOnClickListener
            }
            if (binding.complainReasonEt.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请填写申诉事宜")
                return@setOnClickListener
            }
            if (mType=="person" && binding.nameTv.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请选择被投诉人")
                return@setOnClickListener
            }
            if (mType=="person" && binding.timeTv.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请选择时间")
                return@setOnClickListener
            }
            if (mPhotoList.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请上传凭证")
                return@setOnClickListener
            }
            // Picks the submit method that matches the screen type.
            if (mType=="event"){
                saveComplaint()
            }else if (mType=="person"){
                saveSystemComplaint()
            }else{
                saveAppealComplaint()
            }
        }
        }

    override fun onDestroy() {
        // The queue comes from getInstance, so the listener is detached to stop it calling back
        // into this finished screen.
        linkUpTaskHelp.setOnTaskListener(null)
        super.onDestroy()
    }
}
