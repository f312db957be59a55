// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (short name I2.c_2): the real class (only Kotlin code names it).
package I2

typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras
