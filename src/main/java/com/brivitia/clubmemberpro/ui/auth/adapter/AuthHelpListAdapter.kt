/*
 * Binds a nullable list of WitnessData into item_auth_recycler rows, showing name, event, time and
 * the requester, and for authType "3" also sets a label plus accept and decline buttons. The host
 * passes three callbacks at construction: onClick for the whole row, and okClick and declineClick
 * for the two buttons, each receiving the row position. Rows are created in onCreateViewHolder and
 * filled in onBindViewHolder, and getItemCount treats a null list as empty, so binding only ever
 * sees real indices.
 */
package com.brivitia.clubmemberpro.ui.auth.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.databinding.ItemAuthRecyclerBinding
import com.brivitia.clubmemberpro.entry.WitnessData
import com.brivitia.clubmemberpro.utils.Utils

class AuthHelpListAdapter(val mList: ArrayList<WitnessData>?,
                          val onClick: ((Int) -> Unit),
                          val okClick: ((Int) -> Unit),
                          val declineClick: ((Int) -> Unit)) : RecyclerView.Adapter<AuthHelpListAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: ItemAuthRecyclerBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Inflating against the parent without attaching gives the root RecyclerView layout params,
     * which the cast in onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAuthRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mList?.let {
            // Only the first row gets a 14 dp top margin; every other row is set back to 0 because
            // a recycled holder may still carry the first row's margin.
            if (position in 0 until it.size) {
                val params = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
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
                    createTv.text = data.userName   //求助人

                    if (data.authType == "3") {  //求助
                        eventTypeTv.text = "公益正向授权"
                        btnLayout.visibility = View.VISIBLE
                        btnOk.text = "同意"
                        // The buttons stay visible only while state is "0"; any other state hides
                        // them.
                        if (data.state == "0") { //待处理
                            btnLayout.visibility = View.VISIBLE
                        } else {
                            btnLayout.visibility = View.GONE
                        }
                        btnOk.setOnClickListener {
                            okClick.invoke(position)
                        }
                        btnDecline.setOnClickListener {
                            declineClick.invoke(position)
                        }
                    }
                }
                // The position is captured at bind time, so the host indexes mList with the value
                // it receives.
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
