// Stand-in for kotlinx.coroutines.delay (invented name async.delay): hands on to it.
package async

suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
