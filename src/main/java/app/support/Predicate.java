package app.support;

/**
 * A single-method boolean test on a value of type T, for callers to implement.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
