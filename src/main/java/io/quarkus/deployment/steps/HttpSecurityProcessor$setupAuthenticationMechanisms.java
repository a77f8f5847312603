/*
 * Startup task that builds the HTTP authentication and permission-check route handlers and the
 * basic authentication mechanism, storing each in the startup context under its own key for later
 * tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$setupAuthenticationMechanisms implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new HttpSecurityRecorder(new RuntimeValue(Config.HttpConfiguration), Config.HttpBuildTimeConfig);
        // Passes the build-time auth.proactive flag to the authentication handler.
        context.putValue("proxykey18", ((HttpSecurityRecorder)slots[0]).authenticationMechanismHandler(Config.HttpBuildTimeConfig.auth.proactive));
        context.putValue("proxykey19", ((HttpSecurityRecorder)slots[0]).permissionCheckHandler());
        context.putValue("proxykey31", ((HttpSecurityRecorder)slots[0]).setupBasicAuth(Config.HttpBuildTimeConfig));
    }
}
