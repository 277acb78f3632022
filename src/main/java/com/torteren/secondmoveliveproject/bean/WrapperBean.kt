package com.torteren.secondmoveliveproject.bean

/** A server answer; data is already parsed into the type its screen reads. */
class WrapperBean(var code: Int = 0, var msg: String? = null, var data: Any? = null)
