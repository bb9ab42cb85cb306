/*
 * Stand-in for mojito's Mojito (net.mikaelzero.mojito): an image viewer. initialize() takes the
 * loader and the factory of the image views; start() shows the given urls full screen in a dialog,
 * one page each, the thumbnail of the matching view standing in while an image loads; a tap
 * closes it. Members the app calls only.
 */
package net.mikaelzero.mojito

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.mikaelzero.mojito.loader.ImageLoader
import net.mikaelzero.mojito.loader.ImageViewLoadFactory

object Mojito {

    private lateinit var imageLoader: ImageLoader
    private lateinit var imageViewLoadFactory: ImageViewLoadFactory

    @JvmStatic
    fun initialize(imageLoader: ImageLoader, imageViewLoadFactory: ImageViewLoadFactory) {
        this.imageLoader = imageLoader
        this.imageViewLoadFactory = imageViewLoadFactory
    }

    fun start(context: Context, builder: MojitoBuilder.() -> Unit) {
        val config = MojitoBuilder().apply(builder)
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = config.urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = imageViewLoadFactory.createImageView(parent.context)
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                view.setOnClickListener { dialog.dismiss() }
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val thumbnail = (config.views.getOrNull(position) as? ImageView)?.drawable
                imageLoader.loadImage(holder.itemView as ImageView, config.urls[position], thumbnail)
            }
        }
        dialog.setContentView(pager)
        dialog.show()
    }
}
