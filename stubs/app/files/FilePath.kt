// Stand-in for okio.Path (invented name app.files.FilePath): the real class.
package app.files

typealias FilePath = okio.Path
