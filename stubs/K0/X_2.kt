// Stand-in for the type of androidx.compose.runtime.Composer.Companion.Empty (short name K0.X_2): the real sentinel is a plain Any, so this is an alias of Any.
package K0

typealias X_2 = Any
