package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that serves
 * the endpoints of api.RestApi that the app's sign-in, fetches and uploads call, over a store kept
 * in memory that starts from a seed file of one organisation (its user, coworkers, projects,
 * boards with their columns, cards, trial dates). What the app creates or changes is kept and
 * returned by later reads; new ids are given out above the seed's; unknown ids and empty required
 * fields get an error answer as the real server would give. Sign-in is a plain stand-in: the token
 * endpoint gives a token for any code and verifier the app sends, and every other call needs it.
 *
 * Start: {@code java stubs.server.StandInServer <port> <seed.json>} (the seed used by the tests is
 * stubs/server/seed.json).
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The names of the issue states and levels, by the values the app sends. */
    private static final Map<String, String[]> VERBOSE = Map.of(
            "kind", new String[] {"issue", "risk"},
            "status", new String[] {"new", "investigation", "implementation", "closed"},
            "priority", new String[] {"very_low", "low", "medium", "high", "very_high"},
            "impact", new String[] {"very_low", "low", "medium", "high", "very_high"},
            "probability", new String[] {"very_low", "low", "medium", "high", "very_high"},
            "response", new String[] {"no_response", "accept", "transfer", "avoid", "mitigate"});

    private final HttpServer http;
    private final JsonObject store;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Route> routes = new ArrayList<>();
    private long nextId;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: StandInServer <port> <seed.json>");
            System.exit(2);
        }
        StandInServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    public static StandInServer start(int port, Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed)) {
            return new StandInServer(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private StandInServer(int port, JsonObject seed) throws IOException {
        store = seed;
        nextId = maxId(seed) + 1;
        addRoutes();
        addTeamworkRoutes();
        addTeamRoutes();
        addCardAndMyWorkRoutes();
        addCardEditRoutes();
        addPlanRoutes();
        addJobRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // Requests and answers

    private static final class Request {
        final String method;
        final Map<String, String> query;
        final Map<String, String> form;
        final JsonObject json;
        /** A JSON array body, or null. */
        final JsonArray array;

        Request(String method, Map<String, String> query, Map<String, String> form, JsonObject json, JsonArray array) {
            this.method = method;
            this.query = query;
            this.form = form;
            this.json = json;
            this.array = array;
        }

        /** A field of the form or JSON body. */
        String field(String name) {
            if (form.containsKey(name)) {
                return form.get(name);
            }
            JsonElement value = json.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private static final class Answer {
        final int status;
        final JsonElement body;
        /** A file's bytes, sent as they are instead of the JSON body. */
        byte[] file;

        Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final BiFunction<Matcher, Request, Answer> handler;

        Route(String method, String path, BiFunction<Matcher, Request, Answer> handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    private static Answer error(int status, String code, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", code);
        body.addProperty("description", description);
        return new Answer(status, body);
    }

    private static Answer notFound(String what) {
        return error(404, "NOT_FOUND", what + " not found");
    }

    private static Answer missing(String field) {
        return error(400, "BAD_REQUEST", "'" + field + "' is required");
    }

    /** The action's answer for the item that a request names, or 404 when the store doesn't hold it (null). */
    private static Answer withItem(JsonObject item, String what, Function<JsonObject, Answer> action) {
        return item == null ? notFound(what) : action.apply(item);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = type.startsWith("application/x-www-form-urlencoded") ? decode(body)
                    : type.startsWith("multipart/form-data") ? decodeMultipart(body, type) : new HashMap<>();
            JsonObject json = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            Request request = new Request(exchange.getRequestMethod(), decode(exchange.getRequestURI().getRawQuery()), form, json,
                    body.trim().startsWith("[") ? JsonParser.parseString(body).getAsJsonArray() : null);
            answer = route(path, request, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            answer = error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.file != null ? answer.file : GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Answer route(String path, Request request, String authorization) {
        if (!path.equals("oauth2/access_token")) {
            String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
            if (!tokens.contains(token)) {
                return error(401, "UNAUTHORIZED", "a valid access token is required");
            }
        }
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(request.method) && matcher.matches()) {
                return route.handler.apply(matcher, request);
            }
        }
        return notFound("endpoint " + request.method + " " + path);
    }

    private static Map<String, String> decode(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /** The fields of a multipart body; a file field holds its file name. */
    private static Map<String, String> decodeMultipart(String body, String type) {
        Map<String, String> values = new HashMap<>();
        for (String part : body.split(Pattern.quote("--" + type.replaceFirst(".*boundary=", "")))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            values.put(name.group(1), file.find() ? file.group(1) : part.substring(end + 4).replaceFirst("\r\n$", ""));
        }
        return values;
    }

    /** A file's next version, made by the signed-in user now; the file takes its number. */
    private void addVersion(JsonObject document, String description) {
        if (!document.has("versions")) {
            document.add("versions", new JsonArray());
        }
        JsonObject user = store.getAsJsonObject("user");
        String number = String.valueOf(document.getAsJsonArray("versions").size() + 1);
        JsonObject version = new JsonObject();
        version.addProperty("id", String.valueOf(newId()));
        version.add("doc_id", document.get("id"));
        version.addProperty("descr", description);
        version.addProperty("timestamp", System.currentTimeMillis() / 1000);
        version.add("type", document.get("type"));
        version.addProperty("size", "0");
        version.addProperty("ver_nr", number);
        version.addProperty("user_id", user.get("id").getAsString());
        version.add("user_name", user.get("name"));
        document.getAsJsonArray("versions").add(version);
        document.addProperty("ver_nr", number);
    }

    /** A new document or folder in a folder. */
    private JsonObject addDocument(JsonObject container, String name, String type) {
        JsonObject document = container.deepCopy();
        document.addProperty("id", newId());
        document.addProperty("container_id", container.get("id").getAsLong());
        document.addProperty("type", type);
        document.addProperty("file_name", name.trim());
        document.addProperty("os_file_name", name.trim());
        document.addProperty("folder_name", container.get("file_name").getAsString());
        document.addProperty("created_time", System.currentTimeMillis() / 1000.0);
        document.addProperty("modified_time", System.currentTimeMillis() / 1000.0);
        list("documents").add(document);
        return document;
    }

    // The store

    private JsonArray list(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    private static JsonObject byId(JsonArray items, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray where(JsonArray items, String field, long value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsLong() == value) {
                result.add(item);
            }
        }
        return result;
    }

    private static long maxId(JsonElement element) {
        long max = 0;
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (e.getKey().equals("id") && e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, e.getValue().getAsLong());
                }
                max = Math.max(max, maxId(e.getValue()));
            }
        } else if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                max = Math.max(max, maxId(e));
            }
        }
        return max;
    }

    private long newId() {
        return nextId++;
    }

    private static long pathId(Matcher m, int group) {
        return Long.parseLong(m.group(group));
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** A board as the API gives it: with its cards when asked for. */
    private JsonObject boardView(JsonObject board, boolean withCards) {
        JsonObject view = board.deepCopy();
        JsonArray cards = where(list("cards"), "board_id", board.get("id").getAsLong());
        view.addProperty("activity_count", cards.size());
        int done = 0;
        for (JsonElement card : cards) {
            if (card.getAsJsonObject().get("is_done").getAsBoolean()) {
                done++;
            }
        }
        view.addProperty("done_count", done);
        if (withCards) {
            view.add("cards", cards);
        }
        return view;
    }

    private JsonArray boardViews(JsonArray boards, boolean withCards) {
        JsonArray views = new JsonArray();
        for (JsonElement board : boards) {
            views.add(boardView(board.getAsJsonObject(), withCards));
        }
        return views;
    }

    private JsonObject simpleUser() {
        JsonObject user = store.getAsJsonObject("user");
        JsonObject simple = new JsonObject();
        for (String key : new String[] {"id", "name", "first_name", "last_name", "avatar"}) {
            simple.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        return simple;
    }

    /** A project's KPIs with their latest reports, as the API wraps them. */
    private JsonObject kpiList(String projectId) {
        if (!store.has("kpi_reports")) {
            store.add("kpi_reports", new JsonObject());
        }
        JsonObject byProject = store.getAsJsonObject("kpi_reports");
        if (!byProject.has(projectId)) {
            byProject.add(projectId, new JsonArray());
        }
        JsonObject answer = new JsonObject();
        answer.add("KPIValues", byProject.get(projectId));
        return answer;
    }

    /** The file types that the app's document filters name, by the extensions of their files; any other is "others". */
    private static final Map<String, List<String>> FILE_TYPES = Map.of("pdf", List.of("pdf"), "word", List.of("doc", "docx", "odt", "rtf"),
            "excel", List.of("xls", "xlsx", "ods", "csv"), "powerpoint", List.of("ppt", "pptx", "odp"),
            "image", List.of("png", "jpg", "jpeg", "gif", "bmp", "svg"), "draw", List.of("vsd", "vsdx", "odg"),
            "archive", List.of("zip", "rar", "7z", "tar", "gz"), "video", List.of("mp4", "mov", "avi", "mkv"),
            "audio", List.of("mp3", "wav", "ogg", "m4a"), "text", List.of("txt", "md"));

    private static String fileType(String extension) {
        for (Map.Entry<String, List<String>> type : FILE_TYPES.entrySet()) {
            if (type.getValue().contains(extension)) {
                return type.getKey();
            }
        }
        return "others";
    }

    /** Whether a file passes the document filters of a query (a missing criterion passes all). */
    private static boolean matchesFilter(JsonObject document, Map<String, String> query) {
        if ("folder".equals(document.get("type").getAsString())) {
            return false;
        }
        if ("true".equals(query.get("in_review")) && document.get("ongoing_review_id").isJsonNull()) {
            return false;
        }
        String name = document.get("file_name").getAsString();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (query.containsKey("file_types") && !List.of(query.get("file_types").split(",")).contains(fileType(extension))) {
            return false;
        }
        if (query.containsKey("users") && !List.of(query.get("users").split(",")).contains(document.get("created_by").getAsString())) {
            return false;
        }
        if (query.containsKey("tags")) {
            List<String> tags = List.of(query.get("tags").split(","));
            boolean tagged = false;
            for (JsonElement tag : document.has("tags") ? document.getAsJsonArray("tags") : new JsonArray()) {
                tagged |= tags.contains(tag.getAsJsonObject().get("name").getAsString());
            }
            if (!tagged) {
                return false;
            }
        }
        if (query.containsKey("start_date") && query.containsKey("end_date")) {
            LocalDate created = java.time.Instant.ofEpochSecond(document.get("created_time").getAsLong())
                    .atZone(java.time.ZoneOffset.UTC).toLocalDate();
            return !created.isBefore(LocalDate.parse(query.get("start_date"))) && !created.isAfter(LocalDate.parse(query.get("end_date")));
        }
        return true;
    }

    /**
     * A review action of the signed-in user: a participant approves, rejects or finishes the current
     * step (or the review, when it has no steps), and a step that all its participants answered ends
     * and the next one starts; the initiator skips a step, or finishes or terminates the review.
     */
    private Answer answerReview(JsonObject review, String action, String comment, String stepId) {
        if (isBlank(action)) {
            return missing("action");
        }
        long user = store.getAsJsonObject("user").get("id").getAsLong();
        boolean initiator = review.get("initiator").getAsLong() == user;
        JsonArray steps = review.has("steps") && review.get("steps").isJsonArray() && !review.getAsJsonArray("steps").isEmpty()
                ? review.getAsJsonArray("steps") : null;
        JsonObject step = null;
        if (steps != null) {
            for (JsonElement s : steps) {
                if (s.getAsJsonObject().get("is_current").getAsBoolean()) {
                    step = s.getAsJsonObject();
                }
            }
        }
        if (review.get("review_finished").getAsBoolean() || (steps != null && step == null)) {
            return error(409, "CONFLICT", "the review is finished");
        }
        JsonArray participants = (step != null ? step : review).getAsJsonArray("participants");
        if (action.equals("finish") && byId(participants, user) != null) {
            // A participant's finish is their answer; the initiator's ends the review
            review.addProperty("review_finished_by_user", true);
            action = "finished";
        }
        switch (action) {
            case "approve":
            case "reject":
            case "finished": {
                if (step != null && !step.get("id").getAsString().equals(stepId)) {
                    return error(409, "CONFLICT", "step " + stepId + " is not the current step");
                }
                JsonObject participant = byId(participants, user);
                if (participant == null) {
                    return error(403, "FORBIDDEN", "not a participant");
                }
                participant.addProperty("status", action.equals("approve") ? "approved" : action.equals("reject") ? "rejected" : "finished");
                if (!isBlank(comment)) {
                    JsonObject note = new JsonObject();
                    note.addProperty("id", String.valueOf(newId()));
                    note.add("created_by", simpleUser());
                    note.addProperty("created_at", System.currentTimeMillis() / 1000.0);
                    note.addProperty("text", comment);
                    participant.getAsJsonArray("comments").add(note);
                }
                boolean rejected = false;
                for (JsonElement p : participants) {
                    String status = p.getAsJsonObject().get("status").getAsString();
                    if (status.equals("pending")) {
                        return ok(new JsonObject());
                    }
                    rejected |= status.equals("rejected");
                }
                if (step == null) {
                    finishReview(review);
                } else {
                    step.addProperty("status", rejected ? "rejected" : "completed");
                    nextStep(review, steps, step);
                }
                return ok(new JsonObject());
            }
            case "skip":
            case "proceed":
                if (!initiator || step == null) {
                    return error(403, "FORBIDDEN", "only the initiator moves a staged review on");
                }
                step.addProperty("status", "skipped");
                nextStep(review, steps, step);
                return ok(new JsonObject());
            case "finish":
            case "terminate":
                if (!initiator) {
                    return error(403, "FORBIDDEN", "only the initiator ends the review");
                }
                if (step != null) {
                    step.addProperty("is_current", false);
                }
                finishReview(review);
                return ok(new JsonObject());
            default:
                return error(400, "BAD_REQUEST", "unknown action " + action);
        }
    }

    /** The review participants of a comma list of member ids, none answered yet. */
    private JsonArray participants(String ids) {
        JsonArray participants = new JsonArray();
        for (String id : isBlank(ids) ? new String[0] : ids.split(",")) {
            JsonObject member = byId(list("members"), Long.parseLong(id.trim()));
            if (member == null) {
                throw new IllegalArgumentException("no member " + id);
            }
            JsonObject participant = new JsonObject();
            participant.add("id", member.get("id"));
            participant.add("name", member.get("name"));
            participant.addProperty("img_src", "");
            participant.addProperty("status", "pending");
            participant.add("comments", new JsonArray());
            participants.add(participant);
        }
        return participants;
    }

    private void nextStep(JsonObject review, JsonArray steps, JsonObject step) {
        step.addProperty("is_current", false);
        for (JsonElement s : steps) {
            if (s.getAsJsonObject().get("step_iter").getAsInt() == step.get("step_iter").getAsInt() + 1) {
                s.getAsJsonObject().addProperty("is_current", true);
                return;
            }
        }
        finishReview(review);
    }

    private void finishReview(JsonObject review) {
        review.addProperty("review_finished", true);
        JsonObject document = byId(list("documents"), review.get("doc_id").getAsLong());
        if (document != null) {
            document.add("ongoing_review_id", JsonNull.INSTANCE);
            document.addProperty("has_finished_reviews", true);
        }
    }

    /** A document as the API's version 1 lists it (the recent documents, a review's document). */
    private static JsonObject documentV1(JsonObject document) {
        JsonObject v1 = new JsonObject();
        v1.add("id", document.get("id"));
        v1.add("name", document.get("file_name"));
        v1.add("description", document.get("description"));
        v1.addProperty("mimetype", document.get("mime").isJsonNull() ? "" : document.get("mime").getAsString());
        v1.add("project_id", document.get("project_id"));
        v1.add("size", document.get("size"));
        v1.add("comments_count", document.get("num_comments"));
        v1.add("locked", document.get("is_locked"));
        v1.addProperty("created_time", document.get("created_time").getAsLong());
        v1.addProperty("modified_time", document.get("modified_time").getAsLong());
        v1.add("latest_comment", JsonNull.INSTANCE);
        JsonObject container = new JsonObject();
        container.addProperty("type", "folder");
        v1.add("container", container);
        return v1;
    }

    /** A review as the user's own reviews list it: its document, its initiator, and who takes part in it or its steps. */
    private JsonObject myReview(JsonObject review) {
        JsonObject mine = new JsonObject();
        mine.add("id", review.get("id"));
        mine.add("document", documentV1(byId(list("documents"), review.get("doc_id").getAsLong())));
        mine.add("message", review.get("message"));
        mine.add("owner", byId(list("members"), review.get("initiator").getAsLong()));
        mine.add("due_date", review.get("due_time"));
        mine.add("start_date", review.get("start_date"));
        mine.add("finished", review.get("review_finished"));
        mine.add("steps", review.get("steps"));
        JsonArray participants = new JsonArray();
        int comments = 0;
        List<JsonElement> parts = new ArrayList<>(review.getAsJsonArray("participants").asList());
        for (JsonElement step : review.getAsJsonArray("steps")) {
            parts.addAll(step.getAsJsonObject().getAsJsonArray("participants").asList());
        }
        for (JsonElement part : parts) {
            comments += part.getAsJsonObject().getAsJsonArray("comments").size();
            if (byId(participants, part.getAsJsonObject().get("id").getAsLong()) == null) {
                participants.add(part);
            }
        }
        mine.add("participants", participants);
        mine.addProperty("comment_count", comments);
        return mine;
    }

    /** A GET of one of the store's lists. */
    private void listRoute(String path, String name) {
        routes.add(new Route("GET", path, (m, r) -> ok(list(name))));
    }

    /** A GET of the items of one project in one of the store's lists; an unknown project is refused. */
    private void projectListRoute(String path, String name) {
        routes.add(new Route("GET", path, (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project",
                project -> ok(where(list(name), "project_id", pathId(m, 1))))));
    }

    /** A conversation post or comment as the API gives it, written by the signed-in user. */
    private JsonObject newComment(String itemName, String itemId, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(newId()));
        comment.addProperty("item_id", itemId);
        comment.addProperty("item_name", itemName);
        double now = System.currentTimeMillis() / 1000.0;
        comment.addProperty("created_at", now);
        comment.addProperty("updated_at", now);
        comment.addProperty("num_comments", 0);
        comment.add("created_by", simpleUser());
        comment.add("likes", new JsonArray());
        comment.add("comments", new JsonArray());
        comment.add("attachments", new JsonArray());
        setText(comment, text);
        return comment;
    }

    /**
     * Gives a post or comment the text that the app sent, with each "@[id]" of a member or group
     * written as "@name", and those names by their ids (at_refs), as the app shows them.
     */
    private void setText(JsonObject comment, String encodedText) {
        JsonObject refs = new JsonObject();
        String text = encodedText;
        Matcher mention = Pattern.compile("@\\[(\\d+)]").matcher(encodedText);
        while (mention.find()) {
            JsonObject named = byId(list("members"), Long.parseLong(mention.group(1)));
            if (named == null) {
                named = byId(list("groups"), Long.parseLong(mention.group(1)));
            }
            if (named != null) {
                refs.add(mention.group(1), named.get("name"));
                text = text.replace(mention.group(), "@" + named.get("name").getAsString());
            }
        }
        comment.addProperty("text", text);
        comment.add("at_refs", refs);
    }

    /** The post or comment with this id; posts and comments share the store's comment list. */
    private JsonObject findComment(String id) {
        for (JsonElement comment : list("comments")) {
            if (comment.getAsJsonObject().get("id").getAsString().equals(id)) {
                return comment.getAsJsonObject();
            }
        }
        return null;
    }

    /** A post as the API gives it: with the comments made on it. */
    private JsonObject postView(JsonObject post) {
        JsonObject view = post.deepCopy();
        JsonArray comments = new JsonArray();
        for (JsonElement comment : list("comments")) {
            JsonObject c = comment.getAsJsonObject();
            if (c.get("item_name").getAsString().equals("post") && c.get("item_id").getAsString().equals(post.get("id").getAsString())) {
                comments.add(comment);
            }
        }
        view.add("comments", comments);
        view.addProperty("num_comments", comments.size());
        return view;
    }

    private static JsonObject data(JsonElement value) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", value);
        return wrapper;
    }

    /** Conversations, team inboxes, member invitations and meetings. */
    private void addTeamworkRoutes() {
        // Posts on a wall or a team; the comment routes list and add the comments on them
        routes.add(new Route("GET", "3/conversations/post/(\\d+)", (m, r) -> withItem(findComment(m.group(1)), "post", post -> ok(data(postView(post))))));
        routes.add(new Route("POST", "3/conversations/post", (m, r) -> {
            if (isBlank(r.field("encoded_text"))) {
                return missing("encoded_text");
            }
            JsonObject post = newComment(r.field("item_name"), r.field("item_id"), r.field("encoded_text"));
            list("comments").add(post);
            return ok(data(post));
        }));
        routes.add(new Route("DELETE", "3/conversations/post/(\\d+)", (m, r) -> withItem(findComment(m.group(1)), "post",
                post -> !list("comments").remove(post) ? notFound("post") : ok(new JsonObject()))));
        for (String method : new String[] {"POST", "DELETE"}) {
            routes.add(new Route(method, "3/conversations/like", (m, r) -> {
                JsonObject item = findComment(r.field("item_id") != null ? r.field("item_id") : r.query.get("item_id"));
                if (item == null) {
                    return notFound("post");
                }
                JsonArray likes = item.getAsJsonArray("likes");
                JsonObject me = simpleUser();
                likes.remove(me);
                if (method.equals("POST")) {
                    likes.add(me);
                }
                return ok(new JsonObject());
            }));
        }

        // A team's requests, and their answers: an accepted card request assigns the card
        routes.add(new Route("GET", "1/teams/(\\d+)/inbox", (m, r) -> ok(data(where(list("team_requests"), "team_id", pathId(m, 1))))));
        routes.add(new Route("GET", "1/teams/(\\d+)/assignments", (m, r) -> ok(data(where(list("team_assignments"), "team_id", pathId(m, 1))))));
        routes.add(new Route("POST", "1/teams/(\\d+)/inbox/(\\d+)", (m, r) ->
                withItem(byId(where(list("team_requests"), "team_id", pathId(m, 1)), pathId(m, 2)), "request", request -> {
            String action = r.field("action");
            if (!"accept".equals(action) && !"deny".equals(action)) {
                return missing("action");
            }
            JsonObject card = byId(list("cards"), request.get("artifact_id").getAsLong());
            if (action.equals("accept") && card != null && r.json.has("assignee_id")) {
                JsonObject assignee = byId(list("members"), r.json.get("assignee_id").getAsLong());
                if (assignee == null) {
                    return notFound("assignee");
                }
                card.add("assignee", assignee);
            }
            list("team_requests").remove(request);
            return ok(new JsonObject());
        })));

        // Invitations: a dry run sorts the addresses into malformed ones and ones outside the
        // organisation's domain; the invitation itself is kept
        routes.add(new Route("POST", "1/projects/(\\d+)/members/dry-invite", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            String email = store.getAsJsonObject("user").get("email").getAsString();
            String domain = email.substring(email.indexOf('@'));
            JsonArray invalid = new JsonArray();
            JsonArray external = new JsonArray();
            for (String address : String.valueOf(r.field("invitee_addresses")).split(",")) {
                if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    invalid.add(address);
                } else if (!address.toLowerCase().endsWith(domain)) {
                    external.add(address);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("invalid_addresses", invalid);
            answer.add("external_users", external);
            return ok(answer);
        })));
        routes.add(new Route("POST", "1/project/(\\d+)/members/invite\\.json", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            if (isBlank(r.field("invitee_addresses")) && isBlank(r.field("groups"))) {
                return missing("invitee_addresses");
            }
            JsonObject invitation = new JsonObject();
            invitation.addProperty("project_id", pathId(m, 1));
            invitation.addProperty("invitee_addresses", r.field("invitee_addresses"));
            invitation.addProperty("message", r.field("message"));
            list("invitations").add(invitation);
            return ok(new JsonObject());
        })));

        // A project's meetings that overlap the asked time range (milliseconds), and their cancelling
        routes.add(new Route("GET", "2/projects/(\\d+)/meetings", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            long start = Long.parseLong(r.query.getOrDefault("start_time", "0"));
            long end = Long.parseLong(r.query.getOrDefault("end_time", String.valueOf(Long.MAX_VALUE)));
            JsonArray meetings = new JsonArray();
            for (JsonElement meeting : where(list("meetings"), "project_id", pathId(m, 1))) {
                JsonObject o = meeting.getAsJsonObject();
                if (o.get("start_time").getAsLong() < end && o.get("end_time").getAsLong() > start) {
                    meetings.add(meeting);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("meetings", meetings);
            return ok(answer);
        })));
        routes.add(new Route("GET", "2/projects/(\\d+)/meetings/([^/]+)", (m, r) -> {
            for (JsonElement meeting : where(list("meetings"), "project_id", pathId(m, 1))) {
                if (meeting.getAsJsonObject().get("id").getAsString().equals(m.group(2))) {
                    return ok(meeting);
                }
            }
            return notFound("meeting");
        }));
        routes.add(new Route("POST", "2/projects/(\\d+)/meetings/([^/]+)/cancel", (m, r) -> {
            for (JsonElement meeting : where(list("meetings"), "project_id", pathId(m, 1))) {
                if (meeting.getAsJsonObject().get("id").getAsString().equals(m.group(2))) {
                    list("meetings").remove(meeting);
                    return ok(new JsonObject());
                }
            }
            return notFound("meeting");
        }));

        // Workspaces, KPIs, members, meetings: a new meeting in a project, and a workspace's
        // overdue cards (not done, due before today), those in their board's first column not
        // started and the others started
        routes.add(new Route("POST", "2/projects/(\\d+)/meetings", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            for (String field : new String[] {"title", "start_time", "end_time"}) {
                if (isBlank(r.field(field))) {
                    return missing(field);
                }
            }
            if (r.json.get("end_time").getAsLong() < r.json.get("start_time").getAsLong()) {
                return error(400, "BAD_REQUEST", "'end_time' is before 'start_time'");
            }
            JsonObject user = store.getAsJsonObject("user");
            JsonArray participants = new JsonArray();
            JsonArray ids = r.json.has("participants") ? r.json.getAsJsonArray("participants") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject member = byId(list("members"), id.getAsLong());
                if (member == null) {
                    return notFound("member " + id);
                }
                if (id.getAsLong() != user.get("id").getAsLong()) {
                    participants.add(meetingParticipant(member, false, "pending"));
                }
            }
            participants.add(meetingParticipant(user, true, "confirmed"));
            JsonObject meeting = new JsonObject();
            meeting.addProperty("id", String.valueOf(newId()));
            meeting.add("project_id", project.get("id"));
            meeting.add("project_name", project.get("name"));
            meeting.add("recurring_id", JsonNull.INSTANCE);
            meeting.addProperty("title", r.field("title").trim());
            meeting.addProperty("description", r.field("description") == null ? "" : r.field("description"));
            meeting.add("start_time", r.json.get("start_time"));
            meeting.add("end_time", r.json.get("end_time"));
            meeting.addProperty("private", "true".equals(r.field("private")));
            meeting.addProperty("is_organiser", true);
            meeting.addProperty("is_participant", true);
            meeting.add("join_url", JsonNull.INSTANCE);
            meeting.addProperty("my_status", "confirmed");
            meeting.add("participants", participants);
            list("meetings").add(meeting);
            return ok(meeting);
        })));
        // A project's member removed by an admin; an unknown member is refused
        routes.add(new Route("DELETE", "1/project/(\\d+)/members/(\\d+)", (m, r) ->
                withItem(byId(where(list("project_members"), "project_id", pathId(m, 1)), pathId(m, 2)), "member", member -> {
            list("project_members").remove(member);
            return ok(new JsonObject());
        })));
        for (boolean started : new boolean[] {false, true}) {
            routes.add(new Route("GET", "1/projects/(\\d+)/report/data/card_" + (started ? "" : "not_") + "started_overdue_list", (m, r) ->
                    withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
                JsonArray cards = new JsonArray();
                for (JsonElement b : where(list("boards"), "project_id", pathId(m, 1))) {
                    int first = Integer.MAX_VALUE;
                    long firstColumn = -1;
                    for (JsonElement column : b.getAsJsonObject().getAsJsonArray("progresses")) {
                        if (column.getAsJsonObject().get("display_order").getAsInt() < first) {
                            first = column.getAsJsonObject().get("display_order").getAsInt();
                            firstColumn = column.getAsJsonObject().get("id").getAsLong();
                        }
                    }
                    for (JsonElement c : where(list("cards"), "board_id", b.getAsJsonObject().get("id").getAsLong())) {
                        JsonObject card = c.getAsJsonObject();
                        JsonElement due = card.get("due_date");
                        if (card.get("is_done").getAsBoolean() || due == null || due.isJsonNull()
                                || due.getAsString().substring(0, 10).compareTo(LocalDate.now().toString()) >= 0
                                || (card.get("column_id").getAsLong() != firstColumn) != started) {
                            continue;
                        }
                        JsonObject overdue = new JsonObject();
                        for (String key : new String[] {"id", "board_id", "planlet_id", "title", "start_date", "due_date", "label_id"}) {
                            overdue.add(key, card.has(key) ? card.get(key) : JsonNull.INSTANCE);
                        }
                        cards.add(overdue);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("cards", cards);
                answer.addProperty("hidden_card_count", 0);
                return ok(answer);
            })));
        }
    }

    private static JsonObject meetingParticipant(JsonObject member, boolean organiser, String status) {
        JsonObject participant = new JsonObject();
        participant.add("id", member.get("id"));
        participant.add("name", member.get("name"));
        participant.addProperty("avatar", "");
        participant.addProperty("is_contact", false);
        participant.addProperty("is_organiser", organiser);
        participant.addProperty("status", status);
        return participant;
    }

    private void addRoutes() {
        routes.add(new Route("POST", "oauth2/access_token", (m, r) -> {
            // A password sign-in needs an e-mail address and a password; a code sign-in its code
            // and verifier. Neither is checked further: this stand-in signs anyone in.
            for (String field : "password".equals(r.field("grant_type"))
                    ? new String[] {"email", "password"} : new String[] {"code", "code_verifier"}) {
                if (isBlank(r.field(field))) {
                    return missing(field);
                }
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("refresh_token", UUID.randomUUID().toString());
            answer.addProperty("expires_in", 3600);
            return ok(answer);
        }));

        // Account and user
        routes.add(new Route("GET", "1/account/trial-info", (m, r) -> {
            JsonObject trial = store.getAsJsonObject("trial");
            LocalDate end = LocalDate.parse(trial.get("end").getAsString());
            JsonObject answer = trial.deepCopy();
            answer.addProperty("trial_state", LocalDate.now().isAfter(end) ? "trial_expired" : "trial");
            return ok(answer);
        }));
        routes.add(new Route("GET", "1/user/me/profile\\.json", (m, r) -> ok(store.get("user"))));
        routes.add(new Route("GET", "1/user/(\\d+)/profile\\.json", (m, r) -> {
            if (pathId(m, 1) == store.getAsJsonObject("user").get("id").getAsLong()) {
                return ok(store.get("user"));
            }
            return withItem(byId(list("members"), pathId(m, 1)), "user", member -> ok(member));
        }));
        // The avatar: a file post keeps the upload, and a save with its crop makes it the user's avatar.
        routes.add(new Route("POST", "1/user/me/avatar/update\\.json", (m, r) -> {
            if (r.field("save") == null) {
                if (isBlank(r.field("file"))) {
                    return missing("file");
                }
                store.addProperty("avatar_upload", r.field("file"));
                return ok(new JsonObject());
            }
            if (!store.has("avatar_upload")) {
                return missing("file");
            }
            if (isBlank(r.field("x2cord")) || isBlank(r.field("y2cord"))) {
                return missing("x2cord");
            }
            String avatar = "avatars/" + nextId++ + "/" + store.remove("avatar_upload").getAsString();
            store.getAsJsonObject("user").addProperty("avatar", avatar);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 200);
            answer.addProperty("avatar", avatar);
            return ok(answer);
        }));
        routes.add(new Route("GET", "1/user/(\\d+)/integration_info", (m, r) -> ok(store.get("integration_info"))));
        routes.add(new Route("GET", "2/user/me/coworkers", (m, r) -> {
            JsonObject answer = new JsonObject();
            answer.add("members", list("members"));
            answer.add("groups", list("groups"));
            return ok(answer);
        }));
        routes.add(new Route("GET", "1/user/me/slam", (m, r) -> ok(store.get("workload"))));
        routes.add(new Route("POST", "1/user/me/slam", (m, r) -> {
            if (isBlank(r.field("status_code"))) {
                return missing("status_code");
            }
            store.getAsJsonObject("workload").addProperty("status", r.field("status_code"));
            return ok(new JsonObject());
        }));
        routes.add(new Route("GET", "2/user/me/notifications", (m, r) -> {
            JsonObject answer = new JsonObject();
            answer.add("user", list("notifications"));
            return ok(answer);
        }));
        routes.add(new Route("GET", "1/assignments", (m, r) -> ok(list("assignments"))));
        routes.add(new Route("GET", "1/assignments/private", (m, r) -> ok(list("private_assignments"))));
        // The user's reviews: the seed's, then each stored review that she takes part in
        routes.add(new Route("GET", "1/user/me/document-reviews", (m, r) -> {
            JsonArray mine = list("document_reviews").deepCopy();
            for (JsonElement review : list("reviews")) {
                if (review.getAsJsonObject().get("is_user_participant").getAsBoolean() && byId(mine, review.getAsJsonObject().get("id").getAsLong()) == null) {
                    mine.add(myReview(review.getAsJsonObject()));
                }
            }
            return ok(mine);
        }));

        // Lists the seed may hold; a list it doesn't hold is empty
        listRoute("1/user/me/recent-documents", "recent_documents");
        listRoute("1/user/me/document-feed", "document_feed");
        listRoute("1/follow/items", "followed_items");
        listRoute("1/monitor/items", "portfolios");
        listRoute("1/monitor/projects", "portfolio_projects");
        listRoute("1/monitor/kpis", "portfolio_kpis");
        projectListRoute("1/project/(\\d+)/groups\\.json", "groups");
        projectListRoute("1/project/(\\d+)/members\\.json", "project_members");
        projectListRoute("1/plan/(\\d+)/labels", "plan_labels");
        projectListRoute("1/issues/project/(\\d+)", "issues");
        projectListRoute("1/issues/project/(\\d+)/types", "issue_types");
        projectListRoute("1/projects/(\\d+)/card-templates", "card_templates");
        projectListRoute("1/tags/projects/(\\d+)", "tags");
        projectListRoute("1/projects/(\\d+)/dlp", "dlp_policies");

        // Portfolios and a workspace's KPI reports (kpi_reports: the KPIs of each project, by project id)
        routes.add(new Route("GET", "1/monitor/items/(\\d+)", (m, r) -> withItem(byId(list("portfolios"), pathId(m, 1)), "portfolio",
                portfolio -> ok(portfolio))));
        routes.add(new Route("GET", "1/monitor/items/(\\d+)/members", (m, r) -> withItem(byId(list("portfolios"), pathId(m, 1)), "portfolio",
                portfolio -> ok(where(list("portfolio_members"), "portfolio_id", pathId(m, 1))))));
        routes.add(new Route("DELETE", "1/monitor/items/(\\d+)", (m, r) -> withItem(byId(list("portfolios"), pathId(m, 1)), "portfolio", portfolio -> {
            list("portfolios").remove(portfolio);
            return ok(new JsonObject());
        })));
        routes.add(new Route("GET", "1/monitor/projects/(\\d+)/reports", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project",
                project -> ok(kpiList(m.group(1))))));
        routes.add(new Route("POST", "1/monitor/projects/(\\d+)/reports", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            JsonArray kpis = kpiList(m.group(1)).getAsJsonArray("KPIValues");
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                JsonObject kpi = byId(kpis, Long.parseLong(e.getKey()));
                if (kpi == null) {
                    return notFound("kpi " + e.getKey());
                }
                JsonObject report = e.getValue().getAsJsonObject().deepCopy();
                report.addProperty("time", java.time.Instant.now().toString());
                kpi.add("report", report);
            }
            return ok(kpiList(m.group(1)));
        })));

        // Documents and folders (a folder's contents are the documents whose container_id is its
        // id) and their reviews; one path serves a folder's contents and a document, and a
        // document's reviews and one review, as the API names them
        routes.add(new Route("GET", "2/documents/(\\d+)", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "document", document -> {
            if (!"folder".equals(document.get("type").getAsString())) {
                return ok(document);
            }
            JsonObject answer = document.deepCopy();
            answer.add("contents", where(list("documents"), "container_id", pathId(m, 1)));
            answer.addProperty("container_id", pathId(m, 1));
            return ok(answer);
        })));
        routes.add(new Route("POST", "2/documents/(\\d+)", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "folder", container -> {
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            return ok(addDocument(container, r.field("name"), isBlank(r.field("type")) ? "file" : r.field("type")));
        })));
        // A file uploaded (multipart: its name and the file) into a folder, or onto a file as its
        // new version
        routes.add(new Route("POST", "2/documents/(\\d+)/upload", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "folder", container -> {
            if (isBlank(r.field("file"))) {
                return missing("file");
            }
            if ("folder".equals(container.get("type").getAsString())) {
                return ok(addDocument(container, isBlank(r.field("name")) ? r.field("file") : r.field("name"), "file"));
            }
            container.addProperty("modified_time", System.currentTimeMillis() / 1000.0);
            addVersion(container, isBlank(r.field("name")) ? r.field("file") : r.field("name"));
            return ok(container);
        })));
        // A file's versions (documents: a new version comes with each upload onto the file)
        routes.add(new Route("GET", "2/documents/(\\d+)/versions", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "document",
                document -> ok(document.has("versions") ? document.get("versions") : new JsonArray()))));
        // Following a document or a card, or no longer following it: the followed items list
        // names the artifact with its project
        routes.add(new Route("POST", "1/follow", (m, r) -> {
            JsonObject project = r.json.has("project_id") ? byId(list("projects"), r.json.get("project_id").getAsLong()) : null;
            if (project == null || !r.json.has("data")) {
                return missing(project == null ? "project_id" : "data");
            }
            for (JsonElement element : r.json.getAsJsonArray("data")) {
                String type = element.getAsJsonObject().get("artifact_type").getAsString();
                long id = element.getAsJsonObject().get("artifact_id").getAsLong();
                JsonObject artifact = byId(list("document".equals(type) ? "documents" : "cards"), id);
                if (artifact == null || !List.of("document", "card").contains(type)) {
                    return notFound(type);
                }
                list("followed_items").asList().removeIf(item -> item.getAsJsonObject().get("artifact_id").getAsString().equals(String.valueOf(id))
                        && item.getAsJsonObject().get("artifact_type").getAsString().equals(type));
                if ("follow".equals(r.field("action"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("artifact_id", String.valueOf(id));
                    item.addProperty("artifact_type", type);
                    item.addProperty("artifact_title", artifact.get("document".equals(type) ? "file_name" : "title").getAsString());
                    JsonObject simpleProject = new JsonObject();
                    simpleProject.addProperty("id", project.get("id").getAsLong());
                    simpleProject.addProperty("name", project.get("name").getAsString());
                    item.add("project", simpleProject);
                    item.add("artifact", artifact);
                    item.add("last_event", new JsonObject());
                    list("followed_items").add(item);
                }
            }
            return ok(new JsonObject());
        }));
        routes.add(new Route("PUT", "2/documents/(\\d+)", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "document", document -> {
            if (r.field("file_name") != null) {
                if (isBlank(r.field("file_name"))) {
                    return missing("file_name");
                }
                document.addProperty("file_name", r.field("file_name").trim());
            }
            for (String key : new String[] {"description", "color"}) {
                if (r.field(key) != null) {
                    document.addProperty(key, r.field(key));
                }
            }
            return ok(document);
        })));
        // The user actions (DLP events) that a document's policy held back, kept on the document
        routes.add(new Route("POST", "1/documents/(\\d+)/dlp-events", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "document", document -> {
            if (r.array == null || r.array.isEmpty()) {
                return missing("events");
            }
            if (!document.has("dlp_events")) {
                document.add("dlp_events", new JsonArray());
            }
            document.getAsJsonArray("dlp_events").addAll(r.array);
            return ok(new JsonObject());
        })));
        // A file's content: the seed's "content" text of the document (any version)
        routes.add(new Route("GET", "1/documents?/(\\d+)", (m, r) -> {
            JsonObject document = byId(list("documents"), pathId(m, 1));
            if (document == null || !document.has("content")) {
                return notFound("file");
            }
            Answer answer = ok(JsonNull.INSTANCE);
            answer.file = document.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
            return answer;
        }));
        routes.add(new Route("GET", "1/tags/documents/(\\d+)", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "document",
                document -> ok(document.has("tags") ? document.get("tags") : new JsonArray()))));
        routes.add(new Route("GET", "2/documents/internal/(\\d+)/documents", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : where(list("documents"), "project_id", pathId(m, 1))) {
                if (matchesFilter(element.getAsJsonObject(), r.query)) {
                    found.add(element);
                }
            }
            // The app asks by page number alone and stops at an empty page: pages of 20 (its page size)
            int from = Math.min(found.size(), (Integer.parseInt(r.query.getOrDefault("page", "1")) - 1) * 20);
            JsonArray page = new JsonArray();
            found.asList().subList(from, Math.min(found.size(), from + 20)).forEach(page::add);
            JsonObject answer = new JsonObject();
            answer.addProperty("container_id", 0);
            answer.add("contents", page);
            return ok(answer);
        })));
        routes.add(new Route("GET", "2/documents/(\\d+)/reviews", (m, r) -> {
            JsonObject review = byId(list("reviews"), pathId(m, 1));
            if (review != null) {
                return ok(review);
            }
            return withItem(byId(list("documents"), pathId(m, 1)), "document", document -> ok(where(list("reviews"), "doc_id", pathId(m, 1))));
        }));
        projectListRoute("1/projects/(\\d+)/review-templates", "review_templates");
        routes.add(new Route("POST", "2/documents/(\\d+)/reviews", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            if (isBlank(r.field("artifactIds"))) {
                return missing("artifactIds");
            }
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            JsonArray reviews = new JsonArray();
            for (String artifactId : r.field("artifactIds").split(",")) {
                JsonObject document = byId(list("documents"), Long.parseLong(artifactId.trim()));
                if (document == null || document.get("project_id").getAsLong() != pathId(m, 1)) {
                    return notFound("document " + artifactId);
                }
                JsonObject review = new JsonObject();
                review.addProperty("id", newId());
                review.addProperty("name", r.field("name").trim());
                review.addProperty("message", r.field("message") == null ? "" : r.field("message"));
                review.addProperty("review_finished", false);
                review.addProperty("review_finished_by_user", false);
                review.addProperty("can_add_comment", true);
                review.add("initiator_name", store.getAsJsonObject("user").get("name"));
                review.add("initiator", store.getAsJsonObject("user").get("id"));
                review.addProperty("doc_id", document.get("id").getAsLong());
                review.addProperty("start_date", System.currentTimeMillis() / 1000);
                review.addProperty("due_time", isBlank(r.field("duedate")) ? 0
                        : LocalDate.parse(r.field("duedate").substring(0, 10)).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
                review.add("participants", "true".equals(r.field("issingle")) ? participants(r.field("participantIds")) : new JsonArray());
                JsonArray steps = new JsonArray();
                if (!"true".equals(r.field("issingle"))) {
                    if (isBlank(r.field("steps"))) {
                        return missing("steps");
                    }
                    for (JsonElement s : JsonParser.parseString(r.field("steps")).getAsJsonArray()) {
                        JsonObject given = s.getAsJsonObject();
                        JsonObject step = new JsonObject();
                        step.addProperty("id", newId());
                        step.addProperty("is_current", steps.isEmpty());
                        step.add("name", given.get("name"));
                        step.addProperty("due_date", LocalDate.now().plusDays(given.get("dueInDays").getAsInt()).toString());
                        step.addProperty("status", "pending");
                        step.addProperty("step_iter", steps.size() + 1);
                        StringBuilder ids = new StringBuilder();
                        for (JsonElement id : given.getAsJsonArray("participantIds")) {
                            ids.append(ids.length() == 0 ? "" : ",").append(id.getAsLong());
                        }
                        step.add("participants", participants(ids.toString()));
                        steps.add(step);
                    }
                }
                review.add("steps", steps);
                if (isBlank(r.field("duedate")) && !steps.isEmpty()) {
                    // The app sends a staged review no due date: it is due with its last step
                    review.addProperty("due_time", LocalDate.parse(steps.get(steps.size() - 1).getAsJsonObject().get("due_date").getAsString())
                            .atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
                }
                long user = store.getAsJsonObject("user").get("id").getAsLong();
                boolean participant = byId(review.getAsJsonArray("participants"), user) != null;
                for (JsonElement step : steps) {
                    participant |= byId(step.getAsJsonObject().getAsJsonArray("participants"), user) != null;
                }
                review.addProperty("is_user_participant", participant);
                list("reviews").add(review);
                document.add("ongoing_review_id", review.get("id"));
                reviews.add(review);
            }
            JsonObject answer = new JsonObject();
            answer.add("reviews", reviews);
            return ok(answer);
        })));
        routes.add(new Route("POST", "2/documents/(\\d+)/reviews/(\\d+)", (m, r) -> {
            JsonObject review = byId(list("reviews"), pathId(m, 2));
            if (review == null || review.get("doc_id").getAsLong() != pathId(m, 1)) {
                return notFound("review");
            }
            return answerReview(review, r.field("action"), r.field("finish_comment"), r.field("step_id"));
        }));

        // Projects
        routes.add(new Route("GET", "1/user/me/projects\\.json", (m, r) -> ok(list("projects"))));
        routes.add(new Route("GET", "1/user/me/recent-projects", (m, r) -> ok(list("projects"))));
        routes.add(new Route("GET", "1/project/(\\d+)/properties\\.json", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project",
                project -> ok(project))));
        routes.add(new Route("POST", "1/user/me/last-project", (m, r) -> {
            String projectId = r.field("project_id");
            if (isBlank(projectId)) {
                return missing("project_id");
            }
            return byId(list("projects"), Long.parseLong(projectId)) == null ? notFound("project") : ok(new JsonObject());
        }));

        // Boards
        routes.add(new Route("GET", "1/user/me/boards\\.json", (m, r) -> ok(boardViews(list("boards"), false))));
        routes.add(new Route("GET", "1/user/me/boards/ongoing", (m, r) -> ok(boardViews(list("boards"), false))));
        routes.add(new Route("GET", "2/user/me/last-boards\\.json", (m, r) ->
                ok(boardViews(list("boards"), "true".equals(r.query.get("include_cards"))))));
        routes.add(new Route("GET", "2/project/(\\d+)/(archived-)?boards\\.json", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            JsonArray boards = new JsonArray();
            for (JsonElement board : where(list("boards"), "project_id", pathId(m, 1))) {
                if (board.getAsJsonObject().get("is_archived").getAsBoolean() == (m.group(2) != null)) {
                    boards.add(boardView(board.getAsJsonObject(), false));
                }
            }
            return ok(boards);
        })));
        routes.add(new Route("POST", "2/board/(\\d+)/properties\\.json", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board", board -> {
            if (isBlank(r.field("is_archived"))) {
                return missing("is_archived");
            }
            board.addProperty("is_archived", Boolean.parseBoolean(r.field("is_archived")));
            return ok(boardView(board, false));
        })));
        routes.add(new Route("POST", "2/project/(\\d+)/boards/create-new\\.json", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            JsonObject board = new JsonObject();
            board.addProperty("id", newId());
            board.addProperty("name", r.field("name").trim());
            board.addProperty("project_id", pathId(m, 1));
            board.addProperty("access", "write");
            board.add("labels", new JsonArray());
            board.add("progresses", new JsonArray());
            board.addProperty("is_archived", false);
            JsonObject simpleProject = new JsonObject();
            simpleProject.add("id", project.get("id"));
            simpleProject.add("name", project.get("name"));
            board.add("project", simpleProject);
            list("boards").add(board);
            return ok(boardView(board, false));
        })));
        routes.add(new Route("GET", "1/boards/(\\d+)", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board",
                board -> ok(boardView(board, false)))));
        routes.add(new Route("POST", "1/boards/(\\d+)", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board", board -> {
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            board.addProperty("name", r.field("name").trim());
            return ok(boardView(board, false));
        })));
        routes.add(new Route("DELETE", "1/boards/(\\d+)", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board", board -> {
            list("boards").remove(board);
            JsonObject answer = new JsonObject();
            answer.add("id", board.get("id"));
            return ok(answer);
        })));
        routes.add(new Route("GET", "2/board/(\\d+)/cards\\.json", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board",
                board -> ok(where(list("cards"), "board_id", pathId(m, 1))))));
        routes.add(new Route("POST", "1/boards/(\\d+)/columns/create-new", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board", board -> {
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            JsonArray columns = board.getAsJsonArray("progresses");
            JsonObject column = new JsonObject();
            column.addProperty("id", newId());
            column.addProperty("display_order", columns.size());
            column.addProperty("name", r.field("name").trim());
            column.add("wip_limit", JsonNull.INSTANCE);
            columns.add(column);
            return ok(column);
        })));
        routes.add(new Route("POST", "1/boards/(\\d+)/columns/(\\d+)/delete", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "column",
                board -> withItem(byId(board.getAsJsonArray("progresses"), pathId(m, 2)), "column", column -> {
            board.getAsJsonArray("progresses").remove(column);
            return ok(new JsonObject());
        }))));
        routes.add(new Route("POST", "1/boards/(\\d+)/columns/(\\d+)/properties", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "column",
                board -> withItem(byId(board.getAsJsonArray("progresses"), pathId(m, 2)), "column", column -> {
            if (r.field("name") != null) {
                if (isBlank(r.field("name"))) {
                    return missing("name");
                }
                column.addProperty("name", r.field("name").trim());
            }
            if (r.field("wip_limit") != null) {
                String wip = r.field("wip_limit");
                column.add("wip_limit", wip.isEmpty() ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(Integer.parseInt(wip)));
            }
            if (r.field("display_order") != null) {
                // The column moves to its new place and the board's columns are numbered again.
                JsonArray columns = board.getAsJsonArray("progresses");
                columns.remove(column);
                columns.asList().add(Math.min(Integer.parseInt(r.field("display_order")), columns.size()), column);
                for (int i = 0; i < columns.size(); i++) {
                    columns.get(i).getAsJsonObject().addProperty("display_order", i);
                }
            }
            return ok(column);
        }))));

        routes.add(new Route("GET", "1/tags/boards/(\\d+)", (m, r) -> {
            // Each card of the board that has tags, by its id.
            JsonObject answer = new JsonObject();
            for (JsonElement card : where(list("cards"), "board_id", pathId(m, 1))) {
                JsonArray tags = card.getAsJsonObject().getAsJsonArray("tags");
                if (tags != null && tags.size() > 0) {
                    answer.add(card.getAsJsonObject().get("id").getAsString(), tags);
                }
            }
            return ok(answer);
        }));
        routes.add(new Route("GET", "1/projects/(\\d+)/customfields", (m, r) -> {
            JsonObject answer = new JsonObject();
            answer.add("fields", where(list("custom_fields"), "project_id", pathId(m, 1)));
            return ok(answer);
        }));
        routes.add(new Route("POST", "1/boards/(\\d+)/move-cards", (m, r) -> {
            JsonObject board = byId(list("boards"), pathId(m, 1));
            if (board == null || byId(board.getAsJsonArray("progresses"), r.json.get("column_id").getAsLong()) == null) {
                return notFound("column");
            }
            // The moved cards go to the column, in the order sent, right after after_card (or first).
            JsonArray cards = list("cards");
            JsonArray moved = new JsonArray();
            for (JsonElement id : r.json.getAsJsonArray("card_ids")) {
                JsonObject card = byId(cards, id.getAsLong());
                if (card == null || card.get("board_id").getAsLong() != pathId(m, 1)) {
                    return notFound("card");
                }
                cards.remove(card);
                card.add("column_id", r.json.get("column_id"));
                moved.add(card);
            }
            JsonElement after = r.json.get("after_card");
            int at = after == null || after.isJsonNull() ? 0 : cards.asList().indexOf(byId(cards, after.getAsLong())) + 1;
            cards.asList().addAll(at, moved.asList());
            return ok(moved);
        }));

        // Boards: a board's visit, a card from a template, who has access to a project, and the user's state
        // (the features that show the logbook)
        routes.add(new Route("GET", "1/user/me/state", (m, r) -> ok(store.get("user_state"))));
        routes.add(new Route("POST", "2/project/(\\d+)/boards/last-visit\\.json", (m, r) -> {
            if (isBlank(r.field("filter_board_id"))) {
                return missing("filter_board_id");
            }
            JsonObject board = byId(where(list("boards"), "project_id", pathId(m, 1)), Long.parseLong(r.field("filter_board_id")));
            if (board == null) {
                return notFound("board");
            }
            board.addProperty("last_visit", System.currentTimeMillis());
            return ok(new JsonObject());
        }));
        routes.add(new Route("POST", "1/projects/(\\d+)/cards/create-new/template/(\\d+)", (m, r) ->
                withItem(byId(where(list("card_templates"), "project_id", pathId(m, 1)), pathId(m, 2)), "template", template -> {
            // The card is made as a blank one is, then takes the template's content.
            Matcher blank = null;
            Route create = null;
            for (Route route : routes) {
                blank = route.path.matcher("1/projects/" + m.group(1) + "/cards/create-new");
                if (route.method.equals("POST") && blank.matches()) {
                    create = route;
                    break;
                }
            }
            Answer answer = create.handler.apply(blank, r);
            if (answer.status != 200) {
                return answer;
            }
            JsonObject card = list("cards").get(list("cards").size() - 1).getAsJsonObject();
            for (String key : new String[] {"description", "is_blocked", "is_blocked_reason", "estimate", "estimated_time", "checklist", "tags"}) {
                if (template.has(key)) {
                    card.add(key, template.get(key).deepCopy());
                }
            }
            if (card.get("label_id").isJsonNull() && template.has("label_id")) {
                card.add("label_id", template.get("label_id"));
            }
            if (template.has("assignee")) {
                card.add("assignee", template.get("assignee").deepCopy());
            }
            return ok(card);
        })));
        // A portfolio's people are its members
        routes.add(new Route("GET", "1/people/monitoritem/(\\d+)/access", (m, r) -> withItem(byId(list("portfolios"), pathId(m, 1)), "portfolio", portfolio -> {
            JsonArray users = new JsonArray();
            for (JsonElement member : where(list("portfolio_members"), "portfolio_id", pathId(m, 1))) {
                JsonObject user = byId(list("members"), member.getAsJsonObject().get("account").getAsLong());
                if (user != null) {
                    JsonObject accessible = new JsonObject();
                    accessible.add("id", user.get("id"));
                    accessible.add("name", user.get("name"));
                    accessible.addProperty("avatar", "");
                    users.add(accessible);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("groups", new JsonArray());
            answer.add("users", users);
            return ok(answer);
        })));
        routes.add(new Route("GET", "1/people/(project|card|planlet|archiveitem|meeting|issue2)/(\\d+)/access", (m, r) -> {
            // An item's people are those of its project
            long projectId = -1;
            if (m.group(1).equals("project")) {
                projectId = pathId(m, 2);
            } else if (m.group(1).equals("card")) {
                JsonObject card = byId(list("cards"), pathId(m, 2));
                projectId = card == null ? -1 : card.getAsJsonObject("project").get("id").getAsLong();
            } else {
                String items = Map.of("planlet", "planlets", "archiveitem", "documents", "meeting", "meetings", "issue2", "issues").get(m.group(1));
                for (JsonElement item : list(items)) {
                    projectId = item.getAsJsonObject().get("id").getAsString().equals(m.group(2)) ? item.getAsJsonObject().get("project_id").getAsLong() : projectId;
                }
            }
            if (byId(list("projects"), projectId) == null) {
                return notFound(m.group(1));
            }
            JsonArray groups = new JsonArray();
            for (JsonElement group : where(list("groups"), "project_id", projectId)) {
                JsonObject accessible = new JsonObject();
                accessible.add("id", group.getAsJsonObject().get("id"));
                accessible.add("name", group.getAsJsonObject().get("name"));
                accessible.addProperty("avatar", "");
                accessible.add("is_team", group.getAsJsonObject().get("team"));
                groups.add(accessible);
            }
            JsonArray users = new JsonArray();
            for (JsonElement member : list("members")) {
                JsonObject accessible = new JsonObject();
                accessible.add("id", member.getAsJsonObject().get("id"));
                accessible.add("name", member.getAsJsonObject().get("name"));
                accessible.addProperty("avatar", "");
                users.add(accessible);
            }
            JsonObject answer = new JsonObject();
            answer.add("groups", groups);
            answer.add("users", users);
            return ok(answer);
        }));

        // Issues and risks: the app sends levels and states as values, the server answers with their names
        routes.add(new Route("GET", "1/issues/(\\d+)", (m, r) -> withItem(byId(list("issues"), pathId(m, 1)), "issue", issue -> ok(issue))));
        routes.add(new Route("PUT", "1/issues/(\\d+)", (m, r) -> withItem(byId(list("issues"), pathId(m, 1)), "issue", issue -> {
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            issue.addProperty("name", r.field("name").trim());
            for (String field : new String[] {"description", "due_date", "response_description"}) {
                if (r.json.has(field)) {
                    issue.add(field, r.json.get(field));
                }
            }
            for (String field : new String[] {"kind", "status", "priority", "impact", "probability", "response"}) {
                if (r.json.has(field) && r.json.get(field).isJsonObject()) {
                    JsonObject value = new JsonObject();
                    value.addProperty("verbose", VERBOSE.get(field)[r.json.getAsJsonObject(field).get("value").getAsInt()]);
                    issue.add(field, value);
                }
            }
            if (r.json.has("issue_type")) {
                JsonElement type = r.json.get("issue_type");
                issue.add("issue_type", type.isJsonNull() ? type : byId(list("issue_types"), type.getAsJsonObject().get("id").getAsLong()));
            }
            return ok(issue);
        })));
        routes.add(new Route("DELETE", "1/issues/(\\d+)", (m, r) -> withItem(byId(list("issues"), pathId(m, 1)), "issue", issue -> {
            list("issues").remove(issue);
            return ok(new JsonObject());
        })));

        // Comments on an item; a card's must name a known card
        routes.add(new Route("POST", "3/conversations/comment", (m, r) -> {
            if (isBlank(r.field("encoded_text"))) {
                return missing("encoded_text");
            }
            if ("card".equals(r.field("item_name")) && byId(list("cards"), Long.parseLong(r.field("item_id"))) == null) {
                return notFound("card");
            }
            JsonObject comment = newComment(r.field("item_name"), r.field("item_id"), r.field("encoded_text"));
            list("comments").add(comment);
            JsonObject answer = new JsonObject();
            answer.add("data", comment);
            return ok(answer);
        }));
        routes.add(new Route("GET", "3/conversations/comments", (m, r) -> {
            JsonArray comments = new JsonArray();
            for (JsonElement comment : list("comments")) {
                JsonObject c = comment.getAsJsonObject();
                if (c.get("item_name").getAsString().equals(r.query.get("item_name")) && c.get("item_id").getAsString().equals(r.query.get("item_id"))) {
                    comments.add(comment);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", comments);
            return ok(answer);
        }));

        // Time reports: a report needs a known artifact and some minutes
        routes.add(new Route("POST", "1/timereports", (m, r) -> {
            if (isBlank(r.field("reports"))) {
                return missing("reports");
            }
            JsonArray inserts = new JsonArray();
            for (JsonElement element : JsonParser.parseString(r.field("reports")).getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                if (!sent.has("minutes") || sent.get("minutes").getAsLong() <= 0) {
                    return error(400, "BAD_REQUEST", "'minutes' must be more than 0");
                }
                String type = sent.get("artifactType").getAsString();
                if (byId(list(type.equals("cards") ? "cards" : "planlets"), sent.get("artifactId").getAsLong()) == null) {
                    return notFound(type);
                }
                String now = java.time.Instant.now().toString();
                JsonObject report = new JsonObject();
                report.addProperty("reportId", newId());
                report.add("projectId", sent.get("projectId"));
                report.addProperty("artifactId", sent.get("artifactId").getAsString());
                report.addProperty("artifactType", type);
                report.addProperty("userId", store.getAsJsonObject("user").get("id").getAsLong());
                report.add("minutes", sent.get("minutes"));
                report.addProperty("createdOn", now);
                report.addProperty("updatedOn", now);
                report.add("reportedDate", sent.get("date"));
                inserts.add(report);
            }
            list("time_reports").addAll(inserts);
            JsonObject answer = new JsonObject();
            answer.add("inserts", inserts);
            return ok(answer);
        }));
        routes.add(new Route("GET", "1/timereports/users/me", (m, r) -> {
            JsonArray mine = new JsonArray();
            for (JsonElement report : list("time_reports")) {
                String date = report.getAsJsonObject().get("reportedDate").getAsString();
                if (date.compareTo(r.query.get("from_date")) >= 0 && date.compareTo(r.query.get("to_date")) <= 0) {
                    mine.add(report);
                }
            }
            return ok(mine);
        }));
        routes.add(new Route("GET", "1/timereports/(\\w+)/(\\d+)", (m, r) -> {
            JsonArray reports = new JsonArray();
            for (JsonElement report : list("time_reports")) {
                JsonObject o = report.getAsJsonObject();
                if (o.get("artifactType").getAsString().equals(m.group(1)) && o.get("artifactId").getAsString().equals(m.group(2))) {
                    reports.add(report);
                }
            }
            return ok(reports);
        }));
        routes.add(new Route("DELETE", "1/timereports", (m, r) -> {
            for (String id : String.valueOf(r.query.get("report_ids")).split(",")) {
                JsonElement report = null;
                for (JsonElement e : list("time_reports")) {
                    if (e.getAsJsonObject().get("reportId").getAsString().equals(id.trim())) {
                        report = e;
                    }
                }
                if (report == null) {
                    return notFound("time report");
                }
                list("time_reports").remove(report);
            }
            return ok(new JsonObject());
        }));

        // Cards
        routes.add(new Route("GET", "2/user/me/cards/ongoing\\.json", (m, r) -> {
            JsonArray ongoing = new JsonArray();
            for (JsonElement card : list("cards")) {
                if (!card.getAsJsonObject().get("is_done").getAsBoolean()) {
                    ongoing.add(card);
                }
            }
            return ok(ongoing);
        }));
        routes.add(new Route("GET", "1/cards/(\\d+)", (m, r) -> withItem(byId(list("cards"), pathId(m, 1)), "card", card -> ok(card))));
        routes.add(new Route("PUT", "1/cards/(\\d+)", (m, r) -> withItem(byId(list("cards"), pathId(m, 1)), "card", card -> {
            if (r.json.has("title") && isBlank(r.field("title"))) {
                return missing("title");
            }
            // A move names a known board and one of its columns; column 0 is the board's first column
            JsonObject board = byId(list("boards"), r.json.has("board_id") ? r.json.get("board_id").getAsLong() : card.get("board_id").getAsLong());
            if ((r.json.has("board_id") || r.json.has("column_id")) && board == null) {
                return notFound("board");
            }
            if (r.json.has("column_id") && r.json.get("column_id").getAsLong() == 0) {
                r.json.add("column_id", board.getAsJsonArray("progresses").get(0).getAsJsonObject().get("id"));
            }
            if (r.json.has("column_id") && where(board.getAsJsonArray("progresses"), "id", r.json.get("column_id").getAsLong()).size() == 0) {
                return notFound("column");
            }
            if (r.json.has("add_attachment")) {
                JsonObject document = byId(list("documents"), r.json.get("add_attachment").getAsLong());
                if (document == null) {
                    return notFound("document");
                }
                card.getAsJsonArray("all_attachments").add(attachment(document));
            }
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("add_attachment")) {
                    Answer refused = setCardField(card, e.getKey(), e.getValue());
                    if (refused != null) {
                        return refused;
                    }
                }
            }
            addHistory("card", card.get("id").getAsLong(), card.getAsJsonObject("project").get("id").getAsLong(),
                    r.json.has("column_id") ? "move" : "update", r.json.has("column_id") ? "moved the card" : "updated the card");
            return ok(card);
        })));
        routes.add(new Route("DELETE", "1/cards/(\\d+)", (m, r) -> withItem(byId(list("cards"), pathId(m, 1)), "card", card -> {
            list("cards").remove(card);
            JsonObject answer = new JsonObject();
            answer.add("id", card.get("id"));
            return ok(answer);
        })));
        routes.add(new Route("POST", "1/projects/(\\d+)/cards/create-new", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            if (isBlank(r.field("title"))) {
                return missing("title");
            }
            JsonObject board = r.field("board_id") == null ? null : byId(list("boards"), Long.parseLong(r.field("board_id")));
            if (board == null || board.get("project_id").getAsLong() != pathId(m, 1)) {
                return notFound("board");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", newId());
            card.addProperty("board_id", board.get("id").getAsLong());
            card.add("label_id", r.json.has("label_id") ? r.json.get("label_id") : JsonNull.INSTANCE);
            card.addProperty("column_id", r.json.has("column_id") ? r.json.get("column_id").getAsInt() : 0);
            card.addProperty("title", r.field("title").trim());
            card.addProperty("description", r.json.has("description") ? r.field("description") : "");
            card.addProperty("is_done", false);
            card.addProperty("is_blocked", false);
            card.addProperty("comment_count", 0);
            card.addProperty("created_time", java.time.Instant.now().toString());
            card.add("planlet_id", r.json.has("planlet_id") ? r.json.get("planlet_id") : JsonNull.INSTANCE);
            card.add("start_date", r.json.has("start_date") ? r.json.get("start_date") : JsonNull.INSTANCE);
            card.add("due_date", r.json.has("due_date") ? r.json.get("due_date") : JsonNull.INSTANCE);
            JsonObject dependencies = new JsonObject();
            dependencies.addProperty("predecessors", 0);
            dependencies.addProperty("successors", 0);
            card.add("dependencies", dependencies);
            card.add("project", board.get("project"));
            card.add("creator", simpleUser());
            card.add("assignee", JsonNull.INSTANCE);
            card.add("tags", new JsonArray());
            card.add("contributors", new JsonArray());
            card.add("all_attachments", new JsonArray());
            card.add("custom_fields", new JsonObject());
            list("cards").add(card);
            addHistory("card", card.get("id").getAsLong(), pathId(m, 1), "create", "created the card");
            return ok(card);
        })));
    }

    /** A date the app sends ("yyyy-MM-dd HH:mm:ssZ", or REMOVE) as the API gives dates back. */
    private static JsonElement date(JsonElement sent) {
        if (sent.isJsonNull() || sent.getAsString().equals("REMOVE")) {
            return JsonNull.INSTANCE;
        }
        try {
            return new com.google.gson.JsonPrimitive(java.time.OffsetDateTime.parse(sent.getAsString(),
                    java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ssZ")).toInstant().toString());
        } catch (java.time.format.DateTimeParseException e) {
            return sent;
        }
    }

    /** A card's attachment that stands for an uploaded document. */
    private static JsonObject attachment(JsonObject document) {
        JsonObject attachment = new JsonObject();
        attachment.add("id", document.get("id"));
        attachment.add("document_id", document.get("id"));
        attachment.add("name", document.get("file_name"));
        attachment.addProperty("mimetype", document.get("mime").isJsonNull() ? "" : document.get("mime").getAsString());
        attachment.add("size", document.get("size"));
        attachment.addProperty("url", "");
        return attachment;
    }

    /**
     * Private tasks of My work (a new one is the user's assignment too).
     */
    private void addCardAndMyWorkRoutes() {
        routes.add(new Route("POST", "2/assignments", (m, r) -> {
            if (isBlank(r.field("title"))) {
                return missing("title");
            }
            String now = java.time.Instant.now().toString();
            JsonObject task = new JsonObject();
            task.addProperty("id", newId());
            task.addProperty("title", r.field("title").trim());
            task.addProperty("description", r.field("description"));
            task.addProperty("done", false);
            task.add("done_date", JsonNull.INSTANCE);
            task.addProperty("due_date", r.field("due_date"));
            task.addProperty("created_time", now);
            task.add("checklist", JsonNull.INSTANCE);
            list("private_assignments").add(task);
            JsonObject assignment = new JsonObject();
            assignment.addProperty("id", newId());
            assignment.add("artifact_id", task.get("id"));
            assignment.add("project", JsonNull.INSTANCE);
            assignment.addProperty("assigned_time", now);
            assignment.add("due_date", task.get("due_date"));
            assignment.add("start_date", JsonNull.INSTANCE);
            assignment.addProperty("artifact_type", "private");
            assignment.add("title", task.get("title"));
            assignment.addProperty("priority", 0);
            assignment.add("assigned_by", simpleUser());
            assignment.add("assignee", simpleUser());
            assignment.add("meta", JsonNull.INSTANCE);
            assignment.add("artifact", JsonNull.INSTANCE);
            list("assignments").add(assignment);
            return ok(assignment);
        }));
        routes.add(new Route("GET", "1/assignments/private/(\\d+)", (m, r) -> withItem(byId(list("private_assignments"), pathId(m, 1)),
                "private assignment", task -> ok(task))));
        routes.add(new Route("PUT", "1/assignments/private/(\\d+)", (m, r) ->
                withItem(byId(list("private_assignments"), pathId(m, 1)), "private assignment", task -> {
            if (r.form.containsKey("title") && isBlank(r.field("title"))) {
                return missing("title");
            }
            for (String field : new String[] {"title", "description", "due_date"}) {
                if (r.form.containsKey(field)) {
                    task.addProperty(field, r.field(field));
                }
            }
            if (r.form.containsKey("done")) {
                boolean done = Boolean.parseBoolean(r.field("done"));
                task.addProperty("done", done);
                task.addProperty("done_date", done ? java.time.Instant.now().toString() : null);
            }
            return ok(task);
        })));

        // Card details: a card's dependencies (the seed's card_dependencies pairs) and a copy
        // of a card as its project's card template
        routes.add(new Route("GET", "1/cards/(\\d+)/dependencies", (m, r) -> withItem(byId(list("cards"), pathId(m, 1)), "card", asked -> {
            JsonObject data = new JsonObject();
            for (String side : new String[] {"predecessors", "successors"}) {
                JsonArray cards = new JsonArray();
                String other = side.equals("predecessors") ? "predecessor_id" : "successor_id";
                String self = side.equals("predecessors") ? "successor_id" : "predecessor_id";
                for (JsonElement pair : where(list("card_dependencies"), self, pathId(m, 1))) {
                    JsonObject card = byId(list("cards"), pair.getAsJsonObject().get(other).getAsLong());
                    if (card != null) {
                        JsonObject dependency = new JsonObject();
                        dependency.add("card", card);
                        dependency.add("id", card.get("id"));
                        dependency.add("done", card.get("is_done"));
                        cards.add(dependency);
                    }
                }
                JsonObject list = new JsonObject();
                list.add("cards", cards);
                data.add(side, list);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return ok(answer);
        })));
        routes.add(new Route("POST", "1/projects/(\\d+)/card-templates", (m, r) -> {
            if (isBlank(r.field("title"))) {
                return missing("title");
            }
            JsonObject card = r.field("card_id") == null ? null : byId(list("cards"), Long.parseLong(r.field("card_id")));
            if (card == null || card.getAsJsonObject("project").get("id").getAsLong() != pathId(m, 1)) {
                return notFound("card");
            }
            JsonObject template = new JsonObject();
            template.addProperty("id", newId());
            template.addProperty("project_id", pathId(m, 1));
            template.addProperty("title", r.field("title").trim());
            for (String key : new String[] {"description", "is_blocked", "is_blocked_reason", "estimate", "estimated_time", "label_id",
                    "assignee", "contributors", "project", "checklist", "all_attachments", "tags", "custom_fields"}) {
                template.add(key, card.has(key) ? card.get(key).deepCopy() : JsonNull.INSTANCE);
            }
            template.add("start_date_offset", JsonNull.INSTANCE);
            template.add("due_date_offset", JsonNull.INSTANCE);
            list("card_templates").add(template);
            return ok(template);
        }));
    }

    // Plans (part: plans): a workspace's planlets as a tree (parent_id, sort_order among siblings from 1),
    // their dependencies, attachments and linked cards

    /** A planlet's ancestors' and its own lock: a locked parent locks all below it. */
    private boolean planletLocked(JsonObject planlet) {
        for (JsonObject p = planlet; p != null; p = p.get("parent_id").isJsonNull() ? null : byId(list("planlets"), p.get("parent_id").getAsLong())) {
            if (p.get("locked").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The children of a planlet (0: the project's top level), by sort order. */
    private List<JsonObject> planletChildren(long projectId, long parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement e : where(list("planlets"), "project_id", projectId)) {
            JsonElement parent = e.getAsJsonObject().get("parent_id");
            if ((parent.isJsonNull() ? 0 : parent.getAsLong()) == parentId) {
                children.add(e.getAsJsonObject());
            }
        }
        children.sort((a, b) -> Integer.compare(a.get("sort_order").getAsInt(), b.get("sort_order").getAsInt()));
        return children;
    }

    /** A planlet's WBS number: its place among its siblings, under its parent's number. */
    private String planletWbs(JsonObject planlet) {
        long parentId = planlet.get("parent_id").isJsonNull() ? 0 : planlet.get("parent_id").getAsLong();
        String number = String.valueOf(planletChildren(planlet.get("project_id").getAsLong(), parentId).indexOf(planlet) + 1);
        return parentId == 0 ? number : planletWbs(byId(list("planlets"), parentId)) + "." + number;
    }

    /** A planlet as the API gives it (ApiPlanlet): with its WBS number, duration and card counts. */
    private JsonObject planletView(JsonObject planlet) {
        JsonObject view = planlet.deepCopy();
        long id = planlet.get("id").getAsLong();
        view.addProperty("wbs", planletWbs(planlet));
        view.addProperty("is_parent", !planletChildren(planlet.get("project_id").getAsLong(), id).isEmpty());
        view.addProperty("duration", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(planlet.get("start_date").getAsString()),
                LocalDate.parse(planlet.get("end_date").getAsString())) + 1);
        view.addProperty("implicitly_locked", planletLocked(planlet));
        JsonObject estimate = new JsonObject();
        estimate.add("estimated_time", planlet.get("estimated_time"));
        view.add("estimated_time", estimate);
        JsonObject reported = new JsonObject();
        reported.addProperty("reported_time", 0);
        view.add("reported_time", reported);
        view.add("external_connection", JsonNull.INSTANCE);
        JsonObject board = new JsonObject();
        board.add("id", planlet.get("board_id"));
        view.add("board", planlet.get("board_id").isJsonNull() ? JsonNull.INSTANCE : board);
        JsonArray cards = where(list("cards"), "planlet_id", id);
        int done = 0;
        for (JsonElement card : cards) {
            done += card.getAsJsonObject().get("is_done").getAsBoolean() ? 1 : 0;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("done", done);
        counts.addProperty("total", cards.size());
        view.add("cards", counts);
        view.remove("attachments");
        return view;
    }

    /** The planlet with this id in this project, or null. */
    private JsonObject planlet(Matcher m, int projectGroup, int planletGroup) {
        JsonObject planlet = byId(list("planlets"), pathId(m, planletGroup));
        return planlet == null || planlet.get("project_id").getAsLong() != pathId(m, projectGroup) ? null : planlet;
    }

    /** Sets one attribute of a planlet as the app sends it; null when it is taken, else the refusal. */
    private Answer setPlanletAttribute(JsonObject planlet, String attribute, JsonElement value) {
        if (value == null || (value.isJsonNull() && !attribute.equals("board_id"))) {
            return missing(attribute);
        }
        switch (attribute) {
            case "name":
                if (isBlank(value.getAsString())) {
                    return missing("name");
                }
                planlet.addProperty("name", value.getAsString().trim());
                return null;
            case "start_date":
            case "end_date": {
                LocalDate date = LocalDate.parse(value.getAsString());
                String other = attribute.equals("start_date") ? "end_date" : "start_date";
                LocalDate otherDate = LocalDate.parse(planlet.get(other).getAsString());
                if (attribute.equals("start_date") ? date.isAfter(otherDate) : date.isBefore(otherDate)) {
                    return error(400, "BAD_REQUEST", "a planlet's start date can't be after its end date");
                }
                planlet.addProperty(attribute, date.toString());
                return null;
            }
            case "category": {
                JsonObject label = new JsonObject();
                label.addProperty("category", value.getAsInt());
                planlet.add("label", label);
                return null;
            }
            case "estimated_time":
                if (value.getAsLong() < 0) {
                    return error(400, "BAD_REQUEST", "an estimate can't be negative");
                }
                planlet.addProperty("estimated_time", value.getAsLong());
                return null;
            case "board_id":
                if (!value.isJsonNull() && byId(list("boards"), value.getAsLong()) == null) {
                    return notFound("board");
                }
                planlet.add("board_id", value);
                return null;
            case "description":
            case "state":
            case "kind":
            case "grouping":
            case "locked":
            case "sort_order":
                planlet.add(attribute, value);
                return null;
            default:
                return notFound("planlet attribute " + attribute);
        }
    }

    /**
     * Teams and their details: the user's teams with their members,
     * a team's workspaces, pinned boards, people and workload, from the teams' project and board ids.
     */
    private void addTeamRoutes() {
        routes.add(new Route("GET", "1/user/me/teams", (m, r) -> {
            JsonArray teams = new JsonArray();
            for (JsonElement team : list("teams")) {
                if (byId(team.getAsJsonObject().getAsJsonArray("members"), store.getAsJsonObject("user").get("id").getAsLong()) != null) {
                    teams.add(team);
                }
            }
            return ok(data(teams));
        }));
        routes.add(new Route("GET", "1/teams/(\\d+)/projects", (m, r) -> withItem(byId(list("teams"), pathId(m, 1)), "team", team -> {
            JsonArray projects = new JsonArray();
            for (JsonElement id : team.getAsJsonArray("project_ids")) {
                JsonObject project = byId(list("projects"), id.getAsLong());
                JsonObject teamProject = new JsonObject();
                for (String key : new String[] {"id", "name", "logotype"}) {
                    teamProject.add(key, project.get(key));
                }
                projects.add(teamProject);
            }
            return ok(data(projects));
        })));
        // A pinned board's cards counted by state; its WIP is over when a column holds more open cards than its limit
        routes.add(new Route("GET", "1/teams/(\\d+)/boards", (m, r) -> withItem(byId(list("teams"), pathId(m, 1)), "team", team -> {
            JsonArray boards = new JsonArray();
            for (JsonElement id : team.getAsJsonArray("board_ids")) {
                JsonObject board = byId(list("boards"), id.getAsLong());
                JsonArray cards = where(list("cards"), "board_id", id.getAsLong());
                int done = 0;
                String wip = "normal";
                for (JsonElement card : cards) {
                    done += card.getAsJsonObject().get("is_done").getAsBoolean() ? 1 : 0;
                }
                for (JsonElement column : board.getAsJsonArray("progresses")) {
                    JsonElement limit = column.getAsJsonObject().get("wip_limit");
                    long open = 0;
                    for (JsonElement card : where(cards, "column_id", column.getAsJsonObject().get("id").getAsLong())) {
                        open += card.getAsJsonObject().get("is_done").getAsBoolean() ? 0 : 1;
                    }
                    if (!limit.isJsonNull() && open > limit.getAsLong()) {
                        wip = "over";
                    }
                }
                JsonObject pinned = new JsonObject();
                pinned.add("id", board.get("id"));
                pinned.add("project_id", board.get("project_id"));
                pinned.add("project_name", byId(list("projects"), board.get("project_id").getAsLong()).get("name"));
                pinned.add("name", board.get("name"));
                pinned.addProperty("card_count", cards.size());
                pinned.addProperty("card_ongoing_count", cards.size() - done);
                pinned.addProperty("card_done_count", done);
                pinned.addProperty("wip_status", wip);
                boards.add(pinned);
            }
            return ok(boards);
        })));
        routes.add(new Route("GET", "1/people/team/(\\d+)/access", (m, r) -> withItem(byId(list("teams"), pathId(m, 1)), "team", team -> {
            JsonArray users = new JsonArray();
            for (JsonElement member : team.getAsJsonArray("members")) {
                JsonObject accessible = new JsonObject();
                accessible.add("id", member.getAsJsonObject().get("id"));
                accessible.add("name", member.getAsJsonObject().get("name"));
                accessible.addProperty("avatar", "");
                users.add(accessible);
            }
            JsonObject answer = new JsonObject();
            answer.add("groups", new JsonArray());
            answer.add("users", users);
            return ok(answer);
        })));
        // The workload of today (seconds): the open cards assigned to the team's members
        routes.add(new Route("GET", "1/teams/(\\d+)/workload/trends", (m, r) -> withItem(byId(list("teams"), pathId(m, 1)), "team", team -> {
            int assignments = 0;
            for (JsonElement card : list("cards")) {
                JsonElement assignee = card.getAsJsonObject().get("assignee");
                if (!card.getAsJsonObject().get("is_done").getAsBoolean() && assignee != null && !assignee.isJsonNull()
                        && byId(team.getAsJsonArray("members"), assignee.getAsJsonObject().get("id").getAsLong()) != null) {
                    assignments++;
                }
            }
            JsonObject today = new JsonObject();
            today.addProperty("assignments", assignments);
            today.addProperty("ts", java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay().toEpochSecond(java.time.ZoneOffset.UTC));
            JsonArray trend = new JsonArray();
            trend.add(today);
            JsonObject answer = new JsonObject();
            answer.add("team_assignments", trend);
            return ok(answer);
        })));
    }

    private void addPlanRoutes() {
        routes.add(new Route("GET", "1/plan/(\\d+)/primary", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            JsonArray planlets = new JsonArray();
            for (JsonElement planlet : where(list("planlets"), "project_id", pathId(m, 1))) {
                planlets.add(planletView(planlet.getAsJsonObject()));
            }
            return ok(planlets);
        })));
        routes.add(new Route("GET", "1/plan/(\\d+)/planlet/(\\d+)", (m, r) -> withItem(planlet(m, 1, 2), "planlet", planlet -> ok(planletView(planlet)))));
        routes.add(new Route("GET", "1/project/(\\d+)/activity-stats", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            JsonObject stats = new JsonObject();
            for (JsonElement planlet : where(list("planlets"), "project_id", pathId(m, 1))) {
                JsonObject counts = planletView(planlet.getAsJsonObject()).getAsJsonObject("cards");
                JsonObject stat = new JsonObject();
                stat.add("total_count", counts.get("total"));
                stat.add("done_count", counts.get("done"));
                stats.add(planlet.getAsJsonObject().get("id").getAsString(), stat);
            }
            return ok(stats);
        })));
        routes.add(new Route("POST", "1/plan/(\\d+)/planlet/create", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            long projectId = pathId(m, 1);
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            long parentId = r.json.has("parent_id") ? r.json.get("parent_id").getAsLong() : 0;
            JsonObject parent = byId(list("planlets"), parentId);
            if (parentId != 0 && (parent == null || parent.get("project_id").getAsLong() != projectId)) {
                return notFound("parent planlet");
            }
            String today = LocalDate.now().toString();
            JsonObject planlet = new JsonObject();
            planlet.addProperty("id", newId());
            planlet.addProperty("project_id", projectId);
            planlet.add("parent_id", parentId == 0 ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(parentId));
            planlet.addProperty("sort_order", r.json.has("sort_order") ? r.json.get("sort_order").getAsInt() : planletChildren(projectId, parentId).size() + 1);
            planlet.addProperty("name", "");
            planlet.addProperty("description", "");
            planlet.addProperty("state", 0);
            planlet.addProperty("kind", 0);
            planlet.add("grouping", JsonNull.INSTANCE);
            planlet.addProperty("locked", false);
            planlet.add("board_id", JsonNull.INSTANCE);
            planlet.addProperty("start_date", r.json.has("start_date") ? r.field("start_date") : today);
            planlet.addProperty("end_date", r.json.has("end_date") ? r.field("end_date") : planlet.get("start_date").getAsString());
            planlet.add("estimated_time", JsonNull.INSTANCE);
            JsonObject label = new JsonObject();
            label.addProperty("category", 0);
            planlet.add("label", label);
            planlet.add("attachments", new JsonArray());
            for (String attribute : new String[] {"name", "description", "kind"}) {
                Answer refused = r.json.has(attribute) ? setPlanletAttribute(planlet, attribute, r.json.get(attribute)) : null;
                if (refused != null) {
                    return refused;
                }
            }
            if (LocalDate.parse(planlet.get("start_date").getAsString()).isAfter(LocalDate.parse(planlet.get("end_date").getAsString()))) {
                return error(400, "BAD_REQUEST", "a planlet's start date can't be after its end date");
            }
            list("planlets").add(planlet);
            addHistory("planlet", planlet.get("id").getAsLong(), projectId, "create_planlet", "created the planlet");
            JsonObject answer = new JsonObject();
            JsonArray created = new JsonArray();
            created.add(planletView(planlet));
            answer.add("created", created);
            return ok(answer);
        })));
        routes.add(new Route("DELETE", "1/plan/(\\d+)/planlet/(\\d+)", (m, r) -> withItem(planlet(m, 1, 2), "planlet", planlet -> {
            List<JsonObject> gone = new ArrayList<>(List.of(planlet));
            for (int i = 0; i < gone.size(); i++) {
                gone.addAll(planletChildren(pathId(m, 1), gone.get(i).get("id").getAsLong()));
            }
            for (JsonObject p : gone) {
                long id = p.get("id").getAsLong();
                list("planlets").remove(p);
                list("planlet_dependencies").asList().removeIf(d -> d.getAsJsonObject().get("fromId").getAsLong() == id
                        || d.getAsJsonObject().get("toId").getAsLong() == id);
                for (JsonElement card : where(list("cards"), "planlet_id", id)) {
                    card.getAsJsonObject().add("planlet_id", JsonNull.INSTANCE);
                }
            }
            return ok(new JsonObject());
        })));
        routes.add(new Route("PUT", "1/plan/(\\d+)/planlet/(\\d+)/wbs/position", (m, r) -> withItem(planlet(m, 1, 2), "planlet", planlet -> {
            if (!r.json.has("sort_order")) {
                return missing("sort_order");
            }
            long parentId = !r.json.has("parent_id") || r.json.get("parent_id").isJsonNull() ? 0 : r.json.get("parent_id").getAsLong();
            for (JsonObject p = byId(list("planlets"), parentId); p != null;
                    p = p.get("parent_id").isJsonNull() ? null : byId(list("planlets"), p.get("parent_id").getAsLong())) {
                if (p == planlet) {
                    return error(400, "BAD_REQUEST", "a planlet can't move under itself");
                }
            }
            JsonObject parent = byId(list("planlets"), parentId);
            if (parentId != 0 && (parent == null || parent.get("project_id").getAsLong() != pathId(m, 1))) {
                return notFound("parent planlet");
            }
            List<JsonObject> siblings = planletChildren(pathId(m, 1), parentId);
            siblings.remove(planlet);
            siblings.add(Math.max(0, Math.min(siblings.size(), r.json.get("sort_order").getAsInt() - 1)), planlet);
            planlet.add("parent_id", parentId == 0 ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(parentId));
            for (int i = 0; i < siblings.size(); i++) {
                siblings.get(i).addProperty("sort_order", i + 1);
            }
            return ok(new JsonObject());
        })));
        routes.add(new Route("PUT", "1/plan/(\\d+)/planlet/(\\d+)/duration/extent", (m, r) -> withItem(planlet(m, 1, 2), "planlet", planlet -> {
            if (!r.json.has("duration") || r.json.get("duration").getAsInt() < 1) {
                return missing("duration");
            }
            int duration = r.json.get("duration").getAsInt();
            planlet.addProperty("end_date", LocalDate.parse(planlet.get("start_date").getAsString()).plusDays(duration - 1).toString());
            JsonObject changed = new JsonObject();
            changed.add("id", planlet.get("id"));
            changed.addProperty("duration", duration);
            changed.add("end_date", planlet.get("end_date"));
            JsonArray answer = new JsonArray();
            answer.add(changed);
            return ok(answer);
        })));
        routes.add(new Route("PUT", "1/plan/(\\d+)/planlet/(\\d+)/([a-z_]+)", (m, r) -> withItem(planlet(m, 1, 2), "planlet", planlet -> {
            JsonObject changed = planlet.deepCopy();
            Answer refused = setPlanletAttribute(changed, m.group(3), r.json.get(m.group(3)));
            if (refused != null) {
                return refused;
            }
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                planlet.add(e.getKey(), e.getValue());
            }
            if (List.of("description", "start_date", "end_date").contains(m.group(3))) {
                addHistory("planlet", pathId(m, 2), pathId(m, 1), m.group(3).equals("description") ? "change_description_planlet" : "change_dates_planlet",
                        "changed the planlet");
            }
            return ok(new JsonObject());
        })));
        routes.add(new Route("GET", "2/planlets/dependencies", (m, r) -> {
            long projectId = Long.parseLong(r.query.getOrDefault("project_id", "0"));
            if (byId(list("projects"), projectId) == null) {
                return notFound("project");
            }
            JsonArray dependencies = new JsonArray();
            for (JsonElement d : list("planlet_dependencies")) {
                JsonObject from = byId(list("planlets"), d.getAsJsonObject().get("fromId").getAsLong());
                if (from != null && from.get("project_id").getAsLong() == projectId) {
                    dependencies.add(d);
                }
            }
            return ok(dependencies);
        }));
        routes.add(new Route("GET", "1/planlets/(\\d+)/mini-cards", (m, r) -> withItem(byId(list("planlets"), pathId(m, 1)), "planlet", planlet -> {
            JsonArray miniCards = new JsonArray();
            for (JsonElement e : where(list("cards"), "planlet_id", pathId(m, 1))) {
                JsonObject card = e.getAsJsonObject();
                JsonObject mini = new JsonObject();
                mini.add("id", card.get("id"));
                mini.add("planlet_id", card.get("planlet_id"));
                mini.add("project_id", planlet.get("project_id"));
                mini.add("board_id", card.get("board_id"));
                mini.add("assignee_id", card.get("assignee").isJsonNull() ? JsonNull.INSTANCE : card.getAsJsonObject("assignee").get("id"));
                mini.add("label_id", card.get("label_id"));
                mini.add("title", card.get("title"));
                mini.add("is_done", card.get("is_done"));
                miniCards.add(mini);
            }
            return ok(miniCards);
        })));
        routes.add(new Route("GET", "1/planlets/(\\d+)/attachments", (m, r) -> withItem(byId(list("planlets"), pathId(m, 1)), "planlet", planlet -> {
            JsonArray attachments = new JsonArray();
            for (JsonElement id : planlet.getAsJsonArray("attachments")) {
                JsonObject document = byId(list("documents"), id.getAsLong());
                if (document != null) {
                    JsonObject attachment = new JsonObject();
                    attachment.add("id", document.get("id"));
                    attachment.add("document_id", document.get("id"));
                    attachment.add("name", document.get("file_name"));
                    attachment.add("mimetype", document.has("mimetype") ? document.get("mimetype") : new com.google.gson.JsonPrimitive("application/octet-stream"));
                    attachment.add("size", document.has("size") ? document.get("size") : new com.google.gson.JsonPrimitive(0));
                    attachment.addProperty("url", "");
                    attachments.add(attachment);
                }
            }
            return ok(attachments);
        })));
        routes.add(new Route("POST", "1/planlets/(\\d+)/attachments", (m, r) -> withItem(byId(list("planlets"), pathId(m, 1)), "planlet", planlet -> {
            if (!r.json.has("data")) {
                return missing("data");
            }
            JsonArray ids = planlet.getAsJsonArray("attachments");
            for (JsonElement change : r.json.getAsJsonArray("data")) {
                JsonObject c = change.getAsJsonObject();
                for (JsonElement id : c.has("add_attachment") ? c.getAsJsonArray("add_attachment") : new JsonArray()) {
                    if (byId(list("documents"), id.getAsLong()) == null) {
                        return notFound("document");
                    }
                    ids.add(id);
                }
                for (JsonElement id : c.has("remove_attachment") ? c.getAsJsonArray("remove_attachment") : new JsonArray()) {
                    ids.remove(id);
                }
            }
            JsonArray answer = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject entry = new JsonObject();
                entry.add("id", id);
                answer.add(entry);
            }
            return ok(answer);
        })));
    }

    /**
     * Card details edits: a card's fields as the app sends them (a value or
     * REMOVE) stored as the API gives them back; its checklist items; its custom field values.
     */
    private Answer setCardField(JsonObject card, String key, JsonElement sent) {
        JsonElement value = sent.isJsonPrimitive() && sent.getAsString().equals("REMOVE") ? JsonNull.INSTANCE : sent;
        switch (key) {
            case "contributor_ids":
                JsonArray contributors = new JsonArray();
                for (JsonElement id : value.getAsJsonArray()) {
                    JsonObject member = byId(list("members"), id.getAsLong());
                    if (member == null) {
                        return notFound("member");
                    }
                    contributors.add(member);
                }
                card.add("contributors", contributors);
                return null;
            case "assignee_id":
                JsonObject assignee = value.isJsonNull() ? null : byId(list("members"), value.getAsLong());
                if (!value.isJsonNull() && assignee == null) {
                    return notFound("member");
                }
                card.add("assignee", assignee == null ? JsonNull.INSTANCE : assignee);
                return null;
            case "label_id":
                JsonObject board = byId(list("boards"), card.get("board_id").getAsLong());
                if (!value.isJsonNull() && (board == null || byId(board.getAsJsonArray("labels"), value.getAsLong()) == null)) {
                    return notFound("label");
                }
                card.add(key, value.isJsonNull() ? value : new com.google.gson.JsonPrimitive(value.getAsInt()));
                return null;
            case "estimate":
                card.add(key, value.isJsonNull() ? value : new com.google.gson.JsonPrimitive(value.getAsFloat()));
                return null;
            case "block_reason":
                card.add("is_blocked_reason", value);
                return null;
            default:
                card.add(key, key.endsWith("_date") ? date(sent) : value);
                return null;
        }
    }

    /** The card or private task that holds the checklist with this id, or null. */
    private JsonObject cardOfChecklist(String checklistId) {
        JsonArray owners = new JsonArray();
        owners.addAll(list("cards"));
        owners.addAll(list("private_assignments"));
        for (JsonElement card : owners) {
            JsonElement checklist = card.getAsJsonObject().get("checklist");
            if (checklist != null && checklist.isJsonObject() && checklist.getAsJsonObject().get("id").getAsString().equals(checklistId)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** Numbers a checklist's items from 0 in their order and counts them. */
    private static void countChecklist(JsonObject checklist) {
        JsonArray items = checklist.getAsJsonArray("items");
        int done = 0;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).getAsJsonObject().addProperty("order", i);
            done += items.get(i).getAsJsonObject().get("done").getAsBoolean() ? 1 : 0;
        }
        checklist.addProperty("total", items.size());
        checklist.addProperty("done", done);
    }

    private void addCardEditRoutes() {
        routes.add(new Route("POST", "1/cards/(\\d+)/checklist", (m, r) -> withItem(byId(list("cards"), pathId(m, 1)), "card",
                card -> addChecklistItem(card, "card", r))));
        routes.add(new Route("PUT", "1/checklists/(\\w+)/items/(\\w+)", (m, r) -> {
            JsonObject card = cardOfChecklist(m.group(1));
            JsonObject checklist = card == null ? null : card.getAsJsonObject("checklist");
            JsonObject item = null;
            for (JsonElement e : checklist == null ? new JsonArray() : checklist.getAsJsonArray("items")) {
                item = e.getAsJsonObject().get("id").getAsString().equals(m.group(2)) ? e.getAsJsonObject() : item;
            }
            if (item == null) {
                return notFound("checklist item");
            }
            if (r.field("title") != null && isBlank(r.field("title"))) {
                return missing("title");
            }
            if (r.field("title") != null) {
                item.addProperty("title", r.field("title").trim());
            }
            if (r.field("done") != null) {
                item.addProperty("done", Boolean.parseBoolean(r.field("done")));
            }
            if (r.field("order") != null) {
                JsonArray items = checklist.getAsJsonArray("items");
                items.remove(item);
                int at = Math.min(Math.max(0, Integer.parseInt(r.field("order"))), items.size());
                JsonArray moved = new JsonArray();
                for (int i = 0; i <= items.size(); i++) {
                    moved.add(i == at ? item : items.get(i < at ? i : i - 1));
                }
                checklist.add("items", moved);
            }
            countChecklist(checklist);
            return ok(checklist);
        }));
        routes.add(new Route("DELETE", "1/checklists/(\\w+)/items/(\\w+)", (m, r) -> {
            JsonObject card = cardOfChecklist(m.group(1));
            JsonObject checklist = card == null ? null : card.getAsJsonObject("checklist");
            for (JsonElement e : checklist == null ? new JsonArray() : checklist.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(m.group(2))) {
                    checklist.getAsJsonArray("items").remove(e);
                    countChecklist(checklist);
                    return ok(new JsonObject());
                }
            }
            return notFound("checklist item");
        }));
        // An item's custom fields (a card's, a document's or a planlet's): the project's fields for
        // its kind, each with the item's value
        routes.add(new Route("GET", "1/projects/(\\d+)/(card|document|plan_activity)/(\\d+)/customfields", (m, r) -> withItem(fieldsItem(m), m.group(2), item -> {
            JsonArray fields = new JsonArray();
            for (JsonElement field : where(list("custom_fields"), "project_id", pathId(m, 1))) {
                if (field.getAsJsonObject().get("artifact_type").getAsString().equals(m.group(2))) {
                    JsonObject withValue = field.getAsJsonObject().deepCopy();
                    JsonElement value = item.getAsJsonObject("custom_fields").get(withValue.get("field_id").getAsString());
                    withValue.add("field_value", value == null ? JsonNull.INSTANCE : value);
                    fields.add(withValue);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("fields", fields);
            return ok(answer);
        })));
        routes.add(new Route("POST", "1/projects/(\\d+)/(card|document|plan_activity)/(\\d+)/customfields", (m, r) -> withItem(fieldsItem(m), m.group(2), item -> {
            if (!r.json.has("field_value")) {
                return missing("field_value");
            }
            for (JsonElement field : where(list("custom_fields"), "project_id", pathId(m, 1))) {
                if (field.getAsJsonObject().get("artifact_type").getAsString().equals(m.group(2))
                        && field.getAsJsonObject().get("field_id").getAsString().equals(r.field("field_id"))) {
                    item.getAsJsonObject("custom_fields").add(r.field("field_id"), r.json.get("field_value"));
                    JsonObject answer = field.getAsJsonObject().deepCopy();
                    answer.add("field_value", r.json.get("field_value"));
                    return ok(answer);
                }
            }
            return notFound("custom field");
        })));
    }

    /** The card, document or planlet that a custom fields path names, in its project (with its values), or null. */
    private JsonObject fieldsItem(Matcher m) {
        JsonObject item = byId(list(Map.of("card", "cards", "document", "documents", "plan_activity", "planlets").get(m.group(2))), pathId(m, 3));
        JsonElement project = item == null ? null : m.group(2).equals("card") ? item.getAsJsonObject("project").get("id") : item.get("project_id");
        if (project == null || project.getAsLong() != pathId(m, 1)) {
            return null;
        }
        if (!item.has("custom_fields")) {
            item.add("custom_fields", new JsonObject());
        }
        return item;
    }

    // The rest of the calls that the jobs make

    private static JsonObject simpleProject(JsonObject project) {
        JsonObject simple = new JsonObject();
        simple.add("id", project.get("id"));
        simple.add("name", project.get("name"));
        return simple;
    }

    private long userId() {
        return store.getAsJsonObject("user").get("id").getAsLong();
    }

    /** A change to a card or planlet, kept for their history (the feed that their activity shows). */
    private void addHistory(String type, long id, long projectId, String action, String verbose) {
        JsonObject project = byId(list("projects"), projectId);
        JsonObject entry = new JsonObject();
        entry.addProperty("_id", String.valueOf(newId()));
        entry.addProperty("ts", System.currentTimeMillis() / 1000);
        entry.addProperty("object_type", type);
        entry.addProperty(type.equals("card") ? "action_id" : "planlet_id", id);
        entry.addProperty("action", action);
        entry.addProperty("action_verbose", verbose);
        entry.addProperty("user_id", userId());
        entry.add("user_verbose", store.getAsJsonObject("user").get("name"));
        entry.addProperty("project_id", projectId);
        entry.add("project_verbose", project == null ? JsonNull.INSTANCE : project.get("name"));
        list("history").add(entry);
    }

    /** Adds the tags named in a request's add list (the project's tag of that name, or a new one) and drops those in its remove list. */
    private Answer updateTags(JsonObject artifact, long projectId, Request r) {
        if (!artifact.has("tags") || !artifact.get("tags").isJsonArray()) {
            artifact.add("tags", new JsonArray());
        }
        JsonArray tags = artifact.getAsJsonArray("tags");
        for (JsonElement element : r.json.has("add") ? r.json.getAsJsonArray("add") : new JsonArray()) {
            String name = element.getAsJsonObject().has("name") ? element.getAsJsonObject().get("name").getAsString().trim() : "";
            if (name.isEmpty()) {
                return missing("name");
            }
            JsonObject tag = null;
            for (JsonElement t : where(list("tags"), "project_id", projectId)) {
                tag = t.getAsJsonObject().get("name").getAsString().equals(name) ? t.getAsJsonObject() : tag;
            }
            if (tag == null) {
                tag = new JsonObject();
                tag.addProperty("id", newId());
                tag.addProperty("project_id", projectId);
                tag.addProperty("name", name);
                tag.add("color", element.getAsJsonObject().get("color"));
                list("tags").add(tag);
            }
            if (byId(tags, tag.get("id").getAsLong()) == null) {
                JsonObject added = new JsonObject();
                added.add("id", tag.get("id"));
                added.add("name", tag.get("name"));
                added.add("color", tag.get("color"));
                tags.add(added);
            }
        }
        for (JsonElement id : r.json.has("remove") ? r.json.getAsJsonArray("remove") : new JsonArray()) {
            tags.asList().removeIf(tag -> tag.getAsJsonObject().get("id").getAsString().equals(id.getAsString()));
        }
        return ok(tags);
    }

    /** Adds a checklist item (form field title) to a card or private task, making its checklist when it has none. */
    private Answer addChecklistItem(JsonObject owner, String type, Request r) {
        if (isBlank(r.field("title"))) {
            return missing("title");
        }
        if (owner.get("checklist") == null || owner.get("checklist").isJsonNull()) {
            JsonObject checklist = new JsonObject();
            checklist.addProperty("id", String.valueOf(newId()));
            JsonObject belongsTo = new JsonObject();
            belongsTo.addProperty("artifact_id", owner.get("id").getAsString());
            belongsTo.addProperty("artifact_type", type);
            checklist.add("belongs_to", belongsTo);
            checklist.add("items", new JsonArray());
            owner.add("checklist", checklist);
        }
        JsonObject checklist = owner.getAsJsonObject("checklist");
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(newId()));
        item.addProperty("title", r.field("title").trim());
        item.addProperty("done", false);
        checklist.getAsJsonArray("items").add(item);
        countChecklist(checklist);
        // The answer names the new item first, as the app reads the new item's id from it
        JsonObject answer = owner.deepCopy();
        JsonArray items = answer.getAsJsonObject("checklist").getAsJsonArray("items");
        for (int i = 0; i < items.size() - 1; i++) {
            items.add(items.remove(0));
        }
        return ok(answer);
    }

    /** Whether all the words are in the text (case ignored). */
    private static boolean holds(JsonElement text, String[] words) {
        if (text == null || text.isJsonNull()) {
            return false;
        }
        String lower = text.getAsString().toLowerCase();
        for (String word : words) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** A search hit when the item's name (or description, when searched) holds the words, else null. */
    private static JsonObject searchHit(String type, String id, JsonElement name, JsonElement description, JsonObject project,
                                        String[] words, boolean inDescription) {
        JsonObject highlight = new JsonObject();
        if (holds(name, words)) {
            JsonArray names = new JsonArray();
            names.add(name);
            highlight.add("name", names);
        } else if (inDescription && holds(description, words)) {
            JsonArray descriptions = new JsonArray();
            descriptions.add(description);
            highlight.add("description", descriptions);
        } else {
            return null;
        }
        JsonObject details = new JsonObject();
        details.addProperty("id", id);
        details.add("name", name);
        details.add("project", simpleProject(project));
        JsonObject hit = new JsonObject();
        hit.addProperty("artifact_type", type);
        hit.add("artifact_details", details);
        hit.add("highlight", highlight);
        return hit;
    }

    /** The place of a level's name among its values (0 to 4), or -1 when it has none. */
    private static int level(JsonElement value, String field) {
        return value == null || value.isJsonNull() ? -1 : List.of(VERBOSE.get(field)).indexOf(value.getAsJsonObject().get("verbose").getAsString());
    }

    private static JsonObject countAndValue(int count, int value) {
        JsonObject entry = new JsonObject();
        entry.addProperty("count", count);
        entry.addProperty("value", value);
        return entry;
    }

    private void addJobRoutes() {
        // Conversations: a post deleted with its comments, or a comment; a post or comment edited; a
        // link or another document attached as a file of a folder
        routes.add(new Route("DELETE", "3/conversations/comment/(\\d+)", (m, r) -> withItem(findComment(m.group(1)), "comment", comment -> {
            list("comments").remove(comment);
            list("comments").asList().removeIf(c -> c.getAsJsonObject().get("item_name").getAsString().equals("post")
                    && c.getAsJsonObject().get("item_id").getAsString().equals(m.group(1)));
            return ok(new JsonObject());
        })));
        for (String kind : new String[] {"post", "comment"}) {
            routes.add(new Route("PUT", "3/conversations/" + kind + "/(\\d+)", (m, r) -> withItem(findComment(m.group(1)), kind, comment -> {
                if (isBlank(r.field("encoded_text"))) {
                    return missing("encoded_text");
                }
                setText(comment, r.field("encoded_text"));
                comment.addProperty("updated_at", System.currentTimeMillis() / 1000.0);
                return ok(data(kind.equals("post") ? postView(comment) : comment));
            })));
        }
        routes.add(new Route("POST", "1/attachments/(\\d+)", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "folder", container -> {
            JsonObject document;
            if ("pp".equals(r.field("view"))) {
                document = isBlank(r.field("id")) ? null : byId(list("documents"), Long.parseLong(r.field("id")));
                if (document == null) {
                    return notFound("document");
                }
            } else {
                if (isBlank(r.field("url")) || isBlank(r.field("name"))) {
                    return missing(isBlank(r.field("url")) ? "url" : "name");
                }
                document = addDocument(container, r.field("name"), "link");
                document.addProperty("url_link", r.field("url"));
                document.addProperty("third_party_type", r.field("view"));
            }
            JsonArray answer = new JsonArray();
            answer.add(attachment(document));
            return ok(answer);
        })));

        // A pending member invited again
        routes.add(new Route("POST", "1/project/(\\d+)/members/reinvite\\.json", (m, r) -> {
            if (isBlank(r.field("invitee_ids"))) {
                return missing("invitee_ids");
            }
            JsonObject member = byId(where(list("project_members"), "project_id", pathId(m, 1)), Long.parseLong(r.field("invitee_ids")));
            if (member == null || !member.has("pending") || !member.get("pending").getAsBoolean()) {
                return notFound("pending member");
            }
            member.addProperty("invited_time", java.time.Instant.now().toString());
            return ok(new JsonObject());
        }));

        // Meetings: the user's own across the workspaces, and her answer to an invitation
        routes.add(new Route("GET", "2/user/me/meetings", (m, r) -> {
            long start = Long.parseLong(r.query.getOrDefault("start_time", "0"));
            long end = Long.parseLong(r.query.getOrDefault("end_time", String.valueOf(Long.MAX_VALUE)));
            JsonArray meetings = new JsonArray();
            for (JsonElement meeting : list("meetings")) {
                JsonObject o = meeting.getAsJsonObject();
                if (o.get("start_time").getAsLong() < end && o.get("end_time").getAsLong() > start
                        && byId(o.getAsJsonArray("participants"), userId()) != null) {
                    meetings.add(meeting);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("meetings", meetings);
            return ok(answer);
        }));
        routes.add(new Route("POST", "2/projects/(\\d+)/meetings/([^/]+)/acknowledge", (m, r) -> {
            for (JsonElement meeting : where(list("meetings"), "project_id", pathId(m, 1))) {
                JsonObject o = meeting.getAsJsonObject();
                JsonObject me = byId(o.getAsJsonArray("participants"), userId());
                if (o.get("id").getAsString().equals(m.group(2)) && me != null) {
                    if (!List.of("confirmed", "tentative", "declined").contains(String.valueOf(r.field("status")))) {
                        return missing("status");
                    }
                    me.addProperty("status", r.field("status"));
                    o.addProperty("my_status", r.field("status"));
                    return ok(new JsonObject());
                }
            }
            return notFound("meeting");
        }));

        // The organisation switch's check: the other organisation of the user's accounts that holds the artifact
        routes.add(new Route("GET", "1/user/me/multiaccount/check/(\\w+)/(\\d+)", (m, r) -> {
            JsonArray accounts = store.getAsJsonObject("user_state").getAsJsonObject("ppdata").getAsJsonArray("multi_account_info");
            for (JsonElement account : accounts) {
                JsonObject organisation = byId(list("organisations"), account.getAsLong());
                JsonArray held = organisation == null ? null : organisation.getAsJsonArray(m.group(1) + "s");
                if (held != null && !organisation.get("name").equals(store.getAsJsonObject("user").get("organisation_name"))
                        && held.contains(new com.google.gson.JsonPrimitive(pathId(m, 2)))) {
                    JsonObject answer = new JsonObject();
                    answer.add("account_id", organisation.get("id"));
                    answer.add("account_name", organisation.get("name"));
                    answer.addProperty("has_ws_access", true);
                    return ok(answer);
                }
            }
            return notFound(m.group(1) + " in another organisation");
        }));

        // Issues: a new issue or risk, its files (an uploaded document attached, or detached) and tags
        routes.add(new Route("POST", "1/issues/project/(\\d+)", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            boolean risk = r.json.has("kind") && r.json.getAsJsonObject("kind").get("value").getAsInt() == 1;
            int localId = 0;
            for (JsonElement issue : where(list("issues"), "project_id", pathId(m, 1))) {
                localId = Math.max(localId, issue.getAsJsonObject().get("local_id").getAsInt());
            }
            JsonObject issue = new JsonObject();
            issue.addProperty("id", newId());
            issue.addProperty("project_id", pathId(m, 1));
            issue.addProperty("local_id", localId + 1);
            issue.add("assignee", JsonNull.INSTANCE);
            issue.add("due_date", JsonNull.INSTANCE);
            issue.addProperty("name", r.field("name").trim());
            issue.addProperty("description", "");
            for (String[] value : new String[][] {{"kind", risk ? "risk" : "issue"}, {"status", "new"}, {"priority", risk ? null : "medium"},
                    {"impact", risk ? "medium" : null}, {"probability", risk ? "medium" : null}, {"response", risk ? "no_response" : null}}) {
                JsonObject verbose = new JsonObject();
                verbose.addProperty("verbose", value[1]);
                issue.add(value[0], value[1] == null ? JsonNull.INSTANCE : verbose);
            }
            issue.add("tags", new JsonArray());
            issue.add("attachments", new JsonArray());
            issue.add("issue_type", JsonNull.INSTANCE);
            issue.add("response_description", JsonNull.INSTANCE);
            list("issues").add(issue);
            return ok(issue);
        })));
        routes.add(new Route("POST", "1/issues/(\\d+)/attachments", (m, r) -> withItem(byId(list("issues"), pathId(m, 1)), "issue", issue -> {
            if (!r.json.has("attachment_ids")) {
                return missing("attachment_ids");
            }
            for (JsonElement id : r.json.getAsJsonArray("attachment_ids")) {
                JsonObject document = byId(list("documents"), id.getAsLong());
                if (document == null) {
                    return notFound("document");
                }
                if (byId(issue.getAsJsonArray("attachments"), id.getAsLong()) == null) {
                    issue.getAsJsonArray("attachments").add(attachment(document));
                }
            }
            return ok(issue);
        })));
        routes.add(new Route("DELETE", "1/issues/(\\d+)/attachments/(\\d+)", (m, r) -> withItem(byId(list("issues"), pathId(m, 1)), "issue",
                issue -> withItem(byId(issue.getAsJsonArray("attachments"), pathId(m, 2)), "attachment", attachment -> {
            issue.getAsJsonArray("attachments").remove(attachment);
            return ok(issue);
        }))));
        routes.add(new Route("POST", "1/tags/issues/(\\d+)", (m, r) -> withItem(byId(list("issues"), pathId(m, 1)), "issue",
                issue -> updateTags(issue, issue.get("project_id").getAsLong(), r))));

        // Search: the cards, planlets, documents, folders, wall posts and boards whose names (or
        // descriptions) hold all the words, in the asked workspaces (all when none is named)
        routes.add(new Route("POST", "4/search", (m, r) -> {
            if (isBlank(r.field("query_string"))) {
                return missing("query_string");
            }
            String[] words = r.field("query_string").toLowerCase().trim().split("\\s+");
            List<String> types = new ArrayList<>();
            for (JsonElement type : r.json.has("artifact_types") ? r.json.getAsJsonArray("artifact_types") : new JsonArray()) {
                types.add(type.getAsString());
            }
            JsonArray ids = r.json.has("projects") ? r.json.getAsJsonObject("projects").getAsJsonArray("ids") : new JsonArray();
            boolean inDescription = !r.json.has("search_in") || !r.json.getAsJsonObject("search_in").has("description")
                    || r.json.getAsJsonObject("search_in").get("description").getAsBoolean();
            JsonArray hits = new JsonArray();
            for (JsonElement p : list("projects")) {
                JsonObject project = p.getAsJsonObject();
                long projectId = project.get("id").getAsLong();
                if (ids != null && !ids.isEmpty() && !ids.contains(project.get("id"))) {
                    continue;
                }
                List<JsonObject> found = new ArrayList<>();
                if (types.isEmpty() || types.contains("cards")) {
                    for (JsonElement c : list("cards")) {
                        JsonObject card = c.getAsJsonObject();
                        if (card.getAsJsonObject("project").get("id").getAsLong() == projectId) {
                            found.add(searchHit("card", card.get("id").getAsString(), card.get("title"), card.get("description"), project, words, inDescription));
                        }
                    }
                }
                if (types.isEmpty() || types.contains("planlets")) {
                    for (JsonElement planlet : where(list("planlets"), "project_id", projectId)) {
                        JsonObject o = planlet.getAsJsonObject();
                        found.add(searchHit("planlet", o.get("id").getAsString(), o.get("name"), o.get("description"), project, words, inDescription));
                    }
                }
                if (types.isEmpty() || types.contains("documents")) {
                    for (JsonElement document : where(list("documents"), "project_id", projectId)) {
                        JsonObject o = document.getAsJsonObject();
                        found.add(searchHit("folder".equals(o.get("type").getAsString()) ? "folder" : "document", o.get("id").getAsString(),
                                o.get("file_name"), o.get("description"), project, words, inDescription));
                    }
                }
                if (types.isEmpty() || types.contains("boards")) {
                    for (JsonElement board : where(list("boards"), "project_id", projectId)) {
                        JsonObject o = board.getAsJsonObject();
                        found.add(searchHit("board", o.get("id").getAsString(), o.get("name"), null, project, words, false));
                    }
                }
                if (types.isEmpty() || types.contains("posts")) {
                    // A wall's posts name the workspace's overview id
                    for (JsonElement comment : list("comments")) {
                        JsonObject o = comment.getAsJsonObject();
                        JsonObject wallOf = null;
                        for (JsonElement q : list("projects")) {
                            if (wallOf == null && q.getAsJsonObject().get("overview_id").getAsString().equals(o.get("item_id").getAsString())) {
                                wallOf = q.getAsJsonObject();
                            }
                        }
                        if (o.get("item_name").getAsString().equals("wall") && wallOf == project) {
                            found.add(searchHit("post", o.get("id").getAsString(), o.get("text"), null, project, words, false));
                        }
                    }
                }
                for (JsonObject hit : found) {
                    if (hit != null) {
                        hits.add(hit);
                    }
                }
            }
            return ok(hits);
        }));

        // Documents: a visit (the user's recent documents), the tags on a workspace's documents, a
        // document's tags, a workspace's document settings, and whether the user follows an item
        routes.add(new Route("GET", "1/documents/(\\d+)/touch", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "document", document -> {
            list("recent_documents").asList().removeIf(recent -> recent.getAsJsonObject().get("id").getAsLong() == pathId(m, 1));
            list("recent_documents").asList().add(0, documentV1(document));
            return ok(new JsonObject());
        })));
        routes.add(new Route("GET", "1/tags/projects/(\\d+)/documents", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            JsonArray tags = new JsonArray();
            for (JsonElement document : where(list("documents"), "project_id", pathId(m, 1))) {
                for (JsonElement tag : document.getAsJsonObject().has("tags") ? document.getAsJsonObject().getAsJsonArray("tags") : new JsonArray()) {
                    if (!tags.contains(tag)) {
                        tags.add(tag);
                    }
                }
            }
            return ok(tags);
        })));
        routes.add(new Route("POST", "1/tags/documents/(\\d+)", (m, r) -> withItem(byId(list("documents"), pathId(m, 1)), "document",
                document -> updateTags(document, document.get("project_id").getAsLong(), r))));
        routes.add(new Route("GET", "2/documents/internal/(\\d+)/project_dynamic_html_variables", (m, r) ->
                withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("disable_sharing_doc_to_external_email",
                    project.has("disable_sharing_doc_to_external_email") && project.get("disable_sharing_doc_to_external_email").getAsBoolean());
            return ok(answer);
        })));
        routes.add(new Route("GET", "1/follow/items/(\\w+)/(\\d+)", (m, r) -> {
            for (JsonElement item : list("followed_items")) {
                if (item.getAsJsonObject().get("artifact_type").getAsString().equals(m.group(1))
                        && item.getAsJsonObject().get("artifact_id").getAsString().equals(m.group(2))) {
                    return ok(new com.google.gson.JsonPrimitive(true));
                }
            }
            return ok(new com.google.gson.JsonPrimitive(false));
        }));

        // Cards: their history, tags, team request (cancelled by its card), bulk edits and deletes;
        // a private task's checklist
        routes.add(new Route("GET", "1/feeds/(\\d+)/history", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            String type = String.valueOf(r.query.get("type"));
            JsonArray entries = new JsonArray();
            for (JsonElement entry : where(list("history"), "project_id", pathId(m, 1))) {
                JsonObject o = entry.getAsJsonObject();
                JsonElement id = o.get(type.equals("card") ? "action_id" : "planlet_id");
                if (o.get("object_type").getAsString().equals(type) && id != null && id.getAsString().equals(r.query.get("id"))) {
                    entries.add(entry);
                }
            }
            return ok(entries);
        })));
        routes.add(new Route("GET", "1/tags/cards/(\\d+)", (m, r) -> withItem(byId(list("cards"), pathId(m, 1)), "card", card -> ok(card.get("tags")))));
        routes.add(new Route("POST", "1/tags/cards/(\\d+)", (m, r) -> withItem(byId(list("cards"), pathId(m, 1)), "card",
                card -> updateTags(card, card.getAsJsonObject("project").get("id").getAsLong(), r))));
        routes.add(new Route("GET", "1/cards/(\\d+)/team-inbox", (m, r) -> withItem(byId(list("cards"), pathId(m, 1)), "card", card -> {
            // A card that no team was asked to take answers an empty request; the asked team's
            // members may answer it, and others (who asked) cancel it
            JsonObject request = new JsonObject();
            request.addProperty("id", 0);
            for (JsonElement e : where(list("team_requests"), "artifact_id", pathId(m, 1))) {
                if (e.getAsJsonObject().get("artifact_type").getAsString().equals("card")) {
                    request = e.getAsJsonObject().deepCopy();
                    request.add("artifact", card);
                    JsonObject team = byId(list("teams"), request.get("team_id").getAsLong());
                    JsonObject access = new JsonObject();
                    access.addProperty("artifact", true);
                    access.addProperty("request", team != null && byId(team.getAsJsonArray("members"), userId()) != null);
                    request.add("access", access);
                }
            }
            return ok(data(request));
        })));
        routes.add(new Route("DELETE", "1/cards/(\\d+)/team-inbox", (m, r) -> {
            for (JsonElement e : where(list("team_requests"), "artifact_id", pathId(m, 1))) {
                if (e.getAsJsonObject().get("artifact_type").getAsString().equals("card")) {
                    list("team_requests").remove(e);
                    return ok(new JsonObject());
                }
            }
            return notFound("team request");
        }));
        routes.add(new Route("POST", "1/cards/(\\d+)/bulk/edit", (m, r) -> {
            if (!r.json.has("card_ids") || !r.json.has("changes")) {
                return missing(r.json.has("card_ids") ? "changes" : "card_ids");
            }
            JsonArray cards = new JsonArray();
            for (JsonElement id : r.json.getAsJsonArray("card_ids")) {
                JsonObject card = byId(list("cards"), id.getAsLong());
                if (card == null || card.getAsJsonObject("project").get("id").getAsLong() != pathId(m, 1)) {
                    return notFound("card");
                }
                cards.add(card);
            }
            for (JsonElement card : cards) {
                for (Map.Entry<String, JsonElement> change : r.json.getAsJsonObject("changes").entrySet()) {
                    Answer refused = setCardField(card.getAsJsonObject(), change.getKey(), change.getValue());
                    if (refused != null) {
                        return refused;
                    }
                }
                // A card moved to its board's last column is done
                JsonArray columns = byId(list("boards"), card.getAsJsonObject().get("board_id").getAsLong()).getAsJsonArray("progresses");
                if (r.json.getAsJsonObject("changes").has("column_id") && !columns.isEmpty()) {
                    card.getAsJsonObject().addProperty("is_done",
                            columns.get(columns.size() - 1).getAsJsonObject().get("id").equals(card.getAsJsonObject().get("column_id")));
                }
            }
            return ok(cards);
        }));
        routes.add(new Route("POST", "1/cards/(\\d+)/bulk/delete", (m, r) -> {
            if (!r.json.has("card_ids")) {
                return missing("card_ids");
            }
            JsonArray deleted = new JsonArray();
            for (JsonElement id : r.json.getAsJsonArray("card_ids")) {
                JsonObject card = byId(list("cards"), id.getAsLong());
                if (card != null && card.getAsJsonObject("project").get("id").getAsLong() == pathId(m, 1)) {
                    list("cards").remove(card);
                    deleted.add(id);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("deleted", deleted);
            return ok(answer);
        }));
        routes.add(new Route("POST", "1/assignments/private/(\\d+)/checklist", (m, r) ->
                withItem(byId(list("private_assignments"), pathId(m, 1)), "private assignment", task -> addChecklistItem(task, "private", r))));

        // Boards: the access of each of the workspace's groups (write, 2, unless changed), a label's
        // name; a plan's label names
        routes.add(new Route("GET", "1/boards/(\\d+)/access-rights", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board", board -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : where(list("groups"), "project_id", board.get("project_id").getAsLong())) {
                JsonObject group = g.getAsJsonObject();
                JsonElement level = board.has("group_access") ? board.getAsJsonObject("group_access").get(group.get("id").getAsString()) : null;
                JsonObject access = new JsonObject();
                access.add("group_id", group.get("id"));
                access.add("group_name", group.get("name"));
                access.addProperty("access_level", level == null ? 2 : level.getAsInt());
                access.addProperty("is_all_members", group.get("innate").getAsBoolean() ? 1 : 0);
                groups.add(access);
            }
            JsonObject answer = new JsonObject();
            answer.add("board_id", board.get("id"));
            answer.add("groups", groups);
            return ok(answer);
        })));
        routes.add(new Route("POST", "1/boards/(\\d+)/access-rights", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board", board -> {
            if (isBlank(r.field("group_id")) || isBlank(r.field("access_level"))) {
                return missing(isBlank(r.field("group_id")) ? "group_id" : "access_level");
            }
            if (byId(where(list("groups"), "project_id", board.get("project_id").getAsLong()), Long.parseLong(r.field("group_id"))) == null) {
                return notFound("group");
            }
            if (!board.has("group_access")) {
                board.add("group_access", new JsonObject());
            }
            board.getAsJsonObject("group_access").addProperty(r.field("group_id"), Integer.parseInt(r.field("access_level")));
            return ok(new JsonObject());
        })));
        routes.add(new Route("POST", "1/boards/(\\d+)/label/(\\d+)/properties", (m, r) -> withItem(byId(list("boards"), pathId(m, 1)), "board",
                board -> withItem(byId(board.getAsJsonArray("labels"), pathId(m, 2)), "label", label -> {
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            label.addProperty("name", r.field("name").trim());
            return ok(new JsonObject());
        }))));
        routes.add(new Route("PUT", "1/plan/(\\d+)/labels", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            if (!r.json.has("labels")) {
                return missing("labels");
            }
            for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject("labels").entrySet()) {
                JsonObject label = byId(where(list("plan_labels"), "project_id", pathId(m, 1)), Long.parseLong(e.getKey()));
                if (label == null) {
                    label = new JsonObject();
                    label.addProperty("id", Integer.parseInt(e.getKey()));
                    label.addProperty("project_id", pathId(m, 1));
                    label.addProperty("display_order", Integer.parseInt(e.getKey()));
                    list("plan_labels").add(label);
                }
                label.add("name", e.getValue().getAsJsonObject().get("name"));
            }
            return ok(new JsonObject());
        })));

        // Workspaces: their reports (open issues by priority, open risks by probability and impact,
        // cards by state, planlets by dates) counted from the store
        routes.add(new Route("GET", "1/projects/(\\d+)/report/data/issues", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            int[] counts = new int[5];
            for (JsonElement e : where(list("issues"), "project_id", pathId(m, 1))) {
                JsonObject issue = e.getAsJsonObject();
                if (level(issue.get("kind"), "kind") == 0 && level(issue.get("status"), "status") != 3 && level(issue.get("priority"), "priority") >= 0) {
                    counts[level(issue.get("priority"), "priority")]++;
                }
            }
            JsonArray issues = new JsonArray();
            for (int i = 0; i < counts.length; i++) {
                issues.add(countAndValue(counts[i], i));
            }
            JsonObject answer = new JsonObject();
            answer.add("issues", issues);
            return ok(answer);
        })));
        routes.add(new Route("GET", "1/projects/(\\d+)/report/data/risks", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            // Five levels fall into three: very low and low, medium, high and very high
            int[][] counts = new int[3][3];
            for (JsonElement e : where(list("issues"), "project_id", pathId(m, 1))) {
                JsonObject risk = e.getAsJsonObject();
                int probability = level(risk.get("probability"), "probability");
                int impact = level(risk.get("impact"), "impact");
                if (level(risk.get("kind"), "kind") == 1 && level(risk.get("status"), "status") != 3 && probability >= 0 && impact >= 0) {
                    counts[new int[] {0, 0, 1, 2, 2}[probability]][new int[] {0, 0, 1, 2, 2}[impact]]++;
                }
            }
            JsonArray risks = new JsonArray();
            for (int p = 0; p < 3; p++) {
                JsonArray impacts = new JsonArray();
                for (int i = 0; i < 3; i++) {
                    impacts.add(countAndValue(counts[p][i], i));
                }
                JsonObject row = new JsonObject();
                row.add("impacts", impacts);
                row.addProperty("value", p);
                risks.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("risks", risks);
            return ok(answer);
        })));
        routes.add(new Route("GET", "1/projects/(\\d+)/report/data/card_progress", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            // Not started: in its board's first column; finished: done; overdue: due before today
            String[] keys = {"not_started", "started", "finished"};
            int[][] counts = new int[3][2];
            for (JsonElement b : where(list("boards"), "project_id", pathId(m, 1))) {
                JsonArray columns = b.getAsJsonObject().getAsJsonArray("progresses");
                for (JsonElement c : where(list("cards"), "board_id", b.getAsJsonObject().get("id").getAsLong())) {
                    JsonObject card = c.getAsJsonObject();
                    JsonElement due = card.get("due_date");
                    int state = card.get("is_done").getAsBoolean() ? 2
                            : !columns.isEmpty() && columns.get(0).getAsJsonObject().get("id").equals(card.get("column_id")) ? 0 : 1;
                    boolean overdue = due != null && !due.isJsonNull() && due.getAsString().substring(0, 10).compareTo(LocalDate.now().toString()) < 0;
                    counts[state][overdue ? 1 : 0]++;
                }
            }
            JsonObject answer = new JsonObject();
            for (int i = 0; i < keys.length; i++) {
                answer.addProperty(keys[i], counts[i][0]);
                answer.addProperty(keys[i] + "_overdue", counts[i][1]);
            }
            return ok(answer);
        })));
        routes.add(new Route("GET", "1/projects/(\\d+)/report/data/activity_progress", (m, r) -> withItem(byId(list("projects"), pathId(m, 1)), "project", project -> {
            // The planlets without children: done (archived), upcoming, started, or started and past their end
            int upcoming = 0, started = 0, startedOverdue = 0, done = 0;
            LocalDate today = LocalDate.now();
            for (JsonElement e : where(list("planlets"), "project_id", pathId(m, 1))) {
                JsonObject planlet = e.getAsJsonObject();
                if (!planletChildren(pathId(m, 1), planlet.get("id").getAsLong()).isEmpty()) {
                    continue;
                }
                if (planlet.get("state").getAsInt() == 1) {
                    done++;
                } else if (LocalDate.parse(planlet.get("start_date").getAsString()).isAfter(today)) {
                    upcoming++;
                } else if (LocalDate.parse(planlet.get("end_date").getAsString()).isBefore(today)) {
                    startedOverdue++;
                } else {
                    started++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("upcoming", upcoming);
            answer.addProperty("started", started);
            answer.addProperty("started_overdue", startedOverdue);
            answer.addProperty("done", done);
            answer.addProperty("done_overdue", 0);
            return ok(answer);
        })));

        // Time reports: what the user may report on in a date range (her open cards, and the
        // planlets without children that the range overlaps)
        routes.add(new Route("GET", "1/timereports/candidates", (m, r) -> {
            if (isBlank(r.query.get("start_date")) || isBlank(r.query.get("end_date"))) {
                return missing("start_date");
            }
            JsonArray cards = new JsonArray();
            for (JsonElement c : list("cards")) {
                JsonObject card = c.getAsJsonObject();
                JsonElement assignee = card.get("assignee");
                boolean mine = (assignee != null && !assignee.isJsonNull() && assignee.getAsJsonObject().get("id").getAsLong() == userId())
                        || byId(card.getAsJsonArray("contributors"), userId()) != null;
                if (mine && !card.get("is_done").getAsBoolean()) {
                    cards.add(card);
                }
            }
            JsonArray planlets = new JsonArray();
            for (JsonElement e : list("planlets")) {
                JsonObject planlet = e.getAsJsonObject();
                if (planlet.get("start_date").getAsString().compareTo(r.query.get("end_date")) > 0
                        || planlet.get("end_date").getAsString().compareTo(r.query.get("start_date")) < 0
                        || !planletChildren(planlet.get("project_id").getAsLong(), planlet.get("id").getAsLong()).isEmpty()) {
                    continue;
                }
                JsonObject view = planletView(planlet);
                view.add("wbs_id", view.get("wbs"));
                view.add("category", planlet.getAsJsonObject("label").get("category"));
                view.add("estimated_time", planlet.get("estimated_time"));
                view.addProperty("reported_time", 0);
                view.remove("board");
                view.remove("cards");
                planlets.add(view);
            }
            JsonObject answer = new JsonObject();
            answer.add("cards", cards);
            answer.add("planlets", planlets);
            return ok(answer);
        }));

        // My work: an assignment's priority, a private task deleted (with its assignment)
        routes.add(new Route("PUT", "2/assignments/(\\d+)", (m, r) -> withItem(byId(list("assignments"), pathId(m, 1)), "assignment", assignment -> {
            if (!r.json.has("priority")) {
                return missing("priority");
            }
            assignment.add("priority", r.json.get("priority"));
            return ok(assignment);
        })));
        routes.add(new Route("DELETE", "1/assignments/private/(\\d+)", (m, r) ->
                withItem(byId(list("private_assignments"), pathId(m, 1)), "private assignment", task -> {
            list("private_assignments").remove(task);
            list("assignments").asList().removeIf(a -> a.getAsJsonObject().get("artifact_type").getAsString().equals("private")
                    && a.getAsJsonObject().get("artifact_id").getAsLong() == pathId(m, 1));
            JsonObject answer = new JsonObject();
            answer.add("id", task.get("id"));
            return ok(answer);
        })));

        // A portfolio's name and description; notifications marked read
        routes.add(new Route("PUT", "1/monitor/items/(\\d+)", (m, r) -> withItem(byId(list("portfolios"), pathId(m, 1)), "portfolio", portfolio -> {
            if (isBlank(r.field("name"))) {
                return missing("name");
            }
            portfolio.addProperty("name", r.field("name").trim());
            portfolio.add("description", r.json.get("description"));
            return ok(portfolio);
        })));
        routes.add(new Route("POST", "1/notification/([^/]+)/read\\.json", (m, r) -> {
            for (String id : m.group(1).split(",")) {
                JsonObject notification = null;
                for (JsonElement e : list("notifications")) {
                    notification = e.getAsJsonObject().get("id").getAsString().equals(id) ? e.getAsJsonObject() : notification;
                }
                if (notification == null) {
                    return notFound("notification " + id);
                }
                notification.addProperty("read", !r.json.has("state") || r.json.get("state").getAsBoolean());
            }
            return ok(new JsonObject());
        }));
    }
}
