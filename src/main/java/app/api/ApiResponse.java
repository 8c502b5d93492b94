package app.api;

import retrofit2.Response;

/**
 * A successful answer: the parsed body and the HTTP response it came in.
 */
public class ApiResponse<T> {
    private final T data;
    private final Response<T> response;

    public ApiResponse(T data, Response<T> response) {
        this.data = data;
        this.response = response;
    }

    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public Response<T> getResponse() {
        return response;
    }
}
