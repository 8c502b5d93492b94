/*
 * Shows the current project's members and pending invitations in a grid under a header, filtered
 * by the toolbar search, and opens member details, the invite screen or a member dialog from taps.
 * A fragment-scoped MemberLoader reads the data from the local database; each result replaces
 * members and rebuilds the rows the adapter shares. The request flag links a local load to a
 * server fetch: it is set on first creation, on project change and after each dialog result, and
 * the next load clears it and starts a ProjectMemberFetch whose completion stops the swipe
 * spinner.
 */
package com.telrirex.octopi.ui.members;

import app.details.ClassNames;
import app.details.DatabaseObserverViewModel;
import app.details.ProjectSpinnerFragment;
import app.details.ToolbarFragment;
import app.member.ListItem;
import app.member.MemberDetailsFragment;
import app.member.MemberListAdapter;
import app.support.FuzzySearch;
import app.support.ViewUtils;
import app.sync.fetch.ProjectMemberFetch;
import utils.ActivityUtils;

import common.ViewTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.lifecycle.ViewModelProvider;

import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.data.ProjectMember;
import com.telrirex.octopi.data.SimpleUser;
import com.telrirex.octopi.data.User;
import com.telrirex.octopi.data.UserBase;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.ui.main.MainActivity;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MemberListFragment
  extends ProjectSpinnerFragment
  implements ReinviteRemoveDialog.MemberActionCallback, RemoveMemberDialog.RemoveMemberCallback, MainActivity.ContentRefreshable, SyncListener
{
  /**
   * Class.toString prefixes "class ", so this reads "class " followed by the full class name.
   */
  public static final String TAG = MemberListFragment.class.toString();
  /**
   * Holds the last load unsorted; buildRows sorts it in place when no search is active.
   */
  private final ArrayList<UserBase> members = new ArrayList();
  private MemberListAdapter memberAdapter;
  // set when the next loaded member list should be followed by a fetch from the server
  private boolean request;
  /**
   * This is the backing list handed to the adapter in onCreate; showRows refills it in place, so
   * it must not be replaced by another list.
   */
  private final List<ListItem> rows = new ArrayList();
  private PPSwipeRefreshLayout swipeRefreshLayout;

  /**
   * The comparison ignores case, so "alice" sorts before "Bob".
   */
  private static int compareByName(UserBase paramUserBase1, UserBase paramUserBase2)
  {
    return paramUserBase1.getName().compareToIgnoreCase(paramUserBase2.getName());
  }

  private static String lowerCaseName(UserBase paramUserBase)
  {
    return paramUserBase.getName().toLowerCase();
  }

  private void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.optionsHelper.clearSearch();
    ListItem item = this.memberAdapter.getItem(paramInt);
    // view types: 0 opens the invite screen, 1 is a member, 2 is a pending invitation
    switch (item.getViewType())
    {
    default:
      return;
    case 2:
      // Pending rows carry the invitation id as their secondary id, which becomes the dialog's
      // pending member; the row text is passed to show as the dialog message.
      ReinviteRemoveDialog.newInstance(this, PPApplication.getCurrentProject().getId(), item.getSecondaryId()).show(getFragmentManager(), item.getText());
      return;
    case 1:
      MemberDetailsFragment.newInstance(item.getId()).showIn(getFragmentManager());
      return;
    // Type 0 falls out of the switch to the invite launch below.
    case 0:
    }
    ActivityUtils.startActivity(requireActivity(), InviteMemberActivity.Companion.createIntent());
  }

  private boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Only admins or owners may remove members; returning false leaves the long press unhandled.
    if (!PPApplication.getCurrentProject().isAdminOrOwner())
      return false;
    this.optionsHelper.clearSearch();
    ListItem item = this.memberAdapter.getItem(paramInt);
    // Only ordinary member rows (type 1) can be removed here; returning true consumes the press so
    // no click follows it.
    if (item.getViewType() != 1)
      return false;
    RemoveMemberDialog.newInstance(this, PPApplication.getCurrentProject().getId(), item.getId()).show(getFragmentManager(), item.getText());
    return true;
  }

  private void onMembersLoaded(MemberLoader.MemberData data)
  {
    this.members.clear();
    this.members.addAll(data.combineUsers());
    buildRows();
    // A pending request turns this local load into a server fetch. The spinner is shown only when
    // nothing is cached: with 0 members it keeps running until a member fetch reports done.
    if (this.request)
    {
      this.request = false;
      if (this.members.size() != 0)
        this.swipeRefreshLayout.setRefreshing(false);
      else
        this.swipeRefreshLayout.setRefreshing(true);
      SyncManager.getInstance().fetch(new ProjectMemberFetch(PPApplication.getCurrentProject().getId(), true));
    }
  }

  /**
   * This is the pull-to-refresh fetch, marked as not a background sync, unlike the fetch started
   * in onMembersLoaded.
   */
  private static void startSync()
  {
    ProjectMemberFetch projectMemberFetch = new ProjectMemberFetch(PPApplication.getCurrentProject().getId(), true);
    projectMemberFetch.setIsBackgroundSync(false);
    SyncManager.getInstance().fetch(projectMemberFetch);
  }

  /**
   * Builds a header, then pending invitations, then members. Each pending entry is inserted at
   * index 0, which reverses their order and places them ahead of the rest. For example, sorted
   * [Ann(pending), Bob, Cid(pending)] gives [Members, Cid, Ann, Bob].
   */
  private void buildRows()
  {
    List<ListItem> fuzzySearch = new ArrayList();
    String lowerCase = this.optionsHelper.getSearchText().toLowerCase().trim();
    List<UserBase> source;
    if (TextUtils.isEmpty(lowerCase))
    {
      source = this.members;
      Collections.sort(source, (first, second) -> compareByName(first, second));
    }
    else
    {
      // With search text, the list FuzzySearch returns for the lower-cased names is used as it
      // comes, without sorting.
      source = FuzzySearch.fuzzyFilter(lowerCase.toLowerCase(), this.members, user -> lowerCaseName(user));
    }

    Iterator it = source.iterator();
    while (it.hasNext())
    {
      UserBase member = (UserBase)it.next();
      if ((member instanceof ProjectMember) && ((ProjectMember)member).getPending())
        fuzzySearch.add(0, ListItem.createColorItem(member.getId(), member.getName(), ViewUtils.getColorRes(0)));
      else
        fuzzySearch.add(ListItem.createAvatarItem(member.getId(), member.getName(), member.getAvatarUrl()));
    }
    // The header is added last at index 0, so it stays above the pending entries.
    fuzzySearch.add(0, ListItem.createHeader(PPApplication.getApp().getString(R.string.Members)));
    showRows(fuzzySearch);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setHasOptionsMenu(true);
    this.memberAdapter = new MemberListAdapter(getActivity(), this.rows);
  }

  @Override
  public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
  {
    super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
    // Starting, changing or stopping the search each rebuilds the rows from members using the
    // current search text.
    setupMenu(paramMenu, new ToolbarFragment.MenuCallback()
    {
      @Override
      public void onStopped()
      {
        MemberListFragment.this.buildRows();
      }

      @Override
      public void onStateChanged()
      {
        MemberListFragment.this.buildRows();
      }

      @Override
      public void onStarted()
      {
        MemberListFragment.this.buildRows();
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    View view = paramLayoutInflater.inflate(R.layout.fragment_members, paramViewGroup, false);
    this.swipeRefreshLayout = ((PPSwipeRefreshLayout)view.findViewById(R.id.swipe_refresh));
    GridView grid = (GridView)view.findViewById(R.id.grid);
    this.swipeRefreshLayout.setView(grid);
    grid.setAdapter(this.memberAdapter);
    grid.setOnItemClickListener((parent, itemView, position, id) -> onItemClick(parent, itemView, position, id));
    grid.setOnItemLongClickListener((parent, itemView, position, id) -> onItemLongClick(parent, itemView, position, id));
    return view;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // This is paired with register in onViewCreated, so sync callbacks stop once the views are
    // gone.
    SyncManager.getInstance().unregister(this);
  }

  @Override
  public void onFetchDone(SyncFetch paramSyncFetch)
  {
    // Only member fetches stop the spinner; other fetches reported here are ignored.
    if (paramSyncFetch instanceof ProjectMemberFetch)
      this.swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  protected void onProjectChanged(Project paramProject)
  {
    // A project switch, like each dialog result below, reloads with request set, so a server fetch
    // follows the local load.
    reloadMembers();
  }

  @Override
  public void onRemoveDone(long paramLong1, long paramLong2)
  {
    reloadMembers();
  }

  @Override
  public void onPendingRemoveDone(long paramLong1, long paramLong2)
  {
    reloadMembers();
  }

  @Override
  public void onReinviteDone(long paramLong1, long paramLong2)
  {
    reloadMembers();
  }

  @Override
  public void onUploadDone(SyncUpload paramSyncUpload)
  {
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.setTitle(PPApplication.getApp().getString(R.string.Project_Members));
    this.swipeRefreshLayout.setOnRefreshListener(() ->
    {
      startSync();
    });

    // A null bundle means a fresh view rather than a restore, so only then does the first load
    // trigger a fetch.
    if (paramBundle == null)
      this.request = true;
    SyncManager.getInstance().register(this);
    // The loader is scoped to the fragment and so survives configuration changes; observing with
    // the view lifecycle drops this observer when the view is destroyed.
    new ViewModelProvider(this).get(MemberLoader.class).observe(getViewLifecycleOwner(), data -> onMembersLoaded(data));
  }

  @Override
  public void refresh()
  {
    this.optionsHelper.updateOptions();
  }

  private void showRows(List<ListItem> data)
  {
    this.rows.clear();
    this.rows.addAll(data);
    this.memberAdapter.notifyDataSetChanged();
    View view = this.getView();
    if (view != null)
    {
      final GridView grid = view.findViewById(R.id.grid);
      grid.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
      {
        @Override
        public boolean onPreDraw()
        {
          // The listener removes itself, so tracking runs once after the grid has laid out the new
          // rows; returning true lets the draw go ahead.
          grid.getViewTreeObserver().removeOnPreDrawListener(this);
          ViewTracker.trackView(ViewTracker.EventType.INVITE_MEMBER, MemberListFragment.this.getView());
          return true;
        }
      });
    }
  }

  @Override
  protected void initContent()
  {
    // The toolbar title is left empty; the screen title comes from setTitle in onViewCreated.
    setToolbarTitle("");
  }

  private void reloadMembers()
  {
    // The flag must be set before refresh, so the load that refresh causes also starts a server
    // fetch.
    request = true;
    new ViewModelProvider(this).get(MemberLoader.class).refresh();
  }

  /**
   * Reads the current project's member data from the database in loadData; the tables handed to
   * the base class are named by the simple class names of User and ProjectMember.
   */
  public static class MemberLoader extends DatabaseObserverViewModel<MemberLoader.MemberData>
  {
    @Override
    protected String[] getTableNames()
    {
      return ClassNames.simpleNamesOf(User.Companion, ProjectMember.Companion);
    }

    @Override
    protected MemberData loadData(AppDatabase database)
    {
      MemberData data = new MemberData();
      Project project = PPApplication.getCurrentProject();
      // Project id 0 takes all simple users, and any other id takes that project's members, so the
      // other list stays empty.
      if (project.getId() == 0L)
        data.simpleUsers = database.simpleUserDao().getAll();
      else
        data.projectMembers = database.projectMemberDao().getList(project.getId());
      return data;
    }

    private static class MemberData
    {
      private List<SimpleUser> simpleUsers = new ArrayList();
      private List<ProjectMember> projectMembers = new ArrayList();

      /**
       * Returns a new list with simple users first, then project members; since loadData fills
       * only one of them, the result holds just the loaded kind.
       */
      List<UserBase> combineUsers()
      {
        List newList = new ArrayList(this.simpleUsers);
        newList.addAll(this.projectMembers);
        return newList;
      }
    }
  }
}
