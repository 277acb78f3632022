/*
 * On create, reads the address tree from the bundled city.json asset and loads the current user
 * and the job catalogue from the server. Tapping the address or work row opens a bottom popup of
 * linked lists; a province tap refills the city list and empties the area list. The city, area,
 * category and job adapters and the popup listeners are all handed this activity, so they share
 * its index fields and lists. submitEdit sends the text currently shown, and its reply goes to the
 * same UserInfoCallBack as the first user load.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.CommonViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils

/**
 * 编辑资料: the user's info, the address picker (province, city, area) and the job picker
 * (category, job); each confirmed choice is submitted and the server answers the updated user.
 */
class EditDataActivity : BaseActivity() {
    /**
     * refreshUserInfo reads this field, so it may only run after the field has been assigned;
     * otherwise it throws.
     */
    lateinit var minePersonalBean: MinePersonalBean
    var userDataBean = UserDataBean()
    var voiceUrl: String? = null
    /**
     * submitEdit sends the address text when this is 4 and the job text for any other value.
     */
    var editType = 0
    /**
     * -1 means no province has been picked, so no province row is drawn in black until one is
     * tapped.
     */
    var selectedProvinceIndex = -1
    /**
     * The city index starts at -1 for none, but selectedAreaIndex starts at 0.
     */
    var selectedCityIndex = -1
    var selectedAreaIndex = 0
    var selectedWorkIndex = -1
    var selectedJobIndex = -1
    /**
     * Assigned only in onCreate, from the asset; the province column shows this list directly.
     */
    private lateinit var provinceList: MutableList<CityJsonBean.DataBean.ListBean>
    /**
     * cityList and areaList are the very list objects the city and area adapters hold. The
     * province click empties and refills them in place, and those adapters see the change after
     * notifyDataSetChanged.
     */
    var cityList: MutableList<CityJsonBean.DataBean.ListBean.CitiesListBean>? = ArrayList()
    var areaList: MutableList<CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean>? = ArrayList()
    var workList: MutableList<EditDataWorkBean.DataBean>? = ArrayList()
    var jobList: MutableList<EditDataWorkBean.DataBean.ZhiyeListBean>? = ArrayList()
    var provinceAdapter: RecyclerView.Adapter<*>? = null
    var areaAdapter: AreaListAdapter? = null
    var jobAdapter: JobAdapter? = null
    lateinit var tvNick: TextView
    lateinit var tv_address: TextView
    lateinit var tv_work: TextView
    lateinit var tvRecordVoice: TextView
    lateinit var tvSignTip: View
    lateinit var rlVoiceSign: View
    lateinit var tvVoiceSignTip: View
    lateinit var tvTimeLength: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_data)
        tvNick = findViewById(R.id.tv_nick)
        tv_address = findViewById(R.id.tv_address)
        tv_work = findViewById(R.id.tv_work)
        tvRecordVoice = findViewById(R.id.tv_record_voice)
        tvSignTip = findViewById(R.id.tv_sign_tip)
        rlVoiceSign = findViewById(R.id.rl_voice_sign)
        tvVoiceSignTip = findViewById(R.id.tv_voice_sign_tip)
        tvTimeLength = findViewById(R.id.tv_time_length)
        // The !! operators make a city.json without data or list fail here at startup, not later
        // in the picker.
        provinceList = assets.open("city.json").reader().use { Gson().fromJson(it, CityJsonBean::class.java) }.data!!.list!!
        findViewById<View>(R.id.ll_address).setOnClickListener { showAddressPicker() }
        findViewById<View>(R.id.ll_work).setOnClickListener { showWorkPicker() }
        // One loading dialog covers both requests below, which run concurrently; showLoading
        // ignores repeat calls while a dialog is up.
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_USER_INFO).accessToken(true).execute(UserInfoCallBack(this))
        EasyHttp.post(BaseNetWorkAllApi.APP_WORK_LIST).accessToken(true).execute(WorkListCallBack(this))
    }

    /**
     * Copies nick, address and job name into the three rows. submitEdit later reads the address
     * and job back from these views.
     */
    fun refreshUserInfo() {
        tvNick.text = minePersonalBean.data.nick
        tv_address.text = minePersonalBean.data.address
        tv_work.text = minePersonalBean.data.zhiyename
    }

    /** Sends the shown address (editType 4) or job (editType 8). */
    fun submitEdit() {
        showLoading()
        val data = HashMap<String, Any>()
        // The user id comes from the stored signed-in user, not from minePersonalBean.
        data["userId"] = UserInfoUtils.getUserInfo(this).data.id
        data["editType"] = editType
        // Whatever the row shows at this moment is sent. For example, with editType 4 and
        // tv_address showing a city name, that name becomes the content.
        data["content"] = (if (editType == 4) tv_address else tv_work).text.toString()
        // The body is the map as JSON, with userId, editType and content. The reply is handled
        // like the first user load.
        EasyHttp.post(BaseNetWorkAllApi.APP_USER_EDIT).accessToken(true).upJson(Gson().toJson(data))
            .execute(UserInfoCallBack(this))
    }

    private fun showAddressPicker() {
        // New city and area adapters are made on every open, but they wrap the same cityList and
        // areaList. So when the picker reopens, the cities of the last tapped province are still
        // listed.
        val cityAdapter = CityListAdapter(this, this, cityList)
        areaAdapter = AreaListAdapter(this, this, areaList)
        // Rebuilt on every open over the fixed provinceList.
        provinceAdapter = object : BaseRecyclerAdapter<CityJsonBean.DataBean.ListBean>(this, provinceList) {
            override fun getLayoutId(position: Int) = R.layout.recy_left_item_layout

            override fun onBind(holder: CommonViewHolder, position: Int) {
                val view = holder.getTextView(R.id.tv_sf_or_City)
                // The tapped province is drawn black and the others grey. The click's
                // notifyDataSetChanged rebinds every row, so the previous highlight turns grey.
                view.setTextColor(resources.getColor(if (selectedProvinceIndex == position) R.color.black else R.color.main_text9))
                view.text = provinceList[position].province
                view.setOnClickListener {
                    selectedProvinceIndex = position
                    // Resetting the city index and emptying the areas keeps a choice from another
                    // province from staying selected. For example, tapping province 2 after city 5
                    // of province 0 leaves selectedCityIndex at -1 and areaList empty.
                    selectedCityIndex = -1
                    cityList!!.clear()
                    // The !! throws if a province in the asset has no citiesList.
                    cityList!!.addAll(provinceList[position].citiesList!!)
                    areaList!!.clear()
                    // All three columns are notified, so the province highlight, the new cities
                    // and the emptied areas show together.
                    notifyDataSetChanged()
                    cityAdapter.notifyDataSetChanged()
                    areaAdapter!!.notifyDataSetChanged()
                }
            }
        }
        // The popup is shown before its columns are bound below, and the lists fill in once their
        // adapters are set.
        val popup = popup(R.layout.popup_address, { AddressDismissListener(this, it) }, { ConfirmAddressListener(this, it) })
        column(popup, R.id.rv_province, provinceAdapter!!)
        column(popup, R.id.rv_city, cityAdapter)
        column(popup, R.id.rv_area, areaAdapter!!)
    }

    private fun showWorkPicker() {
        // Only jobAdapter is kept in a field, wrapping the shared jobList; the category adapter is
        // passed straight to its column.
        jobAdapter = JobAdapter(this, this, jobList)
        val popup = popup(R.layout.popup_work, { WorkDismissListener(this, it) }, { ConfirmWorkListener(this, it) })
        column(popup, R.id.rv_category, WorkCategoryAdapter(this, this, workList))
        column(popup, R.id.rv_job, jobAdapter!!)
    }

    /** Shows the picker layout at the bottom, its cancel and confirm buttons handled by the given listeners. */
    private fun popup(layout: Int, cancel: (PopupWindow) -> View.OnClickListener, confirm: (PopupWindow) -> View.OnClickListener): PopupWindow {
        val view = layoutInflater.inflate(layout, null)
        // The last argument makes the popup focusable, so it takes key input and Back closes it.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The listener factories run only after the PopupWindow exists, which is why popup takes
        // functions instead of ready listeners, so each listener can hold the popup it closes.
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(cancel(popup))
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener(confirm(popup))
        // tv_address serves only as the anchor that supplies the window; both pickers sit at the
        // bottom of the screen.
        popup.showAtLocation(tv_address, Gravity.BOTTOM, 0, 0)
        return popup
    }

    private fun column(popup: PopupWindow, id: Int, adapter: RecyclerView.Adapter<*>) {
        // The list is looked up in the popup's content view, not in the activity, because the
        // column ids live in the popup layout.
        val list = popup.contentView.findViewById<RecyclerView>(id)
        // Each column gets its own vertical LinearLayoutManager; a RecyclerView without one shows
        // no rows.
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }
}
