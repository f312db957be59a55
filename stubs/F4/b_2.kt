// Stand-in for dagger.hilt.android.internal.modules.ApplicationContextModule (short name F4.b_2): holds the application context the graph provides.
package F4

import android.content.Context

class b_2(@JvmField val context: Context)
