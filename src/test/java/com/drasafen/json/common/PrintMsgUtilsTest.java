/*
 * Checks that each PrintMsgUtils call appends one text entry to its shared message list. An
 * exception adds where it was thrown, as class.method@, plus its message, even with an empty stack
 * trace. An ErrorCollection adds its messages, or fixed text when it has none.
 */
package com.drasafen.json.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.atlassian.jira.util.ErrorCollection;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class PrintMsgUtilsTest {

	/**
	 * The list is shared across tests, so checks look only at the newest entry or at how much the
	 * size grows.
	 */
	private static String last() {
		List<String> msgList = PrintMsgUtils.getMsgList();
		return msgList.get(msgList.size() - 1);
	}

	/**
	 * hasAnyErrors is true only when at least one message is passed.
	 */
	private static ErrorCollection errors(final String... messages) {
		return new ErrorCollection() {
			public boolean hasAnyErrors() {
				return messages.length > 0;
			}

			public Collection<String> getErrorMessages() {
				return Arrays.asList(messages);
			}
		};
	}

	@Test
	public void exceptionIsRecordedWithWhereItWasThrown() {
		PrintMsgUtils.putExceptionMsg(new IllegalStateException("boom"));
		assertTrue(last(), last().contains(getClass().getName() + ".exceptionIsRecordedWithWhereItWasThrown@"));
		assertTrue(last(), last().contains("\nboom\n"));

		int size = PrintMsgUtils.getMsgList().size();
		Exception noTrace = new IllegalStateException("no trace");
		// An empty stack trace must still add exactly one entry.
		noTrace.setStackTrace(new StackTraceElement[0]);
		PrintMsgUtils.putExceptionMsg(noTrace);
		assertEquals(size + 1, PrintMsgUtils.getMsgList().size());
		assertTrue(last(), last().contains("\nno trace\n"));
	}

	@Test
	public void errorCollectionWithAndWithoutErrors() {
		PrintMsgUtils.putMsg(errors("first", "second"));
		assertTrue(last(), last().endsWith("日志信息2:[first, second]"));
		PrintMsgUtils.putMsg(errors());
		assertTrue(last(), last().endsWith("日志信息2:errorCollection is null not msg print  "));
	}
}
