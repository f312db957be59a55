// Stand-in for kotlin.ranges.IntRange (short name Na.g_2): the real class itself (an alias).
package Na

typealias g_2 = kotlin.ranges.IntRange
