// Stand-in for kotlin.NoWhenBranchMatchedException (invented name ui.imagecache.IllegalStateError): thrown by a `when` that no branch matched.
package ui.imagecache

class IllegalStateError(@Suppress("UNUSED_PARAMETER") kind: Int) : NoWhenBranchMatchedException()
