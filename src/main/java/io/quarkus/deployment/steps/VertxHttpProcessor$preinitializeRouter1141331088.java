/*
 * Creates the main router and a Mutiny router around it at startup, publishing them in the startup
 * context as proxykey55 and proxykey56. Later tasks read proxykey55 to add routes and to mount the
 * framework router, so this task must run before initializeRouter and finalizeRouter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        Object[] _locals = new Object[4];
        deploy_0(context, _locals);
    }

    public void deploy_0(StartupContext context, Object[] _locals) {
        _locals[2] = Config.HttpBuildTimeConfig;

        _locals[3] = Config.HttpConfiguration;

        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig) _locals[2];

        HttpConfiguration configuration = (HttpConfiguration) _locals[3];
        RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue<>(configuration);

        _locals[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfiguration);

        Object _consumed0 = context.getValue("proxykey50");
        VertxHttpRecorder recorder = (VertxHttpRecorder) _locals[0];
        // The proxykey50 supplier is passed unchanged. initializeRouter's task passes the same key
        // and gets a second router.
        context.putValue("proxykey55", recorder.initializeRouter((Supplier) _consumed0));

        // This reads proxykey55 back from the put just above, so the two puts must stay in this
        // order.
        context.putValue("proxykey56", recorder.createMutinyRouter((RuntimeValue) context.getValue("proxykey55")));
    }
}
