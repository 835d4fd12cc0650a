// Stand-in for the ads library's topics request.
package app.topics

data class TopicsRequest(val adsSdkName: String)
