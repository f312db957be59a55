// Stand-in for kotlin.jvm.functions.Function2 (short name Ha.e_2): a plain Function2 (also the shape of suspend lambdas (scope, continuation)).
package Ha

interface e_2 : Function2<Any?, Any?, Any?>, ra.e_2
