/*
 * Tests the sign-in post list: paging with refresh and load-more, likes, deleting through the more
 * sheet, and the header fragment chosen by role. open builds the screen with a CircleBean of the
 * given id and role and waits for the first page. click taps a view inside a row and waits, and
 * settle lets the refresh layout finish around its request.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleSignInAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.fragment.circle.CircleSignInFragment
import com.torteren.secondmoveliveproject.fragment.circle.CircleSignInManageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class CircleSignInListActivityTest : AppTest() {
    private lateinit var activity: CircleSignInListActivity
    private val rv get() = activity.findViewById<RecyclerView>(R.id.rv_circle_sign_in)
    /**
     * Read anew on each use, because the adapter's list changes with every page.
     */
    private val rows get() = (rv.adapter as CircleSignInAdapter).list
    private val refresh get() = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    private fun open(circleId: Int, role: Int) {
        val circle = CircleBean().apply { id = circleId; this.role = role }
        activity = Robolectric.buildActivity(CircleSignInListActivity::class.java,
            Intent(app, CircleSignInListActivity::class.java).putExtra("data", circle)).setup().get()
        await()
    }

    private fun settle() {
        // The refresh layout animates before and after its request, so the clock moves on both
        // sides of await, and the state must end back at None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(RefreshState.None, refresh.state)
    }

    private fun click(position: Int, id: Int) {
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        await()
    }

    /**
     * The header holds exactly one fragment, whose root view is a TextView.
     */
    private val infoText get() = (activity.supportFragmentManager.fragments.single().view as TextView).text.toString()

    @Test
    fun pagesSignInPostsAndShowsTheOwnersManagePage() {
        open(12, 2)
        // Pages hold ten posts: the first gives 101 to 110, load-more adds 111, and the next
        // autoLoadMore is refused; a refresh then brings back only the first ten.
        assertEquals((101..110).toList(), rows.map { it.id })
        assertTrue(refresh.autoLoadMore())
        settle()
        assertEquals((101..111).toList(), rows.map { it.id })
        assertFalse(refresh.autoLoadMore())
        assertTrue(refresh.autoRefresh())
        settle()
        assertEquals(10, rows.size)
        // Role 2 gets the manage fragment, which shows the member and sign-in totals.
        assertTrue(activity.supportFragmentManager.fragments.single() is CircleSignInManageFragment)
        assertEquals("成员 2 人，共 11 次签到", infoText)
    }

    @Test
    fun aMemberGetsTheSignInPage() {
        signIn(8)
        open(12, 1)
        assertEquals(CircleSignInFragment::class.java, activity.supportFragmentManager.fragments.single().javaClass)
        assertEquals("我已签到 5 次，圈子共 11 次签到", infoText)
    }

    @Test
    fun likeAndUnlikeMoveTheCountByOne() {
        open(12, 2)
        click(0, R.id.tv_laud)
        // User 7 is added after user 8, who had already liked post 101, so the label reads a count
        // of 2.
        assertEquals(listOf("8", "7"), server.find("posts", "id", "101").getAsJsonArray("lauds").map { it.asString })
        assertEquals(1, rows[0].action)
        assertEquals("已赞 2", (rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_laud)).text)
        click(0, R.id.tv_laud)
        assertEquals(0, rows[0].action)
        assertEquals(1, rows[0].laudCount)
        // Adding user 7 on the server behind the screen's back makes the next like a duplicate,
        // which the server refuses with its message, so the count stays at 1.
        server.find("posts", "id", "101").getAsJsonArray("lauds").add("7")
        click(0, R.id.tv_laud)
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast())
        assertEquals(1, rows[0].laudCount)
    }

    @Test
    fun moreSheetDeletesThePost() {
        open(12, 2)
        click(0, R.id.tv_more)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val item = sheet.findViewById<LinearLayout>(R.id.ll_items).getChildAt(0) as TextView
        assertEquals("删除", item.text)
        item.performClick()
        await()
        // find returns null once the post row is gone.
        assertNull(server.find("posts", "id", "101"))
    }

    @Test
    fun unknownCircleShowsTheMessage() {
        open(99, 2)
        assertEquals("圈子不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(rows.isEmpty())
        assertFalse(refresh.autoLoadMore())
    }
}
