package com.torteren.secondmoveliveproject.adapter.group

import android.app.Activity

/** A group's sign-ins: who signed in and when. */
class SignAdapter(activity: Activity) : UserAdapter()
