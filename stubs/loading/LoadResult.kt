// Stand-in for the outcome of one network load reported to a LoadTracker: status code and body size.
package loading

data class LoadResult(val statusCode: Int, val bodyBytes: Long)
