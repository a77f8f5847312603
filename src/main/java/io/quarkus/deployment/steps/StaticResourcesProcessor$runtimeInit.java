/*
 * Startup task that creates the static resource handler from the HTTP configs and stores it under
 * proxykey141.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;

public class StaticResourcesProcessor$runtimeInit implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        // Both configs are read from Config at deploy time, so Config must be initialized before
        // this runs.
        slots[0] = new StaticResourcesRecorder(new RuntimeValue(Config.HttpConfiguration), Config.HttpBuildTimeConfig);
        context.putValue("proxykey141", ((StaticResourcesRecorder)slots[0]).start(new HashSet()));
    }
}
