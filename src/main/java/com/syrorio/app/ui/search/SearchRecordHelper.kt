package com.syrorio.app.ui.search

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

object SearchRecordHelper {

    // A new key: the former "native_keyword" held an unordered string set, which getString
    // cannot read.
    private const val SP_NATIVE_KEYWORD = "native_keyword_list"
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
        // Stored as a JSON array, which keeps the order; the remove above keeps a keyword once.
        SPUtils.getInstance().put(SP_NATIVE_KEYWORD, GsonUtils.toJson(list))
    }


    fun fetchNativeKeyword(): MutableList<String> {
        val json = SPUtils.getInstance().getString(SP_NATIVE_KEYWORD)
        if (json.isEmpty()) return mutableListOf()
        return GsonUtils.fromJson(json, GsonUtils.getListType(String::class.java))
    }

    fun clear() = SPUtils.getInstance().remove(SP_NATIVE_KEYWORD)

}
