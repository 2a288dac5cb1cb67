/*
 * Starts and stops the CXF servlet that hosts the REST service. Startup loads the native client
 * library before CXF initialises, then enables the JNI locale. Shutdown closes all pooled database
 * sessions, shuts down the attribute cache and disables the locale before CXF is torn down.
 */
package com.emc.nw.webapi;

import com.emc.nw.comm.cache.CacheFactory;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.common.SysConfig;
import com.emc.nw.webapi.misc.ApiInfo;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletException;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebApiServlet extends CXFServlet
{
    private static final long serialVersionUID = 1L;

    private static final ApiInfo api = ApiInfo.getInstance();
    private static final Logger logger = LoggerFactory.getLogger(WebApiServlet.class);

    @Override
    public void destroy()
    {
        logger.debug("Stopping {}.", "nwrestapi");

        // Closes every session pool before the locale is disabled and CXF is destroyed.
        WebApiSessions.cleanup();

        CacheFactory.getInstance(false).getAttribCache().shutDown();

        // Free up locale allocated resources.
        NsrUtils.disableLocale();

        super.destroy();

        logger.info("Stopped {}.", "nwrestapi");
    }

    @Override
    public void init(final ServletConfig sc) throws ServletException
    {
        logger.debug("Starting {} {}.", "nwrestapi", api.getVersion());

        // set the NSR home directory.
        logger.info("Set NSR Home directory to '{}'.", SysConfig.getNwHomeDir());

        // use the Java common keystore store as trusted CA store.
        logger.info("Use Java Common Truststore as trusted CA store.");

        // load database client modules.
        loadDbSessionModules();
        // Reached only after the native library is loaded; a ServletException from loading stops
        // startup before CXF initialises.
        super.init(sc);

        // allocate the user locale in the JNI references.
        NsrUtils.enableLocale();

        logger.info("Started {} {}.", "nwrestapi", api.getVersion());
    }

    /**
     * Load protocol shared libraries.
     *
     * @throws ServletException on errors.
     */
    private static void loadDbSessionModules() throws ServletException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Loading database client modules: os.name '{}', os.arch '{}'.", SysConfig.getOsName(), SysConfig.getOsArch());
        }

        // A 32-bit JVM is rejected before loading, since the library path below always names the
        // 64-bit build.
        if (SysConfig.is32bit()) {
            throw new ServletException("32-bit Java is not supported. Ensure to use 64-bit Java.");
        }

        String ext = (SysConfig.isWindows()) ? "dll" : "so";
        // On Linux this gives <WEB-INF dir>/lib/librestapi64.so and on Windows the .dll file of
        // the same name; System.load needs an absolute path and throws UnsatisfiedLinkError if the
        // file cannot be loaded.
        String lib = String.format("%s/lib/librestapi64.%s", SysConfig.getWebInfDir(), ext);
        System.load(lib);
    }
}
