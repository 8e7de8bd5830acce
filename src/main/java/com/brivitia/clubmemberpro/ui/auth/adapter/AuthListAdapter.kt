/*
 * Fills item_auth_recycler rows from a nullable AuthData list, labelling each record by authType
 * and, for authType "2", showing either the appeal status or the appeal actions. Two string codes
 * drive the display: authType picks the label and whether buttons may appear, and appealState
 * picks one of six outcomes. The action buttons are offered only to the user whose id matches the
 * "userId" value read through SharedPreferenceUtils. The host supplies onClick, okClick and
 * declineClick, each called with the bound position, and getItemCount treats a null list as zero
 * rows.
 */
package com.brivitia.clubmemberpro.ui.auth.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemAuthRecyclerBinding
import com.brivitia.clubmemberpro.entry.AuthData
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.Utils

class AuthListAdapter(val mList: ArrayList<AuthData>?,
                      val onClick: ((Int) -> Unit),
                      val okClick: ((Int) -> Unit),
                      val declineClick: ((Int) -> Unit)) : RecyclerView.Adapter<AuthListAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: ItemAuthRecyclerBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Passing parent with attach set to false gives the root RecyclerView layout params, which
     * onBindViewHolder casts to set the top margin.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAuthRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mList?.let {
            if (position in 0 until it.size) {
                val params = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
                // The first row alone gets a 14 dp top margin; later rows are set back to 0
                // because holders are recycled and may keep an earlier margin.
                if (position == 0) {
                    params.topMargin = Utils.dip2px(14f, holder.itemBinding.root.context)
                } else {
                    params.topMargin = 0
                }
                val data = it[position]
                holder.itemBinding.run {
                    tvName.text = data.userName
                    eventTv.text = data.authEvent
                    timeTv.text = data.createTime
                    // A missing creator name shows as a dash rather than as empty text.
                    createTv.text = data.createByName ?: "-"  //发起人
                    // authType values other than "1", "2" and "3" set none of the label, appeal
                    // text or button views.
                    when (data.authType) {
                        "1" -> {
                            eventTypeTv.text = "守信正向授权"
                            appealTv.text = ""
                            btnLayout.visibility = View.GONE
                        }
                        "2" -> {
                            eventTypeTv.text = "失信负向授权"
                            // States "1" to "5" hide the buttons and show a status text instead,
                            // coloured green for a passed appeal, colorRed for a rejected one and
                            // colorTextDeep otherwise.
                            when (data.appealState) { //申述状态，0待申述 1放弃申诉，2申请中，3通过，4驳回，5驳回放弃申诉完成
                                "0" -> {  //只有失信后，才能申诉
                                    // For an appeal not yet made, the buttons appear only when the
                                    // record's userId equals the stored "userId", and they are
                                    // relabelled for filing or giving up the appeal; other viewers
                                    // see neither buttons nor status text.
                                    if (data.userId == SharedPreferenceUtils.getInt(holder.itemBinding.root.context, "userId")) {
                                        btnLayout.visibility = View.VISIBLE
                                        btnOk.text = "申诉"
                                        btnDecline.text = "放弃申诉"
                                        appealTv.visibility = View.GONE
                                    } else {
                                        btnLayout.visibility = View.GONE
                                        appealTv.visibility = View.GONE
                                    }
                                }
                                "1" -> {
                                    btnLayout.visibility = View.GONE
                                    appealTv.visibility = View.VISIBLE
                                    appealTv.text = "放弃申诉"
                                    appealTv.setTextColor(holder.itemBinding.root.context.getColor(R.color.colorTextDeep))
                                }
                                "2" -> {
                                    btnLayout.visibility = View.GONE
                                    appealTv.visibility = View.VISIBLE
                                    appealTv.text = "申诉中"
                                    appealTv.setTextColor(holder.itemBinding.root.context.getColor(R.color.colorTextDeep))
                                }
                                "3" -> {
                                    btnLayout.visibility = View.GONE
                                    appealTv.visibility = View.VISIBLE
                                    appealTv.text = "申诉通过"
                                    appealTv.setTextColor(holder.itemBinding.root.context.getColor(R.color.green))
                                }
                                "4" -> {
                                    btnLayout.visibility = View.GONE
                                    appealTv.visibility = View.VISIBLE
                                    appealTv.text = "申诉被驳回"
                                    appealTv.setTextColor(holder.itemBinding.root.context.getColor(R.color.colorRed))
                                }
                                "5" -> {
                                    btnLayout.visibility = View.GONE
                                    appealTv.visibility = View.VISIBLE
                                    appealTv.text = "放弃申诉处理完成"
                                    appealTv.setTextColor(holder.itemBinding.root.context.getColor(R.color.colorTextDeep))
                                }
                            }
                        }
                        "3" -> {
                            eventTypeTv.text = "公益正向授权"
                            appealTv.text = ""
                            btnLayout.visibility = View.GONE
                        }
                    }
                }
                // The listeners are attached on every row whatever the button visibility, and they
                // capture the position at bind time, so the callbacks index mList with that value.
                holder.itemBinding.btnOk.setOnClickListener {
                    okClick.invoke(position)
                }
                holder.itemBinding.btnDecline.setOnClickListener {
                    declineClick.invoke(position)
                }
                holder.itemBinding.root.setOnClickListener {
                    onClick.invoke(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        mList?.let {
            return it.size
        } ?: kotlin.run {
            return 0
        }
    }
}
