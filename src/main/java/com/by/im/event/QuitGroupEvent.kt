package com.by.im.event

/** The signed-in user left a group. */
class QuitGroupEvent
