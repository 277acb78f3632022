package com.torteren.secondmoveliveproject.bean

/** A server answer told by its status (200 = passed). */
class BaseObjectBean(var status: Int = 0)
