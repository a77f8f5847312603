/*
 * Startup task that builds a ShutdownRecorder from the shutdown config and registers two
 * listeners: first the one read from the shared context, then a new ShutdownReadinessListener.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        // List.of keeps that order and throws NullPointerException if the context lookup yields
        // null.
        slots[0] = new ShutdownRecorder(Config.ShutdownConfig);
        ((ShutdownRecorder)slots[0]).setListeners(List.of((ShutdownListener)context.getValue("proxykey148"), new ShutdownReadinessListener()));
    }
}
