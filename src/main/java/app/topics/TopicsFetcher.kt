/*
 * Fetches topics asynchronously by turning the platform's callback-based getTopics call into a
 * suspend function. Subclasses can override buildRequest. The raw platform response is then copied
 * into TopicsResponse and TopicInfo values.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.receiver.ContinuationReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend wrapper around [TopicsManager.getTopics].
 */
abstract class TopicsFetcher(
    val mTopicsManager: TopicsManager,
) {

    /**
     * Fetches the topics and converts them to [TopicsResponse].
     */
    open suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        val requestBuilder = buildRequest(request)
        // The coroutine stays suspended until the continuation handed to ContinuationReceiver is
        // resumed. Runnable::run as the executor runs the callback on whatever thread the manager
        // delivers it.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            mTopicsManager.getTopics(
                requestBuilder,
                Runnable::run,
                ContinuationReceiver(cont)
            )
        }
        return response.toTopicsResponse()
    }

    /**
     * Only the SDK name is copied from request.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest = GetTopicsRequest.Builder()
        .setAdsSdkName(request.adsSdkName)
        .build()

    /**
     * Keeps the topic order and copies three fields from each topic.
     */
    private fun GetTopicsResponse.toTopicsResponse(): TopicsResponse =
        TopicsResponse(
            topics.map { topic ->
                TopicInfo(
                    topic.topicId,
                    topic.taxonomyVersion,
                    topic.modelVersion
                )
            }
        )
}
