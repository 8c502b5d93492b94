package events;

import com.telrirex.octopi.data.Project;

/** Posted on the EventBus when the plan tool switches to another workspace. */
public class ProjectSelectedEvent {
  public final Project project;

  public ProjectSelectedEvent(Project project) { this.project = project; }
}
