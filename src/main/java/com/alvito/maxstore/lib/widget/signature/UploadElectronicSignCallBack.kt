package com.alvito.maxstore.lib.widget.signature

/**
 * @desc 署名的回调
 */
interface UploadElectronicSignCallBack {
    //署名成功
    fun onUploadElectronicSignSuccess()

    //署名失败
    fun onUploadElectronicSignFailure(errorMessage: String)
}
