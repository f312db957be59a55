/*
 * Writes CBOR item headers as big-endian bytes to the OutputStream held in primary, and hands
 * values of 2^64 or more to the CborWriter in secondary as tagged byte strings. The same two slots
 * also serve unrelated jobs: registering a broadcast receiver, caching menu item wrappers,
 * returning an index range and reading text. Every method casts primary and secondary to the type
 * it expects, so only the methods that match the constructor used can run without a
 * ClassCastException. The abstract members are left for subclasses.
 */
package app.cbor.codec

import android.content.Context
import android.content.IntentFilter
import android.hardware.camera2.CameraDevice
import android.view.MenuItem
import cameracompat.CameraStateHandler
import cbor.CborException
import cbor.CborWriter
import collections.LinearMap
import datamodel.CborByteString
import datamodel.CborTag
import delegate.ContextHolder
import menuimpl.MenuItemWrapper
import menusupport.SupportMenuItem
import payload.PayloadSource
import receivers.DispatchingReceiver
import runtime.CardSnapshot
import types.MajorTypes
import java.io.IOException
import java.io.OutputStream
import java.math.BigInteger

// The two slots hold different objects depending on the constructor used
abstract class CborEncoder {

    /**
     * Depending on the constructor or method, holds a CborWriter, a ContextHolder, a two-element
     * IntArray, the menu-wrapper LinearMap, a String or a CameraStateHandler.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Depending on the constructor or method, holds an OutputStream, a Context, a PayloadSource, a
     * CameraDevice or the DispatchingReceiver that register created.
     */
    @JvmField
    var primary: Any? = null

    constructor(writer: CborWriter, stream: OutputStream) {
        secondary = writer
        primary = stream
    }

    /**
     * Detaches the receiver from the Context of the ContextHolder in secondary. The platform
     * throws IllegalArgumentException when the receiver is not registered, and that case is
     * ignored. Clearing primary makes the next register call create a new receiver.
     */
    open fun unregister() {
        val receiver = primary as DispatchingReceiver?
        if (receiver != null) {
            try {
                (secondary as ContextHolder).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // not registered
            }
            primary = null
        }
    }

    /**
     * The major type's code goes into the top three bits of the first byte. The value is written
     * in the shortest form: 0 to 23 inside the first byte, otherwise additional info 24, 25, 26 or
     * 27 followed by 1, 2, 4 or 8 big-endian bytes. For example, a code of 0 with value 500 gives
     * 0x19 0x01 0xF4. The value is expected to be non-negative.
     */
    @Throws(CborException::class)
    open fun writeHeader(majorType: Int, value: Long) {
        val prefix = MajorTypes.code(majorType) shl 5
        if (value <= 23L) {
            writeByte((value or prefix.toLong()).toInt().toByte().toInt())
            return
        }
        if (value <= 255L) {
            writeBytes((prefix or 0x18).toByte(), value.toInt().toByte())
            return
        }
        if (value <= 65535L) {
            writeBytes(
                (prefix or 0x19).toByte(),
                (value shr 8).toInt().toByte(),
                (value and 0xffL).toInt().toByte()
            )
            return
        }
        if (value <= 4294967295L) {
            writeBytes(
                (prefix or 0x1a).toByte(),
                (value shr 24 and 0xffL).toInt().toByte(),
                (value shr 16 and 0xffL).toInt().toByte(),
                (value shr 8 and 0xffL).toInt().toByte(),
                (value and 0xffL).toInt().toByte()
            )
            return
        }
        // Values above 4294967295 use the 8-byte form.
        writeBytes(
            (prefix or 0x1b).toByte(),
            (value shr 56 and 0xffL).toInt().toByte(),
            (value shr 48 and 0xffL).toInt().toByte(),
            (value shr 40 and 0xffL).toInt().toByte(),
            (value shr 32 and 0xffL).toInt().toByte(),
            (value shr 24 and 0xffL).toInt().toByte(),
            (value shr 16 and 0xffL).toInt().toByte(),
            (value shr 8 and 0xffL).toInt().toByte(),
            (value and 0xffL).toInt().toByte()
        )
    }

