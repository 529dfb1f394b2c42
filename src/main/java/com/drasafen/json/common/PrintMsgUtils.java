/*
 * Static console logger that also keeps recent error and exception text in an in-memory list.
 * putMsg(String) writes a timestamped line padded toward 120 characters, puts any text queued
 * earlier by addMsg at its front, then clears the buffer. putExceptionMsg and
 * putMsg(ErrorCollection) append to msgList, which is created on first use and trimmed past 10000
 * entries. isPrint controls the output of both putMsg methods, but putExceptionMsg prints
 * regardless.
 */
package com.drasafen.json.common;

import com.atlassian.jira.util.ErrorCollection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All state is static, so every caller shares msgBuffer and msgList. putMsg(String) and addMsg hold
 * the class lock while they use msgBuffer; msgList is unsynchronized.
 */
public class PrintMsgUtils {
	public static  List<String> msgList;
	private static boolean isPrint = true;
	private static String KEY_SPLIT_WORD = "\n";

	/**
	 * Target line width for the padding in putMsg.
	 */
	private static int length=120;
	private static String end=" ## ";
	public static synchronized void putMsg(String msg) {
		// Text left by addMsg comes before the timestamp, because putMsg appends to the same
		// buffer.
		msgBuffer.append(formatDateYmd(new Date())).append(end).append(":").append(msg);
		//填充多少空格
		int size = msgBuffer.length();
		// Pads to 115 characters so the closing marker ends at 119: a 10-character message gives
		// 19+4+1+10=34, then 81 spaces, then 4 more characters. Beyond 115 characters no padding
		// is added.
		int padding = length-size-5;
		for (int i=0;i<padding;i++) {
			msgBuffer.append(" ");
		}
		msgBuffer.append(end);
		
		if (isPrint) {
			System.out.println(msgBuffer.toString());
		}
		// Replaces the buffer so the next line starts empty.
		msgBuffer = new StringBuffer();
	}
	public static StringBuffer msgBuffer = new StringBuffer();
	public static synchronized void addMsg(String message) {
		// Queues a prefix ending in a colon; nothing prints until putMsg(String) runs.
		msgBuffer.append(message).append(":");
	}
	public static void putMsg(ErrorCollection errorCollection) {
		if (isPrint) {
			System.out.println(new Date() + ":" + errorCollection);
		}
		if (msgList == null) {
			msgList = new ArrayList<String>();
		}
		// Above 10000 entries, roughly the older half is discarded, as in putExceptionMsg.
		if (msgList.size() > 10000) {
			msgList = new ArrayList<String>(msgList.subList(msgList.size() / 2, msgList.size()));
		}
		if (errorCollection != null && errorCollection.hasAnyErrors() && errorCollection.getErrorMessages() != null) {
			List list = new ArrayList();
			// The whole message collection goes in as a single element, so one entry holds its
			// toString.
			list.add(errorCollection.getErrorMessages());
			for (int i = 0; i < list.size(); i++) {
				if (isPrint) {
					System.out.println(new Date() + ":" + list.get(i).toString());
				}
				msgList.add(new Date() + "日志信息2:" + list.get(i).toString());
			}
		} else {
			msgList.add(new Date() + "日志信息2:errorCollection is null not msg print  ");
		}
	}

	/**
	 * Returns the live shared list, not a copy.
	 */
	public static List<String> getMsgList() {
		if (msgList == null) {
			msgList = new ArrayList<String>();
		}
		return msgList;
	}

	public static void putExceptionMsg(Exception e) {
		// Any failure while recording is only printed, so callers never get an exception from
		// here.
		try {
			System.out.println(new Date() + ":" + "putExceptionMsg:" + e.getMessage());
			// An exception with an empty stack trace is recorded with its class name and line -1.
			StackTraceElement[] trace = e.getStackTrace();
			StackTraceElement traceStack = trace.length > 0 ? trace[0] : new StackTraceElement(e.getClass().getName(), "", null, -1);
			String actionName = traceStack.getClassName();
			String methodName = traceStack.getMethodName();
			String lineNo = traceStack.getLineNumber() + "";
			String errorMessage = e.getMessage();
			StringBuffer message = new StringBuffer();
			// The entry reads newline, Class.method@line, newline, message, newline.
			message.append(KEY_SPLIT_WORD).append(actionName).append(".").append(methodName).append("@").append(lineNo)
					.append(KEY_SPLIT_WORD).append(errorMessage).append(KEY_SPLIT_WORD);
			System.out.println(message.toString());
			if (msgList == null) {
				msgList = new ArrayList<String>();
			}
			if (msgList.size() > 10000) {
				// With 10001 entries this keeps indexes 5000 onward, which is 5001 entries.
				msgList = new ArrayList<String>(msgList.subList(msgList.size() / 2, msgList.size()));
			}
			msgList.add(new Date() + "日志信息:" + message.toString());
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}




	/**
	 * The output includes the time, as yyyy-MM-dd HH:mm:ss; a null date gives null.
	 */
	public static String formatDateYmd(Date date) {
		String ymd = null;
		if (date != null) {
			SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ymd = sdf_YMD.format(date);
		}
		return ymd;
	}

	/**
	 * A null list is allowed; getMsgList, putExceptionMsg and putMsg(ErrorCollection) create a new
	 * empty one when they next run.
	 */
	public static void setMsgList(List<String> msgList) {
		PrintMsgUtils.msgList = msgList;
	}

	public static boolean isPrint() {
		return isPrint;
	}

	public static void setPrint(boolean print) {
		isPrint = print;
	}

}
