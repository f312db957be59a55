/*
 * Holds a single NfcService so it can be passed around as one reference.
 */
package nfc

import nfc.NfcService

class NfcServiceHolder(val nfcService: NfcService)
