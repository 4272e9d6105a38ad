// Stand-in for the vendor web site (www.vendor.example) used by the update check, the theme
// download and the holiday download. It serves the files under stubs/site/ by the path of the
// request URL and answers 404 for anything else. Point the program at it as an HTTP proxy:
//   java stubs/VendorSite.java 8765 [siteFolder]
//   java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8765 -jar target/calme-1.0.jar
// Through a proxy the request line carries the absolute URL
// (GET http://www.vendor.example/app/appindex.prop); getRequestURI().getPath() is the path then too.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class VendorSite {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Path root = args.length > 1 ? Paths.get(args[1]) : defaultRoot();
		HttpServer server = start(port, root);
		System.out.println("Serving " + root.toAbsolutePath().normalize() + " on port "
				+ server.getAddress().getPort());
	}

	/** Starts the server on the given port (0 picks a free one) serving the files under root. */
	public static HttpServer start(int port, Path root) throws IOException {
		Path base = root.toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> serve(exchange, base));
		server.start();
		return server;
	}

	private static void serve(HttpExchange exchange, Path base) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = base.resolve(path == null ? "" : path.replaceFirst("^/+", "")).normalize();
		if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(base)
				|| !Files.isRegularFile(file)) {
			byte[] body = "404 Not Found\n".getBytes("US-ASCII");
			exchange.sendResponseHeaders(404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** site/ next to this source file when launched as `java stubs/VendorSite.java`, else stubs/site. */
	private static Path defaultRoot() {
		try {
			Path source = Paths.get(VendorSite.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			if (source.toString().endsWith(".java"))
				return source.resolveSibling("site");
		} catch (Exception e) {
			// fall through to the working directory
		}
		return Paths.get("stubs", "site");
	}
}
