package com.brivitia.clubmemberpro.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.brivitia.clubmemberpro.utils.foresult.msa
import com.itxca.msa.IManageStartActivity
import com.itxca.msa.Result
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

/**
 * Base fragment that hands every activity-start and activity-for-result call to an msa() helper,
 * and fixes the order of subclass hooks. onCreate initializes the helper with this fragment as
 * host. onAttach keeps the context, onViewCreated runs initData, addEventListener and initModel in
 * that order, and onDestroy ends with destroyData. Subclasses override only the hooks they need.
 */
@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment() , IManageStartActivity {



    /**
     * Single helper instance that every start method below forwards to, so all launches share one
     * registration.
     */
    private val manageStartActivity = msa()

    override fun <Host : LifecycleOwner> Host.initManageStartActivity() {
        // Inside run the helper is the innermost receiver, so this member extension resolves to
        // the helper's version instead of recursing into this override. The same pattern is used
        // for each extension-style method below.
        manageStartActivity.run { this@initManageStartActivity.initManageStartActivity() }
    }


    override fun Intent.start(options: () -> ActivityOptionsCompat) {
        manageStartActivity.run { this@start.start(options) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializing here ties the helper to this fragment during creation, before any view
        // callback can start an activity.
        initManageStartActivity()

    }

    /**
     * Set in onAttach and never cleared here, so it holds the last attached context.
     */
    var mContext: Context?=null
    fun getCurrentLan(): String {
        // Reads the primary locale's language code from the current configuration, for example
        // "en" or "zh".
        return resources.configuration.locale.language
    }



    open fun initModel() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    open fun addEventListener(){

    }


    override fun onDestroy() {
        super.onDestroy()
        // destroyData runs after the framework's own teardown.
        destroyData()
    }
    open fun destroyData(){

    }
    override fun <Activity : KClass<out android.app.Activity>> Activity.start(
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit
    ) {
        manageStartActivity.run { this@start.start(options, block) }
    }

    override fun startActivity(
        target: KClass<out android.app.Activity>,
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit
    ) {
        manageStartActivity.startActivity(target,options,block)
    }

    override fun startActivityForResult(
        intent: Intent,
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit
    ) {
        manageStartActivity.startActivityForResult(intent,options,result)
    }

    override fun startActivityForResult(
        target: KClass<out android.app.Activity>,
        block: Intent.() -> Unit,
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit
    ) {
        manageStartActivity.startActivityForResult(target,block,options,result)
    }

    override suspend fun startActivityForResultSync(
        intent: Intent,
        options: () -> ActivityOptionsCompat
    ): Result {
        return manageStartActivity.startActivityForResultSync(intent,options)
    }

    override suspend fun startActivityForResultSync(
        target: KClass<out android.app.Activity>,
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit
    ): Result {
        return manageStartActivity.startActivityForResultSync(target,options,block)
    }

    override fun Intent.startForResult(
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit
    ) {
        manageStartActivity.run { this@startForResult.startForResult(options, result) }
    }

    override fun <Activity : KClass<out android.app.Activity>> Activity.startForResult(
        block: Intent.() -> Unit,
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit
    ) {
        manageStartActivity.run { this@startForResult.startForResult(block, options, result) }

    }

    override suspend fun Intent.startForResultSync(options: () -> ActivityOptionsCompat): Result {
        return manageStartActivity.run { this@startForResultSync.startForResultSync(options) }
    }

    override suspend fun <Activity : KClass<out android.app.Activity>> Activity.startForResultSync(
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit
    ): Result {
        return manageStartActivity.run { this@startForResultSync.startForResultSync(options,block) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hook order matters: data is prepared first, listeners are attached next, and model
        // setup comes last, all once the view exists.
        initData()
        addEventListener()
        initModel()
    }
    open fun initData(){

    }


}
