/*
 * STAND-IN, not the real thing: a dot-command service processor (SP) as the library's clients reach it,
 * on a loopback address only. TCP 6090 and TLS 6091 (a self-signed key made at start) carry the login
 * exchange and then SLIM packets, answered by SPState from a data file (see SPState for its format);
 * HTTP on port 80 serves the power pages (SPWeb).
 *
 *   java -cp stubs/target/classes standin.sp.SPStandIn stubs/sp/falcon.sp [127.0.0.1]
 */
package standin.sp;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SPStandIn implements Closeable {
    public static final int PORT = 6090, TLS_PORT = 6091;
    private static SSLContext tls;
    private final SPState state;
    private final SPWeb web;
    private final Set<Closeable> open = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java standin.sp.SPStandIn <data file> [loopback address, default 127.0.0.1]");
            System.exit(2);
        }
        start(Path.of(args[0]), args.length > 1 ? args[1] : "127.0.0.1");
        System.out.println("SP stand-in for " + args[0] + " listening on " + (args.length > 1 ? args[1] : "127.0.0.1")
                + " ports " + PORT + ", " + TLS_PORT + " (TLS) and " + SPWeb.PORT + " (HTTP)");
        Thread.currentThread().join();
    }

    /** Starts a stand-in SP with the state of dataFile on the loopback address. */
    public static SPStandIn start(Path dataFile, String address) throws IOException, GeneralSecurityException {
        SPState state = new SPState(dataFile);
        state.handlers.add(new RS485Bus(state, dataFile.toAbsolutePath().getParent())); // first: it forwards whole links
        return new SPStandIn(state, InetAddress.getByName(address));
    }

    private SPStandIn(SPState state, InetAddress address) throws IOException, GeneralSecurityException {
        if (!address.isLoopbackAddress()) throw new IllegalArgumentException(address + " is not a loopback address");
        this.state = state;
        state.handlers.add(new FirmwareUpdate());
        state.handlers.add(new Partitions(state));
        state.handlers.add(new BladeTopology(state));
        state.handlers.add(new AlertTable(state));
        listen(new ServerSocket(PORT, 50, address));
        listen(tlsContext().getServerSocketFactory().createServerSocket(TLS_PORT, 50, address));
        web = new SPWeb(state, address);
        open.add(web);
        open.add(new DriverPort(address, state, null)); // the local driver stand-ins' port 6092
    }

    public SPState state() { return state; }

    /** Stops listening and closes every connection. */
    @Override
    public void close() {
        for (Closeable c : open) {
            try {
                c.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private void listen(ServerSocket server) {
        open.add(server);
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    open.add(s);
                    daemon(() -> serve(s));
                } catch (IOException e) {
                    // closed
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "SP stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** The login exchange (SPREMOTE or DRCTPING + userid, key, ciphered password, answer), then SLIM packets. */
    private void serve(Socket s) {
        try (s) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buf = new byte[1024];
            String hello = asciiz(buf, in.read(buf));
            boolean ping = hello.startsWith("DRCTPING");
            if (!ping && !hello.startsWith("SPREMOTE")) return;
            byte[] key = new byte[2];
            random.nextBytes(key);
            out.write(key);
            int n = in.read(buf);
            if (n > 0 && buf[n - 1] == 0) n--; // the NUL that ends the ciphered password
            for (int i = 0; i < n; i++) buf[i] = (byte) ((buf[i] - key[1]) ^ key[0]);
            String password = new String(buf, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1);
            boolean accepted = hello.substring(8).equals(state.user()) && password.equals(state.password());
            String answer = (accepted ? "YOUAREIN" : "BADLOGIN") + "\0" + (ping && accepted ? state.slp() + "\0" : "");
            out.write(answer.getBytes(StandardCharsets.ISO_8859_1));
            if (!accepted) return;
            Map<String, Object> connection = new HashMap<>();
            connection.put("address", s.getInetAddress()); // the client, for alerts
            while (true) {
                byte[] head = in.readNBytes(6);
                if (head.length < 6) return;
                byte[] body = in.readNBytes((head[1] & 0xFF) + (head[2] & 0xFF) + ((head[3] & 0xFF) << 8));
                byte[] cmd = Arrays.copyOf(body, head[1] & 0xFF);
                out.write(state.packet(new SPState.Request(head[0], cmd, Arrays.copyOfRange(body, cmd.length, body.length), connection)));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            open.remove(s);
        }
    }

    private static String asciiz(byte[] b, int n) {
        int end = 0;
        while (end < Math.max(n, 0) && b[end] != 0) end++;
        return new String(b, 0, end, StandardCharsets.ISO_8859_1);
    }

    /** A TLS context with a self-signed key made by the JDK's keytool, once per process. */
    private static synchronized SSLContext tlsContext() throws IOException, GeneralSecurityException {
        if (tls == null) {
            Path dir = Files.createTempDirectory("sp-standin");
            Path store = dir.resolve("sp.p12");
            char[] pw = "standin".toCharArray();
            try {
                Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "sp", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                        "-dname", "CN=SP stand-in", "-keystore", store.toString(), "-storetype", "PKCS12",
                        "-storepass", "standin", "-keypass", "standin")
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (p.waitFor() != 0) throw new IOException("keytool failed");
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(store)) {
                    ks.load(in, pw);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pw);
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(kmf.getKeyManagers(), null, null);
                tls = ctx;
            } catch (InterruptedException e) {
                throw new IOException(e);
            } finally {
                Files.deleteIfExists(store);
                Files.delete(dir);
            }
        }
        return tls;
    }
}
