package com.torteren.secondmoveliveproject.adapter.circle

import androidx.fragment.app.FragmentActivity

/** The created circles as rows, the trailing isCreate entry shown as the "create" entry. */
class MyCircleAdapter(activity: FragmentActivity) : JoinedCircleAdapter(activity)
