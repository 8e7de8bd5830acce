/*
 * Lets the user add a friend by reading an NFC tag or scanning a QR code, and also opens ID search
 * and the user's own QR page. initView sets up the NFC adapter and reader. onResume and onPause
 * switch foreground dispatch on and off so that tags reach onNewIntent while the screen is
 * visible. NFC payloads and QR scan results both go through checkTag, which takes a numeric userId
 * from a URL, stores it in chatModel.friendUserId and asks chatModel.checkFriend. The collector
 * started in initModel reads that same friendUserId when it opens the profile, so the id must be
 * stored before checkFriend is called.
 */
package com.brivitia.clubmemberpro.ui.chat

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityAddFriendBinding
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.ui.dialog.NFCRecDialog
import com.brivitia.clubmemberpro.ui.dialog.PermissionDialog
import com.brivitia.clubmemberpro.ui.myformation.PersonQrActivity
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity
import com.brivitia.clubmemberpro.ui.qrcode.CustomCaptureActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.nfc.NFCEnums
import com.brivitia.clubmemberpro.utils.nfc.factories.NFCFactory
import com.brivitia.clubmemberpro.utils.nfc.factories.ReadNFCFactory
import com.brivitia.clubmemberpro.utils.nfc.factories.WriteNFCFactory
import com.brivitia.clubmemberpro.utils.nfc.nfc.ReadNFC
import com.brivitia.clubmemberpro.utils.nfc.nfc.WriteNFC
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil
import com.king.zxing.CameraScan
import com.kongzue.dialogx.dialogs.MessageDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddFriendActivity : Hilt_AddFriendActivity<ActivityAddFriendBinding>() {
    override val binding by viewBinding(ActivityAddFriendBinding::inflate)
    /**
     * Holds friendUserId, which checkTag writes and the checkFriendData collector reads.
     */
    val chatModel: ChatModel by viewModels()
    /**
     * Assigned in initView before any early return, so onNewIntent can use it even on devices that
     * lack NFC or have it disabled.
     */
    private lateinit var readNFC: ReadNFC
    private var mNfcDialog: NFCRecDialog? = null
    /**
     * Debounce flag for tag reads: 0 means idle and 1 means a check is already scheduled, so
     * repeated tag intents within that second are ignored.
     */
    private var nfcIndex = 0
    /**
     * Null when the device has no NFC adapter, in which case onResume and onPause skip foreground
     * dispatch.
     */
    private var mNfcAdapter: NfcAdapter? = null

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "添加好友"
        binding.topLayout.rootBackLayout.setBackgroundColor(getColor(R.color.back_color))
        binding.idTv.text = "我的ID号：${SharedPreferenceUtils.getString(mContext, "vipId")}"

        mNfcAdapter = NfcAdapter.getDefaultAdapter(applicationContext)
        // The shared NfcManager is set on the factory before a reader is requested from it.
        NFCFactory.nfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager
        // The subject is ReadNFC::class, so the first branch matches and the reader comes from
        // ReadNFCFactory.
        readNFC = when (ReadNFC::class) {
            ReadNFC::class -> ReadNFCFactory().getNFC(this) as ReadNFC
            WriteNFC::class -> WriteNFCFactory().getNFC(this) as ReadNFC
            else -> throw IllegalArgumentException()
        }
        // Unsupported hardware only shows a toast and stops here; the rest of the screen still
        // works.
        if (readNFC.nfcSupport() == NFCEnums.NOT_SUPPORTED) {
            Toast.makeText(this, "该设备不支持nfc", Toast.LENGTH_SHORT).show()
            return
        }
        // When NFC is present but switched off, a dialog offers to open the system NFC settings
        // screen.
        if (readNFC.nfcSupport() == NFCEnums.SUPPORTED_DISABLED) {
            Toast.makeText(this, "设备未开启nfc", Toast.LENGTH_SHORT).show()
            MessageDialog.show(
                "提醒",
                "需要开启NFC功能吗？",
                "确定",
                "取消"
            )
                .setOkButtonClickListener { baseDialog, v ->
                    baseDialog.dismiss()
                    //去开启nfc功能
                    startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                    true
                }
                .setCancelButtonClickListener { baseDialog, v ->
                    baseDialog.dismiss()
                    true
                }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with enableForegroundDispatch in onResume, so tags are routed to this activity
        // only while it is in the foreground.
        mNfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        if (mNfcAdapter != null) {
            // From Android 12 (API 31) a PendingIntent must state its mutability, and it must be
            // mutable here so the system can add the tag extras.
            val flag: Int =
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            // SINGLE_TOP makes the dispatched tag intent arrive through onNewIntent on this
            // instance instead of starting a new activity.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, Intent(
                    this, this.javaClass
                ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flag
            )
            val filters = arrayOfNulls<IntentFilter>(0)
            mNfcAdapter!!.enableForegroundDispatch(this, pendingIntent, filters, null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == NfcAdapter.ACTION_NDEF_DISCOVERED ||
            intent.action == NfcAdapter.ACTION_TECH_DISCOVERED ||
            intent.action == NfcAdapter.ACTION_TAG_DISCOVERED
        ) {
            val parcelables =
                intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            // A tag that carries no NDEF messages is rejected before the reader is used.
            if (null == parcelables) {
                Toast.makeText(this, "卡片没有信息", Toast.LENGTH_LONG).show()
                return
            }
            val tagInfo = StringBuilder()
            // connect must run before payload so the reader has this intent's tag; the record
            // strings are joined with no separator, so "ab" and "cd" become "abcd".
            readNFC.connect(intent)
            val strings: Array<String> = readNFC.payload()
            for (s in strings) {
                tagInfo.append(s)
            }
            if (nfcIndex == 0) {
                nfcIndex++
                Handler(mainLooper).postDelayed({
                    mNfcDialog?.dismiss()
                    Log.d("xxx", "tagInfo: $tagInfo")
                    checkTag(tagInfo.toString())
                    nfcIndex = 0
                }, 1000)
                Toast.makeText(this, "检测到卡片", Toast.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun checkTag(tagInfo: String) {
        // Only http or https URLs are accepted; empty text or any other scheme gets the
        // invalid-card toast.
        if (tagInfo.isEmpty()) {
            ToastUtils.showShortToast(mContext!!, "卡片不符合规则")
            return
        }
        if (!tagInfo.startsWith("http://") && !tagInfo.startsWith("https://")) {
            ToastUtils.showShortToast(mContext!!, "卡片不符合规则")
            return
        }
        // The card's query parameters are parsed into a map, and only the userId entry is used.
        val results = Utils.parseUrlParams(tagInfo)
        val phoneStr: String? = results["userId"]
        if (phoneStr != null) {
            // Compared as strings against the stored int id, so a stored 42 and a card value "42"
            // count as the user's own card.
            if (phoneStr == SharedPreferenceUtils.getInt(mContext!!, "userId").toString()) {
                Toast.makeText(this, "不能添加自己为好友", Toast.LENGTH_LONG).show()
                return
            }
            // For example, "42" becomes 42 and "abc" becomes null.
            val friendId = phoneStr.toIntOrNull()
            if (friendId == null) {
                ToastUtils.showShortToast(mContext!!, "卡片不符合规则")
                return
            }
            chatModel.friendUserId = friendId
            // A userId that is not numeric is rejected above with the invalid-card message.
            chatModel.checkFriend(SharedPreferenceUtils.getInt(mContext!!, "userId"), friendId)
        } else {
            // A URL with no userId parameter shows the invalid-card toast through
            // doAfterGetNfcNumber.
            doAfterGetNfcNumber { Toast.makeText(this, "卡片不符合规则", Toast.LENGTH_LONG).show() }
        }
    }

    override fun initModel() {
        super.initModel()
        // The collector is tied to lifecycleScope, so it keeps handling checkFriend results for
        // the whole life of the activity.
        lifecycleScope.launch {
            chatModel.checkFriendData.collect {
                // On success the profile opens only when friendFlag is non-null, and a null
                // friendFlag does nothing; any other code shows the server message.
                if (it.code == Constants.SUCCESS_CODE) {
                    if (it.friendFlag != null) {
                        startActivity(Intent(mContext!!, NotFriendFormationActivity::class.java).putExtra("userId", chatModel.friendUserId))
                    }
                } else {
                    Toast.makeText(mContext!!, it.msg, Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    override fun addEventListener() {
        super.addEventListener()
        binding.nfcLayout.setOnClickListener {
            // Each tap creates a new dialog and replaces the reference, so the delayed NFC
            // callback dismisses only the latest dialog.
            mNfcDialog = NFCRecDialog(this)
            mNfcDialog!!.show(supportFragmentManager, "nfcDialog")
        }
        binding.idTv.setOnClickListener {
            startActivity(Intent(this, PersonQrActivity::class.java))
        }
        binding.searchLayout.setOnClickListener {
            startActivity(Intent(this, SearchFriendListActivity::class.java).putExtra("type", "add"))
        }
        binding.qrLayout.setOnClickListener {
            // With camera permission the scanner opens at once; on RESULT_OK the scanned text goes
            // through the same checkTag rules as an NFC tag.
            if (PhotoGetUtil.hasCameraPermission(mContext!!)) {
                startActivityForResult(Intent(this, CustomCaptureActivity::class.java)) { resultCode, data ->
                    if (resultCode == RESULT_OK) {
                        val content = CameraScan.parseScanResult(data)
                        checkTag(content.toString())
                    }
                }
            } else {
                // Without permission, an explanation dialog is shown first; only after the user
                // grants the request does the same scan flow start, and a denial does nothing.
                PermissionDialog(
                    this,
                    R.drawable.icon_xjqx,
                    "相机权限",
                    "用户直接通过相机扫描二维码进行信息识别\n或拍照上传头像等操作"
                ) {
                    PhotoGetUtil.requestCameraPermission(this) {
                        if (it) {
                            startActivityForResult(Intent(this, CustomCaptureActivity::class.java)) { resultCode, data ->
                                if (resultCode == RESULT_OK) {
                                    val content = CameraScan.parseScanResult(data)
                                    checkTag(content.toString())
                                }
                            }
                        }
                    }
                }.show(supportFragmentManager, "camera")
            }
        }
    }
}
