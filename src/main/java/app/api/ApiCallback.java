package app.api;

/**
 * Answer of one API call: success with the parsed response, or failed with the error.
 */
public interface ApiCallback<T> {
    void success(ApiResponse<T> result);

    void failed(ApiError2 error);
}
