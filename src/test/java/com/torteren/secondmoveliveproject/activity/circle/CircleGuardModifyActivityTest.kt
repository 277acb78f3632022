/*
 * Checks that the guard editor for circle 12 sends the guard switch and its three prices.
 * Afterwards the server row must hold them, the changed circle must be posted as an event, and the
 * screen must show the success toast and close.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.widget.EditText
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CircleGuardModifyActivityTest : AppTest() {
    @Test
    fun savesTheGuardAndItsPrices() {
        val a = open<CircleGuardModifyActivity>(row("circles", 12, CircleBean::class.java))
        a.click(R.id.iv_guard)
        for ((id, price) in listOf(R.id.et_price_month to "10", R.id.et_price_year to "100", R.id.et_price_forever to "500")) {
            a.findViewById<EditText>(id).setText(price)
        }
        a.click(R.id.tv_save)
        await()
        val c = server.find("circles", "id", "12")
        // The prices are read back as strings, so they must match the typed text exactly, and a
        // guardState of 1 follows from a single click on iv_guard.
        assertEquals(listOf("1", "10", "100", "500"), listOf("guardState", "vipMonth", "vipYear", "vipEternity").map { c.get(it).asString })
        assertEquals("500", (events.single() as CircleInfoChangeEvent).bean!!.vipEternity)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
    }
}
