/*
 * Shows a vertical list of attachment rows and passes taps on them to a listener. setAttachments
 * stores the list and rebuilds every row from it. Each row carries its Attachment as the view tag.
 * The two shared listeners read that tag back and hand the attachment to whatever
 * AttachmentActionListener is set, so the listener can be set before or after the rows are built.
 */
package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Attachment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

import java.util.List;

public class AttachmentsView extends LinearLayout
{
    /**
     * Only the reference is stored, so later changes to the list appear only after populateViews
     * runs again.
     */
    private List<Attachment> attachments;
    private AttachmentActionListener listener;

    public AttachmentsView(Context context)
    {
        this(context, null);
    }

    public AttachmentsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AttachmentsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Clears all rows first, so repeated calls never duplicate them; a null list leaves the view
     * empty.
     */
    public void populateViews()
    {
        removeAllViews();
        if(attachments == null)
        {
            return;
        }
        for(Attachment attachment : attachments)
        {
            // With a null parent the layout's root params are ignored, so addView gives the row
            // this vertical LinearLayout's defaults: full width, wrapped height.
            View itemView = View.inflate(getContext(), R.layout.card_attachment_item, null);

            ImageView attachmentIcon = itemView.findViewById(R.id.attachment_icon);
            attachmentIcon.setImageResource(attachment.getIconIdentifier());

            TextSegment segment = itemView.findViewById(R.id.attachment_name);
            segment.setLeftText(attachment.getName());

            // Attachments not yet stored on the server have a negative id
            boolean isUploading = String.valueOf(attachment.getId()).startsWith("-");
            // Visibility follows the id sign, while the spinner drawable follows getUploading. For
            // example, with id -3 and getUploading() false, the bar is shown using the ic_spinner
            // drawable.
            ProgressBar progressBar = itemView.findViewById(R.id.attachment_progress);
            progressBar.setVisibility(isUploading ? VISIBLE : GONE);
            progressBar.setIndeterminateDrawable(getContext().getDrawable(attachment.getUploading() ? R.drawable.rotating_spinner : R.drawable.ic_spinner));
            // The tag lets the single shared click listeners tell which attachment a row belongs
            // to.
            itemView.setTag(attachment);
            itemView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(longClickListener);
            addView(itemView);
        }
    }

    public void setAttachments(List<Attachment> attachments)
    {
        this.attachments = attachments;
        populateViews();
    }

    private final OnClickListener clickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if(listener != null)
            {
                listener.onAttachmentClicked((Attachment)v.getTag());
            }
        }
    };

    private final OnLongClickListener longClickListener = new OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if(listener != null)
            {
                listener.onAttachmentLongClicked((Attachment)v.getTag());
                // The long press is consumed only when a listener handles it; with no listener,
                // false reports it as unhandled.
                return true;
            }
            return false;
        }
    };

    public void setListener(AttachmentActionListener listener)
    {
        this.listener = listener;
    }

    public interface AttachmentActionListener
    {
        void onAttachmentClicked(Attachment attachment);

        void onAttachmentLongClicked(Attachment attachment);
    }
}
