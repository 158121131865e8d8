/*
 * Turns a GetAllCity event into a coroutine request for city aggregation data keyed by latitude
 * and longitude, then posts the result as a ReplyAllCities effect. handlerCities sets or clears
 * positionCity on the response before it is posted. On any exception a null result is posted and
 * an error toast is shown.
 */
package com.alvito.maxstore.lib.citypicker.vm

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.alvito.maxstore.lib.citypicker.api.CPApi
import com.alvito.maxstore.lib.citypicker.bean.CitiesResultBean
import com.alvito.maxstore.lib.citypicker.bean.CityItemBean
import com.alvito.maxstore.lib.citypicker.effect.CityPickerEffect
import com.alvito.maxstore.lib.citypicker.effect.CityPickerEvent
import com.alvito.maxstore.lib.citypicker.effect.CityPickerState
import com.alvito.maxstore.lib.middle.YViewModel

import kotlinx.coroutines.launch

class CityPickerVM : YViewModel<CityPickerState, CityPickerEffect, CityPickerEvent>() {
    override fun initState(): CityPickerState {
        return CityPickerState()
    }

    override fun process(ev: CityPickerEvent) {
        when (ev) {
            is CityPickerEvent.GetAllCity -> {
                getAllCityList(ev.latitude, ev.longitude)
            }
        }

    }

    private fun getAllCityList(latitude: String, longitude: String) {
        // Coordinates travel as strings, so the "0" check in handlerCities compares text exactly:
        // "0.0" would not count as unlocated.
        val params = HashMap<String, Any>()
        params["latitude"] = latitude
        params["longitude"] = longitude
        viewModelScope.launch {
            try {
                val res = CPApi.get().getCityAggregationInfo(params).resultHandle<CitiesResultBean>()
                setUiEffect(CityPickerEffect.ReplyAllCities(handlerCities(latitude, longitude, res)))
            } catch (e: Exception) {
                // Posting a reply with null keeps a ReplyAllCities effect coming on failure as
                // well as on success.
                setUiEffect(CityPickerEffect.ReplyAllCities(null))
                showErrorToast(e)
            }
        }
    }

    /**
     * 中间服务处理结果
     *
     * 接口地理位置未获得定位城市特殊处理
     */
    private fun handlerCities(latitude: String, longitude: String, res: CitiesResultBean?): CitiesResultBean? {
        // Latitude and longitude both exactly "0" mean no located position, so positionCity is
        // cleared; otherwise it is built from the response's own cityId and cityName. A null
        // response stays null in both branches.
        return if (TextUtils.equals(latitude, "0") && TextUtils.equals(longitude, "0")) {
            res?.apply {
                positionCity = null
            }
        } else {
            res?.apply {
                positionCity = CityItemBean(res.cityId, res.cityName)
            }
        }
    }
}
