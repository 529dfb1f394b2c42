/* Stand-in for the Jira host, which no registry serves: it reads the plug-in's atlassian-plugin.xml,
 * migrates the <ao> entities over H2, creates each <component>, and serves the <rest> resources and
 * the <webwork1> actions (with their Velocity views) over HTTP on localhost under /jira. A REST method
 * that neither it nor its class marks @AnonymousAllowed answers 401 unless the request signs in with
 * HTTP basic auth as the one user set by -Djira.user (name:password; none by default). No websudo prompt.
 * Settings: -Djira.port (2990), -Djira.db.url (an H2 file under target/), -Djira.user. */
package standin;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.plugins.rest.common.security.AnonymousAllowed;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.core.PackagesResourceConfig;
import com.sun.jersey.api.model.AbstractMethod;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;
import com.sun.jersey.spi.container.ContainerResponseFilter;
import com.sun.jersey.spi.container.ResourceFilter;
import com.sun.jersey.spi.container.ResourceFilterFactory;
import com.sun.jersey.spi.container.servlet.ServletContainer;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.xml.parsers.DocumentBuilderFactory;

import net.java.ao.RawEntity;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.app.event.implement.EscapeHtmlReference;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Password;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JiraHost {
	private final List<Object> components = new ArrayList<Object>();
	private final Map<String, Element> actions = new HashMap<String, Element>();
	private final VelocityEngine velocity = new VelocityEngine();
	private final Server server;

	public static void main(String[] args) throws Exception {
		JiraHost host = new JiraHost(Integer.getInteger("jira.port", 2990),
				System.getProperty("jira.db.url", "jdbc:h2:./target/jira-db/ao"), System.getProperty("jira.user"));
		System.out.println("Serving on " + host.getBaseUrl());
		host.server.join();
	}

	public JiraHost(int port, String dbUrl, String user) throws Exception {
		Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(JiraHost.class.getResourceAsStream("/atlassian-plugin.xml")).getDocumentElement();
		EntityManagerActiveObjects ao = new EntityManagerActiveObjects(dbUrl);
		components.add(ao);
		for (Element entity : elements(plugin, "entity")) {
			@SuppressWarnings("unchecked")
			Class<? extends RawEntity<?>> type = (Class<? extends RawEntity<?>>) Class.forName(entity.getTextContent().trim());
			ao.migrate(type);
		}
		for (Element component : elements(plugin, "component")) {
			components.add(create(Class.forName(component.getAttribute("class"))));
		}

		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/jira");
		if (user != null) {
			String[] login = user.split(":", 2);
			UserStore users = new UserStore();
			users.addUser(login[0], new Password(login[1]), new String[0]);
			HashLoginService loginService = new HashLoginService("jira");
			loginService.setUserStore(users);
			ConstraintSecurityHandler security = new ConstraintSecurityHandler();
			security.setLoginService(loginService);
			security.setAuthenticator(new BasicAuthenticator());
			context.setSecurityHandler(security);
		}
		for (Element rest : elements(plugin, "rest")) {
			DefaultResourceConfig config = new DefaultResourceConfig();
			for (Element pkg : elements(rest, "package")) {
				for (Class<?> resource : new PackagesResourceConfig(pkg.getTextContent().trim()).getRootResourceClasses()) {
					config.getSingletons().add(create(resource));
				}
			}
			config.getSingletons().add(new JacksonJaxbJsonProvider());
			config.getResourceFilterFactories().add(new SignInRequired());
			context.addServlet(new ServletHolder(new ServletContainer(config)),
					"/rest" + rest.getAttribute("path") + "/" + rest.getAttribute("version") + "/*");
		}
		for (Element action : elements(plugin, "action")) {
			actions.put(action.getAttribute("alias"), action);
		}
		velocity.setProperty("resource.loader", "class");
		velocity.setProperty("class.resource.loader.class", ClasspathResourceLoader.class.getName());
		velocity.setProperty("eventhandler.referenceinsertion.class", EscapeHtmlReference.class.getName());
		velocity.init();
		context.addServlet(new ServletHolder(new WebworkServlet()), "/secure/*");

		server = new Server(new InetSocketAddress("localhost", port));
		server.setHandler(context);
		server.start();
		ComponentAccessor.getApplicationProperties().setString("jira.baseurl",
				"http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/jira");
	}

	public String getBaseUrl() {
		return ComponentAccessor.getApplicationProperties().getString("jira.baseurl");
	}

	public void stop() throws Exception {
		server.stop();
	}

	/** Builds a plug-in class by its first public constructor, handing in the components it takes. */
	private Object create(Class<?> type) throws Exception {
		// A parameter that no component fits is left null here, where Jira's injection would
		// refuse to build the class; if several components fit, the last one registered wins.
		Constructor<?> constructor = type.getConstructors()[0];
		Class<?>[] parameterTypes = constructor.getParameterTypes();
		Object[] arguments = new Object[parameterTypes.length];
		for (int i = 0; i < parameterTypes.length; i++) {
			for (Object component : components) {
				if (parameterTypes[i].isInstance(component)) {
					arguments[i] = component;
				}
			}
		}
		return constructor.newInstance(arguments);
	}

	/** Jira's REST part: a method needs a signed-in user unless it or its class is @AnonymousAllowed. */
	private static class SignInRequired implements ResourceFilterFactory, ResourceFilter, ContainerRequestFilter {
		public List<ResourceFilter> create(AbstractMethod method) {
			boolean anonymous = method.isAnnotationPresent(AnonymousAllowed.class)
					|| method.getResource().getResourceClass().isAnnotationPresent(AnonymousAllowed.class);
			return anonymous ? null : Collections.<ResourceFilter>singletonList(this);
		}

		public ContainerRequestFilter getRequestFilter() {
			return this;
		}

		public ContainerResponseFilter getResponseFilter() {
			return null;
		}

		public ContainerRequest filter(ContainerRequest request) {
			if (request.getUserPrincipal() == null) {
				throw new WebApplicationException(Response.status(Response.Status.UNAUTHORIZED)
						.header("WWW-Authenticate", "Basic realm=\"jira\"").build());
			}
			return request;
		}
	}

	/** Jira's webwork part: /secure/{alias}!{command}.jspa runs do{Command}() and renders the view it names. */
	private class WebworkServlet extends HttpServlet {
		/**
		 * Only GET reaches an action here, and a POST gets 405, while Jira's action dispatcher
		 * also serves posted forms.
		 */
		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
			String[] call = request.getPathInfo().substring(1).replace(".jspa", "").split("!");
			Element declared = actions.get(call[0]);
			// A path with no !command answers 404 here, while Jira runs the action's default
			// execute method.
			if (declared == null || call.length != 2) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			try {
				Object action = create(Class.forName(declared.getAttribute("name")));
				BeanUtils.populate(action, request.getParameterMap());
				Object result = action.getClass()
						.getMethod("do" + Character.toUpperCase(call[1].charAt(0)) + call[1].substring(1)).invoke(action);
				for (Element view : elements(declared, "view")) {
					if (view.getAttribute("name").equals(result)) {
						VelocityContext page = new VelocityContext();
						page.put("action", action);
						response.setContentType("text/html; charset=UTF-8");
						velocity.mergeTemplate(view.getTextContent().trim(), "UTF-8", page, response.getWriter());
						return;
					}
				}
			} catch (Exception e) {
				throw new ServletException(e);
			}
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	private static List<Element> elements(Element parent, String tag) {
		List<Element> found = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			found.add((Element) nodes.item(i));
		}
		return found;
	}
}
