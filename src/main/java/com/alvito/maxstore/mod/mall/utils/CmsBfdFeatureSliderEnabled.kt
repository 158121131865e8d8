package com.alvito.maxstore.mod.mall.utils

// 轮播图曝光默认开启
val CmsBfdFeatureSliderEnabled: () -> Boolean = { true }
