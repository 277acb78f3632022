/*
 * Tests the circle management screen and defines the open and click helpers that the other circle
 * tests share. The tests cover which rows each role sees and switches that save at once. A switch
 * the server refuses must be put back, a CircleInfoChangeEvent must update the screen, and the
 * rows must open the sub-screens with the same circle.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Reified so callers only name the screen type; setup runs the activity through create, start and
 * resume, so any request sent while opening is already under way.
 */
inline fun <reified A : Activity> AppTest.open(circle: CircleBean): A =
    Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).putExtra("data", circle)).setup().get()

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

class CircleManageActivityTest : AppTest() {
    // createdFromResId names the drawable resource the switch image came from, which is how its on
    // and off states are told apart.
    private fun icon(a: Activity, id: Int) = shadowOf(a.findViewById<ImageView>(id).drawable).createdFromResId

    private fun shown(a: Activity, vararg ids: Int) = ids.map { a.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun switchSavesAtOnceAndRowsOpenTheScreens() {
        val a = open<CircleManageActivity>(row("circles", 12, CircleBean::class.java).apply { role = 2 })
        assertEquals(listOf(true, true, true, true), shown(a, R.id.ll_notice, R.id.ll_join_model, R.id.ll_online, R.id.ll_sign_in))
        a.click(R.id.iv_share_dynamic)
        await()
        assertEquals(2, server.find("circles", "id", "12").get("isShare").asInt)
        assertEquals(R.drawable.mine_switch_close, icon(a, R.id.iv_share_dynamic))
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // An event posted by hand checks that the join-model label follows isMoney without a
        // reload.
        EventBus.getDefault().post(CircleInfoChangeEvent(CircleBean().apply { id = 12; isMoney = 2 }))
        assertEquals("付费加入", a.findViewById<TextView>(R.id.tv_join_model).text)
        for ((row, screen) in listOf(R.id.ll_notice to CircleNoticeActivity::class, R.id.ll_join_model to CircleJoinModelActivity::class,
                R.id.ll_permission to CircleReleasePermissionsActivity::class, R.id.ll_guard to CircleGuardModifyActivity::class)) {
            a.click(row)
            val next = shadowOf(a).nextStartedActivity
            assertEquals(screen.java.name, next.component!!.className)
            assertEquals(12, (next.getSerializableExtra("data") as CircleBean).id)
        }
    }

    @Test
    fun failedSwitchIsPutBack() {
        // Circle 99 is not on the server, so the save fails and the switch must go back to the
        // open image that matches isSignLook 1.
        val a = open<CircleManageActivity>(CircleBean().apply { id = 99; role = 2; isSignLook = 1 })
        a.click(R.id.iv_sign_in)
        await()
        assertEquals("圈子不存在", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.mine_switch_open, icon(a, R.id.iv_sign_in))
    }

    @Test
    fun limitedRoleHidesNoticeAndShare() {
        val a = open<CircleManageActivity>(row("circles", 12, CircleBean::class.java).apply { role = 3 })
        assertEquals(listOf(false, false, false, false, true), shown(a, R.id.ll_notice, R.id.ll_share_dynamic, R.id.ll_join_model, R.id.ll_online, R.id.ll_guard))
    }
}
