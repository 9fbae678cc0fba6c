/*
 * Builds one row of a selectable list by inflating select_list into this view. Code can create a
 * row with a title and say whether it is the last row. The last row gets bottom-rounded ripple and
 * background drawables. The XML constructors pass null for both, so they keep the layout's own
 * title and styling.
 */
package se.lormetec.android.src.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import se.lormetec.android.R

class SelectList : RelativeLayout {
    constructor(context: Context, title: String, lastOne: Boolean) : super(context) {
        init(null, 0, title, lastOne)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0,null,null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle,null,null)
    }

    private fun init(
        attrs: AttributeSet?,
        defStyle: Int,
        title: String?,
        lastOne: Boolean?
    ) {
        View.inflate(context, R.layout.select_list, this)

        // No value is read from these attributes. The array is only obtained and then recycled.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.FlagClickableView, defStyle, 0
        )
        try {
            // A null title keeps whatever text the layout defines.
            if (title is String) {
                val mainTitle = findViewById<TextView>(R.id.Title)
                mainTitle.text = title
            }
            // The last entry gets the bottom-rounded ripple and background
            if (lastOne == true) {
                val layout = findViewById<RelativeLayout>(R.id.selectLayout)
                val bottomRipple =
                    ContextCompat.getDrawable(context, R.drawable.rippleeffectstateonly_bottom)
                // View.setForeground takes effect on a RelativeLayout only on API level 23 or
                // higher.
                layout.setForeground(bottomRipple)
                val bottomBackground =
                    ContextCompat.getDrawable(context, R.drawable.not_pressed_state_color_bottom)
                layout.background = bottomBackground
            }
        } finally {
            a.recycle()
        }
    }
}
