package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.CardHeaderSegment;

/**
 * View binding for {@code card_details_header.xml}.
 */
public final class CardDetailsHeaderBinding {
    @NonNull
    private final CardHeaderSegment rootView;

    @NonNull
    public final CardHeaderSegment detailsHeader;

    private CardDetailsHeaderBinding(@NonNull CardHeaderSegment rootView) {
        this.rootView = rootView;
        this.detailsHeader = rootView;
    }

    @NonNull
    public CardHeaderSegment getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDetailsHeaderBinding bind(@NonNull View rootView) {
        return new CardDetailsHeaderBinding((CardHeaderSegment) rootView);
    }

    @NonNull
    public static CardDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_details_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
