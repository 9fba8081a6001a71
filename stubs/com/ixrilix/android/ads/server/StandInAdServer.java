// Stand-in for the ad service, which is not part of this project: a small HTTP server on
// loopback. It answers a slot's ad request (ad.htm?slot=S) with that slot's ad from its data
// file (stubs/adserver/ads.json, "${server}" standing for its own address) or 204 when the slot
// has none, serves the creative files beside it, answers the location requests (lbs.htm) from
// the "lbs" entry of its data, and records every ad, tracking and location request it receives.
package com.ixrilix.android.ads.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class StandInAdServer {
	private final File dataDir;
	private final HttpServer server;
	private final List<String> received = new ArrayList<String>();

	/** Starts the server on an ephemeral loopback port with the data in dataDir. */
	public StandInAdServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address the SDK's server setting takes, e.g. "http://127.0.0.1:40123/". */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The queries (or, for a POST, the bodies) of the requests received on a path, in order. */
	public synchronized List<String> received(String path) {
		List<String> result = new ArrayList<String>();
		for (String request : received) {
			if (request.startsWith(path + "?")) {
				result.add(request.substring(path.length() + 1));
			}
		}
		return result;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getRawQuery();
		try {
			if (path.equals("ad.htm")) {
				record(path + "?" + query);
				String slot = query == null ? "" : query.replaceFirst("^.*slot=([^&]*).*$", "$1");
				JSONObject ads = data();
				if (ads.has(slot)) {
					reply(exchange, 200, ads.getJSONObject(slot).toString().getBytes(StandardCharsets.UTF_8));
				} else {
					reply(exchange, 204, null);
				}
			} else if (path.equals("track.htm")) {
				record(path + "?" + query);
				reply(exchange, 200, new byte[0]);
			} else if (path.equals("lbs.htm")) {
				String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
				record(path + "?" + body);
				String type = body.replaceFirst("^type=(\\d+).*$", "$1");
				JSONObject lbs = data().getJSONObject("lbs");
				reply(exchange, 200, lbs.getJSONObject("type" + type).toString().getBytes(StandardCharsets.UTF_8));
			} else {
				File file = new File(dataDir, path);
				if (path.contains("..") || !file.isFile()) {
					reply(exchange, 404, null);
				} else {
					reply(exchange, 200, Files.readAllBytes(file.toPath()));
				}
			}
		} catch (Exception e) {
			reply(exchange, 500, null);
		}
	}

	private JSONObject data() throws Exception {
		String text = new String(Files.readAllBytes(new File(dataDir, "ads.json").toPath()),
				StandardCharsets.UTF_8);
		return new JSONObject(text.replace("${server}", getUrl()));
	}

	private synchronized void record(String request) {
		received.add(request);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
		if (body != null && body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}
}
