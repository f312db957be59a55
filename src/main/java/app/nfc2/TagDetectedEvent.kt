/*
 * HceResult wrapping a Device, which toString names as TagDetected.
 */
package app.nfc2

import app.ui.wallet.HceResult

data class TagDetectedEvent(val device: Device) : HceResult() {
    override fun toString(): String = "TagDetected(device=$device)"
}
