// Stand-in for okio.PeekSource (short name Sb.x_2): a Source reading through a real PeekSource of [upstream] (what BufferedSource.peek() buffers), so reading it leaves upstream unconsumed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package Sb

import okio.BufferedSource
import okio.ForwardingSource
import okio.PeekSource

class x_2(upstream: BufferedSource) : ForwardingSource(PeekSource(upstream))
