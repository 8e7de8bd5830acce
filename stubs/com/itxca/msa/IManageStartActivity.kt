// Stand-in for ManageStartActivity's IManageStartActivity (com.itxca.msa): start activities, with or without a result, from an activity or fragment host.
package com.itxca.msa

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KClass

interface IManageStartActivity {
    /** Must run while the host is being created (before it is started). */
    fun <Host : LifecycleOwner> Host.initManageStartActivity()

    /** The same, with the host passed as an argument. */
    fun <H> initManageStartActivity(host: H) where H : ActivityResultCaller, H : LifecycleOwner =
        host.initManageStartActivity()

    fun Intent.start(options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() })

    fun <T : KClass<out Activity>> T.start(
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
        block: Intent.() -> Unit = {},
    )

    fun startActivity(
        target: KClass<out Activity>,
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
        block: Intent.() -> Unit = {},
    )

    fun Intent.startForResult(
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
        result: (Int, Intent?) -> Unit,
    )

    fun <T : KClass<out Activity>> T.startForResult(
        block: Intent.() -> Unit = {},
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
        result: (Int, Intent?) -> Unit,
    )

    fun startActivityForResult(
        intent: Intent,
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
        result: (Int, Intent?) -> Unit,
    )

    fun startActivityForResult(
        target: KClass<out Activity>,
        block: Intent.() -> Unit = {},
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
        result: (Int, Intent?) -> Unit,
    )

    suspend fun Intent.startForResultSync(
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
    ): Result

    suspend fun <T : KClass<out Activity>> T.startForResultSync(
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
        block: Intent.() -> Unit = {},
    ): Result

    suspend fun startActivityForResultSync(
        intent: Intent,
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
    ): Result

    suspend fun startActivityForResultSync(
        target: KClass<out Activity>,
        options: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() },
        block: Intent.() -> Unit = {},
    ): Result
}
