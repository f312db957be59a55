// Stand-in for CameraX's FutureChain (a future fed by the one completer its resolver attached); plain holder of that completer.
package chain

import futures.Completer

class FutureChain {
    /** Set once, when the resolver attaches the completer. */
    var completer: Completer? = null

    override fun toString(): String = "FutureChain@${Integer.toHexString(hashCode())}"
}
