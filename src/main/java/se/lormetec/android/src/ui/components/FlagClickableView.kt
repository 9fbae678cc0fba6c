/*
 * Builds a list row that shows a flag, an icon, a title, a subtitle and right-hand text, filled
 * from FlagClickableView XML attributes. Every constructor calls init, which inflates
 * flagclickableview into this view and then applies each attribute in turn. flipBold and
 * changeRightColor change the row later. They look up children by id, so they rely on init having
 * inflated the layout first.
 */
package se.lormetec.android.src.ui.components

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.getResourceIdOrThrow
import se.lormetec.android.R
import se.lormetec.android.src.module.locations.LocaleUtil

class FlagClickableView : RelativeLayout {
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    /**
     * Applies the same styling as the bold attribute in init: the title becomes bold and the
     * subtitle goes back to the default typeface.
     */
    public fun flipBold(){
        val title = findViewById<TextView>(R.id.Title)
        val subTitle = findViewById<TextView>(R.id.subTitle)
        title.typeface = Typeface.DEFAULT_BOLD
        subTitle.typeface = Typeface.DEFAULT
    }
    /**
     * color is a colour resource id, not an ARGB value, and is resolved through ContextCompat
     * against this view's context.
     */
    public fun changeRightColor(color: Int){
        val rightText = findViewById<TextView>(R.id.rightText)
        rightText.setTextColor(ContextCompat.getColor(context,color))
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Inflating with this as the root attaches the children here, so the findViewById calls
        // below search this row.
        View.inflate(context, R.layout.flagclickableview, this)

        val flagIcon = findViewById<ImageView>(R.id.countryFlag)
        val titleIcon = findViewById<ImageView>(R.id.icon)
        val mainTitle = findViewById<TextView>(R.id.Title)
        val description = findViewById<TextView>(R.id.subTitle)
        val rightText = findViewById<TextView>(R.id.rightText)

        // The one-argument constructor passes null attrs, so every lookup then returns the
        // defaults given in the calls below.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.FlagClickableView, defStyle, 0
        )
        try {
            if(a.getBoolean(R.styleable.FlagClickableView_bold,false)){
                val title = findViewById<TextView>(R.id.Title)
                val subTitle = findViewById<TextView>(R.id.subTitle)
                title.typeface = Typeface.DEFAULT_BOLD
                subTitle.typeface = Typeface.DEFAULT
            }
            // Only the subtitle is resized, and the TextView.textSize setter reads the value as
            // sp, so the default is 16sp.
            val textSize = a.getFloat(R.styleable.FlagClickableView_textSize,16f)
            description.textSize = textSize
            if(a.getDrawable(R.styleable.FlagClickableView_icon) is Drawable){
                titleIcon.setImageDrawable(a.getDrawable(R.styleable.FlagClickableView_icon))
            }

            // A null or empty countryCode leaves the layout's own flag image unchanged.
            if (a.getString(R.styleable.FlagClickableView_countryCode) is String) {
                val countryCode = a.getString(R.styleable.FlagClickableView_countryCode)
                if (countryCode.toString().length > 0) {
                    val flagDrawable =
                        LocaleUtil.getFlagDrawable(this.getContext(), countryCode!!)
                    flagIcon.setImageDrawable(flagDrawable)
                }
            }

            // If showFlag is false, the flag attribute must be set, because getResourceIdOrThrow
            // throws when it is missing. This step runs after the country-code step, so this
            // drawable replaces that flag.
            if(!a.getBoolean(R.styleable.FlagClickableView_showFlag,true)){
                val flagID = a.getResourceIdOrThrow(R.styleable.FlagClickableView_flag)
                flagIcon.setImageDrawable(ContextCompat.getDrawable(context,flagID))
            }


            // The titles are only overwritten when the string is non-empty, so the layout's own
            // text stays otherwise.
            if (a.getString(R.styleable.FlagClickableView_mainTitle) is String) {
                val main = a.getString(R.styleable.FlagClickableView_mainTitle)
                if (main.toString().length > 0) {
                    mainTitle.text = main
                }
            }
            if (a.getString(R.styleable.FlagClickableView_description) is String) {
                val desc = a.getString(R.styleable.FlagClickableView_description)
                if (desc.toString().length > 0) {
                    description.text = desc
                }
            }
            // Unlike the titles, a missing or empty rightText clears the layout's text.
            val right = a.getString(R.styleable.FlagClickableView_rightText)
            if (right != null && right.length > 0) {
                rightText.text = right
            } else {
                rightText.text = ""
            }
            rightText.setTextColor(
                a.getColor(
                    R.styleable.FlagClickableView_rightTextColor,
                    ContextCompat.getColor(context, R.color.rightText)
                )
            )
        } finally {
            // Recycling in finally returns the TypedArray even when getResourceIdOrThrow throws.
            a.recycle()
        }
    }
}
