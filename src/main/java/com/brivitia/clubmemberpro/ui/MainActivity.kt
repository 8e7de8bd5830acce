/*
 * Hosts the app's four tab pages, keeps their badges and pop-ups in step with view model data, and
 * handles NFC card taps, push registration and push-driven refreshes. initView builds the
 * fragments, prepares the NFC reader and starts the first network loads. initModel opens one
 * collector per view model flow, so results arrive in those collectors and not at the call sites.
 * Push messages reach refreshData, which picks by extra code which lists to reload or which dialog
 * to raise. While resumed, the activity receives tag intents in onNewIntent, and checkTag turns
 * the card's URL into a sign-in, friend check or VIP lookup.
 */
package com.brivitia.clubmemberpro.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityMainBinding
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.auth.AuthListActivity
import com.brivitia.clubmemberpro.ui.complaint.ComplaintListActivity
import com.brivitia.clubmemberpro.ui.dialog.PermissionDialog
import com.brivitia.clubmemberpro.ui.main.ContactFrag
import com.brivitia.clubmemberpro.ui.main.HomeFrag
import com.brivitia.clubmemberpro.ui.main.MessageFrag
import com.brivitia.clubmemberpro.ui.main.MyFrag
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.SoundUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.WeakHandler
import com.brivitia.clubmemberpro.utils.glide.GlideRequests
import com.brivitia.clubmemberpro.utils.isSVGARunning
import com.brivitia.clubmemberpro.utils.nfc.NFCEnums
import com.brivitia.clubmemberpro.utils.nfc.factories.NFCFactory
import com.brivitia.clubmemberpro.utils.nfc.factories.ReadNFCFactory
import com.brivitia.clubmemberpro.utils.nfc.factories.WriteNFCFactory
import com.brivitia.clubmemberpro.utils.nfc.nfc.ReadNFC
import com.brivitia.clubmemberpro.utils.nfc.nfc.WriteNFC
import com.brivitia.clubmemberpro.utils.stopSVGADrawable
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.hjq.shape.view.ShapeTextView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.opensource.svgaplayer.SVGAParser
import com.dallenix.glide.SVGAImageViewDrawableTarget
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.ArrayList
import java.util.Random
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * @Description:主页界面
 */
@AndroidEntryPoint
class MainActivity: Hilt_MainActivity<ActivityMainBinding>() {

    /**
     * Only message 0 is handled: it clears isExit two seconds after the first back press, which
     * closes the double-press window used by exit().
     */
    private val mHandler =
        WeakHandler { msg: Message ->
            when (msg.what) {
                0 -> {
                    isExit = false
                }
            }
            true
        }

    /**
     * activityMainBindingInflater and viewBinding come from the base package; the property gives
     * the inflated layout for the whole activity.
     */
    override val binding: ActivityMainBinding by viewBinding(activityMainBindingInflater)


    private var mFragmentMgr: FragmentManager? = null
    private var isExit = false
    /**
     * Guards createMessageDialog so only one actionable dialog is open at a time; it is cleared by
     * either dialog button.
     */
    private var isMessageDialogShow = false
    var homeFrag: HomeFrag? = null
    var messageFrag: MessageFrag? = null
    internal var contactFrag: ContactFrag? = null
    internal var myFrag: MyFrag? = null
    /**
     * The fragment now shown; setFragment hides it before showing the next one, so it must never
     * be null once initView has run.
     */
    var lastFragment: Fragment? = null
    /**
     * Tab order is home, message, contact, my; addEventListener and initClick index into this list
     * by those positions.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    internal var haveComplaint = false

    private val userModel: UserModel by viewModels()
    internal val commonModel: CommonModel by viewModels()
    internal val chatModel: ChatModel by viewModels()
    private val authModel: AuthModel by viewModels()

    var userInfo:UserInfoEntry? = null
    lateinit var contactTabDot: ImageView
    lateinit var messageTabDot: ShapeTextView
    lateinit var myTabDot: ImageView
    /**
     * Both flags, along with haveComplaint, are reset to false whenever createMessageDialog opens
     * a new dialog.
     */
    internal var haveNegativeAuth = false
    internal var haveHelpAuth = false
    private var mNfcAdapter:NfcAdapter? = null
    /**
     * 0 means no card read is pending; onNewIntent sets it to 1 for the second between a tap and
     * checkTag.
     */
    private var nfcIndex = 0
    private lateinit var readNFC: ReadNFC

