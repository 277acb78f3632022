/*
 * Tests the two circle lists inside MainActivity: owned circles in fl_created and joined circles
 * in fl_joined. start() builds the activity and waits for both first loads. names() reads one
 * list's adapter, showing the create entry as "+". leave() deletes user 7's membership rows on the
 * server. Tests then post EventBus events and call settle(), checking which list reloads, how
 * paging keeps the create entry last, and when the empty view shows.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.MainActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.JoinedCircleAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher's two lists: user 7 owns circle 12 and 501-521, and has joined 551-553. */
class CircleListFragmentsTest : AppTest() {
    /**
     * Set by start(), which each test calls only after any server changes it wants in the first
     * load.
     */
    private lateinit var activity: MainActivity

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await()
    }

    /**
     * Both lists use the same ids inside their containers, so the lookup is scoped to one
     * container first.
     */
    private fun <T : View> view(list: Int, id: Int): T = activity.findViewById<View>(list).findViewById(id)

    private fun names(list: Int) =
        (view<RecyclerView>(list, R.id.recyclerView).adapter as JoinedCircleAdapter).list.map { if (it.isCreate) "+" else it.minGroupName }

    /** Lets a refresh or load-more animation reach its listener, its request finish, and the layout come to rest. */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * removeIf through asList() changes the server's members array itself, so the next request
     * sees the removal.
     */
    private fun leave(vararg groupIds: Int) = server.db.getAsJsonArray("members").asList()
        .removeIf { it.asJsonObject["userId"].asInt == 7 && it.asJsonObject["groupId"].asInt in groupIds }

    @Test
    fun createdCirclesPageWithTheCreateEntryKeptLast() {
        start()
        val refresh = view<SmartRefreshLayout>(R.id.fl_created, R.id.refreshLayout)
        assertEquals(listOf("读书会", "摄影"), names(R.id.fl_created).take(2))
        // 21 is one full page of 20 circles plus the create entry.
        assertEquals(21, names(R.id.fl_created).size)
        assertEquals("+", names(R.id.fl_created).last())

        // autoLoadMore() returns whether load-more is enabled and, when it is, starts a load.
        assertTrue(refresh.autoLoadMore()) // a full page of 20: load-more on
        settle()
        assertEquals(listOf("手账", "篮球", "+"), names(R.id.fl_created).takeLast(3))
        // The second page adds 2 circles. The create entry moves behind them, giving 22 circles
        // plus "+" = 23.
        assertEquals(23, names(R.id.fl_created).size)
        assertFalse(refresh.autoLoadMore()) // a page of 2: load-more off

        // Leaving circle 12 and posting the owner's quit reloads from page 1. The result is again
        // 20 circles plus "+", now starting after the removed one.
        leave(12)
        EventBus.getDefault().post(CircleQuitEvent(true))
        settle()
        assertEquals(listOf("摄影"), names(R.id.fl_created).take(1))
        assertEquals(listOf("手账", "+"), names(R.id.fl_created).takeLast(2)) // page 1 again: 20 and the create entry
        assertEquals(21, names(R.id.fl_created).size)
    }

    @Test
    fun joinedCirclesInAGridReloadOnNonOwnerQuitAndRefreshEvent() {
        start()
        assertEquals(3, (view<RecyclerView>(R.id.fl_joined, R.id.recyclerView).layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("美食", "音乐", "健身"), names(R.id.fl_joined))

        leave(551)
        // The owner's quit must not reload the joined list, so it still holds 3 after settling.
        EventBus.getDefault().post(CircleQuitEvent(true)) // the owner's quit is the created list's
        settle()
        assertEquals(3, names(R.id.fl_joined).size)
        EventBus.getDefault().post(CircleQuitEvent(false))
        settle()
        assertEquals(listOf("音乐", "健身"), names(R.id.fl_joined))

        leave(552)
        EventBus.getDefault().post(CircleRefreshListEvent("552"))
        settle()
        assertEquals(listOf("健身"), names(R.id.fl_joined))
        // One joined circle left is enough to keep the empty view hidden.
        assertEquals(View.GONE, view<View>(R.id.fl_joined, R.id.emptyView).visibility)
    }

    @Test
    fun listsWhoseViewsAreRebuiltStillReload() {
        start()
        val fm = activity.supportFragmentManager
        val lists = fm.fragments.filter { it is MyCreatedCircleFragment || it is JoinedCircleFragment }
        // Detaching and re-attaching destroys and recreates the fragments' views. The event below
        // checks that the rebuilt joined list still reloads.
        lists.forEach { fm.beginTransaction().detach(it).commitNow() }
        lists.forEach { fm.beginTransaction().attach(it).commitNow() }
        await()
        leave(551)
        EventBus.getDefault().post(CircleRefreshListEvent("551"))
        settle()
        assertEquals(listOf("音乐", "健身"), names(R.id.fl_joined))
    }

    @Test
    fun noJoinedCircleShowsTheEmptyViewWhichOpensSearch() {
        // Leaving every joined circle before start() makes the first load empty.
        leave(551, 552, 553)
        start()
        val empty = view<View>(R.id.fl_joined, R.id.emptyView)
        assertEquals(View.VISIBLE, empty.visibility)
        empty.performClick()
        assertEquals(CircleSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
