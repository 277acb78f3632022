/*
 * Holds a two-level list: categories, each with its named jobs in zhiyeList.
 */
package com.torteren.secondmoveliveproject.bean

/** The work categories and their jobs, as the server sends them. */
class EditDataWorkBean(var data: MutableList<DataBean>? = null) {
    /**
     * Either list may be null.
     */
    class DataBean(var name: String? = null, var zhiyeList: MutableList<ZhiyeListBean>? = null) {
        class ZhiyeListBean(var name: String? = null)
    }
}
