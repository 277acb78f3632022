/*
 * Shows a list of CircleBean items in a RecyclerView inside an AlertDialog created by DialogUtils.
 * The constructor inflates the layout, builds the binding by hand, creates the dialog and attaches
 * a CircleSelectAdapter over the given list. Item clicks reach the caller only through the
 * listener given to setOnItemClickListener.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleSelectAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.DialogCircleListBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleListDialog(context: AppCompatActivity, arrayList:ArrayList<CircleBean>) {

    private val context:AppCompatActivity = context

    /**
     * Assigned in init and public, so code outside this class works with the dialog through this
     * property.
     */
    lateinit var dialog: AlertDialog

    private val binding: DialogCircleListBinding

    private val adapter:CircleSelectAdapter


    init{
        val view = context.layoutInflater.inflate(R.layout.dialog_circle_list, null, false)
        // The root must be a LinearLayout, and rv_circle must exist, or construction throws.
        binding = DialogCircleListBinding(
            view as LinearLayout,
            view.findViewById<RecyclerView>(R.id.rv_circle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_circle)),
        )

        // 创建对话框
        dialog = DialogUtils.createAlertDialog(context, binding.rootView, 20, true)

        adapter = CircleSelectAdapter(context,arrayList)
        binding.rvCircle.layoutManager = LinearLayoutManager(context)
        binding.rvCircle.adapter = adapter

    }

    /**
     * Only forwards the listener to the adapter. Nothing here dismisses the dialog on a click.
     */
    fun setOnItemClickListener(listener: CircleSelectAdapter.OnItemClickListener) {
        adapter.onItemClickListener = listener // 设置 Adapter 的点击监听
    }

}
