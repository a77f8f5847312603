/*
 * Configures Vert.x and stores three values in the StartupContext. configureVertx gets the Vert.x
 * configuration, the NORMAL launch mode, the shutdown context, an empty list and the executor that
 * the thread pool task stores under proxykey42. Its result goes under proxykey50, and the main and
 * boss suppliers go under proxykey51 and proxykey52.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] slots = new Object[5];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        slots[0] = recorder;
        slots[2] = Config.VertxConfiguration;
        slots[3] = new ArrayList();
        slots[4] = slots[3];
        context.putValue("proxykey50", recorder.configureVertx((VertxConfiguration) slots[2], LaunchMode.valueOf("NORMAL"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (List) slots[4], (ExecutorService) context.getValue("proxykey42")));
        // Both suppliers come from the same recorder after configureVertx; the runtime synthetic
        // bean map reads them as its two EventLoopGroup entries.
        context.putValue("proxykey51", recorder.mainSupplier());
        context.putValue("proxykey52", recorder.bossSupplier());
    }
}
