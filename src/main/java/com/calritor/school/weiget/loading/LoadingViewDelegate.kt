/*
 * Builds the loading state's view for LoadingStateView: layout_loading_view is inflated
 * unattached, and LoadingStateView then adds it to its container.
 */
package com.calritor.school.weiget.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.lottie.LottieDrawable
import com.calritor.school.R
import com.calritor.school.databinding.LayoutLoadingViewBinding

/**
 * The loading state: the school's loading animation, looping, over the loading text.
 */
class LoadingViewDelegate : LoadingStateView.ViewDelegate<LoadingViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutLoadingViewBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder) {
        holder.binding.tvText.setText(R.string.loading)
        holder.binding.loading.apply {
            setAnimation(R.raw.school_loading)
            repeatCount = LottieDrawable.INFINITE
            // Binding happens once per LoadingStateView, the first time loading is shown, so the
            // animation starts then and later shows only make the view visible again.
            playAnimation()
        }
    }

    class ViewHolder(val binding: LayoutLoadingViewBinding) : LoadingStateView.ViewHolder(binding.root)
}
