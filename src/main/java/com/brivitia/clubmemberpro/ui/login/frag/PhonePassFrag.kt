/*
 * Fragment that signs a user in with phone number and password, then moves on to the main screen.
 * Clicks on the login button check the inputs and the host activity's agreement state, then call
 * the view model's login; the result arrives through the loginData flow that initData collects. A
 * successful result stores the user id, an auto-login flag and the token in shared preferences,
 * pauses two seconds and opens MainActivity. Other links open the phone-code login, password
 * reset, or a bottom menu that picks personal or company registration.
 */
package com.brivitia.clubmemberpro.ui.login.frag

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.FragLoginAccountBinding
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.NotCheckAgreeDialog
import com.brivitia.clubmemberpro.ui.login.ForgetPassActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.login.LoginPhoneActivity
import com.brivitia.clubmemberpro.ui.register.RegisterCompanyActivity
import com.brivitia.clubmemberpro.ui.register.RegisterPersonActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhonePassFrag : Hilt_PhonePassFrag() {

    private val viewModel by viewModels<CommonModel>()
    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    private lateinit var mViewBinding:FragLoginAccountBinding

    companion object{
        /**
         * The getter builds a fresh fragment on every read, so two reads give two distinct objects
         * rather than a shared one.
         */
        val instance: PhonePassFrag
            get()=PhonePassFrag()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding= FragLoginAccountBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun initData() {
        super.initData()
        initView()
        // Emissions are handled one at a time, so the two-second pause below also holds back any
        // later login result until it finishes.
        lifecycleScope.launch {
            viewModel.loginData.collect{
                // The wait dialog is dismissed on both outcomes before the code is checked.
                WaitDialog.dismiss()
                // On failure the server's msg is shown and navigation is skipped.
                if(it.code!=Constants.SUCCESS_CODE){
                    ToastUtils.showShortToast(mContext!!,it.msg)
                    return@collect
                }else{
                    ToastUtils.showShortToast(mContext!!,"登录成功")
                    // The id is saved only when data, user and id are all non-null, while the
                    // token is passed on even when null.
                    it.data?.user?.id?.let { id -> SharedPreferenceUtils.saveInt(mContext!!, "userId", id) }
                    SharedPreferenceUtils.saveBoolean(mContext!!,"autoLogin",true)
                    SharedPreferenceUtils.saveString(mContext!!,"token",it.data?.token)
                }
                // Keeps this screen up for 2000 ms after the success toast before switching.
                delay(2000)
                startActivity(Intent(mContext!!, MainActivity::class.java))
                // Closes this activity and those below it with the same affinity, so back does not
                // return to login; skipped if the fragment is detached.
                activity?.finishAffinity()
            }
        }
    }

    private fun initView() {
        mViewBinding.phoneEt.inputType=InputType.TYPE_CLASS_PHONE
        mViewBinding.phoneEt.hint="请输入手机号"
    }

    override fun addEventListener() {
        super.addEventListener()
        mViewBinding.phoneCodeBtn.setOnClickListener {
            startActivity(Intent(mContext, LoginPhoneActivity::class.java))
        }
        mViewBinding.forgetPassTv.setOnClickListener {
            startActivity(Intent(mContext, ForgetPassActivity::class.java))
        }
        mViewBinding.loginBtn.setOnClickListener {
            // Only emptiness is checked, phone first, then password.
            if(mViewBinding.phoneEt.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请输入手机号")
                return@setOnClickListener
            }
            if(mViewBinding.passEt.text.isEmpty()){
                ToastUtils.showShortToast(mContext!!,"请输入密码")
                return@setOnClickListener
            }
            if(activity!=null){
                // Requires the host to be LoginActivity, since the cast is unchecked.
                if(!(activity as LoginActivity).isAgreeChecked()){
                    // The callback repeats the login below, so changes to the role or arguments
                    // must be made in both places.
                    val dialog=NotCheckAgreeDialog(requireActivity()) {
                        WaitDialog.show("正在登录")
                        // Role is "1" only when person_rb is checked; any other id, including none
                        // checked, gives "2".
                        val role=if(mViewBinding.roleRg.checkedRadioButtonId==R.id.person_rb) "1" else "2"
                        viewModel.login(
                            mViewBinding.phoneEt.text.toString(),
                            mViewBinding.passEt.text.toString(),
                            "1",
                            role
                        )
                    }
                    dialog.show(childFragmentManager,"NotCheckAgreeDialog")
                    return@setOnClickListener
                }
            }
            WaitDialog.show("正在登录")
            val role=if(mViewBinding.roleRg.checkedRadioButtonId==R.id.person_rb) "1" else "2"
            viewModel.login(
                    mViewBinding.phoneEt.text.toString(),
                    mViewBinding.passEt.text.toString(),
                    "1",
                    role
                )
            }
        mViewBinding.registerTv.setOnClickListener {
            // Menu indices follow the array order: 0 opens personal registration, 1 company
            // registration, anything else just dismisses, so reordering the array changes the
            // mapping.
            BottomMenu.show(arrayOf("个人账号注册","企业账号注册","取消"))
                .setMessage("")
                .setMessageTextInfo(TextInfo().setGravity(Gravity.CENTER))
                .setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
                .setOnMenuItemClickListener { dialog, text, index ->
                    when(index){
                        0->{
                            dialog.dismiss()
                            startActivity(Intent(mContext,RegisterPersonActivity::class.java))
                        }
                        1->{
                            dialog.dismiss()
                            startActivity(Intent(mContext,RegisterCompanyActivity::class.java))
                        }
                        else->{
                            dialog.dismiss()
                        }
                    }
                    // Each branch already dismisses the dialog itself before this value is
                    // returned.
                    true
                }
        }
    }


}
