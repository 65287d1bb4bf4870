/*
 * Stand-in for the app's servers, which can't be reached from here: the category server
 * (korail.server), the photo server (korail.photo), the listing host (korail.listing) and the QR
 * vendor (korail.qrvendor). Every answer is computed from the small data files in
 * stubs/server/data (read from the working folder); an unknown path or id gets 404.
 *
 * Alone, from the project root: java stubs/server/StandInServer.java [port]   (default 8080)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
	private static final Path DATA = Paths.get("stubs", "server", "data");
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("Stand-in server on http://127.0.0.1:" + port);
	}

	public static synchronized void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StandInServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		server.stop(0);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		String lang = q.getOrDefault("language", "ko");
		String type = "application/json; charset=utf-8";
		String body = null;

		if (path.equals("/category/list/top")) {
			List<Map<String, String>> found = rows("top.tsv");
			for (Map<String, String> row : found)
				row.put("szName", text(row, lang));
			body = json(found, "idx", "szName");
		} else if (path.equals("/category/list/sub")) {
			body = categories(q.get("gseq"), null, null, lang);
		} else if (path.equals("/category/list/combo")) {
			body = "{\"contents\":" + categories(q.get("gseq"), q.get("big"), null, lang)
					+ ",\"kml\":" + route(q.get("big"), "0") + "}";
		} else if (path.equals("/category/list/last")) {
			body = "{\"contents\":" + categories(q.get("gseq"), q.get("big"), q.get("middle"), lang)
					+ ",\"kml\":" + route(q.get("big"), q.get("middle")) + "}";
		} else if (path.equals("/category/list/contents")) {
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> row : rows("contents.tsv")) {
				if (row.get("small").equals(q.get("small")) && matches(row, q, "big") && matches(row, q, "middle")) {
					row.put("title", text(row, lang));
					row.put("content", text(row, "content_" + lang, "content_ko"));
					found.add(row);
				}
			}
			body = "{\"contents\":" + json(found, "num", "title", "pointItem", "lat", "lng", "addr", "phone",
					"image_folder", "image", "content") + "}";
		} else if (path.equals("/app_get_search_list2.asp")) {
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> row : rows("search.tsv")) {
				if (matches(row, q, "parent") && matches(row, q, "big") && matches(row, q, "middle") && matches(row, q, "small")) {
					// A place without a picture has an empty image address.
					row.put("image", row.get("image").isEmpty() ? "" : base + "/images/" + row.get("image"));
					found.add(row);
				}
			}
			body = xml(found, "subject", "place", "number", "image", "point_item");
		} else if (path.equals("/qrcode/app_get_open_qrcode.asp")) {
			List<Map<String, String>> found = rows("qrcodes.tsv");
			for (Map<String, String> row : found)
				row.put("url", base + "/images/" + row.get("image"));
			body = xml(found, "id", "seqno", "title", "qrcode", "url", "content");
		} else if (path.equals("/qrcode/app_get_view.asp")) {
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> row : rows("links.tsv")) {
				if (matches(row, q, "id") && matches(row, q, "qrcode")) {
					row.put("link_item_text", row.get("text"));
					row.put("link_item_content", base + row.get("link"));
					found.add(row);
				}
			}
			body = found.isEmpty() ? null : xml(found, "link_item_text", "link_item_content");
		} else if (path.matches("/storeapp/goods/popuplist[123]\\.asp")) {
			for (Map<String, String> row : rows("goods.tsv")) {
				if (matches(row, q, "num")) {
					type = "text/html; charset=utf-8";
					body = "<html><head><meta charset=\"utf-8\"><title>" + escape(row.get("name")) + "</title></head><body><h1>"
							+ escape(row.get("name")) + "</h1><p>" + escape(row.get("price")) + "원</p><p>"
							+ escape(row.get("description")) + "</p></body></html>";
				}
			}
		} else {
			// A photo or image: the last part of the path names a file, percent-encoded in EUC-KR.
			String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "EUC-KR");
			Path file = DATA.resolve("files").resolve(name);
			if (!name.isEmpty() && Files.isRegularFile(file)) {
				send(exchange, 200, "image/png", Files.readAllBytes(file));
				return;
			}
		}

		if (body == null)
			send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
		else
			send(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The categories one level below the given ids: the big ones of a top category (rows whose
	 * middle is "0"), the middle ones of a big one (small "0") or the small ones of a middle one.
	 */
	private static String categories(String gseq, String big, String middle, String lang) throws IOException {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows("categories.tsv")) {
			boolean level = big == null ? row.get("middle").equals("0")
					: middle == null ? !row.get("middle").equals("0") && row.get("small").equals("0")
					: !row.get("small").equals("0");
			if (level && row.get("gseq").equals(gseq) && (big == null || row.get("big").equals(big))
					&& (middle == null || row.get("middle").equals(middle))) {
				row.put("cname", text(row, lang));
				found.add(row);
			}
		}
		return json(found, "gseq", "big", "middle", "small", "cname");
	}

	/** The route of a big category (middle "0") or of a middle one. */
	private static String route(String big, String middle) throws IOException {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows("routes.tsv")) {
			if (row.get("big").equals(big) && row.get("middle").equals(middle))
				found.add(row);
		}
		return json(found, "latitude", "longitude");
	}

	/** An empty or missing value in the query matches every row. */
	private static boolean matches(Map<String, String> row, Map<String, String> q, String key) {
		String wanted = q.getOrDefault(key, "");
		return wanted.isEmpty() || row.get(key).equals(wanted);
	}

	/** The name in the asked language where the data has it, else the Korean one. */
	private static String text(Map<String, String> row, String lang) {
		return text(row, lang, "ko");
	}

	private static String text(Map<String, String> row, String column, String fallback) {
		String value = row.get(column);
		return value == null || value.isEmpty() ? row.get(fallback) : value;
	}

	private static List<Map<String, String>> rows(String file) throws IOException {
		List<String> lines = Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8);
		String[] header = lines.get(0).split("\t");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String line : lines.subList(1, lines.size())) {
			String[] cells = line.split("\t", -1);
			Map<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < header.length; i++)
				row.put(header[i], i < cells.length ? cells[i] : "");
			rows.add(row);
		}
		return rows;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}

	/** A JSON array of objects with the given keys, every value a string. */
	private static String json(List<Map<String, String>> rows, String... keys) {
		StringBuilder s = new StringBuilder("[");
		for (Map<String, String> row : rows) {
			s.append(s.length() > 1 ? ",{" : "{");
			for (int i = 0; i < keys.length; i++) {
				s.append(i > 0 ? ",\"" : "\"").append(keys[i]).append("\":\"")
						.append(row.get(keys[i]).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			}
			s.append('}');
		}
		return s.append("]").toString();
	}

	private static String xml(List<Map<String, String>> rows, String... tags) {
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<items>\n");
		for (Map<String, String> row : rows) {
			s.append("<item>");
			for (String tag : tags)
				s.append('<').append(tag).append('>').append(escape(row.get(tag))).append("</").append(tag).append('>');
			s.append("</item>\n");
		}
		return s.append("</items>\n").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
