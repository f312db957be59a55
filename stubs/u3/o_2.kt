// Stand-in for androidx.work.impl.WorkManagerImpl (short name u3.o_2): the real class (what WorkManager.getInstance returns).
package u3

typealias o_2 = androidx.work.impl.WorkManagerImpl
