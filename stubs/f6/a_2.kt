// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner (short name f6.a_2): ML Kit is not in this build, so this is the plain interface; like the real one it is Closeable.
package f6

import java.io.Closeable

interface a_2 : Closeable
