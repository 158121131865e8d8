/*
 * Binds a list of sign-for cards, each drawn with one of three templates chosen by its
 * templateCode. onBindViewHolder first sizes the item from the screen width. It then shows the
 * matching template layout, hides the other two and fills it with image, number, name, type label,
 * amount, expiry and tips. All three template methods share the same card-type rules and the tips
 * joiner getTempTips.
 */
package com.alvito.maxstore.mod.linkpopup.adapter

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.linkpopup.R
import com.alvito.maxstore.mod.linkpopup.bean.SignForPopupVOSData
import com.alvito.maxstore.mod.linkpopup.databinding.LkpopItemSignForPopupBinding

/**
 * Reads signForInfos by position and never changes it; the item count follows its size.
 */
class SignForItemAdapter(val signForInfos: ArrayList<SignForPopupVOSData>) :
    RecyclerView.Adapter<SignForItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignForItemAdapter.ViewHolder {
        return ViewHolder(
            LkpopItemSignForPopupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        dealCurrentViewPadding(holder, position)
        val data = signForInfos[position]
        // A templateCode outside the three known codes calls no template method, so a recycled
        // holder keeps the layout and text it showed before.
        when (data.templateCode) {
            "ELECTRONIC_SIGN_GW_CODE1" -> {
                showTemplateOneView(holder, data)
            }
            "ELECTRONIC_SIGN_GW_CODE2" -> {
                showTemplateTwoView(holder, data)
            }
            "ELECTRONIC_SIGN_GW_CODE3" -> {
                showTemplateThreeView(holder, data)
            }
        }
    }

    /**
     * Widens each item around a 311dp card, where sw is half the screen width left over beside one
     * card. The first item adds sw, the last adds 1.5 sw and pads sw on the right, and others add
     * sw/2. Example: a 1080px screen with 311dp = 933px gives sw 73 and widths 1006, 1042 (padding
     * 73) and 969.
     */
    private fun dealCurrentViewPadding(holder: ViewHolder, position: Int) {
        // Any exception inside is swallowed, so the item then keeps its current width.
        runCatching {
            val sw: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(311f)) / 2
            holder.itemView.layoutParams.apply {
                // Padding is reset first because a recycled holder may still carry the last item's
                // right padding.
                holder.itemView.setPadding(0, 0, 0, 0)
                // With a single item, position 0 matches first, so it gets the first-item width
                // and no right padding.
                when (position) {
                    0 -> {
                        this.width = SizeUtils.dp2px(311f) + sw
                    }
                    signForInfos.size - 1 -> {
                        this.width = SizeUtils.dp2px(311f) + sw * 3 / 2
                        holder.itemView.setPadding(0, 0, sw, 0)
                    }
                    else -> {
                        this.width = SizeUtils.dp2px(311f) + sw / 2
                    }
                }
            }
        }
    }

    /**
     * Template three differs from the other two only in painting the card name with a vertical
     * gradient.
     */
    private fun showTemplateThreeView(holder: ViewHolder, data: SignForPopupVOSData) {
        holder.binding.llTemplateOne.visibility = View.GONE
        holder.binding.llTemplateTwo.visibility = View.GONE
        holder.binding.llTemplateThree.visibility = View.VISIBLE
        Glide.with(holder.binding.llTemplateThree.context).load(data.imageUrl)
            .into(holder.binding.ivTemplateThree)
        holder.binding.tvTemplateThreeCardNo.text = "NO:${data.cardNo}"
        // The name text is set inside the same block, so it is applied only when building the
        // shader does not throw.
        runCatching {
            // The gradient runs from the top to one line height down, and REPEAT restarts it on
            // each following line.
            holder.binding.tvTemplateThreeCardName.paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                holder.binding.tvTemplateThreeCardName.lineHeight.toFloat(),
                holder.binding.root.context.getColor(R.color.col_fffcde),
                holder.binding.root.context.getColor(R.color.col_ffb770),
                Shader.TileMode.REPEAT
            )
            holder.binding.tvTemplateThreeCardName.text = data.cardName
        }
        holder.binding.tvTemplateThreeUnionName.text = data.unionName
        // Types 1 and 2 each get a two-character label split over two lines; any other type leaves
        // it empty.
        holder.binding.easyTvTemplateThreeCardType.text = when(data.cardType){
            1 -> "面\n额"
            2 -> "次\n数"
            else -> ""
        }
        // Only type 1 passes the amount through StringUtils.changTVsize; other types show it as
        // given.
        holder.binding.tvTemplateThreeDenomination.text = when(data.cardType){
            1 -> StringUtils.changTVsize(data.denomination)
            else -> data.denomination
        }
        holder.binding.tvTemplateThreeExpiredTime.text = "有效期:${data.expiredTime}"
        holder.binding.tvTemplateThreeTips.text = getTempTips(data)
    }

    /**
     * Same field mapping as template three, but the card name is plain text.
     */
    private fun showTemplateTwoView(holder: ViewHolder, data: SignForPopupVOSData) {
        holder.binding.llTemplateOne.visibility = View.GONE
        holder.binding.llTemplateTwo.visibility = View.VISIBLE
        holder.binding.llTemplateThree.visibility = View.GONE
        Glide.with(holder.binding.llTemplateTwo.context).load(data.imageUrl)
            .into(holder.binding.ivTemplateTwo)
        holder.binding.tvTemplateTwoCardNo.text = "NO:${data.cardNo}"
        holder.binding.tvTemplateTwoCardName.text = data.cardName
        holder.binding.tvTemplateTwoUnionName.text = data.unionName
        holder.binding.easyTvTemplateTwoCardType.text = when(data.cardType){
            1 -> "面\n额"
            2 -> "次\n数"
            else -> ""
        }
        holder.binding.tvTemplateTwoDenomination.text = when(data.cardType){
            1 -> StringUtils.changTVsize(data.denomination)
            else -> data.denomination
        }
        holder.binding.tvTemplateTwoExpiredTime.text = "有效期:${data.expiredTime}"
        holder.binding.tvTemplateTwoTips.text = getTempTips(data)
    }

    /**
     * Fills template one with the same fields as template two, only on different views.
     */
    private fun showTemplateOneView(holder: ViewHolder, data: SignForPopupVOSData) {
        holder.binding.llTemplateOne.visibility = View.VISIBLE
        holder.binding.llTemplateTwo.visibility = View.GONE
        holder.binding.llTemplateThree.visibility = View.GONE
        Glide.with(holder.binding.llTemplateOne.context).load(data.imageUrl)
            .into(holder.binding.ivTemplateOne)
        holder.binding.tvTemplateOneCardNo.text = "NO:${data.cardNo}"
        holder.binding.tvTemplateOneCardName.text = data.cardName
        holder.binding.tvTemplateOneUnionName.text = data.unionName
        holder.binding.easyTvTemplateOneCardType.text = when(data.cardType){
            1 -> "面\n额"
            2 -> "次\n数"
            else -> ""
        }
        holder.binding.tvTemplateOneDenomination.text = when(data.cardType){
            1 -> StringUtils.changTVsize(data.denomination)
            else -> data.denomination
        }
        holder.binding.tvTemplateOneExpiredTime.text = "有效期:${data.expiredTime}"
        holder.binding.tvTemplateOneTips.text = getTempTips(data)
    }

    /**
     * Joins tips with newlines and no trailing break, so tips a and b give "a\nb"; a null or empty
     * list gives an empty string.
     */
    private fun getTempTips(data: SignForPopupVOSData): String {
        var builder = ""
        data.tips?.forEachIndexed { i, tip ->
            builder = if (i == 0) {
                "${builder}$tip"
            } else {
                "$builder\n$tip"
            }
        }
        return builder
    }

    override fun getItemCount(): Int {
        return signForInfos.size
    }

    /**
     * Holds one binding containing all three template layouts; the bind methods toggle which one
     * is visible.
     */
    class ViewHolder(val binding: LkpopItemSignForPopupBinding) : RecyclerView.ViewHolder(binding.root)

}
