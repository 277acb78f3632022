package com.torteren.secondmoveliveproject.activity.group

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Started from the group settings with the group under "data". */
class GroupManageActivity : BaseActivityNew()
