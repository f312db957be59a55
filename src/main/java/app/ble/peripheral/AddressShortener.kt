package app.ble.peripheral

/**
 * Shortens a device address for events and logs: only its last two octets are kept (e.g.
 * "AA:BB:CC:DD:EE:FF" gives "EE:FF"), so full addresses are not passed around.
 */
internal fun shortenAddress(service: BleGattPeripheral, address: String): String = address.takeLast(5)
