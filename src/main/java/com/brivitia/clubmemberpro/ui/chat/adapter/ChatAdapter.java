/*
 * Renders chat messages in a list, picking a layout for each message from its type code and from
 * whether the current user sent it. The constructor's MultiTypeDelegate maps each ChatDetailData
 * to one of six view types by comparing its sender id with ChatActivity's stored sender id. It
 * also registers a layout for each type. convert then fills a row in three passes: setContent
 * loads the avatar, time label and body; setStatus shows the sending spinner or the failure mark;
 * setOnClick registers the child views whose clicks reach the adapter's listeners. Type codes "1",
 * "2" and "3" are text, image and video, and any other code uses a text layout.
 */
package com.brivitia.clubmemberpro.ui.chat.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.entry.ChatDetailData;
import com.brivitia.clubmemberpro.ui.chat.ChatActivity;
import com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus;
import com.brivitia.clubmemberpro.ui.chat.selfview.CircleImageView;
import com.brivitia.clubmemberpro.ui.chat.utils.GlideUtils;
import com.brivitia.clubmemberpro.utils.WechatTimeFormat;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends BaseQuickAdapter<ChatDetailData, BaseViewHolder> {

    /**
     * getItemType returns only types 1 to 6, and each of those is paired with a layout in the
     * constructor.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int TYPE_SEND_VIDEO = 5;//发送的视频
    private static final int TYPE_RECEIVE_VIDEO = 6;//接收的视频
    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;
    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;
    public static final int TYPE_SEND_LOCATION = 11;
    public static final int TYPE_RECEIVE_LOCATION = 12;
    public static final int TYPE_SEND_GIFT = 13; //礼物发送
    public static final int TYPE_RECEIVE_GIFT = 14;//礼物接受

    /**
     * Layout resources registered against the six view types in the constructor.
     */
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_VIDEO = R.layout.item_video_send;//发送的视频
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;//接收的视频
    private static final int SEND_FILE = R.layout.item_file_send;
    private static final int RECEIVE_FILE = R.layout.item_file_receive;

    /**
     * Pattern that createTime strings must match. It is kept as a field so every bind reuses one
     * parser.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @SuppressLint("CheckResult")
    public ChatAdapter(List<ChatDetailData> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<ChatDetailData>() {
            @Override
            protected int getItemType(ChatDetailData entity) {
                // A message counts as sent when its sender id, as a string, equals ChatActivity's
                // sender id. That id is read on every call, so it must be set before rows bind.
                boolean isSend = String.valueOf(entity.getFromUserId()).equals(ChatActivity.Companion.getMSenderId());
                // For example, type "2" from another user yields TYPE_RECEIVE_IMAGE. The type must
                // not be null, because a switch on a null String throws.
                switch (entity.getMessageType()) {
                    case "1":
                        if (isSend) {
                            return TYPE_SEND_TEXT;
                        } else {
                            return TYPE_RECEIVE_TEXT;
                        }
                    case "2":
                        if (isSend) {
                            return TYPE_SEND_IMAGE;
                        } else {
                            return TYPE_RECEIVE_IMAGE;
                        }
                    case "3":
                        if (isSend) {
                            return TYPE_SEND_VIDEO;
                        } else {
                            return TYPE_RECEIVE_VIDEO;
                        }
                }
                // Unknown type codes fall back to the text layouts, matching the default branch in
                // setContent.
                return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
            }
        });

        // Each of the six types getItemType can return is registered here, so every row has a
        // layout.
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .registerItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                .registerItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatDetailData item) {
        // All three passes run on every bind, because recycled views still carry the previous
        // row's state.
        setContent(helper, item);
        setStatus(helper, item);
        setOnClick(helper, item);
    }

    private void setStatus(BaseViewHolder helper, ChatDetailData item) {
        // Text and image rows show the spinner while SENDING; other types keep it hidden.
        MsgSendStatus status = item.getSentStatus();
        String messageType = item.getMessageType();
        if (messageType.equals("1") || messageType.equals("2")) {
            if (status == null) {
                // The progress view is absent in some layouts. Those rows are skipped entirely,
                // and the failure mark is left untouched.
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper.getView(R.id.chat_item_progress).setVisibility(View.INVISIBLE);
            } else if (status == MsgSendStatus.SENDING) {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper
                            .setVisible(R.id.chat_item_progress, true)
                            .setVisible(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);
            } else {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper.getView(R.id.chat_item_progress).setVisibility(View.INVISIBLE);
            }
        } else {
            // Video and unknown types: SENDING hides both indicators instead of showing progress,
            // and FAILED still shows the failure mark.
            if (status == null) {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper.getView(R.id.chat_item_progress).setVisibility(View.INVISIBLE);
            } else if (status == MsgSendStatus.SENDING) {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);
            } else {
                if (helper.getView(R.id.chat_item_progress) != null)
                    helper.getView(R.id.chat_item_progress).setVisibility(View.INVISIBLE);
            }
        }

    }

    private void setContent(BaseViewHolder helper, ChatDetailData item) {
        // Uses the same sender test as getItemType, so the chosen layout and its content agree.
        boolean isSend = String.valueOf(item.getFromUserId()).equals(ChatActivity.Companion.getMSenderId());
        //设置显示头像
        if (!TextUtils.isEmpty(item.getFromUserAvatar())) {
            // The placeholder and error image are both the default avatar, so a recycled row does
            // not keep the previous sender's picture while loading.
            Glide.with(mContext)
                    .load(item.getFromUserAvatar())
                    .placeholder(R.drawable.img_avatar_default)
                    .error(R.drawable.img_avatar_default)
                    .into((CircleImageView) helper.getView(R.id.chat_item_header));
        } else {
            // An empty avatar still goes through Glide, which replaces any earlier request still
            // pending on this recycled view.
            Glide.with(mContext)
                    .load(R.drawable.img_avatar_default)
                    .into((CircleImageView) helper.getView(R.id.chat_item_header));
        }

        // BaseQuickAdapter's setGone takes a visible flag, so the time label shows when showTime
        // is true and is GONE otherwise.
        helper.setGone(R.id.item_tv_time, (item.getShowTime()));

        try {
            // createTime must match the field's pattern. A ParseException is rethrown unchecked,
            // which fails the bind rather than leaving the label blank.
            Date date = simpleDateFormat.parse(item.getCreateTime());
            if (date != null) {
                // The parsed epoch milliseconds are passed to WechatTimeFormat.getNewChatTime to
                // produce the displayed label.
                helper.setText(R.id.item_tv_time, WechatTimeFormat.INSTANCE.getNewChatTime(date.getTime()));
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // 判断消息类型
        switch (item.getMessageType()) {
            case "1": // 文本消息
                String messageText = item.getMessageText();
                helper.setText(R.id.chat_item_content_text, messageText);
                break;
            case "2": // 图片消息
                // Image rows load imgPath into bivPic through GlideUtils.loadChatImage.
                ImageView bivPic = helper.getView(R.id.bivPic);
                GlideUtils.loadChatImage(mContext, item.getImgPath(), bivPic);
                break;
            case "3":
                // Video rows reuse bivPic for an image from imgPath and also make
                // chat_item_video_iv visible.
                helper.setVisible(R.id.chat_item_video_iv, true);
                bivPic = helper.getView(R.id.bivPic);
                GlideUtils.loadChatImage(mContext, item.getImgPath(), bivPic);
                break;
            default:
                // Unknown types bind messageText, since getItemType gave them a text layout.
                helper.setText(R.id.chat_item_content_text, item.getMessageText());
                break;
        }
    }

    /**
     * Formats a Date with the same pattern as createTime, using a new formatter on each call.
     */
    private String getSecondTime(Date d) {
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        //将时间戳转换为时间
        return sdFormatter.format(d);
    }

    /**
     * The header is clickable on every row. Text bodies get a long-click only, while image and
     * video previews get both a click and a long-click. Unknown types register only the header,
     * and all these events reach the adapter's child listeners.
     */
    private void setOnClick(final BaseViewHolder helper, final ChatDetailData info) {
        String messageType = info.getMessageType();
        helper.addOnClickListener(R.id.chat_item_header);
        switch (messageType) {
            case "1": // 文本消息
                helper.addOnLongClickListener(R.id.chat_item_content_text);
                break;
            case "2":
            case "3":
                helper.addOnClickListener(R.id.bivPic);
                helper.addOnLongClickListener(R.id.bivPic);
                break;
        }
    }
}
