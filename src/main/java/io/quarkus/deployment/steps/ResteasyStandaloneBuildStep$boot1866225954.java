/*
 * Startup task that wraps the HTTP runtime configuration in a RESTEasy standalone recorder, builds
 * a Vert.x request handler with it and stores that handler in the startup context, then starts the
 * recorder with the shared shutdown context. Objects pass between steps through a five-element
 * slot array, and the handler's supplier and executor come from context keys that earlier tasks
 * must already have stored.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, new Object[5]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[4] = Config.HttpConfiguration;
        RuntimeValue httpConfigValue = new RuntimeValue((HttpConfiguration) slots[4]);
        slots[0] = new ResteasyStandaloneRecorder(httpConfigValue);
        // The response buffer size is set as a fixed value here rather than read from the HTTP
        // configuration.
        slots[2] = new ResteasyVertxConfig();
        ((ResteasyVertxConfig)slots[2]).responseBufferSize = 8191;
        slots[3] = slots[2];
        // The supplier and executor arguments are read by key from the startup context, and the
        // resulting handler is stored under a new key.
        context.putValue("proxykey144", ((ResteasyStandaloneRecorder)slots[0]).vertxRequestHandler((Supplier)context.getValue("proxykey50"), (Executor)context.getValue("proxykey42"), (ResteasyVertxConfig)slots[3]));
        ((ResteasyStandaloneRecorder)slots[0]).start((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }
}
