// Stand-in for coil3.SingletonImageLoader.Factory (short name L3.x_2): a real factory whose newImageLoader hands on to a(context).
package L3

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader

interface x_2 : SingletonImageLoader.Factory {
    /** Builds the app's image loader. */
    fun a(context: Context): ImageLoader

    override fun newImageLoader(context: Context): ImageLoader = a(context)
}
