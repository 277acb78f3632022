package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The circle search screen: a plain screen, only started from the joined list's empty view. */
class CircleSearchActivity : BaseActivityNew()
