/*
 * Carries two mutable nullable strings, a name and a URL, both initially null.
 */
package com.alvito.maxstore.mod.setting.bean

class UploadImageModel {

    var originalName: String? = null
    var url: String? = null

}
