package se.lormetec.android.src.module.locations

import android.content.Context
import se.lormetec.android.src.ui.components.SelectList

class SelectListBuilder(cntx: Context) {

  private var context: Context = cntx

  /**
   * lastOne tells SelectList whether this is the final row.
   */
  fun create(Title: String, lastOne: Boolean): SelectList {
    return SelectList(context, Title, lastOne)
  }
}
