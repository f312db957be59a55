// Stand-in for androidx.arch.core.util.Function (invented name functions.ValueMapper): the real interface.
package functions

typealias ValueMapper<I, O> = androidx.arch.core.util.Function<I, O>
