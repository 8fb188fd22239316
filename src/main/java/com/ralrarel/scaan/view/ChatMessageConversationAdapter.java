/*
 * Renders chat messages as bubbles in a RecyclerView, showing sender name, text and a friendly
 * relative time. Each bind takes the message at the position from the list given to the
 * constructor and then restyles the bubble by sender type: the user's own messages sit on the
 * right in grey, system messages are centred in green with bold text, and all others sit on the
 * left in blue. Because holders are recycled, every bind resets typeface, background, gravity and
 * alignment rules rather than relying on the inflated defaults.
 */
package com.ralrarel.scaan.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.model.ChatMessage;
import com.ralrarel.scaan.utilities.Utilities;

import java.util.List;

public class ChatMessageConversationAdapter extends RecyclerView.Adapter<ChatMessageConversationAdapter.MychatViewHolder>  {

    /**
     * The adapter keeps the caller's list instance, so changes made to it outside show up after a
     * notify call on this adapter.
     */
    private List<ChatMessage> chatList;
    private Utilities util;

    /******
     Standard viewholder to populate the UI from
     */
    public class MychatViewHolder extends RecyclerView.ViewHolder {
        public TextView authorMsg,bodyMsg,dateMsg;
        public LinearLayout contentWithBG, content;

        public MychatViewHolder(View view) {
            super(view);
            authorMsg = view.findViewById(R.id.author_msg);
            bodyMsg = view.findViewById(R.id.body_msg);
            dateMsg = view.findViewById(R.id.date_msg);
            contentWithBG = view.findViewById(R.id.contentWithBackground);
            content = view.findViewById(R.id.content);
        }
    }

    public ChatMessageConversationAdapter(List<ChatMessage> horizontalList) {
        chatList = horizontalList;
        util = new Utilities();
    }



    @Override
    public MychatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.messege_chat_bubble, parent, false);
        return new MychatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MychatViewHolder holder, int position) {
        ChatMessage chat = chatList.get(position);


        holder.authorMsg.setText(chat.getSenderName());
        holder.bodyMsg.setText(chat.getText());
        // Resets to normal because a holder last used for a SYSTEM message may still be bold.
        holder.bodyMsg.setTypeface(null, Typeface.NORMAL);
        holder.dateMsg.setText(util.getFriendlyTimeDiff(chat.getCreated()));

        // senderType must not be null, since setAlignment calls equals on it.
        setAlignment(holder, chat.getSenderType());

    }



    /****
     Method for setting the layout alignment based on sender
     @param senderType - whether the message is mine, the system's or other sender's
     */
    private void setAlignment(MychatViewHolder holder, String senderType) {
        // Matching is exact and case-sensitive; any value other than YOU or SYSTEM falls through
        // to the left-aligned branch.
        if (senderType.equals("YOU")) {
            //message is mine, align to right
            holder.contentWithBG.setBackgroundColor( Color.parseColor( "#C1CDCD" ) );

            // The casts assume the bubble container sits inside a LinearLayout and the content
            // view inside a RelativeLayout in messege_chat_bubble.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.contentWithBG.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
            // Passing 0 clears ALIGN_PARENT_LEFT that a recycled holder may still carry from
            // another sender; leaving both rules set would conflict.
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.content.setLayoutParams(lp1);

            layoutParams = (LinearLayout.LayoutParams) holder.bodyMsg.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.bodyMsg.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) holder.dateMsg.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.dateMsg.setLayoutParams(layoutParams);
        } else if(senderType.equals("SYSTEM")) {
            holder.contentWithBG.setBackgroundColor( Color.parseColor( "#27ae60" ) );
            holder.bodyMsg.setTypeface(null, Typeface.BOLD);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            holder.contentWithBG.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
            // Clears CENTER_VERTICAL and ALIGN_PARENT_RIGHT, then anchors the content to the left
            // edge, while the gravity changes below centre the bubble and its text.
            lp1.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.content.setLayoutParams(lp1);

            layoutParams = (LinearLayout.LayoutParams) holder.bodyMsg.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            holder.bodyMsg.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) holder.dateMsg.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            holder.dateMsg.setLayoutParams(layoutParams);

            // Gives the author label the same params object just used for the date, so the author
            // is centred as well.
            holder.authorMsg.setLayoutParams(layoutParams);
        } else{
            //message is from someone else, align to left
            holder.contentWithBG.setBackgroundColor( Color.parseColor( "#1E90FF" ) );

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.contentWithBG.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.content.setLayoutParams(lp1);

            layoutParams = (LinearLayout.LayoutParams) holder.bodyMsg.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.bodyMsg.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) holder.dateMsg.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.dateMsg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {

        // Returning 0 for a null list means onBindViewHolder is never called, so chatList.get
        // cannot run on null.
        if (chatList == null) {
            Log.v("LOG", "Warning, null filteredListData");
            return 0;
        }

        return chatList.size();
    }
}
