/*
 * Starts the application in-process on a free port and checks its HTTP behavior end to end: health
 * endpoints, a deny permission, CORS, job scheduling and callbacks, cancellation, JSON errors, the
 * OpenAPI document and Swagger UI. The configuration goes in as system properties before start,
 * and the shared application stays up across all tests until the last one stops it and checks that
 * the port is closed.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.OffsetDateTime;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Boots the service once, as GeneratedMain does, with CORS on and /q/health/ready closed by a deny policy.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsServiceTest {
    static final HttpClient client = HttpClient.newHttpClient();
    /**
     * Started once in start and stopped only by stopClosesTheSocket.
     */
    static ApplicationImpl application;
    static String base;

    @BeforeAll
    static void start() throws IOException {
        int port;
        // Port 0 lets the OS pick a free port; the socket is closed again so the application can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        base = "http://localhost:" + port;
        // Set before the application starts so its configuration sees them.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        System.setProperty("quarkus.http.cors", "true");
        System.setProperty("quarkus.http.cors.origins", "http://example.test");
        // The permission named closed applies the deny policy to /q/health/ready alone.
        System.setProperty("quarkus.http.auth.permission.closed.paths", "/q/health/ready");
        System.setProperty("quarkus.http.auth.permission.closed.policy", "deny");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + path)));
    }

    static HttpResponse<String> post(String path, String json) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)));
    }

    /**
     * Builds the job JSON by hand, with an expiration delaySeconds from now and a callback on this
     * same server, e.g. "/callback" becomes base + "/callback".
     */
    static HttpResponse<String> postJob(String id, long delaySeconds, String callback) throws Exception {
        return post("/jobs", "{\"id\":\"" + id + "\",\"expirationTime\":\"" + OffsetDateTime.now().plusSeconds(delaySeconds)
                + "\",\"callbackEndpoint\":\"" + base + callback + "\"}");
    }

    static String statusAfterCallback(String id) throws Exception {
        String body = get("/jobs/" + id).body();
        // Polls at most 50 times, 100 ms apart, so it waits about 5 seconds for the job to leave
        // SCHEDULED and returns the last body either way.
        for (int i = 0; i < 50 && body.contains("SCHEDULED"); i++) {
            Thread.sleep(100);
            body = get("/jobs/" + id).body();
        }
        return body;
    }

    @Test
    void healthChecksAnswerUp() throws Exception {
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/well", "/q/health/started",
                "/q/health/group" }) {
            HttpResponse<String> response = get(path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
        }
    }

    @Test
    void denyPolicyClosesOnlyItsPath() throws Exception {
        int status = get("/q/health/ready").statusCode();
        // Either 401 or 403 counts, since both mean the request was refused.
        assertTrue(status == 401 || status == 403, "status " + status);
        assertEquals(200, get("/q/health/live").statusCode());
    }

    @Test
    void corsAllowsOnlyTheConfiguredOrigin() throws Exception {
        // A CORS preflight asking to POST to /jobs; the same builder is reused for both origins.
        HttpRequest.Builder preflight = HttpRequest.newBuilder(URI.create(base + "/jobs"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody()).header("Access-Control-Request-Method", "POST");
        assertEquals(Optional.of("http://example.test"),
                send(preflight.header("Origin", "http://example.test")).headers().firstValue("access-control-allow-origin"));
        assertEquals(Optional.empty(), send(preflight.setHeader("Origin", "http://other.test")).headers()
                .firstValue("access-control-allow-origin"));
    }

    @Test
    void dueJobIsPostedToItsCallbackAndEndsByItsAnswer() throws Exception {
        // Delay 0 makes the job due at once; the POST still answers SCHEDULED first.
        assertTrue(postJob("due", 0, "/callback").body().contains("\"status\":\"SCHEDULED\""));
        // No resource answers /nowhere, so this job's callback fails and it must end as ERROR.
        postJob("lost", 0, "/nowhere");
        assertTrue(statusAfterCallback("due").contains("\"status\":\"EXECUTED\""));
        assertTrue(statusAfterCallback("lost").contains("\"status\":\"ERROR\""));
    }

    @Test
    void canceledJobIsNeverCalled() throws Exception {
        // Due one second after posting; the DELETE comes before that.
        postJob("later", 1, "/callback");
        HttpResponse<String> canceled = send(HttpRequest.newBuilder(URI.create(base + "/jobs/later")).DELETE());
        assertTrue(canceled.body().contains("\"status\":\"CANCELED\""));
        // 1.5 seconds passes the due time, so any firing would have happened before the second
        // check.
        Thread.sleep(1500);
        assertTrue(get("/jobs/later").body().contains("\"status\":\"CANCELED\""));
    }

    @Test
    void errorsAnswerJsonMessages() throws Exception {
        HttpResponse<String> unknown = get("/jobs/none");
        assertEquals(404, unknown.statusCode());
        assertTrue(unknown.body().startsWith("{\"message\":"));
        // An empty object lacks the job's fields and must be answered 400 with a JSON message.
        HttpResponse<String> incomplete = post("/jobs", "{}");
        assertEquals(400, incomplete.statusCode());
        assertTrue(incomplete.body().startsWith("{\"message\":"));
    }

    @Test
    void openApiDocumentDescribesTheResources() throws Exception {
        // Without a format parameter the document comes back as YAML; format=json below gives
        // JSON.
        String yaml = get("/swagger").body();
        assertTrue(yaml.contains("openapi: 3."));
        assertTrue(yaml.contains("  /jobs:") && yaml.contains("  /jobs/{id}:") && yaml.contains("  /callback:"), yaml);
        assertTrue(get("/swagger?format=json").body().contains("\"openapi\" : \"3."));
    }

    @Test
    void swaggerUiPagePointsAtTheDocument() throws Exception {
        // The UI page must point at /swagger, and its bundled script must be served.
        assertTrue(get("/swagger-ui/").body().contains("url: '/swagger'"));
        assertEquals(200, get("/swagger-ui/swagger-ui-bundle.js").statusCode());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void stopClosesTheSocket() {
        application.stop();
        HttpRequest health = HttpRequest.newBuilder(URI.create(base + "/q/health")).build();
        // A new client has no open connection to reuse, so the request must connect afresh and is
        // refused once the server is stopped.
        assertThrows(ConnectException.class, () -> HttpClient.newHttpClient().send(health, HttpResponse.BodyHandlers.discarding()));
    }
}
