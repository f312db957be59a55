// Stand-in for androidx.paging.PageFetcher.GenerationInfo (short name Q2.P_2): one generation, a = its snapshot, b = the paging state it started from, c = its job.
package Q2

class P_2(@JvmField val a: q0_2, @JvmField val b: S0_2?, @JvmField val c: Ta.x0_2)
