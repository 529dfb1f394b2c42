/*
 * Starts one host for the whole class and drives its REST resources and its log page over HTTP
 * with call. call sends JSON as a POST when a body is given, otherwise a GET, and fails the test
 * on any status but 200. The database is made once and never cleared, so rows from one test stay
 * for the others. Each test therefore filters by an event or an endpoint that only it uses, which
 * keeps its counts the same in any test order.
 */
package com.drasafen.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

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
		// Port 0 lets the system pick a free port, and getBaseUrl reads back the one in use.
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections. The third
		// argument is the one user, as name:password.
		host = new JiraHost(0, "jdbc:h2:mem:host;DB_CLOSE_DELAY=-1", "tester:secret");
	}

	@AfterClass
	public static void stop() throws Exception {
		host.stop();
	}

	static String call(String path, String body) throws Exception {
		return call(path, body, null);
	}

	/**
	 * user is name:password, sent Base64-encoded as HTTP basic auth; with null the request carries
	 * no sign-in.
	 */
	static String call(String path, String body, String user) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(host.getBaseUrl() + path).openConnection();
		if (user != null) {
			connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes("UTF-8")));
		}
		if (body != null) {
			// Turning on output makes HttpURLConnection send a POST rather than a GET.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		// The status is checked first because getInputStream throws on an error status.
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
		// An empty message list is the answer of a stored webhook; the second body has no
		// timestamp and gets one message.
		assertEquals("{\"messages\":[]}", stored);
		JSONObject refused = JSON.parseObject(call("/rest/json/1.0/json/webhooks", "{\"webhookEvent\":\"jira:issue_created\"}"));
		assertEquals(1, refused.getJSONArray("messages").size());
	}

	@Test
	public void capturedBodiesAreShownNewestFirstAtMostFifty() throws Exception {
		JSONObject first = JSON.parseObject(call("/rest/json/1.0/json/obtain", "{\"n\":0}"));
		assertEquals("{\"n\":0}", first.getString("json"));
		assertEquals(first.getDate("date").toString(), first.getString("dateZh"));
		// With n from 0 to 51 there are 52 bodies. The list keeps the newest 50, so index 0 holds
		// n=51, index 49 holds n=2, and n=0 and n=1 are gone.
		for (int n = 1; n < 52; n++) {
			call("/rest/json/1.0/json/obtain", "{\"n\":" + n + "}");
		}
		// Sent without call, which would fail on the expected 401 for a request with no sign-in.
		HttpURLConnection anonymous = (HttpURLConnection) new URL(host.getBaseUrl() + "/rest/json/1.0/json/show").openConnection();
		assertEquals(401, anonymous.getResponseCode());
		JSONArray shown = JSON.parseArray(call("/rest/json/1.0/json/show", null, "tester:secret"));
		assertEquals(50, shown.size());
		assertEquals("{\"n\":51}", shown.getJSONObject(0).getString("json"));
		assertEquals("{\"n\":2}", shown.getJSONObject(49).getString("json"));
	}

	private static int count(String page, String text) {
		// A limit of -1 keeps trailing empty pieces, so pieces minus one counts every match, even
		// one at the end; text is read as a regular expression.
		return page.split(text, -1).length - 1;
	}

	@Test
	public void logPageShowsTheRowsOfTheChosenEventAndDays() throws Exception {
		call("/rest/json/1.0/json/webhooks", "{\"timestamp\":1700000000000,\"webhookEvent\":\"jira:issue_updated\",\"issue\":{\"key\":\"PAGE-1\"}}");
		call("/rest/json/1.0/json/webhooks", "{\"timestamp\":1700000000000,\"webhookEvent\":\"project_updated\",\"project\":{\"key\":\"PAGE\"}}");

		String page = call("/secure/WebHookLogsAction!mainpage.jspa?webHookEvent=project_updated", null);
		assertEquals(17, count(page, "<option value="));
		assertTrue(page.contains("<option value=\"project_updated\" selected>"));
		// Only one project_updated webhook is sent in this class, so exactly one row is expected.
		assertEquals(1, count(page, "<tr><td>"));
		assertTrue(page.contains("<tr><td>project/PAGE</td><td>project_updated</td>"));

		// An empty event sets no event filter. The chosen days hold no stored timestamp, so no row
		// shows, and the start day is echoed back into the form.
		page = call("/secure/WebHookLogsAction!mainpage.jspa?webHookEvent=&startDay=2020-01-01&endDay=2020-01-02", null);
		assertTrue(page.contains("name=\"startDay\" value=\"2020-01-01\""));
		assertEquals(0, count(page, "<tr><td>"));
	}
}
