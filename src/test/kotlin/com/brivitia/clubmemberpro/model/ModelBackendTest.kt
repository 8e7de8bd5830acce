package com.brivitia.clubmemberpro.model

import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.brivitia.clubmemberpro.repository.AuthRepository
import com.brivitia.clubmemberpro.repository.ChatRepository
import com.brivitia.clubmemberpro.repository.CommonRepository
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.network.ExceptionHandle
import com.brivitia.clubmemberpro.utils.network.NetworkModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Requests go from a model through its helper (the model/...Result.kt files) and repository to the backend
 * stand-in, and the answer arrives on the model's flow — success and failure alike.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ModelBackendTest {
    private lateinit var backend: BackendServer
    private lateinit var app: Application
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    private fun service(baseUrl: String) = System.setProperty(NetworkModule.BASE_URL_PROPERTY, baseUrl).let {
        NetworkModule.provideAppHttpService(NetworkModule.provideOkHttpClient(app))
    }

    /** Collects [flow] before [call] (the flows keep no value), then runs the main looper until one value arrives. */
    private fun <T> first(flow: Flow<T>, call: () -> Unit): T {
        val got = mutableListOf<T>()
        val job = scope.launch { flow.collect { got.add(it) } }
        call()
        val end = System.currentTimeMillis() + 10_000
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        job.cancel()
        assertTrue("no value on the flow", got.isNotEmpty())
        return got[0]
    }

    @Test
    fun signedInModelsGetTheServersAnswers() {
        val service = service(backend.baseUrl())
        val commonModel = CommonModel(CommonRepository(service))
        val login = first(commonModel.loginData) { commonModel.login("13800000001", "123456", "1", "1") }
        assertEquals(0, login.code)
        SharedPreferenceUtils.saveString(app, "token", login.data!!.token)

        val chatModel = ChatModel(ChatRepository(service))
        val hours = first(chatModel.queryStrangerMsgNum) { chatModel.queryStrangerMsgNum("count_down_init_person") }
        assertEquals("12", hours.result)
        assertEquals("count_down_init_person", hours.key)
        val refused = first(chatModel.queryStrangerMsgNum) { chatModel.queryStrangerMsgNum("no_such_key") }
        assertNotEquals(0, refused.code)

        val authModel = AuthModel(AuthRepository(service))
        val auths = first(authModel.getAuthList) { authModel.getAuthList(1) }
        assertEquals(0, auths.code)
        assertTrue(auths.data!!.any { it.id == 1 && it.userId == 1 })
        val witness = first(authModel.witnessList) { authModel.getWitnessList(1) }
        assertTrue(witness.data!!.any { it.authId == 2 && it.state == "0" })
    }

    @Test
    fun unreachableServerArrivesAsAFailureEntry() {
        // A port that was just free: nothing listens there.
        val port = java.net.ServerSocket(0).use { it.localPort }
        val authModel = AuthModel(AuthRepository(service("http://127.0.0.1:$port/clume/")))
        val witness = first(authModel.witnessList) { authModel.getWitnessList(1) }
        assertEquals(ExceptionHandle.NETWORK_ERROR, witness.code)
        assertTrue(witness.data == null && !witness.msg.isNullOrEmpty())
    }
}
