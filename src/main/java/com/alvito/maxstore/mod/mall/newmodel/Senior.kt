/*
 * Holds one navigation entry as nullable text, mode and URL fields; only extendList lacks a
 * default, so each construction must supply the list of nested entries, which may be empty.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class Senior(val channel: Any? = null,
                  val channelDto: Any? = null,
                  val folded: Int? = null,
                  val hotAdv: Any? = null,
                  val hotMode: String? = null,
                  val hotUrl: String? = null,
                  val imgAdv: Any? = null,
                  val imgMaterial: Any? = null,
                  val imgMode: String? = null,
                  val imgUrl: String? = null,
                  val linkUrl: String? = null,
                  val name: String? = null,
                  val nameEn: String? = null,
                  val extendList:ArrayList<Senior>,
                  val extendType:Int=0)
