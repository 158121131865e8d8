/*
 * Headless fragment that runs the crop screen and hands its outcome to a callback. forResult
 * stores the callback, copies the bundle's extras into an intent for UCropActivity and starts it.
 * The result arrives in onActivityResult, which reports the output Uri read by UCrop.
 */
package com.alvito.maxstore.lib.ucrop.replace

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alvito.maxstore.lib.ucrop.callback.UCropCallBack
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

class UCropResultFragment : Fragment(), IContainer {

    var mResultCallBack: UCropCallBack? = null

    private var REQUEST_CODE = 10086

    override fun forResult(bundle: Bundle, call: UCropCallBack) {
        mResultCallBack = call
        val intent = Intent(context, UCropActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code other than OK, or missing data, reports null instead of an output Uri.
        if(resultCode == Activity.RESULT_OK && data != null){
            mResultCallBack?.onResult(UCrop.getOutput(data))
        }else{
            mResultCallBack?.onResult(null)
        }
    }

}
