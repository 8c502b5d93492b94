/*
 * Confirm dialog for removing an existing member, with a single remove button plus cancel.
 * newInstance keeps the project and member ids in the arguments and the caller as target, and show
 * sets the texts and the message. onCreateView installs a RemoveMemberHandler whose upload
 * listener reports to the target through RemoveMemberCallback.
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

public class RemoveMemberDialog extends BaseDialogFragment
{
  private String message = "";

  /**
   * The fragment must implement RemoveMemberCallback or a ClassCastException is thrown; the member
   * id is stored under the same "PendingMember" key that onCreateView reads.
   */
  public static RemoveMemberDialog newInstance(Fragment fragment, long projectId, long memberId)
  {
    RemoveMemberDialog instance = new RemoveMemberDialog();
    if ((fragment instanceof RemoveMemberCallback))
    {
      instance.setTargetFragment(fragment, 0);
      Bundle args = new Bundle();
      args.putLong("ProjectId", projectId);
      args.putLong("PendingMember", memberId);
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
    // Retaining the instance keeps the message field, which is not in the arguments, across
    // configuration changes.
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
    setConfirmListener(new RemoveMemberHandler(this, projectId, pendingMember));
    return view;
  }

  @Override
  public void show(FragmentManager manager, String message)
  {
    DialogBuilder builder = new DialogBuilder();
    builder.setTitle(PPApplication.getApp().getString(R.string.Member));
    builder.setLayoutRes(R.layout.dialog_confirm_dialog);
    builder.setPositiveText(PPApplication.getApp().getString(R.string.Remove_member));
    builder.setCancelText(PPApplication.getApp().getString(R.string.Cancel));
    // The message is set before showDialog so onCreateView finds it.
    this.message = message;
    super.showDialog(builder, manager);
  }

  public interface RemoveMemberCallback
  {
    void onRemoveDone(long projectId, long pendingMember);
  }
}
