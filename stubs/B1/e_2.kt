// Stand-in for kotlin.NoWhenBranchMatchedException as the build throws it (short name B1.e_2; the int is the build's constructor marker): the real exception.
package B1

class e_2(@Suppress("UNUSED_PARAMETER") marker: Int) : NoWhenBranchMatchedException()
