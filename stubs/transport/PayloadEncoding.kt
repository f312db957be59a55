// Stand-in for Firebase datatransport's Encoding (the payload format name, e.g. "json"); plain stand-in.
package transport

data class PayloadEncoding(val name: String)
