/*
 * Thin factory that passes a context, title and last-item flag straight to SelectList.
 */
package se.lormetec.android.src.module.locations

import android.content.Context
import se.lormetec.android.src.ui.components.SelectList

class SelectListBuilder(private val context: Context) {

  fun create(title: String, lastOne: Boolean): SelectList {
    return SelectList(context, title, lastOne)
  }
}
