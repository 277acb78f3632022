package com.torteren.secondmoveliveproject.activity.mine

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The VIP purchase screen, only started from this code. */
class VipNewActivity : BaseActivityNew()
