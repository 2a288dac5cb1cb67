/*
 * Base for the SSO servlets: init fetches the Spring context from the static
 * ApplicationContextProvider and puts its SSOService bean in the protected ssoService field for
 * subclasses to use. Init fails with a ServletException when the context or the bean is missing.
 */
package com.emc.brs.auth.server.sso;

import com.emc.brs.auth.server.config.ApplicationContextProvider;
import com.emc.brs.auth.server.service.SSOService;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;

import java.util.logging.Logger;

import org.springframework.context.ApplicationContext;

public  abstract class AbstractSSOServlet extends HttpServlet {

	private static final long serialVersionUID = 8208718011742128847L;

	protected SSOService ssoService;

	private static final Logger log = Logger.getLogger(AbstractSSOServlet.class.getName());
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		ApplicationContext context = ApplicationContextProvider.getApplicationContext();
		if(context == null) {
			log.warning("Failed to init servlet because of failing to load spring context!");
			throw new ServletException("Failed to init servlet because of failing to load spring context!");
		}
		// ssoService must be set before any request, because subclass doGet methods call it
		// without a null check.
		this.ssoService = context.getBean(SSOService.class);
		if(this.ssoService == null) {
			log.warning("Failed to init servlet because of failing to load SSOService!");
			throw new ServletException("Failed to init servlet because of failing to load SSOService!");
		}
		// Called only after both lookups succeed, so a failed lookup leaves the servlet
		// uninitialised.
		super.init(config);
	}
}
