// Stand-in for kotlinx.datetime.internal.format.Truth (short name ib.t_2): wraps the real (library-internal) always-true predicate.
package ib

class t_2(@JvmField val real: Any)
