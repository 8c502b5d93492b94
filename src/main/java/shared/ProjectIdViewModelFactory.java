package shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telrirex.octopi.ui.conversations.create_conversation.CreateConversationLoader;

/** Makes the view model of the new-conversation screen for the chosen project. */
public class ProjectIdViewModelFactory implements ViewModelProvider.Factory {
    private final long projectId;

    public ProjectIdViewModelFactory(long projectId) {
        this.projectId = projectId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new CreateConversationLoader(projectId);
    }
}
