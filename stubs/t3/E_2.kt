// Stand-in for androidx.work.PeriodicWorkRequest (short name t3.E_2): the real class.
package t3

typealias E_2 = androidx.work.PeriodicWorkRequest