    /**
     * Uses the same size thresholds as writeHeader but compares BigIntegers, so values up to 2^64
     * - 1 still fit the 8-byte form.
     */
    @Throws(CborException::class)
    open fun writeBigHeader(majorType: Int, value: BigInteger) {
        val negative = majorType == 3
        val prefix = MajorTypes.code(majorType) shl 5
        // For example, 23 is written inline as one byte, while 24 needs two bytes, 0x18 0x18.
        if (value.compareTo(BigInteger.valueOf(24L)) == -1) {
            writeByte(value.toInt() or prefix)
            return
        }
        if (value.compareTo(BigInteger.valueOf(256L)) == -1) {
            writeBytes((prefix or 0x18).toByte(), value.toInt().toByte())
            return
        }
        if (value.compareTo(BigInteger.valueOf(65536L)) == -1) {
            val longValue = value.toLong()
            writeBytes(
                (prefix or 0x19).toByte(),
                (longValue shr 8).toInt().toByte(),
                (longValue and 0xffL).toInt().toByte()
            )
            return
        }
        if (value.compareTo(BigInteger.valueOf(4294967296L)) == -1) {
            val longValue = value.toLong()
            writeBytes(
                (prefix or 0x1a).toByte(),
                (longValue shr 24 and 0xffL).toInt().toByte(),
                (longValue shr 16 and 0xffL).toInt().toByte(),
                (longValue shr 8 and 0xffL).toInt().toByte(),
                (longValue and 0xffL).toInt().toByte()
            )
            return
        }
        // Shifting and masking the BigInteger keeps the top bit of values above Long.MAX_VALUE.
        if (value.compareTo(BigInteger("18446744073709551616")) == -1) {
            val mask = BigInteger.valueOf(255L)
            writeBytes(
                (prefix or 0x1b).toByte(),
                value.shiftRight(56).and(mask).toByte(),
                value.shiftRight(48).and(mask).toByte(),
                value.shiftRight(40).and(mask).toByte(),
                value.shiftRight(32).and(mask).toByte(),
                value.shiftRight(24).and(mask).toByte(),
                value.shiftRight(16).and(mask).toByte(),
                value.shiftRight(8).and(mask).toByte(),
                value.and(mask).toByte()
            )
            return
        }
        // Larger values are written as a tagged byte string
        val writer = secondary as CborWriter
        if (negative) {
            writer.write(CborTag(3L))
        } else {
            writer.write(CborTag(2L))
        }
        writer.write(CborByteString(value.toByteArray()))
    }

    /**
     * Additional info 31 starts an indefinite-length item. Its contents must be closed with the
     * CBOR break byte 0xFF.
     */
    @Throws(CborException::class)
    open fun writeIndefiniteStart(majorType: Int) {
        val header = MajorTypes.code(majorType) shl 5 or 0x1f
        try {
            (primary as OutputStream).write(header)
        } catch (e: IOException) {
            throw CborException(e)
        }
    }

    /**
     * The wrapper cache in secondary is created on the first call. Each SupportMenuItem keeps one
     * MenuItemWrapper, built with the Context in primary, so repeated calls return the same
     * wrapper. Any other MenuItem is returned unchanged.
     */
    open fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            val id = item
            if (secondary == null) {
                secondary = LinearMap<SupportMenuItem, MenuItem>(0)
            }
            @Suppress("UNCHECKED_CAST")
            val wrappers = secondary as LinearMap<SupportMenuItem, MenuItem>
            var wrapper = wrappers[id]
            if (wrapper == null) {
                wrapper = MenuItemWrapper(primary as Context, id)
                wrappers.put(id, wrapper)
            }
            return wrapper
        }
        return item
    }

    /**
     * Writes into the single array from the no-argument constructor and returns that same array,
     * so a caller must copy it before calling again. For example, (3, 7) gives [3, 7], while (5,
     * 5) or any negative bound gives null and leaves the array unchanged.
     */
    open fun setRange(start: Int, end: Int): IntArray? {
        if (start >= 0 && end >= 0 && start != end) {
            val range = secondary as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    /**
     * When primary is null, throws the same exception type and message Kotlin uses for an unset
     * lateinit property.
     */
    open val text: String
        get() = primary as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")

    /**
     * Unregistering first means a receiver is never registered twice. If the filter has no
     * actions, the method returns with nothing registered. Otherwise a new receiver is created,
     * bound to this encoder, and registered with the holder's Context.
     */
    open fun register() {
        unregister()
        val filter = createIntentFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (primary == null) {
            primary = DispatchingReceiver(3, this)
        }
        (secondary as ContextHolder).context.registerReceiver(primary as DispatchingReceiver, filter)
    }

    /**
     * The single-byte write and writeBytes below both rethrow stream IOExceptions as
     * CborException.
     */
    @Throws(CborException::class)
    open fun writeByte(value: Int) {
        try {
            (primary as OutputStream).write(value)
        } catch (e: IOException) {
            throw CborException(e)
        }
    }

    @Throws(CborException::class)
    open fun writeBytes(vararg bytes: Byte) {
        try {
            (primary as OutputStream).write(bytes)
        } catch (e: IOException) {
            throw CborException(e)
        }
    }

    constructor(source: PayloadSource, data: String) {
        primary = source
        secondary = data
    }

    constructor(context: Context) {
        primary = context
    }

    constructor(camera: CameraDevice, stateHandler: CameraStateHandler) {
        primary = camera
        secondary = stateHandler
    }

    /**
     * Prepares the two-slot array that setRange fills.
     */
    constructor() {
        secondary = IntArray(2)
    }

    constructor(holder: ContextHolder) {
        secondary = holder
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun getValues(index: Int): IntArray

    abstract fun getCount(): Int

    abstract fun getOffset(): Int

    abstract fun reset()

    abstract fun getIndices(index: Int): IntArray

    abstract fun setListener(listener: CardSnapshot)
}
