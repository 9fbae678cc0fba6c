/*
 * Updates the location picker button to show a chosen location and keeps that choice in the
 * activity's own preferences. setPreferences redraws the button with the location's flag, country
 * and city, then saves the location's name under the "name" key. getPreferences reads the name
 * back and removePreferences deletes it. Activity.getPreferences scopes the stored value to the
 * activity passed in.
 */
package se.lormetec.android.src.module

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import se.lormetec.android.R
import se.lormetec.android.src.module.locations.LocaleUtil
import se.lormetec.android.src.ui.components.FlagClickableView
import se.lormetec.android.src.utils.datainterfacesclasses.locations.SingleLocation

class ConfigurationHelper(private val activity: Activity) {

    fun changeLocationButton(location: SingleLocation) {
        // If the button or one of its children is missing from the current layout, the error is
        // only logged and not thrown.
        try {
            val button = activity.findViewById<FlagClickableView>(R.id.ShowLocations)

            button.findViewById<ImageView>(R.id.countryFlag).setImageDrawable(
                LocaleUtil.getFlagDrawable(
                    activity.baseContext,
                    location.iso
                )
            )

            button.findViewById<TextView>(R.id.Title).apply {
                this.text = location.country
            }

            button.findViewById<TextView>(R.id.subTitle).apply {
                this.text = location.city
            }
        } catch (ex: Exception) {

            Log.d("ConfigurationHelper, changeLocationButton", ex.stackTraceToString())


        }
    }


    fun getPreferences(): String {
        // When no name has been saved yet, the default "se-sto" is returned.
        return "${activity.getPreferences(Context.MODE_PRIVATE).getString("name", "se-sto")}"
    }

    fun setPreferences(location: SingleLocation) {
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)

        // This runs before saving, and changeLocationButton catches its own errors, so the name is
        // still stored when the button cannot be updated.
        changeLocationButton(location)

        with(sharedPref.edit()) {
            putString("name", location.name)
            apply()
        }
    }

    fun removePreferences() {
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)

        with(sharedPref.edit()) {
            remove("name")
            apply()
        }
    }


}