    private var svgaImageView:ImageView? = null

    /**
     * Fragments must be created and added to fragmentList before initClick, because initClick
     * commits fragmentList[0].
     */
    override fun initView() {
        super.initView()
        contactTabDot = binding.newMessageIvTwo
        messageTabDot = binding.newMessageIv
        myTabDot = binding.newMessageIvThree
        mFragmentMgr = supportFragmentManager
        homeFrag = HomeFrag.getInstance()
        fragmentList.add(homeFrag!!)
        messageFrag = MessageFrag.getInstance()
        fragmentList.add(messageFrag!!)
        contactFrag = ContactFrag.getInstance()
        fragmentList.add(contactFrag!!)
        myFrag = MyFrag.getInstance()
        fragmentList.add(myFrag!!)
        lastFragment = homeFrag
        initClick()
        val nfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager
        mNfcAdapter = nfcManager.defaultAdapter
        NFCFactory.nfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager
        // The subject is always ReadNFC's class, so the first branch supplies the reader from
        // ReadNFCFactory.
        readNFC = when(ReadNFC::class.java){
            ReadNFC::class.java -> ReadNFCFactory().getNFC(this) as ReadNFC
            WriteNFC::class.java -> {
                WriteNFCFactory().getNFC(this) as ReadNFC
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
        // A missing adapter gives only a toast; a disabled adapter also offers a dialog that opens
        // the system NFC settings.
        if(readNFC.nfcSupport() == NFCEnums.NOT_SUPPORTED){
            Toast.makeText(this,"该设备不支持nfc",Toast.LENGTH_SHORT).show()
        }else if(readNFC.nfcSupport() == NFCEnums.SUPPORTED_DISABLED){ //需要启用
            Toast.makeText(this,"设备未开启nfc",Toast.LENGTH_SHORT).show()
            MessageDialog.show("提醒","需要开启NFC功能吗？","确定","取消").setOkButtonClickListener { dialog, v ->
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                true
            }.setCancelButtonClickListener { dialog, v ->
                dialog.dismiss()
                true
            }
        }

        // The user id saved in preferences drives every first load: profile, friend requests,
        // conversations, auth lists, both sign-in time windows and system notices.
        userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        chatModel.loadFriendRequestList()
        chatModel.getMsgList()
        queryAuthList()
        chatModel.queryStrangerMsgNum("count_down_init_person")
        chatModel.queryStrangerMsgNum("count_down_init_company")
        querySysNoticeList()
        setJiPush()
        // soundUtils is lateinit and must be assigned here before playGift can run its play
        // callback.
        soundUtils = SoundUtils{
            Log.e("xxx", "playEnd")
        }

        requestNoticePermission()
        svgaImageView = binding.svgIv
        // The shared SVGA parser is initialised with this activity before playGift loads any
        // animation.
        SVGAParser.shareParser().init(this)
    }

    fun  querySysNoticeList(){
        commonModel.getSysNoticeList()
    }

    /**
     * If the permission is missing, an explanation dialog is shown first and only its confirm
     * button starts the real request; if it is already granted, the app version check runs at
     * once.
     */
    private fun requestNoticePermission() {//通知权限
        val permissionList: MutableList<IPermission> = ArrayList()
        val postNotificationsPermission = PermissionLists.getPostNotificationsPermission()
        permissionList.add(postNotificationsPermission)
        if (!XXPermissions.isGrantedPermissions(mContext!!, permissionList)) {
            //尚未授权，先说明再申请
            PermissionDialog(this,R.drawable.icon_tzqx,"通知权限","为了能够收到消息通知，我们需要申请通知权限!"){
                realRequestNoticePermission()
            }.show(supportFragmentManager,"permission")
        } else { //已经授权过，直接检查版本
            commonModel.loadAppVersion()
        }
    }

    private lateinit var soundUtils:SoundUtils

    /**
     * Any animation still running is stopped first, so a new gift restarts from the first frame
     * and does not overlap the last one.
     */
    fun playGift(){
        svgaImageView!!.visibility = View.VISIBLE
        if(svgaImageView!!.isSVGARunning()){
            svgaImageView!!.stopSVGADrawable()
        }
        (Glide.with(this@MainActivity) as GlideRequests)
            .asSVGAResource() //必写
            .load("https://assets.example/clume/profile/upload/svga/fish.svga")
            .into(
                SVGAImageViewDrawableTarget(
                    svgaImageView!!,
                    playTimes = 1,//播放次数
                    afterClear = true,//播放完清除画面
                    playCallback = object : SVGAParser.PlayCallback {//回调
                        // When the animation starts, the first audio file the loader hands over is
                        // played through soundUtils.
                        override fun onPlay(file: List<File>) {
                            soundUtils.playSoundUrlByMedia(file.get(0).absolutePath)
                        }
                    },
                )
            )
    }

    /**
     * nextInt(240) yields 0 to 239, so only a draw of exactly 20 plays the gift: a 1 in 240 chance
     * for each call.
     */
    private fun firstRandom(){
        val random = Random().nextInt(240)
        Log.d("HomeChildOneFrag", "random:${random}")
        if (random == 20) {
            playGift()
        }
    }

    private fun realRequestNoticePermission() {
        val permissionList: MutableList<IPermission> = ArrayList()
        val postNotificationsPermission = PermissionLists.getPostNotificationsPermission()
        permissionList.add(postNotificationsPermission)
        XXPermissions.with(this)
            .permissions(permissionList)
            .request(object : OnPermissionCallback {
                override fun onResult(
                    grantedList: List<IPermission?>,
                    deniedList: List<IPermission?>
                ) {
                    // On denial nothing else runs unless the user chose "don't ask again", in
                    // which case the app's permission settings page is opened; the version check
                    // runs only once the permission is granted.
                    if (deniedList.isNotEmpty()) {
                        //判断请求失败的权限是否被用户勾选了不再询问的选项
                        val doNotAskAgain =
                            XXPermissions.isDoNotAskAgainPermissions(this@MainActivity, deniedList)
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(this@MainActivity)
                        }
                    } else {
                        commonModel.loadAppVersion()
                        //申请成功
                    }
                }
            })
    }

    /**
     * Each flow is collected in its own coroutine because collect suspends for as long as the flow
     * lives, so one launch for all of them would never reach the later collectors; lifecycleScope
     * cancels them all when the activity is destroyed.
     */
    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            userModel.userInfo.collect(UserInfoCollector(this@MainActivity))
        }

