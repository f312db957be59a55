// Stand-in for androidx.compose.foundation.lazy.LazyItemScope (short name a_2 in the real package): the real interface (an alias).
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
