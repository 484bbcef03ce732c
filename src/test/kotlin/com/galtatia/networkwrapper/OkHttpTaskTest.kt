/*
 * Exercises OkHttpTask against BackendStandIn's api/wallet route, which answers a plain 200 unless
 * a test overrides it. run builds one task with request code 1031 and a bearer header, then starts
 * it. The listener records each reply; awaitReplies idles the main looper until enough replies
 * arrive or five seconds pass. Successful replies carry 1031 as their code, an expired session
 * carries 498, and a lost connection is recorded with the negated request code.
 */
package com.galtatia.networkwrapper

import android.os.Looper
import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** OkHttpTask against the backend stand-in: reply codes on the main thread, 498 and restartTask. */
@RunWith(RobolectricTestRunner::class)
class OkHttpTaskTest {

    private val replies = mutableListOf<Pair<Int, String>>()
    private var task: OkHttpTask? = null
    private val listener = object : OkHttpTaskListener {
        // Fails the test if the callback runs off the main thread.
        override fun onTaskComplete(task: OkHttpTask, result: String, code: Int, url: String?) {
            assertEquals(Looper.getMainLooper().thread, Thread.currentThread())
            replies.add(code to result)
        }

        override fun noAvailableInternetConnection(message: String?, requestCode: Int) {
            // Negating the request code keeps these apart from normal replies, so 1031 becomes
            // -1031.
            replies.add(-requestCode to (message ?: ""))
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        BackendStandIn.answer("api/wallet", """{"meta": {"code": 200}}""")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun run(token: String, method: RequestMethod = RequestMethod.GET, body: String = "") {
        task = OkHttpTask.builder()
            .setContext(RuntimeEnvironment.getApplication())
            .setUrl(Constants.ENDPOINT_BASE_URL + "wallet")
            .setMethod(method)
            .setRequestCode(1031)
            .setHeader(hashMapOf("Authorization" to "Bearer $token"))
            .setCallback(listener)
            .build()
        task!!.executeAsync(body)
    }

    private fun awaitReplies(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (replies.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun replyComesWithTheRequestCodeAndPostedBodyIsSent() {
        run(BackendStandIn.issueToken(), RequestMethod.POST, """{"page": 1}""")
        awaitReplies(1)
        assertEquals(listOf(1031 to """{"meta": {"code": 200}}"""), replies)
        assertEquals("""{"page": 1}""", BackendStandIn.received.single().body)
    }

    @Test
    fun expiredSessionComesAs498AndRestartRepeatsWithTheNewHeaders() {
        // A token the backend treats as expired, so the first reply comes back as 498.
        run(BackendStandIn.issueToken(-60))
        awaitReplies(1)
        assertEquals(498, replies.single().first)
        val fresh = BackendStandIn.issueToken()
        // restartTask reruns the same task with the fresh header; both the second reply and the
        // last request's bearer must use it.
        task!!.restartTask(hashMapOf("Authorization" to "Bearer $fresh"))
        awaitReplies(2)
        assertEquals(1031, replies[1].first)
        assertEquals(fresh, BackendStandIn.received.last().bearer)
    }

    @Test
    fun unreachableServerIsReportedAsNoConnection() {
        // With the server stopped, the request cannot connect, so only
        // noAvailableInternetConnection fires.
        BackendStandIn.stop()
        run(BackendStandIn.issueToken())
        awaitReplies(1)
        assertEquals(-1031, replies.single().first)
    }

    @Test
    fun aServerThatKeepsAnswering401IsAnsweredOnceAfterOneNewToken() {
        val unauthorized = """{"meta": {"code": 401, "message": "Unauthorized"}}"""
        BackendStandIn.answer("api/wallet", unauthorized, 401)
        run(BackendStandIn.issueToken())
        awaitReplies(1)
        // Clears the session token held in SessionHelper so it does not carry over into later
        // tests.
        SessionHelper.sessionToken = null
        assertEquals(listOf(1031 to unauthorized), replies)
        // Two requests but only one reply: the task retries once after the first 401, then
        // delivers the second 401 body.
        assertEquals(2, BackendStandIn.received.count { it.path == "api/wallet" })
    }
}
