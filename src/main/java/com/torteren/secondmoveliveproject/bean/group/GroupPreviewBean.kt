package com.torteren.secondmoveliveproject.bean.group

/** What a group shows before joining: its members (onlinestatus 1 = online), its prize pool and its sign-ins. */
class GroupPreviewBean(val allGroupUser: List<Member>, val rongMinGroupJackpot: Jackpot?, val signInList: List<Member>) {
    /** A member, or a sign-in with its time. */
    class Member(val nick: String?, val pic: String?, val onlinestatus: Int, val createTime: String?)

    /** taskType: 1 picture post, 3 voice post, else video post. Diamonds: surplus + received = the whole pool. */
    class Jackpot(
        val taskType: Int, val visitNum: Int, val signinNum: Int, val onlineNum: Int,
        val surplusDia: Int, val receiveDia: Int, val manDia: Int, val woManDia: Int
    )
}
