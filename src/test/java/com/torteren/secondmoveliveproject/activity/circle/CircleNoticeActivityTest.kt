/*
 * Tests the circle notice editor through local helpers. open starts the screen, and save fills
 * title and content, clicks save and waits for the request. A known circle gets the notice stored,
 * a change event and a closed screen, while circle 99, which the server lacks, shows the server's
 * message and stays open.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class CircleNoticeActivityTest : AppTest() {
    private fun open(circle: CircleBean): CircleNoticeActivity {
        val intent = Intent(app, CircleNoticeActivity::class.java).putExtra("data", circle)
        return Robolectric.buildActivity(CircleNoticeActivity::class.java, intent).setup().get()
    }

    private fun save(activity: CircleNoticeActivity, title: String, content: String) {
        activity.findViewById<EditText>(R.id.et_title).setText(title)
        activity.findViewById<EditText>(R.id.et_content).setText(content)
        activity.findViewById<android.view.View>(R.id.tv_save).performClick()
        await()
    }

    @Test
    fun savesTheNoticeOnTheCircle() {
        val activity = open(row("circles", 12, CircleBean::class.java))
        // The row for circle 12 has no notice title, so the field starts empty.
        assertEquals("", activity.findViewById<EditText>(R.id.et_title).text.toString())
        save(activity, " 周会 ", "周六见")
        // The title is trimmed before sending, so the spaces around it never reach the server.
        assertEquals("周会", server.find("circles", "id", "12").get("noticeTitle").asString)
        assertEquals("周六见", (events.single() as CircleInfoChangeEvent).bean!!.noticeContent)
        assertEquals("公告更新成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownCircleShowsTheMessageAndStays() {
        val activity = open(CircleBean().apply { id = 99 })
        save(activity, "t", "c")
        assertEquals("圈子不存在", ShadowToast.getTextOfLatestToast())
        // A failed save posts no event and leaves the activity running.
        assertTrue(events.isEmpty())
        assertFalse(activity.isFinishing)
    }
}
