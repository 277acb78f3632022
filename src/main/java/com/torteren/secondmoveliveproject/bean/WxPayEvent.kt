package com.torteren.secondmoveliveproject.bean

/** WeChat's answer to a pay request: isResult is true when paid. */
class WxPayEvent(val isResult: Boolean)
