/*
 * Base for Robolectric tests that drive real screens against an in-process StubServer. Before each
 * test it starts the server, points EasyHttp at it, saves user 7 as the signed-in user and
 * registers an event catcher, and after each test it undoes the last two steps. Tests read and
 * change server rows through server.find and row, and call await after any action that sends a
 * request.
 */
package com.torteren.secondmoveliveproject

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.luck.picture.lib.utils.DoubleUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/** Each test: a fresh in-process stub server, user 7 signed in, and the EventBus events posted. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    val app: App get() = RuntimeEnvironment.getApplication() as App
    /**
     * Keeps every event posted while it is registered, in order, so a test can check
     * events.single() or events.isEmpty().
     */
    val events = EventCatcher()

    class EventCatcher : ArrayList<Any>() {
        @Subscribe
        fun onEvent(event: Any) {
            add(event)
        }
    }

    @Before
    fun startServer() {
        server = StubServer(File("stubs/data.json"))
        server.start(0)
        EasyHttp.baseUrl = server.baseUrl
        // signIn reads the user row from the server, so it must run after the server is created.
        signIn(7)
        EventBus.getDefault().register(events)
        // PictureSelector's double-click guard keeps the last click time across tests, whose clocks all start alike
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    @After
    fun stopServer() {
        EventBus.getDefault().unregister(events)
        server.stop()
    }

    fun signIn(id: Int) {
        // Saves the user row wrapped under a data key, the shape passed to saveUserInfo here.
        UserInfoUtils.saveUserInfo(app, Gson().toJson(JsonObject().apply { add("data", server.find("users", "id", "$id")) }))
    }

    fun <T> row(table: String, id: Any, type: Class<T>): T = Gson().fromJson(server.find(table, "id", "$id"), type)

    /** Runs the main looper until no request is in flight and nothing is left to deliver. */
    fun await() {
        val dispatcher = EasyHttp.client.dispatcher
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // When the dispatcher looks empty, the looper is idled once more and the dispatcher
            // checked again, because a callback delivered on the main looper can start a follow-up
            // request.
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle()
                if (dispatcher.runningCallsCount() == 0) return
            }
            Thread.sleep(10)
        }
        fail("requests still running")
    }
}
