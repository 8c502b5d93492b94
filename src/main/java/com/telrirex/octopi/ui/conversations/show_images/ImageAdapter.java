/*
 * Shows a list of attachment thumbnails in a RecyclerView and reports taps to a callback once a
 * thumbnail has finished loading. Each bind loads the thumbnail with a progress indicator over it
 * and stores the attachment as the row's tag. The holder's click handler reads that tag back, so
 * the tag is what links binding to clicking.
 */
package com.telrirex.octopi.ui.conversations.show_images;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AttachmentImageHandler;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Attachment;

import imaging.ImageLoadListener;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
  public interface ImageClickListener {
    void onImageClick(Attachment a, ImageView thumbnail, View view);
  }

  private final ArrayList<Attachment> attachments;
  private final ImageClickListener listener;

  ImageAdapter(ArrayList<Attachment> attachments, ImageClickListener listener) {
    this.attachments = attachments;
    this.listener = listener;
    // Stable ids come from getItemId, which returns the attachment id, so the activity can find a
    // row again with findViewHolderForItemId.
    this.setHasStableIds(true);
  }

  @Override
  public void onBindViewHolder(ImageViewHolder holder, int position) {
    // Shown on every bind because a reused holder may still have it hidden from an earlier load;
    // success and error both hide it again.
    holder.progressView.setVisibility(View.VISIBLE);
    Uri url = AttachmentImageHandler.buildImageUri(attachments.get(position), true);
    PPApplication.getStore().loadThumbnail(url, holder.imageView, new ImageLoadListener() {
      @Override
      public void onSuccess() {
        holder.progressView.setVisibility(View.GONE);
      }

      @Override
      public void onError(Exception e) {
        holder.progressView.setVisibility(View.GONE);
      }
    });
    // A holder is reused across positions, so the click handler reads the current attachment from
    // this tag rather than keeping its own copy.
    holder.itemView.setTag(attachments.get(position));
  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ImageViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_image_item, parent, false));
  }

  @Override
  public int getItemCount() {
    return attachments.size();
  }

  @Override
  public long getItemId(int position) {
    // RecyclerView needs stable ids to be unique, so each attachment in the list must have a
    // distinct id.
    return attachments.get(position).getId();
  }

  public class ImageViewHolder extends RecyclerView.ViewHolder {
    private final View progressView;
    private final ImageView imageView;

    public ImageViewHolder(View itemView) {
      super(itemView);
      progressView = itemView.findViewById(R.id.progress);
      imageView = itemView.findViewById(R.id.thumbnail);
      // Only the thumbnail image takes clicks, not the whole row.
      imageView.setOnClickListener(v -> onItemClick(itemView, v));
    }

    private void onItemClick(View itemView, View v) {
      // Taps are ignored while the progress view is showing, that is until the thumbnail load has
      // succeeded or failed.
      if (progressView.getVisibility() == View.GONE) {
        listener.onImageClick((Attachment) itemView.getTag(), imageView, itemView);
      }
    }
  }
}
