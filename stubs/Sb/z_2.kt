// Stand-in for okio.RealBufferedSource's inputStream() (short name Sb.z_2): an InputStream reading the real buffered source's inputStream().
package Sb

import java.io.FilterInputStream
import okio.BufferedSource

class z_2(source: BufferedSource) : FilterInputStream(source.inputStream())
