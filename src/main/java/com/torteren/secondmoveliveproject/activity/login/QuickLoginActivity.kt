package com.torteren.secondmoveliveproject.activity.login

import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The sign-in screen, opened after a logout; sign-in itself is not part of this code. */
class QuickLoginActivity : BaseActivityNew()
