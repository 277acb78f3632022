/*
 * Fetches a user's profile by id from APP_OTHER_USER. Once the profile arrives, it fills a
 * code-built ViewPager with a data page built from the parsed user and an article page built from
 * the id. The parsed user and its sex are kept in public fields. The fetch runs once on create and
 * again after a successful result for request 10.
 */
package com.torteren.secondmoveliveproject.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean
import com.torteren.secondmoveliveproject.fragment.ArticleFragment
import com.torteren.secondmoveliveproject.fragment.ArticlePagerAdapter
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment
import com.torteren.secondmoveliveproject.utils.ToastUtils

/** A user's profile ("userid"; "isSelfOrOther" is "self" or "other"): their data, then their articles. */
class PersonalDetailsActivity : BaseActivity() {
    /**
     * Holds the raw "isSelfOrOther" extra, or null when the extra is absent.
     */
    @JvmField var sourceType: String? = null
    /**
     * Empty when the "userid" extra is missing; the request is still sent with the empty value.
     */
    @JvmField var userid: String = ""
    @JvmField var sex = 0
    /**
     * data stays null, and sex stays 0, until the first load succeeds.
     */
    @JvmField var data: GetOtherUserDataBean.DataBean? = null
    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager(this).apply {
            // Fragment pages are placed by the pager's view id, so a pager built in code must be
            // given one.
            id = View.generateViewId()
            // The pages' titles above them
            addView(PagerTabStrip(context), ViewPager.LayoutParams().apply { height = WRAP_CONTENT; gravity = Gravity.TOP })
        }
        setContentView(pager)
        sourceType = intent.getStringExtra("isSelfOrOther")
        userid = intent.getStringExtra("userid") ?: ""
        load()
    }

    /** A join started from the circle card (request 10) that ends in membership loads the profile again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == RESULT_OK) load()
    }

    private fun load() {
        EasyHttp.get(BaseNetWorkAllApi.APP_OTHER_USER).accessToken(true).params("userid", userid)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(response: String?) {
                    val bean = Gson().fromJson(response, GetOtherUserDataBean::class.java)
                    // A response without data shows the server's msg and returns, leaving any
                    // earlier pages and the data and sex fields unchanged.
                    val user = bean.data ?: return ToastUtils.showToast(bean.msg)
                    data = user
                    sex = user.sex
                    // Every load builds new fragments and a new adapter, so a reload after request
                    // 10 replaces both pages with ones made from the fresh user.
                    val fragments = listOf(PersonalDataFragment().apply { arguments = bundleOf("data" to user) },
                        ArticleFragment().apply { arguments = bundleOf("userId" to userid) })
                    // The two titles label the tab strip in page order: data first, then articles.
                    pager.adapter = ArticlePagerAdapter(supportFragmentManager, fragments, arrayListOf("资料", "文章"))
                }

                // Errors only show a toast, so after a failed first load the pager has no pages.
                override fun onError(e: ApiException) = ToastUtils.showToast(e.message)
            })
    }
}
