package com.torteren.secondmoveliveproject.bean.group

/** A group's takings for its owner. */
class GroupStatisticsBean(
    val allPayUser: String?, val userNum: String?, val directSaleMoney: String?, val disMoney: String?,
    val yesterdayMoneyBySociety: String?, val sevenDayMoneyBySociety: String?
)
