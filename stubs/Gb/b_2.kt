// Stand-in for okhttp3.internal.http2.ErrorCode (short name Gb.b_2): the real enum itself (an alias).
package Gb

typealias b_2 = okhttp3.internal.http2.ErrorCode
