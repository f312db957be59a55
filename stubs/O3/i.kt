// Stand-in for coil3.decode.DecodeResult (short name O3.i): the real class itself (an alias); O3.i(image, isSampled) is its constructor.
package O3

typealias i = coil3.decode.DecodeResult
