// Stand-in for the ads library's topics response.
package app.topics

data class TopicsResponse(val topics: List<TopicInfo>)
