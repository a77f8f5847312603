/*
 * Startup task that calls OidcRecorder twice with the OIDC config and the Supplier read from the
 * shared context, token-cache setup first and then setup with the TLS config added, and stores
 * both results back in the context where later tasks can read them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OidcRecorder();
        context.putValue("proxykey59", ((OidcRecorder)slots[0]).setupTokenCache(Config.OidcConfig, (Supplier)context.getValue("proxykey50")));
        context.putValue("proxykey61", ((OidcRecorder)slots[0]).setup(Config.OidcConfig, (Supplier)context.getValue("proxykey50"), Config.TlsConfig));
    }
}
