/*
 * Exercises the circle dialogs one by one on a CircleNoticeActivity host. Each test builds a
 * dialog, shows it and taps views by id through the click helper. It then checks what reached the
 * listener, whether the dialog closed, the latest toast or the started activity.
 * CircleDynamicPayDialog gets most cases. Its confirm checks fields in a fixed order and writes
 * the settings into the request it was given only when every check passes. Cancel leaves that
 * request exactly as it was.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.AppTest
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleNoticeActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleSelectAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class CircleDialogsTest : AppTest() {
    /**
     * lazy builds the host on first use inside the test, and every dialog in that test shares it.
     */
    private val host by lazy { Robolectric.buildActivity(CircleNoticeActivity::class.java).setup().get() }

    /**
     * Looks the view up on the dialog's own window, since dialog content is not part of the host's
     * hierarchy.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun payModelReportsTheChosenPeriod() {
        val d = CirclePayModelDialog(host)
        var chosen = 0
        d.listener = object : CirclePayModelDialog.OnPayTypeSelectedListener {
            override fun onPayTypeSelected(payType: Int) { chosen = payType }
        }
        d.dialog.show()
        // The year row reports pay type 2 and dismisses the dialog in the same tap.
        d.dialog.click(R.id.ll_year)
        assertEquals(2, chosen)
        assertFalse(d.dialog.isShowing)
    }

    @Test
    fun circleListReportsTheClickedCircle() {
        val circles = arrayListOf(CircleBean().apply { minGroupName = "读书会" }, CircleBean().apply { minGroupName = "跑步" })
        val d = CircleListDialog(host, circles)
        var picked: CircleBean? = null
        d.setOnItemClickListener(object : CircleSelectAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: CircleBean) { picked = bean }
        })
        d.dialog.show()
        // Idling lets the RecyclerView lay out its rows; without it the view holder at position 1
        // is null.
        ShadowLooper.idleMainLooper()
        // Each row's item view is itself the TextView showing minGroupName.
        val row = d.dialog.findViewById<RecyclerView>(R.id.rv_circle).findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("跑步", row.text)
        row.performClick()
        // assertSame proves the listener receives the very instance from the list passed to the
        // dialog.
        assertSame(circles[1], picked)
    }

    @Test
    fun setMoreCancelsAndSuccessShowsTheDiamonds() {
        val more = CircleSetMoreDialog(host)
        more.dialog.show()
        more.dialog.click(R.id.tv_cancel)
        assertFalse(more.dialog.isShowing)
        val success = CircleSignInSuccessDialog(host, "30")
        success.dialog.show()
        assertEquals("30", success.dialog.findViewById<TextView>(R.id.tv_diamond_number).text)
        // No button closes it: a tap outside does not, the back key does.
        assertFalse(shadowOf(success.dialog).isCancelableOnTouchOutside)
        success.dialog.onBackPressed()
        assertFalse(success.dialog.isShowing)
    }

    @Test
    fun signInOpensTheSignInScreenWithTheInfo() {
        // mySignInNum 4 is what the sign-in screen shows, so the number must travel through the
        // started intent.
        val d = CircleSignInDialog(host, CircleSignInInfoBean().apply { mySignInNum = 4 })
        d.dialog.show()
        d.dialog.click(R.id.tvConfirm)
        assertFalse(d.dialog.isShowing)
        val started = shadowOf(host).nextStartedActivity
        // Building CircleSignInActivity from the intent the dialog started checks that the info
        // really travels in that intent.
        val screen = Robolectric.buildActivity(CircleSignInActivity::class.java, started).setup().get()
        assertEquals("我已签到 4 次", (shadowOf(screen).contentView as TextView).text)
    }

    @Test
    fun dynamicPayChecksInOrderThenReportsTheSettings() {
        val request = CircleDynamicRequest()
        val d = CircleDynamicPayDialog(host, request)
        var confirmed: CircleDynamicRequest? = null
        d.onConfirmListener = object : CircleDynamicPayDialog.OnConfirmListener {
            override fun onConfirm(data: CircleDynamicRequest) { confirmed = data }
        }
        d.dialog.show()
        // Each call taps confirm and expects one toast. The sequence below fixes the check order:
        // pay switch, then price, then content type, then preview count.
        fun confirm(toast: String) {
            d.dialog.click(R.id.tv_confirm)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        confirm("未开启付费")
        d.dialog.click(R.id.iv_open_pay)
        confirm("未设置付费金额")
        d.dialog.findViewById<EditText>(R.id.et_price).setText("5")
        confirm("付费内容未填写完整，请选择付费内容")
        d.dialog.click(R.id.tv_text_image)
        // Once text-and-image content is chosen, an empty preview count is refused.
        confirm("请设置大于0预览数量")
        // No earlier confirm reached the listener, because every one failed a check.
        assertNull(confirmed)
        d.dialog.findViewById<EditText>(R.id.et_total).setText("3")
        d.dialog.click(R.id.tv_confirm)
        assertSame(request, confirmed)
        // A passing confirm writes isMoney 1, moneyNum "5", isMoneyimage 1 and isMoneyimageNum "3"
        // into the same request object it reports.
        assertEquals(listOf(1, "5", 1, "3"), listOf(request.isMoney, request.moneyNum, request.isMoneyimage, request.isMoneyimageNum))
        assertFalse(d.dialog.isShowing)
    }

    @Test
    fun cancelLeavesTheRequestAndReportsNothing_aSavedFullUnlockConfirmsAgain() {
        // Starts from saved settings: paid, price 8, image content and "0" previews.
        val request = CircleDynamicRequest().apply { isMoney = 1; moneyNum = "8"; isMoneyimage = 1; isMoneyimageNum = "0" }
        var confirmed: CircleDynamicRequest? = null
        val listener = object : CircleDynamicPayDialog.OnConfirmListener {
            override fun onConfirm(data: CircleDynamicRequest) { confirmed = data }
        }
        val cancelled = CircleDynamicPayDialog(host, request).apply { onConfirmListener = listener }
        cancelled.dialog.show()
        cancelled.dialog.click(R.id.iv_open_pay)
        cancelled.dialog.findViewById<EditText>(R.id.et_price).setText("99")
        cancelled.dialog.click(R.id.tv_cancel)
        assertFalse(cancelled.dialog.isShowing)
        assertNull(confirmed)
        // The switch tap and the price 99 typed before cancel never reach the request, so edits
        // live only in the dialog until a valid confirm.
        assertEquals(listOf(1, "8", 1, "0"), listOf(request.isMoney, request.moneyNum, request.isMoneyimage, request.isMoneyimageNum))

        val reopened = CircleDynamicPayDialog(host, request).apply { onConfirmListener = listener }
        reopened.dialog.show()
        // Confirming the saved settings unchanged passes at once, although the preview count is
        // "0" and an empty count was refused earlier.
        reopened.dialog.click(R.id.tv_confirm)
        assertSame(request, confirmed)
        assertEquals("0", request.isMoneyimageNum)
    }

    @Test
    fun fullUnlockWritesZeroPreviews() {
        val request = CircleDynamicRequest().apply { isMoney = 1; moneyNum = "8" }
        val d = CircleDynamicPayDialog(host, request)
        d.onConfirmListener = object : CircleDynamicPayDialog.OnConfirmListener {
            override fun onConfirm(data: CircleDynamicRequest) {}
        }
        d.dialog.show()
        d.dialog.click(R.id.tv_text_image)
        d.dialog.findViewById<EditText>(R.id.et_total).setText("2")
        // After 2 previews were typed under text-and-image, tapping ll_image makes confirm write
        // "0" previews and set isMoneyvoice to 1.
        d.dialog.click(R.id.ll_image)
        d.dialog.click(R.id.tv_confirm)
        assertEquals("0", request.isMoneyimageNum)
        assertEquals(1, request.isMoneyvoice)
    }
}
