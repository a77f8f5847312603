/*
 * Builds the CORS handler from the runtime HTTP configuration at startup. It publishes the handler
 * in the startup context under proxykey38, where the finalizeRouter task reads it and wraps it as
 * a filter with priority 300.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1355075351 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        Object[] _locals = new Object[3];
        deploy_0(context, _locals);
    }

    public void deploy_0(StartupContext context, Object[] _locals) {
        _locals[2] = Config.HttpConfiguration;

        HttpConfiguration configuration = (HttpConfiguration) _locals[2];
        _locals[0] = new CORSRecorder(configuration);

        // Only the handler goes into the context; the recorder instance is dropped when this
        // method returns.
        context.putValue("proxykey38", ((CORSRecorder) _locals[0]).corsHandler());
    }
}
