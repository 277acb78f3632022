/*
 * Tests the group screens against the stub server. The join screen is opened by short id with its
 * preview, pay choices, price rules and membership routes, alongside the settings and notice
 * editors. Helpers open a screen with its extras and wait for its first requests, click and wait,
 * poll the looper until a condition holds, and read whole server tables. PayTask and TUICore keep
 * the last order and route for checking.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.by.im.event.QuitGroupEvent
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuicore.TUICore
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.group.StatisticsAdapter
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class GroupScreensTest : AppTest() {
    @After
    fun resetStandIns() {
        // paid and lastOrder live on PayTask itself and would otherwise carry into the next test.
        PayTask.paid = false
        PayTask.lastOrder = null
    }

    private fun <T : Activity> open(type: Class<T>, extras: Intent.() -> Unit): T =
        Robolectric.buildActivity(type, Intent(app, type).apply(extras)).setup().get().also { await() }

    private fun join(shortId: String, extras: Intent.() -> Unit = {}) =
        open(GroupJoinActivity::class.java) { putExtra("circle_id", shortId); extras() }

    /**
     * Returns an extras block that puts the group's server row, with the given role, as the data
     * extra; the trailing Unit lets the lambda pass as Intent.() -> Unit.
     */
    private fun withGroup(id: Int, role: Int = 0) = { i: Intent ->
        i.putExtra("data", row("groups", id, GroupInfoBean::class.java).apply { this.role = role })
        Unit
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.shows(id: Int) = findViewById<View>(id).isShown

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        await()
    }

    /**
     * Unlike await, this only idles the looper and polls done, up to 300 rounds 10 ms apart, for
     * results that await alone does not wait for.
     */
    private fun until(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("never happened")
    }

    private fun rows(table: String) = server.db.getAsJsonArray(table).map { it.asJsonObject }

    @Test
    fun showsThePreviewAndPaysEachOptionThroughItsOwnService() {
        val a = join("6630")
        assertEquals("夜跑群", a.text(R.id.tv_title))
        assertEquals("9.9", a.text(R.id.tv_price))
        assertEquals("40", a.text(R.id.tv_prize_pool))
        assertEquals(listOf("6", "1", "1"), listOf(R.id.tv_browser_num, R.id.tv_sign_in_num, R.id.tv_onlien_num).map { a.text(it) })
        val bar = a.findViewById<ProgressBar>(R.id.pb_diamond)
        assertEquals(30 to 100, bar.progress to bar.max)
        assertEquals(listOf(1, 1), listOf(R.id.rv_user, R.id.rv_sign).map { a.findViewById<RecyclerView>(it).adapter!!.itemCount })

        // The default pay choice records an order with payType 1 but stops at the install-check
        // toast, so PayTask gets no order.
        a.click(R.id.tv_save)
        assertEquals(1, rows("groupOrders").single()["payType"].asInt)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(null, PayTask.lastOrder)

        // ll_zfb switches to payType 2, which hands PayTask an order string with the order id and
        // price; with paid false this ends at the failure toast, with no event and no new member.
        a.click(R.id.ll_zfb)
        a.click(R.id.tv_save)
        until { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertEquals(2, rows("groupOrders")[1]["payType"].asInt)
        assertTrue(PayTask.lastOrder!!.startsWith("out_trade_no=G30-2&total_amount=9.9"))
        assertTrue(events.isEmpty())
        // Group 30 still has just its one existing member.
        assertEquals(1, rows("groupMembers").count { it["groupId"].asInt == 30 })
    }

    @Test
    fun aPaidJoinMakesTheMemberAndGoesToTheGroupChat() {
        PayTask.paid = true
        TUICore.lastRoute = null
        val a = join("6630")
        // WeChat's answer (to this screen's subscriber) reloads the group and refreshes the lists; no membership yet.
        a.onWxPayEvent(WxPayEvent(true))
        await()
        // The refresh event carries the group id as a string, and no chat route has opened yet.
        assertEquals("30", (events.single() as CircleRefreshListEvent).id)
        assertEquals(null, TUICore.lastRoute)

        a.click(R.id.ll_zfb)
        a.click(R.id.tv_save)
        // With paid true, the payment ends in a membership row, the chat route, RESULT_OK and a
        // finished screen, and the earlier refresh event is joined by one more.
        until { a.isFinishing }
        assertTrue(rows("groupMembers").any { it["groupId"].asInt == 30 && it["userId"].asInt == 7 })
        assertEquals("GroupChatActivity", TUICore.lastRoute)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(2, events.size)
    }

    @Test
    fun priceTextAndSexDecideWhetherJoiningIsFree() {
        val group = server.find("groups", "id", "30")
        // Rewrites both price texts and the stored user's sex, then reopens the join screen and
        // reports whether the price is shown.
        fun priced(sex: Int, nanMoney: String, nvMoney: String): Boolean {
            group.addProperty("nanMoney", nanMoney)
            group.addProperty("nvMoney", nvMoney)
            UserInfoUtils.saveUserInfo(app, UserInfoUtils.getUserInfo(app).apply { data.sex = sex })
            return join("6630").shows(R.id.tv_price)
        }
        assertEquals(false, priced(2, "20", "0.0"))
        assertEquals(true, priced(2, "", "0.00"))
        assertEquals(false, priced(1, "", "9.9"))
        assertEquals(true, priced(1, "0.00", "0"))
        assertEquals(false, priced(0, "20", "9.9"))
        // With isMoney 1 the price stays hidden even when both prices are set.
        group.addProperty("isMoney", 1)
        assertEquals(false, priced(1, "20", "9.9"))
    }

    @Test
    fun aMemberGoesStraightToTheGroupChat() {
        // User 7 is already a member of group 31, so the join screen routes straight to the chat
        // for 31, sets RESULT_OK and saves the short id on the user.
        val a = join("6631")
        assertEquals("GroupChatActivity", TUICore.lastRoute)
        assertEquals("31", TUICore.lastBundle!!.getString("chatId"))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("6631", UserInfoUtils.getUserInfo(app).data.societyShortId)

        // Once the user holds another short id, a second join leaves it unchanged.
        UserInfoUtils.saveUserInfo(app, UserInfoUtils.getUserInfo(app).apply { data.societyShortId = "1" })
        join("6631")
        assertEquals("1", UserInfoUtils.getUserInfo(app).data.societyShortId)
    }

    @Test
    fun quittingRemovesTheMembership() {
        signIn(8)
        // These extras mark the screen as opened from a circle with role 1, which hides the save
        // button and leaves quitting.
        val a = join("6631") { putExtra("circle_from", true); putExtra("circle_role", 1) }
        assertTrue(!a.shows(R.id.tv_save))
        a.click(R.id.ll_quit)
        // Only user 8's membership of group 31 is removed.
        assertEquals(listOf(7), rows("groupMembers").filter { it["groupId"].asInt == 31 }.map { it["userId"].asInt })
        assertTrue(events.single() is QuitGroupEvent)
        assertTrue(a.isFinishing)
    }

    @Test
    fun aFreeJoinWaitsForTheOwnerWhoSeesTheStatistics() {
        // isMoney 1 makes the join free, so saving files an application instead of an order.
        server.find("groups", "id", "30").addProperty("isMoney", 1)
        val a = join("6630")
        a.click(R.id.tv_save)
        assertEquals(7, rows("groupApplies").single()["userId"].asInt)
        assertEquals("已申请加入店铺", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)

        signIn(8)
        // A payment of 5 from user 8, dated one day back, feeds the owner's statistics.
        server.db.getAsJsonArray("groupPayments").add(JsonObject().apply {
            addProperty("groupId", 30); addProperty("userId", 8); addProperty("money", 5); addProperty("type", 2)
            addProperty("time", System.currentTimeMillis() - 86400000)
        })
        val s = open(GroupSettingActivity::class.java, withGroup(30, role = 2))
        assertTrue(s.shows(R.id.tv_member_count))
        val items = (s.findViewById<RecyclerView>(R.id.rv_statistics).adapter as StatisticsAdapter).list
        // Values come back as text: counts plain, money with two decimals.
        assertEquals(listOf("2", "1", "20.00", "5.00", "5.00", "5.00"), items.map { it.value })
    }

    @Test
    fun settingsSaveTheFieldsAndTheUploadedAvatar() {
        val s = open(GroupSettingActivity::class.java, withGroup(31))
        assertTrue(!s.shows(R.id.ll_statistics) && !s.shows(R.id.tv_member_count))
        s.findViewById<EditText>(R.id.et_title).setText(" 新名字 ")
        // Moves the clock a second ahead so the selector's double-click guard lets the avatar
        // click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        s.click(R.id.iv_avatar)
        val image = File("target/avatar.png").apply { writeBytes(File("src/main/res/drawable/ic_back.png").readBytes()) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = image.path }))
        // uploadedUrl fills in when the upload answer arrives, and only then is apply clicked, so
        // groupHeads holds the server's file URL.
        until { s.uploadedUrl.isNotEmpty() }
        s.click(R.id.tv_apply)
        val group = server.find("groups", "id", "31")
        // The title is trimmed before it is saved.
        assertEquals("新名字", group["minGroupName"].asString)
        assertEquals(s.uploadedUrl, group["groupHeads"].asString)
        assertTrue(s.uploadedUrl.startsWith(server.baseUrl + "files/"))
        assertTrue(s.isFinishing)
    }

    @Test
    fun savesTheGroupNotice() {
        val a = open(GroupNoticeActivity::class.java, withGroup(31))
        a.findViewById<EditText>(R.id.et_title).setText(" 周会 ")
        a.findViewById<EditText>(R.id.et_content).setText("周六见")
        a.click(R.id.tv_save)
        assertEquals("周会", server.find("groups", "id", "31")["noticeTitle"].asString)
        // The changed group is posted as a GroupInfoChangeEvent that carries the new content.
        assertEquals("周六见", (events.single() as GroupInfoChangeEvent).bean!!.noticeContent)
        assertEquals("公告更新成功", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
    }
}
