/*
 * Shows an icon, a title and a count, inflated from item_study_info. The values come from
 * StudyInfoView styleable attributes when the view is declared in XML, or can be set later through
 * the setters. The getters expose the child views so callers can style them directly.
 */
package com.calritor.school.weiget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R

class StudyInfoView : FrameLayout {

    private lateinit var mTitle: AppCompatTextView
    private lateinit var mCount: AppCompatTextView
    private lateinit var mIcon: AppCompatImageView

    /**
     * Both shorter constructors chain to the three-argument one, so init always runs; a view
     * created in code passes null attributes, and init then skips attribute reading.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        init(context, attributeSet)
    }

    fun init(context: Context, attributeSet: AttributeSet?) {
        inflate(context, R.layout.item_study_info, this)
        drawableBuilder(this, ColorUtils.string2Int("#EAF5FF"), 8f)
        // The child lookups rely on item_study_info having already been inflated into this view on
        // the line above.
        mTitle = findViewById(R.id.tv_title)
        mCount = findViewById(R.id.tv_count)
        mIcon = findViewById(R.id.iv_icon)

        // Attributes are only read when they exist, so a view created in code keeps the layout's
        // defaults.
        attributeSet?.let {
            val typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.StudyInfoView)
            // When the icon attribute is absent, getResourceId returns 0, which leaves no image.
            mIcon.setImageResource(typedArray.getResourceId(R.styleable.StudyInfoView_icon, 0))
            // getString returns null for a missing attribute, which leaves the TextView empty.
            mTitle.text = typedArray.getString(R.styleable.StudyInfoView_title)
            // When titleColor is not given, the title colour falls back to a colour parsed from a
            // hex string.
            mTitle.setTextColor(
                typedArray.getColor(
                    R.styleable.StudyInfoView_titleColor,
                    ColorUtils.string2Int("#0C3958")
                )
            )
            mCount.text = typedArray.getString(R.styleable.StudyInfoView_count)
            // Recycled only after the last read, because the typed array must not be used after
            // recycle.
            typedArray.recycle()
        }
    }

    fun setTitle(charSequence: CharSequence) {
        mTitle.text = charSequence
    }

    fun setCount(charSequence: CharSequence) {
        mCount.text = charSequence
    }

    fun setIcon(icon: Drawable) {
        mIcon.setImageDrawable(icon)
    }

    /**
     * Returns the child view itself rather than its text, so callers can change its style as well
     * as its content.
     */
    fun getTitle(): AppCompatTextView {
        return mTitle
    }

    fun getCount(): AppCompatTextView {
        return mCount
    }

    fun getIcon(): AppCompatImageView {
        return mIcon
    }
}
