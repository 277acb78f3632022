/*
 * Carries a circle id, as a String, with a list-refresh event.
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleRefreshListEvent(val id: String)
