/*
 * Supplies a fixed list of fragments to a ViewPager by position, with tab titles taken from the
 * parallel titles list; an empty titles list falls back to the default title.
 */
package com.torteren.secondmoveliveproject.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ArticlePagerAdapter (fm: FragmentManager,
                           private val list: List<Fragment>,
                           private val titles:ArrayList<String>) : FragmentStatePagerAdapter(fm){
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the stored instance itself, so position must be below list.size.
        return list[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles.isEmpty()) {
            super.getPageTitle(position)
        } else {
            titles[position]
        }
    }
}
