/*
 * Builds a vertical list of location rows from the grouped locations in StorageSingleton and wires
 * each selectable row to publish a tunnel request. createLocationView styles the given layout with
 * middle dividers, then populateLocationsFragment walks each group. A group of several locations
 * becomes a header row plus a hidden city list that the header toggles, while any other group
 * becomes one selectable row. Choosing a city launches a coroutine that emits an ("ApplyTunnel",
 * location text) pair through ObservableTunnel.
 */
package se.lormetec.android.src.module.locations

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.lormetec.android.R
import se.lormetec.android.src.module.StorageSingleton
import se.lormetec.android.src.utils.datainterfacesclasses.locations.SingleLocation
import se.lormetec.android.src.utils.datainterfacesclasses.tunnelObservable.ObservableTunnel

/**
 * The injected dispatcher runs both the click-launched coroutines and the emission work in
 * locationListener.
 */
class LocationLinearLayoutBuilder(val context: Context, private val ioDispatcher: CoroutineDispatcher) {

  // Emits an "ApplyTunnel" request for every location group that contains the chosen location
  private suspend fun locationListener(location: SingleLocation) = withContext(ioDispatcher) {
    StorageSingleton.locations.forEach {
      if (it.value.contains(location)) {
        // indexOf finds the first entry equal to location, so the emitted text comes from the
        // stored entry, which may be a different but equal object.
        val idx = it.value.indexOf(location)
        val request = Pair("ApplyTunnel", it.value[idx].toString())
        ObservableTunnel.observer.emit(request)
      }
    }
  }

  /**
   * Returns the same layout it was given, with the rows appended after any existing children.
   */
  fun createLocationView(layout: LinearLayout): LinearLayout {
    layout.orientation = LinearLayout.VERTICAL
    layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    layout.dividerDrawable =
      ContextCompat.getDrawable(this.context, R.drawable.divider);
    return populateLocationsFragment(layout)
  }

  private fun populateLocationsFragment(linearLayout: LinearLayout): LinearLayout {

    StorageSingleton.locations.forEach {
      // Groups of two or more get a collapsible header; any other group takes the else branch,
      // where an empty list would throw at index 0.
      if (it.value.size > 1) {
        val count = it.value.size
        val element = it.value[0]
        val collapsableView =
          FlagClickableViewBuilder.create(
            this.context,
            element.iso,
            R.drawable.bullet_list_circle,
            element.country,
            "$count locations",
            "show list"
          )

        collapsableView.flipBold()
        collapsableView.changeRightColor(R.color.show_list_color)
        //make slidable
        val slidable = LinearLayout(this.context)
        slidable.orientation = LinearLayout.VERTICAL
        it.value.forEachIndexed { idx, element ->
          val lastPosition = idx == it.value.size - 1
          val select = SelectListBuilder(this.context).create(element.city, lastPosition)
          select.setPadding(0, 0, 0, 5)
          select.setOnClickListener { GlobalScope.launch(ioDispatcher) { locationListener(element)} }
          slidable.addView(select)
        }

        slidable.visibility = View.GONE
        // set listener

        // toggles the city list of this country
         collapsableView.setOnClickListener {
          if (slidable.visibility == View.GONE) {
            slidable.visibility = View.VISIBLE
          } else {
            slidable.visibility = View.GONE
          }
        }

        // The list is added right after its header so toggling shows it beneath that country.
        linearLayout.addView(collapsableView)
        linearLayout.addView(slidable)
      } else {
        val element = it.value[0]
        val singleView = FlagClickableViewBuilder.create(
          this.context,
          element.iso,
          R.drawable.arrow_circle_right_24,
          element.country,
          element.city,
          "Select"
        )
        singleView.flipBold()
        singleView.setOnClickListener { GlobalScope.launch(ioDispatcher) { locationListener(element)} }
        linearLayout.addView(singleView)

      }
    }
    return linearLayout;
  }
}
