/*
 * Resolves a country code to a flag drawable by looking up, at runtime, a drawable resource with
 * exactly that name.
 */
package se.lormetec.android.src.module.locations

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import se.lormetec.android.R

object LocaleUtil {

    // Looks up the flag drawable by name, falling back to the Swedish flag
    @SuppressLint("DiscouragedApi")
    private fun getID(name: String?, context: Context): Int {
        val id =
            context.resources.getIdentifier(name, "drawable", context.packageName)

        // getIdentifier returns 0 when no drawable has that name, so any id that is not positive
        // selects the fallback.
        return if (id > 0) {
            id
        } else {
            R.drawable.se
        }
    }

    fun getFlagDrawable(context: Context, country: String): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, getID(country, context), null)
    }

}
