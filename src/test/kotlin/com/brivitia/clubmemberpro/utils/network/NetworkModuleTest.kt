/*
 * Each test starts its own backend on a free port with fresh in-memory data, builds the real
 * service through NetworkModule against it, then drives a model and reads one value off that
 * model's flow with first. State is shared across steps through the saved "token" preference, the
 * default EventBus and the base-URL system property. setUp must run before service() can be
 * called, and tearDown undoes setUp's server and the property that service() sets, so that no test
 * inherits another's server or address.
 */
package com.brivitia.clubmemberpro.utils.network

import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.repository.AuthRepository
import com.brivitia.clubmemberpro.repository.ChatRepository
import com.brivitia.clubmemberpro.repository.CommonRepository
import com.brivitia.clubmemberpro.repository.UserRepository
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
 * The service that NetworkModule builds, used by the models against the backend stand-in: requests go
 * from a model through its helper (the model/...Result.kt files) and repository to the stand-in and the
 * answer arrives on the model's flow; the saved token identifies the caller, an expired login posts the
 * logout event, and an HTTP error status or an unreachable server reaches the screen as a failure entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class NetworkModuleTest {
    private lateinit var backend: BackendServer
    private lateinit var app: Application
    /**
     * With immediate dispatch, launch runs the collector at once when already on the main thread,
     * so first can subscribe before the call is made.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Keeps the message text of every MessageWrap posted to the default bus. Adding happens under
     * a lock because EventBus delivers on whichever thread posts.
     */
    class LogoutListener {
        val events = mutableListOf<String>()

        @Subscribe
        fun onEvent(event: MessageWrap) {
            synchronized(events) { events.add(event.message) }
        }
    }

    @Before
    fun setUp() {
        // Port 0 takes a free port, and each test gets a new server, so tokens issued in one test
        // are unknown in the next.
        backend = BackendServer.start(0)
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        // The scope is cancelled first so no collector outlives the server. The property is
        // cleared so a later test does not reach a stopped address.
        scope.cancel()
        backend.stop()
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
    }

    /**
     * The property is set before the client and service are built, and the previous value that
     * setProperty returns is dropped by let. Without an argument the address is this test's
     * backend.
     */
    private fun service(baseUrl: String = backend.baseUrl()) = System.setProperty(NetworkModule.BASE_URL_PROPERTY, baseUrl).let {
        NetworkModule.provideAppHttpService(NetworkModule.provideOkHttpClient(app))
    }

    /** Collects [flow] before [call] (the flows keep no value), then runs the main looper until one value arrives. */
    private fun <T> first(flow: Flow<T>, call: () -> Unit): T {
        val got = mutableListOf<T>()
        val job = scope.launch { flow.collect { got.add(it) } }
        call()
        // The answer is produced on network threads and handed back through the main looper, so
        // the loop idles the looper and sleeps 5 ms until a value arrives or 10 s pass.
        val end = System.currentTimeMillis() + 10_000
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Only the first value is returned, and later emissions are not collected.
        job.cancel()
        assertTrue("no value on the flow", got.isNotEmpty())
        return got[0]
    }

    @Test
    fun loginReturnsTheMemberWhoseTokenThenIdentifiesTheCaller() {
        val service = service()
        val commonModel = CommonModel(CommonRepository(service))
        val login = first(commonModel.loginData) { commonModel.login("13800000001", "123456", "1", "1") }
        assertEquals(0, login.code)
        assertEquals(1, login.data!!.user.id)
        assertEquals("张三", login.data!!.user.userName)

        // As the login screens do; userId 0 (SMS and ID-card logins) means "the token's user".
        SharedPreferenceUtils.saveString(app, "token", login.data!!.token)
        val userModel = UserModel(UserRepository(service))
        val info = first(userModel.userInfo) { userModel.getUserInfo(0) }
        assertEquals(0, info.code)
        assertEquals(1, info.user!!.id)
    }

    @Test
    fun expiredLoginPostsTheLogoutEvent() {
        // The server never issued this token, so the call is answered as an expired login.
        SharedPreferenceUtils.saveString(app, "token", "no-longer-valid")
        val listener = LogoutListener()
        EventBus.getDefault().register(listener)
        try {
            val userModel = UserModel(UserRepository(service()))
            val info = first(userModel.userInfo) { userModel.getUserInfo(0) }
            assertEquals(401, info.code)
            // The list must equal exactly one "登录过期", so a second logout post would fail the test.
            assertEquals(listOf("登录过期"), synchronized(listener.events) { listener.events.toList() })
        } finally {
            // Unregistering in finally keeps the listener off the shared default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun httpErrorStatusArrivesAsAFailureEntryWithThatStatus() {
        // A base path the server does not serve: it answers 404 for every call.
        val userModel = UserModel(UserRepository(service(backend.baseUrl().replace("/clume/", "/elsewhere/"))))
        val info = first(userModel.userInfo) { userModel.getUserInfo(1) }
        assertEquals(404, info.code)
        assertTrue(info.user == null)
    }

    @Test
    fun signedInModelsGetTheServersAnswers() {
        val service = service()
        val commonModel = CommonModel(CommonRepository(service))
        val login = first(commonModel.loginData) { commonModel.login("13800000001", "123456", "1", "1") }
        assertEquals(0, login.code)
        SharedPreferenceUtils.saveString(app, "token", login.data!!.token)

        val chatModel = ChatModel(ChatRepository(service))
        // Each first call starts a fresh collector, so the second call reads its own answer and
        // not the "12" from the first.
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
        // A refused connection surfaces as ExceptionHandle.NETWORK_ERROR with a message and no
        // data, unlike the 404 case, which keeps the HTTP status as its code.
        assertEquals(ExceptionHandle.NETWORK_ERROR, witness.code)
        assertTrue(witness.data == null && !witness.msg.isNullOrEmpty())
    }
}
