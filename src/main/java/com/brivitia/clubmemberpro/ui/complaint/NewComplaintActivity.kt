/*
 * Collects a complaint appeal: a type picked from a dictionary list, a reason, and up to six
 * evidence photos, then submits them. Picked photo paths are queued as ConsumptionTask items in
 * linkUpTaskHelp. Its listener uploads each file through commonModel, and the uploadFile collector
 * adds the returned url and calls exOk with commonModel.currentTask. When the queue reports
 * noTask, the batch's tasks are deleted and the wait dialog closes. linkUpTaskHelp is lateinit, so
 * initView must run before addEventListener or onDestroy read it.
 */
package com.brivitia.clubmemberpro.ui.complaint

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
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.ui.auth.adapter.PhotoGridAdapter
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.dialog.CommonDicDialog
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil
import com.brivitia.clubmemberpro.utils.queue.ConsumptionTask
import com.brivitia.clubmemberpro.utils.queue.LineUpTaskHelp
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class NewComplaintActivity : Hilt_NewComplaintActivity<ActivityComplaintBinding>() {

    override val binding: ActivityComplaintBinding by viewBinding(ActivityComplaintBinding::inflate)

    lateinit var linkUpTaskHelp: LineUpTaskHelp<ConsumptionTask>
    lateinit var mPhotoAdapter: PhotoGridAdapter
    /**
     * Holds uploaded photo urls and is the same list the adapter shows, so every change here is
     * followed by notifyDataSetChanged.
     */
    var mPhotoList = ArrayList<String>()
    private var mType = ""
    val commonModel by viewModels<CommonModel>()

    private val authModel by viewModels<AuthModel>()

    /**
     * Set from the friend picker's result; null if the result carried no intent.
     */
    private var selectUserId: Int? = 0

    /**
     * Filled from the dictionary response and handed to CommonDicDialog; it stays empty until that
     * response arrives.
     */
    var mComplainList = ArrayList<Data>()

    override fun initView() {
        super.initView()
        linkUpTaskHelp = LineUpTaskHelp.getInstance()

        binding.personLayout.visibility = View.GONE
        binding.topLayout.titleTv.text = "投诉申诉"
        // Three columns, with horizontal scrolling turned off.
        binding.photoRecycler.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        mPhotoAdapter = PhotoGridAdapter(mContext, mPhotoList, object : PhotoGridAdapter.PhotoClickListener {
            override fun onPhotoDelete(position: Int) {
                mPhotoList.removeAt(position)
                mPhotoAdapter.notifyDataSetChanged()
            }

            override fun onPhotoClick(isAdd: Boolean, position: Int) {
                if (isAdd) {
                    // The cap is six photos; with 4 already added, count is 2, so the picker may
                    // return at most 2 more.
                    if (mPhotoList.size == 6) {
                        ToastUtils.showShortToast(mContext!!, "最多只能添加6张图片")
                        return
                    }
                    val count = 6 - mPhotoList.size
                    selectPhotoMulti(count) { list: List<String> ->
                        commonModel.totalCount = list.size

                        WaitDialog.show("正在上传")

                        // Each path becomes a task whose taskNo is its index in this batch and
                        // whose planNo is "No965", the value noTask later passes to
                        // deletePlanNoAll.
                        list.forEachIndexed { index, s ->
                            val consumptionTask = ConsumptionTask()
                            consumptionTask.taskNo = index.toString()
                            consumptionTask.planNo = "No965"
                            consumptionTask.filePath = s
                            linkUpTaskHelp.addTask(consumptionTask)
                        }
                    }
                } else {
                    PhotoGetUtil.showPreImg(mPhotoList, this@NewComplaintActivity, position)
                }
            }
        })
        binding.photoRecycler.adapter = mPhotoAdapter

        // The reply comes back through sysDicData, which initModel collects.
        commonModel.getSysDicData("t_auth_event_appeal_type")
    }

    override fun initModel() {
        super.initModel()

        lifecycleScope.launch {
            commonModel.uploadFile.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // On success the task is reported done before its url is added; on failure
                    // the dialog is closed and the task is reported done after the message.
                    linkUpTaskHelp.exOk(commonModel.currentTask)
                    it.url?.apply {
                        mPhotoList.add(this)
                        mPhotoAdapter.notifyDataSetChanged()
                    }
                } else {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                    linkUpTaskHelp.exOk(commonModel.currentTask)
                }
            }
        }

        lifecycleScope.launch {
            commonModel.sysDicData.collect {
                // Only this dictionary type replaces mComplainList. It is cleared first so a
                // repeated reply does not duplicate entries, and null data leaves it empty.
                if (it.dicType == "t_auth_event_appeal_type") {
                    mComplainList.clear()
                    it.data?.apply {
                        mComplainList.addAll(this)
                    }
                }
            }
        }

        lifecycleScope.launch {
            authModel.saveComplaintAppeal.collect {
                // On success, waits one second so the toast can be seen, then returns RESULT_OK
                // and closes. On failure the form stays open for another try.
                if (it.code == Constants.SUCCESS_CODE) {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, "提交成功")
                    delay(1000)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }

    }

    /**
     * complaintId comes from the "eventId" extra, or 0 if the extra is absent. The user id and vip
     * id come from shared preferences. evidenceImg joins the urls with commas, so two urls a and b
     * give "a,b", and the key is left out when there are no photos. appealType sends the label
     * text shown, not an id.
     */
    private fun saveComplaint() {
        WaitDialog.show("正在提交")
        mutableMapOf<String, String>().apply {
            put("complaintId", intent.getIntExtra("eventId", 0).toString())
            put("userId", SharedPreferenceUtils.getInt(mContext!!, "userId").toString())
            put("userVipId", SharedPreferenceUtils.getString(mContext!!, "vipId"))
            put("evidenceVideo", "")
            if (mPhotoList.isNotEmpty()) {
                put("evidenceImg", mPhotoList.joinToString(","))
            }
            put("appealType", binding.complainTypeTv.text.toString())
            put("remark", binding.complainReasonEt.text.toString())
        }.apply {
            authModel.saveComplaintAppeal(this)
        }
    }

    private fun upLoadPhoto(path: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        builder.addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        val requestBody = builder.build()
        commonModel.uploadFile(requestBody)
    }

    override fun addEventListener() {
        super.addEventListener()

        linkUpTaskHelp.setOnTaskListener(object : LineUpTaskHelp.OnTaskListener<ConsumptionTask> {
            override fun exNextTask(task: ConsumptionTask?) {
                // Stored so the upload collector can hand this same task to exOk. A null task, or
                // a task with a null filePath, uploads nothing.
                commonModel.currentTask = task
                task?.apply {
                    filePath?.let {
                        upLoadPhoto(it)
                    }
                }
            }

            override fun noTask() {
                // Runs once the queue has nothing left. It removes every task of the batch's plan
                // number, then closes the dialog opened before queuing.
                linkUpTaskHelp.deletePlanNoAll("No965")
                WaitDialog.dismiss()
                ToastUtils.showShortToast(mContext!!, "上传成功")
            }
        })

        binding.nameTv.setOnClickListener {
            // Opens the friend list with type "select"; only a RESULT_OK reply changes the chosen
            // user and the shown name.
            startActivityForResult(Intent(this, SearchFriendListActivity::class.java).putExtra("type", "select")) { resultCode: Int, data: Intent? ->
                if (resultCode == RESULT_OK) {
                    selectUserId = data?.getIntExtra("userId", 0)
                    binding.nameTv.text = data?.getStringExtra("userName")
                }
            }
        }

        binding.complainTypeTv.setOnClickListener {
            // The choice writes dictLabel into complainTypeTv, and that text is later sent as
            // appealType.
            CommonDicDialog(mContext!!, mComplainList, { data: Data ->
                binding.complainTypeTv.text = data.dictLabel
            }).show(supportFragmentManager, "ComplainDicDialog")
        }

        binding.commitBtn.setOnClickListener {
            // Checks the type first, then the reason; each stops at its first toast, so only one
            // message shows at a time.
            if (binding.complainTypeTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请选择投诉类型")
                return@setOnClickListener
            }
            if (binding.complainReasonEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请填写申诉事宜")
                return@setOnClickListener
            }

            saveComplaint()
        }


    }


    override fun onDestroy() {
        // Clears the listener on the helper from getInstance, so later task callbacks do not reach
        // this finished activity.
        linkUpTaskHelp.setOnTaskListener(null)
        super.onDestroy()
    }
}
