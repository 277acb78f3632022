/*
 * Carries a changed GroupInfoBean, or null, as an event object.
 */
package com.torteren.secondmoveliveproject.bean.group

class GroupInfoChangeEvent(val bean: GroupInfoBean?)
