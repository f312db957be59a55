package app

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.NfcA
import android.nfc.tech.TagTechnology
import android.os.Bundle
import devicenfc.TappedDevice
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBasicTagTechnology
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import java.util.concurrent.ConcurrentHashMap

/**
 * The NFC chip's side of a tap under Robolectric: a tapped device stand-in becomes an android.nfc.Tag,
 * and the frames the app sends through NfcA / IsoDep go to that stand-in (the platform would send
 * them over the air). Registered in robolectric.properties.
 */
object TagShadows {
    private val inField = ConcurrentHashMap<String, TappedDevice>()

    /**
     * Holds [device] to the terminal's reader: the NFC adapter hands its tag to the reader-mode
     * callback that the program registered for [activity], then the UI settles.
     */
    fun tap(activity: Activity, device: TappedDevice) {
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tagOf(device))
        ProgramStart.settle()
    }

    /** The Tag the reader reports for [device]: NFC-A, plus ISO-DEP for a phone. */
    fun tagOf(device: TappedDevice): Tag {
        inField[hex(device.uid)] = device
        val nfcA = Bundle().apply {
            putShort(NfcA.EXTRA_SAK, if (device.isPhone) 0x20 else 0x00)
            putByteArray(NfcA.EXTRA_ATQA, byteArrayOf(0x44, 0x00))
        }
        val techs = if (device.isPhone) intArrayOf(TagTechnology.NFC_A, TagTechnology.ISO_DEP) else intArrayOf(TagTechnology.NFC_A)
        val extras = if (device.isPhone) arrayOf(nfcA, Bundle()) else arrayOf(nfcA)
        return Tag.createMockTag(device.uid, techs, extras, 0L)
    }

    fun deviceOf(tag: Tag): TappedDevice = inField[hex(tag.id)] ?: error("no stand-in for tag ${hex(tag.id)}")

    /** Bytes as upper-case hex, as the program writes tag and wallet ids. */
    fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    @Implements(NfcA::class)
    class ShadowNfcA : ShadowBasicTagTechnology() {
        @RealObject
        lateinit var real: NfcA

        @Implementation
        fun transceive(data: ByteArray): ByteArray = deviceOf(real.tag).transceive(data)
    }

    @Implements(IsoDep::class)
    class ShadowIsoDep : ShadowBasicTagTechnology() {
        @RealObject
        lateinit var real: IsoDep

        @Implementation
        fun transceive(data: ByteArray): ByteArray = deviceOf(real.tag).transceive(data)
    }
}

/**
 * Robolectric's runner for the tests that present phones: the Android framework jar that
 * Robolectric runs carries its own, older copy of the CBOR library (co.nstant.in), which it would
 * load before the app's (0.9, which the wallet protocol's decoder needs). The app's copy is kept.
 */
class NfcTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("co.nstant.in.cbor").build()
}
