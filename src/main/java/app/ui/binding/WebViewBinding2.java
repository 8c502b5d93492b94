/*
 * Binds the webview layout: a FrameLayout root holding a WebView and an included progress section
 * exposed as a ProgressBarInverseBinding. Both inflate overloads end in bind. bind finds content
 * first and web_view second, and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class WebViewBinding2 {
    private final FrameLayout rootView;

    public final ProgressBarInverseBinding content;

    public final WebView webView;

    private WebViewBinding2(FrameLayout rootView, ProgressBarInverseBinding content, WebView webView) {
        this.rootView = rootView;
        this.content = content;
        this.webView = webView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent without attaching, so no parent supplies layout params and no parent is
     * touched.
     */
    public static WebViewBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.webview, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding2 bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception
        int id;
        missingId: {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Errors inside the included section come from the nested bind with their own ids,
            // before web_view is checked.
            ProgressBarInverseBinding binding_content = ProgressBarInverseBinding.bind(content);

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException unless the view is a FrameLayout.
            return new WebViewBinding2((FrameLayout) rootView, binding_content, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
