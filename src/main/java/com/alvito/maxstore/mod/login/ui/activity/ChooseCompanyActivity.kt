/*
 * Shows companies passed in as a JSON intent extra, lets the user filter them by name, and returns
 * the chosen company's id to the caller. onCreate parses the extra into list, builds the adapter
 * on it, then wires listeners; the item callback can only attach once the adapter exists, so this
 * order matters. Each search edit points the adapter either at the shared filterList or back at
 * list, switching between the RecyclerView and an empty view. Search-box focus and text decide
 * whether the cancel and delete controls show.
 */
package com.alvito.maxstore.mod.login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.adapter.ChooseCompanyAdapter
import com.alvito.maxstore.mod.login.bean.BelongCompanyBean
import com.alvito.maxstore.mod.login.databinding.LoginChooseCompanyActivityBinding
import com.alvito.maxstore.mod.login.effect.ChooseCompanyEffect
import com.alvito.maxstore.mod.login.effect.ChooseCompanyEvent
import com.alvito.maxstore.mod.login.effect.ChooseCompanyState
import com.alvito.maxstore.mod.login.vm.ChooseCompanyVM
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ChooseCompanyActivity :
    LoadingMviActivity<ChooseCompanyState, ChooseCompanyEffect, ChooseCompanyEvent, ChooseCompanyVM, LoginChooseCompanyActivityBinding>() {

    private val vm: ChooseCompanyVM by viewModels()

    override fun getVM() = vm

    /**
     * Holds the "type" extra; 0 when the intent lacks it.
     */
    var type = 0

    var adapter: ChooseCompanyAdapter? = null
    /**
     * Full list parsed from the intent; stays null when the extra is missing or fails to parse.
     */
    var list: ArrayList<BelongCompanyBean>? = null
    /**
     * Reused buffer for search matches; cleared before each filter pass, and the adapter shares
     * this same instance while a search is active.
     */
    val filterList: MutableList<BelongCompanyBean> by lazy {
        ArrayList()
    }

    override fun initVBAndGetRootView(): View {
        mBind = LoginChooseCompanyActivityBinding.inflate(layoutInflater)
        return mBind!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        initView()
        initListener()
    }

    private fun getIntentData(){
        // Writes the field; the local val type below shadows it only within this method.
        type = intent.getIntExtra("type", 0)
        val listJson = intent.getStringExtra("params")
        // The TypeToken keeps the generic element type so Gson builds BelongCompanyBean items
        // rather than maps.
        val type: Type = object : TypeToken<ArrayList<BelongCompanyBean?>?>() {}.type
        if (!TextUtils.isEmpty(listJson)) {
            try {
                // Any parse exception is swallowed, leaving list null so the screen shows zero
                // companies.
                list = Gson().fromJson(listJson, type)

            } catch (e: Exception) {
            }
        }
    }

    private fun initView(){
        val countSize = list?.size ?: 0
        // A null list counts as 0 in the header text.
        mBind?.companyNum?.text = "${resources.getString(R.string.text_current_phone_has_bind)}$countSize${resources.getString(R.string.text_jia_enterprise)}"
        mBind?.rvAttentionView?.setHasFixedSize(false)
        mBind?.rvAttentionView?.layoutManager =
            LinearLayoutManager(this@ChooseCompanyActivity, RecyclerView.VERTICAL, false)
        // The adapter may receive a null list here; showAll later only swaps lists when list is
        // non-null.
        adapter = ChooseCompanyAdapter(list)
        mBind?.rvAttentionView?.adapter = adapter
        mBind?.refreshLayout?.setEnableLoadMore(false)
        mBind?.refreshLayout?.setEnableRefresh(false)
        changeDeleteBtnState()
    }

    private fun initListener(){
        mBind?.tvCancel?.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which routes through
            // onEtTextChange("") to showAll before this listener calls it again.
            mBind?.etSearch?.setText("")
            showContent()
            showAll()
        }
        mBind?.ivDelete?.setOnClickListener {
            mBind?.etSearch?.setText("")
            showContent()
            showAll()
        }
        mBind?.etSearch?.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus -> changeDeleteBtnState() }
        mBind?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changeDeleteBtnState()
                val content = s.toString()
                onEtTextChange(content)
            }
        })

        adapter?.addCallback(object : ChooseCompanyAdapter.ItemClickCallback{
            override fun onItemClick(id: Long?) {
                // Returns the clicked id under "companyId" with RESULT_CANCELED, then closes the
                // screen.
                setResult(RESULT_CANCELED, Intent().apply {
                    putExtra("companyId",id)
                })
                finish()
            }
        })
    }


    private fun onEtTextChange(content: String) {
        // Matching is a case-sensitive substring test: with names "Alpha Co" and "Beta Co", the
        // query "Co" matches both, but "co" matches none and shows the empty view.
        if(list != null && content.isNotEmpty()){
            filterList.clear()
            val size = list!!.size
            for (i in 0 until size) {
                if(list!![i].companyName.contains(content)){
                    filterList.add(list!![i])
                }
            }
            if (filterList.size > 0) {
                mBind?.rvAttentionView?.visibility = View.VISIBLE
                mBind?.noContent?.emptyView?.visibility = View.GONE
                adapter?.list = filterList
                adapter?.notifyDataSetChanged()
                showContent()
                // English puts the count before the matched text; other languages wrap the count
                // between two strings.
                if(LanguageUtil.isEN()){
                    mBind?.companyNum?.text = filterList.size.toString()+resources.getString(R.string.text_current_has_matched)
                }else{
                    mBind?.companyNum?.text = "${resources.getString(R.string.text_current_has_matched)}${filterList.size}${resources.getString(R.string.text_jia_enterprise)}"
                }
            } else {
                // On no match the header text keeps its previous value.
                mBind?.rvAttentionView?.visibility = View.GONE
                mBind?.noContent?.emptyView?.visibility = View.VISIBLE
            }
        }else{
            showAll()
        }
    }

    /**
     * Restores the full list and hides the empty view; it does not reset the header count text.
     */
    fun showAll() {
        if(list !=null){
            adapter?.list = list as ArrayList<BelongCompanyBean>
            adapter?.notifyDataSetChanged()
        }
        mBind?.rvAttentionView?.visibility = View.VISIBLE
        mBind?.noContent?.emptyView?.visibility = View.GONE

    }


    /**
     * Cancel shows whenever the search box has focus; delete shows only when it has focus and
     * holds text.
     */
    private fun changeDeleteBtnState() {
        if (mBind?.etSearch != null && mBind!!.etSearch.hasFocus()) {
            mBind?.tvCancel?.visibility = View.VISIBLE
            val text = mBind?.etSearch?.text
            if (text != null && text.isNotEmpty()) {
                mBind?.ivDelete?.visibility = View.VISIBLE
            } else {
                mBind?.ivDelete?.visibility = View.GONE
            }
        } else {
            mBind?.ivDelete?.visibility = View.GONE
            mBind?.tvCancel?.visibility = View.GONE
        }
    }

    /**
     * Effects from the view model are ignored; the body is empty.
     */
    override fun renderViewEffect(eff: ChooseCompanyEffect) {
    }
}
