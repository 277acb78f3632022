package com.torteren.secondmoveliveproject.bean

/** An article row; action 0 = not liked by the viewer. */
class DynamicBean(var id: Int = 0, var content: String? = null, var action: Int = 0, var laudCount: Int = 0)
