/*
 * Binds a form screen whose root is a LinearLayout. It exposes thirty-one child views as typed
 * fields: seven CheckBox, one CheckedTextView, ten TextViewDrawableSize, ten TextView including
 * the title, two ViewSwitcher and one ConstraintLayout. inflate builds the tree from
 * R.layout.form_layout, adds it to a parent if asked, and passes the root to bind. bind searches
 * for each child by id in one fixed order and throws as soon as one is absent, so a binding object
 * exists only when the layout contains all thirty-one views. All fields are final and set once by
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class FormLayoutBinding {

    /**
     * Taken from R.id.checked_text, the seventh of bind's thirty-one lookups, just after the four
     * labels.
     */
    public final CheckedTextView checkedText;

    /**
     * The seven CheckBox fields are declared in alphabetical order. bind fills them from
     * R.id.check_one to R.id.check_seven, at lookup positions 14, 17, 21, 24, 25, 29 and 30.
     */
    public final CheckBox checkFive;

    public final CheckBox checkFour;

    public final CheckBox checkOne;

    public final CheckBox checkSeven;

    public final CheckBox checkSix;

    public final CheckBox checkThree;

    public final CheckBox checkTwo;

    /**
     * Taken from R.id.content_layout, the first lookup, so a layout without it fails before any
     * other view is checked.
     */
    public final ConstraintLayout contentLayout;

    /**
     * labelOne to labelFour come from R.id.label_one to R.id.label_four, which are lookups three
     * to six, right after the title.
     */
    public final TextViewDrawableSize labelFour;

    public final TextViewDrawableSize labelOne;

    public final TextViewDrawableSize labelThree;

    public final TextViewDrawableSize labelTwo;

    /**
     * The six sizedText fields come from R.id.sized_text_one to R.id.sized_text_six, at lookup
     * positions 8, 11, 15, 18, 19 and 27.
     */
    public final TextViewDrawableSize sizedTextFive;

    public final TextViewDrawableSize sizedTextFour;

    public final TextViewDrawableSize sizedTextOne;

    public final TextViewDrawableSize sizedTextSix;

    public final TextViewDrawableSize sizedTextThree;

    public final TextViewDrawableSize sizedTextTwo;

    /**
     * The nine numbered TextView fields come from R.id.text_one to R.id.text_nine, at lookup
     * positions 9, 10, 12, 13, 16, 22, 23, 26 and 28.
     */
    public final TextView textEight;

    public final TextView textFive;

    public final TextView textFour;

    public final TextView textNine;

    public final TextView textOne;

    public final TextView textSeven;

    public final TextView textSix;

    public final TextView textThree;

    public final TextView textTwo;

    /**
     * Bound to R.id.title_text_2 as the second lookup; no id named title_text is used here.
     */
    public final TextView titleText;

    /**
     * switcherOne is lookup 20 and switcherTwo is lookup 31, the last one. A layout without
     * switcher_two is rejected only after the other thirty lookups have succeeded.
     */
    public final ViewSwitcher switcherOne;

    public final ViewSwitcher switcherTwo;
    /**
     * The root given to bind, cast to LinearLayout when the binding is built. getRoot returns it.
     */
    private final LinearLayout rootView;
    /**
     * Takes thirty-two parameters, grouped by type rather than in lookup order. With ten
     * TextViewDrawableSize, ten TextView and seven CheckBox parameters, the argument list in bind
     * must match this order exactly. A swap between two views of the same type compiles and
     * silently wires the wrong view to a field.
     */
    private FormLayoutBinding(LinearLayout rootView, CheckedTextView checkedText, CheckBox checkFive, CheckBox checkFour, CheckBox checkOne, CheckBox checkSeven, CheckBox checkSix, CheckBox checkThree, CheckBox checkTwo, ConstraintLayout contentLayout, TextViewDrawableSize labelFour, TextViewDrawableSize labelOne, TextViewDrawableSize labelThree, TextViewDrawableSize labelTwo, TextViewDrawableSize sizedTextFive, TextViewDrawableSize sizedTextFour, TextViewDrawableSize sizedTextOne, TextViewDrawableSize sizedTextSix, TextViewDrawableSize sizedTextThree, TextViewDrawableSize sizedTextTwo, TextView textEight, TextView textFive, TextView textFour, TextView textNine, TextView textOne, TextView textSeven, TextView textSix, TextView textThree, TextView textTwo, TextView titleText, ViewSwitcher switcherOne, ViewSwitcher switcherTwo) {
        this.rootView = rootView;
        this.checkedText = checkedText;
        this.checkFive = checkFive;
        this.checkFour = checkFour;
        this.checkOne = checkOne;
        this.checkSeven = checkSeven;
        this.checkSix = checkSix;
        this.checkThree = checkThree;
        this.checkTwo = checkTwo;
        this.contentLayout = contentLayout;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.sizedTextFive = sizedTextFive;
        this.sizedTextFour = sizedTextFour;
        this.sizedTextOne = sizedTextOne;
        this.sizedTextSix = sizedTextSix;
        this.sizedTextThree = sizedTextThree;
        this.sizedTextTwo = sizedTextTwo;
        this.textEight = textEight;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textNine = textNine;
        this.textOne = textOne;
        this.textSeven = textSeven;
        this.textSix = textSix;
        this.textThree = textThree;
        this.textTwo = textTwo;
        this.titleText = titleText;
        this.switcherOne = switcherOne;
        this.switcherTwo = switcherTwo;
    }

    /**
     * Runs thirty-one lookups, each nested inside the success branch of the one before. The first
     * null result skips straight to the error block, so later ids are never searched once one is
     * absent.
     */
    public static FormLayoutBinding bind(View rootView) {
        // Reassigned before every lookup so that, on failure, it names the view that was not
        // found.
        int id;
        id = R.id.content_layout;
        // findChildViewById returns its result as the type of the variable. A view that carries
        // the right id but has another class fails with a ClassCastException at this assignment,
        // not with the missing-view message.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.title_text_2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.label_one;
                TextViewDrawableSize labelOne = ViewBindings.findChildViewById(rootView, id);
                if (labelOne != null) {
                    id = R.id.label_two;
                    TextViewDrawableSize labelTwo = ViewBindings.findChildViewById(rootView, id);
                    if (labelTwo != null) {
                        id = R.id.label_three;
                        TextViewDrawableSize labelThree = ViewBindings.findChildViewById(rootView, id);
                        if (labelThree != null) {
                            id = R.id.label_four;
                            TextViewDrawableSize labelFour = ViewBindings.findChildViewById(rootView, id);
                            if (labelFour != null) {
                                id = R.id.checked_text;
                                CheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
                                // Lookups do not follow field or constructor order; they alternate
                                // among types in the sequence written here. That sequence decides
                                // which id is reported when several are absent.
                                if (checkedText != null) {
                                    id = R.id.sized_text_one;
                                    TextViewDrawableSize sizedTextOne = ViewBindings.findChildViewById(rootView, id);
                                    if (sizedTextOne != null) {
                                        id = R.id.text_one;
                                        TextView textOne = ViewBindings.findChildViewById(rootView, id);
                                        if (textOne != null) {
                                            id = R.id.text_two;
                                            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (textTwo != null) {
                                                id = R.id.sized_text_two;
                                                TextViewDrawableSize sizedTextTwo = ViewBindings.findChildViewById(rootView, id);
                                                if (sizedTextTwo != null) {
                                                    id = R.id.text_three;
                                                    TextView textThree = ViewBindings.findChildViewById(rootView, id);
                                                    if (textThree != null) {
                                                        id = R.id.text_four;
                                                        TextView textFour = ViewBindings.findChildViewById(rootView, id);
                                                        if (textFour != null) {
                                                            id = R.id.check_one;
                                                            CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
                                                            if (checkOne != null) {
                                                                id = R.id.sized_text_three;
                                                                TextViewDrawableSize sizedTextThree = ViewBindings.findChildViewById(rootView, id);
                                                                if (sizedTextThree != null) {
                                                                    id = R.id.text_five;
                                                                    TextView textFive = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textFive != null) {
                                                                        id = R.id.check_two;
                                                                        CheckBox checkTwo = ViewBindings.findChildViewById(rootView, id);
                                                                        if (checkTwo != null) {
                                                                            id = R.id.sized_text_four;
                                                                            TextViewDrawableSize sizedTextFour = ViewBindings.findChildViewById(rootView, id);
                                                                            if (sizedTextFour != null) {
                                                                                id = R.id.sized_text_five;
                                                                                TextViewDrawableSize sizedTextFive = ViewBindings.findChildViewById(rootView, id);
                                                                                if (sizedTextFive != null) {
                                                                                    id = R.id.switcher_one;
                                                                                    ViewSwitcher switcherOne = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (switcherOne != null) {
                                                                                        id = R.id.check_three;
                                                                                        CheckBox checkThree = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (checkThree != null) {
                                                                                            id = R.id.text_six;
                                                                                            TextView textSix = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textSix != null) {
                                                                                                id = R.id.text_seven;
                                                                                                TextView textSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textSeven != null) {
                                                                                                    id = R.id.check_four;
                                                                                                    CheckBox checkFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (checkFour != null) {
                                                                                                        id = R.id.check_five;
                                                                                                        CheckBox checkFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (checkFive != null) {
                                                                                                            id = R.id.text_eight;
                                                                                                            TextView textEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textEight != null) {
                                                                                                                id = R.id.sized_text_six;
                                                                                                                TextViewDrawableSize sizedTextSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (sizedTextSix != null) {
                                                                                                                    id = R.id.text_nine;
                                                                                                                    TextView textNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textNine != null) {
                                                                                                                        id = R.id.check_six;
                                                                                                                        CheckBox checkSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (checkSix != null) {
                                                                                                                            id = R.id.check_seven;
                                                                                                                            CheckBox checkSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (checkSeven != null) {
                                                                                                                                id = R.id.switcher_two;
                                                                                                                                // The last lookup. Only a non-null result here
                                                                                                                                // reaches the constructor call.
                                                                                                                                ViewSwitcher switcherTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (switcherTwo != null) {
                                                                                                                                    // The root is cast to LinearLayout only now, after
                                                                                                                                    // every child has been found. A root of another
                                                                                                                                    // class with all children present fails here with a
                                                                                                                                    // ClassCastException.
                                                                                                                                    return new FormLayoutBinding((LinearLayout) rootView, checkedText, checkFive, checkFour, checkOne, checkSeven, checkSix, checkThree, checkTwo, contentLayout, labelFour, labelOne, labelThree, labelTwo, sizedTextFive, sizedTextFour, sizedTextOne, sizedTextSix, sizedTextThree, sizedTextTwo, textEight, textFive, textFour, textNine, textOne, textSeven, textSix, textThree, textTwo, titleText, switcherOne, switcherTwo);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        {
            // Runs only when some lookup returned null. For example, if check_four is absent,
            // lookups 1 to 23 succeed and id equals R.id.check_four. The message is then "Missing
            // required view with ID: " followed by the full resource name of check_four.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.form_layout;
        // Inflates against parent with attachToRoot false so the root gets the parent's layout
        // params without being added yet. attachToParent true with a null parent throws at the
        // addView below.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a view is absent, the root stays attached to parent even
        // though the exception means no binding is returned.
        return bind(root);
    }

    /**
     * Returns the LinearLayout root given to bind; when the binding comes from inflate, that is
     * the newly inflated tree.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

}
