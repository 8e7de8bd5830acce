// Stand-in for ManageStartActivity (com.itxca.msa): starts activities from its host and hands each result to the caller's callback, through the androidx Activity Result API.
package com.itxca.msa

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.reflect.KClass

class ManageStartActivity : IManageStartActivity {
    private var host: LifecycleOwner? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var pending: ((Int, Intent?) -> Unit)? = null

    private val context: Context
        get() = when (val h = host) {
            is Fragment -> h.requireContext()
            is Context -> h
            else -> error("initManageStartActivity() was not called on an activity or fragment")
        }

    override fun <Host : LifecycleOwner> Host.initManageStartActivity() {
        host = this
        launcher = (this as ActivityResultCaller).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val callback = pending
            pending = null
            callback?.invoke(result.resultCode, result.data)
        }
    }

    override fun Intent.start(options: () -> ActivityOptionsCompat) {
        context.startActivity(this, options().toBundle())
    }

    override fun <T : KClass<out Activity>> T.start(options: () -> ActivityOptionsCompat, block: Intent.() -> Unit) {
        startActivity(this, options, block)
    }

    override fun startActivity(target: KClass<out Activity>, options: () -> ActivityOptionsCompat, block: Intent.() -> Unit) {
        Intent(context, target.java).apply(block).start(options)
    }

    override fun Intent.startForResult(options: () -> ActivityOptionsCompat, result: (Int, Intent?) -> Unit) {
        startActivityForResult(this, options, result)
    }

    override fun <T : KClass<out Activity>> T.startForResult(
        block: Intent.() -> Unit,
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit,
    ) {
        startActivityForResult(this, block, options, result)
    }

    /** One start for a result at a time: a newer one takes over the callback. */
    override fun startActivityForResult(intent: Intent, options: () -> ActivityOptionsCompat, result: (Int, Intent?) -> Unit) {
        val l = launcher ?: error("initManageStartActivity() was not called")
        pending = result
        l.launch(intent, options())
    }

    override fun startActivityForResult(
        target: KClass<out Activity>,
        block: Intent.() -> Unit,
        options: () -> ActivityOptionsCompat,
        result: (Int, Intent?) -> Unit,
    ) {
        startActivityForResult(Intent(context, target.java).apply(block), options, result)
    }

    override suspend fun Intent.startForResultSync(options: () -> ActivityOptionsCompat): Result =
        startActivityForResultSync(this, options)

    override suspend fun <T : KClass<out Activity>> T.startForResultSync(
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit,
    ): Result = startActivityForResultSync(this, options, block)

    override suspend fun startActivityForResultSync(intent: Intent, options: () -> ActivityOptionsCompat): Result =
        suspendCancellableCoroutine { cont ->
            startActivityForResult(intent, options) { code, data -> if (cont.isActive) cont.resume(Result(code, data)) }
        }

    override suspend fun startActivityForResultSync(
        target: KClass<out Activity>,
        options: () -> ActivityOptionsCompat,
        block: Intent.() -> Unit,
    ): Result = startActivityForResultSync(Intent(context, target.java).apply(block), options)
}
