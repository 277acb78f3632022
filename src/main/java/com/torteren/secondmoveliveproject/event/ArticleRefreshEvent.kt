package com.torteren.secondmoveliveproject.event

import com.torteren.secondmoveliveproject.bean.DynamicBean

/** An article changed elsewhere; index is its row, or -1 when unknown. */
class ArticleRefreshEvent(val index: Int, val bean: DynamicBean)
