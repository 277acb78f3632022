package com.torteren.secondmoveliveproject.bean

/** A destiny-pool post: its poster (userid, IM id tengxuncode, pic, nick), text and image. */
class DestinyPoolBean(
    var userid: Int = 0, var tengxuncode: String? = null, var pic: String? = null, var nick: String? = null,
    var message: String? = null, var image: String? = null
)
