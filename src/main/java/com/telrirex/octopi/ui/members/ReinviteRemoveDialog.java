/*
 * Confirm dialog for a pending invitation, with reinvite as the positive button and removal as the
 * negative one. newInstance stores the project and member ids in the arguments and the calling
 * fragment as target, and show sets the button texts and the message. onCreateView installs a
 * MemberActionHandler built from those arguments, whose upload listeners call back into the target
 * through MemberActionCallback.
 */
package com.telrirex.octopi.ui.members;

import dialogs.BaseDialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

public class ReinviteRemoveDialog extends BaseDialogFragment
{
  private String message = "";

  /**
   * Throws ClassCastException unless the fragment implements MemberActionCallback, because the
   * upload listeners cast the target fragment to that type.
   */
  public static ReinviteRemoveDialog newInstance(Fragment fragment, long projectId, long pendingMember)
  {
    ReinviteRemoveDialog instance = new ReinviteRemoveDialog();
    if ((fragment instanceof MemberActionCallback))
    {
      instance.setTargetFragment(fragment, 0);
      Bundle args = new Bundle();
      args.putLong("ProjectId", projectId);
      args.putLong("PendingMember", pendingMember);
      instance.setArguments(args);
      return instance;
    }
    else
      throw new ClassCastException(fragment.toString() + " must implement PendingInvitationCallback");
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps the message field across configuration changes, since the
    // message is not stored in the arguments.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    TextView text = view.findViewById(R.id.question);
    text.setText(this.message);
    Bundle args = getArguments();
    long projectId = args.getLong("ProjectId");
    long pendingMember = args.getLong("PendingMember");
    // The handler is rebuilt from the arguments each time the view is created.
    setConfirmListener(new MemberActionHandler(this, projectId, pendingMember));
    return view;
  }

  @Override
  public void show(FragmentManager manager, String message)
  {
    DialogBuilder builder = new DialogBuilder();
    builder.setTitle(PPApplication.getApp().getString(R.string.PandingMember));
    builder.setLayoutRes(R.layout.dialog_confirm_dialog);
    builder.setNegativeText(PPApplication.getApp().getString(R.string.Remove_member));
    builder.setPositiveText(PPApplication.getApp().getString(R.string.Reinvite_member));
    builder.setCancelText(PPApplication.getApp().getString(R.string.Cancel));
    // The message is stored before showDialog so that onCreateView can put it into the question
    // text.
    this.message = message;
    super.showDialog(builder, manager);
  }

  public interface MemberActionCallback
  {
    void onPendingRemoveDone(long projectId, long pendingMember);

    void onReinviteDone(long projectId, long pendingMember);
  }
}
