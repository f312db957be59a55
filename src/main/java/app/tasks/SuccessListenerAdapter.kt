package app.tasks

/**
 * The success listener a scan task gets: hands the task's result on to [function]. [kind] only
 * tells the merged listener classes apart (2: the QR analyzer, 12: the barcode analyzer); both
 * behave the same.
 */
class SuccessListenerAdapter(
    @JvmField val kind: Int,
    @JvmField val function: (Any?) -> Any?,
) : tasks.SuccessListener {
    override fun onSuccess(result: Any?) {
        function(result)
    }
}
