/*
 * Startup task that passes the ExecutorService held in the shared StartupContext to a new
 * ArcRecorder's initExecutor, so that executor must already be in the context when this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class ArcProcessor$setupExecutor implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        ((ArcRecorder)slots[0]).initExecutor((ExecutorService)context.getValue("proxykey42"));
    }
}
