/*
 * Reads a Wallet from a tapped device, picking the reader by device type: readCard for wristbands,
 * readHce for HCE devices.
 */
package nfc.wallet

import app.nfc2.Device
import app.nfc2.HceDevice
import app.nfc2.WristbandDevice
import kotlinx.coroutines.CoroutineScope

class DeviceTokenResolver(private val device: Device, private val service: NfcWalletTransactor) {

  suspend operator fun invoke(scope: CoroutineScope): Wallet {

    return when (device) {
      is WristbandDevice -> {
          service.wristbandOperationService.readCard(device)
      }
      is HceDevice -> {
        service.hceReaderOperationService.readHce(device)
      }
    }
  }
}
