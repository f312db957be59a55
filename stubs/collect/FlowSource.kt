// Stand-in for the flow a collect-until-abort loop reads (kotlinx.coroutines' collectWhile source): collects into the given owner and stops it by throwing AbortCollectException(owner).
package collect

fun interface FlowSource {
    suspend fun collectInto(owner: Any)
}
