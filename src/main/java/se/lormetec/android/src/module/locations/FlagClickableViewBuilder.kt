/*
 * Builds a clickable row that shows a flag, a leading icon and three text labels. create looks up
 * the children of a new FlagClickableView by id and fills them in. That view must therefore
 * already contain countryFlag, icon, Title, subTitle and rightText children, or the lookup result
 * is null and the setter call throws.
 */
package se.lormetec.android.src.module.locations

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import se.lormetec.android.R
import se.lormetec.android.src.ui.components.FlagClickableView

object FlagClickableViewBuilder {
    /**
     * flag is a drawable name resolved by LocaleUtil, so an unknown name shows the Swedish flag.
     */
    fun create(
        context: Context, flag: String, iconId: Int, title: String, subtitle: String,
        rightText: String
    ): FlagClickableView {
        val flagClickableView = FlagClickableView(context)

        //Flag Image Icon
        val flagIcon = flagClickableView.findViewById<ImageView>(R.id.countryFlag)
        flagIcon.setImageDrawable(LocaleUtil.getFlagDrawable(context, flag))

        //  Left Image Icon
        val leftIcon = flagClickableView.findViewById<ImageView>(R.id.icon)
        // iconId must refer to an existing drawable; an invalid id makes ContextCompat.getDrawable
        // throw Resources.NotFoundException.
        leftIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))

        // Title
        val titleText = flagClickableView.findViewById<TextView>(R.id.Title)
        titleText.text = title

        // Subtitle
        val subtitleText = flagClickableView.findViewById<TextView>(R.id.subTitle)
        subtitleText.text = subtitle

        // Right Text
        val rightTextView = flagClickableView.findViewById<TextView>(R.id.rightText)
        rightTextView.text = rightText

        // Lets the row take taps and keyboard focus, so click listeners that callers attach to it
        // will fire.
        flagClickableView.isClickable = true
        flagClickableView.isFocusable = true

        return flagClickableView
    }

}
