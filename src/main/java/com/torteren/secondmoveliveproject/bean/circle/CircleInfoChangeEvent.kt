/*
 * Carries a changed CircleBean, or null, as an event object.
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleInfoChangeEvent(val bean: CircleBean?)
