/*
 * Inflates the edit-name layout and puts its root into a plain Dialog; callers reach the fields
 * through binding and show dialog.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import com.torteren.secondmoveliveproject.databinding.DialogEditNameBinding

/** A titled text field with a confirm button; the caller handles the confirm. */
class EditNameDialog(activity: Activity) {
    val binding = DialogEditNameBinding.inflate(activity.layoutInflater)
    val dialog = DialogUtils.createDialog(binding.root)
}
