/*
 * STAND-IN, not the real thing: the web server of a stand-in service processor, port 80 of its loopback
 * address, with the pages HTTPServiceProcessorAccessor asks for, behind Basic auth with the data file's
 * login. The power page shows the stored power state (6.1; 6.1 [slot] for blades), and the power forms
 * run the operation they name (CMD / COMMAND = a dotted id such as 6.4.2) as SPState.operate does.
 */
package standin.sp;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * Serves every path under /private/ through one handler, checking each request's Basic credentials
 * against the user and password SPState returns at that moment. The handler decodes the form body
 * as ISO-8859-1, picks a reply by path and wraps it in a minimal HTML page. It answers 404 with
 * "Not found" when the path is unknown or a power operation reports failure.
 */
final class SPWeb implements Closeable {
    static final int PORT = 80;
    private final SPState state;
    private final HttpServer server;

    SPWeb(SPState state, InetAddress address) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(address, PORT), 0);
        server.createContext("/private/", this::page).setAuthenticator(new BasicAuthenticator("SP") {
            @Override
            public boolean checkCredentials(String user, String password) {
                return user.equals(state.user()) && password.equals(state.password());
            }
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void page(HttpExchange x) throws IOException {
        Map<String, String> form = form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
        String page = switch (x.getRequestURI().getPath()) {
            case "/private/terminate_and_start_new" -> "Session started";
            case "/private/welcome.ssi" -> "Welcome";
            case "/private/restart_asm" -> "The service processor is about to be reset.";
            case "/private/power_action" -> state.operate(form.getOrDefault("CMD", ""), new byte[0]) ? "Done" : null;
            case "/private/blade_power_action" -> bladePower(form);
            case "/private/powercontrol.ssi" -> powerPage();
            default -> null;
        };
        byte[] body = ("<HTML><BODY>\n" + (page == null ? "Not found" : page) + "\n</BODY></HTML>\n").getBytes(StandardCharsets.ISO_8859_1);
        x.getResponseHeaders().set("Content-Type", "text/html");
        x.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** CHECKED is a mask of blade slots, bit 0 = slot 1. */
    private String bladePower(Map<String, String> form) {
        int checked = Integer.parseInt(form.getOrDefault("CHECKED", "0"));
        for (int slot = 1; slot <= 31; slot++) {
            if ((checked >> (slot - 1) & 1) != 0 && !state.operate(form.getOrDefault("COMMAND", ""), new byte[] {(byte) slot})) return null;
        }
        return "Done";
    }

    private String powerPage() {
        StringBuilder page = new StringBuilder("<TABLE>\n<TR><TD>Power:</TD>\n<TD>" + onOff(state.get("6.1")) + "</TD></TR>\n</TABLE>\n<TABLE>\n");
        state.values().forEach((key, value) -> {
            if (key.startsWith("6.1 [")) {
                int slot = HexFormat.fromHexDigits(key, 5, key.length() - 1);
                page.append("<TR><TD class=\"bl_slot\"><CENTER>").append(slot).append("</CENTER></TD>\n")
                    .append("<TD class=\"bl_pwr\">&nbsp;").append(onOff(value)).append("&nbsp;</TD></TR>\n");
            }
        });
        return page.append("</TABLE>").toString();
    }

    private static String onOff(byte[] power) {
        return power != null && power.length > 0 && power[0] != 0 ? "On" : "Off";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
        }
        return form;
    }
}
