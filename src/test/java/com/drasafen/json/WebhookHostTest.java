package com.drasafen.json;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.JiraHost;

/**
 * Drives the plug-in over HTTP as the stand-in host serves it from atlassian-plugin.xml.
 */
public class WebhookHostTest {
	private static JiraHost host;

	@BeforeClass
	public static void start() throws Exception {
		host = new JiraHost(0, "jdbc:h2:mem:host;DB_CLOSE_DELAY=-1");
	}

	@AfterClass
	public static void stop() throws Exception {
		host.stop();
	}

	static String call(String path, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(host.getBaseUrl() + path).openConnection();
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			bytes.write(b);
		}
		return bytes.toString("UTF-8");
	}

	@Test
	public void webhookIsStoredOrAnswersTheError() throws Exception {
		String stored = call("/rest/json/1.0/json/webhooks",
				"{\"timestamp\":1700000000000,\"webhookEvent\":\"jira:issue_created\",\"issue\":{\"key\":\"DEMO-1\"}}");
		assertEquals("{\"messages\":[]}", stored);
		JSONObject refused = JSON.parseObject(call("/rest/json/1.0/json/webhooks", "{\"webhookEvent\":\"jira:issue_created\"}"));
		assertEquals(1, refused.getJSONArray("messages").size());
	}

	@Test
	public void capturedBodiesAreShownNewestFirstAtMostFifty() throws Exception {
		JSONObject first = JSON.parseObject(call("/rest/json/1.0/json/obtain", "{\"n\":0}"));
		assertEquals("{\"n\":0}", first.getString("json"));
		assertEquals(first.getDate("date").toString(), first.getString("dateZh"));
		for (int n = 1; n < 52; n++) {
			call("/rest/json/1.0/json/obtain", "{\"n\":" + n + "}");
		}
		JSONArray shown = JSON.parseArray(call("/rest/json/1.0/json/show", null));
		assertEquals(50, shown.size());
		assertEquals("{\"n\":51}", shown.getJSONObject(0).getString("json"));
		assertEquals("{\"n\":2}", shown.getJSONObject(49).getString("json"));
	}
}