        lifecycleScope.launch {
            userModel.updateJiPush.collect{
                it.doOnSuccess {_->
                }
            }
        }
        lifecycleScope.launch {
            // A sign-in result shows its data text in an actionable dialog of type "5", which
            // leads to the complaint list.
            commonModel.signData.collect{
                it.doOnSuccess {data->
                    createMessageDialog(data.data,"5")
                }.doOnError { code, message ->
                    showToast(message)
                }
            }
        }
        lifecycleScope.launch {
            chatModel.friendRequestList.collect{
                it.doOnSuccess { data->
                    // Any request with state "0" turns the contact-tab badge on.
                    val hasNotDeal = data.data?.find { list-> list.state == "0" } != null
                    contactTabDot.visibility = if(hasNotDeal) View.VISIBLE else View.GONE
                }.doOnError { code, message ->
                    showToast(message)
                }
            }
        }
        lifecycleScope.launch {
            // chatModel.friendUserId is set in checkTag before checkFriend is called, so a "1"
            // here stores the id of the card that was just read; a "0" clears the stored id.
            chatModel.checkFriendData.collect{
                it.doOnSuccess {data->
                    if(data.friendFlag == "0"){//否
                        SharedPreferenceUtils.saveString(mContext!!,"friendUserId","")
                    }else if(data.friendFlag == "1"){//是
                        SharedPreferenceUtils.saveString(mContext!!,"friendUserId","${chatModel.friendUserId}")
                    }
                }.doOnError { code, message ->
                    showToast(message)
                }
            }
        }
        lifecycleScope.launch {
            chatModel.getMsgList.collect{
                // The message tab's list is replaced, not appended to, so a null payload empties
                // it.
                it.doOnSuccess { data->
                    messageFrag?.msgList?.clear()
                    messageFrag?.msgList?.addAll(data.data ?: emptyList())
                    messageFrag?.adapter?.notifyDataSetChanged()
                    // Any conversation with unread above 0 shows the message-tab badge.
                    val hasUnread = data.data?.find { it.unread > 0 } != null
                    messageTabDot.visibility = if(hasUnread) View.VISIBLE else View.GONE
                }.doOnError { code, message ->
                    showToast(message)
                }
            }
        }
        lifecycleScope.launch {
            commonModel.appVersion.collect{
                it.doOnSuccess { data->
                    if(!TextUtils.isEmpty(data.data?.apkVersion) && data.data?.apkVersion != Utils.getAppVersionCode(this@MainActivity)){//需要更新
                        createReportMessageDialog("发现新版本，请及时更新！")
                    }
                }.doOnError { code, message ->
                    showToast(message)
                }
            }
        }
        lifecycleScope.launch {
            chatModel.queryStrangerMsgNum.collect{
                it.doOnSuccess {data->
                    // The sign-in windows (hours) are kept for SignTimeDialog and the home pages.
                    when (data.key) {
                        // A non-numeric result is saved as 0; for example "12" is saved as 12
                        // while "abc" is saved as 0.
                        Constants.ConfigParams.CONFIG_PERSON_NUMBER -> SharedPreferenceUtils.saveInt(mContext, "personTime", data.result?.toIntOrNull() ?: 0)
                        Constants.ConfigParams.CONFIG_COMPANY_NUMBER -> SharedPreferenceUtils.saveInt(mContext, "companyTime", data.result?.toIntOrNull() ?: 0)
                    }
                }.doOnError { code, message ->
                    showToast(message)
                }
            }
        }
        lifecycleScope.launch {
            commonModel.sysNoticeData.collect{
                it.doOnSuccess { data->
                    homeFrag?.setSysNotRead(data.data?.any { row -> row.state == "0" } == true)
                    if(!data.data.isNullOrEmpty() && !data.data[0].sysNotice.noticeContent.isNullOrEmpty()){
                        createMessageDialog(data.data[0].sysNotice.noticeContent,"9")
                    }
                }.doOnError { code, message ->
                    showToast(message)
                }
            }
        }

