/*
 * Abstract base holding one `target` object, used in one of two ways: as a ServiceRuntime whose
 * converters, event log, clock, state, storage and reporter are handed out (some after a verify
 * call), or as a HashMap that caches create() results per key. The constructor that ran decides
 * which methods work, since the others fail on their cast. Subclasses supply create and the
 * parsing, validation and key hooks. matchesSource searches a TokenSlot tree for a given
 * SourceKey.
 */
package app.runtime

import android.content.Context

import app.animation.FrameValue
import app.checks.Checks
import app.convert.Converters
import app.recomposer.ComposeHelper
import app.recomposer.SourceKey
import app.recomposer.TokenSlot
import app.timing.Clock

import java.security.GeneralSecurityException

abstract class BaseProtoHandler : ServiceScope {

    /**
     * Holds whatever the constructor received or built. Every ServiceRuntime accessor casts it and
     * throws ClassCastException if it is anything else, and getOrCreate needs the HashMap built by
     * type 4.
     */
    val target: Any

    /**
     * Called by getOrCreate on a cache miss. Whatever it returns, null included, is stored under
     * the key.
     */
    abstract fun create(key: Any?): Any?

    abstract fun toInternal(value: com.google.crypto.tink.shaded.protobuf.a_2): Any?

    abstract fun newBuilder(): Any?

    abstract fun getDefaultInstance(): Any?

    @Throws(com.google.crypto.tink.shaded.protobuf.C_2::class)
    abstract fun parseFrom(value: com.google.crypto.tink.shaded.protobuf.h_2): com.google.crypto.tink.shaded.protobuf.a_2

    abstract fun validate(value: Any?)

    abstract fun setPrimitive(value: FrameValue?)

    abstract fun clear()

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(key: com.google.crypto.tink.shaded.protobuf.a_2)

    constructor(runtime: ServiceRuntime) {
        Checks.notNull(runtime)
        target = runtime
    }

    /**
     * Type 3 gets the state object from ComposeHelper.stateOf(false), 4 a HashMap (the only case
     * getOrCreate works with), 5 an ArrayDeque, and any other value an ArrayList.
     */
    constructor(type: Int) {
        target = when (type) {
            3 -> ComposeHelper.stateOf(false)
            4 -> HashMap<Any?, Any?>()
            5 -> ArrayDeque<Any?>()
            else -> ArrayList<Any?>()
        }
    }

    constructor(targetClass: Class<*>) {
        target = targetClass
    }

    override fun converters(): Converters = (target as ServiceRuntime).converters

    /**
     * eventLog and intState pass through verifyComponent, storage and reporter through
     * verifyInitialized, while converters, clock, context and registrationState are returned
     * without a check.
     */
    override fun eventLog(): EventLog {
        val eventLog = (target as ServiceRuntime).eventLog
        ServiceRuntime.verifyComponent(eventLog)
        return eventLog
    }

    override fun clock(): Clock = (target as ServiceRuntime).clock

    override fun intState(): IntState {
        val intState = (target as ServiceRuntime).intState
        ServiceRuntime.verifyComponent(intState)
        return intState
    }

    open fun registrationState(): RegistrationFailedState = (target as ServiceRuntime).registrationState

    open fun storage(): StorageAccess {
        val storage = (target as ServiceRuntime).storage
        ServiceRuntime.verifyInitialized(storage)
        return storage
    }

    open fun reporter(): Reporter {
        val reporter = (target as ServiceRuntime).reporter
        ServiceRuntime.verifyInitialized(reporter)
        return reporter
    }

    /**
     * The same verifyComponent check as intState() must pass before validateState runs.
     */
    open fun flush() {
        val intState = (target as ServiceRuntime).intState
        ServiceRuntime.verifyComponent(intState)
        intState.validateState()
    }

    override fun context(): Context = ((target as ServiceRuntime).context)

    /**
     * The lock on the map keeps two threads with the same key from both calling create.
     * containsKey, not a null check, decides a miss, so a cached null is returned and create is
     * not called again for that key.
     */
    open fun getOrCreate(key: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = target as HashMap<Any?, Any?>
        synchronized(map) {
            if (!map.containsKey(key)) {
                val value = create(key)
                map[key] = value
                return value
            }
            return map[key]
        }
    }


    /**
     * Depth-first search that returns on the first hit. A SourceKey child is compared with equals,
     * a TokenSlot child is searched recursively, and any other child throws. An empty children
     * list gives false, unlike the null case above.
     */
    open fun matchesSource(
        sourceInfo1: TokenSlot,
        sourceInfo2: Any?
    ): Boolean {
        // Without child information every source counts as a match.
        val children = sourceInfo1.children ?: return true
        val size = children.size
        for (i in 0 until size) {
            val child = children[i]
            if (child is SourceKey) {
                if (child == sourceInfo2) {
                    return true
                }
            } else {
                if (child !is TokenSlot) {
                    throw IllegalStateException("Unexpected child source info $child")
                }
                if (matchesSource(child, sourceInfo2)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Default does nothing; subclasses override it.
     */
    open fun visitSource(sourceInfo1: TokenSlot?, target: Any?) {}
}
