// Stand-in for a flow-forwarding pair (short name F.i): `a` is the MutableSharedFlow emitted to, `b` the downstream collector it forwards to (see CollectorDispatch.emitAndForward).
package F

class i(@JvmField val a: Any?, @JvmField val b: Any?)
