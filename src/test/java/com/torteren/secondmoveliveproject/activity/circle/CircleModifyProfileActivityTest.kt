/*
 * Tests the profile editor for circle 12. It covers a name dialog that refuses empty input, a tag
 * picked from a sheet loaded from the server, and a cover that passes through the picture
 * selector, an upload and then a save. Each result is checked on the server's row.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class CircleModifyProfileActivityTest : AppTest() {
    private fun circle() = server.find("circles", "id", "12")

    @Test
    fun savesNameDescriptionAndTag() {
        val a = open<CircleModifyProfileActivity>(row("circles", 12, CircleBean::class.java))
        a.click(R.id.iv_modify_info)
        val name = ShadowDialog.getLatestDialog()
        name.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals("请输入圈子名称", ShadowToast.getTextOfLatestToast())
        // An empty name keeps the dialog open with a toast, so the second confirm uses the same
        // dialog.
        assertTrue(name.isShowing)
        name.findViewById<EditText>(R.id.et_input).setText("书友会")
        name.findViewById<TextView>(R.id.tv_confirm).performClick()
        a.click(R.id.ll_tab)
        await()
        // The second item of the tag sheet is the tag expected on the server below.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_items).getChildAt(1).performClick()
        a.findViewById<EditText>(R.id.et_content).setText("新介绍")
        a.click(R.id.tv_save)
        await()
        assertEquals(listOf("书友会", "新介绍", "运动"), listOf("minGroupName", "content", "groupClass").map { circle().get(it).asString })
        assertTrue(a.isFinishing)
    }

    @Test
    fun pickedCoverIsUploadedThenSaved() {
        val image = File.createTempFile("cover", ".png")
        File("src/main/res/drawable/mine_switch_open.png").copyTo(image, true)
        val a = open<CircleModifyProfileActivity>(row("circles", 12, CircleBean::class.java))
        // Moves the looper clock a second ahead so PictureSelector's double-click guard, zeroed in
        // AppTest, lets the cover click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        a.click(R.id.iv_cover)
        // Calls the selector's result listener directly, as if this file had been picked.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = image.path }))
        // Upload and save are chained requests, so this waits repeatedly, up to 300 rounds, until
        // the screen finishes.
        repeat(300) { if (!a.isFinishing) { await(); Thread.sleep(10) } }
        assertTrue(circle().get("groupHeads").asString.startsWith(server.baseUrl + "files/"))
        // Only groupHeads changes, and groupCoverImage keeps its stored empty value.
        assertEquals("", circle().get("groupCoverImage").asString)
    }

    @Test
    fun aFailedUploadSavesTheStoredImages() {
        val a = open<CircleModifyProfileActivity>(row("circles", 12, CircleBean::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        a.click(R.id.iv_cover)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = "/missing/cover.png" }))
        // A file that does not exist makes the upload fail, and the fixed 100 rounds give the
        // failure toast time to show.
        repeat(100) { await(); Thread.sleep(10) }
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast())
        a.click(R.id.tv_save)
        await()
        // After the failure, saving sends the images already stored, here an empty groupHeads.
        assertEquals("", circle().get("groupHeads").asString)
    }
}