        // The combined result comes from PendingStateCombiner and then goes to
        // PendingBadgeCollector, both built with this activity.
        lifecycleScope.launch {
            // combine emits only after all three lists have emitted once, then again whenever any
            // one changes. distinctUntilChanged drops repeats of an identical result.
            combine(
                authModel.getAuthList,authModel.witnessList,authModel.complaintList,
                PendingStateCombiner(this@MainActivity)::combine
            ).distinctUntilChanged().collect(PendingBadgeCollector(this@MainActivity))
        }

        lifecycleScope.launch {
            commonModel.queryVipInfo.collect(SecuritySaleCollector(this@MainActivity))
        }

        lifecycleScope.launch {
            commonModel.saveVipInfo.collect(SecuritySaleDialogCollector(this@MainActivity))
        }

        lifecycleScope.launch {
            commonModel.changeVipInfo.collect{
                it.doOnSuccess { data ->
                    if(data.code == 1003){//违规
                        showToast("向违规人员转让失败！")
                    }
                }.doOnError { code, message ->
                    showToast(message)
                }
            }
        }
    }

    /**
     * All three lists are fetched again, and each new emission feeds the combined badge flow in
     * initModel.
     */
    fun queryAuthList(){
        authModel.getAuthList(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        authModel.getWitnessList(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        authModel.loadComplaintList()
    }

    /**
     * A call made while another dialog is open is dropped, not queued. Type "5" opens the
     * complaint list and any other type opens the auth list with the type as an extra; a RESULT_OK
     * return reloads the auth lists here and in the my page.
     */
    internal fun createMessageDialog(content:String,type:String){
        if(!isMessageDialogShow){
            haveHelpAuth = false
            haveNegativeAuth = false
            haveComplaint = false
            isMessageDialogShow = true
            MessageDialog.show("提醒",content,"去处理","取消").setOkButtonClickListener { dialog, v ->
                isMessageDialogShow = false
                dialog.dismiss()
                if(type != "5"){
                    startActivityForResult(Intent(mContext, AuthListActivity::class.java).putExtra("type",type)){ resultCode, _ ->
                        if(resultCode == RESULT_OK){
                            queryAuthList()
                            myFrag?.queryAuthList()
                        }
                    }
                }else{
                    startActivityForResult(Intent(mContext, ComplaintListActivity::class.java)){ resultCode, _ ->
                        if(resultCode == RESULT_OK){
                            queryAuthList()
                            myFrag?.queryAuthList()
                        }
                    }
                }
                true
            }.setCancelButtonClickListener { dialog, v ->
                isMessageDialogShow = false
                dialog.dismiss()
                true
            }
        }
    }

    private fun createReportMessageDialog(content:String){
        MessageDialog.show("提醒",content,"好的").setOkButtonClickListener { dialog, v ->
            dialog.dismiss()
            true
        }
    }

    /**
     * Reloads the profile, which arrives through the UserInfoCollector in initModel.
     */
    fun refreshUserData(){
        userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
    }

    private fun initClick() {
        // Selecting the home button and adding fragment 0 with tag "A" makes the home page the
        // first one shown; the tag must match the one addEventListener uses so the fragment is
        // found again later.
        binding.mainRg.check(R.id.home_rb)
        if (mFragmentMgr != null) {
            val transaction = mFragmentMgr!!.beginTransaction()
            transaction?.add(R.id.main_container, fragmentList[0], "A")?.commit()
        }
    }

    private fun setFragment(fragment: Fragment, tag: String) {
        // A fragment that is already added is only shown; otherwise it is added under its tag.
        // Both paths hide the current page and use commitAllowingStateLoss, so a switch after the
        // state is saved does not throw.
        if (fragment.isAdded || mFragmentMgr!!.findFragmentByTag(tag) != null) {
            mFragmentMgr!!.beginTransaction()?.hide(lastFragment!!)?.show(fragment)?.commitAllowingStateLoss()
            lastFragment = fragment
        } else {
            mFragmentMgr!!.beginTransaction()?.hide(lastFragment!!)
                ?.add(R.id.main_container, fragment, tag)
                ?.commitAllowingStateLoss()
            lastFragment = fragment
        }
    }

    private fun setJiPush(){
        // Push is turned back on first if it has been stopped.
        if(JPushInterface.isPushStopped(mContext)){
            JPushUPSManager.turnOnPush(mContext) {

            }
        }
        val id = JPushInterface.getRegistrationID(applicationContext)
        // An empty registration id saves nothing and sends nothing to the server.
        if (id.length > 0) {
            // Friend requests send it as the sender's push id.
            SharedPreferenceUtils.saveString(mContext, "pushId", id)
            userModel.updateJiPush(id)
        }
    }
    /**
     * An empty extra does nothing, and so does any code outside "1" to "10".
     */
    override fun refreshData(message: String ?,extra: String) {
        if (extra.isNotEmpty()) {
            when (extra) {
                "1" -> {
                    contactFrag?.getNotDealRequest()
                    chatModel.loadFriendRequestList()
                }
                "2" -> {
                    messageFrag?.queryMessageList()
                    chatModel.getMsgList()
                }
                "3" -> {
                    contactFrag?.getMyTelBook()
                }
                "4" -> {
                    queryAuthList()
                    myFrag?.queryAuthList()
                }
                "5" -> {//更新您的用户信息
                    refreshUserData()
                }
                "6" -> {
                    queryAuthList()
                    myFrag?.queryAuthList()
                }
                "7" -> {//收到负面授权
                    refreshUserData()
                    // A negative-auth push whose text mentions an appeal gets an information-only
                    // dialog; any other text, or the default text when message is null, gets an
                    // actionable type "4" dialog.
                    if(message != null && message.contains("申诉")){
                        createReportMessageDialog(message)
                    }else{
                        createMessageDialog(message?:"您有授权扣分，请及时关注！","4")
                    }
                }
                "8" -> {
                    createMessageDialog(message?:"公益正向授权协助人拒绝，请及时关注！","4")
                }
                "9" -> {
                    commonModel.getSysNoticeList()
                }
                "10" -> {
                    // A complaint push whose text contains the refresh keyword reloads the lists
                    // without a dialog; null or any other text also opens a type "5" dialog.
                    if(message == null || !message.contains("刷新")){
                        createMessageDialog(message?:"您有投诉需要处理！","5")
                    }
                    queryAuthList()
                    myFrag?.queryAuthList()
                }
            }
        }
    }

    /**
     * Foreground dispatch may only stay enabled while the activity is resumed, so it is switched
     * off here and switched back on in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (mNfcAdapter!=null) {
            mNfcAdapter?.disableForegroundDispatch(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (mNfcAdapter != null) {
            // SINGLE_TOP makes tag intents reach onNewIntent on this instance and not start a new
            // one; on Android S and later the intent is made mutable so the system can attach the
            // tag extras.
            val activity = PendingIntent.getActivity(this, 0, Intent(this, javaClass).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            val filters = arrayOfNulls<IntentFilter>(0)
            mNfcAdapter?.enableForegroundDispatch(this, activity, filters, null)
        }
    }

    /**
     * The card must hold an http or https URL whose query carries vipId or userId; any other
     * content gets the same "card does not match" toast.
     */
    private fun checkTag(tagInfo:String){
        if(tagInfo.isEmpty()){
            ToastUtils.showShortToast(mContext!!,"卡片不符合规则")
            return
        }
        if(!tagInfo.startsWith("http://") && !tagInfo.startsWith("https://")){
            ToastUtils.showShortToast(mContext!!,"卡片不符合规则")
            return
        }
        val params = Utils.parseUrlParams(tagInfo)
        val friendId = params["userId"]
        val vipId = params["vipId"]
        if(friendId != null || vipId != null){ //正确卡
            // vipId takes precedence over userId when both are present.
            if(vipId != null){
                commonModel.queryVipInfo(vipId)
                return
            }
            // The user's own id means sign-in; any other numeric id is checked as a possible
            // friend.
            if(friendId == SharedPreferenceUtils.getInt(mContext!!, "userId").toString()){
                commonModel.signIn(SharedPreferenceUtils.getInt(mContext!!, "userId"))
            }else if(friendId != null && friendId.toIntOrNull() != null){
                chatModel.friendUserId = friendId.toInt()
                chatModel.checkFriend(SharedPreferenceUtils.getInt(mContext!!, "userId"),friendId.toInt())
            }else{
                ToastUtils.showShortToast(mContext!!,"卡片不符合规则")
            }
        }else{
            ToastUtils.showShortToast(mContext!!,"卡片不符合规则")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == NfcAdapter.ACTION_NDEF_DISCOVERED
            || intent.action == NfcAdapter.ACTION_TECH_DISCOVERED
            || intent.action == NfcAdapter.ACTION_TAG_DISCOVERED){
            // An intent without NDEF messages ends with a toast before the reader touches the tag.
            val messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if(messages == null){
                Toast.makeText(this,"卡片没有信息",Toast.LENGTH_LONG).show()
                return
            }
            val stringBuilder = StringBuilder()
            readNFC.connect(intent)
            val payloadList = readNFC.payload()
            for (payload in payloadList) {
                stringBuilder.append(payload)
            }
            // Only the first tap in a one-second window is checked: it schedules checkTag after
            // 1000 ms and then resets nfcIndex. Taps inside that window are still read but their
            // text is dropped.
            if(nfcIndex == 0){
                nfcIndex += 1
                Handler(mainLooper).postDelayed({
                    val tagInfo = stringBuilder.toString()
                    checkTag(tagInfo)
                    nfcIndex = 0
                },1000)
                Toast.makeText(this,"检测到卡片",Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        // The radio button id chooses the page; "my" is index 3 with tag "E", "message" index 1
        // with "D", "contact" index 2 with "C", and anything else falls back to home, index 0 with
        // "A".
        binding.mainRg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.my_rb) {
                setFragment(fragmentList[3],"E")
            } else if (checkedId == R.id.message_rb) {
                setFragment(fragmentList[1],"D")
            } else if (checkedId == R.id.contact_rb) {
                setFragment(fragmentList[2],"C")
            } else {
                setFragment(fragmentList[0],"A")
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back presses go to exit() and super is not called for them, so the default back
            // handling in onKeyDown is bypassed.
            KeyEvent.KEYCODE_BACK -> {
                exit()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * For example, a first press at 0 s shows the hint and sets isExit until 2 s. A second press
     * before then finishes every activity in the task one second later. A press after 2 s starts
     * over.
     */
    private fun exit() {
        if (!isExit) {
            isExit = true
            ToastUtils.showShortToast(this, "再按一次，退出App")
            mHandler.sendEmptyMessageDelayed(0, (2 * 1000).toLong())
        } else {
            mHandler.postDelayed({ finishAffinity() }, 1000)
        }
    }

}
