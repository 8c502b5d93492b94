/*
 * Base header for a details pane that takes its body from a subclass and exposes title,
 * description and type-icon controls. The subclass supplies the content through createContentView,
 * which is added in onFinishInflate before any child lookups. The setters therefore work only
 * after the view has been inflated from XML. Description text is made link-aware, and clicks on
 * the type icon go to a listener that may be set at any time.
 */
package com.telrirex.octopi.uiglobal.views.details_pane;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;

public abstract class AbstractHeaderSegment extends FrameLayout
{
    private View.OnClickListener typeImageClickListener;

    protected TextView topTitle;
    private EditText titleEditText;
    private EditText descriptionEditText;
    private ImageView typeImage;

    public AbstractHeaderSegment(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AbstractHeaderSegment(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Called once from onFinishInflate; the returned view must contain a description field,
     * because that field is used without a null check.
     */
    protected abstract View createContentView();

    /**
     * The extra step lets the listener be replaced after inflation without registering it on the
     * image again.
     */
    private void onTypeImageClicked(View view)
    {
        if(typeImageClickListener != null)
        {
            typeImageClickListener.onClick(view);
        }
    }

    public EditText getDescriptionEditText()
    {
        return descriptionEditText;
    }

    public EditText getTitleEditText()
    {
        return titleEditText;
    }


    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Must come before the findViewById calls, which search this frame's children, including
        // the new content.
        addView(createContentView());

        topTitle = findViewById(R.id.top_title);
        titleEditText = findViewById(R.id.title);

        descriptionEditText = findViewById(R.id.description);
        descriptionEditText.setLinksClickable(true);
        // Linkify.ALL turns web, email, phone and map address matches into tappable links.
        descriptionEditText.setAutoLinkMask(Linkify.ALL);

        typeImage = findViewById(R.id.type_image);
        // The type image is optional in the content layout; without it, no click handling is set
        // up.
        if(typeImage != null)
        {
            typeImage.setOnClickListener(this::onTypeImageClicked);
        }
    }

    public void setDescription(String description)
    {
        descriptionEditText.setText(description);
    }

    public void setTitle(String title)
    {
        titleEditText.setText(title);
    }

    public void setTopTitle(CharSequence title)
    {
        topTitle.setText(title);
    }

    public void setTypeImage(@DrawableRes int resId)
    {
        typeImage.setImageResource(resId);
    }

    /**
     * Sets the ClickListener that is called when typeImage is clicked. It is only called if the layout
     * contains a typeImage.
     *
     * @param listener The OnClickListener to set.
     */
    public void setTypeImageClickListener(View.OnClickListener listener)
    {
        this.typeImageClickListener = listener;
    }

    public void setTypeImageTint(int color)
    {
        // The int overload uses SRC_ATOP mode, so the whole image is tinted with the given color.
        typeImage.setColorFilter(color);
    }
}
