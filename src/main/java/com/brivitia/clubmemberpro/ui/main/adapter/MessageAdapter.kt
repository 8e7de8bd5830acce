package com.brivitia.clubmemberpro.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemCustomMessageRecyclerBinding
import com.brivitia.clubmemberpro.entry.MsgListData
import com.brivitia.clubmemberpro.ui.chat.ChatActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.WechatTimeFormat
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Description: 消息列表适配器
 */
class MessageAdapter(val messageList: List<MsgListData>?) :
    RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    class ViewHolder(val viewBinding: ItemCustomMessageRecyclerBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCustomMessageRecyclerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds nothing for a null list or an out-of-range position.
        if (messageList != null && position in messageList.indices) {
            val messageData: MsgListData = messageList[position]
            val viewBinding = holder.viewBinding
            // 设置未读消息数量
            if (messageData.unread > 0) {
                // Only a positive unread count shows the badge, with the count as its text.
                viewBinding.notReadNumberTv.visibility = View.VISIBLE
                viewBinding.notReadNumberTv.text = messageData.unread.toString()
            } else {
                // Zero or negative counts hide the badge, which a recycled holder may still be
                // showing.
                viewBinding.notReadNumberTv.visibility = View.GONE
            }
            // 设置时间
            messageData.createTime?.let {
                // parse throws ParseException when the text does not match this pattern. Its epoch
                // milliseconds feed getNewChatTime.
                val time = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).parse(it)?.time
                time?.let {
                    viewBinding.timeTv.text = WechatTimeFormat.getNewChatTime(it)
                }
            }
            // The peer is whichever side is not the stored userId. If the current user sent the
            // message, the receiver is shown and opened; otherwise the sender is.
            if (messageData.fromUserId == SharedPreferenceUtils.getInt(
                    holder.viewBinding.root.context,
                    "userId"
                )
            ) {
                // 设置用户头像
                holder.viewBinding.root.context?.let { context ->
                    GlideApp.with(context).load(messageData.receiveUserAvatar)
                        .error(R.drawable.img_avatar_default).into(viewBinding.avatarIv)
                }
                // 设置用户昵称
                viewBinding.nickTv.text = messageData.receiveUserName
                // The listener is replaced on every bind, so a recycled row opens the chat of its
                // current peer.
                viewBinding.root.setOnClickListener {
                    ChatActivity.startChat(
                        viewBinding.root.context,
                        messageData.receiveUserId,
                        messageData.receiveUserName,
                        messageData.receiveUserAvatar,
                        messageData.receiveUserRegId ?: ""
                    )
                }
            } else {
                // 设置用户头像
                holder.viewBinding.root.context?.let { context ->
                    GlideApp.with(context).load(messageData.fromUserAvatar)
                        .error(R.drawable.img_avatar_default).into(viewBinding.avatarIv)
                }
                // 设置用户昵称
                viewBinding.nickTv.text = messageData.fromUserName
                viewBinding.root.setOnClickListener {
                    ChatActivity.startChat(
                        viewBinding.root.context,
                        messageData.fromUserId,
                        messageData.fromUserName,
                        messageData.fromUserAvatar,
                        messageData.fromUserRegId
                    )
                }
            }
            // 设置聊天内容
            when (messageData.messageType) {
                "1" -> viewBinding.titleTv.text = messageData.messageText ?: "未知消息"
                "2" -> {
                    // Image and video messages show a fixed label instead of their content. Types
                    // other than 1, 2 and 3 leave titleTv unchanged.
                    viewBinding.titleTv.text = "[图片]"
                }
                "3" -> {
                    viewBinding.titleTv.text = "[视频]"
                }
                else -> {

                }
            }
        }
    }

    override fun getItemCount(): Int = messageList?.size ?: 0


}
