// Stand-in for Firebase Crashlytics' FileStore (invented name files.FileRoots): the root directory of Crashlytics' files; plain holder.
package files

import java.io.File

class FileRoots(@JvmField val filesDir: File)
