package com.calritor.school.data.banner

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Banner page holder; the item view is the ImageView itself.
 */
class SchoolImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
