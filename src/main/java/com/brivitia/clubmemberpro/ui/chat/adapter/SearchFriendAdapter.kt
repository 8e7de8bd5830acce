/*
 * Binds user search results into rows with a name, an avatar and an add button. The button's label
 * comes from the optional text argument. When text is "确认", each row also shows a membership label
 * built from the user's state and L fields. Any other non-null text hides that label. Tapping the
 * row calls avatarClick and tapping the button calls addClick, both with the bound position. Users
 * whose sendFriend flag is set get no add button.
 */
package com.brivitia.clubmemberpro.ui.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemSearchFriendRecyclerBinding
import com.brivitia.clubmemberpro.entry.UserData
import com.brivitia.clubmemberpro.utils.glide.GlideApp

class SearchFriendAdapter(
    private val mList: ArrayList<UserData>?,
    val text: String? = null,
    val addClick: (position: Int) -> Unit,
    val avatarClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<SearchFriendAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: ItemSearchFriendRecyclerBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemViewBinding = ItemSearchFriendRecyclerBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(itemViewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList != null) {
            // Positions outside the list are skipped rather than indexed, which avoids an
            // out-of-range exception.
            if (position < 0 || position >= mList.size) {
                return
            }
            mList[position].apply {
                holder.itemBinding.apply {
                    userNameTv.text = mList[position].userName
                    GlideApp.with(root.context).load(mList[position].avatar)
                        .error(R.drawable.img_avatar_default)
                        .into(avatarIv)
                    // text is fixed for the whole adapter, so every row takes the same branch.
                    // When text is null, the button label and the membership label are left as the
                    // layout or a previous bind set them.
                    text?.let {
                        addBtn.text = it
                        if (it == "确认") {
                            userVipTv.visibility = View.VISIBLE
                            // Only state "1" counts as member; any other value, including null,
                            // gives the non-member label.
                            userVipTv.text = if (mList[position].state == "1") {
                                "会员"
                            } else {
                                "非会员"
                            }
                            // The suffix is appended only for a non-null negative L. For example,
                            // state "1" with L = -3 shows "会员(负面期)", while state "0" with L = 5
                            // shows "非会员".
                            mList[position].L?.let { l ->
                                if (l < 0) {
                                    userVipTv.text =
                                        "${userVipTv.text}(负面期)"
                                }
                            }

                        } else {
                            userVipTv.visibility = View.GONE
                        }
                    }
                    // Tapping anywhere on the row reports to avatarClick, not only taps on the
                    // avatar image.
                    root.setOnClickListener {
                        avatarClick.invoke(position)
                    }
                    addBtn.setOnClickListener {
                        addClick.invoke(position)
                    }
                    // This runs after the label logic, so the sendFriend flag alone decides
                    // whether the button is shown, whatever text is.
                    addBtn.visibility = if (mList[position].sendFriend) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * A null list yields zero rows, matching the null check in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        if (mList != null) {
            return mList.size
        }
        return 0
    }
}
