/*
 * Runs TopicsFetcher against a Robolectric shadow of the platform TopicsManager. The shadow takes
 * its answer from companion fields shared by every test. It delivers that answer from a new thread
 * through the caller's executor, so getTopics must wait for a callback made on another thread. The
 * tests check that topics keep their order and content through conversion, that an error reaches
 * the caller as the same exception, and that buildRequest copies the SDK name.
 */
package app.topics

import android.adservices.topics.*
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.*

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TopicsFetcherTest.TopicsService::class])
class TopicsFetcherTest {
    // The platform's service: answers on its thread with `topics` or `error`.
    @Implements(TopicsManager::class)
    class TopicsService {
        @Implementation
        fun getTopics(r: GetTopicsRequest, executor: Executor, to: OutcomeReceiver<GetTopicsResponse, Exception>) {
            val answer = GetTopicsResponse.Builder(topics).build()
            val failure = error
            // let returns Unit after onError, so the elvis branch sends a result only when no
            // failure is set.
            Thread { executor.execute { failure?.let { to.onError(it) } ?: to.onResult(answer) } }.start()
        }

        companion object {
            var topics = emptyList<Topic>()
            var error: Exception? = null
        }
    }

    private val fetcher = object : TopicsFetcher(TopicsManager(RuntimeEnvironment.getApplication())) {}
    private val request = TopicsRequest("sdk")

    @Test
    fun getTopicsKeepsThePlatformOrder() = runBlocking {
        // The companion fields outlive a test, and errorReachesTheCaller leaves error set, so it
        // is cleared here first.
        TopicsService.error = null
        TopicsService.topics = listOf(Topic(2, 5, 10), Topic(3, 6, 7))
        // Topic(2, 5, 10) becomes TopicInfo(10, 2, 5), so the value passed third to Topic moves to
        // the front.
        assertEquals(TopicsResponse(listOf(TopicInfo(10, 2, 5), TopicInfo(7, 3, 6))), fetcher.getTopics(request))
        TopicsService.topics = emptyList()
        assertEquals(TopicsResponse(emptyList()), fetcher.getTopics(request))
    }

    @Test
    fun errorReachesTheCaller() {
        TopicsService.error = IllegalStateException("no topics")
        val thrown = assertThrows(IllegalStateException::class.java) { runBlocking { fetcher.getTopics(request) } }
        assertEquals("no topics", thrown.message)
    }

    @Test
    fun buildRequestCopiesSdkName() {
        val built = fetcher.buildRequest(request)
        assertTrue(built.adsSdkName == "sdk" && built.shouldRecordObservation())
    }
}
