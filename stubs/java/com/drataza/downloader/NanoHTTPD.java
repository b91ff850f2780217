/*
 * STAND-IN for the small HTTP file server that the vendor media SDK carries
 * (com.drataza.downloader.NanoHTTPD, served nowhere in this form): it serves the files under its
 * root folder on 127.0.0.1 at the given port, so that a download is played from its folder as
 * from a server. GET and HEAD only; a name outside the root is not served.
 */
package com.drataza.downloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class NanoHTTPD {
    private final ServerSocket serverSocket;
    private final File root;

    public NanoHTTPD(int port, File wwwroot) throws IOException {
        root = wwwroot.getCanonicalFile();
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread listener = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket), "NanoHTTPD-session").start();
                }
            } catch (IOException e) {
                // stop() closed the socket
            }
        }, "NanoHTTPD");
        listener.setDaemon(true);
        listener.start();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            while (true) {
                String header = in.readLine();
                if (header == null || header.isEmpty()) {
                    break;
                }
            }
            if (request.length < 2 || !(request[0].equals("GET") || request[0].equals("HEAD"))) {
                respond(out, "405 Method Not Allowed", "text/plain", new byte[0], true);
                return;
            }
            String path = URLDecoder.decode(request[1].split("\\?")[0], "UTF-8");
            File file = new File(root, path).getCanonicalFile();
            if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
                respond(out, "404 Not Found", "text/plain", new byte[0], true);
                return;
            }
            respond(out, "200 OK", mimeType(file.getName()), Files.readAllBytes(file.toPath()), request[0].equals("GET"));
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void respond(OutputStream out, String status, String type, byte[] body, boolean withBody) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        if (withBody) {
            out.write(body);
        }
        out.flush();
    }

    private static String mimeType(String name) {
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".mp4") || name.endsWith(".m4s")) return "video/mp4";
        if (name.endsWith(".vtt")) return "text/vtt";
        return "application/octet-stream";
    }
}
