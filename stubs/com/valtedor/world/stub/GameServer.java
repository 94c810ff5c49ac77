/*
 * Stand-in for the game's server, not the real one: it holds no game logic. On 127.0.0.1:80 it
 * answers a request for path P (query left off), GET or POST alike, with the file DATA/P, or 404
 * with an empty body where there is none, and keeps every request in order for the run to read.
 */
package com.valtedor.world.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class GameServer {

    private final HttpServer server;
    private final Path data;
    private final List<String> requests = new ArrayList<>();

    /** Serves the files under data until stop(). */
    public GameServer(Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Each request as "METHOD /path?query" and, where the form body has any, " body" (decoded). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        if (!body.isEmpty()) {
            request += " " + URLDecoder.decode(body, StandardCharsets.UTF_8);
        }
        synchronized (this) {
            requests.add(request);
        }

        Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        boolean found = file.startsWith(data) && Files.isRegularFile(file);
        byte[] answer = found ? Files.readAllBytes(file) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
