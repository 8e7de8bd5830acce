/*
 * Runs a one-to-one chat screen. It reads the partner's id, name, avatar and registration id from
 * the launch intent, loads the message history and the friend relation through ChatModel, and
 * collects nine ViewModel flows, each with a collector object that is handed this activity. Text,
 * image and video sends follow one pattern: build a string map for the server, add a matching
 * ChatDetailData marked SENDING to the adapter, store it on chatModel.chatDetailData, then call
 * chatModel.sendMsg. Picked images and video covers go up through CommonModel.uploadFile, and
 * videos are first compressed, checked against a 50 MB limit and rewritten with QtFastStart.
 * chatStatus and strangerNum gate text sending and the three media buttons, and long-pressing a
 * media message saves it into the shared Pictures or Movies collection.
 */
package com.brivitia.clubmemberpro.ui.chat

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.brarotix.edgeutils.EdgeUtils
import cn.brarotix.edgeutils.paddingBottomImeSystemWindowInsets
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityChatBinding
import com.brivitia.clubmemberpro.entry.ChatDetailData
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.chat.adapter.ChatAdapter
import com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus
import com.brivitia.clubmemberpro.ui.chat.selfview.CircleImageView
import com.brivitia.clubmemberpro.ui.dialog.PermissionDialog
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import com.brivitia.clubmemberpro.utils.MediaFile
import com.brivitia.clubmemberpro.utils.SDCardUtil
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.network.upprogress.ProgressBody
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ypresto.qtfaststart.QtFastStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.telegram.messenger.MediaController
import org.telegram.messenger.VideoConvertUtil
import org.telegram.messenger.VideoEditedInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 消息聊天页面
 */
