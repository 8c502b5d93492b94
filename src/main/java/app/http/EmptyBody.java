package app.http;

/**
 * The answer of a call whose response body carries nothing the app reads.
 */
public class EmptyBody {
}
