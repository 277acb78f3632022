/*
 * Reads the CircleSignInInfoBean passed as a serializable extra and shows the user's sign-in count
 * in a single text view.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.widget.TextView
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** The sign-in screen the sign-in dialog opens with "signInData". */
class CircleSignInActivity : BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws when "signInData" is missing, so every caller must pass it.
        val info = intent.getSerializableExtra("signInData") as CircleSignInInfoBean
        setContentView(TextView(this).apply { text = "我已签到 ${info.mySignInNum} 次" })
    }
}
