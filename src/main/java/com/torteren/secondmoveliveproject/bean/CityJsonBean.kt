/*
 * Mirrors the JSON tree province, city, area, so a parser can fill it through the nested classes.
 */
package com.torteren.secondmoveliveproject.bean

/** The address picker's city data (assets/city.json): provinces, their cities, their areas. */
class CityJsonBean(var data: DataBean? = null) {
    /**
     * Any level may be null, so walk it with null checks.
     */
    class DataBean(var list: MutableList<ListBean>? = null) {
        class ListBean(var province: String? = null, var citiesList: MutableList<CitiesListBean>? = null) {
            class CitiesListBean(var city: String? = null, var areaList: MutableList<AreaListBean>? = null) {
                class AreaListBean(var name: String? = null)
            }
        }
    }
}
