/*
 * Checks that the member list loads circle 12's members on open, in server order and with their
 * roles, and shows the server's message for an unknown circle.
 */
package com.torteren.secondmoveliveproject.activity.circle

import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleOrderAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CircleOrderActivityTest : AppTest() {
    @Test
    fun showsTheCircleMembers() {
        val a = open<CircleOrderActivity>(CircleBean().apply { id = 12 })
        // The list request goes out while the screen opens, so one await fills the adapter.
        await()
        val list = (a.findViewById<RecyclerView>(R.id.rv).adapter as CircleOrderAdapter).list
        assertEquals(listOf("小满" to 2, "阿东" to 1), list.map { it.nick to it.role })
    }

    @Test
    fun unknownCircleShowsTheMessage() {
        open<CircleOrderActivity>(CircleBean().apply { id = 99 })
        await()
        assertEquals("圈子不存在", ShadowToast.getTextOfLatestToast())
    }
}
