/*
 * The launcher activity inflates activity_main and fills its two containers with the circle
 * fragments once.
 */
package com.torteren.secondmoveliveproject.activity

import android.os.Bundle
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.fragment.circle.JoinedCircleFragment
import com.torteren.secondmoveliveproject.fragment.circle.MyCreatedCircleFragment

/** The launcher: the created circles above the joined ones. */
class MainActivity : BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores them itself, and adding them again would stack a second copy in each container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fl_created, MyCreatedCircleFragment()).add(R.id.fl_joined, JoinedCircleFragment()).commit()
    }
}
