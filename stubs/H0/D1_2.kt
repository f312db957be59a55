// Stand-in for a material3 object whose d callback a merged lambda runs (short name H0.D1_2; the library class could not be told from its one call site): d = the callback.
package H0

class D1_2(@JvmField val d: () -> Unit)
