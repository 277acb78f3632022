/*
 * Drives EditDataActivity under Robolectric against the test server's data for user 7. open()
 * builds and resumes a fresh screen and waits for its requests. pick() works one of the screen's
 * popup pickers, and storedNick() reads back the local database row. The tests check four things:
 * loading fills the views, the local database, shared preferences and the IM self info; picker
 * choices reach the server; confirming an empty picker only toasts; a failed user load signs the
 * user out.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DatabaseManager
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class EditDataActivityTest : AppTest() {
    /**
     * setup() runs create, start and resume, then await() lets the screen's requests finish before
     * any assertion. Each call builds a new activity, so a second call reloads from whatever the
     * server holds at that moment.
     */
    private fun open(): EditDataActivity = Robolectric.buildActivity(EditDataActivity::class.java).setup().get().also { await() }

    /** Opens the picker of the row, clicks each (column, row), then confirm. */
    private fun pick(activity: EditDataActivity, rowId: Int, vararg clicks: Pair<Int, Int>) {
        // Clicking the row shows a PopupWindow. latestPopupWindow returns the most recently shown
        // one, so it must be read right after this click.
        activity.findViewById<View>(rowId).performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        for ((column, row) in clicks) {
            // Idling before every click lets the RecyclerView lay out items loaded by the previous
            // click. Without it findViewHolderForAdapterPosition returns null and the !! throws.
            shadowOf(Looper.getMainLooper()).idle()
            // Every column's item uses the same clickable tv_sf_or_City view. The pair selects
            // column and adapter position, so rv_province to 0 clicks the first province.
            popup.findViewById<RecyclerView>(column).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_sf_or_City).performClick()
        }
        // Confirm is clicked even when no pairs were given, which is how the empty-picker test
        // reaches its toast.
        popup.findViewById<View>(R.id.tv_confirm).performClick()
        await()
    }

    /**
     * Returns null when there is no row for userId "7". The logout test relies on that. Both the
     * database and the cursor are closed by use.
     */
    private fun storedNick() = DatabaseManager.getDatabase(app, "USER_DATA_BEAN").readableDatabase.use { db ->
        db.rawQuery("SELECT nick FROM USER_DATA_BEAN WHERE userId = ?", arrayOf("7")).use { if (it.moveToFirst()) it.getString(0) else null }
    }

    @Test
    fun loadsTheUserInfo() {
        val activity = open()
        assertEquals("小满", activity.tvNick.text.toString())
        assertEquals("小满", storedNick())
        // The default of 0 means a 2 here can only come from the load writing UserSex.
        assertEquals(2, app.getSharedPreferences("share_data", 0).getInt("UserSex", 0))
        assertEquals(1, V2TIMManager.getInstance().selfInfo.level)
        assertEquals("重新录制", activity.tvRecordVoice.text.toString())
        assertEquals(View.VISIBLE, activity.rlVoiceSign.visibility)
        assertEquals("12s", activity.tvTimeLength.text.toString())
        assertEquals(listOf("互联网", "教育"), activity.workList!!.map { it.name })
    }

    @Test
    fun addressPickedAndSubmitted_cityClickResetsTheArea() {
        // The last pair goes back to the city column after an area was chosen, which per the test
        // name resets the area. The expected address is checked both on the server and on a
        // second, freshly loaded screen.
        pick(open(), R.id.ll_address, R.id.rv_province to 0, R.id.rv_city to 0, R.id.rv_area to 1, R.id.rv_city to 1)
        assertEquals("深圳市南山区", server.find("users", "id", "7").get("address").asString)
        assertEquals("深圳市南山区", open().tv_address.text.toString())
    }

    @Test
    fun jobPickedAndSubmitted_categoryClickResetsTheJob() {
        val activity = open()
        // Same shape as the address case: a category click after a job was chosen resets the job
        // before confirm.
        pick(activity, R.id.ll_work, R.id.rv_category to 0, R.id.rv_job to 1, R.id.rv_category to 1)
        assertEquals("教师", activity.tv_work.text.toString())
        assertEquals("教师", server.find("users", "id", "7").get("zhiyename").asString)
    }

    @Test
    fun confirmWithNothingLoadedToasts() {
        // An empty workCategories array leaves the job picker with nothing to pick. The next two
        // pick calls therefore only press confirm.
        server.db.add("workCategories", JsonArray())
        val activity = open()
        pick(activity, R.id.ll_work)
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast())
        pick(activity, R.id.ll_address)
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast())
        assertFalse(server.find("users", "id", "7").has("address"))
    }

    @Test
    fun aCategoryWithNoJobsConfirmsNothing() {
        // Appends a third category with an empty job list. rv_category to 2 selects it, so confirm
        // has no job to submit.
        server.db.getAsJsonArray("workCategories").add(com.google.gson.JsonParser.parseString("""{"id": 3, "name": "自由", "zhiyeList": []}"""))
        pick(open(), R.id.ll_work, R.id.rv_category to 2)
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast())
        assertFalse(server.find("users", "id", "7").has("zhiyename"))
    }

    @Test
    fun aUserWithoutVipIsStored() {
        server.find("users", "id", "7").remove("vipMap")
        open()
        assertEquals("小满", storedNick())
    }

    @Test
    fun code1001LogsOut() {
        open()
        // The first open loads normally. Removing the first users entry makes the second load
        // fail. That failure must send the user to QuickLoginActivity, clear the token and delete
        // the local row.
        server.db.getAsJsonArray("users").remove(0)
        val activity = open()
        assertEquals(QuickLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertNull(SharedPreferencesUtils.getString(app, "token"))
        assertNull(storedNick())
    }

    @Test
    fun voiceUnderReviewDisablesRecording() {
        // Switches the session to user 8, whose fixture voice state keeps the record button
        // showing the review text and unclickable.
        signIn(8)
        val activity = open()
        assertEquals("审核中", activity.tvRecordVoice.text.toString())
        assertFalse(activity.tvRecordVoice.isClickable)
    }
}
