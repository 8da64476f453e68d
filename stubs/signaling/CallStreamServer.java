// Stand-in for the call-signalling server's call stream (the endpoint CallRingWatcher POSTs to), which no
// registry serves: a JDK HTTP server on 127.0.0.1 at an ephemeral port. A POST that carries the required headers
// gets a stream of JSON lines for the call named by its X-Call-Signaling-Token: the line queued with bye or fail,
// in the server's framing ({"result":{...}} / {"error":{...}}), after which the stream ends. A request
// without the headers is refused with 401 and an error body.
package signaling;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class CallStreamServer implements AutoCloseable {
   private final HttpServer server;
   private final ExecutorService executor = Executors.newCachedThreadPool();
   private final Map<String, String> requiredHeaders;
   private final Map<String, BlockingQueue<String>> streams = new ConcurrentHashMap<>();

   public CallStreamServer(Map<String, String> requiredHeaders) throws IOException {
      this.requiredHeaders = requiredHeaders;
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/call/stream", this::stream);
      server.setExecutor(executor);
      server.start();
   }

   public String url() {
      return "http://127.0.0.1:" + server.getAddress().getPort() + "/call/stream";
   }

   /** The remote side hangs up the call with the server's end-reason name (CALL_END_REASON_…). */
   public void bye(String token, String endReason) {
      JSONObject signal = new JSONObject(Map.of("type", "CALL_SIGNAL_TYPE_BYE", "endReason", endReason));
      queue(token).add(new JSONObject(Map.of("result",
              new JSONObject(Map.of("type", "CALL_STREAM_TYPE_SIGNAL", "signal", signal)))).toString());
   }

   /** The server reports an error on the call's stream. */
   public void fail(String token, int code, String message) {
      queue(token).add(new JSONObject(Map.of("error", new JSONObject(Map.of("code", code, "message", message)))).toString());
   }

   private BlockingQueue<String> queue(String token) {
      return streams.computeIfAbsent(token, t -> new LinkedBlockingQueue<>());
   }

   private void stream(HttpExchange exchange) throws IOException {
      try {
         exchange.getRequestBody().readAllBytes();
         String token = exchange.getRequestHeaders().getFirst("X-Call-Signaling-Token");
         boolean allowed = "POST".equals(exchange.getRequestMethod()) && token != null;
         for (Map.Entry<String, String> header : requiredHeaders.entrySet()) {
            allowed &= header.getValue().equals(exchange.getRequestHeaders().getFirst(header.getKey()));
         }
         if (!allowed) {
            byte[] body = "{\"code\":40100,\"message\":\"unauthenticated\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(401, body.length);
            exchange.getResponseBody().write(body);
            return;
         }
         exchange.getResponseHeaders().set("Content-Type", "application/json");
         exchange.sendResponseHeaders(200, 0);
         OutputStream out = exchange.getResponseBody();
         // Both kinds of line end the call's stream: it waits for one, sends it and closes.
         out.write((queue(token).take() + "\n").getBytes(StandardCharsets.UTF_8));
         out.flush();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      } finally {
         exchange.close();
      }
   }

   @Override
   public void close() {
      server.stop(0);
      executor.shutdownNow();
   }
}
