/*
 * Reuses the parent's loading and TextView, overriding describe only to show the member count and
 * total sign-ins.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** The owner's sign-in page: the circle's members and sign-ins. */
class CircleSignInManageFragment : CircleSignInFragment() {
    override fun describe(bean: CircleSignInInfoBean) = "成员 ${bean.memberNum} 人，共 ${bean.signInNum} 次签到"
}
