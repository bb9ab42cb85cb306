/*
 * Persists which system the user picked and switches the global video player backend to match.
 * Sync class uses the system player and school uses the Ijk player.
 */
package com.calritor.school

import com.valrelia.core.compoent.LocalStorageManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager

object SystemManager {
    private const val SYSTEM_MODE = "system_mode"

    const val SYSTEM_NOT_SELECTED = 0

    /**
     * 系统选择为直播课堂
     */
    const val SYSTEM_SYNC_CLASS = 1

    /**
     * 系统选择为学校
     */
    const val SYSTEM_SCHOOL = 2

    fun toSyncClass() {
        // Only the mode is persisted. The PlayerFactory setting lives in memory, so after a
        // restart this must be called again to restore the matching player.
        LocalStorageManager.put(SYSTEM_MODE to SYSTEM_SYNC_CLASS)
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
    }

    fun toSchool() {
        LocalStorageManager.put(SYSTEM_MODE to SYSTEM_SCHOOL)
        // Same order as toSyncClass: persist the mode, then switch the player backend.
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
    }

    fun getMode(): Int {
        return LocalStorageManager.getInt(SYSTEM_MODE)
    }
}
