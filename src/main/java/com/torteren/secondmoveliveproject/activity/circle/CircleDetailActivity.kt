package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** A circle's detail page ("circle_id"), only started from this code. */
class CircleDetailActivity : BaseActivityNew()
