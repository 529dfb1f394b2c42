/*
 * Exposes three JAX-RS endpoints under "json". obtain reads the raw request body, prints it, and
 * keeps it in a static in-memory list, newest first, capped at 50 entries. show returns a snapshot
 * of that list. webhooks passes the body to ServiceWebHookLogs.save and returns its ResultBean.
 * The list is shared by every instance and request, is guarded by synchronizing on itself, and
 * lives only in memory. Unlike the two POST endpoints, show lacks @AnonymousAllowed.
 */
package com.drasafen.json.rest;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.atlassian.plugins.rest.common.security.AnonymousAllowed;
import com.drasafen.json.beans.ResultBean;
import com.drasafen.json.services.ServiceWebHookLogs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@Path("json")
@Consumes({ APPLICATION_JSON })
@Produces({ APPLICATION_JSON })
public class JsonResource {
	private ServiceWebHookLogs serviceWebHookLogs;

	public JsonResource(ServiceWebHookLogs serviceWebHookLogs) {
		this.serviceWebHookLogs = serviceWebHookLogs;
	}

	@POST
	@AnonymousAllowed
	@Path("obtain")
	@Consumes(APPLICATION_JSON)
	@Produces(APPLICATION_JSON)
	public Response obtain(@Context HttpServletRequest request) {
		Bean bean = new Bean();
		try {
			BufferedReader streamReader = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
			StringBuilder responseStrBuilder = new StringBuilder();
			String inputStr;
			// readLine strips line terminators, so a body sent as "{\n\"a\":1\n}" is stored as
			// "{\"a\":1}". This is harmless for JSON, where whitespace between tokens is optional.
			while ((inputStr = streamReader.readLine()) != null) {
				responseStrBuilder.append(inputStr);
			}

			System.out.println(new Date() + "\n" + responseStrBuilder.toString());
			bean.setDate(new Date());
			bean.setJson(responseStrBuilder.toString());
			// The lock is needed because concurrent requests modify the same static ArrayList.
			synchronized (list) {
				// Inserting at index 0 keeps the newest first, and trimming from the tail drops
				// the oldest. With 50 entries stored, a new one makes 51, and one removal brings
				// the count back to 50.
				list.add(0, bean);
				while (list.size() > 50) {
					list.remove(list.size() - 1);
				}
			}
		} catch (IOException e) {
			// A failed read still returns 200 with only the message set, and it adds nothing to
			// the list, because the add comes after reading.
			bean.setMessage(e.getMessage());
			e.printStackTrace();
		}
		return Response.ok(bean).build();
	}

	@GET
	@Path("show")
	@Consumes(APPLICATION_JSON)
	@Produces(APPLICATION_JSON)
	public Response show() {
		// only the 50 most recent entries are returned
		synchronized (list) {
			// The copy is taken under the lock, so the response is serialized from a snapshot
			// rather than from the live list.
			if (list.size() > 50) {
				return Response.ok(new ArrayList<Bean>(list.subList(0, 50))).build();
			} else
				return Response.ok(new ArrayList<Bean>(list)).build();
		}

	}

	@POST
	@AnonymousAllowed
	@Path("webhooks")
	@Consumes(APPLICATION_JSON)
	@Produces(APPLICATION_JSON)
	public Response getWebhooksInfo(@Context HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			BufferedReader streamReader = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
			StringBuilder responseStrBuilder = new StringBuilder();
			String inputStr;
			while ((inputStr = streamReader.readLine()) != null) {
				responseStrBuilder.append(inputStr);
			}
			// The service's bean replaces the local one, but the local one is still what carries
			// the message when reading fails. The status is 200 in both cases.
			resultBean = serviceWebHookLogs.save(responseStrBuilder.toString());
		} catch (IOException e) {
			resultBean.addMessage(e.getMessage());
			e.printStackTrace();
		}
		return Response.ok(resultBean).build();
	}

	private static List<Bean> list = new ArrayList<Bean>();

	@XmlRootElement
	@JsonIgnoreProperties(ignoreUnknown = true)
	class Bean {

		@XmlElement
		private Date date;
		@XmlElement
		private String dateZh;
		@XmlElement
		private String json;
		@XmlElement
		private String message;

		public String getDateZh() {
			return dateZh;
		}

		public void setDateZh(String dateZh) {
			this.dateZh = dateZh;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public Date getDate() {
			return date;
		}

		public void setDate(Date date) {
			this.date = date;
			// dateZh is always derived here from Date.toString, so a null date throws a
			// NullPointerException.
			this.dateZh = date.toString();

		}

		public String getJson() {
			return json;
		}

		public void setJson(String json) {
			this.json = json;
		}

	}
}
