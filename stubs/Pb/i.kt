// Stand-in for okhttp3.internal.ws.WebSocketWriter (short name Pb.i): the real class itself (an alias).
package Pb

typealias i = okhttp3.internal.ws.WebSocketWriter
