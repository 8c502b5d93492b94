/*
 * Binds the webview layout, a FrameLayout root that holds a WebView and a nested panel. The panel
 * is wrapped by ProgressBarInverseBinding rather than exposed as a raw view. inflate creates the
 * layout and passes the root to bind. bind finds the panel, then the web view, and throws, naming
 * whichever ID is found missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class WebViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ProgressBarInverseBinding panelBinding;

    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
            @NonNull ProgressBarInverseBinding panelBinding, @NonNull WebView webView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.panelBinding = panelBinding;
        this.webView = webView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, inflate returns the layout root for bind. When attachToParent is true, a
        // non-null parent is required for addView.
        View root = inflater.inflate(R.layout.webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Cast before any ID is assigned. A root that is not a FrameLayout throws
            // ClassCastException here, before any lookup.
            FrameLayout contentLayout = ((FrameLayout) rootView);

            id = R.id.panel;
            View panel = ViewFinder.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            // Runs only after the null check, so ProgressBarInverseBinding.bind always receives a
            // found view.
            ProgressBarInverseBinding binding_panel = ProgressBarInverseBinding.bind(panel);

            id = R.id.web_view;
            WebView webView = (WebView) ViewFinder.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewBinding((FrameLayout) rootView, contentLayout, binding_panel,
                    webView);
        }
        // Reached only by a break, with id naming the missing view, which getResourceName turns
        // into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
