package app.api;

import com.google.gson.Gson;
import com.telrirex.octopi.sync.api_models.ApiError;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A failed API call: an HTTP error answer (with the server's error code and description), a
 * connection failure, or an error the app made up with a message.
 */
public class ApiError2 {
    private final int code;
    private final String message;
    private final String errorCode;
    private final String description;
    private final Throwable cause;
    private final Response<?> response;
    private final String body;

    public ApiError2(String message) {
        this(0, message, null, null, null, null, null);
    }

    /** A call made through another service's client failed with this exception. */
    public ApiError2(Throwable cause) {
        this(0, String.valueOf(cause.getMessage()), null, null, cause, null, null);
    }

    private ApiError2(int code, String message, String errorCode, String description, Throwable cause, Response<?> response, String body) {
        this.code = code;
        this.message = message;
        this.errorCode = errorCode;
        this.description = description;
        this.cause = cause;
        this.response = response;
        this.body = body;
    }

    /** An HTTP answer outside 2xx; its body may hold {"error_code": ..., "description": ...}. */
    public static ApiError2 fromResponse(Response<?> response) {
        String text = null;
        ApiError body = null;
        try (ResponseBody errorBody = response.errorBody()) {
            if (errorBody != null) {
                text = errorBody.string();
                body = new Gson().fromJson(text, ApiError.class);
            }
        } catch (Exception ignored) {
            // Not a JSON error body: only the status code is known.
        }
        String errorCode = body != null ? body.getCode() : null;
        String description = body != null ? body.getDescription() : null;
        return new ApiError2(response.code(), "HTTP " + response.code() + (description != null ? ": " + description : ""),
                errorCode, description, null, response, text == null || text.isEmpty() ? null : text);
    }

    /** The call never got an answer; the response stands for the request that was sent. */
    public static ApiError2 fromFailure(Throwable t, Request request) {
        okhttp3.Response raw = new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(0).message(String.valueOf(t.getMessage())).build();
        return new ApiError2(0, String.valueOf(t.getMessage()), null, null, t, Response.error(ResponseBody.create(new byte[0], null), raw), null);
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String message() { return message; }
    public String getErrorCode() { return errorCode; }
    public String getDescription() { return description != null ? description : message; }
    public String description() { return getDescription(); }
    public Response<?> getResponse() { return response; }
    public Throwable getCause() { return cause; }

    /** True when the server's answer came with a body. */
    public boolean hasBody() { return body != null; }

    /** The answer's body read as the given class, or null when it has none or another form. */
    public <B> B getBody(Class<B> type) {
        try {
            return body == null ? null : new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isTooManyRequests() { return code == 429; }
    public boolean isNotFound() { return code == 404; }
    public boolean isForbidden() { return code == 403; }
    public boolean isGone() { return code == 410; }
    public boolean isServerError() { return code >= 500; }
    public boolean isTimeout() { return cause instanceof SocketTimeoutException; }
    public boolean isConnectionFailed() { return cause instanceof IOException && !isTimeout(); }
    public boolean isNetworkError() { return cause instanceof IOException; }

    @Override
    public String toString() {
        return "ApiError2(" + code + ", " + message + (errorCode != null ? ", " + errorCode : "") + ")";
    }
}
