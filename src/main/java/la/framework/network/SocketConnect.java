/*
 * Keeps one TCP connection open. A background thread reads newline-delimited JSON objects and
 * hands each one to the listener on the main thread, keyed by its tag field. connect must run
 * before sendMsg has any effect, because each queued send only checks that the writer exists and
 * drops its map if it does not. Outgoing maps go through one single-thread executor, so they are
 * written in the order sendMsg was called. The listener sees opened first, then receiveMsg once
 * per line, and finally either closed when the stream ends or exception when any step throws,
 * including a line that is not valid JSON.
 */
package la.framework.network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 长连接: 每行一条JSON报文, 按tag分发给监听者
 */
public class SocketConnect {

	private final String host;
	private final int port;
	private final MessageCategory.OnMessageListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Socket socket = null;
	private volatile PrintWriter writer = null;
	private final ExecutorService sender = Executors.newSingleThreadExecutor();

	public SocketConnect(String host, int port, MessageCategory.OnMessageListener listener) {
		// A non-empty linan.server system property is parsed as a URI and replaces both
		// constructor arguments. A URI without a port makes getPort return -1.
		String server = System.getProperty("linan.server", "");
		if (server.length() > 0) { // 服务器地址设置
			URI uri = URI.create(server);
			host = uri.getHost();
			port = uri.getPort();
		}
		this.host = host;
		this.port = port;
		this.listener = listener;
	}

	public void connect() {
		new Thread() {
			@Override
			public void run() {
				try {
					socket = new Socket(host, port);
					writer = new PrintWriter(socket.getOutputStream(), true);
					// The null tag makes post call opened instead of receiveMsg. It is queued
					// after the writer is assigned, so a send issued from opened is not dropped.
					post(null, null, null);
					BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
					String line;
					while ((line = reader.readLine()) != null) {
						JSONObject obj = new JSONObject(line);
						HashMap<String, Object> map = new HashMap<String, Object>();
						for (java.util.Iterator<String> it = obj.keys(); it.hasNext();) {
							String key = it.next();
							map.put(key, obj.opt(key));
						}
						// A line without a tag field gets the empty string from optString, not
						// null, so it still reaches receiveMsg.
						post(obj.optString("tag"), line, map);
					}
					handler.post(new Runnable() {
						public void run() { listener.closed(null); }
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						public void run() { listener.exception(e); }
					});
				}
			}
		}.start();
	}

	private void post(final String tag, final String json, final HashMap<String, Object> map) {
		handler.post(new Runnable() {
			public void run() {
				if (tag == null) {
					listener.opened();
				} else {
					listener.receiveMsg(tag, json, map);
				}
			}
		});
	}

	public void sendMsg(final HashMap<String, Object> map) {
		sender.execute(new Runnable() {
			@Override
			public void run() {
				PrintWriter w = writer;
				if (w != null) {
					w.println(new JSONObject(map).toString());
				}
			}
		});
	}

	public void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
		}
	}
}
