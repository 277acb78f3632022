/*
 * Drives the join-model screen in two cases. Circle 12 is switched to paid with a price and saved,
 * and a circle that is already paid refuses a switch back to free.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.view.View
import android.widget.EditText
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CircleJoinModelActivityTest : AppTest() {
    @Test
    fun paidSaveSendsThePriceAndCloses() {
        val a = open<CircleJoinModelActivity>(row("circles", 12, CircleBean::class.java))
        // Circle 12 starts free, so the price row stays hidden until tv_pay is clicked.
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_pay).visibility)
        a.click(R.id.tv_pay)
        a.findViewById<EditText>(R.id.et_price).setText(" 30 ")
        a.click(R.id.tv_save)
        await()
        val c = server.find("circles", "id", "12")
        // isMoney 2 marks the circle as paid, cycleNum goes out as 1, and the price typed with
        // spaces reaches the server trimmed.
        assertEquals(listOf(2, 1), listOf(c.get("isMoney").asInt, c.get("cycleNum").asInt))
        assertEquals("30", c.get("moneyNum").asString)
        assertEquals(2, (events.single() as CircleInfoChangeEvent).bean!!.isMoney)
        assertTrue(a.isFinishing)
    }

    @Test
    fun paidCircleRefusesFree() {
        // The circle is built in memory, and the refusal shows without a request, so no await is
        // needed.
        val a = open<CircleJoinModelActivity>(CircleBean().apply { id = 12; isMoney = 2; moneyNum = "30" })
        a.click(R.id.tv_free)
        assertEquals("当前为付费圈不可修改圈子类型", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_pay).visibility)
    }
}
