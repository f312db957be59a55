// Stand-in for androidx.activity.result.contract.ActivityResultContract (short name f.a_2): the real class (only Kotlin code names it).
package f

typealias a_2 = androidx.activity.result.contract.ActivityResultContract<Any?, Any?>
