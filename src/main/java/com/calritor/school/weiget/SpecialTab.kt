/*
 * Implements a bottom-tab item for pagerbottomtabstrip, inflated from tab_special, with an icon
 * and a title. Callers supply both drawables and the title through initialize or the setters.
 * setChecked then swaps the icon drawable and the title colour, and it moves the icon: a checked
 * icon has no top margin, while an unchecked one sits 16dp lower, so the selected icon appears
 * raised. mChecked records the last state so the drawable setters only redraw the icon when they
 * change the drawable that is currently showing. The message badge methods do nothing.
 */
package com.calritor.school.weiget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.calritor.school.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class SpecialTab : BaseTabItem {

    private lateinit var mIcon: ImageView
    private lateinit var mTitle: TextView
    /**
     * Both drawables stay null until initialize or a setter runs; setChecked would then set a null
     * drawable and leave the icon empty.
     */
    private var mDefaultDrawable: Drawable? = null
    private var mCheckedDrawable: Drawable? = null
    private var mChecked: Boolean = false

    /**
     * Each constructor inflates tab_special into this view and looks up its children, so that
     * layout must contain the ids icon and title.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.tab_special, this, true)
        mIcon = findViewById(R.id.icon)
        mTitle = findViewById(R.id.title)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.tab_special, this, true)
        mIcon = findViewById(R.id.icon)
        mTitle = findViewById(R.id.title)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.tab_special, this, true)
        mIcon = findViewById(R.id.icon)
        mTitle = findViewById(R.id.title)
    }

    /**
     * Only stores the drawables and sets the title; the icon shows nothing until setChecked or a
     * drawable setter applies one.
     */
    fun initialize(@DrawableRes drawableRes: Int, @DrawableRes checkedDrawableRes: Int, title: String) {
        mDefaultDrawable = ContextCompat.getDrawable(context, drawableRes)
        mCheckedDrawable = ContextCompat.getDrawable(context, checkedDrawableRes)
        mTitle.text = title
    }

    override fun setChecked(checked: Boolean) {
        if (checked) {
            // The cast requires the icon's parent in tab_special to be a FrameLayout; the margin
            // is changed on the icon's existing params object.
            val params = mIcon.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            mIcon.setImageDrawable(mCheckedDrawable)
            mTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_800))
        } else {
            // Converts 16dp to pixels using the system display metrics and truncates the result;
            // for example, at a density of 3.0 this gives 48.
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            val params = mIcon.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, margin, 0, 0)
            mIcon.setImageDrawable(mDefaultDrawable)
            mTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_500))
        }

        // Recorded so that setDefaultDrawable and setSelectedDrawable know which drawable is
        // currently visible.
        mChecked = checked
    }

    override fun setTitle(title: String) {
        mTitle.text = title
    }

    override fun setDefaultDrawable(drawable: Drawable) {
        mDefaultDrawable = drawable
        if (!mChecked) {
            mIcon.setImageDrawable(drawable)
        }
    }

    override fun setSelectedDrawable(drawable: Drawable) {
        mCheckedDrawable = drawable
        if (mChecked) {
            mIcon.setImageDrawable(drawable)
        }
    }

    /**
     * Reads the title back from the TextView, so it reflects whichever of initialize or setTitle
     * ran last.
     */
    override fun getTitle(): String {
        return mTitle.text.toString()
    }

    override fun setHasMessage(hasMessage: Boolean) {
    }

    override fun setMessageNumber(number: Int) {
    }
}
