// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner: ML Kit is not in this build; the interface is the short-named f6.a_2 the lowered code casts to.
package com.google.mlkit.vision.barcode

typealias BarcodeScanner = f6.a_2
