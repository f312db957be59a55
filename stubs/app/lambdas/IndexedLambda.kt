// Stand-in for a merged library lambda class (invented name app.lambdas.IndexedLambda): kind 14 is Room's empty statement binder, kind 4 okio's resource-zip entry filter.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import app.runtime.ModuleRegistrar

/**
 * [kind] selects the lambda: 14 binds nothing to the statement; 4 keeps a zip entry (okio's
 * ZipEntry, or its canonical okio.Path) unless it is a .class file. R is the result type the
 * caller expects (Unit for 14, Boolean for 4).
 */
class IndexedLambda<R>(@JvmField val kind: Int) : (Any?) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): R {
        val result: Any = when (kind) {
            14 -> Unit
            4 -> {
                val path = if (arg is okio.internal.ZipEntry) arg.canonicalPath else arg as okio.Path
                ModuleRegistrar.isNotClassFile(path)
            }
            else -> throw IllegalArgumentException("IndexedLambda: unknown kind $kind")
        }
        return result as R
    }
}
