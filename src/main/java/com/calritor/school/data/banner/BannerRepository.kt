/*
 * Fetches banner lists from the course service inside withIO; the course and user requests differ
 * only in the type code they send.
 */
package com.calritor.school.data.banner

import com.valrelia.core.base.advanced.BaseRepository
import com.calritor.data.NetworkClient
import com.calritor.school.data.CourseServices

class BannerRepository : BaseRepository() {

    suspend fun fetchCourseBannerData(): List<BannerResponse> = withIO {
        fetchBannerData(BANNER_TYPE_COURSE)
    }

    suspend fun fetchUserBannerData(): List<BannerResponse> = withIO {
        fetchBannerData(BANNER_TYPE_USER)
    }

    /**
     * Creates the service through create2 on every call, then turns the response into the returned
     * list with convert().
     */
    private suspend fun fetchBannerData(type: Int): List<BannerResponse> {
        val response = NetworkClient.getInstance()
            .create2(CourseServices::class.java)
            .fetchCourseBanner(type)
        return response.convert()
    }

    companion object {
        private const val BANNER_TYPE_COURSE = 1
        private const val BANNER_TYPE_USER = 2
    }
}
