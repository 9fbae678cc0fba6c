package se.lormetec.android.src.module.locations

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import se.lormetec.android.R
import se.lormetec.android.src.ui.components.FlagClickableView

object FlagClickableViewBuilder {
    /**
     * Flag is a drawable name resolved by LocaleUtil, so an unknown name shows the Swedish flag.
     */
    fun create(
        context: Context, Flag: String, iconId: Int, Title: String, Subtitle: String,
        RightText: String
    ): FlagClickableView {
        val fclv = FlagClickableView(context)

        //Flag Image Icon
        val flagIcon = fclv.findViewById<ImageView>(R.id.countryFlag) as ImageView
        flagIcon.setImageDrawable(LocaleUtil.localeToUnicode(context, Flag))

        //  Left Image Icon
        val leftIcon = fclv.findViewById<ImageView>(R.id.icon) as ImageView
        // iconId must name an existing drawable, because ContextCompat.getDrawable throws
        // Resources.NotFoundException otherwise.
        leftIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))

        // Title
        val tFlag = fclv.findViewById<TextView>(R.id.Title) as TextView
        tFlag.text = Title

        // Subtitle
        val sFlag = fclv.findViewById<TextView>(R.id.subTitle) as TextView
        sFlag.text = Subtitle

        // Right Text
        val rFlag = fclv.findViewById<TextView>(R.id.rightText) as TextView
        rFlag.text = RightText

        // Both are set so the row reacts to taps and can take focus from a keyboard or D-pad.
        fclv.isClickable = true
        fclv.isFocusable = true

        return fclv
    }

}
