/*
 * Starts a local HTTP server that queues each request's path and body and answers 200 with a short
 * body. It points remote logging at that server's port and at the path /logs/post, then logs a
 * warning through a named logger. The test waits up to 30 seconds for the request to arrive.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Remote logging: a logger's message reaches the log server at the host, port and path it was started with. */
class RemoteLoggingTest {

    @TempDir
    File tmp;

    @Test
    void aMessageIsPostedToTheLogServerPathGiven() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which getAddress().getPort() reads back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Path and body are joined by one space, which the startsWith check relies on.
            received.add(exchange.getRequestURI().getPath() + " " + body);
            byte[] reply = "0\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            ServiceLogger.init(tmp.getPath(), "test.log");
            ServiceLogger.initRemoteLogging(new File(tmp, "remote").getPath(), "svc", "127.0.0.1",
                server.getAddress().getPort(), "/logs/post", "user", "category", false);
            ServiceLogger.getNamedLogger("remote").warn("disk is full");
            String request = received.poll(30, TimeUnit.SECONDS);
            // The message is matched as disk+is+full, so its spaces must arrive form-URL-encoded
            // in the body.
            assertTrue(request != null && request.startsWith("/logs/post ") && request.contains("disk+is+full"),
                String.valueOf(request));
        } finally {
            // Remote logging is shut down before the server stops, even when the request never
            // came.
            ServiceLogger.shutdownRemoteLogging();
            server.stop(0);
        }
    }
}
