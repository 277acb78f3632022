/*
 * Tests ReplyDialog shown over a PersonalDetailsActivity for user 8. The host itself is opened
 * with user 8's profile. The first send with text starts the picture selector. pickPhoto() then
 * feeds a result straight into the selector's registered callback, and a second send charges
 * diamonds, uploads the photo, sends an IM message and opens the chat. Other cases cover empty
 * text, a short balance that shows an alert and leaves everything unchanged, and an avatar tap
 * whose target depends on the signed-in user.
 */
package com.torteren.secondmoveliveproject.dialog

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.V2TIMManager
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity
import com.torteren.secondmoveliveproject.bean.DestinyPoolBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class ReplyDialogTest : AppTest() {
    private lateinit var host: PersonalDetailsActivity
    private lateinit var reply: ReplyDialog

    private fun open(text: String) {
        // Granting camera and storage up front lets the first send start the selector instead of
        // asking for permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        host = Robolectric.buildActivity(PersonalDetailsActivity::class.java, Intent(app, PersonalDetailsActivity::class.java).putExtra("userid", "8")).setup().get()
        await()
        reply = ReplyDialog(host, DestinyPoolBean(8, "im8", "", "阿东", "在吗", "post.png"))
        reply.dialog.show()
        reply.dialog.findViewById<EditText>(R.id.et_content).setText(text)
        // Runs any delayed main-looper work queued by the text change before the counter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun send() {
        reply.dialog.findViewById<TextView>(R.id.tv_ok).performClick()
        await()
    }

    private fun pickPhoto() {
        // A real file is written so the compression step before upload has content to read.
        val photo = File.createTempFile("reply", ".jpg").apply { writeText("photo") }
        // Skips the selector screen by invoking the listener held in the selector config, passing
        // one LocalMedia whose realPath is the temp file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
    }

    /**
     * nextStartedActivity removes the intent it returns and gives null when none is pending. Each
     * call therefore sees only activities started since the previous call.
     */
    private fun started() = shadowOf(host).nextStartedActivity

    @Test
    fun repliesWithAPhotoThroughTheServerUploadAndIm() {
        open(" 你好 ")
        assertEquals("2/200", reply.dialog.findViewById<TextView>(R.id.tv_total).text.toString())
        send()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, started().component!!.className)
        pickPhoto()
        send()
        // Luban compresses on its own thread before the upload starts.
        repeat(300) { if (reply.dialog.isShowing) Thread.sleep(10).also { await() } }
        assertEquals(5, server.find("users", "id", "7").get("diamonds").asInt)
        val message = V2TIMManager.getInstance().lastMessage
        assertEquals("im8", message.userID)
        val json = JsonParser.parseString(String(message.data)).asJsonObject
        assertEquals(" 你好 ", json.get("replyText").asString)
        assertEquals("在吗", json.get("sendText").asString)
        // The photo URL must point under the test server's files path, which proves the upload
        // went through it.
        assertTrue(json.get("replyIcon").asString.startsWith(server.baseUrl + "files/"))
        assertFalse(reply.dialog.isShowing)
        val chat = started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("im8", chat.getStringExtra("chatId"))
        assertEquals("阿东", chat.getStringExtra("chatName"))
    }

    @Test
    fun emptyTextIsRefusedAndAShortBalanceShowsTheTip() {
        open("")
        send()
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast())
        assertNull(started())

        // With the balance set to 5, the second send shows an alert instead of charging. The
        // balance stays 5 and the dialog stays open.
        server.find("users", "id", "7").addProperty("diamonds", 5)
        reply.dialog.findViewById<EditText>(R.id.et_content).setText("你好")
        send()
        // Discards the selector intent from this send, so the assertNull below only sees
        // activities started after the refused send.
        started()
        pickPhoto()
        send()
        assertEquals("余额不足，请先充值", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(5, server.find("users", "id", "7").get("diamonds").asInt)
        assertNull(started())
        assertTrue(reply.dialog.isShowing)
    }

    @Test
    fun theAvatarOpensTheProfileForAVipAndTheVipPageOtherwise() {
        open("")
        reply.dialog.findViewById<View>(R.id.iv_avatar).performClick()
        val profile = started()
        assertEquals(PersonalDetailsActivity::class.java.name, profile.component!!.className)
        assertEquals("8", profile.getStringExtra("userid"))
        assertEquals("other", profile.getStringExtra("isSelfOrOther"))
        // The same avatar tap now opens VipNewActivity, so the target is decided at tap time from
        // the signed-in user.
        signIn(8)
        reply.dialog.findViewById<View>(R.id.iv_avatar).performClick()
        assertEquals(VipNewActivity::class.java.name, started().component!!.className)
    }
}
