/*
 * Each getter launches a coroutine that fetches banners from a lazily created repository and sets
 * the result on one shared event.
 */
package com.calritor.school.data.banner

import com.valrelia.core.base.advanced.BaseViewModel
import com.valrelia.core.compoent.SingleLiveEvent

class BannerViewModel : BaseViewModel() {
    private val mBannerRepository by lazy {
        BannerRepository()
    }
    /**
     * Course and user results go to this same event, so observers cannot tell which request
     * produced a list.
     */
    private val _bannerLiveData = SingleLiveEvent<List<BannerResponse>>()
    val bannerLiveData: SingleLiveEvent<List<BannerResponse>> = _bannerLiveData

    fun getCourseBannerData() {
        launch {
            _bannerLiveData.value = mBannerRepository.fetchCourseBannerData()
        }
    }
    fun getUserBannerData() {
        launch {
            _bannerLiveData.value = mBannerRepository.fetchUserBannerData()
        }
    }
}
