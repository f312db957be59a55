/*
 * Holds an Android Context and exposes it unchanged as appContext.
 */
package app.context

import android.content.Context

class ContextHolder(context: Context) {
  val appContext: Context = context
}
