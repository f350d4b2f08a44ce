// Starts the stand-in backend and chat servers on 127.0.0.1 for the tests and the start (never part of the app).
package stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class StubServers {
    private final Backend backend;
    private final ChatServer chat;

    private StubServers(Backend backend, ChatServer chat) {
        this.backend = backend;
        this.chat = chat;
    }

    /** Starts both servers; a port of 0 takes any free one. */
    public static StubServers start(int httpPort, int chatPort) {
        System.setProperty("java.awt.headless", "true");
        try {
            Backend backend = new Backend(seed());
            backend.start(httpPort);
            ChatServer chat = new ChatServer(backend);
            chat.start(chatPort);
            return new StubServers(backend, chat);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** seed.json from the class path (the test resources), else from stubs/server. */
    static JsonObject seed() throws IOException {
        try (InputStream in = StubServers.class.getResourceAsStream("/seed.json")) {
            if (in != null) return Backend.readJson(in);
        }
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/seed.json"))) {
            return Backend.readJson(in);
        }
    }

    public int httpPort() {
        return backend.port();
    }

    public int chatPort() {
        return chat.port();
    }

    /** The backend's in-memory state: users, tables, flags, the outbox. */
    public Backend backend() {
        return backend;
    }

    public ChatServer chat() {
        return chat;
    }

    public void stop() {
        chat.stop();
        backend.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServers s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 29990);
        System.out.println("backend: " + s.backend.baseUrl());
        System.out.println("chat:    127.0.0.1:" + s.chatPort());
        Thread.currentThread().join();
    }
}
