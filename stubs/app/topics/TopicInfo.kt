// Stand-in for the ads library's topic entry.
package app.topics

data class TopicInfo(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)
