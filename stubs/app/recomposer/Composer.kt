// Stand-in for androidx.compose.runtime.Composer (invented name app.recomposer.Composer): the same wrapper of the real Composer as runtime.Composer.
package app.recomposer

typealias Composer = runtime.Composer