@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity<ActivityChatBinding>(), KeyboardStateObserver.OnKeyboardVisibilityListener {

    /**
     * These fields live in the companion object, so they are shared by every ChatActivity
     * instance. Opening another chat overwrites them, and each screen sets them again from its
     * own intent when it comes back to the front.
     */
    companion object {
        /**
         * mSenderId and mTargetId are kept as strings and parsed with toInt() wherever an Int id
         * is needed, so both must stay numeric.
         */
        var mSenderId = ""
        var mTargetId = ""
        private var mReceiveRegistrationId = ""
        private var avatarPath = ""
        private var receiveUserName = ""

        /**
         * The extra keys here ("userId" as Int, "userName", "avatar", "registrationId") must match
         * the ones initView and onRestart read back.
         */
        fun startChat(context: Context, userId: Int, userName: String, avatar: String, registrationId: String) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("userName", userName)
            intent.putExtra("avatar", avatar)
            intent.putExtra("registrationId", registrationId)
            context.startActivity(intent)
        }
    }

    private lateinit var inputManager: InputMethodManager
    /**
     * Created in initView and dereferenced in addEventListener, so initView has to run before
     * addEventListener. It is built on mList, so the adapter and this activity hold the same list
     * instance.
     */
    lateinit var mAdapter: ChatAdapter
    /**
     * Per-stranger message cap. It stays 0 until something assigns it, and while it is 0 any text
     * send in stranger state is refused, because every list size is at least 0.
     */
    var strangerNum: Int = 0

    /**
     * Built lazily on first access from the three providers given below, instead of the
     * viewModels() delegate that commonModel and userModel use.
     */
    val chatModel: ChatModel by ViewModelLazy(
        ChatModel::class,
        ChatActivityStoreProvider(this),
        ChatActivityFactoryProvider(this),
        ChatActivityExtrasProvider(null, this)
    )

    /**
     * Backing list of the adapter. Its size is what the stranger limits compare against, and it
     * counts every entry whichever side sent it. Its last element supplies the time for the
     * showTime check.
     */
    val mList = arrayListOf<ChatDetailData>()
    private val commonModel: CommonModel by viewModels()

    //聊天关系状态：1 已拉黑，2 陌生人
    var chatStatus = "0"

    val userModel: UserModel by viewModels()

    override val binding: ActivityChatBinding by viewBinding(ActivityChatBinding::inflate)

    /**
     * 查询消息列表
     */
    private fun queryMsgDetail() {
        // mTargetId must hold a numeric string here, or toInt() throws NumberFormatException.
        chatModel.queryMsgDetail(mTargetId.toInt())

    }

    override fun onRestart() {
        super.onRestart()
        avatarPath = intent.getStringExtra("avatar").toString()
        // mSenderId is left as is here; only the four intent-based fields are restored.
        mTargetId = intent.getIntExtra("userId", 0).toString()
        receiveUserName = intent.getStringExtra("userName").toString()
        mReceiveRegistrationId = intent.getStringExtra("registrationId").toString()
    }

    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetStatusBarColorInt(this, Color.parseColor("#FFFFFF"))
        //适配软键盘弹起
        binding.root.paddingBottomImeSystemWindowInsets(true)
        EdgeUtils.edgeSetSystemBarColor(this, R.color.white)
        // This activity is registered as the keyboard listener, so onKeyboardShow and
        // onKeyboardHide below are driven through KeyboardStateObserver.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(this)
        inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The sender id is read from preferences as an Int and kept as a string; every later
        // mSenderId.toInt() relies on it parsing.
        mSenderId = SharedPreferenceUtils.getInt(mContext!!, "userId").toString()
        // These four reads must come before queryMsgDetail and checkFriendRelation below, which
        // both parse mTargetId. A missing userId extra yields "0", and a missing string extra
        // becomes the text "null" after toString(). The title therefore falls back to "聊天" only
        // when userName is present but empty.
        avatarPath = intent.getStringExtra("avatar").toString()
        mTargetId = intent.getIntExtra("userId", 0).toString()
        receiveUserName = intent.getStringExtra("userName").toString()
        mReceiveRegistrationId = intent.getStringExtra("registrationId").toString()
        binding.topLayout.titleTv.text = receiveUserName.ifEmpty { "聊天" }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.chatRecycler.layoutManager = layoutManager
        mAdapter = ChatAdapter(mList)
        // Tapping any message row closes the keyboard and, when the add panel is open, slides it
        // away.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            hideKeyboard()
            if (binding.llAdd.root.visibility == View.VISIBLE) {
                viewShowOrHideAnim(binding.sendWordLayout)
            }
        }
        binding.chatRecycler.adapter = mAdapter
        queryMsgDetail()
        //查询关系
        chatModel.checkFriendRelation(mSenderId.toInt(), mTargetId.toInt())
        val transTv = binding.topLayout.transTv
        transTv.isVisible = true
        transTv.text = "举报"
        // The title bar's right text button becomes a report entry. Confirming the dialog
        // dismisses it and passes a fixed link and id to Utils.toWechatCustomer; cancelling only
        // dismisses.
        transTv.setOnClickListener {
            MessageDialog("提示", "确定要举报${receiveUserName}吗？确定后将跳转客服处理。", "确定", "取消")
                .setOkButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    Utils.toWechatCustomer(
                        mContext!!,
                        "https://work.weixin.qq.com/kfid/YOUR_KF_ID",
                        "YOUR_CORP_ID"
                    )
                    true
                }.setCancelButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    true
                }.show()
        }
    }

    //查询自己的用户信息
    fun queryUserFormation() {
        lifecycleScope.launch {
            // Runs inside lifecycleScope, so the request is cancelled if the activity is destroyed
            // first.
            userModel.getChatUserInfo(1, mSenderId.toInt(), true)
        }
    }

    override fun initModel() {
        super.initModel()
        // Each flow gets its own launch because collect suspends until its flow completes.
        // Collecting two flows in one coroutine would leave the second unread until the first
        // finished. All these coroutines end with lifecycleScope.
        chatModel.run {
            lifecycleScope.launch {
                sendMsg.collect(ChatSentStatusCollector(this@ChatActivity))
            }
            lifecycleScope.launch {
                queryMsgDetail.collect(ChatListCollector(this@ChatActivity))
            }
            lifecycleScope.launch {
                // The two upload flows belong to commonModel, not chatModel, even though they are
                // collected inside this run block.
                commonModel.uploadFile.collect(ChatMediaUploadCollector(this@ChatActivity))
            }
            lifecycleScope.launch {
                commonModel.uploadVideo.collect(ChatVideoUploadCollector(this@ChatActivity))
            }
            lifecycleScope.launch {
                checkFriendChat.collect(ChatFriendStatusCollector(this@ChatActivity))
            }
            lifecycleScope.launch {
                queryStrangerMsgNum.collect(ChatStrangerNumCollector(this@ChatActivity))
            }
            lifecycleScope.launch {
                checkFriendData.collect(ChatFriendActionCollector(this@ChatActivity))
            }

        }

        userModel.run {
            lifecycleScope.launch {
                userInfo.collect(ChatUserAvatarCollector(this@ChatActivity))
            }
            lifecycleScope.launch {
                otherUserInfo.collect(ChatOtherAvatarCollector(this@ChatActivity))
            }
        }


    }

    override fun refreshData(message: String?, extra: String) {
        // Only the extra value "2" reloads the whole history. An empty extra or any other value is
        // ignored, and message is not used.
        if (extra.isNotEmpty()) {
            if (extra == "2") {
                //收到新消息，刷新消息列表
                queryMsgDetail()
            }
        }
    }

    private fun sendTextMsg(msg: String) {
        // The checks run in order. Blocked ("1") stops the send outright; stranger state ("2")
        // stops it once mList.size reaches strangerNum. Example: with strangerNum 3 and 3 entries
        // already listed the fourth is refused, while with 2 entries it goes through.
        if (chatStatus == "1") {
            ToastUtils.showShortToast(mContext!!, "双方已拉黑，不能发送消息")
            return
        }
        if (chatStatus == "2" && mList.size >= strangerNum) {
            ToastUtils.showShortToast(mContext!!, "陌生人发送消息不能超过${strangerNum}条")
            return
        }
        // The server map carries every field as a string, with imgPath and videoPath empty for
        // type "1". The ChatDetailData built below mirrors it for local display.
        val msgMap = mutableMapOf<String, String>()
        msgMap["messageType"] = "1"
        msgMap["messageText"] = msg
        msgMap["imgPath"] = ""
        msgMap["videoPath"] = ""
        msgMap["fromUserId"] = mSenderId
        msgMap["fromUserName"] = SharedPreferenceUtils.getString(mContext!!, "userName")
        msgMap["fromUserAvatar"] = SharedPreferenceUtils.getString(mContext!!, "avatar")
        msgMap["receiveUserId"] = mTargetId.toString()
        msgMap["receiveUserName"] = receiveUserName
        msgMap["receiveUserAvatar"] = avatarPath
        msgMap["receiveUserRegId"] = mReceiveRegistrationId
        Log.e("xxx", "sendMsg: $msgMap")
        // The uuid is fresh for every message, so two identical texts still become distinct
        // entries.
        val createTime = Utils.getSecondTime(Date())
        val data = ChatDetailData(
            createTime = createTime,
            fromUserAvatar = SharedPreferenceUtils.getString(
                mContext!!,
                "avatar"
            ),
            fromUserId = mSenderId.toInt(),
            fromUserName = SharedPreferenceUtils.getString(
                mContext!!,
                "userName"
            ),
            receiveUserAvatar = avatarPath,
            receiveUserId = mTargetId.toInt(),
            receiveUserName = receiveUserName,
            messageType = "1",
            messageText = msg,
            imgPath = "",
            uuid = UUID.randomUUID().toString(),
            sentStatus = MsgSendStatus.SENDING
        )

        // 添加消息到本地列表并更新界面
        if (mList.isNotEmpty()) {
            val lastMessage = mList[mList.size - 1]
            // showTime is only set when there is a previous entry, so the first message keeps its
            // default. Example: if getGapMinutes reports 6 between the last entry and now,
            // showTime is true; a gap of 5 or less leaves it false.
            val minuteGap = Utils.getGapMinutes(lastMessage.createTime, data.createTime)
            data.showTime = minuteGap > 5
        }

        // chatModel.chatDetailData holds a single pending message, and each send replaces it
        // before sendMsg is called.
        chatModel.chatDetailData = data
        mAdapter.addData(data)
        scrollToBottom()
        // Clearing the field fires the TextWatcher, which swaps the send button back to the add
        // icon.
        binding.etSendmessage.setText("")

        // 发送消息到服务器
        chatModel.sendMsg(msgMap)
    }

    fun scrollToBottom() {
        // With no items nothing is posted. post runs the scroll after the pending layout pass, so
        // the new item already has a position. The repeat 500 ms later uses the item count at that
        // moment, so rows added or resized in between still end at the bottom.
        if (mAdapter.itemCount > 0) {
            binding.chatRecycler.post {
                val layoutManager = binding.chatRecycler.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(mAdapter.itemCount - 1, 0)

                binding.chatRecycler.postDelayed({
                    layoutManager.scrollToPositionWithOffset(mAdapter.itemCount - 1, 0)
                }, 500)
            }
        }
    }

    /**
     * Unlike sendTextMsg, no chatStatus or stranger check happens here; the photo and camera
     * buttons check before picking.
     */
    fun sendImgMsg(imgPath: String) {
        val imgMap = mutableMapOf<String, String>()
        imgMap["messageType"] = "2"
        imgMap["messageText"] = ""
        imgMap["imgPath"] = imgPath
        imgMap["videoPath"] = ""
        imgMap["fromUserId"] = mSenderId
        imgMap["fromUserName"] = SharedPreferenceUtils.getString(mContext!!, "userName")
        imgMap["fromUserAvatar"] = SharedPreferenceUtils.getString(mContext!!, "avatar")
        imgMap["receiveUserId"] = mTargetId.toString()
        imgMap["receiveUserName"] = receiveUserName
        imgMap["receiveUserAvatar"] = avatarPath
        imgMap["receiveUserRegId"] = mReceiveRegistrationId

        val createTime = Utils.getSecondTime(Date())
        val data = ChatDetailData(
            createTime = createTime,
            fromUserAvatar = SharedPreferenceUtils.getString(
                mContext!!,
                "avatar"
            ),
            fromUserId = mSenderId.toInt(),
            fromUserName = SharedPreferenceUtils.getString(
                mContext!!,
                "userName"
            ),
            receiveUserAvatar = avatarPath,
            receiveUserId = mTargetId.toInt(),
            receiveUserName = receiveUserName,
            messageType = "2",
            imgPath = imgPath,
            uuid = UUID.randomUUID().toString(),
            sentStatus = MsgSendStatus.SENDING
        )
        if (mList.isNotEmpty()) {
            val lastMessage = mList[mList.size - 1]
            val minuteGap = Utils.getGapMinutes(lastMessage.createTime, data.createTime)
            data.showTime = minuteGap > 5
        }

        chatModel.chatDetailData = data
        mAdapter.addData(data)

        // Scrolling is deferred 200 ms, and scrollToBottom then posts again and repeats after 500
        // ms. The list therefore settles around 200 ms and again around 700 ms after the send.
        binding.chatRecycler.postDelayed({
            scrollToBottom()
        }, 200)

        chatModel.sendMsg(imgMap)
    }

    /**
     * Type "3" sends the cover as imgPath alongside the video path. The map also carries duration,
     * which the local ChatDetailData does not receive.
     */
    fun sendVideoMsg(videoPath: String, coverImgPath: String, videoDuration: String) {
        val videoMap = mutableMapOf<String, String>()
        videoMap["messageType"] = "3"
        videoMap["messageText"] = ""
        videoMap["imgPath"] = coverImgPath
        videoMap["duration"] = videoDuration
        videoMap["videoPath"] = videoPath
        videoMap["fromUserId"] = mSenderId
        videoMap["fromUserName"] = SharedPreferenceUtils.getString(mContext!!, "userName")
        videoMap["fromUserAvatar"] = SharedPreferenceUtils.getString(mContext!!, "avatar")
        videoMap["receiveUserId"] = mTargetId
        videoMap["receiveUserName"] = receiveUserName
        videoMap["receiveUserAvatar"] = avatarPath
        videoMap["receiveUserRegId"] = mReceiveRegistrationId
        val createTime = Utils.getSecondTime(Date())
        val data = ChatDetailData(
            createTime = createTime,
            fromUserAvatar = SharedPreferenceUtils.getString(
                mContext!!,
                "avatar"
            ),
            fromUserId = mSenderId.toInt(),
            fromUserName = SharedPreferenceUtils.getString(
                mContext!!,
                "userName"
            ),
            receiveUserAvatar = avatarPath,
            receiveUserId = mTargetId.toInt(),
            receiveUserName = receiveUserName,
            messageType = "3",
            uuid = UUID.randomUUID().toString(),
            imgPath = coverImgPath,
            videoPath = videoPath,
            sentStatus = MsgSendStatus.SENDING
        )
        if (mList.isNotEmpty()) {
            val lastMessage = mList[mList.size - 1]
            val minuteGap = Utils.getGapMinutes(lastMessage.createTime, data.createTime)
            data.showTime = minuteGap > 5
        }

        chatModel.chatDetailData = data
        mAdapter.addData(data)
        scrollToBottom()
        chatModel.sendMsg(videoMap)
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Only acts when the window's soft input mode is not exactly SOFT_INPUT_STATE_HIDDEN and
        // some view has focus, because hiding needs that view's window token. HIDE_NOT_ALWAYS
        // leaves a keyboard shown with SHOW_FORCED in place.
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (currentFocus != null)
                inputManager.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
        }
    }

    override fun onKeyboardShow() {
        binding.etSendmessage.requestFocus()
        // Keyboard and add panel are kept apart: when the keyboard appears, the panel is hidden at
        // once with GONE and no animation.
        binding.llAdd.root.visibility = View.GONE
    }

    override fun onKeyboardHide() {
        binding.etSendmessage.clearFocus()
    }

    /**
     * 显示或隐藏图标按钮页
     */
    private fun viewShowOrHideAnim(view: View) {
        // Both branches slide the view by its own full height over 300 ms with linear timing.
        // Closing moves it down from 0 to 1.0 and marks the panel INVISIBLE only when the
        // animation ends. Opening makes the panel VISIBLE first, then slides the view up from 1 to
        // 0. The open state is read from llAdd, while the moving view is the one passed in.
        if (binding.llAdd.root.visibility == View.VISIBLE) {
            view.clearAnimation()
            val topAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f
            )
            topAnimation.duration = 300
            topAnimation.interpolator = LinearInterpolator()
            view.startAnimation(topAnimation)
            topAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // binding.sendWordLayout loses focus at the start, whatever view was passed.
                    binding.sendWordLayout.clearFocus()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.llAdd.root.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        } else {
            val topAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f
            )
            topAnimation.duration = 300
            topAnimation.interpolator = LinearInterpolator()
            binding.llAdd.root.visibility = View.VISIBLE
            view.startAnimation(topAnimation)
        }
    }

    /**
     * 发送图片前确认
     */
    private fun sendImgConfirm(data: ArrayList<LocalMedia>?) {
        lifecycleScope.launch {
            // The 500 ms wait runs inside lifecycleScope, so the confirm dialog never appears if
            // the activity is destroyed during it. Only the first picked item is used.
            delay(500)
            MessageDialog.show("提醒", "请确认是否发送图片？", "确认", "取消")
                .setOkButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    // With videoType false, upLoadPhoto does not show the video cover wait dialog.
                    chatModel.videoType = false
                    viewShowOrHideAnim(binding.sendWordLayout)
                    // A null availablePath skips the upload silently. Content URIs are turned into
                    // a file path through SDCardUtil, and a null from that call throws at
                    // realpath!!.
                    val path = if (data != null && null != data[0]) {
                        data[0].availablePath
                    } else null
                    if (path != null) {
                        if (path.startsWith("content://")) {
                            val realpath =
                                SDCardUtil.getDocumentPathFromUri(mContext, Uri.parse(path))
                            upLoadPhoto(realpath!!)
                        } else {
                            upLoadPhoto(path)
                        }
                    }


                    true
                }.setCancelButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    true
                }
        }
    }

    /**
     * 发送视频前判断是否有视频
     */
    private fun sendVideo(data: ArrayList<LocalMedia>?) {
        lifecycleScope.launch {
            delay(500)
            MessageDialog.show("提醒", "请确认是否发送视频？", "确认", "取消")
                .setOkButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    viewShowOrHideAnim(binding.sendWordLayout)
                    val path = if (data != null && null != data[0]) {
                        data[0].availablePath
                    } else null
                    if (path != null) {
                        // Same path resolution as for images, then the file type decides. A video
                        // is compressed, and the send continues from the compression callback;
                        // anything else only shows a toast.
                        val realpath = if (path.startsWith("content://")) {
                            SDCardUtil.getDocumentPathFromUri(mContext, Uri.parse(path))
                        } else {
                            path
                        }
                        if (MediaFile.isVideoFileType(realpath!!)) {
                            compressVideo(realpath)
                        } else {
                            Toast.makeText(this@ChatActivity, "请选择视频文件", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    true
                }.setCancelButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    true
                }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        // 监听布局变化
        binding.chatRecycler.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // 当布局高度变小时（键盘弹起），滚动到底部
            if (bottom < oldBottom) {
                // A shrinking bottom means the list lost height, as when the keyboard opens;
                // growing or unchanged layouts leave the scroll alone.
                scrollToBottom()
            }
        }
        // Touching the list closes the keyboard, drops input focus and slides the add panel away.
        // Returning false lets the RecyclerView still handle the touch for scrolling.
        binding.chatRecycler.setOnTouchListener { v, event ->
            hideKeyboard()
            binding.etSendmessage.clearFocus()
            if (binding.llAdd.root.visibility == View.VISIBLE) {
                viewShowOrHideAnim(binding.sendWordLayout)
            }
            false
        }
        binding.etSendmessage.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only the IME send action is consumed (true), even when the text was empty; other
                // actions return false for default handling. TextUtils.isEmpty does not trim, so
                // whitespace-only text is sent.
                return if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //发送事件
                    if (TextUtils.isEmpty(binding.etSendmessage.text)) {
                        Toast.makeText(this@ChatActivity, "不能发空消息", Toast.LENGTH_SHORT).show()
                    } else {
                        sendTextMsg(binding.etSendmessage.text.toString())
                    }
                    true
                } else false
            }
        })
        binding.btnSend.setOnClickListener {
            // Same empty check as the IME send action, so both paths end in sendTextMsg.
            if (TextUtils.isEmpty(binding.etSendmessage.text)) {
                Toast.makeText(this, "不能发空消息", Toast.LENGTH_SHORT).show()
            } else {
                sendTextMsg(binding.etSendmessage.text.toString())
            }
        }
        binding.etSendmessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Exactly one of the add icon and the send button is visible: the icon for an
                // empty field, the button otherwise.
                if (TextUtils.isEmpty(s)) {
                    binding.ivAdd.isVisible = true
                    binding.btnSend.isVisible = false
                } else {
                    binding.btnSend.isVisible = true
                    binding.ivAdd.isVisible = false

                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.ivAdd.setOnClickListener {
            // Both branches toggle the panel. The keyboard is hidden first only when opening, so
            // panel and keyboard are not up together.
            if (binding.llAdd.root.isVisible) {
                viewShowOrHideAnim(binding.sendWordLayout)
            } else {
                hideKeyboard()
                viewShowOrHideAnim(binding.sendWordLayout)
            }
        }
        binding.llAdd.ivPhoto.setOnClickListener {
            //拉黑后不能上传图片
            if (chatStatus == "1") {
                ToastUtils.showShortToast(mContext!!, "双方已拉黑，不能发送消息")
                return@setOnClickListener
            }
            if (chatStatus == "2" && mList.size >= 3) {
                ToastUtils.showShortToast(mContext!!, "陌生人发送消息不能超过3条")
                return@setOnClickListener
            }
            // With permission already granted, the picker opens directly for one item. Otherwise
            // the lambda given to PermissionDialog requests permission and opens the picker only
            // when it is granted; a denial ends the flow with nothing shown.
            if (PhotoGetUtil.hasPhotoPermission(this)) {
                PhotoGetUtil.selectPhoto(this, { result ->
                    result?.let {
                        sendImgConfirm(result)
                    }

                }, 1)
            } else {
                PermissionDialog(
                    this,
                    R.drawable.icon_xzqx,
                    "相册权限",
                    "读取相册权限，用于上传聊天图片"
                ) {
                    PhotoGetUtil.requestPhotoPermission(this) {
                        if (it) {
                            PhotoGetUtil.selectPhoto(this, { result ->
                                result?.let {
                                    sendImgConfirm(result)
                                }
                            }, 1)
                        }
                    }
                }.show(supportFragmentManager, "photo")
            }
        }
        binding.llAdd.ivCamera.setOnClickListener {
            //拉黑后不能上传图片
            if (chatStatus == "1") {
                ToastUtils.showShortToast(mContext!!, "双方已拉黑，不能发送消息")
                return@setOnClickListener
            }
            if (chatStatus == "2" && mList.size >= 3) {
                ToastUtils.showShortToast(mContext!!, "陌生人发送消息不能超过3条")
                return@setOnClickListener
            }
            // Same gate as the photo button. The camera result goes through the same
            // confirm-and-upload path as a picked image.
            if (PhotoGetUtil.hasCameraPermission(this)) {
                PhotoGetUtil.configCamera(this) {
                    it?.let {
                        sendImgConfirm(it)
                    }
                }
            } else {
                PermissionDialog(
                    this,
                    R.drawable.icon_xjqx,
                    "相机权限",
                    "用户直接通过相机拍照上传图片"
                ) {
                    PhotoGetUtil.requestCameraPermission(this) {
                        if (it) {
                            PhotoGetUtil.configCamera(this) {
                                it?.let {
                                    sendImgConfirm(it)
                                }
                            }
                        }
                    }
                }.show(supportFragmentManager, "camera")
            }

        }
        binding.llAdd.ivVideo.setOnClickListener {
            //拉黑后不能上传视频
            if (chatStatus == "1") {
                ToastUtils.showShortToast(mContext!!, "双方已拉黑，不能发送消息")
                return@setOnClickListener
            }
            if (chatStatus == "2" && mList.size >= 3) {
                ToastUtils.showShortToast(mContext!!, "陌生人发送消息不能超过3条")
                return@setOnClickListener
            }
            // Video picking reuses the photo permission check and request.
            if (PhotoGetUtil.hasPhotoPermission(this)) {
                PhotoGetUtil.selectVideo(this, { result ->
                    result?.let {
                        sendVideo(result)
                    }

                }, 1)
            } else {
                PermissionDialog(
                    this,
                    R.drawable.icon_xzqx,
                    "相册权限",
                    "读取相册权限，用于上传聊天视频"
                ) {
                    PhotoGetUtil.requestPhotoPermission(this) {
                        if (it) {
                            PhotoGetUtil.selectVideo(this, { result ->
                                result?.let {
                                    sendVideo(result)
                                }
                            }, 1)
                        }
                    }
                }.show(supportFragmentManager, "photo")
            }
        }
        //子view的点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as ChatDetailData
            // Tapping one's own avatar opens OtherUserFormationActivity with relation "5". Tapping
            // the partner's avatar stores mTargetId as friendUserId and asks chatModel.checkFriend
            // about the stored user id and the partner. Other child views open an image preview
            // for type "2" or VideoPlayActivity for type "3"; type "1" does nothing.
            if (view is CircleImageView) {
                if (item.fromUserId.toString() == mSenderId) {
                    val intent = Intent(mContext, OtherUserFormationActivity::class.java)
                    intent.putExtra("userId", mSenderId.toInt())
                    intent.putExtra("relation", "5")
                    startActivity(intent)
                } else {
                    chatModel.friendUserId = mTargetId.toInt()
                    chatModel.checkFriend(
                        SharedPreferenceUtils.getInt(
                            mContext!!,
                            "userId"
                        ), mTargetId.toInt()
                    )
                }
            } else {
                when (item.messageType) {
                    "2" -> {
                        PhotoGetUtil.showPreImg(arrayListOf(item.imgPath!!), this, 0)
                    }

                    "3" -> {
                        val intent = Intent(this, VideoPlayActivity::class.java)
                        intent.putExtra("url", item.videoPath)
                        startActivity(intent)
                    }
                }
            }
        }
        // The listener returns true for every item, and only types "2" and "3" get a save dialog.
        // Confirming it starts downloadImage or downloadVideo with the stored URL, and the !!
        // throws if that entry has no imgPath or videoPath.
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val item = adapter.data[position] as ChatDetailData
            when (item.messageType) {
                "2" -> {
                    MessageDialog.show("提醒", "是否保存到本地", "确定", "取消").setOkButtonClickListener { baseDialog, v ->
                        baseDialog.dismiss()
                        downloadImage(item.imgPath!!)
                        true
                    }.setCancelButtonClickListener { baseDialog, v ->
                        baseDialog.dismiss()
                        true
                    }
                }
                "3" -> {
                    MessageDialog.show("提醒", "是否保存到本地", "确定", "取消").setOkButtonClickListener { baseDialog, v ->
                        baseDialog.dismiss()
                        downloadVideo(item.videoPath!!)
                        true
                    }.setCancelButtonClickListener { baseDialog, v ->
                        baseDialog.dismiss()
                        true
                    }
                }
            }
            true
        }
    }

    private fun downloadImage(imageUrl: String) {
        // Runs on Dispatchers.IO because URL.readBytes blocks and loads the whole image into
        // memory. A download failure is only printed, with no toast, while save failures are
        // handled inside saveImageToGallery.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val imageBytes = URL(imageUrl).readBytes()
                saveImageToGallery(imageBytes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called from an IO coroutine, so every toast switches to Dispatchers.Main. On Android 10 and
     * up the image is inserted into MediaStore under an app-named subfolder of Pictures, and if
     * insert returns null nothing is written and no toast appears. Below Android 10 the file is
     * written directly into the public Pictures folder, and a media scan broadcast makes it
     * visible to galleries.
     */
    suspend fun saveImageToGallery(imageBytes: ByteArray) {
        try {
            val fileName = "chat_image_${System.currentTimeMillis()}.jpg"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 使用 MediaStore
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/ClubMemberPro"
                    )
                }

                val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )

                uri?.let {
                    contentResolver.openOutputStream(uri)?.use { outputStream ->
                        outputStream.write(imageBytes)
                    }
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortToast(mContext!!, "图片保存成功")
                    }
                }
            } else {
                // Android 9 及以下
                val picturesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val appDir = File(picturesDir, "ClubMemberPro")

                // If the folder cannot be created, FileOutputStream throws and the catch below
                // shows the failure toast.
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }

                val imageFile = File(appDir, fileName)
                FileOutputStream(imageFile).use { outputStream ->
                    outputStream.write(imageBytes)
                }

                // 通知系统更新媒体库
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(imageFile)
                sendBroadcast(intent)

                withContext(Dispatchers.Main) {
                    ToastUtils.showShortToast(mContext!!, "图片保存成功")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ToastUtils.showShortToast(mContext!!, "保存失败: ${e.message}")
            }
        }
    }

    private fun downloadVideo(videoUrl: String) {
        // The wait dialog is shown on the calling thread before the IO coroutine starts. Every
        // exit path dismisses it: a download failure here, or each branch of saveVideoToGallery.
        WaitDialog.show("正在下载")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val videoBytes = URL(videoUrl).readBytes()
                saveVideoToGallery(videoBytes, videoUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    WaitDialog.dismiss()
                }
            }
        }
    }

    /**
     * The name is the URL's last path segment, cut to its final component by File(it).name and
     * rejected if empty, "." or "..". Example: a path ending in /media/clip.mp4 gives clip.mp4,
     * and an encoded segment a%2Fb.mp4 decodes to a/b.mp4 and becomes b.mp4. A URL with no path
     * falls back to chat_video_ plus the current milliseconds and .mp4. Otherwise it mirrors
     * saveImageToGallery, with Movies and video/mp4.
     */
    suspend fun saveVideoToGallery(videoBytes: ByteArray, videoUrl: String) {
        try {
            // 从 URL 中提取文件名，如果失败则使用默认名称
            val fileName = extractFileNameFromUrl(videoUrl)?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: "chat_video_${System.currentTimeMillis()}.mp4"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 使用 MediaStore
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_MOVIES + "/ClubMemberPro"
                    )
                }

                val uri = contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                // A null insert result dismisses the dialog here; the let below is then skipped,
                // so no toast is shown.
                if (uri == null) {
                    withContext(Dispatchers.Main) {
                        WaitDialog.dismiss()
                    }
                }

                uri?.let {
                    contentResolver.openOutputStream(uri)?.use { outputStream ->
                        outputStream.write(videoBytes)
                    }
                    withContext(Dispatchers.Main) {
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!, "视频保存成功")
                    }
                }
            } else {
                // Android 9 及以下
                val moviesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                val appDir = File(moviesDir, "ClubMemberPro")

                if (!appDir.exists()) {
                    appDir.mkdirs()
                }

                val videoFile = File(appDir, fileName)
                FileOutputStream(videoFile).use { outputStream ->
                    outputStream.write(videoBytes)
                }

                // 通知系统更新媒体库
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(videoFile)
                sendBroadcast(intent)

                withContext(Dispatchers.Main) {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, "视频保存成功")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                WaitDialog.dismiss()
                ToastUtils.showShortToast(mContext!!, "保存失败: ${e.message}")
            }
        }
    }

    /**
     * 从 URL 中提取文件名
     */
    private fun extractFileNameFromUrl(url: String): String? {
        // Returns null for an empty last segment or any exception. Query and fragment are not part
        // of lastPathSegment.
        return try {
            val uri = Uri.parse(url)
            val fileName = uri.lastPathSegment
            if (!fileName.isNullOrEmpty()) {
                fileName
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun compressVideo(path: String) {
        // The output keeps the input's file name inside the app-specific external files folder, so
        // compressing a file with the same name again reuses that target. A failed createNewFile
        // is rethrown as RuntimeException.
        val outputFileName = path.substring(path.lastIndexOf("/") + 1)
        val filePath = File(getExternalFilesDir(null), outputFileName)
        if (!filePath.exists()) {
            try {
                filePath.createNewFile()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
        // VideoConvertUtil reports through this listener. Progress updates the wait dialog,
        // success passes the output path to sendCompressedVideo, and failure dismisses the dialog
        // and shows a toast.
        VideoConvertUtil.startVideoConvert(
            path,
            filePath.absolutePath,
            object : MediaController.ConvertorListener {
                override fun onConvertProgress(
                    info: VideoEditedInfo,
                    fileSize: Long,
                    progress: Float,
                    elapsedTime: Long
                ) {
                    // Progress is rounded to two decimals with a US-locale formatter, so the
                    // separator is always a dot that toFloat() can parse, then scaled to a
                    // percentage. Example: 0.4567 formats as "0.46" and shows 46%; 0.999 formats
                    // as "1" and shows 100%.
                    val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
                    val realProgress = (df.format(progress.toDouble()).toFloat() * 100).toInt()
                    WaitDialog.show("正在压缩${realProgress}%")
                }

                override fun onConvertSuccess(
                    info: VideoEditedInfo,
                    fileSize: Long,
                    elapsedTime: Long
                ) {
                    WaitDialog.dismiss()
                    sendCompressedVideo(filePath.absolutePath)
                }

                override fun onConvertFailed(
                    info: VideoEditedInfo,
                    fileSize: Float,
                    elapsedTime: Long
                ) {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, "压缩失败")
                }

                override fun onConvertStart(info: VideoEditedInfo, fileSize: Float, elapsedTime: Long) {

                }
            })
    }

    private fun sendCompressedVideo(path: String) {
        // The size check runs after compression, against the converted file. Anything over 50 as
        // reported by getFileSizeInMB is refused with a toast and nothing is uploaded.
        if (MediaFile.getFileSizeInMB(path) > 50) {
            ToastUtils.showShortToast(mContext!!, "请选择小于50MB的视频文件")
            return
        }
        // dur is divided by 1000 and truncated when stored, so 12,345 becomes 12.
        val dur = MediaFile.getAudioDuration(path)
        val outputFileName = System.currentTimeMillis().toString() + ".mp4"
        val filePath = File(getExternalFilesDir(null), outputFileName)
        if (!filePath.exists()) {
            try {
                filePath.createNewFile()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
        val inputFile = File(path)
        // QtFastStart writes a copy with the moov atom moved ahead of the media data and returns
        // false when the input is already laid out that way. If it returns true, that copy becomes
        // chatModel.videoPath; otherwise the compressed file is used as is.
        val moov = QtFastStart.fastStart(inputFile, filePath)
        if (moov) {
            chatModel.videoPath = filePath.absolutePath
        } else {
            chatModel.videoPath = path
        }
        // videoPath, videoType and videoDuration are set on chatModel before the cover upload
        // below starts, so they are in place when the upload result comes back. If no frame can be
        // read, no cover is uploaded and the send stops here.
        chatModel.videoType = true
        chatModel.videoDuration = (dur / 1000).toInt()
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                // The cover frame comes from the compressed file, not the fast-started copy.
                ChatVideoFrameLoader(path)()
            }
            bitmap?.let {
                val imgPath =
                    SDCardUtil.saveToSdCard(mContext, it, System.currentTimeMillis().toString())
                upLoadPhoto(imgPath)
            }
        }

    }

    /**
     * 单张图片上传
     */
    private fun upLoadPhoto(path: String) {
        if (chatModel.videoType) {
            WaitDialog.show("正在上传视频封面")
        }
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        builder.addFormDataPart(
            "file", file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val requestBody = builder.build()
        commonModel.uploadFile(requestBody)
    }

    fun upLoadVideo(path: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        val requestFile = file.asRequestBody("video/*".toMediaTypeOrNull())
        val body = ProgressBody(requestFile) { bytesWritten: Long, contentLength: Long ->
            val progress = ((bytesWritten.toFloat() / contentLength.toFloat()) * 100).toInt()
            runOnUiThread {
                if (progress < 100) {
                    WaitDialog.show(this, "正在上传 $progress%")
                } else WaitDialog.show("上传完毕，正在发送")
            }
        }
        builder.addFormDataPart("file", file.name, body)
        val requestBody = builder.build()
        commonModel.uploadVideo(requestBody)
    }

}
