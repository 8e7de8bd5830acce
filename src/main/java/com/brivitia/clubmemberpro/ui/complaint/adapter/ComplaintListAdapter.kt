/*
 * Renders a list of complaint records as cards and sends taps on each card or its two action
 * buttons back to the host through position-based callbacks. onBindViewHolder fills the text
 * fields from a ReportData, then picks the footer by the record's state code. The action buttons
 * appear only for a pending record whose defendant id matches the "userId" value in shared
 * preferences. Other states show a colored status label instead. Evidence images come from a
 * comma-separated string and go into a nested three-column grid, and tapping one opens a preview
 * on the constructor's activity.
 */
package com.brivitia.clubmemberpro.ui.complaint.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemComplaintRecyclerBinding
import com.brivitia.clubmemberpro.entry.ReportData
import com.brivitia.clubmemberpro.ui.auth.adapter.AuthPhotoAdapter
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil

/**
 * Each of the three callbacks gets the index into mList of the row that was tapped.
 */
class ComplaintListAdapter(
    val activity: Activity,
    val mList: ArrayList<ReportData>?,
    val itemClick: (Int) -> Unit,
    val okClick: (Int) -> Unit,
    val declineClick: (Int) -> Unit
) : RecyclerView.Adapter<ComplaintListAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: ItemComplaintRecyclerBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemComplaintRecyclerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // A null list makes getItemCount return 0, so no rows are bound. The range check also
        // skips any position outside the current list.
        if (mList != null && position in 0 until mList.size) {
            val paramsInfo =
                holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
            // 顶部留出高度
            if (position == 0) {
                paramsInfo.topMargin =
                    Utils.dip2px(14f, holder.itemBinding.root.context)
            } else {
                paramsInfo.topMargin = 0
            }
            val item = mList[position]
            holder.itemBinding.run {
                tvName.text = item.defendantName
                eventTv.text = item.remark
                timeTv.text = item.createTime
                // A null creator name shows as "-". The other text fields are assigned as they
                // stand.
                createTv.text = item.createByName ?: "-"
                eventTypeTv.text = item.complaintType
                complaintTimeTv.text = item.complaintDate
                // Each listed branch sets both btnLayout and appealTv visibility. This matters
                // because a reused holder keeps whatever the previous record left there.
                when (item.state) {
                    "0" -> {// 待处理
                        // The buttons show only when the logged-in user, read from preferences
                        // under "userId", is the defendant. Any other viewer sees no buttons for a
                        // pending record.
                        if (item.defendant == SharedPreferenceUtils.getInt(
                                holder.itemBinding.root.context,
                                "userId"
                            )
                        ) {
                            // 被投诉人
                            btnLayout.visibility = View.VISIBLE
                            btnOk.text = "申诉"
                            btnDecline.text = "放弃申诉"
                        } else {
                            btnLayout.visibility = View.GONE
                        }
                        appealTv.visibility = View.GONE
                    }
                    "1" -> {// 放弃申诉
                        btnLayout.visibility = View.GONE
                        appealTv.visibility = View.VISIBLE
                        appealTv.text = "放弃申诉"
                        appealTv.setTextColor(
                            holder.itemBinding.root.context.getColor(
                                R.color.colorTextDeep
                            )
                        )
                    }
                    "2" -> {// 申诉中
                        btnLayout.visibility = View.GONE
                        appealTv.visibility = View.VISIBLE
                        appealTv.text = "申诉中"
                        appealTv.setTextColor(
                            holder.itemBinding.root.context.getColor(
                                R.color.colorTextDeep
                            )
                        )
                    }
                    "3" -> {// 申诉通过
                        btnLayout.visibility = View.GONE
                        appealTv.visibility = View.VISIBLE
                        appealTv.text = "申诉通过"
                        appealTv.setTextColor(
                            holder.itemBinding.root.context.getColor(
                                R.color.green
                            )
                        )
                    }
                    "4" -> { // 申诉被驳回
                        btnLayout.visibility = View.GONE
                        appealTv.visibility = View.VISIBLE
                        appealTv.text = "申诉被驳回"
                        appealTv.setTextColor(
                            holder.itemBinding.root.context.getColor(
                                R.color.colorRed
                            )
                        )
                    }
                    "5" -> { // 放弃申诉处理完成
                        btnLayout.visibility = View.GONE
                        appealTv.visibility = View.VISIBLE
                        appealTv.text = "放弃申诉处理完成"
                        appealTv.setTextColor(
                            holder.itemBinding.root.context.getColor(
                                R.color.colorTextDeep
                            )
                        )
                    }
                }
                // A fresh three-column grid manager is assigned on every bind.
                photoRecycler.layoutManager =
                    GridLayoutManager(
                        holder.itemBinding.root.context,
                        3
                    )
                if (!item.evidence.isNullOrEmpty()) {
                    photoRecycler.visibility = View.VISIBLE
                    val list = ArrayList<String>()
                    // Evidence is split on commas. For example, "a.jpg,b.jpg" gives two
                    // thumbnails, and a value with no comma gives one.
                    if (item.evidence!!.contains(",")) {
                        list.addAll(item.evidence!!.split(","))
                    } else {
                        list.add(item.evidence)
                    }
                    // The width is read inside post so the nested recycler has been laid out and
                    // has a real width. For example, 900px / 3 = 300px per cell, which px2dip
                    // converts before it is passed as both size arguments, giving square
                    // thumbnails.
                    photoRecycler.post {
                        val itemWidth = photoRecycler.width / 3
                        val recyclerWidth = Utils.px2dip(
                            holder.itemBinding.root.context,
                            itemWidth.toFloat()
                        )
                        // Tapping a thumbnail previews the whole evidence list, starting at the
                        // tapped index.
                        photoRecycler.adapter = AuthPhotoAdapter(
                            list,
                            recyclerWidth,
                            recyclerWidth
                        ) { position1 ->
                            PhotoGetUtil.showPreImg(
                                list,
                                activity,
                                position1
                            )
                        }
                    }
                } else {
                    photoRecycler.visibility = View.GONE
                }
                // These listeners capture the position at bind time and pass that same index to
                // the host.
                btnOk.setOnClickListener {
                    okClick.invoke(position)
                }
                btnDecline.setOnClickListener {
                    declineClick.invoke(position)
                }
                root.setOnClickListener {
                    itemClick.invoke(position)
                }
            }
        }
    }

    /**
     * A null list gives 0 rows.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }
}
