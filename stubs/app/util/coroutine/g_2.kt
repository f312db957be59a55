// Stand-in for coil3.util.Logger.Level (short name app.util.coroutine.g_2): the real enum.
package app.util.coroutine

typealias g_2 = coil3.util.Logger.Level
