/*
 * Stand-in for the game's server, not the real one: it holds no game logic. On 127.0.0.1:443 it
 * answers a request for path P (query left off), GET or POST alike, with the file DATA/P, or 404
 * with an empty body where there is none, and keeps every request in order for the run to read.
 * It speaks HTTPS with the stand-in's own certificate, stubs/tls.p12 (password "standin"), which
 * surefire's javax.net.ssl.trustStore setting has the app trust.
 */
package com.valtedor.world.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {

    private final HttpsServer server;
    private final Path data;
    private final List<String> requests = new ArrayList<>();

    /** Serves the files under data until stop(). */
    public GameServer(Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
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

    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/tls.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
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
