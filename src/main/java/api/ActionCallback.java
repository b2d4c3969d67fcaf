package api;

/**
 * What a like request reports: its start, its end, and the item the server sent back. Declared in Java so that
 * callers may take the item as nullable (the feed's cards) or not ({@link ApiCallback}).
 */
public interface ActionCallback<T> {
    default void onStart() {}

    default void onComplete() {}

    default void onSuccess(T data) {}
}
