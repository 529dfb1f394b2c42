/*
 * Each test gets its own in-memory H2 database, migrated for WebHookLogsAO, and a
 * ServiceWebHookLogsImpl built over it. The save helper stores a webhook body built from an event,
 * an issue or project scope, a key and a timestamp. Rows are read back through queryWebHookLogs,
 * which takes an event and a date range.
 */
package com.drasafen.json.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drasafen.json.ao.WebHookLogsAO;
import com.drasafen.json.beans.ResultBean;
import com.drasafen.json.beans.WebHookLogsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import standin.EntityManagerActiveObjects;

public class ServiceWebHookLogsImplTest {
	private static int databases;
	private ServiceWebHookLogsImpl service;

	@Before
	public void setUp() throws Exception {
		// The rising counter gives each test a new database name, so rows never leak between
		// tests. DB_CLOSE_DELAY=-1 keeps the database alive for the whole test.
		EntityManagerActiveObjects ao = new EntityManagerActiveObjects("jdbc:h2:mem:service" + databases++ + ";DB_CLOSE_DELAY=-1");
		ao.migrate(WebHookLogsAO.class);
		service = new ServiceWebHookLogsImpl(ao);
	}

	private ResultBean save(String event, String scope, String key, long timestamp) {
		// The body names the event twice: as webhookEvent, and with _type added as
		// issue_event_type_name. scope is the object that holds the key.
		return service.save("{\"timestamp\":" + timestamp + ",\"webhookEvent\":\"" + event
				+ "\",\"issue_event_type_name\":\"" + event + "_type\",\"" + scope + "\":{\"key\":\"" + key + "\"}}");
	}

	private static List<String> keys(List<WebHookLogsModel> rows) {
		List<String> keys = new ArrayList<String>();
		for (WebHookLogsModel row : rows) {
			keys.add(row.getIssue_key());
		}
		return keys;
	}

	@Test
	public void saveStoresIssueAndProjectEvents() {
		assertTrue(save("jira:issue_created", "issue", "DEMO-1", 1700000000000L).getMessages().isEmpty());
		assertTrue(save("project_created", "project", "DEMO", 1700000001000L).getMessages().isEmpty());

		// With null filters every row comes back, newest timestamp first, so the project row
		// stored a second later is first. Keys are stored as scope/key, and the create date comes
		// from the timestamp.
		List<WebHookLogsModel> rows = service.queryWebHookLogs(null, null, null);
		assertEquals(2, rows.size());
		WebHookLogsModel project = rows.get(0);
		assertEquals("project/DEMO", project.getIssue_key());
		assertEquals("project_created", project.getWeb_hook_event());
		WebHookLogsModel issue = rows.get(1);
		assertEquals("issue/DEMO-1", issue.getIssue_key());
		assertEquals("jira:issue_created", issue.getWeb_hook_event());
		assertEquals("jira:issue_created_type", issue.getEvent_type_name());
		assertEquals(Long.valueOf(1700000000000L), issue.getTime_stamp());
		assertEquals(new Date(1700000000000L), issue.getCreate_date());
		assertTrue(issue.getJson_info().contains("\"DEMO-1\""));
	}

	@Test
	public void saveWithoutTimestampAnswersTheError() {
		ResultBean result = service.save("{\"webhookEvent\":\"jira:issue_created\"}");
		assertEquals(1, result.getMessages().size());
	}

	@Test
	public void queryFiltersByEventAndDaysNewestFirst() {
		save("jira:issue_created", "issue", "A-1", 1000000L);
		save("jira:issue_updated", "issue", "A-2", 2000000L);
		save("jira:issue_created", "issue", "A-3", 3000000L);

		// An empty event acts like null: no event filter.
		assertEquals("[issue/A-3, issue/A-2, issue/A-1]", keys(service.queryWebHookLogs("", null, null)).toString());
		assertEquals("[issue/A-3, issue/A-1]", keys(service.queryWebHookLogs("jira:issue_created", null, null)).toString());
		// A-3 sits exactly on the end date 3000000 and is left out here and in the next query, so
		// the tests expect an exclusive end bound.
		assertEquals("[issue/A-2]", keys(service.queryWebHookLogs(null, new Date(1500000L), new Date(3000000L))).toString());
		assertEquals("[issue/A-1]",
				keys(service.queryWebHookLogs("jira:issue_created", new Date(0L), new Date(3000000L))).toString());
	}
}
