// Stand-in for kotlinx.coroutines.CoroutineScope (short name Ta.A_2): a real CoroutineScope; Ya.d_2 is its concrete scope.
package Ta

import kotlinx.coroutines.CoroutineScope

/** The project's Java suspend lambdas cast their receiver to this type; the stand-ins hand them a Ya.d_2. */
interface A_2 : CoroutineScope
