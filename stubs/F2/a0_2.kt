// Stand-in for androidx.lifecycle.ViewModelProvider.Factory (short name F2.a0_2): the real interface (only Kotlin code names it).
package F2

typealias a0_2 = androidx.lifecycle.ViewModelProvider.Factory
