/*
 * Tests PersonalDetailsActivity viewing another user, against the test server's data. open(id)
 * starts the screen with a userid and "other", then waits. profile returns its one
 * PersonalDataFragment, and rows() reads the article adapter after a short idle. tapLike() taps a
 * row's like view and waits. Tests cover the profile card, copying the account, the circle card's
 * join round trip, sparse and unknown users, a gift answer that arrives after the screen is gone,
 * a pager's first page, liking, and article paging.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerTabStrip
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torteren.secondmoveliveproject.fragment.ArticleFragment
import com.torteren.secondmoveliveproject.fragment.ArticlePagerAdapter
import stubserver.StubServer
import java.util.concurrent.CountDownLatch
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity
import com.torteren.secondmoveliveproject.adapter.ArticleAdapter
import com.torteren.secondmoveliveproject.adapter.InfoListAdapter
import com.torteren.secondmoveliveproject.adapter.PhotoListAdapter
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class PersonalDetailsActivityTest : AppTest() {
    private fun open(id: Int): PersonalDetailsActivity {
        val intent = Intent(app, PersonalDetailsActivity::class.java).putExtra("userid", "$id").putExtra("isSelfOrOther", "other")
        return Robolectric.buildActivity(PersonalDetailsActivity::class.java, intent).setup().get().also { await() }
    }

    /**
     * single() throws unless exactly one PersonalDataFragment is attached.
     */
    private val PersonalDetailsActivity.profile
        get() = supportFragmentManager.fragments.filterIsInstance<PersonalDataFragment>().single()

    private fun PersonalDetailsActivity.rows(): List<DynamicBean> {
        // The short idle lets queued adapter updates land before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (findViewById<RecyclerView>(R.id.recycler_view).adapter as ArticleAdapter).list
    }

    private fun PersonalDetailsActivity.tapLike(row: Int) {
        // Called only for its idle, so the row's view holder exists before the lookup.
        rows()
        findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<View>(R.id.tv_like).performClick()
        await()
    }

    private fun article(id: Int) = server.find("articles", "id", "$id")

    @Test
    fun showsAnotherUsersProfile() {
        val activity = open(8)
        // The pager is the first child of the content view, and its tab strip is found among the
        // pager's children.
        val pager = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val tabs = pager.children.filterIsInstance<PagerTabStrip>().single()
        assertEquals(listOf("", "资料", "文章"), tabs.children.map { (it as TextView).text.toString() }.toList())
        val f = activity.profile
        assertTrue(f.isOnline)
        assertEquals("杭州", f.address)
        // The info rows come in this fixed order: ID, gender and age, then labelled fields, and
        // last the attribute text.
        assertEquals(listOf("ID:100008", "男·26岁", "学历  本科", "现居  杭州", "年收入  10-20万", "星座  天秤座", "身高  178", "职业  设计师", "属性：温柔"),
            (f.recy_info.adapter as InfoListAdapter).list)
        assertEquals("账号：100008", f.tvAccount.text.toString())
        assertEquals(3, f.giftListBeans.single().giftnum)
        assertEquals(View.GONE, f.stateLayout.visibility)
        assertEquals("实名", f.authList.single().authName)
        assertEquals(2, f.rvPhoto.adapter!!.itemCount)
        assertTrue((f.rvPhoto.adapter as PhotoListAdapter).isVip)
        assertEquals("夜跑群", f.tvCircleNick.text.toString())
        // The expected count is computed from the server's posts in group 30, so it follows the
        // fixture.
        assertEquals("${server.db.getAsJsonArray("posts").count { it.asJsonObject.get("groupId").asInt == 30 }}条帖子", f.tvCircleDynamic.text.toString())

        f.tvCopyAccount.performClick()
        assertEquals("100008", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text.toString())
        assertEquals("账号已复制", ShadowToast.getTextOfLatestToast())

        // A non-member's tap opens the join screen on that group; a join that ends in membership reloads the card.
        f.clCircle.performClick()
        // A non-member tap starts the join screen for result with request code 10.
        val join = shadowOf(activity).nextStartedActivityForResult
        assertEquals(10, join.requestCode)
        val joinScreen = Robolectric.buildActivity(GroupJoinActivity::class.java, join.intent).setup().get().also { await() }
        assertEquals("夜跑群", joinScreen.findViewById<TextView>(R.id.tv_title).text.toString())
        // Adding user 7 to group 30 before delivering RESULT_OK means the reload finds membership,
        // so the next tap opens the circle detail with circle_id "6630".
        server.db.getAsJsonArray("groupMembers").add(JsonObject().apply {
            addProperty("groupId", 30); addProperty("userId", 7); addProperty("role", 1); addProperty("onlinestatus", 1)
        })
        shadowOf(activity).receiveResult(join.intent, Activity.RESULT_OK, null)
        await()
        activity.profile.clCircle.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(CircleDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("6630", detail.getStringExtra("circle_id"))
    }

    @Test
    fun aSparseProfileShowsTheEmptyWall() {
        signIn(8)
        // When user 8 views the same profile, isVip is false, while user 7 viewing it saw true.
        // The flag therefore follows the viewer.
        assertFalse((open(8).profile.rvPhoto.adapter as PhotoListAdapter).isVip)

        val f = open(7).profile
        // A user with no details gets only the ID row and "女·0岁".
        assertEquals(listOf("ID:100007", "女·0岁"), (f.recy_info.adapter as InfoListAdapter).list)
        assertEquals(View.VISIBLE, f.stateLayout.visibility)
        assertEquals(View.GONE, f.clCircle.visibility)

        val unknown = open(99)
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast())
        // An unknown id toasts and adds no fragment at all.
        assertTrue(unknown.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun copyingWithNoGiftAnswerCopiesNothing_leavingBeforeTheAnswerIsHarmless() {
        // With the gift request failing, copying puts nothing on the clipboard, so the copy
        // depends on the gift answer.
        server.route("user/gift") { StubServer.fail(1, "忙") }
        open(8).profile.tvCopyAccount.performClick()
        assertFalse((app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).hasPrimaryClip())

        val gate = CountDownLatch(1)
        // The latch holds the gift answer until the screen is destroyed.
        server.route("user/gift") { gate.await(); StubServer.ok(JsonObject().apply { add("giftList", JsonArray()) }) }
        val intent = Intent(app, PersonalDetailsActivity::class.java).putExtra("userid", "8").putExtra("isSelfOrOther", "other")
        val screen = Robolectric.buildActivity(PersonalDetailsActivity::class.java, intent).setup()
        // Loops until the fragment is attached, which means the gift request is in flight.
        while (screen.get().supportFragmentManager.fragments.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        screen.pause().stop().destroy()
        // Releases the held answer after destroy. await() lets it arrive, and the test passes as
        // long as nothing throws.
        gate.countDown()
        await()
    }

    @Test
    fun articlesOnAPagersFirstPageLoad() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager(host).apply { id = View.generateViewId() }
        host.setContentView(pager)
        // An ArticleFragment given userId "8" on a pager's first page must load by itself; user 8
        // has 2 articles.
        pager.adapter = ArticlePagerAdapter(host.supportFragmentManager, listOf(ArticleFragment().apply { arguments = bundleOf("userId" to "8") }), arrayListOf("文章"))
        await()
        assertEquals(2, host.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun likesAndUnlikesArticles() {
        val activity = open(8)
        // Each pair is (action, laudCount): row 0 is liked with 1 like, row 1 is not liked.
        assertEquals(listOf(1 to 1, 0 to 0), activity.rows().map { it.action to it.laudCount })
        // Liking row 1 raises article 2's count on the server to 1. Unliking row 0 then drops
        // article 1 to 0, and the rows swap states.
        activity.tapLike(1)
        assertEquals(1, article(2).get("laudCount").asInt)
        activity.tapLike(0)
        assertEquals(0, article(1).get("laudCount").asInt)
        assertEquals(listOf(0 to 0, 1 to 1), activity.rows().map { it.action to it.laudCount })

        // A row replaced by the event, liked with no count left: the count stays at 0.
        EventBus.getDefault().post(ArticleRefreshEvent(-1, DynamicBean(2, "改", 1, 0)))
        assertEquals("改", activity.rows()[1].content)
        activity.tapLike(1)
        assertEquals(0, article(2).get("laudCount").asInt)
        assertEquals(0 to 0, activity.rows()[1].let { it.action to it.laudCount })
    }

    @Test
    fun pageOneReplacesLaterPagesAppendAndNoArticlesShowTheEmptyLayout() {
        // Adds 21 articles, ids 100 to 120, to user 8's 2, making 23 in all.
        for (i in 100..120) server.db.getAsJsonArray("articles").add(JsonObject().apply {
            addProperty("id", i); addProperty("userId", 8); addProperty("laudCount", 0); add("likers", com.google.gson.JsonArray())
        })
        val activity = open(8)
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Page one holds 20, and load-more appends the remaining 3 to make 23.
        assertEquals(20, activity.rows().size)
        refresh.autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await()
        assertEquals(23, activity.rows().size)
        // Lets the load-more animation finish so autoRefresh() starts. Refresh then replaces the
        // list with page one's 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(refresh.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await()
        assertEquals(20, activity.rows().size)

        // User 7 has no articles, so the refresh layout is hidden and in_null shows.
        val empty = open(7)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.refresh_layout).visibility)
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.in_null).visibility)
    }
}
