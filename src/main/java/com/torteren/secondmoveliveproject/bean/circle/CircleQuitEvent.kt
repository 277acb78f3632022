package com.torteren.secondmoveliveproject.bean.circle

/** The user left a circle; owner is true when the user owned it. */
class CircleQuitEvent(val owner: Boolean)
