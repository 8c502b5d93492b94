/*
 * Binds an already-inflated MainNavigationView to its account image, five drawer entries, a footer
 * LinearLayout and ten navigation entries; all the entries are typed as TextViewDrawableSize. bind
 * is the only factory. It takes the root view, looks up each child by id in a fixed order, and
 * returns a holder only when every lookup succeeds; otherwise it throws, naming the first missing
 * id. The root itself fills two slots, rootView and navigationView, so both refer to the same
 * object and the root must be a MainNavigationView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.navigation.MainNavigationView;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class MainNavigationBinding {
  /**
   * Private and identical to navigationView. Outside this class, the root is reached through the
   * public navigationView field.
   */
  @NonNull
  private final MainNavigationView rootView;

  @NonNull
  public final RoundedImageView accountImage;

  /**
   * The five drawer fields and the ten entry fields under navigationView share the
   * TextViewDrawableSize type. Each matching view in the layout must be that class or a subclass
   * for the casts in bind to succeed.
   */
  @NonNull
  public final TextViewDrawableSize drawerActivity;

  @NonNull
  public final TextViewDrawableSize drawerCalendar;

  @NonNull
  public final TextViewDrawableSize drawerDashboard;

  @NonNull
  public final TextViewDrawableSize drawerFiles;

  @NonNull
  public final TextViewDrawableSize drawerReports;

  /**
   * Set from the root view itself rather than from a child lookup, so it can never be reported as
   * missing.
   */
  @NonNull
  public final MainNavigationView navigationView;

  @NonNull
  public final TextViewDrawableSize navigationViewCopySettings;

  @NonNull
  public final TextViewDrawableSize navigationViewHelpFaq;

  /**
   * The only LinearLayout child. The footer is resolved among the navigation entries, so a missing
   * footer stops the lookups that follow it.
   */
  @NonNull
  public final LinearLayout navigationViewItemFooter;

  @NonNull
  public final TextViewDrawableSize navigationViewLogout;

  @NonNull
  public final TextViewDrawableSize navigationViewMyProfile;

  @NonNull
  public final TextViewDrawableSize navigationViewReportProblem;

  @NonNull
  public final TextViewDrawableSize navigationViewSendFeedback;

  @NonNull
  public final TextViewDrawableSize navigationViewSettings;

  @NonNull
  public final TextViewDrawableSize navigationViewSwitchLanguage;

  @NonNull
  public final TextViewDrawableSize navigationViewSwitchTheme;

  @NonNull
  public final TextViewDrawableSize navigationViewSyncAndNotifications;

  /**
   * Takes nineteen references in field order. bind passes the root twice, once as rootView and
   * once as navigationView.
   */
  private MainNavigationBinding(@NonNull final MainNavigationView rootView,
      @NonNull final RoundedImageView accountImage,
      @NonNull final TextViewDrawableSize drawerActivity,
      @NonNull final TextViewDrawableSize drawerCalendar,
      @NonNull final TextViewDrawableSize drawerDashboard,
      @NonNull final TextViewDrawableSize drawerFiles,
      @NonNull final TextViewDrawableSize drawerReports,
      @NonNull final MainNavigationView navigationView,
      @NonNull final TextViewDrawableSize navigationViewCopySettings,
      @NonNull final TextViewDrawableSize navigationViewHelpFaq,
      @NonNull final LinearLayout navigationViewItemFooter,
      @NonNull final TextViewDrawableSize navigationViewLogout,
      @NonNull final TextViewDrawableSize navigationViewMyProfile,
      @NonNull final TextViewDrawableSize navigationViewReportProblem,
      @NonNull final TextViewDrawableSize navigationViewSendFeedback,
      @NonNull final TextViewDrawableSize navigationViewSettings,
      @NonNull final TextViewDrawableSize navigationViewSwitchLanguage,
      @NonNull final TextViewDrawableSize navigationViewSwitchTheme,
      @NonNull final TextViewDrawableSize navigationViewSyncAndNotifications) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.drawerActivity = drawerActivity;
    this.drawerCalendar = drawerCalendar;
    this.drawerDashboard = drawerDashboard;
    this.drawerFiles = drawerFiles;
    this.drawerReports = drawerReports;
    this.navigationView = navigationView;
    this.navigationViewCopySettings = navigationViewCopySettings;
    this.navigationViewHelpFaq = navigationViewHelpFaq;
    this.navigationViewItemFooter = navigationViewItemFooter;
    this.navigationViewLogout = navigationViewLogout;
    this.navigationViewMyProfile = navigationViewMyProfile;
    this.navigationViewReportProblem = navigationViewReportProblem;
    this.navigationViewSendFeedback = navigationViewSendFeedback;
    this.navigationViewSettings = navigationViewSettings;
    this.navigationViewSwitchLanguage = navigationViewSwitchLanguage;
    this.navigationViewSwitchTheme = navigationViewSwitchTheme;
    this.navigationViewSyncAndNotifications = navigationViewSyncAndNotifications;
  }

  @NonNull
  public static MainNavigationBinding bind(@NonNull final View rootView) {
    // id always holds the last id assigned before a break, so the exception after the block
    // reports exactly the lookup that failed. The block exits at the first absent view, leaving
    // later ids unchecked.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared: the account image, then the drawer
      // entries from activity to reports, then the navigationView entries from copySettings to
      // syncAndNotifications.
      id = R.id.account_image;
      RoundedImageView accountImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.drawer_activity;
      TextViewDrawableSize drawerActivity = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (drawerActivity == null) {
        break missingId;
      }

      id = R.id.drawer_calendar;
      TextViewDrawableSize drawerCalendar = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (drawerCalendar == null) {
        break missingId;
      }

      id = R.id.drawer_dashboard;
      TextViewDrawableSize drawerDashboard = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (drawerDashboard == null) {
        break missingId;
      }

      id = R.id.drawer_files;
      TextViewDrawableSize drawerFiles = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (drawerFiles == null) {
        break missingId;
      }

      id = R.id.drawer_reports;
      TextViewDrawableSize drawerReports = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (drawerReports == null) {
        break missingId;
      }

      // This cast happens mid-sequence, after the drawer lookups. If rootView is not a
      // MainNavigationView, a ClassCastException is thrown here before the remaining ids are
      // checked, and it is not turned into the missing-view message.
      MainNavigationView navigationView = (MainNavigationView) rootView;

      // The ids under navigationView mix camel case and underscores, as in
      // navigationView_copySettings and navigationView_item_footer, while the field names drop the
      // separators. A renamed id must be updated in this lookup as well as in the layout.
      id = R.id.navigationView_copySettings;
      TextViewDrawableSize navigationViewCopySettings = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewCopySettings == null) {
        break missingId;
      }

      id = R.id.navigationView_helpFaq;
      TextViewDrawableSize navigationViewHelpFaq = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewHelpFaq == null) {
        break missingId;
      }

      id = R.id.navigationView_item_footer;
      LinearLayout navigationViewItemFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewItemFooter == null) {
        break missingId;
      }

      id = R.id.navigationView_logout;
      TextViewDrawableSize navigationViewLogout = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewLogout == null) {
        break missingId;
      }

      id = R.id.navigationView_myProfile;
      TextViewDrawableSize navigationViewMyProfile = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewMyProfile == null) {
        break missingId;
      }

      id = R.id.navigationView_reportProblem;
      TextViewDrawableSize navigationViewReportProblem = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewReportProblem == null) {
        break missingId;
      }

      id = R.id.navigationView_sendFeedback;
      TextViewDrawableSize navigationViewSendFeedback = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewSendFeedback == null) {
        break missingId;
      }

      id = R.id.navigationView_settings;
      TextViewDrawableSize navigationViewSettings = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewSettings == null) {
        break missingId;
      }

      id = R.id.navigationView_switchLanguage;
      TextViewDrawableSize navigationViewSwitchLanguage = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.navigationView_switchTheme;
      TextViewDrawableSize navigationViewSwitchTheme = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewSwitchTheme == null) {
        break missingId;
      }

      id = R.id.navigationView_syncAndNotifications;
      TextViewDrawableSize navigationViewSyncAndNotifications = (TextViewDrawableSize) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewSyncAndNotifications == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. By this point the cast for navigationView
      // has already succeeded, so this one cannot fail.
      return new MainNavigationBinding((MainNavigationView) rootView, accountImage, drawerActivity,
          drawerCalendar, drawerDashboard, drawerFiles, drawerReports, navigationView,
          navigationViewCopySettings, navigationViewHelpFaq, navigationViewItemFooter,
          navigationViewLogout, navigationViewMyProfile, navigationViewReportProblem,
          navigationViewSendFeedback, navigationViewSettings, navigationViewSwitchLanguage,
          navigationViewSwitchTheme, navigationViewSyncAndNotifications);
    }
    // Suppose the root lacks drawer_files. The lookups for the account image and the first three
    // drawer entries succeed, and the message names the drawer_files resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
