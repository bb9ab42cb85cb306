package com.syrorio.app.ui.search

import com.blankj.utilcode.util.SPUtils

object SearchRecordHelper {

    private const val SP_NATIVE_KEYWORD = "native_keyword"
    private const val MSX_NUM = 10

    /**
     * Keeps at most MSX_NUM keywords, newest first. Blank keywords are ignored.
     */
    fun saveNativeKeyword(keyword: String) {
        if (keyword.isBlank()) return
        val list = fetchNativeKeyword()
        list.remove(keyword)
        // Drops the last entry so that adding the new one stays within the limit.
        if (list.size >= MSX_NUM) {
            list.removeAt(list.size - 1)
        }
        list.add(0, keyword)
        // Stored as a string set, so a repeated keyword is kept only once.
        val set = list.toSet()
        SPUtils.getInstance().put(SP_NATIVE_KEYWORD, set)
    }


    fun fetchNativeKeyword(): MutableList<String> {
        val set = SPUtils.getInstance().getStringSet(SP_NATIVE_KEYWORD)
        return set.toMutableList()
    }

    fun clear() = SPUtils.getInstance().remove(SP_NATIVE_KEYWORD)

}
