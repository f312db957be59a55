// Stand-in for androidx.lifecycle.Lifecycle.State (short name F2.o_2): the real enum (only Kotlin code names it).
package F2

typealias o_2 = androidx.lifecycle.Lifecycle.State
