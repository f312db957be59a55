// Stand-in for kotlinx.coroutines.CancellableContinuation (short name Ta.k_2): a real CancellableContinuation (resumeWith is its own).
package Ta

import kotlinx.coroutines.CancellableContinuation

interface k_2 : CancellableContinuation<Any?>
