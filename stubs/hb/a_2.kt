// Stand-in for kotlinx.datetime.format.AmPmMarker (short name hb.a_2): the real enum itself (an alias).
package hb

typealias a_2 = kotlinx.datetime.format.AmPmMarker
