/*
 * Startup task that builds the OpenAPI auto-security filter supplier and the route handler serving
 * the OpenAPI document, storing both in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

public class SmallRyeOpenApiProcessor$handler implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OpenApiRecorder(new RuntimeValue(Config.HttpConfiguration));
        context.putValue("proxykey70", ((OpenApiRecorder)slots[0]).autoSecurityFilterSupplier(null));
        // The handler reads OpenApiRuntimeConfig, which Config fills only from
        // quarkus.smallrye-openapi.enable.
        context.putValue("proxykey72", ((OpenApiRecorder)slots[0]).handler(Config.OpenApiRuntimeConfig));
    }
}
