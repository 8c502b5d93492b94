/*
 * Shows a dialog listing projects, each with a star for its favorite flag, and sends a HideProject
 * upload with a project's id and flag when its row is tapped. Creating the view starts a
 * ProjectListFetch through SyncManager. The rows come from the ProjectsLoader view model, whose
 * updates replace the adapter's list while the fragment's view exists.
 */
package app.details;

import com.telrirex.octopi.R;
import dialogs.BaseDialogFragment;

import app.sync.fetch.ProjectListFetch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AvatarRowBinding;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.HideProject;

import java.util.ArrayList;
import java.util.List;

public class ProjectListFragment extends BaseDialogFragment {

    private ProjectAdapter adapter;

    public static ProjectListFragment newInstance() {
        return new ProjectListFragment();
    }

    /**
     * Builds the dialog's layout, title and close button and hands them to present; the layout
     * must hold R.id.project_list, which onCreateView looks up.
     */
    public void showDialog(FragmentManager manager) {
        BaseDialogFragment.DialogBuilder builder = new BaseDialogFragment.DialogBuilder();
        builder.setLayout(R.layout.dialog_project_list);
        builder.setTitle(PPApplication.getApp().getString(R.string.select_project));
        builder.setButtonText(R.string.close);
        super.present(builder, manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new adapter is made and the fetch is started every time the view is created; the list
        // fills when ProjectsLoader delivers, not from this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new ProjectAdapter();
        RecyclerView list = view.findViewById(R.id.project_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        SyncManager.getInstance().fetch(new ProjectListFetch());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the fragment but observed with the view's lifecycle owner,
        // so updates stop when the view is destroyed while the view model outlives it.
        new ViewModelProvider(this)
                .get(ProjectsLoader.class)
                .observe(getViewLifecycleOwner(), projects -> updateProjects(projects));

    }

    private void updateProjects(List<? extends Project> projects) {
        // The list is copied so the adapter holds its own list, not the one the loader delivered.
        adapter.setProjects(new ArrayList<>(projects));
    }

    static class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder> {

        private List<Project> projects = new ArrayList();

        /**
         * Replaces the whole list and rebinds every row; no per-row change is reported.
         */
        void setProjects(List<Project> projects) {
            this.projects = projects;
            notifyDataSetChanged();
        }

        @Override
        public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProjectViewHolder(AvatarRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ProjectViewHolder holder, int position) {
            Project project = projects.get(position);
            holder.title.setText(project.getName());
            // The filled and outline star drawables keep their own colors because the holder
            // clears the icon's tint.
            holder.favoriteIcon.setImageResource(project.isFavorite() ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
        }

        @Override
        public int getItemCount() {
            return projects.size();
        }

        /**
         * An inner, non-static class, so a click reads the adapter's current projects list.
         */
        class ProjectViewHolder extends RecyclerView.ViewHolder {

            private final TextView title;
            private final ImageView favoriteIcon;

            ProjectViewHolder(AvatarRowBinding binding) {
                super(binding.getRoot());
                title = binding.name;
                favoriteIcon = binding.icon;

                // The shared row layout is reused with the avatar hidden, the icon shown and its
                // tint removed.
                binding.avatar.setVisibility(View.GONE);
                favoriteIcon.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(favoriteIcon, null);

                itemView.setOnClickListener(this::onItemClicked);
            }

            private void onItemClicked(View view) {
                // Uses the adapter position at click time; a row clicked while the list is being
                // replaced can give NO_POSITION, and such a click is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Project project = projects.get(position);
                // The request carries the id and the favorite flag as they are in the current
                // list; nothing in the list is changed here.
                SyncManager.getInstance().upload(new HideProject(project.getId(), project.isFavorite()));
            }

        }
    }
}
