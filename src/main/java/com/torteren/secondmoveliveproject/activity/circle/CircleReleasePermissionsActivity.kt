package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The circle's post-permission screen: only started here (with the circle under "data"). */
class CircleReleasePermissionsActivity : BaseActivityNew()
