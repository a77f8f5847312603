/*
 * Computes the Vert.x event loop thread count with calculateEventLoopThreads on a new recorder,
 * from the Vert.x configuration, and stores the result under proxykey29.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        // Index 0 holds the recorder and index 2 the configuration; index 1 is left unset.
        Object[] slots = new Object[3];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        slots[2] = Config.VertxConfiguration;
        context.putValue("proxykey29", ((VertxCoreRecorder) slots[0]).calculateEventLoopThreads((VertxConfiguration) slots[2]));
    }
}
