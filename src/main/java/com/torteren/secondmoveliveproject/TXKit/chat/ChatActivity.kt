/*
 * startChat puts the peer's id and name into the intent as "chatId" and "chatName". onCreate shows
 * only the name, in a single code-built TextView, which is blank when the extra is absent.
 * startChat works from any Context that can start activities.
 */
package com.torteren.secondmoveliveproject.TXKit.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The chat with one IM user ("chatId", "chatName"); the IM service itself can't be had here. */
class ChatActivity : BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("chatName") })
    }

    companion object {
        fun startChat(context: Context, chatId: String, chatName: String) = context.startActivity(
            Intent(context, ChatActivity::class.java).putExtra("chatId", chatId).putExtra("chatName", chatName))
    }
}
